/*
 * Keeps at most one overlay view in the static mSmallWindow, which is the only state. Create adds
 * a transparent 1×1 view at the top-left corner and records it only if addView succeeded. Remove
 * takes the view off and clears the field even when removal fails. isWindowShowing reports whether
 * a view is recorded, not whether the system still displays it.
 */
package com.talvelor.ai.push.guard;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talvelor.ai.R;
import com.talvelor.ai.utility.LogUtils;

/**
 * 保活悬浮窗
 * The guard services keep a one-pixel, untouchable overlay window while push is on, so the process
 * counts as visible to the system. The window needs the "display over other apps" grant; without it
 * nothing is shown. Call on the main thread.
 */
public class MyWindowManager {

    private static final String TAG = MyWindowManager.class.getSimpleName();

    /**
     * Non-null means a view was added and has not yet been removed through removeSmallWindow.
     */
    private static View mSmallWindow;

    /**
     * 悬浮窗是否显示
     */
    public static boolean isWindowShowing() {
        return mSmallWindow != null;
    }

    /**
     * 创建悬浮窗
     */
    public static void createSmallWindow(Context context) {
        // Repeated calls keep the single existing window.
        if (mSmallWindow != null) {
            return;
        }
        // From API 23 the overlay grant is checked here; older versions have no runtime check, so
        // a refused window surfaces as the exception caught below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guard_window, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 apps must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is used only below that.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSPARENT;
        // The window takes no focus and no touches, so all input goes to whatever lies beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        try {
            windowManager.addView(view, params);
            mSmallWindow = view;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 移除悬浮窗
     */
    public static void removeSmallWindow(Context context) {
        if (mSmallWindow == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            if (windowManager != null) {
                windowManager.removeView(mSmallWindow);
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, e.toString());
        }
        // Cleared even if removeView threw, so a stale view is not kept and create can add a new
        // one.
        mSmallWindow = null;
    }
}
