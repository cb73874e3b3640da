/*
 * Part of the replacement of the helpdesk server (stubs/server): engineers and service desks. Lists
 * of engineers (by condition, the inactive and disabled ones, those near a place), inviting, editing,
 * disabling, enabling and deleting an engineer, the roles to pick from, the service desks (list,
 * detail with members and joint desks, create, edit, delete), the engineers' online state and ticket
 * and chat counts (an engineer's tickets are TicketApi's), and the mail that sends an account its
 * registration or reset link. An engineer's tags are picked with the customers' tag calls (ClientApi,
 * TicketApi) and saved with the engineer.
 *
 * Data: engineers and users (as AccountApi keeps them; users.status is 0 disabled, 1 normal, 2 invited
 * and not yet registered, and a user without it counts as normal, or disabled when not valid), roles,
 * service_desks (plus jointServiceDesks [{id}]); a desk's members are the engineers whose serviceDesks
 * hold it. tags {name, createdAt, uses}, mails {to, kind, code, createdAt}. Tickets and chats are read
 * (engineer {id}, serviceDesk {id}).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class EngineerApi extends Api {
    EngineerApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.get("/api/v1/engineers/multi_condition.json", this::searchEngineers);
        router.get("/api/v1/engineers/unusual", (req, user) -> pageResult(req, "engineers",
                outs(engineers(user, e -> status(userOf(e)) != 1))));
        router.get("/api/v1/engineers/user_position.json", this::nearEngineers);
        router.post("/api/v1/engineer/save", this::invite);
        router.put("/api/v1/engineers/{engrId}.json", this::update);
        router.post("/api/v1/engineer/{engrId}/enable.json", this::enable);
        router.post("/api/v1/engineers/batch_delete.json", this::delete);
        router.get("/api/v1/role.json", (req, user) -> Json.obj("roles", Json.arr(roles(user))));
        router.post("/openv2/OpenUserOnlineApi.listByUserIds", this::onlineStates);
        router.post("/openv2/OpenTicketApi.countByEngineerIds", (req, user) -> counts(req, "tickets"));
        router.post("/openv2/OpenChatApi.countByEngineerIds", (req, user) -> counts(req, "chats"));
        router.get("/api/v1/service_desks/detail/{id}.json", (req, user) -> deskOut(desk(user, req.param("id")), true));
        router.post("/api/v1/service_desks.json", this::createDesk);
        router.put("/api/v1/service_desks/detail/{id}.json", this::updateDesk);
        router.delete("/api/v1/service_desks/{id}.json", this::deleteDesk);
    }

    // ---- reading the stored data ---------------------------------------------------------------

    private static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Set<String> ids(JsonArray refs) {
        Set<String> out = new HashSet<>();
        for (JsonElement r : refs) {
            if (r.isJsonObject() && Json.str(r.getAsJsonObject(), "id") != null) {
                out.add(Json.str(r.getAsJsonObject(), "id"));
            }
        }
        return out;
    }

    private int pid(JsonObject user) {
        return AccountApi.providerOf(store, user).get("id").getAsInt();
    }

    private JsonObject userOf(JsonObject engineer) {
        return store.get("users", Json.str(child(engineer, "user"), "id"));
    }

    /** 0 disabled, 1 normal, 2 invited. */
    static int status(JsonObject u) {
        if (u == null) {
            return 0;
        }
        return Json.num(u, "status", Boolean.FALSE.equals(AccountApi.bool(u, "valid")) ? 0 : 1);
    }

    /** The company's engineers whose account is there and not deleted. */
    static List<JsonObject> engineersOf(Store store, JsonObject user) {
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        return store.find("engineers", e -> {
            JsonObject u = store.get("users", Json.str(child(e, "user"), "id"));
            return Json.num(child(e, "provider"), "id", pid) == pid && u != null && !Boolean.TRUE.equals(AccountApi.bool(u, "deleted"));
        });
    }

    private List<JsonObject> engineers(JsonObject user, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> all = engineersOf(store, user);
        all.removeIf(p.negate());
        return all;
    }

    private JsonObject engineer(JsonObject user, String id) {
        JsonObject e = store.get("engineers", id);
        if (e == null || engineers(user, x -> x == e).isEmpty()) {
            throw error("not_found", "客服不存在");
        }
        return e;
    }

    private JsonObject desk(JsonObject user, String id) {
        JsonObject d = store.get("service_desks", id);
        if (d == null || Json.num(child(d, "provider"), "id", -1) != pid(user)) {
            throw error("not_found", "客服组不存在");
        }
        return d;
    }


    private List<JsonObject> roles(JsonObject user) {
        int pid = pid(user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.find("roles", x -> Json.num(x, "providerId", pid) == pid
                && AccountApi.same(x, "type", "engineer") && !Boolean.FALSE.equals(AccountApi.bool(x, "valid")))) {
            JsonObject c = r.deepCopy();
            c.remove("permissions");
            c.remove("providerId");
            out.add(c);
        }
        return out;
    }

    private static JsonObject deskRef(JsonObject d) {
        return Json.obj("id", d.get("id"), "name", d.get("name"));
    }

    /** The engineer as the app reads it: user (with status), role, desks by their current names, counts. */
    private JsonObject out(JsonObject e) {
        JsonObject c = AccountApi.engineerOut(store, e);
        JsonArray desks = new JsonArray();
        for (JsonElement r : arr(e, "serviceDesks")) {
            JsonObject d = store.get("service_desks", Json.str(r.getAsJsonObject(), "id"));
            if (d != null) {
                desks.add(deskRef(d));
            }
        }
        c.add("serviceDesks", desks);
        JsonObject def = child(e, "defaultServiceDesk") == null ? null : store.get("service_desks", Json.str(child(e, "defaultServiceDesk"), "id"));
        c.add("defaultServiceDesk", def == null ? null : deskRef(def));
        c.addProperty("countTicket", count("tickets", e.get("id").getAsString()));
        c.addProperty("countChat", count("chats", e.get("id").getAsString()));
        return c;
    }

    private List<JsonObject> outs(List<JsonObject> engineers) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : engineers) {
            out.add(out(e));
        }
        return out;
    }

    /** The desk as the app reads it, with its member count; with its members and joint desks on detail. */
    private JsonObject deskOut(JsonObject d, boolean detail) {
        JsonObject c = d.deepCopy();
        String id = d.get("id").getAsString();
        List<JsonObject> members = store.find("engineers", e -> ids(arr(e, "serviceDesks")).contains(id)
                && userOf(e) != null && !Boolean.TRUE.equals(AccountApi.bool(userOf(e), "deleted")));
        c.addProperty("engineerCount", members.size());
        c.remove("jointServiceDesks");
        if (detail) {
            c.add("engineers", Json.arr(outs(members)));
            JsonArray joint = new JsonArray();
            for (String jid : ids(arr(d, "jointServiceDesks"))) {
                JsonObject j = store.get("service_desks", jid);
                if (j != null) {
                    joint.add(deskRef(j));
                }
            }
            c.add("jointServiceDesks", joint);
        }
        return c;
    }

    // ---- engineer lists ------------------------------------------------------------------------

    /**
     * GET ?_page&_count&conditions&include_fields&searchKey: conditions {"status":1, "engineerId":me,
     * "serviceDesk":{"id":D}} keep the engineers of that status and desk; the key matches name, nickname,
     * e-mail or mobile.
     */
    private Object searchEngineers(Req req, JsonObject user) {
        JsonObject cond = new JsonObject();
        String text = req.param("conditions");
        if (text != null && !text.isEmpty()) {
            cond = Json.parse(text).getAsJsonObject();
        }
        int status = Json.num(cond, "status", -1);
        String deskId = Json.str(child(cond, "serviceDesk"), "id");
        String key = req.param("searchKey");
        List<JsonObject> all = engineers(user, e -> (status < 0 || status(userOf(e)) == status)
                && (deskId == null || ids(arr(e, "serviceDesks")).contains(deskId))
                && (key == null || key.isEmpty() || matches(userOf(e), key) || contains(Json.str(e, "nickname"), key)));
        return pageResult(req, "engineers", outs(all));
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase().contains(part.toLowerCase());
    }

    private static boolean matches(JsonObject u, String key) {
        return contains(Json.str(u, "name"), key) || contains(Json.str(u, "nickname"), key)
                || contains(Json.str(u, "email"), key) || contains(Json.str(u, "mobilePhone"), key);
    }

    /**
     * GET ?axisX (longitude)&axisY (latitude)&offset&_page&_count&engineerId: the engineers whose last
     * place (axisX, axisY) lies within offset degrees of the point, nearest first, as {enginners}.
     */
    private Object nearEngineers(Req req, JsonObject user) {
        double x = Double.parseDouble(req.param("axisX"));
        double y = Double.parseDouble(req.param("axisY"));
        double offset = Double.parseDouble(req.param("offset"));
        List<JsonObject> near = engineers(user, e -> e.has("axisX") && !e.get("axisX").isJsonNull()
                && e.has("axisY") && !e.get("axisY").isJsonNull() && status(userOf(e)) == 1
                && Math.abs(e.get("axisX").getAsDouble() - x) <= offset && Math.abs(e.get("axisY").getAsDouble() - y) <= offset);
        near.sort(Comparator.comparingDouble(e -> Math.hypot(e.get("axisX").getAsDouble() - x, e.get("axisY").getAsDouble() - y)));
        return pageResult(req, "enginners", outs(near));
    }

    // ---- one engineer --------------------------------------------------------------------------

    /** The role, member desks and default desk of the body, checked against the company's. */
    private void applyAssignment(JsonObject user, JsonObject e, JsonObject body) {
        JsonObject role = child(body, "role");
        if (role != null) {
            String rid = Json.str(role, "id");
            if (roles(user).stream().noneMatch(r -> AccountApi.same(r, "id", rid))) {
                throw error("invalid_role", "请选择客服角色");
            }
            if (e.has("role") && Boolean.TRUE.equals(AccountApi.bool(e, "isCreator"))
                    && !AccountApi.same(child(e, "role"), "id", rid)) {
                throw error("invalid_operation", "创始人不能进行角色编辑");
            }
            e.add("role", Json.obj("id", Integer.parseInt(rid)));
        }
        if (body.has("serviceDesks") && body.get("serviceDesks").isJsonArray()) {
            JsonArray desks = new JsonArray();
            for (String id : ids(body.getAsJsonArray("serviceDesks"))) {
                desks.add(deskRef(desk(user, id)));
            }
            if (desks.size() == 0) {
                throw error("invalid_service_desk", "请选择所属客服组");
            }
            e.add("serviceDesks", desks);
        }
        JsonObject def = child(body, "defaultServiceDesk");
        if (def != null || body.has("serviceDesks")) {
            String did = Json.str(def, "id");
            if (did == null || !ids(arr(e, "serviceDesks")).contains(did)) {
                throw error("invalid_service_desk", "首选客服组须是所属客服组之一");
            }
            e.add("defaultServiceDesk", deskRef(desk(user, did)));
        }
    }

    private static JsonElement present(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? null : v;
    }

    /** POST /api/v1/engineer/save: invites an engineer (user.status 2) by e-mail and mails the link. */
    private Object invite(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        JsonObject u = child(body, "user");
        String email = Json.str(u, "email");
        String name = Json.str(u, "name");
        if (email == null || email.trim().isEmpty() || name == null || name.trim().isEmpty()) {
            throw error("invalid_engineer", "请填写客服姓名和账号");
        }
        if (store.first("users", x -> email.trim().equalsIgnoreCase(Json.str(x, "email"))
                && !Boolean.TRUE.equals(AccountApi.bool(x, "deleted"))) != null) {
            throw error("email_exist", "该邮箱已被使用");
        }
        int pid = pid(user);
        JsonObject e = Json.obj("nickname", Json.str(body, "nickname"), "isCreator", false,
                "provider", Json.obj("id", pid), "axisX", null, "axisY", null);
        applyAssignment(user, e, body);
        if (!e.has("role")) {
            throw error("invalid_role", "请选择客服角色");
        }
        String now = Json.now();
        JsonObject nu = store.add("users", Json.obj("type", "engineer", "name", name.trim(), "nickname",
                Json.str(u, "nickname"), "email", email.trim(), "mobilePhone", null, "password", null,
                "emailExamined", false, "mobilePhoneExamined", false, "verified", false, "valid", true,
                "deleted", false, "signature", "", "photo", null, "tags", tags(present(u, "tags")), "status", 2,
                "createdAt", now, "updatedAt", now, "providerId", pid));
        e.add("user", Json.obj("id", nu.get("id")));
        e.addProperty("createdAt", now);
        e.addProperty("updatedAt", now);
        store.add("engineers", e);
        mail(email.trim(), "register");
        return out(e);
    }

    /** The stored tags of the body's [{id}] (unknown ids left out). */
    private JsonArray tags(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (String id : ids(list.getAsJsonArray())) {
                JsonObject t = store.get("tags", id);
                if (t != null) {
                    out.add(Json.obj("id", t.get("id"), "name", t.get("name")));
                    t.addProperty("uses", Json.num(t, "uses", 0) + 1);
                }
            }
        }
        return out;
    }

    /**
     * PUT /api/v1/engineers/{engrId}.json: changes what the body holds: nickname, the user's name,
     * nickname, signature, photo and tags, the role and the desks. The e-mail (the account) stays.
     */
    private Object update(Req req, JsonObject user) {
        JsonObject e = engineer(user, req.param("engrId"));
        JsonObject body = req.jsonObject();
        JsonObject draft = e.deepCopy();
        applyAssignment(user, draft, body);
        for (String k : new String[]{"role", "serviceDesks", "defaultServiceDesk"}) {
            if (draft.has(k)) {
                e.add(k, draft.get(k));
            }
        }
        JsonObject u = userOf(e);
        JsonObject bu = child(body, "user");
        if (present(body, "nickname") != null) {
            e.add("nickname", body.get("nickname"));
        }
        for (String k : new String[]{"name", "nickname", "signature", "photo"}) {
            if (present(bu, k) != null) {
                u.add(k, bu.get(k));
            }
        }
        if (bu != null && bu.has("tags")) {
            u.add("tags", tags(present(bu, "tags")));
        }
        String now = Json.now();
        e.addProperty("updatedAt", now);
        u.addProperty("updatedAt", now);
        return null;
    }

    /** The creator's account and one's own are not disabled or deleted. */
    private void notCreatorOrSelf(JsonObject e, JsonObject user, String what) {
        if (Boolean.TRUE.equals(AccountApi.bool(e, "isCreator"))) {
            throw error("invalid_operation", "不能" + what + "创始人账号");
        }
        if (AccountApi.same(child(e, "user"), "id", user.get("id").getAsString())) {
            throw error("invalid_operation", "不能" + what + "自己的账号");
        }
    }

    /** POST /api/v1/engineer/{engrId}/enable.json {enable}: a disabled account can't log in. */
    private Object enable(Req req, JsonObject user) {
        JsonObject e = engineer(user, req.param("engrId"));
        boolean enable = Boolean.parseBoolean(req.param("enable"));
        notCreatorOrSelf(e, user, enable ? "启用" : "停用");
        JsonObject u = userOf(e);
        if (status(u) == 2) {
            throw error("invalid_status", "该账号尚未激活");
        }
        u.addProperty("status", enable ? 1 : 0);
        u.addProperty("valid", enable);
        u.addProperty("updatedAt", Json.now());
        if (!enable) {
            String uid = u.get("id").getAsString();
            for (JsonObject s : store.find("sessions", s -> AccountApi.same(s, "userId", uid))) {
                store.remove("sessions", s.get("id"));
            }
        }
        return null;
    }

    /** POST /api/v1/engineers/batch_delete.json {ids: "1,2"}: the engineers go, their accounts are closed. */
    private Object delete(Req req, JsonObject user) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : String.valueOf(req.param("ids")).split(",")) {
            JsonObject e = engineer(user, id.trim());
            notCreatorOrSelf(e, user, "删除");
            gone.add(e);
        }
        for (JsonObject e : gone) {
            JsonObject u = userOf(e);
            u.addProperty("deleted", true);
            u.addProperty("valid", false);
            String uid = u.get("id").getAsString();
            for (JsonObject s : store.find("sessions", s -> AccountApi.same(s, "userId", uid))) {
                store.remove("sessions", s.get("id"));
            }
            store.remove("engineers", e.get("id"));
        }
        return null;
    }


    private JsonObject mail(String to, String kind) {
        return store.add("mails", Json.obj("to", to, "kind", kind,
                "code", UUID.randomUUID().toString().replace("-", ""), "createdAt", Json.now()));
    }

    // ---- online state and counts ---------------------------------------------------------------

    private static List<String> intList(Req req, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement id : arr(req.jsonObject(), key)) {
            out.add(id.getAsString());
        }
        return out;
    }

    /** POST {userIds}: [{userId, androidLogin, androidOnline, iosLogin, ...}] as 0/1, from user_onlines. */
    private Object onlineStates(Req req, JsonObject user) {
        JsonArray out = new JsonArray();
        String[][] channels = {{"android", "app_android"}, {"ios", "app_ios"}, {"web", "web"}};
        for (String uid : intList(req, "userIds")) {
            JsonObject s = Json.obj("userId", Integer.parseInt(uid));
            for (String[] ch : channels) {
                JsonObject o = store.first("user_onlines", x -> AccountApi.same(x, "userId", uid) && AccountApi.same(x, "loginChannel", ch[1]));
                s.addProperty(ch[0] + "Login", o != null && Boolean.TRUE.equals(AccountApi.bool(o, "appActive")) ? 1 : 0);
                s.addProperty(ch[0] + "Online", o != null && (Boolean.TRUE.equals(AccountApi.bool(o, "appOnline"))
                        || Boolean.TRUE.equals(AccountApi.bool(o, "chatOnline"))) ? 1 : 0);
            }
            out.add(s);
        }
        return out;
    }

    /** The engineer's tickets or chats that are not deleted. */
    private int count(String collection, String engineerId) {
        return store.find(collection, t -> AccountApi.same(child(t, "engineer"), "id", engineerId)
                && !Boolean.TRUE.equals(AccountApi.bool(t, "deleted"))).size();
    }

    /** POST {engineerIds}: [{engineerId, count}]. */
    private Object counts(Req req, String collection) {
        JsonArray out = new JsonArray();
        for (String id : intList(req, "engineerIds")) {
            out.add(Json.obj("engineerId", Integer.parseInt(id), "count", count(collection, id)));
        }
        return out;
    }

    // ---- service desks -------------------------------------------------------------------------

    /** The desk's name, members ([{id}]; those with it as default desk stay) and joint desks from the body. */
    private void applyDesk(JsonObject user, JsonObject d, JsonObject body) {
        String name = Json.str(body, "name");
        if (present(body, "name") != null && !name.equals(Json.str(d, "name"))) {
            if (Boolean.TRUE.equals(AccountApi.bool(d, "isDefault"))) {
                throw error("invalid_operation", "默认客服组不能改名");
            }
            if (name.trim().isEmpty()) {
                throw error("invalid_name", "请输入客服组名称");
            }
            int pid = pid(user);
            if (store.first("service_desks", x -> x != d && Json.num(child(x, "provider"), "id", -1) == pid
                    && name.trim().equals(Json.str(x, "name"))) != null) {
                throw error("name_exist", "客服组名称已存在");
            }
            d.addProperty("name", name.trim());
        }
        JsonArray joint = new JsonArray();
        for (String id : ids(arr(body, "jointServiceDesks"))) {
            if (!id.equals(Json.str(d, "id"))) {
                joint.add(Json.obj("id", desk(user, id).get("id")));
            }
        }
        d.add("jointServiceDesks", joint);
        Set<String> members = new HashSet<>();
        for (String id : ids(arr(body, "engineers"))) {
            members.add(engineer(user, id).get("id").getAsString());
        }
        String id = d.get("id").getAsString();
        for (JsonObject e : engineers(user, x -> true)) {
            JsonArray desks = arr(e, "serviceDesks");
            boolean member = ids(desks).contains(id);
            if (members.contains(e.get("id").getAsString()) && !member) {
                desks.add(deskRef(d));
                e.add("serviceDesks", desks);
            } else if (!members.contains(e.get("id").getAsString()) && member
                    && !AccountApi.same(child(e, "defaultServiceDesk"), "id", id)) {
                JsonArray kept = new JsonArray();
                for (JsonElement r : desks) {
                    if (!AccountApi.same(r.getAsJsonObject(), "id", id)) {
                        kept.add(r);
                    }
                }
                e.add("serviceDesks", kept);
            }
        }
        d.addProperty("updatedAt", Json.now());
    }

    private Object createDesk(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        String now = Json.now();
        if (Json.str(body, "name") == null || Json.str(body, "name").trim().isEmpty()) {
            throw error("invalid_name", "请输入客服组名称");
        }
        JsonObject d = Json.obj("name", null, "isDefault", false, "deleted", false, "createdAt", now,
                "updatedAt", now, "provider", Json.obj("id", pid(user)));
        store.add("service_desks", d);
        try {
            applyDesk(user, d, body);
        } catch (Router.ApiError e) {
            store.remove("service_desks", d.get("id"));
            throw e;
        }
        return deskOut(d, true);
    }

    private Object updateDesk(Req req, JsonObject user) {
        applyDesk(user, desk(user, req.param("id")), req.jsonObject());
        return null;
    }

    /** DELETE: not the default desk, nor one that an engineer has as default desk; members and joint links go. */
    private Object deleteDesk(Req req, JsonObject user) {
        JsonObject d = desk(user, req.param("id"));
        String id = d.get("id").getAsString();
        if (Boolean.TRUE.equals(AccountApi.bool(d, "isDefault"))) {
            throw error("invalid_operation", "默认客服组不能删除");
        }
        if (!engineers(user, e -> AccountApi.same(child(e, "defaultServiceDesk"), "id", id)).isEmpty()) {
            throw error("service_desk_in_use", "有客服选择该组为首选客服组，请先移除!");
        }
        for (JsonObject e : engineers(user, x -> ids(arr(x, "serviceDesks")).contains(id))) {
            JsonArray kept = new JsonArray();
            for (JsonElement r : arr(e, "serviceDesks")) {
                if (!AccountApi.same(r.getAsJsonObject(), "id", id)) {
                    kept.add(r);
                }
            }
            e.add("serviceDesks", kept);
        }
        for (JsonObject x : store.list("service_desks")) {
            JsonArray kept = new JsonArray();
            for (JsonElement r : arr(x, "jointServiceDesks")) {
                if (!AccountApi.same(r.getAsJsonObject(), "id", id)) {
                    kept.add(r);
                }
            }
            x.add("jointServiceDesks", kept);
        }
        store.remove("service_desks", id);
        return null;
    }
}
