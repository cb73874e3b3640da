/*
 * Process-wide static store for the help-desk session: the WebSocket service, application object,
 * resources, user, engineer and provider identities, tokens, host, notification state and ticket
 * ids. Most values follow one pattern: a static field acts as the cache, a getter fills it from
 * the "EHD_SPU" shared preferences when it is null or empty, and a setter updates both. Two
 * booleans are saved through CacheUtils as JSON instead. The token and host setters call
 * BaseService.resetRetrofit so the client is rebuilt. getmSharedPrefs() and getResources() depend
 * on setDeskApplication having run first.
 */
package com.talvelor.ai.application;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.OEMConfig;
import com.talvelor.ai.entity.ProviderInfo;
import com.talvelor.ai.service.WebSocketService;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.SharedPreferencesUtils;
import com.talvelor.ai.utility.ToastUtils;

public class EweiDeskInfo {

    private static WebSocketService wsService;
    private static Resources resources;
    private static EweiHelpDeskApplication mEweiHelpDeskApplication;
    private static SharedPreferencesUtils mSharedPrefs;
    private static boolean isFirstLogin;

    private static String mNotifyLogTime; // 存储最新通知记录时间

    public static WebSocketService getWsService() {
        return wsService;
    }

    public static void setWsService(WebSocketService service) {
        wsService = service;
    }

    /**
     * 从本地存储中得到最后更新通知日志时间，存在则返回，不存在则返回0
     */
    public static String getmNotifyLogTime() {

        if (TextUtils.isEmpty(mNotifyLogTime)) {
            // Reads "0" when no time has been stored. Because the check is isEmpty, the value is
            // cached only once it is non-empty.
            mNotifyLogTime = (String) EweiDeskInfo.getmSharedPrefs().getParam("ewei_notify_time", "0");
        }

        return mNotifyLogTime;
    }

    /**
     * 设置最新一条通知时间
     */
    public static void setmNotifyLogTime(String notifyLogTime) {
        mNotifyLogTime = notifyLogTime;
        EweiDeskInfo.getmSharedPrefs().setParam("ewei_notify_time", notifyLogTime);
    }

    /**
     * Null means the flag has not been loaded yet. After the first isNotifyToggle call it is
     * always true or false.
     */
    private static Boolean isHasNewNotifyLog;

    public static boolean isNotifyToggle() {
        if (isHasNewNotifyLog == null) {
            String cache = CacheUtils.getCache("isHasNewNotifyLog", "/isHasNewNotifyLog");
            if (!TextUtils.isEmpty(cache)) {
                isHasNewNotifyLog = GsonUtils.parsingHttpToT(cache, Boolean.class);
            }

            // A missing cache entry, or one that does not parse to a Boolean, falls back to false.
            if (isHasNewNotifyLog == null) {
                isHasNewNotifyLog = false;
            }
        }
        return isHasNewNotifyLog;
    }

    public static void setNotifyToggle(boolean isHasNewNotifyLog) {
        EweiDeskInfo.isHasNewNotifyLog = isHasNewNotifyLog;
        // Saved as Gson JSON so that isNotifyToggle can parse it back with Boolean.class.
        CacheUtils.writeToCache(GsonUtils.getGsonUtils().toJson(EweiDeskInfo.isHasNewNotifyLog), "isHasNewNotifyLog", "/isHasNewNotifyLog");
    }

    public static EweiHelpDeskApplication getDeskApplication() {
        return mEweiHelpDeskApplication;
    }

    public static void setDeskApplication(EweiHelpDeskApplication mEweiHelpDeskApplication) {
        EweiDeskInfo.mEweiHelpDeskApplication = mEweiHelpDeskApplication;
        // Toast setup runs every time the application object is set.
        ToastUtils.initToast();
    }

    /**
     * Uses the same null-means-unloaded pattern, but the cache key includes the user id, so each
     * user has a separate setting. It defaults to true when nothing is cached.
     */
    private static Boolean isOpenLoction;

    public static boolean isOpenLoction() {
        if (isOpenLoction == null) {
            // The key is built from getUserId at the time of the call. For example, user "42"
            // reads "isopenloction42".
            String cache2 = CacheUtils.getCache("isopenloction" + getUserId(), "/isopenloction");
            if (!TextUtils.isEmpty(cache2)) {
                isOpenLoction = GsonUtils.parsingHttpToT(cache2, Boolean.class);
            }
            if (isOpenLoction == null) {
                isOpenLoction = true;
            }
        }

        return isOpenLoction;
    }

    public static void clearIsOpenLoction() {
        // Setting it to null makes the next isOpenLoction call reload under the current getUserId,
        // for example after a different user id has been set.
        isOpenLoction = null;
    }

    public static String getOemPhoto() {
        // Returns the photo URL only when a config exists, its open flag is true and a photo is
        // set; otherwise returns null.
        if (EweiDeskInfo.oemConfig != null &&
                EweiDeskInfo.oemConfig.open &&
                EweiDeskInfo.oemConfig.photo != null) {

            return EweiDeskInfo.oemConfig.photo.contentUrl;
        }

        return null;
    }

    private static OEMConfig oemConfig;

    public static OEMConfig getOemConfig() {
        return oemConfig;
    }

    public static void setOemConfig(OEMConfig oemConfig) {
        EweiDeskInfo.oemConfig = oemConfig;
    }

    public static void setIsOpenLoction(boolean open) {
        isOpenLoction = open;

        CacheUtils.writeToCache(GsonUtils.getGsonUtils().toJson(open),
                "isopenloction" + getUserId(), "/isopenloction");
    }

    private static ProviderInfo providerInfo;

    /***
     * 得到供应商ID，未获取到时返回"0"
     */
    public static String getProviderID() {

        // Falls back to the stored object. If none exists the result is "0"; a provider with id 7
        // gives "7".
        if (providerInfo == null) {
            providerInfo = getProviderInfo();
        }

        if (providerInfo != null) {
            return String.valueOf(providerInfo.id);
        } else {
            return "0";
        }
    }


    public static ProviderInfo getProviderInfo() {
        if (providerInfo == null) {
            // Loaded from storage only while the field is null. After that, only setProvider
            // replaces it, updating memory and storage together.
            providerInfo = (ProviderInfo) EweiDeskInfo.getmSharedPrefs()
                    .getObject("provider_info", ProviderInfo.class);
        }
        return providerInfo;
    }

    public static void setProvider(ProviderInfo provider) {
        providerInfo = provider;
        EweiDeskInfo.getmSharedPrefs().setObject("provider_info", providerInfo);
    }

    private static String mToken;

    public static String getmToken() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = (String) EweiDeskInfo.getmSharedPrefs().getParam("user_token", "");
        }

        return mToken;
    }

    public static void setmToken(String token) {
        mToken = token;
        EweiDeskInfo.getmSharedPrefs().setParam("user_token", token);
        // The client is reset after the new token is both cached and saved.
        BaseService.resetRetrofit();
    }

    /**
     * 将token置空
     */
    public static void removeToken() {
        // Unlike setmToken, this does not reset Retrofit.
        mToken = "";
        EweiDeskInfo.getmSharedPrefs().remove("user_token");
    }


    /***
     * 得到供应商域名，未赋值时从本地存储中读取，并补全协议头
     */
    private static String mHost;

    public static String getmHost() {

        if (TextUtils.isEmpty(mHost)) {
            mHost = (String) EweiDeskInfo.getmSharedPrefs().getParam("provider_domain", "");
        }

        if (!mHost.contains("http://") && !mHost.contains("https://")) {
            if (mHost.contains(EweiSettingConfig.getSuffix())) {
                mHost = "https://" + mHost;
            } else {
                mHost = "http://" + mHost;
            }
        }
        return mHost;
    }

    public static void changeHost() {
        // Upgrades the scheme by string replacement on the host that getmHost has already
        // normalized, then resets the client and saves the result. A host that already uses https
        // stays the same.
        mHost = getmHost().replace("http://", "https://");
        BaseService.resetRetrofit();
        EweiDeskInfo.getmSharedPrefs().setParam("provider_domain", mHost);
    }

    public static void setmHost(String host) {
        if (!TextUtils.isEmpty(host)) {

            // Applies the same scheme rule as getmHost before saving, so the stored value includes
            // the scheme. An empty host is ignored and nothing changes.
            if (!host.contains("http://") && !host.contains("https://")) {
                if (host.contains(EweiSettingConfig.getSuffix())) {
                    host = "https://" + host;
                } else {
                    host = "http://" + host;
                }
            }

            mHost = host;
            BaseService.resetRetrofit();
            EweiDeskInfo.getmSharedPrefs().setParam("provider_domain", host);
        }
    }

    /**
     * Unlike setmHost, this stores the host exactly as given; getmHost adds a scheme later if one
     * is missing.
     */
    public static void setEnterHost(String host) {

        if (!TextUtils.isEmpty(host)) {
            mHost = host;
            BaseService.resetRetrofit();
            EweiDeskInfo.getmSharedPrefs().setParam("provider_domain", host);
        }
    }

    /**
     * 存储用户名
     */
    private static String mUserName;

    /**
     * 从本地存储中得到用户名，存在则返回，不存在则返回空
     */
    public static String getmUserName() {

        if (TextUtils.isEmpty(mUserName)) {
            mUserName = (String) EweiDeskInfo.getmSharedPrefs().getParam("user_name", "");
        }

        return mUserName;
    }

    public static int getTicketPushFlag(Context context) {
        // The stored value must be an int for this cast to work; 0 is read when nothing is stored.
        // getTicketId below uses the same rule.
        return (int) getmSharedPrefs(context).getParam("ticket_push_flag", 0);
    }

    public static void setTicketPushFlag(Context context, int ticketPushFlag) {
        getmSharedPrefs(context).setParam("ticket_push_flag", ticketPushFlag);
    }

    public static int getTicketId(Context context) {
        return (int) getmSharedPrefs(context).getParam("ticket_push_id", 0);
    }

    public static void setTicketId(Context context, int ticketId) {
        getmSharedPrefs(context).setParam("ticket_push_id", ticketId);
    }

    /**
     * 设置用户名
     * @param name
     */
    public static void setmUserName(String name) {
        // Empty names are ignored, so a stored name can only be cleared through clearUserName.
        if (!TextUtils.isEmpty(name)) {
            mUserName = name;
            EweiDeskInfo.getmSharedPrefs().setParam("user_name", mUserName);
        }
    }

    /**
     * 清空用户名
     */
    public static void clearUserName() {
        mUserName = "";
        EweiDeskInfo.getmSharedPrefs().remove("user_name");
    }


    private static String userId;

    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            // getParam returns Object, hence toString. When no id is stored this gives "0";
            // getEngineerID uses the same fallback.
            userId = EweiDeskInfo.getmSharedPrefs().getParam("user_id", "0").toString();
        }

        return userId;
    }

    public static void setUserId(String id) {
        // Empty ids are ignored and the previous id is kept.
        if (!TextUtils.isEmpty(id)) {
            userId = id;
            EweiDeskInfo.getmSharedPrefs().setParam("user_id", userId);
        }
    }

    private static String engineerID;

    public static String getEngineerID() {
        if (TextUtils.isEmpty(engineerID)) {
            engineerID = EweiDeskInfo.getmSharedPrefs().getParam("engineer_id", "0").toString();
        }

        return engineerID;
    }

    public static void setEngineerID(String ID) {
        if (!TextUtils.isEmpty(ID)) {
            engineerID = ID;
            EweiDeskInfo.getmSharedPrefs().setParam("engineer_id", ID);
        }
    }

    private static Engineer userInfo;

    public static Engineer getUserInfo() {
        if (userInfo == null) {
            userInfo = (Engineer) EweiDeskInfo.getmSharedPrefs()
                    .getObject("user_info", Engineer.class);
        }
        return userInfo;
    }

    public static void setUserInfo(Engineer engineer) {

        // A null engineer is ignored, and the previous user info is kept.
        if (engineer == null) {
            return;
        }

        userInfo = engineer;
        EweiDeskInfo.getmSharedPrefs().setObject("user_info", userInfo);
        // Keeps the user id in step with the engineer's nested user id, but only when both the
        // user and its id are non-null.
        if (engineer.user != null && engineer.user.id != null) {
            setUserId(engineer.user.id.toString());
        }
    }

    public static boolean isFirstLogin() {
        // Kept in memory only, so it is false whenever the process starts.
        return isFirstLogin;
    }

    public static void setIsFirstLogin(boolean isFirstLogin) {
        EweiDeskInfo.isFirstLogin = isFirstLogin;
    }

    private static String qiniuToken;

    public static String getQiniuToken() {
        if (TextUtils.isEmpty(qiniuToken)) {
            qiniuToken = EweiDeskInfo.getmSharedPrefs().getParam("qiniu_token", "").toString();
        }

        return qiniuToken;
    }

    public static void setQiniuToken(String token) {
        // An empty token is rejected, and the existing cached or stored token stays.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        qiniuToken = token;
        EweiDeskInfo.getmSharedPrefs().setParam("qiniu_token", qiniuToken);
    }

    /**
     * 得到一个存储器，默认键值为：EHD_SPU
     */
    public static SharedPreferencesUtils getmSharedPrefs() {
        // The first call creates the store from the desk application; every later call reuses that
        // same instance.
        if (mSharedPrefs == null) {
            mSharedPrefs = new SharedPreferencesUtils(getDeskApplication(),
                    "EHD_SPU");
        }

        return mSharedPrefs;
    }

    /**
     * 得到一个存储器，默认键值为：EHD_SPU
     */
    public static SharedPreferencesUtils getmSharedPrefs(Context context) {
        // Whichever overload runs first decides the Context; after that, the argument passed here
        // is ignored.
        if (mSharedPrefs == null) {
            mSharedPrefs = new SharedPreferencesUtils(context,
                    "EHD_SPU");
        }
        return mSharedPrefs;
    }

    public static Resources getResources() {
        // Looked up once from the desk application and cached from then on.
        if (resources == null) {
            resources = getDeskApplication().getResources();
        }

        return resources;
    }


    /**
     * Kept in memory only; it is null until setThisTicketId is called.
     */
    private static String thisTicketId;

    public static String getThisTicketId() {
        return thisTicketId;
    }

    public static void setThisTicketId(String thisTicketId) {
        EweiDeskInfo.thisTicketId = thisTicketId;
    }
}
