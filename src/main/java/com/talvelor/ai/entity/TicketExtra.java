/*
 * Serializable holder for the title, subtitle and link of a reply attachment.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 工单回复的附加内容（如资产链接），以JSON保存在回复的extra中 {title, subTitle, url}
 */
public class TicketExtra implements Serializable {

    private static final long serialVersionUID = 7390318446252712917L;

    public String title;
    public String subTitle;
    public String url;

    /**
     * There is no no-argument constructor, so every instance gets all three values at creation.
     */
    public TicketExtra(String title, String subTitle, String url) {
        this.title = title;
        this.subTitle = subTitle;
        this.url = url;
    }
}
