/*
 * Gives one-shot alert feedback: a raw sound whose player frees itself after playing, and a timed
 * vibration pattern. Both return quietly on a missing context or input. Any failure from the
 * platform is logged rather than thrown.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * 消息提醒：提示音和震动
 */
public class NotificationConfigUtils {

    private static final String TAG = NotificationConfigUtils.class.getSimpleName();

    /**
     * Plays a raw sound once and releases the player when it ends. An id that names no sound (-1
     * when the event has none) plays nothing.
     */
    public static void startMedia(Context context, int resId) {
        if (context == null || resId <= 0) {
            return;
        }
        try {
            // The application context keeps the player from holding a short-lived activity while
            // the sound plays.
            MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), resId);
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Nothing else keeps a reference to the player, so this listener is the only
                    // place it is freed.
                    mp.release();
                }
            });
            player.start();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 按节奏震动，pattern为 {等待, 震动, 等待, 震动...} 毫秒；isRepeat为true时循环震动
     */
    public static void vibrate(Context context, long[] pattern, boolean isRepeat) {
        if (context == null || pattern == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            // A repeat index of 0 loops the whole pattern from its start until cancelled, and -1
            // plays it once.
            vibrator.vibrate(pattern, isRepeat ? 0 : -1);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }
}
