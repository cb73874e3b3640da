/*
 * Holds the asset-service token and two permission flags in static fields. The token is mirrored
 * to shared preferences under "asset_token" and reloaded from there when the in-memory copy is
 * empty. Setting the token also resets the asset Retrofit client. The permission flags live only
 * in memory and start out false.
 */
package com.talvelor.ai.application;

import android.content.Context;
import android.text.TextUtils;

import com.talvelor.ai.service.base.BaseService;

public class EweiAssetInfo {


    private static String mAssetToken;
    private static boolean isHasPermissionsForUser, isHasPermissionsForProvider;

    public static String getAssetToken() {
        // Storage is read again whenever the cached copy is empty. After removeToken the key is
        // gone, so the stored default comes back.
        if (TextUtils.isEmpty(mAssetToken)) {
            mAssetToken = (String) EweiDeskInfo.getmSharedPrefs().getParam("asset_token", "");
        }
        return mAssetToken;
    }

    public static void setAssetToken(Context context, String assetToken) {
        mAssetToken = assetToken;
        // The asset client is reset before the new token is written to storage; the in-memory
        // field is already updated at that point.
        BaseService.resetAssetRetrofit();
        EweiDeskInfo.getmSharedPrefs(context).setParam("asset_token", assetToken);
    }


    /**
     * 将token置空，并清除权限标记
     */
    public static void removeToken(Context context) {
        mAssetToken = "";
        setIsHasPermissionsForUser(false);
        setIsHasPermissionsForProvider(false);
        EweiDeskInfo.getmSharedPrefs(context).remove("asset_token");
    }

    public static boolean isHasAssetPermissions() {
        // Both flags must be set. For example, user true with provider false gives false.
        return isHasPermissionsForUser && isHasPermissionsForProvider;
    }

    public static boolean isIsHasPermissionsForUser() {
        return isHasPermissionsForUser;
    }

    public static void setIsHasPermissionsForUser(boolean isHasPermissionsForUser) {
        EweiAssetInfo.isHasPermissionsForUser = isHasPermissionsForUser;
    }

    public static boolean isIsHasPermissionsForProvider() {
        return isHasPermissionsForProvider;
    }

    public static void setIsHasPermissionsForProvider(boolean isHasPermissionsForProvider) {
        EweiAssetInfo.isHasPermissionsForProvider = isHasPermissionsForProvider;
    }

}
