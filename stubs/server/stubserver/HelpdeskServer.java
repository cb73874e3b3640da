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
 *   helpdesk.server.https.port  port of the app's fixed HTTPS hosts (admin and upload; 443, -1: none)
 *   helpdesk.server.tls.dir   where test-certs.sh put server.p12 (default: the system property
 *                             test.tls.dir, else target/test-tls)
 * The fixed hosts: startHttps serves the vendor's admin host and the upload host (both named in the app's
 * code) on the address that "admin.helpdesk.example" resolves to (the hosts file of the JVM; else
 * 127.0.0.1), with the certificate from test-certs.sh. Each company has a host of its own (a port):
 * the first start() serves the first company, domainOf() starts one for any other.
 * Run alone: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.HelpdeskServer -Dexec.classpathScope=test
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
    /** The port of each company's host, by company id. */
    private final Map<Integer, Integer> mCompanyPorts = new LinkedHashMap<>();

    public HelpdeskServer() {
        settings.setProperty("helpdesk.server.port", "8080");
        settings.setProperty("helpdesk.server.email", "engineer@example.com");
        settings.setProperty("helpdesk.server.password", "secret123");
        settings.setProperty("helpdesk.server.company", "Example Support");
        settings.setProperty("helpdesk.server.https.port", "443");
        settings.setProperty("helpdesk.server.tls.dir", System.getProperty("test.tls.dir", "target/test-tls"));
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
        mApis.add(new UploadApi(this));
        mApis.add(new AdminApi(this));
        mApis.add(new VerifyApi(this));
        mApis.add(new AssetApi(this));
        mApis.add(new ReportApi(this));
        mApis.add(new TicketActionApi(this));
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
        JsonObject first = store.first("providers", p -> true);
        if (mServers.size() == 1 && first != null) {
            mCompanyPorts.put(first.get("id").getAsInt(), web.getPort());
        }
        return web.getPort();
    }

    /** Starts serving the app's fixed HTTPS hosts (admin, upload) at the setting's port; returns the port. */
    public int startHttps() throws IOException {
        return startHttps(Integer.parseInt(setting("helpdesk.server.https.port")));
    }

    public int startHttps(int port) throws IOException {
        MockWebServer web = new MockWebServer();
        web.setDispatcher(mDispatcher);
        web.useHttps(tlsContext(setting("helpdesk.server.tls.dir")).getSocketFactory(), false);
        web.setProtocolNegotiationEnabled(false);
        InetAddress at;
        try {
            at = InetAddress.getByName("admin.helpdesk.example");
        } catch (IOException e) {
            at = null;
        }
        web.start(at != null && at.isLoopbackAddress() ? at : InetAddress.getByName("127.0.0.1"), port);
        mServers.add(web);
        return web.getPort();
    }

    /**
     * The JDK's own TLS (SunJSSE) with the key from test-certs.sh. Under Robolectric, Conscrypt is the first
     * security provider, and SunJSSE's static set-up fails beside it ("unhandled field class
     * java.security.spec.ECFieldF2m", after which the JVM's SunJSSE stays broken): Conscrypt is taken out
     * while one SSLEngine runs that set-up, then put back where it was. The app's side keeps Conscrypt.
     */
    private static synchronized SSLContext tlsContext(String dir) throws IOException {
        char[] pw = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(dir + "/server.p12")) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            Provider[] providers = Security.getProviders();
            int conscryptAt = -1;
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getName().equals("Conscrypt")) {
                    conscryptAt = i;
                }
            }
            if (conscryptAt >= 0) {
                Security.removeProvider("Conscrypt");
            }
            try {
                ctx.createSSLEngine().getSupportedCipherSuites();
            } finally {
                if (conscryptAt >= 0) {
                    Security.insertProviderAt(providers[conscryptAt], conscryptAt + 1);
                }
            }
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The address of the company's own host, "127.0.0.1:port"; a company without one gets one now. */
    public synchronized String domainOf(JsonObject company) throws IOException {
        int id = company.get("id").getAsInt();
        Integer port = mCompanyPorts.get(id);
        if (port == null) {
            port = start(0);
            mCompanyPorts.put(id, port);
        }
        return "127.0.0.1:" + port;
    }

    /** A new company with its creator's engineer account, as registration makes one; returns the company. */
    public JsonObject addCompany(String name, String email, String mobile, String password, String engineerName) {
        return Seed.company(this, name, email, mobile, password, engineerName);
    }

    /** The company whose host the request came to, or null (the fixed hosts). */
    public synchronized JsonObject companyAt(Req req) {
        for (Map.Entry<Integer, Integer> e : mCompanyPorts.entrySet()) {
            if (req.url != null && e.getValue() == req.url.port()) {
                return store.get("providers", e.getKey());
            }
        }
        return null;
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
        mCompanyPorts.clear();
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
        if (Integer.parseInt(server.setting("helpdesk.server.https.port")) >= 0) {
            try {
                int https = server.startHttps();
                System.out.println("admin and upload hosts on https port " + https + " (see README, \"Settings for the fixed hosts\")");
            } catch (IOException e) {
                System.out.println("no admin and upload hosts: " + e);
            }
        }
        Thread.currentThread().join();
    }
}
