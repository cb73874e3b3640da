/*
 * Per-channel chat report row; its snake_case field names serve as their own keys, as no
 * SerializedName is declared.
 */
package com.talvelor.ai.entity.report;

import java.io.Serializable;

/**
 * 报表导出 渠道
 */

public class ReportChatVia implements Serializable {

    public String channel_name;

    public String channel;

    public int channel_id;

    public int countUser;

    /**
     * countUser and countChat are int, so absent values read as 0.
     */
    public int countChat;

    /** 重复接待率 */
    public String viaRepetitionRate;

    public String created_at;
}
