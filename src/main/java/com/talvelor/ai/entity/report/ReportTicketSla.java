/*
 * SLA report row: counts are int and rates are float, so missing values read as 0.
 */
package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * SLA相关信息
 */

public class ReportTicketSla implements Serializable {
    /** 名字 */
    public String slaName;

    /** 工单量 */
    public int ticketCount;

    /** 合格量 */
    public int qualifiedCount;

    /** 合格率 */
    public float qualifiedRate;

    /** 首次响应合格量 */
    public int respondQualifiedCount;

    /** 首次响应不合格量 */
    public int respondNotQualifiedCount;

    /** 首次响应合格率 */
    public float respondQualifiedRate;

    /** 解决合格量 */
    public int solvedQualifiedCount;

    /** 解决不合格量 */
    public int solvedNotQualifiedCount;

    /** 解决合格率 */
    public float solvedQualifiedRate;

    /**
     * slaId is an Integer, unlike the int counts, so it stays null when absent.
     */
    public Integer slaId;

}
