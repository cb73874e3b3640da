/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: routes a request by method and path pattern ("/api/v1/engineers/{id}.json") to its
 * handler, checks the token, and wraps the handler's result in the envelope the app reads
 * ({"status":"0","result":...}; an error is {"status":"1","result":{"error","error_description"}}).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Routes are kept in the order they are registered, and for each request a copy is stably sorted
 * so that routes without {name} parts are tried first. Each {name} becomes a lazy [^/]+? group,
 * matched against the whole encoded path. The first route whose method and pattern match fills
 * req.vars and looks up the user for the token, even on open routes. It then turns an ApiError
 * into the status 1 envelope and any other exception into a 500 carrying the exception text. A
 * request that no route matches gets a 404.
 */
public class Router {
    /** A handler's answer: the result to put in the envelope, or a Resp for a raw reply. */
    public interface Handler {
        Object handle(Req req, JsonObject user) throws Exception;
    }

    /** An error the app reads from the envelope. */
    public static class ApiError extends RuntimeException {
        public final String error;

        public ApiError(String error, String description) {
            super(description);
            this.error = error;
        }
    }

    /** A raw reply: a status code and a body with its content type. */
    public static class Resp {
        public final int code;
        public final byte[] body;
        public final String contentType;
        /** More headers of the reply (a file's name in Content-Disposition may be UTF-8). */
        public final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

        public Resp(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }

        public static Resp json(String text) {
            return new Resp(200, text.getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+?)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    private final List<Route> mRoutes = new ArrayList<>();
    private final HelpdeskServer mServer;

    public Router(HelpdeskServer server) {
        mServer = server;
    }

    public void get(String path, Handler h) {
        mRoutes.add(new Route("GET", path, false, h));
    }

    public void post(String path, Handler h) {
        mRoutes.add(new Route("POST", path, false, h));
    }

    public void put(String path, Handler h) {
        mRoutes.add(new Route("PUT", path, false, h));
    }

    public void delete(String path, Handler h) {
        mRoutes.add(new Route("DELETE", path, false, h));
    }

    /** A route that needs no token (login, lookups before login); the method may be "*". */
    public void open(String method, String path, Handler h) {
        mRoutes.add(new Route(method, path, true, h));
    }

    MockResponse dispatch(Req req) {
        // a fixed path wins over a pattern ("/engineers/multi_condition.json" before "/engineers/{id}.json")
        List<Route> ordered = new ArrayList<>(mRoutes);
        ordered.sort((a, b) -> Boolean.compare(!a.names.isEmpty(), !b.names.isEmpty()));
        for (Route route : ordered) {
            if (!route.method.equals("*") && !route.method.equals(req.method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                req.vars.put(route.names.get(i), m.group(i + 1));
            }
            try {
                JsonObject user = mServer.userForToken(req.token());
                if (!route.open && user == null) {
                    throw new ApiError(req.token() == null ? "token_empty" : "invalid_token", "Please log in again");
                }
                Object result = route.handler.handle(req, user);
                if (result instanceof Resp) {
                    Resp r = (Resp) result;
                    MockResponse out = new MockResponse().setResponseCode(r.code).setHeader("Content-Type", r.contentType);
                    r.headers.forEach(out::addHeaderLenient);
                    return out.setBody(new okio.Buffer().write(r.body));
                }
                return json(Json.obj("status", "0", "result", result).toString());
            } catch (ApiError e) {
                return json(Json.obj("status", "1", "result", Json.obj("error", e.error, "error_description", e.getMessage())).toString());
            } catch (Exception e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
        return new MockResponse().setResponseCode(404).setBody("no route for " + req);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }
}
