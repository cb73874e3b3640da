/*
 * Asset catalog node built from a ServiceCatalogNode by copying that node's name and id.
 */
package com.talvelor.ai.entity.asset;

import com.talvelor.ai.entity.ServiceCatalogNode;

import java.io.Serializable;

/**
 * 资产模块中目录实体对象
 */

public class AssetCatalog implements Serializable {

    /** 父节点Id */
    public Integer pid;

    /** 节点名称 */
    public String name;

    /** 节点id */
    public Integer id;

    public AssetCatalog(ServiceCatalogNode serviceCatalogNode) {

        // A null node leaves every field null, and pid is never set by this constructor.
        if (serviceCatalogNode == null) {
            return;
        }
        name = serviceCatalogNode.name;
        id = serviceCatalogNode.id;

    }
}
