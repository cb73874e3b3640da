/*
 * Serializable record of one quick reply: its id, title, content, and creation and update times
 * kept as strings.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class QuickReply implements Serializable
{
    private static final long serialVersionUID = 5715285523157429617L;
    public String title;
    public String content;
    public Integer id;
    public String createdAt;
    public String updatedAt;
}
