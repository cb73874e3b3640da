/*
 * One name and value point; ReportIncreasingTendency holds lists of these.
 */
package com.talvelor.ai.entity.report;

import java.io.Serializable;

public class ReportRequestTime implements Serializable {
    /** 时间或者名字 */
    public String name;
    /** 工单所对应的值 */
    public int value;
}
