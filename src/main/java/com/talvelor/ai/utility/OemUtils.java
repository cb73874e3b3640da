/*
 * Supplies drawable ids for the app icon and the splash logo; both resolve to the same launcher
 * mipmap and ignore their argument.
 */
package com.talvelor.ai.utility;

import android.app.Activity;
import android.content.Context;

import com.talvelor.ai.R;

/**
 * 定制版本（OEM）相关的图标资源
 */
public class OemUtils {

    /**
     * 通知栏等处使用的应用图标
     */
    public static int getLauncher(Context context) {
        return R.mipmap.ic_launcher;
    }

    /**
     * 启动页和关于页的Logo；企业开启OEM后，其Logo在此图之上加载
     */
    public static int getSplashLogo(Activity activity) {
        return R.mipmap.ic_launcher;
    }
}
