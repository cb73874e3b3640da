/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), written for this project: a pushed
 * message as PushMessageReceiver reads it from the broadcast's extras "content", "topic" and
 * "alias" (see PushMessageReceiver).
 */
package com.xiaomi.mipush.sdk;

/**
 * Holds just content, topic and alias; the SDK's message also holds id, title, description and
 * extras.
 */
public class MiPushMessage {

    private final String mContent;
    private final String mTopic;
    private final String mAlias;

    public MiPushMessage(String content, String topic, String alias) {
        mContent = content;
        mTopic = topic;
        mAlias = alias;
    }

    public String getContent() {
        return mContent;
    }

    public String getTopic() {
        return mTopic;
    }

    public String getAlias() {
        return mAlias;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + mContent + ", topic=" + mTopic + ", alias=" + mAlias + "}";
    }
}
