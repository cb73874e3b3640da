package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 工单类型
 */

public class ReportTicketType implements Serializable {
    /** id */
    public int id;

    /** 名字 */
    public String name;

    /** 工单数量 */
    public int value;
}
