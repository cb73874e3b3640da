/*
 * Puts an OkHttp WebSocket behind the WebSocket interface, turning OkHttp callbacks into the
 * handler's close codes and message calls. connect checks the address and stores it with the
 * handler, options and headers. open() then builds a client from one shared base client and
 * attaches a new Connection listener. Each Connection posts its events to the main thread, where
 * they are dropped unless that Connection is still mConnection; messages are also dropped unless
 * mIsOpen is set. onConnectionClosed clears both fields and decides whether to schedule a
 * reconnect. mWsUri also works as the "reconnect allowed" flag: disconnect sets it to null.
 */
package com.talvelor.ai.widget.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * WebSocket client on top of OkHttp's WebSocket. OkHttp does the socket, handshake and framing on
 * its own threads; every event is handed to the {@link WebSocketConnectionHandler} on the main
 * thread. A connection that fails or is lost is opened again after the options' reconnect
 * interval (if not 0), and the handler is then told onClose(7, ...).
 */
public class WebSocketConnection implements WebSocket {

    // Codes for WebSocketConnectionHandler.onClose.
    private static final int CLOSE_NORMAL = 1;
    /**
     * Codes 2 and 3 are the only ones that can start a reconnect; when one is scheduled, 7
     * replaces them in onClose.
     */
    private static final int CLOSE_CANNOT_CONNECT = 2;
    private static final int CLOSE_CONNECTION_LOST = 3;
    private static final int CLOSE_PROTOCOL_ERROR = 4;
    private static final int CLOSE_SERVER_ERROR = 6;
    private static final int CLOSE_RECONNECT = 7;

    // Close codes of the WebSocket protocol (RFC 6455).
    private static final int STATUS_NORMAL = 1000;
    private static final int STATUS_GOING_AWAY = 1001;
    private static final int STATUS_PROTOCOL_ERROR = 1002;
    private static final int STATUS_UNSUPPORTED_DATA = 1003;
    /**
     * 1005 means the close frame carried no code; onClosed treats it like a normal close.
     */
    private static final int STATUS_NO_STATUS = 1005;
    private static final int STATUS_INVALID_DATA = 1007;
    private static final int STATUS_TOO_BIG = 1009;

    /**
     * Used to measure text messages in bytes for the size limit and to produce the raw bytes.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * One base client shared by all connections. newBuilder derives each connection's client from
     * it, sharing its connection pool and dispatcher.
     */
    private static OkHttpClient sBaseClient;

    /**
     * All handler callbacks and reconnects go through this main-looper handler, so mHandler is
     * only called on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private String mWsUri;
    private WebSocketConnectionHandler mHandler;
    private WebSocketOptions mOptions;
    private List<BasicNameValuePair> mHeaders;

    // The connection in use; events of older ones are dropped.
    private volatile Connection mConnection;
    /**
     * Volatile because isConnected and sendTextMessage may be called from any thread. It is set to
     * true only on the main thread, after onOpen.
     */
    private volatile boolean mIsOpen;

    private final Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped if a connect happened in the meantime (mConnection is set) or disconnect
            // cleared mWsUri.
            if (mConnection == null && mWsUri != null) {
                open();
            }
        }
    };

    @Override
    public void connect(String wsUri, WebSocketConnectionHandler handler, WebSocketOptions options,
                        List<BasicNameValuePair> headers) throws WebSocketException {
        Connection current = mConnection;
        // A connection the user closed counts as free before its close is acknowledged, so connect
        // may follow disconnect at once. The old Connection is replaced, and its late events are
        // dropped.
        if (current != null && !current.mClosedByUser) {
            throw new WebSocketException("already connected");
        }
        String lower = wsUri == null ? "" : wsUri.toLowerCase(Locale.US);
        if (!lower.startsWith("ws://") && !lower.startsWith("wss://")) {
            throw new WebSocketException("unsupported scheme for WebSockets URI: " + wsUri);
        }
        try {
            // Built only so OkHttp parses the address; it accepts ws/wss and throws
            // IllegalArgumentException for a malformed one.
            new Request.Builder().url(wsUri);
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSockets URI: " + wsUri);
        }
        // Cancels a pending reconnect from an earlier lost connection, so it cannot open a second
        // socket.
        mMainHandler.removeCallbacks(mReconnectRunnable);
        mWsUri = wsUri;
        mHandler = handler;
        // Null options mean the defaults.
        mOptions = options == null ? new WebSocketOptions() : options;
        mHeaders = headers;
        open();
    }

    @Override
    public void disconnect() {
        mMainHandler.removeCallbacks(mReconnectRunnable);
        // Cleared at once, so sendTextMessage stops sending before the close completes.
        mIsOpen = false;
        Connection connection = mConnection;
        if (connection != null) {
            // Marks the close as the user's, so onClosed or onFailure report code 1 and schedule
            // no reconnect. It also suppresses a late onOpen for a connection still opening.
            connection.mClosedByUser = true;
            // The handler gets onClose when the server has answered the close frame.
            connection.mSocket.close(STATUS_NORMAL, null);
        }
        // No reconnect after a disconnect.
        mWsUri = null;
    }

    @Override
    public boolean isConnected() {
        // Reflects main-thread state only; it can still read true for a short time after the
        // socket has dropped, until the close is posted.
        return mIsOpen;
    }

    @Override
    public void sendTextMessage(String payload) {
        Connection connection = mConnection;
        // Messages are dropped silently before onOpen, after close, and when null. OkHttp queues
        // the frame and writes it on its own thread.
        if (mIsOpen && connection != null && payload != null) {
            connection.mSocket.send(payload);
        }
    }

    private void open() {
        Request.Builder builder = new Request.Builder().url(mWsUri);
        // Headers with a null name or value are skipped. builder.header replaces an earlier value
        // with the same name, so the last duplicate wins.
        if (mHeaders != null) {
            for (BasicNameValuePair header : mHeaders) {
                if (header == null || header.getName() == null || header.getValue() == null) {
                    continue;
                }
                try {
                    builder.header(header.getName(), header.getValue());
                } catch (IllegalArgumentException e) {
                    // OkHttp refuses characters that HTTP headers cannot carry; such a header is
                    // left out.
                }
            }
        }
        // Connect timeout and TCP_NODELAY are read from the options at every open, reconnects
        // included. The read timeout of 0 comes from the base client.
        OkHttpClient client = getBaseClient().newBuilder()
                .connectTimeout(mOptions.getSocketConnectTimeout(), TimeUnit.MILLISECONDS)
                .socketFactory(new TcpNoDelaySocketFactory(mOptions.getTcpNoDelay()))
                .build();
        Connection connection = new Connection();
        // mConnection is set before newWebSocket, so early callbacks already see this Connection
        // as current. mSocket is only assigned after, which is why onOpen also sets it.
        mConnection = connection;
        connection.mSocket = client.newWebSocket(builder.build(), connection);
    }

    /**
     * Synchronized lazy creation, so concurrent first opens build only one base client.
     */
    private static synchronized OkHttpClient getBaseClient() {
        if (sBaseClient == null) {
            // A read timeout of 0 turns it off, so a quiet connection is not dropped for lack of
            // incoming data.
            sBaseClient = new OkHttpClient.Builder()
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sBaseClient;
    }

    /**
     * Runs on the main thread when the connection has ended.
     */
    private void onConnectionClosed(Connection connection, int code, String reason) {
        // Ignores the close of a connection already replaced by a newer connect.
        if (mConnection != connection) {
            return;
        }
        mConnection = null;
        mIsOpen = false;
        boolean reconnecting = false;
        // A reconnect needs an unwanted failure (could not connect, or lost), an interval above 0
        // and no disconnect since. Example: with interval 5000, a dropped network gives onClose(7,
        // reason), and open() runs again 5 s later.
        if (!connection.mClosedByUser && (code == CLOSE_CANNOT_CONNECT || code == CLOSE_CONNECTION_LOST)
                && mOptions.getReconnectInterval() > 0 && mWsUri != null) {
            mMainHandler.postDelayed(mReconnectRunnable, mOptions.getReconnectInterval());
            reconnecting = true;
        }
        if (mHandler != null) {
            // The handler gets 7 instead of 2 or 3 when a reconnect is queued.
            mHandler.onClose(reconnecting ? CLOSE_RECONNECT : code, reason);
        }
    }

    /**
     * One OkHttp WebSocket and its events. A new connect after a disconnect replaces it at once;
     * the close of the old one is then not reported.
     */
    private class Connection extends WebSocketListener {
        // Set by open(), and again here on open: open() may run on another thread than the main one.
        volatile okhttp3.WebSocket mSocket;
        volatile boolean mClosedByUser;
        // Set when this side fails the connection, e.g. for a too large message.
        volatile int mFailCode;
        /**
         * Tells a failure before the handshake (code 2) from one after it (code 3).
         */
        volatile boolean mOpened;

        @Override
        public void onOpen(okhttp3.WebSocket webSocket, Response response) {
            mSocket = webSocket;
            mOpened = true;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Skipped if a newer connect replaced this one, or disconnect ran before this
                    // post.
                    if (mConnection != Connection.this || mClosedByUser) {
                        return;
                    }
                    mIsOpen = true;
                    if (mHandler != null) {
                        mHandler.onOpen();
                    }
                }
            });
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, final String text) {
            // Size is counted in UTF-8 bytes, not chars: 100 three-byte characters count as 300.
            final byte[] raw = text.getBytes(UTF_8);
            // Checked on OkHttp's thread before posting, so an oversized message never reaches the
            // handler.
            if (isTooBig(webSocket, raw.length)) {
                return;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posts run in order on the main looper, so onOpen's post runs before any
                    // message from the same connection. Messages after close are dropped.
                    if (mConnection != Connection.this || !mIsOpen || mHandler == null) {
                        return;
                    }
                    if (mOptions.getReceiveTextMessagesRaw()) {
                        mHandler.onRawTextMessage(raw);
                    } else {
                        mHandler.onTextMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
            if (isTooBig(webSocket, bytes.size())) {
                return;
            }
            final byte[] payload = bytes.toByteArray();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConnection != Connection.this || !mIsOpen || mHandler == null) {
                        return;
                    }
                    mHandler.onBinaryMessage(payload);
                }
            });
        }

        @Override
        public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
            // Answers the server's close frame; onClosed follows.
            webSocket.close(STATUS_NORMAL, null);
        }

        @Override
        public void onClosed(okhttp3.WebSocket webSocket, final int code, final String reason) {
            final int closeCode;
            // Priority order: user close and normal codes first, then this side's own failure,
            // then the server's code. For example, server code 1001 maps to 3 and can reconnect,
            // 1002 maps to 4, and 1011 maps to 6.
            if (mClosedByUser || code == STATUS_NORMAL || code == STATUS_NO_STATUS) {
                closeCode = CLOSE_NORMAL;
            } else if (mFailCode != 0) {
                closeCode = mFailCode;
            } else if (code == STATUS_GOING_AWAY) {
                closeCode = CLOSE_CONNECTION_LOST;
            } else if (code == STATUS_PROTOCOL_ERROR || code == STATUS_UNSUPPORTED_DATA
                    || code == STATUS_INVALID_DATA || code == STATUS_TOO_BIG) {
                closeCode = CLOSE_PROTOCOL_ERROR;
            } else {
                closeCode = CLOSE_SERVER_ERROR;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onConnectionClosed(Connection.this, closeCode, reason);
                }
            });
        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, final Throwable t, Response response) {
            final int closeCode;
            if (mClosedByUser) {
                closeCode = CLOSE_NORMAL;
            } else if (mFailCode != 0) {
                closeCode = mFailCode;
            } else {
                // Failure before onOpen means the handshake never completed; after it, the
                // connection was lost. Both can lead to a reconnect.
                closeCode = mOpened ? CLOSE_CONNECTION_LOST : CLOSE_CANNOT_CONNECT;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The reason is the exception's toString, its class name plus message.
                    onConnectionClosed(Connection.this, closeCode, String.valueOf(t));
                }
            });
        }

        /**
         * Runs on OkHttp's reader thread. Closing with 1009 and setting mFailCode makes the later
         * onClosed or onFailure report 4, which schedules no reconnect.
         */
        private boolean isTooBig(okhttp3.WebSocket webSocket, int size) {
            if (size <= mOptions.getMaxMessagePayloadSize()) {
                return false;
            }
            mFailCode = CLOSE_PROTOCOL_ERROR;
            webSocket.close(STATUS_TOO_BIG, "message too big");
            return true;
        }
    }

    /**
     * Makes plain sockets with TCP_NODELAY set as the options say.
     */
    private static class TcpNoDelaySocketFactory extends SocketFactory {
        /**
         * Plain-socket factory; for wss OkHttp layers TLS over the socket made here.
         */
        private final SocketFactory mDelegate = SocketFactory.getDefault();
        private final boolean mTcpNoDelay;

        TcpNoDelaySocketFactory(boolean tcpNoDelay) {
            this.mTcpNoDelay = tcpNoDelay;
        }

        /**
         * Applied to every socket, whichever overload OkHttp calls.
         */
        private Socket configure(Socket socket) throws IOException {
            socket.setTcpNoDelay(mTcpNoDelay);
            return socket;
        }

        @Override
        public Socket createSocket() throws IOException {
            // The no-argument form returns an unconnected socket that the caller connects itself.
            return configure(mDelegate.createSocket());
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return configure(mDelegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return configure(mDelegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return configure(mDelegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                throws IOException {
            return configure(mDelegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
