/*
 * Plain Serializable record of id, name and parentId, with no serialVersionUID and only the
 * default constructor.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

/**
 * 服务目录配置关系
 */
public class ServiceCatalogMap implements Serializable
{
    public Integer id;
    public String name;
    //父级id
    public Integer parentId;
}
