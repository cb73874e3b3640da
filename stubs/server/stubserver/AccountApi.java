/*
 * Part of the replacement of the helpdesk server (stubs/server): login, token and account calls; the
 * company (provider), its logo and OEM setting; permissions, the engineer's record, the upload token,
 * the notification log; what the app reports of itself (app activity, location, push registration,
 * long connections, logout); the company's sub-domain and details (creator only); the engineer's
 * password and the binding of an e-mail or mobile phone by a code the server sends and keeps, asked
 * for with a picture code (both kept by VerifyApi).
 *
 * Collections: users (login accounts; "password" never leaves the server), engineers (user: {id}, role:
 * {id}, defaultServiceDesk, serviceDesks, isCreator, axisX/axisY), roles (permissions), providers,
 * oem_configs, login_codes, sessions (HelpdeskServer), qiniu_tokens, notify_logs (NotifyLog shape),
 * user_onlines (UserOnline shape, shared with ChatApi), user_positions, devices, long_connections.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class AccountApi extends Api {
    private static final long TOKEN_LIFE = 30L * 24 * 60 * 60 * 1000;

    AccountApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.open("POST", "/api/login", (req, user) -> loginCode(req));
        router.open("POST", "/api/v1/token", (req, user) -> token(req));
        router.open("GET", "/api/v1/request_provider_logo", (req, user) -> providerLogo(
                user == null && server.companyAt(req) != null ? server.companyAt(req) : providerOf(store, user)));
        router.get("/api/v1/provider.json", (req, user) -> provider(store, user));
        router.get("/api/v1/provider/oem_config", (req, user) -> oemConfig(user));
        router.get("/api/v1/permissions.json", this::permissions);
        router.get("/api/v1/engineers/{engrId}.json", (req, user) -> engineerOut(store, engineer(req.param("engrId"))));
        router.get("/api/v1/qiniu_token.json", this::qiniuToken);
        router.post("/openv2/OpenNotifyLogApi.listForAppByUserId", this::notifyLogs);
        router.delete("/api/notify_log/{notifyId}.json", this::deleteNotifyLog);
        router.put("/api/v1/user_online/app_active.json", (req, user) -> userOnline(store, user,
                Json.str(req.jsonObject(), "login_channel"), "appActive", req.jsonObject().get("app_active")));
        router.post("/api/v1/engineers/{engrId}/user_position.json", this::location);
        router.post("/api/online.json", this::online);
        router.post("/api/offline.json", this::offline);
        router.post("/api/v1/long_connections.json", this::longConnection);
        router.put("/api/v1/provider/subDomain.json", this::subDomain);
        router.post("/openv2/OpenProviderApi.completedProviderInfo", this::completeProvider);
        router.put("/api/v1/engineers/{engrId}/password.json", this::password);
        router.post("/api/v1/send_binding_user_email_email.json", (req, user) -> sendCode(user, "email",
                req.param("newEmail"), req.param("verifyCodeNo"), req.param("verifyCode")));
        router.post("/openv2/OpenUserApi.sendSmsCodeForBindUserPhone", (req, user) -> sendCode(user, "sms",
                req.param("mobilePhone"), req.param("uid"), req.param("verifyCode")));
        router.post("/api/v1/binding_email.json", (req, user) -> bind(user, "email", req.param("newEmail"), req.param("verifyCode")));
        router.post("/api/v1/engineers/binding_phone", (req, user) -> bind(user, "sms", req.param("mobilePhone"), req.param("code")));
        router.post("/api/v1/long_connections/delete", (req, user) -> store.remove("long_connections",
                idOf(store.first("long_connections", c -> same(c, "sessionId", req.param("sessionId"))))));
    }

    // ---- login -------------------------------------------------------------------------------

    /** POST /api/login {email (or mobile), password}: a one-time code for /api/v1/token. */
    private Object loginCode(Req req) {
        String account = req.param("email");
        String password = req.param("password");
        JsonObject host = server.companyAt(req);
        JsonObject u = account == null || account.isEmpty() ? null : store.first("users", x ->
                !Boolean.TRUE.equals(bool(x, "deleted")) && (account.equalsIgnoreCase(Json.str(x, "email"))
                        || account.equals(Json.str(x, "mobilePhone")))
                        && (host == null || same(x, "providerId", Json.str(host, "id"))));
        if (u == null || password == null || !password.equals(Json.str(u, "password"))) {
            throw error("login_failed", "账号或密码错误");
        }
        if (Boolean.FALSE.equals(bool(u, "valid"))) {
            throw error("user_disabled", "该账号已被停用");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        store.add("login_codes", Json.obj("code", code, "userId", u.get("id"), "createdAt", Json.now()));
        return Json.obj("code", code, "user_id", u.get("id"));
    }

    /** POST /api/v1/token {app_secret, code}: trades the code (once) for a session token. */
    private Object token(Req req) {
        String code = req.param("code");
        JsonObject c = code == null ? null : store.first("login_codes", x -> code.equals(Json.str(x, "code")));
        if (c == null) {
            throw error("invalid_code", "登录码无效，请重新登录");
        }
        store.remove("login_codes", c.get("id"));
        JsonObject u = store.get("users", Json.str(c, "userId"));
        if (u == null) {
            throw error("invalid_code", "登录码无效，请重新登录");
        }
        String token = server.newToken(u);
        String expiry = Json.time(System.currentTimeMillis() + TOKEN_LIFE);
        JsonObject session = store.first("sessions", s -> token.equals(Json.str(s, "token")));
        session.addProperty("expiryTime", expiry);
        JsonObject eng = engineerOf(store, u);
        return Json.obj("token", token, "user_id", u.get("id"), "engineer_id", eng == null ? null : eng.get("id"),
                "expiry_time", expiry);
    }

    /** POST /api/offline.json: ends the session of the token. */
    private Object offline(Req req, JsonObject user) {
        String token = req.token();
        JsonObject session = store.first("sessions", s -> token != null && token.equals(Json.str(s, "token")));
        if (session != null) {
            store.remove("sessions", session.get("id"));
        }
        return null;
    }

    /** POST /api/online.json (form): the push registration of this device. */
    private Object online(Req req, JsonObject user) {
        String number = req.param("mobile_device_number");
        JsonObject d = store.first("devices", x -> same(x, "userId", user.get("id").getAsString())
                && (number == null || number.equals(Json.str(x, "mobile_device_number"))));
        if (d == null) {
            d = store.add("devices", Json.obj("userId", user.get("id")));
        }
        for (String k : new String[]{"baidu_push_id", "push_app_key", "notice_channel", "mobile_device_number",
                "phone_model", "app_version"}) {
            if (req.param(k) != null) {
                d.addProperty(k, req.param(k));
            }
        }
        d.addProperty("updatedAt", Json.now());
        return d;
    }

    private Object longConnection(Req req, JsonObject user) {
        return store.add("long_connections", Json.obj("channel", req.param("channel"), "sessionId",
                req.param("sessionId"), "userId", user.get("id"), "createdAt", Json.now()));
    }

    // ---- company -------------------------------------------------------------------------------

    /** The company of the user, or, before login, the company this host serves (the first). */
    static JsonObject providerOf(Store store, JsonObject user) {
        JsonObject p = user == null ? null : store.get("providers", Json.str(user, "providerId"));
        return p != null ? p : store.first("providers", x -> true);
    }

    static JsonObject provider(Store store, JsonObject user) {
        JsonObject p = providerOf(store, user).deepCopy();
        p.remove("logo");
        return p;
    }

    /** The brand shown before login (ProviderLogoInfo): of the user's company, else of the host's. */
    private Object providerLogo(JsonObject p) {
        JsonElement logo = p.get("logo");
        String url = logo != null && logo.isJsonObject() ? Json.str(logo.getAsJsonObject(), "contentUrl") : null;
        return Json.obj("provider_logo", url, "provider_name", Json.str(p, "name"), "name", Json.str(p, "name"));
    }

    private Object oemConfig(JsonObject user) {
        int pid = providerOf(store, user).get("id").getAsInt();
        JsonObject c = store.first("oem_configs", x -> Json.num(x, "providerId", -1) == pid);
        if (c == null) {
            c = store.add("oem_configs", Json.obj("providerId", pid, "open", false, "productName", null,
                    "hideCopyright", false, "photo", null));
        }
        return c;
    }

    /** PUT /api/v1/provider/subDomain.json {subDomain}: the company's own label under the product domain. */
    private Object subDomain(Req req, JsonObject user) {
        JsonObject p = providerOf(store, user);
        String sub = req.param("subDomain");
        if (sub == null || !sub.matches("[a-zA-Z0-9][-a-zA-Z0-9]{3,31}")) {
            throw error("invalid_sub_domain", "子域名格式不正确");
        }
        if (store.first("providers", x -> x != p && sub.equalsIgnoreCase(Json.str(x, "subDomain"))) != null) {
            throw error("sub_domain_exists", "该子域名已被使用");
        }
        p.addProperty("subDomain", sub.toLowerCase());
        p.addProperty("updatedAt", Json.now());
        return provider(store, user);
    }

    /** POST {name, phone, contactName, contactPhone}: the company's details, changed by its creator. */
    private Object completeProvider(Req req, JsonObject user) {
        JsonObject e = engineerOf(store, user);
        if (e == null || !Boolean.TRUE.equals(bool(e, "isCreator"))) {
            throw error("permission_denied", "只有企业创建者可以修改企业信息");
        }
        JsonObject p = providerOf(store, user);
        for (String k : new String[]{"name", "phone", "contactName", "contactPhone"}) {
            if (req.param(k) != null) {
                p.addProperty(k, req.param(k));
            }
        }
        p.addProperty("updatedAt", Json.now());
        return provider(store, user);
    }

    // ---- account security ----------------------------------------------------------------------

    /** PUT {oldPassword, newPassword}: one's own password; the old one must match. */
    private Object password(Req req, JsonObject user) {
        if (engineer(req.param("engrId")) != engineerOf(store, user)) {
            throw error("permission_denied", "无权限");
        }
        String newPassword = req.param("newPassword");
        if (!same(user, "password", req.param("oldPassword"))) {
            throw error("password_error", "当前密码不正确");
        }
        if (newPassword == null || newPassword.length() < 6) {
            throw error("password_too_short", "密码长度不能小于6位");
        }
        user.addProperty("password", newPassword);
        user.addProperty("updatedAt", Json.now());
        return null;
    }

    /** After the picture code (VerifyApi), sends a code to the new e-mail or phone (kept in verify_codes). */
    private Object sendCode(JsonObject user, String channel, String target, String captchaNo, String captcha) {
        if (!VerifyApi.captchaMatches(store, captchaNo, captcha)) {
            throw error("captcha_error", "图片验证码不正确");
        }
        boolean email = "email".equals(channel);
        if (target == null || !(email ? target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : target.matches("1\\d{10}"))) {
            throw error("invalid_account", email ? "邮箱格式不正确" : "手机号格式不正确");
        }
        String uid = user.get("id").getAsString();
        if (store.first("users", u -> !same(u, "id", uid) && target.equalsIgnoreCase(Json.str(u, email ? "email" : "mobilePhone"))) != null) {
            throw error("account_exists", email ? "该邮箱已被使用" : "该手机号已被使用");
        }
        VerifyApi.sendCode(store, target, channel, "bind_" + uid, user.get("providerId"));
        return null;
    }

    /** The last code sent to that e-mail or phone for this user (good once) binds it to the user, verified. */
    private Object bind(JsonObject user, String channel, String target, String code) {
        if (VerifyApi.codeMatches(store, target, "bind_" + user.get("id").getAsString(), code, true) == null) {
            throw error("verify_code_error", "验证码不正确");
        }
        boolean email = "email".equals(channel);
        user.addProperty(email ? "email" : "mobilePhone", target);
        user.addProperty(email ? "emailExamined" : "mobilePhoneExamined", true);
        user.addProperty("updatedAt", Json.now());
        return null;
    }

    // ---- engineer ------------------------------------------------------------------------------

    static boolean same(JsonObject o, String key, String value) {
        return value != null && value.equals(Json.str(o, key));
    }

    static Boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    static Object idOf(JsonObject o) {
        return o == null ? null : o.get("id");
    }

    /** The user without what only the server keeps. */
    static JsonObject publicUser(JsonObject u) {
        if (u == null) {
            return null;
        }
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }

    /** The engineer record of a user, or null (a customer). */
    static JsonObject engineerOf(Store store, JsonObject user) {
        if (user == null) {
            return null;
        }
        String uid = user.get("id").getAsString();
        return store.first("engineers", e -> e.has("user") && same(e.getAsJsonObject("user"), "id", uid));
    }

    /** Whether the user's engineer role holds the permission (a customer holds none). */
    static boolean can(Store store, JsonObject user, String permission) {
        JsonObject e = engineerOf(store, user);
        JsonObject role = e == null ? null : store.get("roles", ref(e, "role"));
        return role != null && role.has("permissions") && role.getAsJsonArray("permissions").contains(new JsonPrimitive(permission));
    }

    private JsonObject engineer(String id) {
        JsonObject e = store.get("engineers", id);
        if (e == null) {
            throw error("not_found", "客服不存在");
        }
        return e;
    }

    /** The engineer as the app reads it (Engineer): its user and role filled in. */
    static JsonObject engineerOut(Store store, JsonObject e) {
        JsonObject c = e.deepCopy();
        JsonObject u = publicUser(store.get("users", Json.str(e.getAsJsonObject("user"), "id")));
        if (u != null) {
            u.addProperty("status", EngineerApi.status(u));
            c.add("user", u);
        }
        JsonObject role = e.has("role") && e.get("role").isJsonObject()
                ? store.get("roles", Json.str(e.getAsJsonObject("role"), "id")) : null;
        if (role != null) {
            JsonObject r = role.deepCopy();
            r.remove("permissions");
            r.remove("providerId");
            c.add("role", r);
        }
        return c;
    }

    /** GET /api/v1/permissions.json?engineerId=: the names in the engineer's role. */
    private Object permissions(Req req, JsonObject user) {
        String id = req.param("engineerId");
        JsonObject e = id == null || id.isEmpty() ? engineerOf(store, user) : engineer(id);
        JsonObject role = e == null || !e.has("role") ? null : store.get("roles", Json.str(e.getAsJsonObject("role"), "id"));
        return Json.obj("permission", role == null ? Json.arr(new ArrayList<>()) : role.get("permissions"));
    }

    /** POST /api/v1/engineers/{engrId}/user_position.json {axisX, axisY}: the engineer's last place. */
    private Object location(Req req, JsonObject user) {
        JsonObject e = engineer(req.param("engrId"));
        if (e != engineerOf(store, user)) {
            throw error("permission_denied", "无权限");
        }
        JsonObject body = req.jsonObject();
        e.add("axisX", body.get("axisX"));
        e.add("axisY", body.get("axisY"));
        return store.add("user_positions", Json.obj("engineerId", e.get("id"), "userId", user.get("id"),
                "axisX", body.get("axisX"), "axisY", body.get("axisY"), "createdAt", Json.now()));
    }

    // ---- upload token, notifications, presence ------------------------------------------------

    private Object qiniuToken(Req req, JsonObject user) {
        String token = UploadApi.newToken(store);
        store.add("qiniu_tokens", Json.obj("token", token, "userId", user.get("id"), "createdAt", Json.now()));
        return Json.obj("qiniu_token", token);
    }

    /**
     * POST {page: {pageNumber, pageSize}, userId, maxId}: the user's notifications newer than maxId,
     * newest first, one page: {empty, list}.
     */
    private Object notifyLogs(Req req, JsonObject user) {
        if (req.param("userId") != null && !req.param("userId").equals(user.get("id").getAsString())) {
            throw error("permission_denied", "无权限");
        }
        JsonObject body = req.jsonObject();
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        int number = Math.max(1, Json.num(page, "pageNumber", req.intParam("pageNumber", 1)));
        int size = Math.max(1, Json.num(page, "pageSize", req.intParam("pageSize", 10)));
        int maxId = req.intParam("maxId", 0);
        String uid = user.get("id").getAsString();
        List<JsonObject> all = store.find("notify_logs", n -> same(n, "userId", uid) && Json.num(n, "id", 0) > maxId);
        all.sort(Comparator.comparingInt((JsonObject n) -> Json.num(n, "id", 0)).reversed());
        int from = Math.min(all.size(), (number - 1) * size);
        List<JsonObject> list = all.subList(from, Math.min(all.size(), from + size));
        return Json.obj("empty", list.isEmpty(), "list", Json.arr(list));
    }

    private Object deleteNotifyLog(Req req, JsonObject user) {
        JsonObject n = store.get("notify_logs", req.param("notifyId"));
        if (n == null || !same(n, "userId", user.get("id").getAsString())) {
            throw error("not_found", "通知不存在");
        }
        return store.remove("notify_logs", n.get("id"));
    }

    /** The user's presence record of a login channel (UserOnline), made on first use; sets one flag. */
    static JsonObject userOnline(Store store, JsonObject user, String channel, String flag, JsonElement value) {
        String ch = channel == null || channel.isEmpty() ? "app_android" : channel;
        String uid = user.get("id").getAsString();
        JsonObject o = store.first("user_onlines", x -> same(x, "userId", uid) && same(x, "loginChannel", ch));
        if (o == null) {
            o = store.add("user_onlines", Json.obj("userId", user.get("id"), "loginChannel", ch, "appActive", false,
                    "appOnline", false, "chatOnline", false, "createdAt", Json.now()));
        }
        if (flag != null && value != null && !value.isJsonNull()) {
            o.addProperty(flag, value.getAsBoolean());
        }
        return o;
    }
}
