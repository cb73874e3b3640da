/*
 * Serializable catalog entry that can point to a parent entry and a ServiceDesk, created either
 * empty or from a ServiceCatalogNode.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 服务目录
 * 
 */
public class ServiceCatalog implements Serializable
{
    private static final long serialVersionUID = 8319866359275213779L;
    public Integer id;
    public String name;
    public String createdAt;
    public boolean bottom;
    public ServiceDesk serviceDesk;

    public String fullname;
    public ServiceCatalog parent;
    /**
     * Copies only name and id from the node; a null node leaves every field at its default, and
     * fullname, parent, serviceDesk and bottom are never set here.
     */
    public ServiceCatalog(ServiceCatalogNode scn) {
        if(scn==null){
            return;
        }
        name = scn.name;
        id = scn.id;
    }
    public ServiceCatalog() {
    }
}
