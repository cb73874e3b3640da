/*
 * Part of the replacement of the helpdesk server (stubs/server): clients (customers) and client
 * groups: lists and search, new clients, detail, create, edit, blacklist, merge, delete, password
 * reset; groups with their member count, create, edit, members, delete; the clients related to a
 * group (a ticket's CCs); users by id and by ids (a ticket template's requester and CCs). Also what
 * the client screens show beside them: a client's chats (computed from the stored chats; the tickets
 * are TicketApi's), the service desks a group can be bound to, and tags (hot tags of a kind counted
 * from what carries them, search, create).
 *
 * Collections: users (customers are users of type "customer", beside the engineers' accounts:
 * name, nickname, notes, email, mobilePhone, contactEmail, contactMobilePhone, phone, externalId,
 * photo, userGroup {id}, relatedUserGroups [{id}], tags, shared, valid (false: blacklisted),
 * customerCustomFields, providerId; "password" never leaves the server), user_groups (UserGroup
 * shape: name, notes, shared, domainNames, serviceDesk {id}, tags, userGroupCustomFields,
 * providerId; countUser is computed), tags (name, providerId), mails and sms (what the server sent:
 * to, text), tickets and chats (read and, on a merge, moved to the other client).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClientApi extends Api {
    /** What the app may set on a client; the rest (id, type, valid, password ...) is the server's. */
    private static final String[] CLIENT_FIELDS = {"name", "nickname", "notes", "email", "emailExamined",
            "mobilePhone", "mobilePhoneExamined", "contactEmail", "contactMobilePhone", "phone", "shared",
            "externalId", "photo", "userGroup", "relatedUserGroups", "tags", "customerCustomFields"};
    private static final String[] GROUP_FIELDS = {"name", "notes", "shared", "domainNames", "serviceDesk", "tags",
            "userGroupCustomFields"};
    /** A client created within these days is a new client. */
    private static final long NEW_DAYS = 30;

    ClientApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.get("/api/v1/customers/multi_condition.json", this::clients);
        router.get("/api/v1/customers/new_customers.json", this::newClients);
        router.get("/api/v1/customers/by_ids.json", this::byIds);
        router.post("/openv2/OpenUserApi.findById", (req, user) -> clientOut(user(req.param("id"), user)));
        router.get("/api/v1/customers/coordination_group/{userId}.json", this::relatedClients);
        router.get("/api/v1/customers/{userId}.json", (req, user) -> clientOut(client(req.param("userId"), user)));
        router.get("/api/v1/customers/accessable/{userId}", (req, user) -> clientOut(client(req.param("userId"), user)));
        router.post("/api/v1/customers.json", this::createClient);
        router.put("/api/v1/customers/{userId}.json", this::updateClient);
        router.put("/api/v1/customers/{userId}/valid.json", this::setValid);
        router.delete("/api/v1/customers/{userId}.json", (req, user) -> store.remove("users", client(req.param("userId"), user).get("id")) != null);
        router.post("/api/v1/customers/merge.json", this::merge);
        router.post("/openv2/OpenAccountApi.updateCustomerPassword", this::resetPassword);
        router.get("/api/v1/user_groups/search.json", this::groups);
        router.post("/openv2/OpenUserGroupApi.findByIdAccessable", (req, user) -> groupOut(group(req.param("userGroupId"), user)));
        router.post("/api/v1/user_groups.json", this::createGroup);
        router.put("/api/v1/user_groups/{userGroupId}.json", this::updateGroup);
        router.delete("/api/v1/user_groups/{userGroupId}.json", this::deleteGroup);
        router.post("/openv2/OpenUserGroupApi.batchUpdateUserGroup", this::addMembers);
        router.get("/api/v1/chats/customer/{userId}.json", this::clientChats);
        router.get("/api/v1/service_desks.json", this::serviceDesks);
        router.get("/api/v1/tags/hot/{tagType}", this::hotTags);
        router.get("/api/v1/tags/by_key", this::searchTags);
        router.post("/api/v1/tags.json", this::createTag);
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static int pid(Store store, JsonObject user) {
        return AccountApi.providerOf(store, user).get("id").getAsInt();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void copy(JsonObject from, JsonObject to, String[] fields) {
        for (String f : fields) {
            if (from.has(f)) {
                to.add(f, from.get(f).deepCopy());
            }
        }
    }

    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject o) -> String.valueOf(Json.str(o, "createdAt"))).reversed()
            .thenComparing(Comparator.comparingInt((JsonObject o) -> Json.num(o, "id", 0)).reversed());

    // ---- clients ---------------------------------------------------------------------------------

    static List<JsonObject> clientsOf(Store store, JsonObject user) {
        int pid = pid(store, user);
        return store.find("users", u -> "customer".equals(Json.str(u, "type")) && Json.num(u, "providerId", pid) == pid
                && !Boolean.TRUE.equals(AccountApi.bool(u, "deleted")));
    }

    private JsonObject client(String id, JsonObject user) {
        JsonObject c = store.get("users", id);
        if (c == null || !"customer".equals(Json.str(c, "type")) || Json.num(c, "providerId", -1) != pid(store, user)
                || Boolean.TRUE.equals(AccountApi.bool(c, "deleted"))) {
            throw error("not_found", "客户不存在");
        }
        return c;
    }

    /** The client as the app reads it (User): its groups named from the stored groups, no password. */
    private JsonObject clientOut(JsonObject c) {
        JsonObject o = AccountApi.publicUser(c);
        JsonObject g = store.get("user_groups", ref(c, "userGroup"));
        if (g == null) {
            o.remove("userGroup");
        } else {
            o.add("userGroup", Json.obj("id", g.get("id"), "name", g.get("name"), "createdAt", g.get("createdAt")));
        }
        JsonArray related = new JsonArray();
        JsonElement rel = c.get("relatedUserGroups");
        if (rel != null && rel.isJsonArray()) {
            for (JsonElement r : rel.getAsJsonArray()) {
                JsonObject rg = r.isJsonObject() ? store.get("user_groups", Json.str(r.getAsJsonObject(), "id")) : null;
                if (rg != null) {
                    related.add(Json.obj("id", rg.get("id"), "name", rg.get("name"), "createdAt", rg.get("createdAt")));
                }
            }
        }
        o.add("relatedUserGroups", related);
        return o;
    }

    private JsonObject clientPage(Req req, List<JsonObject> all) {
        JsonObject page = pageResult(req, "customers", all);
        JsonArray out = new JsonArray();
        for (JsonElement c : page.getAsJsonArray("customers")) {
            out.add(clientOut(c.getAsJsonObject()));
        }
        page.add("customers", out);
        return page;
    }

    static boolean valid(JsonObject c) {
        return !Boolean.FALSE.equals(AccountApi.bool(c, "valid"));
    }

    /** Whether the client came within the last 30 days. */
    static boolean isNew(JsonObject c) {
        return millis(Json.str(c, "createdAt")) >= System.currentTimeMillis() - NEW_DAYS * 24 * 60 * 60 * 1000;
    }

    /**
     * GET /api/v1/customers/multi_condition.json?_page&_count&conditions&searchKey: ClientListResult.
     * conditions {valid (false: the blacklist), userGroupId, engineerId (who asks)}; the key is looked
     * for in the names, addresses and numbers. Newest first.
     */
    private Object clients(Req req, JsonObject user) {
        String text = req.param("conditions");
        JsonObject cond = empty(text) ? new JsonObject() : Json.parse(text).getAsJsonObject();
        Boolean valid = AccountApi.bool(cond, "valid");
        String groupId = Json.str(cond, "userGroupId");
        String key = req.param("searchKey");
        List<JsonObject> all = clientsOf(store, user);
        all.removeIf(c -> (valid != null && valid != valid(c)) || (groupId != null && !groupId.equals(ref(c, "userGroup")))
                || (!empty(key) && !matches(c, key)));
        all.sort(NEWEST);
        return clientPage(req, all);
    }

    private static boolean matches(JsonObject c, String key) {
        for (String f : new String[]{"name", "nickname", "email", "mobilePhone", "contactEmail", "contactMobilePhone",
                "phone", "externalId"}) {
            if (contains(c, f, key)) {
                return true;
            }
        }
        return false;
    }

    /** GET /api/v1/customers/new_customers.json?_page&_count: the clients of the last 30 days, newest first. */
    private Object newClients(Req req, JsonObject user) {
        List<JsonObject> all = clientsOf(store, user);
        all.removeIf(c -> !valid(c) || !isNew(c));
        all.sort(NEWEST);
        return clientPage(req, all);
    }

    private static long millis(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A user of the company (a client or an engineer's account) by id. */
    private JsonObject user(String id, JsonObject user) {
        JsonObject u = store.get("users", id);
        if (u == null || Json.num(u, "providerId", -1) != pid(store, user) || Boolean.TRUE.equals(AccountApi.bool(u, "deleted"))) {
            throw error("not_found", "用户不存在");
        }
        return u;
    }

    /** GET /api/v1/customers/by_ids.json?ids=1,2: UserListByIdsResult {users}, the company's users of those ids. */
    private Object byIds(Req req, JsonObject user) {
        JsonArray users = new JsonArray();
        for (String id : String.valueOf(req.param("ids")).split(",")) {
            users.add(clientOut(user(id.trim(), user)));
        }
        return Json.obj("users", users);
    }

    /**
     * GET /api/v1/customers/coordination_group/{userId}.json, userId being a group's id: [User], the
     * clients that have the group among their related groups (relatedUserGroups).
     */
    private Object relatedClients(Req req, JsonObject user) {
        String gid = req.param("userId");
        JsonArray out = new JsonArray();
        for (JsonObject c : clientsOf(store, user)) {
            JsonElement rel = c.get("relatedUserGroups");
            if (!valid(c) || rel == null || !rel.isJsonArray()) {
                continue;
            }
            for (JsonElement r : rel.getAsJsonArray()) {
                if (gid.equals(Json.str(r.getAsJsonObject(), "id"))) {
                    out.add(clientOut(c));
                    break;
                }
            }
        }
        return out;
    }

    /** Refuses an account e-mail or mobile number that another login account has. */
    private void checkUnique(JsonObject body, Object ownId) {
        for (String f : new String[]{"email", "mobilePhone"}) {
            String v = Json.str(body, f);
            if (!empty(v) && store.first("users", u -> !u.get("id").equals(ownId) && v.equalsIgnoreCase(Json.str(u, f))) != null) {
                throw error("user_exist", ("email".equals(f) ? "账号Email" : "账号手机") + "已被使用");
            }
        }
    }

    /** Checks the groups the client names (group and related groups) exist in the company. */
    private void checkGroups(JsonObject c, JsonObject user) {
        if (ref(c, "userGroup") != null) {
            group(ref(c, "userGroup"), user);
        }
        JsonElement rel = c.get("relatedUserGroups");
        if (rel != null && rel.isJsonArray()) {
            for (JsonElement r : rel.getAsJsonArray()) {
                group(Json.str(r.getAsJsonObject(), "id"), user);
            }
        }
    }

    /** POST /api/v1/customers.json (User): the new client; name required. */
    private Object createClient(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        if (empty(Json.str(body, "name"))) {
            throw error("invalid_param", "客户姓名不能为空");
        }
        checkUnique(body, null);
        JsonObject c = Json.obj("type", "customer", "valid", true, "deleted", false, "providerId", pid(store, user));
        copy(body, c, CLIENT_FIELDS);
        checkGroups(c, user);
        c.addProperty("createdAt", Json.now());
        c.addProperty("updatedAt", Json.now());
        return clientOut(store.add("users", c));
    }

    /** PUT /api/v1/customers/{userId}.json (User): the fields sent replace the stored ones. */
    private Object updateClient(Req req, JsonObject user) {
        JsonObject c = client(req.param("userId"), user);
        JsonObject body = req.jsonObject();
        if (body.has("name") && empty(Json.str(body, "name"))) {
            throw error("invalid_param", "客户姓名不能为空");
        }
        checkUnique(body, c.get("id"));
        JsonObject changed = c.deepCopy();
        copy(body, changed, CLIENT_FIELDS);
        checkGroups(changed, user);
        copy(body, c, CLIENT_FIELDS);
        c.addProperty("updatedAt", Json.now());
        return clientOut(c);
    }

    /** PUT /api/v1/customers/{userId}/valid.json {valid}: false puts the client on the blacklist. */
    private Object setValid(Req req, JsonObject user) {
        JsonObject c = client(req.param("userId"), user);
        Boolean valid = AccountApi.bool(req.jsonObject(), "valid");
        if (valid == null) {
            throw error("invalid_param", "缺少参数valid");
        }
        c.addProperty("valid", valid);
        c.addProperty("updatedAt", Json.now());
        return clientOut(c);
    }

    /**
     * POST /api/v1/customers/merge.json {sourceId, targetIdOrEmail}: the source client's tickets and
     * chats go to the target client, and the source client is deleted.
     */
    private Object merge(Req req, JsonObject user) {
        JsonObject source = client(req.param("sourceId"), user);
        String target = req.param("targetIdOrEmail");
        JsonObject to = empty(target) ? null : target.contains("@")
                ? store.first("users", u -> "customer".equals(Json.str(u, "type")) && target.equalsIgnoreCase(Json.str(u, "email")))
                : client(target, user);
        if (to == null || to.get("id").equals(source.get("id"))) {
            throw error("invalid_param", "请选择另一个客户");
        }
        String from = source.get("id").getAsString();
        JsonObject toRef = Json.obj("id", to.get("id"), "name", to.get("name"));
        for (JsonObject t : store.list("tickets")) {
            for (String k : new String[]{"requester", "user"}) {
                if (from.equals(ref(t, k))) {
                    t.add(k, toRef.deepCopy());
                }
            }
        }
        for (JsonObject ch : store.list("chats")) {
            if (from.equals(ref(ch, "user")) || from.equals(Json.str(ch, "userId"))) {
                ch.add("user", toRef.deepCopy());
                ch.add("userId", to.get("id"));
            }
        }
        store.remove("users", source.get("id"));
        return clientOut(to);
    }

    /**
     * POST /openv2/OpenAccountApi.updateCustomerPassword {password, userId, notifyWithMail,
     * notifyWithSMS}: the client's new password, sent to the client's e-mail and mobile as asked.
     */
    private Object resetPassword(Req req, JsonObject user) {
        JsonObject c = client(req.param("userId"), user);
        String password = req.param("password");
        if (password == null || password.length() < 6 || password.length() > 32) {
            throw error("invalid_param", "密码长度不能小于6位,大于32位");
        }
        c.addProperty("password", password);
        String text = "您的密码已被重置为：" + password;
        if (Boolean.TRUE.equals(AccountApi.bool(req.jsonObject(), "notifyWithMail")) && !empty(Json.str(c, "email"))) {
            store.add("mails", Json.obj("to", Json.str(c, "email"), "text", text, "createdAt", Json.now()));
        }
        if (Boolean.TRUE.equals(AccountApi.bool(req.jsonObject(), "notifyWithSMS")) && !empty(Json.str(c, "mobilePhone"))) {
            store.add("sms", Json.obj("to", Json.str(c, "mobilePhone"), "text", text, "createdAt", Json.now()));
        }
        return true;
    }

    // ---- client groups ---------------------------------------------------------------------------

    private JsonObject group(String id, JsonObject user) {
        JsonObject g = store.get("user_groups", id);
        if (g == null || Json.num(g, "providerId", -1) != pid(store, user)) {
            throw error("not_found", "客户组不存在");
        }
        return g;
    }

    /** The group as the app reads it (UserGroup): its member count and service desk filled in. */
    private JsonObject groupOut(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("providerId");
        String gid = g.get("id").getAsString();
        o.addProperty("countUser", store.find("users", u -> "customer".equals(Json.str(u, "type"))
                && gid.equals(ref(u, "userGroup"))).size());
        JsonObject desk = store.get("service_desks", ref(g, "serviceDesk"));
        if (desk == null || Boolean.TRUE.equals(AccountApi.bool(desk, "deleted"))) {
            o.remove("serviceDesk");
        } else {
            o.add("serviceDesk", Json.obj("id", desk.get("id"), "name", desk.get("name")));
        }
        return o;
    }

    /** GET /api/v1/user_groups/search.json?_page&_count&searchKey&engineerId: UserGroupResult, newest first. */
    private Object groups(Req req, JsonObject user) {
        int pid = pid(store, user);
        String key = req.param("searchKey");
        List<JsonObject> all = store.find("user_groups", g -> Json.num(g, "providerId", pid) == pid
                && (empty(key) || contains(g, "name", key) || contains(g, "domainNames", key)));
        all.sort(NEWEST);
        JsonObject page = pageResult(req, "userGroups", all);
        JsonArray out = new JsonArray();
        for (JsonElement g : page.getAsJsonArray("userGroups")) {
            out.add(groupOut(g.getAsJsonObject()));
        }
        page.add("userGroups", out);
        return page;
    }

    private void checkGroup(JsonObject g, JsonObject user) {
        String name = Json.str(g, "name");
        if (empty(name)) {
            throw error("invalid_param", "客户组名称不能为空");
        }
        int pid = pid(store, user);
        if (store.first("user_groups", x -> !x.get("id").equals(g.get("id")) && Json.num(x, "providerId", pid) == pid
                && name.trim().equals(Json.str(x, "name"))) != null) {
            throw error("user_group_exist", "客户组名称已存在");
        }
        String desk = ref(g, "serviceDesk");
        if (desk != null && store.get("service_desks", desk) == null) {
            throw error("not_found", "客服组不存在");
        }
    }

    /** POST /api/v1/user_groups.json (UserGroup): the new group; its name is required and unique. */
    private Object createGroup(Req req, JsonObject user) {
        JsonObject g = Json.obj("shared", false, "providerId", pid(store, user));
        copy(req.jsonObject(), g, GROUP_FIELDS);
        checkGroup(g, user);
        g.addProperty("createdAt", Json.now());
        g.addProperty("updatedAt", Json.now());
        return groupOut(store.add("user_groups", g));
    }

    /** PUT /api/v1/user_groups/{userGroupId}.json (UserGroup): the fields sent replace the stored ones. */
    private Object updateGroup(Req req, JsonObject user) {
        JsonObject g = group(req.param("userGroupId"), user);
        JsonObject changed = g.deepCopy();
        copy(req.jsonObject(), changed, GROUP_FIELDS);
        checkGroup(changed, user);
        copy(req.jsonObject(), g, GROUP_FIELDS);
        g.addProperty("updatedAt", Json.now());
        return groupOut(g);
    }

    /** DELETE /api/v1/user_groups/{userGroupId}.json: the group goes; its members keep no group. */
    private Object deleteGroup(Req req, JsonObject user) {
        JsonObject g = group(req.param("userGroupId"), user);
        String gid = g.get("id").getAsString();
        for (JsonObject c : clientsOf(store, user)) {
            if (gid.equals(ref(c, "userGroup"))) {
                c.remove("userGroup");
            }
            JsonElement rel = c.get("relatedUserGroups");
            if (rel != null && rel.isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement r : rel.getAsJsonArray()) {
                    if (!gid.equals(Json.str(r.getAsJsonObject(), "id"))) {
                        kept.add(r);
                    }
                }
                c.add("relatedUserGroups", kept);
            }
        }
        store.remove("user_groups", gid);
        return true;
    }

    /** POST /openv2/OpenUserGroupApi.batchUpdateUserGroup {userGroupId, ids}: moves the clients into the group. */
    private Object addMembers(Req req, JsonObject user) {
        JsonObject g = group(req.param("userGroupId"), user);
        JsonElement ids = req.jsonObject().get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw error("invalid_param", "请选择客户");
        }
        List<JsonObject> clients = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            clients.add(client(id.getAsString(), user));
        }
        for (JsonObject c : clients) {
            c.add("userGroup", Json.obj("id", g.get("id")));
            c.addProperty("updatedAt", Json.now());
        }
        return true;
    }

    // ---- what the client screens show beside them ------------------------------------------------

    /** GET /api/v1/chats/customer/{userId}.json?_page&_count: the client's chats (ChatResult), newest first. */
    private Object clientChats(Req req, JsonObject user) {
        String uid = client(req.param("userId"), user).get("id").getAsString();
        List<JsonObject> all = store.find("chats", c -> !Boolean.TRUE.equals(AccountApi.bool(c, "deleted"))
                && (uid.equals(ref(c, "user")) || uid.equals(Json.str(c, "userId"))));
        all.sort(NEWEST);
        JsonObject page = pageResult(req, "chats", all);
        JsonArray out = new JsonArray();
        for (JsonElement c : page.getAsJsonArray("chats")) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            JsonObject e = store.get("engineers", ref(o, "engineer"));
            if (e != null) {
                o.add("engineer", Json.obj("id", e.get("id"), "user", AccountApi.publicUser(store.get("users", ref(e, "user")))));
            }
            out.add(o);
        }
        page.add("chats", out);
        return page;
    }

    /** The company's desks (a desk of no company is everyone's) that are not deleted. */
    static List<JsonObject> desksOf(Store store, JsonObject user) {
        int pid = pid(store, user);
        return store.find("service_desks", d -> !Boolean.TRUE.equals(AccountApi.bool(d, "deleted"))
                && (ref(d, "provider") == null || String.valueOf(pid).equals(ref(d, "provider"))));
    }

    /** GET /api/v1/service_desks.json?_page&_count: the company's desks with their engineer counts. */
    private Object serviceDesks(Req req, JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : desksOf(store, user)) {
            JsonObject o = d.deepCopy();
            String did = d.get("id").getAsString();
            o.addProperty("engineerCount", store.find("engineers", e -> {
                JsonElement desks = e.get("serviceDesks");
                if (desks != null && desks.isJsonArray()) {
                    for (JsonElement x : desks.getAsJsonArray()) {
                        if (did.equals(Json.str(x.getAsJsonObject(), "id"))) {
                            return true;
                        }
                    }
                }
                return false;
            }).size());
            all.add(o);
        }
        return pageResult(req, "serviceDesks", all);
    }

    // ---- tags ------------------------------------------------------------------------------------

    /** The collection whose records carry the tags of a kind (ticket_r_tag, user_r_tag ...). */
    private static String carrier(String tagType) {
        switch (tagType) {
            case "user_r_tag":
                return "users";
            case "user_group_r_tag":
                return "user_groups";
            case "chat_r_tag":
                return "chats";
            default:
                return "tickets";
        }
    }

    /** GET /api/v1/tags/hot/{tagType}: the company's tags of that kind, the most used first (at most 20). */
    private Object hotTags(Req req, JsonObject user) {
        int pid = pid(store, user);
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (JsonObject o : store.list(carrier(req.param("tagType")))) {
            JsonElement tags = o.get("tags");
            if (tags != null && tags.isJsonArray()) {
                for (JsonElement t : tags.getAsJsonArray()) {
                    uses.merge(Json.str(t.getAsJsonObject(), "id"), 1, Integer::sum);
                }
            }
        }
        List<JsonObject> hot = store.find("tags", t -> Json.num(t, "providerId", pid) == pid && uses.containsKey(t.get("id").getAsString()));
        hot.sort(Comparator.comparingInt((JsonObject t) -> uses.get(t.get("id").getAsString())).reversed());
        return Json.arr(hot.subList(0, Math.min(20, hot.size())));
    }

    /** GET /api/v1/tags/by_key?key: TagListResult of the company's tags whose name holds the key. */
    private Object searchTags(Req req, JsonObject user) {
        int pid = pid(store, user);
        String key = req.param("key");
        List<JsonObject> all = store.find("tags", t -> Json.num(t, "providerId", pid) == pid && (empty(key) || contains(t, "name", key)));
        return pageResult(req, "tags", all);
    }

    /** POST /api/v1/tags.json {name}: the tag of that name, made when the company has none. */
    private Object createTag(Req req, JsonObject user) {
        int pid = pid(store, user);
        String name = req.param("name");
        if (empty(name)) {
            throw error("invalid_param", "标签名不能为空");
        }
        JsonObject t = store.first("tags", x -> Json.num(x, "providerId", pid) == pid && name.trim().equals(Json.str(x, "name")));
        return t != null ? t : store.add("tags", Json.obj("name", name.trim(), "providerId", pid, "createdAt", Json.now()));
    }
}
