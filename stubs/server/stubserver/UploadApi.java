/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: the upload host the app's UploadUtils sends every file to (the qiniu form upload: a
 * multipart POST to "/" with file, key, token and crc32, answered with {key, hash} and an X-Reqid header),
 * the upload tokens it checks, the attachment records the app saves for an uploaded key, and the download
 * of a stored file from the company host ("/attachment?contentUrl=<key>", the address the app builds from
 * the key). Files larger than the app's put threshold (1 MB) go by the SDK's block upload, which is not
 * served here.
 *
 * Collections: files (key, hash, fsize, putTime, data: the bytes in base64), attachments (the Attachment
 * shape, with userId). The signing key of the tokens is kept in Store.values.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Issues upload tokens, checks them on upload, stores the bytes, and serves them back for
 * download. The token signature is an HMAC-SHA1 keyed by a random secret created in Store.values
 * on the first signing, so a token only verifies against the Store that issued it and stops
 * verifying when that Store is recreated. A file must be uploaded before its attachment record can
 * be saved, because saveAttachment rejects a contentUrl with no stored file. Download takes the
 * content type and file name from the first attachment record whose contentUrl matches the key,
 * and falls back to octet-stream without one.
 */
public final class UploadApi extends Api {
    private static final String BUCKET = "helpdesk";
    private static final String ACCESS_KEY = "helpdesk-upload";
    private static final int BLOCK = 4 * 1024 * 1024;

    UploadApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.open("POST", "/", (req, user) -> upload(req));
        router.post("/api/attachment_save.json", this::saveAttachment);
        // the key is the app's random uid: an image view or a player asks without the login token
        router.open("GET", "/attachment", (req, user) -> download(req.param("contentUrl")));
    }

    /** A new upload token, as qiniu makes them: accessKey:signature:policy (URL-safe base64, valid 1 h). */
    public static String newToken(Store store) {
        String policy = b64(Json.obj("scope", BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600)
                .toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(store, policy) + ":" + policy;
    }

    /** Stores the bytes under the key (replacing a file of that key) and returns the file's record. */
    public static JsonObject put(Store store, String key, byte[] data) {
        JsonObject old = file(store, key);
        if (old != null) {
            store.remove("files", old.get("id"));
        }
        return store.add("files", Json.obj("key", key, "hash", etag(data), "fsize", data.length,
                "putTime", Json.now(), "data", Base64.getEncoder().encodeToString(data)));
    }

    /** The stored bytes of the key, or null. */
    public static byte[] data(Store store, String key) {
        JsonObject f = file(store, key);
        return f == null ? null : Base64.getDecoder().decode(Json.str(f, "data"));
    }

    private static JsonObject file(Store store, String key) {
        return key == null ? null : store.first("files", f -> key.equals(Json.str(f, "key")));
    }

    /** POST / (multipart: file, key, token, crc32): checks the token and the checksum, keeps the file. */
    private Object upload(Req req) {
        byte[] data = req.files.get("file");
        if (data == null) {
            return reply(400, Json.obj("error", "file is empty"));
        }
        String key = req.form.containsKey("key") ? req.form.get("key") : etag(data);
        String refused = checkToken(req.form.get("token"), key);
        if (refused != null) {
            return reply(401, Json.obj("error", refused));
        }
        if (req.form.get("crc32") != null) {
            CRC32 crc = new CRC32();
            crc.update(data);
            if (crc.getValue() != Long.parseLong(req.form.get("crc32"))) {
                return reply(406, Json.obj("error", "crc32 not match"));
            }
        }
        // Any file already stored under the key is replaced, whatever the token's scope. Qiniu
        // instead refuses different bytes under an existing key when the scope names only the
        // bucket. So a repeated upload that fails on the real host succeeds here.
        JsonObject f = put(store, key, data);
        return reply(200, Json.obj("key", key, "hash", f.get("hash")));
    }

    /** Null when the token lets the key be uploaded, else why not. */
    private String checkToken(String token, String key) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(store, parts[2]).equals(parts[1])) {
            return "bad token";
        }
        JsonObject policy = Json.parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8))
                .getAsJsonObject();
        if (Long.parseLong(Json.str(policy, "deadline")) < System.currentTimeMillis() / 1000) {
            return "token out of date";
        }
        String scope = Json.str(policy, "scope");
        return scope.equals(BUCKET) || scope.equals(BUCKET + ":" + key) ? null : "scope doesn't match";
    }

    private static Router.Resp reply(int code, JsonObject body) {
        Router.Resp r = new Router.Resp(code, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        // the SDK counts a reply without a request id as not from its host
        r.headers.put("X-Reqid", Long.toHexString(System.nanoTime()));
        return r;
    }

    /** POST /api/attachment_save.json <Attachment>: the record of an uploaded key. */
    private Object saveAttachment(Req req, JsonObject user) {
        JsonObject a = req.jsonObject();
        if (file(store, Json.str(a, "contentUrl")) == null) {
            throw error("file_not_found", "附件不存在，请重新上传");
        }
        JsonObject saved = Json.obj("userId", user.get("id"), "createdAt", Json.now());
        for (String k : Arrays.asList("contentType", "contentUrl", "fileName", "size", "width", "height", "audioTime")) {
            if (a.has(k)) {
                saved.add(k, a.get(k));
            }
        }
        return store.add("attachments", saved);
    }

    /** GET /attachment?contentUrl=<key>: the stored file, with the type and name its attachment record gives. */
    private Object download(String key) {
        byte[] data = data(store, key);
        if (data == null) {
            return new Router.Resp(404, "no such file".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        JsonObject a = store.first("attachments", x -> key.equals(Json.str(x, "contentUrl")));
        String type = a == null ? null : Json.str(a, "contentType");
        Router.Resp r = new Router.Resp(200, data, type == null ? "application/octet-stream" : type);
        if (a != null && Json.str(a, "fileName") != null) {
            // a web page's download link names its file here (ArticleDetailWebBrowserActivity reads it)
            r.headers.put("Content-Disposition", "attachment; filename=\"" + Json.str(a, "fileName") + "\"");
        }
        return r;
    }

    /** qiniu's hash: SHA-1 of the data (0x16), or of the SHA-1s of its 4 MB blocks (0x96). */
    static String etag(byte[] data) {
        byte[] digest;
        if (data.length <= BLOCK) {
            digest = sha1(data);
        } else {
            byte[] all = new byte[0];
            for (int at = 0; at < data.length; at += BLOCK) {
                byte[] d = sha1(Arrays.copyOfRange(data, at, Math.min(data.length, at + BLOCK)));
                all = Arrays.copyOf(all, all.length + d.length);
                System.arraycopy(d, 0, all, all.length - d.length, d.length);
            }
            digest = sha1(all);
        }
        byte[] out = new byte[digest.length + 1];
        out[0] = (byte) (data.length <= BLOCK ? 0x16 : 0x96);
        System.arraycopy(digest, 0, out, 1, digest.length);
        return b64(out);
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(Store store, String policy) {
        byte[] secret;
        synchronized (store.values) {
            secret = (byte[]) store.values.computeIfAbsent("upload.secret", k -> {
                byte[] s = new byte[20];
                new SecureRandom().nextBytes(s);
                return s;
            });
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
