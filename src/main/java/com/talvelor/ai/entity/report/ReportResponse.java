package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 客服人员按照天数的应答信息
 */

public class ReportResponse implements Serializable {
    /** 平均每日应答时长（单位分钟）  */
    public int averageResponseMinutes;

    /** 时间 */
    public String days;

    /** 抢单量 */
    public int grabCount;

}
