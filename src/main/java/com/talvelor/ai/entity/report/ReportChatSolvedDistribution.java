/*
 * Chat counts bucketed by how long a conversation took to be solved, with SerializedName mapping
 * each range key.
 */
package com.talvelor.ai.entity.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 报表导出 会话解决时长分布
 */

public class ReportChatSolvedDistribution implements Serializable {

    /**
     * Range keys like <5m or 30m-1h are not legal identifiers, hence the explicit names.
     */
    @SerializedName("<5m")
    public int less5M;

    @SerializedName("5m-10m")
    public int in5M10M;

    @SerializedName("10m-30m")
    public int in10M30M;

    @SerializedName("30m-1h")
    public int in30M1H;

    @SerializedName(">1h")
    public int more1H;
}
