/*
 * Event sink for WebSocketConnection. It gets onOpen once per finished handshake, message calls
 * only while open, and onClose once per connection that is still current when it ends.
 */
package com.talvelor.ai.widget.autobahn;

/**
 * Receives the events of a WebSocket connection, all on the main thread. Each method does
 * nothing here; override the ones needed.
 */
public class WebSocketConnectionHandler {

    /**
     * The opening handshake is done; messages can be sent.
     */
    public void onOpen() {
    }

    /**
     * The connection is closed or could not be made.
     *
     * @param code   1 closed normally, 2 could not connect, 3 connection lost, 4 protocol
     *               error, 5 internal error, 6 the server closed it with an error, 7 lost and
     *               a reconnect is scheduled
     * @param reason a description, may be null
     */
    public void onClose(int code, String reason) {
    }

    /**
     * A text message, when the options do not ask for raw text.
     */
    public void onTextMessage(String payload) {
    }

    /**
     * A text message as UTF-8 bytes, when the options ask for raw text.
     */
    public void onRawTextMessage(byte[] payload) {
    }

    /**
     * A binary message, copied into a new array no larger than the options' message limit.
     */
    public void onBinaryMessage(byte[] payload) {
    }
}
