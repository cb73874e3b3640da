/*
 * Chat counts bucketed by response time, each field bound to its JSON key through Gson's
 * SerializedName.
 */
package com.talvelor.ai.entity.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 报表导出 应答时长分布
 */

public class ReportChatResponseDistribution implements Serializable {

    /**
     * Keys such as <15s contain symbols that Java names cannot hold, so the annotation maps them
     * to legal field names.
     */
    @SerializedName("<15s")
    public int less15s;

    @SerializedName("15s-30s")
    public int in15S30S;

    @SerializedName("30s-45s")
    public int in30S45S;

    @SerializedName("45s-1m")
    public int in45S1M;

    @SerializedName(">1m")
    public int more1M;
}
