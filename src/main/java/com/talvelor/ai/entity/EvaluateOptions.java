/*
 * One selectable survey option: the value sent back, a display name and a defaultValue string, all
 * set through the single constructor.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class EvaluateOptions implements Serializable {

    public EvaluateOptions(String value, String name, String defaultValue) {
        this.value = value;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String value;
    public String name;
    //默认级别
    public String defaultValue = "false";
}
