/*
 * Shows short toast messages through a single shared Toast built from the application context, but
 * only while the app is in the foreground and the text is non-empty. Each showToast call puts the
 * text on the shared Toast and posts a message to a main-thread handler. The handler shows it only
 * if more than two seconds have passed since the last one it showed, and drops it otherwise.
 */
package com.talvelor.ai.utility;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvelor.ai.application.EweiDeskInfo;

public class ToastUtils {
    private static final int MAX_MESSAGE_TIME = 2 * 1000;
    private static Toast toast = null;
    private static long lastTime = 0;

    private static final Handler MSG_HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                long currentTime = System.currentTimeMillis();
                //距离上次显示大于2s 则显示，否则不显示
                if (currentTime - lastTime > MAX_MESSAGE_TIME) {
                    lastTime = currentTime;
                    toast.show();
                }
            }
        }
    };

    public static void initToast() {
        // The Toast is created lazily and only once the application object exists, so callers
        // never need to set it up beforehand.
        if (toast == null && EweiDeskInfo.getDeskApplication() != null) {
            toast = Toast.makeText(EweiDeskInfo.getDeskApplication(), "", Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(String msg) {
        initToast();
        if (toast != null && EweiDeskInfo.getDeskApplication()
                != null && Utils.isForeground(EweiDeskInfo.getDeskApplication()) &&
                !TextUtils.isEmpty(msg)) {
            toast.setText(msg);
            MSG_HANDLER.sendEmptyMessage(0);
        }
    }

    public static void showToast(int resid) {
        initToast();
        if (toast != null && EweiDeskInfo.getDeskApplication()
                != null && Utils.isForeground(EweiDeskInfo.getDeskApplication())) {
            // The resource id is resolved through the application context; an empty resolved
            // string is ignored, as in the String overload.
            String msg = EweiDeskInfo.getDeskApplication().getString(resid);
            if (!TextUtils.isEmpty(msg)) {
                toast.setText(msg);
                MSG_HANDLER.sendEmptyMessage(0);
            }
        }
    }
}
