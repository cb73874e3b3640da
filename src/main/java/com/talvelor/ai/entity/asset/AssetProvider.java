/*
 * Asset provider record built on BaseEntity, holding plain public fields only.
 */
package com.talvelor.ai.entity.asset;

import com.talvelor.ai.base.entity.BaseEntity;

public class AssetProvider extends BaseEntity {
    /**
     * Fixed serial ID for Java serialization compatibility.
     */
    private static final long serialVersionUID = 6468132501298570111L;

    public String createdAt;

    public String name;

    public String suuid;

    public String url;
}
