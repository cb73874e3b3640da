package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 工单量报表信息
 */

public class ReportTicketNumber implements Serializable {
    /** 名字 */
    public String name;

    /** 删除工单数 */
    public int deletedTicketCount;

    /** 新增工单数 */
    public int newTicketCount;

    /** 解决工单数 */
    public int solvedTicketCount;
}
