/*
 * One page of question activity entries, with _total, _page and _count paging values that are
 * boxed and stay null until set.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题动态
 *
 */
public class QuestionDynamicLogResult implements Serializable {

    private static final long serialVersionUID = -1683872838361818332L;
    public Integer _total;

    public Integer _page;

    public Integer _count;

    public List<QuestionDynamicLog> questionDynamicLogs;
}
