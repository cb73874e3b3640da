/*
 * Builds and posts the app's push notifications and keeps a process-wide count of posted chat
 * notifications per ID. A caller wraps a Context in an instance and calls showNotification for
 * tickets or showChatNotification for chats. Each one puts the MultiPush into a broadcast
 * PendingIntent for its receiver. It then uses a channel from Android O upward or the compat
 * builder below it, and sets vibration and sound from the ringer mode and the push type. The
 * static nftIdList is shared by all instances: addNftId counts posts per ID, getNftNum reads a
 * count, and clearNftIdList cancels every counted notification and empties the map.
 */
package com.talvelor.ai.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.talvelor.ai.R;
import com.talvelor.ai.entity.MultiPush;
import com.talvelor.ai.utility.OemUtils;
import com.talvelor.ai.utility.Utils;

import java.util.Hashtable;
import java.util.Map;

/**
 * Extends ContextWrapper so that getSystemService and getApplicationContext resolve against the
 * Context passed to the constructor.
 */
public class NotificationUtils extends ContextWrapper {

    // Notification ID Global
    private static Hashtable<String, Integer> nftIdList = new Hashtable<>();

    /**
     * Filled on first use by getManager; posting, channel registration and cancelling all go
     * through this one cached service.
     */
    private NotificationManager manager;

    public NotificationUtils(Context base) {
        super(base);
    }

    /**
     * The channel ID is Utils.getMD5Name(type), the same derivation the show methods pass to
     * getChannelNotification, so each notification lands on the channel registered for its push
     * type. The raw type is the name users see in system settings, and IMPORTANCE_HIGH lets the
     * channel make sound and appear as a heads-up notification.
     */
    @TargetApi(android.os.Build.VERSION_CODES.O)
    public NotificationChannel createNotificationChannel(String type) {
        // 通知渠道的id
        String id = Utils.getMD5Name(type);
        // 用户可以看到的通知渠道的名字.
        String name = type;
        // 高优先级
        int importance = NotificationManager.IMPORTANCE_HIGH;

        return new NotificationChannel(id, name, importance);
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * On Android O and later the channel ID must already be registered with the
     * NotificationManager; both show methods register it just before calling this.
     */
    @TargetApi(android.os.Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content, String channelId) {
        return new Notification.Builder(getApplicationContext(), channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("消息通知")
                .setSmallIcon(OemUtils.getLauncher(getApplicationContext()))
                .setAutoCancel(true);
    }

    /**
     * Used below Android O, where channels do not exist, so vibration and sound are set on this
     * builder instead of on a channel.
     */
    public NotificationCompat.Builder getNotificationFor25(String title, String content) {
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("消息通知")
                .setSmallIcon(OemUtils.getLauncher(getApplicationContext()))
                .setAutoCancel(true);
    }

    public void showNotification(String title, String content, MultiPush push) {
        PendingIntent pendingIntent;
        Notification notification;
        // The MultiPush goes in as a Serializable extra under the key that TicketPushReceiver
        // reads back.
        Intent intent = new Intent(getApplicationContext(), TicketPushReceiver.class);
        intent.putExtra("chat_info_notification", push);
        // The request code is the showNumber, so each ticket notification keeps its own
        // PendingIntent and extras; posts with the same showNumber replace each other.
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), push.showNumber, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // From Android O the channel is registered before every post. The platform keeps the sound
        // and vibration of a channel that already exists with the same ID, so the settings chosen
        // on the first post for a type are the ones that stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createNotificationChannel(push.type);
            channel = setNtfVibrateAndSound(getApplicationContext(), channel, push.vibrateOn, push.soundOn, push.type);
            getManager().createNotificationChannel(channel);

            Notification.Builder builder = getChannelNotification(title, content, Utils.getMD5Name(push.type));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = getNotificationFor25(title, content);
            setNtfVibrateAndSound(getApplicationContext(), builder, push.vibrateOn, push.soundOn, push.type);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        // Assigning replaces any flags the builder set and leaves only FLAG_AUTO_CANCEL; when is
        // stamped with the current time in milliseconds.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();

        // Posting again with the same showNumber replaces the earlier notification instead of
        // adding a new one.
        getManager().notify(push.showNumber, notification);

    }

    /**
     * notifyId is the chat target ID, the same value PushMessageDao counts with addNftId, which
     * lets clearNftIdList cancel these notifications by parsing the map keys back to ints.
     */
    public void showChatNotification(String title, String content, int notifyId, MultiPush push) {
        PendingIntent pendingIntent;
        Notification notification;
        Intent intent = new Intent(getApplicationContext(), ChatPushReceiver.class);
        intent.putExtra("chat_info_notification", push);
        // Same per-notification PendingIntent rule as showNotification, keyed by notifyId, but for
        // the chat receiver; chat and ticket intents target different receivers, so they do not
        // overwrite each other.
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createNotificationChannel(push.type);
            channel = setNtfVibrateAndSound(getApplicationContext(), channel, push.vibrateOn, push.soundOn, push.type);
            getManager().createNotificationChannel(channel);

            Notification.Builder builder = getChannelNotification(title, content, Utils.getMD5Name(push.type));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = getNotificationFor25(title, content);
            setNtfVibrateAndSound(getApplicationContext(), builder, push.vibrateOn, push.soundOn, push.type);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();

        getManager().notify(notifyId, notification);
    }

    /**
     * Sets up the channel from the current ringer mode. Silent mode leaves the channel as
     * constructed. Vibrate mode turns on vibration only when vibrateOn is set. Normal mode
     * switches vibration on or off and picks a sound: the ticket raw resource for the four ticket
     * receive and assign types, the chat resource for chat_new_notice and chat_message, and the
     * system default for any other or empty type. soundOn false clears the sound. Example:
     * chat_message in normal mode with both flags true gives vibration plus the chat sound.
     */
    @TargetApi(26)
    private NotificationChannel setNtfVibrateAndSound(Context context, NotificationChannel channel, boolean vibrateOn, boolean soundOn, String type) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as silent mode, so the channel is left unchanged.
        int ringerMode = audio == null ? AudioManager.RINGER_MODE_SILENT : audio.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                // 静音
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                // 只有震动的情况
                if (vibrateOn) {
                    channel.enableVibration(true);
                    // Pattern in milliseconds: start at once (0), vibrate for 300, then pause for
                    // 500.
                    channel.setVibrationPattern(new long[]{0, 300, 500});       //震动模式
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                // 有声音
                if (vibrateOn) {
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{0, 300, 500});
                } else {
                    channel.enableVibration(false);
                }
                if (soundOn) {
                    AudioAttributes.Builder build = new AudioAttributes.Builder();
                    // Tags the sound as notification-stream audio, so its volume follows the
                    // notification stream.
                    build.setLegacyStreamType(AudioManager.STREAM_NOTIFICATION);
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "ticket_receive_to_engineer":
                            case "ticket_receive_to_service_desk":
                            case "ticket_assign_to_engineer":
                            case "ticket_assign_to_service_desk":
                                // The URI is built from the package name and the integer resource
                                // ID, the android.resource form the platform resolves to the raw
                                // file.
                                channel.setSound(Uri.parse("android.resource://com.talvelor.ai/" + R.raw.aicc_notify_ticket), build.build());
                                break;
                            case "chat_new_notice":
                            case "chat_message":
                                channel.setSound(Uri.parse("android.resource://com.talvelor.ai/" + R.raw.aicc_chat_notify), build.build());
                                break;
                            default:
                                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, build.build());
                                break;
                        }
                    } else {
                        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, build.build());
                    }
                } else {
                    channel.setSound(null, null);
                }
                break;
        }
        return channel;
    }

    /**
     * Below Android O the same choices are applied to the compat builder. In normal mode with
     * soundOn false no sound is set, and the default-sound cases use setDefaults(DEFAULT_SOUND)
     * instead of a URI.
     */
    private void setNtfVibrateAndSound(Context context, NotificationCompat.Builder builder, boolean vibrateOn, boolean soundOn, String type) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audio == null ? AudioManager.RINGER_MODE_SILENT : audio.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                // 静音
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                // 只有震动的情况
                if (vibrateOn) {
                    builder.setVibrate(new long[]{0, 300, 500});                // 震动模式
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                // 有声音
                if (vibrateOn) {
                    builder.setVibrate(new long[]{0, 300, 500});
                } else {
                    // Clears any pattern, so normal mode without vibrateOn does not vibrate.
                    builder.setVibrate(null);
                }
                if (soundOn) {
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "ticket_receive_to_engineer":
                            case "ticket_receive_to_service_desk":
                            case "ticket_assign_to_engineer":
                            case "ticket_assign_to_service_desk":
                                builder.setSound(Uri.parse("android.resource://com.talvelor.ai/" + R.raw.aicc_notify_ticket));
                                break;
                            case "chat_new_notice":
                            case "chat_message":
                                builder.setSound(Uri.parse("android.resource://com.talvelor.ai/" + R.raw.aicc_chat_notify));
                                break;
                            default:
                                // setDefaults replaces the whole defaults mask with DEFAULT_SOUND
                                // only.
                                builder.setDefaults(Notification.DEFAULT_SOUND);
                                break;
                        }
                    } else {
                        builder.setDefaults(Notification.DEFAULT_SOUND);
                    }
                }
                break;
        }
    }

    // Notification ID
    public static void addNftId(int taskId) {
        // Counts posts per ID in the shared nftIdList, keyed by the decimal string of taskId. The
        // first call stores 1 and each later call stores the old count plus one, so three chat
        // pushes for target 42 leave "42" mapped to 3. The map is created again if it is null.
        String tid = String.valueOf(taskId);
        if (nftIdList == null) {
            nftIdList = new Hashtable<>();
        }
        if (nftIdList.containsKey(tid)) {
            int num = nftIdList.get(tid);
            nftIdList.remove(tid);
            nftIdList.put(tid, num + 1);
        } else {
            nftIdList.put(tid, 1);
        }
    }

    /**
     * Returns the stored count for taskId, or 0 when the ID was never added or has been removed or
     * cleared.
     */
    public static int getNftNum(int taskId) {
        if (nftIdList == null) {
            nftIdList = new Hashtable<>();
        }
        if (nftIdList.containsKey(String.valueOf(taskId))) {
            return nftIdList.get(String.valueOf(taskId));
        }
        return 0;
    }

    /**
     * Drops the counter for taskId without cancelling its notification; an absent ID changes
     * nothing.
     */
    public static void removeNftId(int taskId) {
        if (nftIdList.containsKey(String.valueOf(taskId))) {
            nftIdList.remove(String.valueOf(taskId));
        }
    }

    /**
     * Cancels the notification for each key in nftIdList by parsing the key back to the int notify
     * ID it was posted with, then empties the map. An instance is created only when there is at
     * least one entry, so an empty map touches no system service.
     */
    public static void clearNftIdList(Context context) {
        NotificationUtils tempUtils = null;
        for (Map.Entry<String, Integer> entry : nftIdList.entrySet()) {
            if (tempUtils == null) {
                tempUtils = new NotificationUtils(context);
            }
            tempUtils.getManager().cancel(Integer.parseInt(entry.getKey()));
        }
        nftIdList.clear();
    }

}
