/*
 * Routes every log call through one printer that turns a null tag or message into text and splits
 * long text into fixed-size pieces before handing it to Logcat. The four level methods differ only
 * in the priority they pass. Output failures are swallowed, so logging never interrupts the
 * caller.
 */
package com.talvelor.ai.utility;

import android.util.Log;

/**
 * 日志工具类，统一输出应用日志
 */
public class LogUtils {

    /**
     * Logcat cuts a single line at about 4000 characters, so longer messages (whole JSON replies)
     * are written in pieces of this size.
     */
    private static final int MAX_LOG_LENGTH = 3000;

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    /**
     * A null tag or message is printed as "null" instead of making Log throw.
     */
    private static void print(int priority, String tag, String msg) {
        String logTag = tag == null ? "null" : tag;
        String logMsg = msg == null ? "null" : msg;
        try {
            if (logMsg.length() <= MAX_LOG_LENGTH) {
                Log.println(priority, logTag, logMsg);
                return;
            }
            // Example: a 7000-character message prints as pieces 0–3000, 3000–6000 and 6000–7000,
            // each with the same priority and tag.
            for (int start = 0; start < logMsg.length(); start += MAX_LOG_LENGTH) {
                int end = Math.min(logMsg.length(), start + MAX_LOG_LENGTH);
                Log.println(priority, logTag, logMsg.substring(start, end));
            }
        } catch (Exception e) {
            // 日志输出失败不影响业务
        }
    }
}
