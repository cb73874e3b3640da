package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 报表导出 客服接待量信息
 */

public class ReportChatNumber implements Serializable {

    /**
     * 总接待量
     */
    public int requestCount;

    /**
     * 平均每日接待量
     */
    public int responseCount;

    /**
     * 真实客户接待量
     */
    public int realResponseCount;

    /**
     * 远程辅助量
     */
    public int remoteCount;

    /**
     * 聊天转工单量
     */
    public int ticketCount;

    /**
     * 真实客户取消数量
     */
    public int cancelCount;

    /**
     * 时间
     */
    public String day;
}
