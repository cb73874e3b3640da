/*
 * Chooses between a production, test and development backend, keeps that choice in shared
 * preferences, and builds every server address from the chosen domain suffix. getSettingType reads
 * the stored value on each call and writes the default when nothing is stored, and all name,
 * suffix and URL helpers go through it. The push URL is cached in mPushCometdUrl until
 * reSetEweiPushUrl clears it. The asset URL is stored once by setmAssetUrl and otherwise falls
 * back to the ve host.
 */
package com.talvelor.ai.application;

import android.text.TextUtils;

import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.ToastUtils;

/**
 * 配置信息
 */
public class EweiSettingConfig {

    private static final String TAG = EweiSettingConfig.class.getSimpleName();

    private static final String SETTING_TYPE_COM_STR = "prod.example";//生产域名

    private static final int SETTING_TYPE_COM = 0;//生产库

    private static final String SETTING_TYPE_ORG_STR = "test.example";//测试域名

    private static final int SETTING_TYPE_ORG = 1;//测试库

    private static final String SETTING_TYPE_DEV_STR = "dev.example";//开发域名

    private static final int SETTING_TYPE_DEV = 2;//开发库

    /**
     * Used when preferences hold no value yet, and written back so later reads find it.
     */
    private static final int NOW_DEFAULT_SETTING_TYPE = SETTING_TYPE_COM; //默认的编译情况

    private static final String SETTING_TYPE_KEY = "now_default_setting_type";

    /**
     * Mirror of the last value read or written; getSettingType refreshes it from preferences, so
     * readers should call that instead.
     */
    private static int SETTING_TYPE = NOW_DEFAULT_SETTING_TYPE;

    public static final int SWITCH_NUM_MAX = 10;

    public static final long SWITCH_TIME_MAX = 2000L;

    /**
     * 返回非零库，说明是处于编译（开发以及测试库）状态
     */
    public static boolean isDebug() {
        // True for test, development and any unrecognised stored value, since only production
        // compares equal.
        return getSettingType() != SETTING_TYPE_COM;
    }

    /**
     * 切换库.
     */
    public static void switchNetwork() {
        // Toggles only between production and test; from development it goes to production, and
        // development is never selected here.
        if (getSettingType() == SETTING_TYPE_COM) {
            setSettingType(SETTING_TYPE_ORG);
        } else {
            setSettingType(SETTING_TYPE_COM);
        }

        // The toast and log read the type back through preferences after the write.
        ToastUtils.showToast(String.format("切换服务环境 %1$s", getTypeName()));
        LogUtils.i(TAG, getSuffix());
    }

    /**
     * 配置切换，修改域名后缀
     */
    private static void setSettingType(int type) {
        SETTING_TYPE = type;
        // Persisted so the next getSettingType call, which reads preferences, sees the new type.
        EweiDeskInfo.getmSharedPrefs().setParam(SETTING_TYPE_KEY, SETTING_TYPE);
    }

    /**
     * 获取当前库类型，未保存时写入默认值
     */
    private static int getSettingType() {
        // Before preferences exist, production is reported and nothing is stored or cached.
        if (EweiDeskInfo.getmSharedPrefs() == null) {
            return SETTING_TYPE_COM;
        }
        int nowSettingType = (Integer) EweiDeskInfo
                .getmSharedPrefs().getParam(SETTING_TYPE_KEY, -1);

        // -1 is the "not stored" marker; the default is saved so this branch runs only once.
        if (nowSettingType == -1) {
            SETTING_TYPE = NOW_DEFAULT_SETTING_TYPE;
            EweiDeskInfo.getmSharedPrefs().setParam(
                    SETTING_TYPE_KEY, SETTING_TYPE);
            return SETTING_TYPE;
        } else {
            SETTING_TYPE = nowSettingType;
            return SETTING_TYPE;
        }
    }

    /**
     * 获取编译的名字
     */
    public static String getTypeName() {
        switch (getSettingType()) {
            case SETTING_TYPE_COM:
                return "生产库";
            case SETTING_TYPE_ORG:
                return "测试库";
            case SETTING_TYPE_DEV:
                return "开发库";
            // An unknown stored value is named as unknown here but still maps to the production
            // suffix in getSuffix.
            default:
                return "未知";
        }
    }

    /**
     * 获取当前域名的后缀
     */
    public static String getSuffix() {
        switch (getSettingType()) {
            case SETTING_TYPE_COM:
                return SETTING_TYPE_COM_STR;
            case SETTING_TYPE_ORG:
                return SETTING_TYPE_ORG_STR;
            case SETTING_TYPE_DEV:
                return SETTING_TYPE_DEV_STR;
            default:
                return SETTING_TYPE_COM_STR;
        }
    }

    private static String mPushCometdUrl;

    public static String getEweiPushUrls() {
        if (TextUtils.isEmpty(mPushCometdUrl)) {
            String host = EweiDeskInfo.getmHost();
            if (host.contains("http://")) {
                mPushCometdUrl = ("ws://" + String.format("%1$s/cometd", host.replace("http://", "")));
                return mPushCometdUrl;
            } else if (host.contains("https://")) {
                mPushCometdUrl = ("wss://" + String.format("%1$s/cometd", host.replace("https://", "")));
                return mPushCometdUrl;
            }
            mPushCometdUrl = "ws://" + String.format("push.%1$s/cometd", getSuffix());
        }
        return mPushCometdUrl;
    }

    /**
     * 切换了库，要重新获取地址
     */
    public static void reSetEweiPushUrl() {
        // An empty string counts as empty to TextUtils.isEmpty, so the next getEweiPushUrls call
        // rebuilds the URL.
        mPushCometdUrl = "";
    }

    /**
     * 获取管理后台地址
     */
    public static String getEweiAdminUrls() {
        return String.format("http://admin.%1$s", getSuffix());
    }

    public static String getVeHost() {
        return String.format("http://ve.%1$s", getSuffix());
    }

    private static String mAssetUrl;

    public static String getmAssetUrl() {
        if (TextUtils.isEmpty(mAssetUrl)) {
            return getVeHost();
        }
        return mAssetUrl;
    }

    public static void setmAssetUrl(String mAssetUrl) {
        if (TextUtils.isEmpty(mAssetUrl)) {
            return;
        }
        if (!mAssetUrl.contains("http://") && !mAssetUrl.contains("https://")) {
            String host = EweiDeskInfo.getmHost();
            if (host.contains("http://")) {
                mAssetUrl = "http://" + mAssetUrl;
            } else if (host.contains("https://")) {
                mAssetUrl = "https://" + mAssetUrl;
            }
        }
        // The parameter shadows the field, hence the class-qualified assignment.
        EweiSettingConfig.mAssetUrl = mAssetUrl;
    }

    public static String getVersionName() {
        return ".1";
    }
}
