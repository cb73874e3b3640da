package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.CustomField;

import java.io.Serializable;

/**
 * 资产模块自定义字段值
 */

public class AssetFieldsValue implements Serializable {
    /** id */
    public Integer id;

    /** 自定义字段 */
    public CustomField customField;

    /** AssetDetail */
    public AssetDetail asset;

    /** 自定义字段值 */
    public String value;
}
