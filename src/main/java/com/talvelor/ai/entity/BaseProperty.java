/*
 * A generic form property: label, value, required and text flags, a validation pattern, notes and
 * a remind flag.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class BaseProperty implements Serializable {
    public String name;
    public String content;
    public boolean required;
    public boolean isTextInfo;
    public String regexpForValidation;
    public String notes;
    public boolean isRemind;
}
