/*
 * Saved report filter that ReportInfo reads from; types holds a JSON string array as text.
 */
package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 数据报表的相关筛选信息
 */

public class ReportFilter implements Serializable {

    /**
     * Raw filter text copied as is into ReportInfo.filter.
     */
    public String filter;

    public String types;

    public String title;

    /** 自定义字段引起的过滤条件 */
    public String customFieldFilter;

    public int id;

    /** 是否为选择状态 */
    public boolean selected;

    /** 是否为默认数据报表，true为默认，false为非默认 */
    public boolean isDefault;
}
