/*
 * Asset module user account built on BaseEntity, with catalog access flags, contact details, role
 * and provider id as plain public fields.
 */
package com.talvelor.ai.entity.asset;

import com.talvelor.ai.base.entity.BaseEntity;

public class AssetUser extends BaseEntity {

    /**
     * Fixed serial ID; it has the same value as AssetProvider's, which Java allows because serial
     * IDs are checked per class.
     */
    private static final long serialVersionUID = 6468132501298570111L;

    public boolean allAssetCatalog;

    public boolean allHostCatalog;

    public boolean authority;

    public String createdAt;

    public boolean deleted;

    public String email;

    public String functional;

    public String loginAt;

    public String mobilePhone;

    public String name;

    public String origin;

    public String password;

    public int providerId;

    public String role;

    /** 最后更新时间 */
    public String updatedAt;
}
