/*
 * One page of engineer results: the enginners list plus _count, _total and _page paging values,
 * which are boxed and stay null until set.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class EnginnerListResult implements Serializable {

    private static final long serialVersionUID = 2855522265645866776L;
    public Integer _count;
    public Integer _total;
    public Integer _page;
    public List<Engineer> enginners;
}
