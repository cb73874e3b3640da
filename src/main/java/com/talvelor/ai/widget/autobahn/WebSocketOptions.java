/*
 * Settings that WebSocketConnection reads at every open and on every received message. Setters
 * ignore out-of-range values and keep the old one. The frame limit is kept no larger than the
 * message limit.
 */
package com.talvelor.ai.widget.autobahn;

/**
 * Settings of a WebSocket connection.
 */
public class WebSocketOptions {

    /**
     * 128 × 1024 = 131 072 bytes for both limits.
     */
    private int mMaxFramePayloadSize = 128 * 1024;
    private int mMaxMessagePayloadSize = 128 * 1024;
    private boolean mReceiveTextMessagesRaw = false;
    private boolean mTcpNoDelay = true;
    /**
     * Milliseconds; OkHttp takes 0 as no connect timeout.
     */
    private int mSocketConnectTimeout = 6000;
    /**
     * 0 means no automatic reconnect.
     */
    private int mReconnectInterval = 0;

    /**
     * Largest frame accepted, in bytes. Frames are joined into messages before they reach the
     * client, so only the message limit is checked.
     */
    public void setMaxFramePayloadSize(int size) {
        // Sizes of 0 or less are ignored. A frame limit above the message limit raises both: frame
        // 256 KiB with message 128 KiB gives 256 KiB each.
        if (size > 0) {
            mMaxFramePayloadSize = size;
            if (mMaxMessagePayloadSize < size) {
                mMaxMessagePayloadSize = size;
            }
        }
    }

    /**
     * Largest message accepted, in bytes; a larger one fails the connection.
     */
    public void setMaxMessagePayloadSize(int size) {
        if (size > 0) {
            mMaxMessagePayloadSize = size;
            // Lowering the message limit below the frame limit lowers both: message 64 KiB makes
            // the frame limit 64 KiB too.
            if (mMaxFramePayloadSize > size) {
                mMaxFramePayloadSize = size;
            }
        }
    }

    /**
     * Whether text messages are handed over as raw UTF-8 bytes (onRawTextMessage) instead of
     * strings (onTextMessage).
     */
    public void setReceiveTextMessagesRaw(boolean enabled) {
        mReceiveTextMessagesRaw = enabled;
    }

    public void setTcpNoDelay(boolean enabled) {
        mTcpNoDelay = enabled;
    }

    /**
     * Time allowed for the connection to be made, in milliseconds.
     */
    public void setSocketConnectTimeout(int timeoutMs) {
        // Negative values are ignored; 0 passed to OkHttp means no connect timeout.
        if (timeoutMs >= 0) {
            mSocketConnectTimeout = timeoutMs;
        }
    }

    /**
     * Text frames are decoded by the underlying OkHttp WebSocket, which replaces invalid UTF-8
     * with U+FFFD instead of failing; the setting has no effect.
     */
    public void setValidateIncomingUtf8(boolean enabled) {
    }

    /**
     * Client frames are always masked, as the protocol requires of clients; the setting has no
     * effect.
     */
    public void setMaskClientFrames(boolean enabled) {
    }

    /**
     * Time before an automatic reconnect after a failed or lost connection, in milliseconds; 0
     * means no automatic reconnect.
     */
    public void setReconnectInterval(int intervalMs) {
        // Negative values are ignored and the previous interval is kept.
        if (intervalMs >= 0) {
            mReconnectInterval = intervalMs;
        }
    }

    /**
     * Package-private getters read by WebSocketConnection.
     */
    int getMaxMessagePayloadSize() {
        return mMaxMessagePayloadSize;
    }

    boolean getReceiveTextMessagesRaw() {
        return mReceiveTextMessagesRaw;
    }

    boolean getTcpNoDelay() {
        return mTcpNoDelay;
    }

    int getSocketConnectTimeout() {
        return mSocketConnectTimeout;
    }

    int getReconnectInterval() {
        return mReconnectInterval;
    }
}
