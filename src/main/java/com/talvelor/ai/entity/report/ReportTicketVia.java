/*
 * Per-channel ticket report row; channel_name and created_at keep snake_case field names.
 */
package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 渠道
 */

public class ReportTicketVia implements Serializable {
    /**
     * 渠道
     */
    public String channel_name;

    /**
     * 日期
     */
    public String created_at;

    public String channel;

    /**
     * countTicket is int, so an absent value reads as 0.
     */
    public int countTicket;

    /**
     * 请求者数量
     */
    public int countRequester;

    /**
     * 重复请求率
     */
    public String viaRepetitionRate;
}
