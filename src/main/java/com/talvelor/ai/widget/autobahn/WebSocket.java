/*
 * Contract for a WebSocket client: connect with an address, a handler, options and headers, send
 * text, check the state, and disconnect.
 */
package com.talvelor.ai.widget.autobahn;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

/**
 * A WebSocket client connection. Its events reach the {@link WebSocketConnectionHandler} given
 * to connect, on the main thread.
 */
public interface WebSocket {

    /**
     * Opens the connection.
     *
     * @param wsUri   a ws:// or wss:// address
     * @param handler gets the connection's events
     * @param options connection settings
     * @param headers extra HTTP headers for the opening handshake, may be null
     * @throws WebSocketException if the address is not a WebSocket address, or the connection
     *                            is already open or opening
     */
    void connect(String wsUri, WebSocketConnectionHandler handler, WebSocketOptions options,
                 List<BasicNameValuePair> headers) throws WebSocketException;

    /**
     * Closes the connection normally; the handler then gets onClose.
     */
    void disconnect();

    /**
     * True from the handler's onOpen until the connection closes or disconnect is called.
     */
    boolean isConnected();

    /**
     * Sends payload as one text message. WebSocketConnection drops it silently when not open or
     * when payload is null.
     */
    void sendTextMessage(String payload);
}
