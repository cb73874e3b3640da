/*
 * Stand-in for the JPush SDK (cn.jpush.android), written for this project: a notification as
 * JPushMessageReceiver reads it from a cn.jpush.android.intent.NOTIFICATION_RECEIVED broadcast.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    /** Extra cn.jpush.android.NOTIFICATION_ID (int). */
    public int notificationId;
    /** Extra cn.jpush.android.ALERT: the notification text. */
    public String notificationContent;
    /** Extra cn.jpush.android.EXTRA: the extra fields as a JSON text. */
    public String notificationExtras;

    public NotificationMessage(int notificationId, String notificationContent, String notificationExtras) {
        this.notificationId = notificationId;
        this.notificationContent = notificationContent;
        this.notificationExtras = notificationExtras;
    }
}
