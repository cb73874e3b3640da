/*
 * Stand-in for the JPush SDK (cn.jpush.android), written for this project: a custom (pass-through)
 * message as JPushMessageReceiver reads it from a cn.jpush.android.intent.MESSAGE_RECEIVED
 * broadcast.
 */
package cn.jpush.android.api;

/**
 * Carries only the message and extra fields; the SDK's class also has fields such as title and
 * contentType.
 */
public class CustomMessage {

    /** Extra cn.jpush.android.MESSAGE: the message text. */
    public String message;
    /** Extra cn.jpush.android.EXTRA: the extra fields as a JSON text. */
    public String extra;

    public CustomMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }
}
