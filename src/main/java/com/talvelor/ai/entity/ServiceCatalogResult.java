/*
 * Serializable page of ServiceCatalog entries with boxed _count, _page and _total, each of which
 * may be null.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 带分页的服务目录
 *
 */
public class ServiceCatalogResult implements Serializable {
    private static final long serialVersionUID = -12493289327413686L;

    public List<ServiceCatalog> serviceCatalogs;
    public Integer _count, _page, _total;

}
