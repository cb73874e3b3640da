/*
 * Carries one user feedback submission: a title and body text, plus two optional contact fields.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 反馈的类
 */
public class Feedback implements Serializable {

    private static final long serialVersionUID = 1982177186608631945L;

    public String title; // 反馈标题
    public String content; // 反馈内容
    public String email; // 邮箱(选填)
    public String mobilePhone; // 手机号(选填)
}
