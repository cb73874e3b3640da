/*
 * Groups several trend series, each a list of ReportRequestTime name and value points.
 */
package com.talvelor.ai.entity.report;

import java.io.Serializable;
import java.util.List;

/**
 * Every list stays null unless filled, so check for null before iterating.
 */
public class ReportIncreasingTendency implements Serializable {
    /** 工单总量 */
    public List<ReportRequestTime> ticketList;
    /** 计划时间完工 */
    public List<ReportRequestTime> scoreList;
    /** 延迟时间 */
    public List<ReportRequestTime> evaluateList;
    /** 工单所对应的用户列表 */
    public List<ReportRequestTime> userList;
    /** 人员组列表 */
    public List<ReportRequestTime> userGroupList;
}
