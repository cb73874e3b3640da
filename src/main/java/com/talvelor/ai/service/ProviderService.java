/*
 * Sends requests for the current enterprise through one shared instance: its details, login
 * branding, SMS status, an information update and a subdomain change. Each method takes a call
 * from the private interface and wraps it with buildCallBack, giving the entity type where there
 * is one. It then sets the error-message and cache flags, attaches the listener and enqueues the
 * request. The two update requests turn on the error message, and only getProviderInfo turns on
 * the cache.
 */
package com.talvelor.ai.service;

import com.talvelor.ai.entity.ProvideSmsInfo;
import com.talvelor.ai.entity.ProviderInfo;
import com.talvelor.ai.entity.ProviderLogoInfo;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * 企业（服务商）信息服务，所有请求发往当前企业域名
 */
public class ProviderService extends BaseService {
    private static final String TAG = ProviderService.class.getSimpleName();
    /**
     * Created on the first call to getInstance.
     */
    private static ProviderService instance = null;

    /**
     * The instance is created lazily; synchronized keeps two threads from each creating one.
     */
    public static synchronized ProviderService getInstance() {
        if (instance == null) {
            instance = new ProviderService();
        }
        return instance;
    }

    private interface IProviderService {
        /**
         * 获取公司详情
         */
        @GET("/api/v1/provider.json")
        Call<ResponseBody> getProviderInfo();

        /**
         * 获取登录页面品牌信息（名称与Logo）
         */
        @GET("/api/v1/request_provider_logo")
        Call<ResponseBody> getProviderLogo();

        /**
         * 获取企业短信开通情况与剩余条数
         */
        @POST("/openv2/OpenProviderApi.providerSmsInfo")
        Call<ResponseBody> getProviderSmsInfo(@Body Map<String, Object> params);

        /**
         * 完善企业信息
         */
        @POST("/openv2/OpenProviderApi.completedProviderInfo")
        Call<ResponseBody> updateEnterpriseInfo(@Body ProviderInfo providerInfo);

        /**
         * 修改企业子域名
         */
        @PUT("/api/v1/provider/subDomain.json")
        Call<ResponseBody> updateProviderDomain(@Body Map<String, Object> params);
    }

    /**
     * A new proxy is created on every call, so a host changed by setmHost or setEnterHost is used
     * at once.
     */
    private IProviderService getService() {
        return getRetrofit().create(IProviderService.class);
    }

    /**
     * 获取公司详情，网络失败时回传缓存
     */
    public void getProviderInfo(EweiCallBack.RequestListener<ProviderInfo> requestListener) {
        // The only request in this class with the cache on.
        buildCallBack(getService().getProviderInfo(), ProviderInfo.class).setShowThrowableMsg(false)
                .setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取企业名称与Logo；也用于校验自建工作台地址，所以不读缓存，失败提示由调用方显示
     */
    public void getProviderLogo(EweiCallBack.RequestListener<ProviderLogoInfo> requestListener) {
        buildCallBack(getService().getProviderLogo(), ProviderLogoInfo.class).setShowThrowableMsg(false)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取当前域名企业的短信信息（登录前调用，企业由域名确定）
     */
    public void getProviderSmsInfo(EweiCallBack.RequestListener<ProvideSmsInfo> requestListener) {
        // buildParams is called with no pairs, so the body holds only what buildParams itself
        // adds.
        buildCallBack(getService().getProviderSmsInfo(buildParams()), ProvideSmsInfo.class).setShowThrowableMsg(false)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 完善企业信息：名称、电话、联系人、联系人电话
     */
    public void updateEnterpriseInfo(ProviderInfo providerInfo, EweiCallBack.RequestListener requestListener) {
        // The whole ProviderInfo object is sent as the body, and the reply is mapped back to
        // ProviderInfo for a listener that has no type.
        buildCallBack(getService().updateEnterpriseInfo(providerInfo), ProviderInfo.class).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 修改企业子域名，domain为不含后缀的子域名
     */
    public void updateProviderDomain(String domain, EweiCallBack.RequestListener requestListener) {
        // The domain is sent under the key "subDomain" in a PUT body, and no entity class is given
        // for the reply.
        Map<String, Object> params = buildParams("subDomain", domain);
        buildCallBack(getService().updateProviderDomain(params)).setShowThrowableMsg(true)
                .setmUseCache(false).setRequestListener(requestListener).enqueue();
    }
}
