package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 服务目录获得的报表
 */

public class ReportChatServiceCatalog implements Serializable {

    /** 服务目录id */
    public int serviceCatalogId;

    /** 服务目录名字 */
    public String serviceCatalogName;

    /** 对应服务目录数量 */
    public int chatCount;
}
