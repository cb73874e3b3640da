/*
 * Serializable page of asset catalog nodes with an empty flag and a total count; recordCount is an
 * Integer, so it can be null.
 */
package com.talvelor.ai.entity.asset;

import java.io.Serializable;
import java.util.List;

/**
 * 资产模块中请求资产目录回复消息体
 */

public class AssetCatalogResult implements Serializable {
    /**
     * Fixed serial ID for Java serialization compatibility.
     */
    private static final long serialVersionUID = -12493289327413686L;

    /** 目录列表 */
    public List<AssetCatalog> list;

    /** 是否为空 */
    public boolean empty;

    /** 总记录数 */
    public Integer recordCount;

}
