/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: the chat push channel at /cometd, the Bayeux messages over a WebSocket that the app's
 * service/WebSocketService speaks (handshake, connect, subscribe, unsubscribe, publish).
 * A /meta/connect is a heartbeat that the server holds without a reply, as a long poll; messages
 * published to a channel go to every client subscribed to it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class Bayeux extends WebSocketListener {
    private static class Client {
        final WebSocket socket;
        final Set<String> channels = ConcurrentHashMap.newKeySet();
        String clientId;

        Client(WebSocket socket) {
            this.socket = socket;
        }
    }

    private final List<Client> mClients = new CopyOnWriteArrayList<>();
    private final Map<WebSocket, Client> mBySocket = new ConcurrentHashMap<>();
    /** Every message that a client published, in order (a test or a handler may read them). */
    public final List<JsonObject> published = new CopyOnWriteArrayList<>();

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Client c = new Client(webSocket);
        mClients.add(c);
        mBySocket.put(webSocket, c);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Client c = mBySocket.get(webSocket);
        if (c == null) {
            return;
        }
        JsonElement parsed = Json.parse(text);
        JsonArray messages = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        if (parsed.isJsonObject()) {
            messages.add(parsed);
        }
        // Each message is handled whatever clientId it carries, or without one, unlike a CometD
        // server, which answers a clientId it did not hand out with an unknown-client error
        // instead of acting on the message.
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            String channel = Json.str(m, "channel");
            if (channel == null) {
                continue;
            }
            switch (channel) {
                case "/meta/handshake":
                    c.clientId = UUID.randomUUID().toString().replace("-", "");
                    reply(c, Json.obj("channel", channel, "clientId", c.clientId, "successful", true,
                            "version", "1.0", "supportedConnectionTypes", new String[]{"websocket"}, "id", Json.str(m, "id")));
                    break;
                case "/meta/connect":
                    // held: the app sends one every 25 s and after each message it gets
                    break;
                case "/meta/subscribe":
                case "/meta/unsubscribe":
                    String sub = Json.str(m, "subscription");
                    if (sub != null) {
                        if (channel.equals("/meta/subscribe")) {
                            c.channels.add(sub);
                        } else {
                            c.channels.remove(sub);
                        }
                    }
                    reply(c, Json.obj("channel", channel, "clientId", c.clientId, "subscription", sub, "successful", true));
                    break;
                case "/meta/disconnect":
                    reply(c, Json.obj("channel", channel, "clientId", c.clientId, "successful", true));
                    webSocket.close(1000, "disconnect");
                    break;
                default:
                    // The publisher gets no reply of its own here, while a CometD server answers
                    // each publish with a successful reply to the sender.
                    published.add(m);
                    publish(channel, m.get("data"));
                    break;
            }
        }
    }

    private void reply(Client c, JsonObject message) {
        JsonArray a = new JsonArray();
        a.add(message);
        c.socket.send(a.toString());
    }

    /** Sends data on the channel to every subscribed client; returns how many got it. */
    public int publish(String channel, JsonElement data) {
        int n = 0;
        for (Client c : mClients) {
            if (c.channels.contains(channel)) {
                reply(c, Json.obj("channel", channel, "data", data));
                n++;
            }
        }
        return n;
    }

    /** The channels that some client has subscribed to. */
    public List<String> subscriptions() {
        List<String> out = new ArrayList<>();
        for (Client c : mClients) {
            out.addAll(c.channels);
        }
        return out;
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        drop(webSocket);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        drop(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        drop(webSocket);
    }

    private void drop(WebSocket webSocket) {
        Client c = mBySocket.remove(webSocket);
        if (c != null) {
            mClients.remove(c);
        }
    }
}
