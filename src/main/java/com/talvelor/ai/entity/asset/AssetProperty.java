/*
 * One asset attribute with its value, notes and editing flags, optionally linked to a CustomField
 * through obj. systemFieldKey starts as an empty string rather than null, and editable starts at
 * 1, so an instance never filled in still carries those values.
 */
package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.CustomField;

import java.io.Serializable;

/**
 * 资产属性及属性值
 */

public class AssetProperty implements Serializable {

    /**
     * Fixed serial ID for Java serialization compatibility.
     */
    private static final long serialVersionUID = -57140279565468293L;

    /**
     * id
     */
    public Integer id;

    /**
     * 属性名称
     */
    public String name;

    /**
     * 属性值备注
     */
    public String notes;

    /**
     * 属性值
     */
    public String content;

    /**
     * 类型
     */
    public String type;

    /**
     * 系统字段属性
     */
    public String systemFieldKey = "";

    /**
     * 是否可编辑
     */
    public int editable = 1;

    /**
     * 是否必填
     */
    public boolean required;

    /**
     * 自定义字段对象
     */
    public CustomField obj;

}
