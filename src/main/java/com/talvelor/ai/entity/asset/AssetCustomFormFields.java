package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.CustomField;

import java.io.Serializable;

/**
 * 资产自定义字段表
 */

public class AssetCustomFormFields implements Serializable {

    /** id */
    public Integer id;

    /** 自定义字段 */
    public CustomField customField;

    /** 自定义字段的顺序 */
    public Integer position;
}
