/*
 * Fetches app-wide settings (OEM configuration, the qiniu token, notification settings,
 * permissions, custom fields, the service catalog, console shortcuts and the asset domain) and
 * submits feedback through a singleton. Each call builds a Retrofit request and hands it to
 * BaseService's callback builder. The OEM and token requests take no listener and store their
 * result in EweiDeskInfo themselves. Permissions and console shortcuts can first be read from
 * CacheManager: the request URL is rebuilt and its MD5 used as the key. Permissions use the cached
 * entry in place of the network request; shortcuts always follow it with one.
 */
package com.talvelor.ai.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.entity.CustomFieldResult;
import com.talvelor.ai.entity.Feedback;
import com.talvelor.ai.entity.OEMConfig;
import com.talvelor.ai.entity.Permission;
import com.talvelor.ai.entity.QiniuToken;
import com.talvelor.ai.entity.ServiceCatalogMap;
import com.talvelor.ai.entity.ShortcutResult;
import com.talvelor.ai.entity.UserNoticeConfig;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.CacheManager;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * 配置类服务
 */
public class ConfigService extends BaseService {
    private static final String TAG = ConfigService.class.getSimpleName();
    private static ConfigService instance = null;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized ConfigService getInstance() {
        if (instance == null) {
            instance = new ConfigService();
        }
        return instance;
    }

    /**
     * 请求OEM配置
     */
    public void requestOEMConfig() {
        // Error messages are suppressed and the anonymous listener below is the only consumer of
        // the result.
        buildCallBack(getService().getOEMConfig(), OEMConfig.class).setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(new EweiCallBack.RequestListener<OEMConfig>() {
                    @Override
                    public void requestInfo(OEMConfig resultEntity, boolean isCache, boolean isSuccess) {
                        // isCache and isSuccess are ignored, so any non-null entity, however
                        // obtained, replaces both the in-memory config and the stored oem_config
                        // string; a null entity leaves both as they were.
                        if (resultEntity != null) {
                            Gson mGson = GsonUtils.getGsonUtils();
                            // Serialized with the shared Gson from GsonUtils, the same instance
                            // the cache paths below use for reading JSON back.
                            String json = NBSGsonInstrumentation.toJson(mGson, resultEntity);
                            EweiDeskInfo.setOemConfig(resultEntity);
                            EweiDeskInfo.getmSharedPrefs().setParam("oem_config", json);
                        }
                    }
        }).enqueue();
    }

    /**
     * 请求七牛token
     */
    public void requestQiniuToken() {
        buildCallBack(getService().requestQiniuToken(), QiniuToken.class).setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(new EweiCallBack.RequestListener<QiniuToken>() {
                    @Override
                    public void requestInfo(QiniuToken resultEntity, boolean isCache, boolean isSuccess) {
                        // The token is kept only when present and non-empty, so an empty response
                        // never clears an earlier token.
                        if (resultEntity != null && !TextUtils.isEmpty(resultEntity.qiniu_token)) {
                            EweiDeskInfo.setQiniuToken(resultEntity.qiniu_token);
                        }
                    }
        }).enqueue();
    }

    /**
     * 获取消息通知配置
     */
    public void getNoticeConfig(EweiCallBack.RequestListener<UserNoticeConfig> listener) {
        // A read, so cache use is on; errors are not shown to the user.
        buildCallBack(getService().getNoticeConfig(), UserNoticeConfig.class).setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 修改消息通知配置
     *
     * @param body
     */
    public void setNoticeConfig(UserNoticeConfig body, EweiCallBack.RequestListener listener) {
        // A write, so cache use is off.
        buildCallBack(getService().setNoticeConfig(body)).setShowThrowableMsg(false).setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 查询用户权限，可先从缓存读取，缓存不可用时再请求网络
     */
    public void getUserPermissions(boolean isRequestFromCache, String engineerId, EweiCallBack.RequestListener<Permission> listener) {
        // Both branches build the same engineerId map, so the URL used as the cache key matches
        // the URL of the network request.
        Map<String, Object> params = buildParams("engineerId", engineerId);
        if(isRequestFromCache){
            Permission permissionResult = null;
            try {
                // request() on a Retrofit Call creates the OkHttp Request without sending it, so
                // only the URL is read here; its MD5 is the key, which finds only an entry saved
                // under this exact URL, query included.
                String url = getService().getUserPermissions(params).request().url().toString();
                if(!TextUtils.isEmpty(url)){
                    String urlKey = CacheManager.encryptMD5(url);
                    String cacheJson = CacheManager.getInstance().getCache(urlKey);
                    if(!TextUtils.isEmpty(cacheJson)){
                        Gson mGson = GsonUtils.getGsonUtils();
                        permissionResult = (Permission) NBSGsonInstrumentation.fromJson(mGson, cacheJson, Permission.class);
                    }
                }
                // Falls back to the network when nothing was cached, the parsed entity has no
                // permission field, or there is no listener; for example cached JSON lacking a
                // permission member parses with a null field and triggers the request.
                if(permissionResult == null || permissionResult.permission == null || listener == null){
                    getUserPermissions(false, engineerId, listener);
                }else{
                    // Reports the cached entity as both cached and successful, and no network
                    // request follows.
                    listener.requestInfo(permissionResult, true, true);
                }
            }catch (Exception e){
                // Any failure while building the URL, reading the cache or parsing falls through
                // to the network request.
                getUserPermissions(false, engineerId, listener);
            }
        }else{
            // Records the permission timestamp in EweiPermission just before the network request
            // is queued.
            EweiPermission.setPermissionTime();
            buildCallBack(getService().getUserPermissions(params), Permission.class).setShowThrowableMsg(true)
                    .setmUseCache(true)
                    .setRequestListener(listener)
                    .enqueue();
        }
    }

    /**
     * 获取自定义字段
     *
     * @param scope
     * @param page
     * @param count
     * @param includeFields
     */
    public void requestCustomField(String scope, int page, int count, String includeFields, EweiCallBack.RequestListener<CustomFieldResult> listener) {
        // Without a scope nothing is sent and the listener is never called.
        if (TextUtils.isEmpty(scope)){
            return;
        }
        // scope is always sent with the paging keys; include_fields is added only when non-empty.
        Map<String, Object> params = buildParams("_page", page, "_count", count
                , "scope", scope);
        if (!TextUtils.isEmpty(includeFields)) {
            params.put("include_fields", includeFields);
        }
        buildCallBack(getService().requestCustomField(params), CustomFieldResult.class).setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 获取服务目录列表
     */
    public void requestServiceCatalog(EweiCallBack.RequestListener<List<ServiceCatalogMap>> listener) {
        // buildListCallBack parses the body as a ServiceCatalogMap array for a listener typed for
        // a List.
        buildListCallBack(getService().requestServiceCatalog(), ServiceCatalogMap[].class).setShowThrowableMsg(false)
                .setmUseCache(true)
                .setListRequestListener(listener).enqueue();
    }

    /**
     * 提交反馈
     *
     * @param body
     */
    public void sendFeedback(Feedback body, EweiCallBack.RequestListener listener) {
        // Errors are shown and cache use is off, as for the other writes.
        buildCallBack(getService().sendFeedback(body), CustomFieldResult.class).setShowThrowableMsg(true).setmUseCache(false)
                .setRequestListener(listener).enqueue();
    }

    /**
     * 获取资源域名
     */
    public void getAssetDomain(EweiCallBack.RequestListener<String> listener) {
        // Parsed as a String with cache use off, so each call asks the server.
        buildCallBack(getService().getAssetDomain(), String.class).setShowThrowableMsg(true).setmUseCache(false)
                .setRequestListener(listener).enqueue();

    }

    /**
     * 获取个人元素列表，可先回传缓存结果，随后总会再请求网络
     */
    public void getConsoleShortcuts(boolean isRequestFromCache, EweiCallBack.RequestListener<ShortcutResult> listener) {
        // include_fields is a fixed string, so the cache key URL and the network URL are identical
        // on every call.
        Map<String, Object> params = buildParams("include_fields", "id,name,count,type,typeKey,view.id,view.title,view.isSystemDefault,view.filter");

        // Unlike getUserPermissions, the cached entry here only comes first: the finally block
        // always issues the network request, so the listener can receive the cached result and
        // then whatever the network delivers.
        if(isRequestFromCache){
            ShortcutResult shortcutResult = null;
            try {
                String url = getService().getConsoleShortcuts(params).request().url().toString();
                LogUtils.i(TAG, "urlKey------" + url);
                if(!TextUtils.isEmpty(url)){
                    String urlKey = CacheManager.encryptMD5(url);
                    String cacheJson = CacheManager.getInstance().getCache(urlKey);
                    if(!TextUtils.isEmpty(cacheJson)){
                        Gson mGson = GsonUtils.getGsonUtils();
                        shortcutResult = (ShortcutResult) NBSGsonInstrumentation.fromJson(mGson, cacheJson, ShortcutResult.class);
                    }
                }
                if (shortcutResult != null) {
                    if(listener != null) {
                        listener.requestInfo(shortcutResult, true, true);
                    }
                }
            } catch (Exception e) {
                // Failures are only logged; the finally block still requests the network.
                LogUtils.i(TAG, e.toString());
            } finally {
                // Runs whether the cache lookup hit, missed or threw.
                getConsoleShortcuts(false, listener);
            }
        }else{
            // Network path with cache use on and errors shown.
            buildCallBack(getService().getConsoleShortcuts(params), ShortcutResult.class).setShowThrowableMsg(true)
                    .setmUseCache(true)
                    .setRequestListener(listener).enqueue();
        }

    }


    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root of the base URL;
     * every response is a raw ResponseBody parsed later by the callback.
     */
    private interface IConfigService {
        @POST("/openv2/OpenAppStoreApi.getEweiVeHost")
        Call<ResponseBody> getAssetDomain();

        @GET("/api/v1/provider/oem_config")
        Call<ResponseBody> getOEMConfig();

        @GET("/api/v1/qiniu_token.json")
        Call<ResponseBody> requestQiniuToken();

        @GET("/api/user_notice_config.json")
        Call<ResponseBody> getNoticeConfig();

        @PUT("/api/user_notice_config.json")
        Call<ResponseBody> setNoticeConfig(@Body UserNoticeConfig body);

        @GET("/api/v1/permissions.json")
        Call<ResponseBody> getUserPermissions(@QueryMap Map<String, Object> map);

        @GET("/api/v1/custom_fields.json")
        Call<ResponseBody> requestCustomField(@QueryMap Map<String, Object> params);

        @GET("/api/v1/service_catalogs/list_name")
        Call<ResponseBody> requestServiceCatalog();

        @POST("/api/v1/feedback.json")
        Call<ResponseBody> sendFeedback(@Body Feedback body);

        @GET("/api/v1/console_shortcuts.json")
        Call<ResponseBody> getConsoleShortcuts(@QueryMap Map<String, Object> map);

    }

    /**
     * Creates a new proxy on each call from the Retrofit instance BaseService currently returns.
     */
    private IConfigService getService() {
        return getRetrofit().create(IConfigService.class);
    }
}
