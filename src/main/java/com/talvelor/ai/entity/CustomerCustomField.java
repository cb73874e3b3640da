/*
 * Stores one value for a custom field together with that field's definition.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * User的扩展属性
 */
public class CustomerCustomField implements Serializable {

    private static final long serialVersionUID = -1139067462366393110L;

    public Integer id;
    public String value;
    public CustomField customField;

}
