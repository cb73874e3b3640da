/*
 * Ticket counts per response-time bucket, with SerializedName mapping keys like 5M and 72H+ to
 * underscore-prefixed fields.
 */
package com.talvelor.ai.entity.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 应答分布的信息的描述，含义为不大于单位时间内的工单量
 */

public class ReportResponseDistribution implements Serializable {

    /**
     * Keys begin with a digit, which Java names cannot, hence the leading underscore.
     */
    @SerializedName("5M")
    public int _5M;

    @SerializedName("10M")
    public int _10M;

    @SerializedName("30M")
    public int _30M;

    @SerializedName("1H")
    public int _1H;

    @SerializedName("3M")
    public int _3M;

    @SerializedName("1M")
    public int _1M;

    @SerializedName("72H")
    public int _72H;

    /**
     * The plus sign cannot appear in a name, so 72H+ maps to _72HMore.
     */
    @SerializedName("72H+")
    public int _72HMore;

    @SerializedName("24H")
    public int _24H;

    @SerializedName("4H")
    public int _4H;

    @SerializedName("48H")
    public int _48H;

    @SerializedName("8H")
    public int _8H;
}
