/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: one request as the handlers read it (query, form, JSON or multipart body, token).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Builds everything from the recorded request once, at construction: the body is read as UTF-8 and
 * parsed by its content type into form fields, multipart parts and file names, or JSON, where a
 * parse failure leaves json null. The router fills vars later, so param() only sees path parts
 * after routing; intParam drops any fraction ("3.7" gives 3) and returns its default on empty or
 * unparsable input.
 */
public class Req {
    public final String method;
    public final String path;
    public final HttpUrl url;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public final byte[] body;
    public final String contentType;
    public JsonElement json;
    /** The path's {name} parts, set by the router. */
    public final Map<String, String> vars = new LinkedHashMap<>();
    private final RecordedRequest mRaw;

    public Req(RecordedRequest raw) {
        mRaw = raw;
        method = raw.getMethod();
        url = raw.getRequestUrl();
        path = url == null ? raw.getPath() : url.encodedPath();
        body = raw.getBodySize() > 0 ? raw.getBody().readByteArray() : new byte[0];
        String ct = raw.getHeader("Content-Type");
        contentType = ct == null ? "" : ct;
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (contentType.startsWith("multipart/")) {
            Multipart.parse(body, contentType, form, files, fileNames);
        } else if (!text.isEmpty() && (contentType.contains("json") || text.startsWith("{") || text.startsWith("["))) {
            try {
                json = Json.parse(text);
            } catch (RuntimeException e) {
                json = null;
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public String header(String name) {
        return mRaw.getHeader(name);
    }

    /** A parameter from the path, the query, the form or the top level of a JSON body, in that order. */
    public String param(String name) {
        if (vars.containsKey(name)) {
            return vars.get(name);
        }
        if (url != null && url.queryParameter(name) != null) {
            return url.queryParameter(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (json != null && json.isJsonObject()) {
            return Json.str(json.getAsJsonObject(), name);
        }
        return null;
    }

    public List<String> params(String name) {
        return url.queryParameterValues(name);
    }

    public int intParam(String name, int dflt) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The token the app sends in its _token header or parameter. */
    public String token() {
        String t = header("_token");
        return t != null && !t.isEmpty() ? t : param("_token");
    }

    @Override
    public String toString() {
        return method + " " + path;
    }
}
