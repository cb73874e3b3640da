package com.talvelor.ai.service;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.ProviderListResult;
import com.talvelor.ai.entity.ProviderRegisterInfo;
import com.talvelor.ai.entity.ProviderRegisterResult;
import com.talvelor.ai.entity.VersionInfo;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.AesUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.Utils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AdminService extends BaseService {
    private static final String TAG = AdminService.class.getSimpleName();
    private static AdminService instance = null;

    /**
     * The instance is created lazily; synchronized keeps two threads from each creating one.
     */
    public static synchronized AdminService getInstance() {
        if (instance == null) {
            instance = new AdminService();
        }
        return instance;
    }

    private interface IAdminService {
        /**
         * 获取最新的正式版本版本信息
         */
        @GET("/android_app_latest_release")
        Call<ResponseBody> checkUpdateVersion(@Query("customizedVersion") String customizedVersion);

        /**
         * 获取最新的正式版本补丁信息
         */
        @GET("/android_app_latest_patch")
        Call<ResponseBody> checkUpdatePatch(@Query("versionName") String versionName, @Query("customizedVersion") String customizedVersion);

        /**
         * 根据邮箱获取对应的服务商ID 和URL
         *
         * @param email
         */
        @GET("/api_admin_list_provider.json")
        Call<ResponseBody> getProviderUrls(@Query("email") String email);

        /**
         * 根据输入的手机号码 获取短信验证码
         *
         * @param mobile
         * @param verifyCode
         * @param uid
         */
        @GET("/app/api_admin_get_register_verification_code.json")
        Call<ResponseBody> getRegisterVCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode, @Query("uid") String uid);

        /**
         * 检查短信验证码是否正确，如果正确则返回邀请码
         *
         * @param code
         * @param mobile
         */
        @GET("/api_admin_check_register_verification_code.json")
        Call<ResponseBody> checkRegisterVCode(@Query("code") String code, @Query("mobile") String mobile);

        /**
         * 注册企业
         *
         * @param params
         */
        @Headers("Content-Type:text/plain") //请求头设置
        @POST("/api_admin_new_provider_register")
        Call<ResponseBody> registerProvider(@Body RequestBody params);
    }

    private IAdminService getService() {
        // The admin endpoints use their own fixed host through getTempRetrofit, not the Retrofit
        // instance of the current service provider.
        return getTempRetrofit("https://admin.helpdesk.example").create(IAdminService.class);
    }

    /**
     * 获取最新的正式版本版本信息
     */
    public void checkUpdateVersion(EweiCallBack.RequestListener<VersionInfo> requestListener) {
        buildCallBack(getService().checkUpdateVersion("publicVersion"), VersionInfo.class).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取最新的正式版本补丁信息
     */
    public void checkUpdatePatch(EweiCallBack.RequestListener<VersionInfo> requestListener) {
        // Asks about the installed version, the one the patch manager is started with.
        buildCallBack(getService().checkUpdatePatch(Utils.getVersion(EweiDeskInfo.getDeskApplication()), "publicVersion"), VersionInfo.class).setShowThrowableMsg(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 根据邮箱获取对应的服务商ID 和URL
     *
     * @param email
     */
    public void getProviderUrls(String email, EweiCallBack.RequestListener<ProviderListResult> requestListener) {
        // This is the only lookup here with caching turned on, so the provider list for an email
        // may come from the cache.
        buildCallBack(getService().getProviderUrls(email), ProviderListResult.class).setShowThrowableMsg(true).setmUseCache(true).setRequestListener(requestListener).enqueue();
    }

    /**
     * 根据输入的手机号码 获取短信验证码
     *
     * @param mobile
     * @param verifyCode
     * @param uid
     * @param requestListener
     */
    public void getRegisterVCode(String mobile, String verifyCode, String uid, EweiCallBack.RequestListener requestListener) {
        // No result class is passed, so the listener gets the response without it being turned
        // into an entity.
        buildCallBack(getService().getRegisterVCode(mobile, verifyCode, uid), null).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 检查短信验证码是否正确，如果正确则返回邀请码
     *
     * @param code
     * @param mobile
     */
    public void checkRegisterVCode(String code, String mobile, EweiCallBack.RequestListener<ProviderRegisterInfo> requestListener) {
        buildCallBack(getService().checkRegisterVCode(code, mobile), ProviderRegisterInfo.class).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 注册服务商
     *
     * @param providerName
     * @param mobilePhone
     * @param password
     * @param realname
     * @param captcha
     */
    public void registerProvider(String providerName, String mobilePhone, String password, String realname, String captcha, EweiCallBack.RequestListener<ProviderRegisterResult> requestListener) {
        Map<String, Object> params = buildParams(
                "mobilePhone", mobilePhone,
                "realname", realname,
                "providerName", providerName,
                "password", password, "captcha", captcha);
        // The form is serialised to JSON, AES-encrypted and Base64-encoded, then sent as plain
        // text to match the Content-Type header on registerProvider.
        String args = AesUtils.encryptString2Base64(GsonUtils.toJson(params));
        RequestBody rqb = RequestBody.create(MediaType.parse("text/plain"), args);
        buildCallBack(getService().registerProvider(rqb), ProviderRegisterResult.class).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }
}
