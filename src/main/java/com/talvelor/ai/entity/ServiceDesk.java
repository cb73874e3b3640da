/*
 * BaseEntity subclass describing a service desk with its engineers, joint desks and provider; two
 * getters expose its nullable Boolean flags.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

import java.util.List;

/**
 * 服务台
 */
public class ServiceDesk extends BaseEntity
{
    private static final long serialVersionUID = 785773538010609816L;
    public List<Engineer> engineers;
    public Boolean isDefault;
    public String name;
    public Boolean deleted;
    public String createdAt;
    public String updatedAt;
    public int engineerCount;
    public List<ServiceDesk> jointServiceDesks;
    public ProviderInfo provider;

    /**
     * Treats a missing isDefault as false, so this getter never returns null.
     */
    public Boolean getDefault() {
        return isDefault == null ? false : isDefault;
    }

    /**
     * Returns deleted as stored, which may be null; unboxing that to boolean would throw
     * NullPointerException.
     */
    public Boolean getDeleted() {
        return deleted;
    }
}
