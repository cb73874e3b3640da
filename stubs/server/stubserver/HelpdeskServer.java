/*
 * The replacement of the helpdesk server that the app talks to (stubs/server), written for this
 * project's tests and start command from what the app sends and reads. Plain Java on served packages:
 * okhttp's mockwebserver as the HTTP/WebSocket server (its dispatcher hands each request to Router,
 * which computes the reply from the data in Store), Gson for JSON. Data in memory; it starts with one
 * company and one engineer account whose e-mail and password come from its settings.
 *
 * Settings (Java system properties, else stubs/server/server.properties, else the defaults below):
 *   helpdesk.server.port      port of the company host (0: any free port)
 *   helpdesk.server.email     the engineer's login e-mail
 *   helpdesk.server.password  the engineer's password
 *   helpdesk.server.company   the company's name
 * Run alone: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.HelpdeskServer -Dexec.classpathScope=test
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HelpdeskServer {
    public final Store store = new Store();
    public final Router router = new Router(this);
    public final Bayeux bayeux = new Bayeux();
    public final Properties settings = new Properties();
    private final List<MockWebServer> mServers = new ArrayList<>();
    private final List<Api> mApis = new ArrayList<>();

    public HelpdeskServer() {
        settings.setProperty("helpdesk.server.port", "8080");
        settings.setProperty("helpdesk.server.email", "engineer@example.com");
        settings.setProperty("helpdesk.server.password", "secret123");
        settings.setProperty("helpdesk.server.company", "Example Support");
        try (InputStream in = new FileInputStream(System.getProperty("helpdesk.server.settings", "stubs/server/server.properties"))) {
            settings.load(in);
        } catch (IOException e) {
            // no settings file: the defaults stand
        }
        for (String key : settings.stringPropertyNames()) {
            if (System.getProperty(key) != null) {
                settings.setProperty(key, System.getProperty(key));
            }
        }
        Seed.company(this);
        mApis.add(new AccountApi(this));
        mApis.add(new TicketApi(this));
        mApis.add(new KnowledgeApi(this));
        mApis.add(new ChatApi(this));
        mApis.add(new ClientApi(this));
        mApis.add(new EngineerApi(this));
        mApis.add(new SettingsApi(this));
        for (Api api : mApis) {
            api.register(router);
        }
    }

    public String setting(String key) {
        return settings.getProperty(key);
    }

    private final Dispatcher mDispatcher = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getPath() != null && request.getPath().startsWith("/cometd")
                    && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return new MockResponse().withWebSocketUpgrade(bayeux);
            }
            return router.dispatch(new Req(request));
        }
    };

    /** Starts serving plain http on 127.0.0.1 at the port (0: any free one); returns the port. */
    public int start(int port) throws IOException {
        MockWebServer web = new MockWebServer();
        web.setDispatcher(mDispatcher);
        web.start(InetAddress.getByName("127.0.0.1"), port);
        mServers.add(web);
        return web.getPort();
    }

    /** The base address of the first host started, e.g. http://127.0.0.1:8080 */
    public String url() {
        MockWebServer web = mServers.get(0);
        return "http://127.0.0.1:" + web.getPort();
    }

    public void shutdown() throws IOException {
        for (MockWebServer web : mServers) {
            web.shutdown();
        }
        mServers.clear();
    }

    /** The stored user that the token belongs to, or null. */
    public JsonObject userForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject session = store.first("sessions", s -> token.equals(Json.str(s, "token")));
        return session == null ? null : store.get("users", Json.str(session, "userId"));
    }

    /** Opens a session for the user and returns its token. */
    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.add("sessions", Json.obj("token", token, "userId", user.get("id").getAsInt()));
        return token;
    }

    public static void main(String[] args) throws Exception {
        HelpdeskServer server = new HelpdeskServer();
        int port = server.start(Integer.parseInt(args.length > 0 ? args[0] : server.setting("helpdesk.server.port")));
        System.out.println("helpdesk server on http://127.0.0.1:" + port + " (login " + server.setting("helpdesk.server.email") + ")");
        Thread.currentThread().join();
    }
}
