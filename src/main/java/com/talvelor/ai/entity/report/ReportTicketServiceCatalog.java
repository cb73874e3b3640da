package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 工单服务目录
 */

public class ReportTicketServiceCatalog implements Serializable {

    /** 服务目录id */
    public int serviceCatalogId;

    /** 服务目录名字 */
    public String serviceCatalogName;

    /** 对应服务目录工单量 */
    public int ticketCount;
}
