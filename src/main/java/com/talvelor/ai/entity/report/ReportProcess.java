package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 处理信息
 */

public class ReportProcess implements Serializable {
    /** 平均每日总计处理时间 */
    public int totalWorkingMinutes;

    /** 时间 */
    public String days;
}
