/*
 * One activity entry on a question: its id, type, creation time, the acting user and the question
 * involved.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 问题动态
 *
 */
public class QuestionDynamicLog implements Serializable {

    private static final long serialVersionUID = 1900334653151860113L;
    public Integer id;

    public String type;

    public String createdAt;

    public User user;

    public Question question;
}
