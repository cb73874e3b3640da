/*
 * Plain serializable holder for one channel record, with a numeric id, channel, display name and
 * source.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 渠道相关信息
 */

public class Via implements Serializable {

    /**
     * Fixed serial ID for Java serialization compatibility.
     */
    private static final long serialVersionUID = 28113537231679721L;

    /**
     * 渠道ID
     */
    public Integer id;

    /**
     * 渠道
     */
    public String channel;

    /**
     * 渠道名字
     */
    public String channelName;

    /**
     * 来源地址
     */
    public String source;

}
