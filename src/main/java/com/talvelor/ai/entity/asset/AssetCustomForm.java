package com.talvelor.ai.entity.asset;

import java.io.Serializable;
import java.util.List;

/**
 * 资产自定义表
 */

public class AssetCustomForm implements Serializable {

    /** id */
    public int id;

    /** 资产类型 */
    public String assetType;

    /** 创建时间 */
    public String createdAt;

    /** 更新时间 */
    public String updatedAt;

    /** 自定义字段列表 */
    public List<AssetCustomFormFields> assetCustomFormFields;
}
