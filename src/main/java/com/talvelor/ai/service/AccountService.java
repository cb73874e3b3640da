/*
 * Wraps the account and session endpoints of the backend behind one lazily created shared
 * instance. Each public method assembles a parameter map or body, gets a Retrofit proxy of the
 * private endpoint interface, and hands the resulting call to the inherited callback builder,
 * which enqueues it and reports to the caller's listener. Login takes two steps: requestLoginCode
 * returns a LoginCode, and requestToken exchanges a code for LoginInfo. sendOnline also derives a
 * per-device identifier and caches it in shared preferences. sendAppActive posts the active state
 * on the event bus before uploading it, and sendLocation filters and rounds coordinates before
 * sending them.
 */
package com.talvelor.ai.service;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.LoginCode;
import com.talvelor.ai.entity.LoginInfo;
import com.talvelor.ai.entity.ResetPassword;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.SharedPreferencesUtils;
import com.talvelor.ai.utility.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class AccountService extends BaseService {
    private static final String TAG = AdminService.class.getSimpleName();
    private static AccountService instance = null;

    /**
     * Lazily creates the shared instance; the method is synchronized so concurrent first calls
     * cannot construct two objects. Nothing here resets it, so one object serves the whole
     * process.
     */
    public static synchronized AccountService getInstance() {
        if (instance == null) {
            instance = new AccountService();
        }
        return instance;
    }

    private interface IAccountInterface {
        @FormUrlEncoded
        @POST("/api/login")
        Call<ResponseBody> requestLoginCode(@FieldMap Map<String,Object> params);

        @FormUrlEncoded
        @POST("/api/v1/token")
        Call<ResponseBody> requestToken(@FieldMap Map<String,Object> params);

        @GET("/api/v1/reset_password/send_email.json")
        Call<ResponseBody> requestPwdVerfCodeEmail(@Query("email") String email);

        @POST("/openv2/OpenAccountApi.getVerifyCodeNew")
        Call<ResponseBody> requestPwdVerfCodePhone(@Body Map<String,Object> params);

        @POST("/openv2/OpenAccountApi.resetPassword")
        Call<ResponseBody> resetPassword(@Body ResetPassword params);

        @POST("/api/offline.json")
        Call<ResponseBody> requestLogout();

        @FormUrlEncoded
        @POST("/api/online.json")
        Call<ResponseBody> sendOnline(@FieldMap Map<String,Object> params);

        /**
         * 用户离开工作台通知
         */
        @PUT("/api/v1/user_online/app_active.json")
        Call<ResponseBody> sendAppActive(@Body Map<String,Object> params);

        /**
         * 绑定邮箱
         */
        @POST("/api/v1/send_binding_user_email_email.json")
        Call<ResponseBody> getBindingEmail(@Body Map<String,Object> params);

        /**
         * 检验绑定邮箱
         */
        @POST("/api/v1/binding_email.json")
        Call<ResponseBody> checkBindingEmail(@Body Map<String,Object> params);

        /**
         * 获取工程师绑定电话
         */
        @POST("/openv2/OpenUserApi.sendSmsCodeForBindUserPhone")
        Call<ResponseBody> getBindingPhone(@Body Map<String,Object> params);

        /**
         * 检验工程师绑定电话
         */
        @FormUrlEncoded
        @POST("/api/v1/engineers/binding_phone")
        Call<ResponseBody> checkBindingPhone(@FieldMap Map<String,Object> params);

        /**
         * 发送定位信息
         *
         * @param engrId
         * @param params
         */
        @POST("/api/v1/engineers/{engrId}/user_position.json")
        Call<ResponseBody> sendLocation(@Path("engrId") String engrId, @Body Map<String, Object> params);

        /**
         * 创建推送连接
         *
         * @param params
         */
        @POST("/api/v1/long_connections.json")
        Call<ResponseBody> createLongConn(@Body Map<String, Object> params);

        /**
         * 销毁推送连接
         *
         * @param params
         */
        @POST("/api/v1/long_connections/delete")
        Call<ResponseBody> removLongConn(@Body Map<String, Object> params);
    }
    /**
     * Creates a new proxy from the inherited Retrofit instance on every call instead of keeping
     * one in a field.
     */
    private IAccountInterface getService() {
        return getRetrofit().create(IAccountInterface.class);
    }

    /**
     * 请求登录验证码
     *
     * @param nickname
     * @param password
     */
    public void requestLoginCode(String nickname, String password, EweiCallBack.RequestListener<LoginCode> requestListener) {
        // The fixed flags go into the map first, and email and password are added afterwards with
        // put, so the map returned must be mutable. The nickname argument is sent under the email
        // key.
        Map<String, Object> params = buildParams(
                "app_id", "1",
                "engineer_login", true,
                "display", "json");
        params.put("email", nickname);
        params.put("password", password);
        // The body is parsed as LoginCode; the login code that requestToken expects comes from
        // this step.
        buildCallBack(getService().requestLoginCode(params), LoginCode.class).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 生成Token
     *
     * @param loginCode
     */
    public void requestToken(String loginCode, EweiCallBack.RequestListener<LoginInfo> requestListener) {
        // Sends the login code together with a fixed app_secret entry; the response is parsed as
        // LoginInfo.
        Map<String, Object> params = buildParams(
                "app_secret", "123",
                "code", loginCode);
        buildCallBack(getService().requestToken(params), LoginInfo.class).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取重置密码验证码
     *
     * @param email
     */
    public void requestPwdVerfCodeEmail(String email, EweiCallBack.RequestListener requestListener) {
        // The email travels as a query parameter on a GET, so it is part of the URL. No result
        // class is passed, so the listener gets the untyped result.
        buildCallBack(getService().requestPwdVerfCodeEmail(email)).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取重置密码验证码
     *
     * @param username
     * @param verifyCode
     * @param verfCodeNo
     */
    public void requestPwdVerfCodePhone(String username, String verifyCode, String verfCodeNo, EweiCallBack.RequestListener requestListener) {
        // userChangeType fixes this request to the password_update flow; the map is sent as a
        // request body, not as form fields.
        Map<String, Object> params = buildParams(
                "username", username,
                "verifyCode", verifyCode,
                "verifyCodeNo", verfCodeNo,
                "userChangeType", "password_update");
        buildCallBack(getService().requestPwdVerfCodePhone(params)).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 重置密码
     *
     * @param resetPassword
     */
    public void resetPassword(ResetPassword resetPassword, EweiCallBack.RequestListener requestListener) {

        // The ResetPassword object is passed through as the request body without further
        // processing here.
        buildCallBack(getService().resetPassword(resetPassword)).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 请求退出
     */
    public void requestLogout(EweiCallBack.RequestListener requestListener) {
        // Sends no parameters. The throwable-message flag is false here, as it is for every
        // background call in this class: online, active state, location and both connection calls.
        buildCallBack(getService().requestLogout()).setShowThrowableMsg(false).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 发送上线通知
     */
    public void sendOnline(Context mContext, String baidu_push_id, String notice_channel, String push_app_key, EweiCallBack.RequestListener requestListener) {
        // The three push fields are always sent. The device fields are added only when a context
        // is given, so a null context still sends the request with just these keys.
        Map<String, Object> params = buildParams(
                "baidu_push_id", baidu_push_id,
                "push_app_key", push_app_key,
                "notice_channel", notice_channel);
        if (mContext != null) {
            SharedPreferencesUtils mPrefs = EweiDeskInfo.getmSharedPrefs(mContext);
            // The device identifier is computed once and cached under ewei_phone_device, and later
            // calls reuse the cached value without reading the hardware again.
            String phone_device = (String) mPrefs.getParam("ewei_phone_device", "");
            if (TextUtils.isEmpty(phone_device)) {
                // Built as a prefix plus a value: imei plus the device ID, else sn plus the SIM
                // serial, else uuid plus Utils.getUid(). For example, a device with no readable
                // IMEI but SIM serial X yields snX.
                StringBuilder phone_orientation = new StringBuilder();
                try {
                    TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    // A missing TelephonyManager gives an empty string, so the SIM branch and then
                    // the uuid fallback are tried in turn.
                    String imei = (manager == null) ? "" : manager.getDeviceId();
                    if (!TextUtils.isEmpty(imei)) {// 获取IMEI码
                        phone_orientation.append("imei");
                        phone_orientation.append(imei);
                    } else {
                        String sim = manager != null ? manager.getSimSerialNumber() : "";
                        if (!TextUtils.isEmpty(sim)) {// 获取SIM卡序列号
                            phone_orientation.append("sn");
                            phone_orientation.append(sim);
                        }
                    }
                } catch (Exception e) {
                }
                // Any exception thrown by the telephony lookups, such as a denied permission, is
                // swallowed above and leaves the builder empty. Because of the uuid prefix, this
                // fallback always produces a non-empty identifier.
                if (TextUtils.isEmpty(phone_orientation))  {
                    phone_orientation.append("uuid");
                    phone_orientation.append(Utils.getUid());
                }
                phone_device = phone_orientation.toString();
                // Storing the identifier here keeps it the same across later online notifications.
                EweiDeskInfo.getmSharedPrefs(mContext).setParam("ewei_phone_device", phone_device);
            }
            params.put("mobile_device_number", phone_device);
            // Build.BRAND holds the brand string, not the model name, even though it is sent as
            // phone_model.
            params.put("phone_model", Build.BRAND);
            // app_version joins Utils.getVersion(mContext) and the configured version name with no
            // separator between them.
            String deviceType = Utils.getVersion(mContext) + EweiSettingConfig.getVersionName();
            params.put("app_version", deviceType);
        }
        buildCallBack(getService().sendOnline(params)).setShowThrowableMsg(false).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 用户离开工作台通知
     *
     * @param app_active
     */
    public void sendAppActive(boolean app_active, EweiCallBack.RequestListener requestListener) {
        // The event bus post with type 1006 happens before the network request and whatever its
        // outcome, so local subscribers see the new state even if the upload fails.
        EventBusNotify eventBusNotify = new EventBusNotify();
        eventBusNotify.type = 1006;
        eventBusNotify.obj = app_active;
        EventBus.getDefault().post(eventBusNotify);
        // login_channel is fixed to app_android for this client.
        Map<String, Object> params = buildParams(
                "app_active", app_active,
                "login_channel", "app_android");
        Call<ResponseBody> call = getService().sendAppActive(params);
        buildCallBack(call).setShowThrowableMsg(false).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取工程师激活邮箱
     */
    public void getBindingEmail(String newEmail, String verifyCode, String verifyCodeNo, EweiCallBack.RequestListener requestListener) {
        // Sends the new email with a verification code and its number; checkBindingEmail later
        // sends the email with only the code.
        Map<String, Object> params = buildParams(
                "newEmail", newEmail,
                "verifyCode", verifyCode,
                "verifyCodeNo", verifyCodeNo);
        buildCallBack(getService().getBindingEmail(params)).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 检验工程师激活邮箱
     */
    public void checkBindingEmail(String newEmail, String verifyCode, EweiCallBack.RequestListener requestListener) {
        Map<String, Object> params = buildParams(
                "newEmail", newEmail,
                "verifyCode", verifyCode);
        buildCallBack(getService().checkBindingEmail(params)).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 获取工程师绑定电话
     */
    public void getBindingPhone(String username, String verifyCode, String uid, EweiCallBack.RequestListener requestListener) {
        // The username argument is sent under the mobilePhone key, together with the code and uid.
        Map<String, Object> params = buildParams(
                "mobilePhone", username,
                "verifyCode", verifyCode,
                "uid", uid);
        buildCallBack(getService().getBindingPhone(params)).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 检验工程师绑定电话
     */
    public void checkBindingPhone(String mobilePhone, String code, EweiCallBack.RequestListener requestListener) {
        Map<String, Object> params = buildParams(
                "mobilePhone", mobilePhone,
                "code", code);
        // Unlike getBindingPhone, this endpoint is form-encoded, so mobilePhone and code go as
        // form fields.
        buildCallBack(getService().checkBindingPhone(params)).setShowThrowableMsg(true).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 发送位置
     */
    public void sendLocation(LatLng latLng, EweiCallBack.RequestListener requestListener) {
        // Returns silently, with no listener callback, when no engineer ID is known, because the
        // ID is part of the URL path.
        String engineerId = EweiDeskInfo.getEngineerID();
        if (TextUtils.isEmpty(engineerId))
            return;

        // Null coordinates, or any that Utils.isLocation rejects, are also dropped without a
        // callback.
        if (null == latLng || !Utils.isLocation(latLng.latitude, latLng.longitude)) {
            return;
        }

        // Rounds half-up to ten decimal places through BigDecimal; for example 31.23456789012345
        // becomes 31.2345678901. BigDecimal(double) starts from the exact binary value, and
        // doubleValue returns the nearest double to the rounded decimal.
        double axisY = new BigDecimal(latLng.latitude).setScale(10, RoundingMode.HALF_UP).doubleValue();
        double axisX = new BigDecimal(latLng.longitude).setScale(10, RoundingMode.HALF_UP).doubleValue();
        // 未开启定位时上报超出范围的坐标
        if (!EweiDeskInfo.isOpenLoction()) {
            // 181 and 91 are each one past the valid longitude limit of 180 and latitude limit of
            // 90, so the server receives a position that cannot be real.
            axisX = 181;
            axisY = 91;
        }
        LogUtils.i("sendLocation", "longitude:" + axisX + ",latitude:" + axisY);
        // axisX carries the longitude and axisY the latitude.
        Map<String, Object> params = buildParams(
                "axisX", axisX,
                "axisY", axisY);
        buildCallBack(getService().sendLocation(engineerId, params)).setShowThrowableMsg(false).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }

    /**
     * 创建推送连接
     *
     * @param sessionId
     * @param userId
     * @param requestListener
     */
    public void createLongConn(String sessionId, String userId, EweiCallBack.RequestListener requestListener) {
        // Registers a push connection for the session and user on the app_android channel;
        // removLongConn later removes it by session ID alone.
        Map<String, Object> params = buildParams(
                "channel", "app_android",
                "sessionId", sessionId,
                "userId", userId);
        buildCallBack(getService().createLongConn(params)).setShowThrowableMsg(false).setmUseCache(false).setRequestListener(requestListener).enqueue();
    }


    /**
     * 销毁推送连接
     *
     * @param sessionId
     */
    public void removLongConn(String sessionId) {
        Map<String, Object> params = buildParams("sessionId", sessionId);
        // No listener is attached, so no result callback reaches any caller.
        buildCallBack(getService().removLongConn(params)).setShowThrowableMsg(false).setmUseCache(false).enqueue();
    }

}
