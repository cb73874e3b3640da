/*
 * Groups a _token string with an AssetProvider and an AssetUser in one serializable object.
 */
package com.talvelor.ai.entity.asset;

import java.io.Serializable;

public class AssetTokenResult implements Serializable {

    public String _token;

    public AssetProvider provider;

    public AssetUser user;
}
