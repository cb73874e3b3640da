/*
 * Checked exception that WebSocketConnection.connect throws for a bad address or a connection
 * already in use.
 */
package com.talvelor.ai.widget.autobahn;

/**
 * Thrown when a WebSocket connection cannot be started.
 */
public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}
