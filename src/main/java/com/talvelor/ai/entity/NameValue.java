/*
 * Serializable pair of a display name and its value, so it can be put into intents.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 名称与值，用于优先级、自定义字段选项等 {name, value}
 */
public class NameValue implements Serializable {

    private static final long serialVersionUID = 2906467132118935504L;

    /**
     * 显示名称
     */
    public String name;

    /**
     * 值
     */
    public String value;

    /**
     * Leaves both fields null, for code that fills them afterwards.
     */
    public NameValue() {
    }

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
