/*
 * BaseEntity subclass holding a name and parentId, with the id stored through BaseEntity's setId;
 * ServiceCatalog's constructor reads its name and id.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

public class ServiceCatalogNode extends BaseEntity {
    public String name;
    public Integer parentId;

    /**
     * None of the three values is checked, so any of them may be null.
     */
    public ServiceCatalogNode( Integer id, String name, Integer parentId ) {
        this.setId( id );
        this.parentId = parentId;
        this.name = name;
    }
    public ServiceCatalogNode(){}
}
