/*
 * Part of the replacement of the helpdesk server (stubs/server): chat calls. The queue of waiting
 * chats, the engineer's chats with their unread counts, the chats of others (monitor), accepting and
 * assigning a chat; invitations, transfers and time-out warnings; the conversation (messages, private
 * notes, recall); ending, quitting, force-joining and transferring a chat; its details (participants,
 * pin, service catalog, tags, ticket); the engineer's chat seat and maximum of concurrent chats, and the
 * alert settings. What changes a chat is pushed on the /cometd channels the app subscribes: the chat's
 * own channel /provider/{pid}/chat/{chatId} (ChatPush) and the company channel /provider/{pid}
 * (PushProvider).
 *
 * The visitor side (the customer's chat window on the web) is not part of the app: visitorChat,
 * visitorSays and timeOutWarning below do what it and the server's timers do, for tests and callers.
 *
 * Collections: chats (Chat shape; user {id}, engineer {id} (handler, an engineers id) or null while
 * waiting, preAssignedUserId (assigned, not yet taken), toppedBy [userId], status new|open|closed|
 * canceled), chat_participants {chatId, userId, type visitor|engineer|assign, role handler|partner|
 * leader, createdAt, quitAt}, chat_logs (ChatLog shape; user {id}), chat_notifications (Notifications
 * shape; userId is the engineer asked), chat_configs (ChatConfig shape, one per company),
 * user_mobile_configs (UserMobileConfig shape plus userId), user_onlines (AccountApi); on engineers
 * "concurrentChatNumber"; tickets made from or linked to a chat (TicketApi's shape).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public final class ChatApi extends Api {
    /** Concurrent chats of an engineer who never set a number. */
    static final int DEFAULT_CONCURRENT = 5;
    /** How long after sending a message may be recalled. */
    static final long RECALL_MILLIS = 3 * 60 * 1000L;
    private static final List<String> TYPES = Arrays.asList("text", "html", "image", "audio", "video", "file",
            "location", "knowledge");

    ChatApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.post("/openv2/OpenUserOnlineApi.findByLoginChannelAndUserId", this::findOnline);
        router.post("/openv2/OpenUserOnlineApi.updateAppOnline", (req, user) -> AccountApi.userOnline(store,
                ownUser(req, user), req.param("loginChannel"), "appOnline", req.jsonObject().get("appOnline")));
        router.put("/api/v1/user_online/chat_online.json", (req, user) -> AccountApi.userOnline(store, user,
                req.param("login_channel"), "chatOnline", req.jsonObject().get("chat_online")));
        router.get("/api/v1/user_online/user_online_status.json", this::onlineEngineers);
        router.get("/api/v1/engineer/{engineerId}/concurrent_chat_number.json",
                (req, user) -> Json.obj("number", concurrent(ownEngineer(req, user))));
        router.put("/api/v1/engineer/{engineerId}/concurrent_chat_number.json", this::setConcurrent);
        router.get("/api/v1/users/{userId}/user_mobile_notify_config.json", (req, user) -> mobileConfig(req, user));
        router.put("/api/v1/users/{userId}/user_mobile_notify_config.json", this::saveMobileConfig);
        router.post("/openv2/OpenChatConfigApi.getChatConfig", (req, user) -> chatConfig(store, pid(user)));
        // queues
        router.get("/api/v1/chats/waiting_chat.json", (req, user) -> pageResult(req, "chats", outs(waiting(user), user)));
        router.get("/api/v1/chats/notification.json", this::notifications);
        router.get("/api/v1/chats/other_people.json", this::othersChats);
        router.post("/openv2/OpenWebChatApi.participatedChats", this::myChats);
        router.post("/openv2/ChatLogApi.countNewMessage", this::countNew);
        router.get("/api/v1/get_chat_from_pre_chatlist.json", this::takePreAssigned);
        router.get("/api/v1/chats/{chatId}/accept.json", this::accept);
        router.put("/api/v1/chats/{chatId}/assign_chat.json", this::assign);
        // invitations, transfers, warnings
        router.put("/api/v1/chats/{chatId}/invite.json", (req, user) -> ask(req, user, "invite"));
        router.put("/api/v1/chats/{chatId}/transfer.json", (req, user) -> ask(req, user, "transfer"));
        router.put("/api/v1/chats/{chatId}/accept_invite.json", (req, user) -> answer(req, user, "invite", true));
        router.put("/api/v1/chats/{chatId}/reject_invite.json", (req, user) -> answer(req, user, "invite", false));
        router.put("/api/v1/chats/{chatId}/accept_transfer.json", (req, user) -> answer(req, user, "transfer", true));
        router.put("/api/v1/chats/{chatId}/reject_transfer.json", (req, user) -> answer(req, user, "transfer", false));
        router.put("/api/v1/chats/{chatId}/accept_warning.json", (req, user) -> answer(req, user, "warning", true));
        router.put("/api/v1/chats/{chatId}/force_transfer.json", this::forceTransfer);
        router.put("/api/v1/chats/{chatId}/force_join_chat.json", this::forceJoin);
        // one chat
        router.post("/openv2/OpenWebChatApi.getChatById", (req, user) -> out(chat(req.param("id")), user));
        router.post("/openv2/ChatLogApi.listChatLog", this::logs);
        router.post("/openv2/TalkApi.sendChatMessage", this::send);
        router.post("/openv2/ChatLogApi.deleteByUid", this::recall);
        router.post("/openv2/OpenWebChatApi.closeChat", this::close);
        router.get("/api/v1/chats/{chatId}/chat_participants.json", this::participants);
        router.post("/openv2/OpenWebChatApi.doTopping", this::pin);
        router.post("/openv2/OpenWebChatApi.updateServiceCatalog", this::setCatalog);
        router.post("/openv2/OpenWebChatApi.updateChatTagsRelation", this::setTags);
        router.post("/openv2/OpenWebChatApi.chatToTicket", this::toTicket);
        router.get("/api/v1/tickets/filter.json", this::filterTickets);
    }

    // ---- who and what ------------------------------------------------------------------------------

    private static String uid(JsonObject user) {
        return user.get("id").getAsString();
    }

    private int pid(JsonObject user) {
        return AccountApi.providerOf(store, user).get("id").getAsInt();
    }

    private void require(JsonObject user, String permission) {
        if (!AccountApi.can(store, user, permission)) {
            throw error("permission_denied", "无权限");
        }
    }

    /** The user the body names (userId), which must be the caller. */
    private JsonObject ownUser(Req req, JsonObject user) {
        String id = req.param("userId");
        if (id != null && !id.equals(uid(user))) {
            throw error("permission_denied", "无权限");
        }
        return user;
    }

    private JsonObject ownEngineer(Req req, JsonObject user) {
        JsonObject e = AccountApi.engineerOf(store, user);
        if (e == null || !e.get("id").getAsString().equals(req.param("engineerId"))) {
            throw error("permission_denied", "无权限");
        }
        return e;
    }

    private JsonObject chat(String id) {
        JsonObject c = id == null ? null : store.get("chats", id);
        if (c == null) {
            throw error("not_found", "会话不存在");
        }
        return c;
    }

    private JsonObject openChat(String id) {
        JsonObject c = chat(id);
        if (!"open".equals(Json.str(c, "status"))) {
            throw error("chat_closed", "会话已结束");
        }
        return c;
    }

    /** The engineer's user id of a chat's handler, or null while it waits. */
    private String handlerUserId(JsonObject c) {
        JsonObject e = store.get("engineers", ref(c, "engineer"));
        return e == null ? null : ref(e, "user");
    }

    /** The user's active (not quit) participation in the chat as an engineer, or null. */
    private JsonObject participation(JsonObject c, String userId) {
        String cid = c.get("id").getAsString();
        return store.first("chat_participants", p -> AccountApi.same(p, "chatId", cid)
                && AccountApi.same(p, "userId", userId) && !"visitor".equals(Json.str(p, "type")) && !p.has("quitAt"));
    }

    /** handler, partner (invited) or leader (joined by force), or null for one outside the chat. */
    private String roleOf(JsonObject c, String userId) {
        if (userId.equals(handlerUserId(c))) {
            return "handler";
        }
        JsonObject p = participation(c, userId);
        return p == null ? null : Json.str(p, "role");
    }

    private JsonObject join(JsonObject c, JsonObject user, String type, String role) {
        JsonObject p = participation(c, uid(user));
        if (p == null) {
            p = store.add("chat_participants", Json.obj("chatId", c.get("id"), "userId", user.get("id"),
                    "type", type, "role", role, "createdAt", Json.now()));
        }
        p.addProperty("role", role);
        return p;
    }

    private void leave(JsonObject c, String userId) {
        JsonObject p = userId == null ? null : participation(c, userId);
        if (p != null) {
            p.addProperty("quitAt", Json.now());
        }
    }

    /**
     * Makes the user the chat's handler. The one before (if another) stays in it as a partner until
     * the app leaves it (it quits on the transfer push).
     */
    private void hand(JsonObject c, JsonObject user) {
        JsonObject e = AccountApi.engineerOf(store, user);
        if (e == null) {
            throw error("not_found", "客服不存在");
        }
        String before = handlerUserId(c);
        JsonObject was = before == null || before.equals(uid(user)) ? null : participation(c, before);
        if (was != null) {
            was.addProperty("role", "partner");
        }
        c.add("engineer", Json.obj("id", e.get("id")));
        c.remove("preAssignedUserId");
        if (!"open".equals(Json.str(c, "status"))) {
            c.addProperty("status", "open");
            c.addProperty("responseAt", Json.now());
        }
        join(c, user, "engineer", "handler");
    }

    /** A user as the chat screens read it, with the name of the customer's group. */
    private JsonObject userOut(String id) {
        JsonObject u = AccountApi.publicUser(store.get("users", id));
        JsonObject g = u == null ? null : store.get("user_groups", ref(u, "userGroup"));
        if (g != null) {
            u.add("userGroup", Json.obj("id", g.get("id"), "name", g.get("name")));
        }
        return u;
    }

    /** The chat as the app reads it (Chat), for the user who asks: myRoleName, isTopping. */
    JsonObject out(JsonObject c, JsonObject user) {
        JsonObject o = c.deepCopy();
        o.remove("toppedBy");
        o.remove("preAssignedUserId");
        o.add("user", userOut(ref(c, "user")));
        JsonObject e = store.get("engineers", ref(c, "engineer"));
        o.add("engineer", e == null ? null : Json.obj("id", e.get("id"), "nickname", e.get("nickname"),
                "user", userOut(ref(e, "user"))));
        o.addProperty("myRoleName", roleOf(c, uid(user)));
        JsonElement topped = c.get("toppedBy");
        o.addProperty("isTopping", topped != null && topped.getAsJsonArray().contains(user.get("id")));
        return o;
    }

    private List<JsonObject> outs(List<JsonObject> chats, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : chats) {
            out.add(out(c, user));
        }
        return out;
    }

    private List<JsonObject> companyChats(JsonObject user) {
        int pid = pid(user);
        List<JsonObject> all = store.find("chats", c -> Json.num(c, "providerId", pid) == pid);
        all.sort(Comparator.comparingInt((JsonObject c) -> Json.num(c, "id", 0)));
        return all;
    }

    private void push(JsonObject c, JsonObject chatPush, JsonObject providerPush) {
        String base = "/provider/" + Json.str(c, "providerId");
        if (chatPush != null) {
            chatPush.add("chatId", c.get("id"));
            server.bayeux.publish(base + "/chat/" + Json.str(c, "id"), chatPush);
        }
        if (providerPush != null) {
            providerPush.add("chatId", c.get("id"));
            providerPush.add("firstMessage", c.get("firstMessage"));
            server.bayeux.publish(base, providerPush);
        }
    }

    /** An operation row of the chat's log (type "log" with its operate code). */
    private JsonObject logOperation(JsonObject c, JsonObject by, String operate, String content) {
        return store.add("chat_logs", Json.obj("uid", UUID.randomUUID().toString(), "chatId", c.get("id"),
                "userId", by.get("id"), "user", Json.obj("id", by.get("id")), "type", "log", "operate", operate,
                "content", content, "isPublic", true, "createdAt", Json.now()));
    }

    // ---- seat, concurrency, alerts ---------------------------------------------------------------

    /** {userId, loginChannel}: the stored state, or null when the channel never reported one. */
    private Object findOnline(Req req, JsonObject user) {
        JsonObject u = ownUser(req, user);
        String ch = req.param("loginChannel");
        return store.first("user_onlines", o -> AccountApi.same(o, "userId", uid(u))
                && (ch == null || AccountApi.same(o, "loginChannel", ch)));
    }

    private boolean chatOnline(String userId) {
        return store.first("user_onlines", o -> AccountApi.same(o, "userId", userId)
                && Boolean.TRUE.equals(AccountApi.bool(o, "chatOnline"))) != null;
    }

    /** The engineers whose chat seat is on (onlyOnline), one ChatHandler for each of their desks. */
    private Object onlineEngineers(Req req, JsonObject user) {
        boolean only = !"false".equals(req.param("onlyOnline"));
        List<JsonObject> out = new ArrayList<>();
        int pid = pid(user);
        for (JsonObject e : store.find("engineers", x -> Json.num(x.getAsJsonObject("provider"), "id", pid) == pid)) {
            JsonObject u = store.get("users", ref(e, "user"));
            if (u == null || Boolean.FALSE.equals(AccountApi.bool(u, "valid")) || (only && !chatOnline(uid(u)))) {
                continue;
            }
            JsonElement desks = e.get("serviceDesks");
            for (JsonElement d : desks != null && desks.isJsonArray() ? desks.getAsJsonArray() : new JsonArray()) {
                JsonObject photo = u.has("photo") && u.get("photo").isJsonObject() ? u.getAsJsonObject("photo") : null;
                out.add(Json.obj("userId", u.get("id"), "userName", u.get("name"), "engineerId", e.get("id"),
                        "engineeNickname", e.get("nickname"), "userNickName", u.get("nickname"), "userEmail", u.get("email"),
                        "contentUrl", Json.str(photo, "contentUrl"), "servicedeskId", d.getAsJsonObject().get("id"),
                        "servicedeskName", d.getAsJsonObject().get("name")));
            }
        }
        return out;
    }

    static int concurrent(JsonObject engineer) {
        return Json.num(engineer, "concurrentChatNumber", DEFAULT_CONCURRENT);
    }

    /** PUT {number}: 0 (busy) up to 10 chats at once; 0 needs chat_shows_busy. */
    private Object setConcurrent(Req req, JsonObject user) {
        JsonObject e = ownEngineer(req, user);
        int n = Json.num(req.jsonObject(), "number", -1);
        if (n < 0 || n > 10 || (n == 0 && !AccountApi.can(store, user, "chat_shows_busy"))) {
            throw error("invalid_number", "接待数无效");
        }
        e.addProperty("concurrentChatNumber", n);
        return Json.obj("number", n);
    }

    private JsonObject mobileConfig(Req req, JsonObject user) {
        ownUser(req, user);
        JsonObject c = store.first("user_mobile_configs", x -> AccountApi.same(x, "userId", uid(user)));
        if (c == null) {
            c = store.add("user_mobile_configs", Json.obj("userId", user.get("id"), "os", "android", "notifyOn", true,
                    "soundOn", true, "vibrateOn", true, "quietFrom", null, "quietTo", null, "sound", null));
        }
        return c;
    }

    private Object saveMobileConfig(Req req, JsonObject user) {
        JsonObject c = mobileConfig(req, user);
        for (String k : new String[]{"notifyOn", "soundOn", "vibrateOn", "quietFrom", "quietTo", "sound"}) {
            if (req.jsonObject().has(k)) {
                c.add(k, req.jsonObject().get(k));
            }
        }
        return c;
    }

    static JsonObject chatConfig(Store store, int pid) {
        JsonObject c = store.first("chat_configs", x -> Json.num(x, "providerId", -1) == pid);
        if (c == null) {
            c = store.add("chat_configs", Json.obj("providerId", pid, "serviceCatalogRequired", false,
                    "autoCreateTicket", false, "isTimeoutAlarm", true, "isConnectWelcome", false, "connectWelcome", null,
                    "isQueueAppeaseWelcome", false, "queueAppeaseWelcome", null, "queueAppeaseNum", null));
        }
        return c;
    }

    // ---- queues --------------------------------------------------------------------------------

    private List<JsonObject> waiting(JsonObject user) {
        List<JsonObject> all = companyChats(user);
        all.removeIf(c -> !"new".equals(Json.str(c, "status")) || c.has("preAssignedUserId"));
        return all;
    }

    /** The user's pending invitations, transfers and warnings, newest first. */
    private Object notifications(Req req, JsonObject user) {
        List<JsonObject> all = store.find("chat_notifications", n -> AccountApi.same(n, "userId", uid(user)));
        all.sort(Comparator.comparingInt((JsonObject n) -> Json.num(n, "id", 0)).reversed());
        return pageResult(req, "notifications", all);
    }

    /** The open chats of other engineers, for those who may join them by force. */
    private Object othersChats(Req req, JsonObject user) {
        require(user, "ticket_force_join_chat");
        List<JsonObject> all = companyChats(user);
        all.removeIf(c -> !"open".equals(Json.str(c, "status")) || roleOf(c, uid(user)) != null);
        return pageResult(req, "chats", outs(all, user));
    }

    /** The open chats the user takes part in, last reply first: {list, empty, recordCount}. */
    private Object myChats(Req req, JsonObject user) {
        List<JsonObject> all = companyChats(user);
        all.removeIf(c -> !"open".equals(Json.str(c, "status")) || roleOf(c, uid(user)) == null);
        all.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "lastReplyTime"))).reversed());
        return Json.obj("list", Json.arr(outs(all, user)), "empty", all.isEmpty(), "recordCount", all.size());
    }

    private static long millis(String time) {
        try {
            return time == null || time.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** {chats: [{chatUid, startAt}]}: per chat, the messages of others since startAt. */
    private Object countNew(Req req, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement chats = req.jsonObject().get("chats");
        for (JsonElement e : chats != null && chats.isJsonArray() ? chats.getAsJsonArray() : new JsonArray()) {
            String chatUid = Json.str(e.getAsJsonObject(), "chatUid");
            long since = millis(Json.str(e.getAsJsonObject(), "startAt"));
            JsonObject c = store.first("chats", x -> AccountApi.same(x, "uid", chatUid));
            int n = c == null ? 0 : store.find("chat_logs", l -> AccountApi.same(l, "chatId", Json.str(c, "id"))
                    && !"log".equals(Json.str(l, "type")) && !AccountApi.same(l, "userId", uid(user))
                    && millis(Json.str(l, "createdAt")) > since).size();
            out.add(Json.obj("_count", n, "chat_uid", chatUid));
        }
        return out;
    }

    private boolean full(JsonObject e) {
        String eid = e.get("id").getAsString();
        return store.find("chats", c -> "open".equals(Json.str(c, "status")) && eid.equals(ref(c, "engineer"))).size()
                >= concurrent(e);
    }

    /** How many engineers of the company could take one more chat now (seat on, below their maximum). */
    private int usable(int pid) {
        return store.find("engineers", e -> Json.num(e.getAsJsonObject("provider"), "id", pid) == pid
                && chatOnline(ref(e, "user")) && !full(e)).size();
    }

    private void checkCapacity(JsonObject user) {
        JsonObject e = AccountApi.engineerOf(store, user);
        if (e == null || full(e)) {
            throw error("chat_limit", "已达到同时接待会话数上限");
        }
    }

    /** GET accept.json: the user takes a waiting chat. */
    private Object accept(Req req, JsonObject user) {
        require(user, "chat_reception");
        JsonObject c = chat(req.param("chatId"));
        if (!"new".equals(Json.str(c, "status")) || c.has("preAssignedUserId")) {
            throw error("chat_taken", "会话已被接入");
        }
        checkCapacity(user);
        hand(c, user);
        logOperation(c, user, "accept_chat", null);
        push(c, Json.obj("type", "accept_chat"), Json.obj("type", "request_chat", "usableChatCount", usable(pid(user))));
        return out(c, user);
    }

    /** PUT {assignedUserId}: the waiting chat is put aside for that engineer, who takes it next. */
    private Object assign(Req req, JsonObject user) {
        require(user, "ticket_chat_assign");
        JsonObject c = chat(req.param("chatId"));
        JsonObject to = store.get("users", req.param("assignedUserId"));
        if (!"new".equals(Json.str(c, "status")) || c.has("preAssignedUserId")) {
            throw error("chat_taken", "会话已被接入");
        }
        if (AccountApi.engineerOf(store, to) == null) {
            throw error("not_found", "客服不存在");
        }
        c.add("preAssignedUserId", to.get("id"));
        push(c, null, Json.obj("type", "pre_chat_assign", "invitedUserIds", uid(to)));
        return out(c, user);
    }

    /** The chats assigned to the user become theirs. */
    private Object takePreAssigned(Req req, JsonObject user) {
        List<JsonObject> taken = store.find("chats", c -> "new".equals(Json.str(c, "status"))
                && AccountApi.same(c, "preAssignedUserId", uid(user)));
        for (JsonObject c : taken) {
            hand(c, user);
            logOperation(c, user, "accept_chat", null);
        }
        return pageResult(req, "chats", outs(taken, user));
    }

    // ---- invitations, transfers, warnings --------------------------------------------------------

    private JsonObject notice(JsonObject c, String type, String toUserId, JsonObject by, String content) {
        JsonObject customer = store.get("users", ref(c, "user"));
        JsonObject photo = by != null && by.has("photo") && by.get("photo").isJsonObject() ? by.getAsJsonObject("photo") : null;
        return store.add("chat_notifications", Json.obj("type", type, "chatId", c.get("id"), "userId", Integer.valueOf(toUserId),
                "operatorUserName", by == null ? null : by.get("name"), "operatorUserPhotoUrl", Json.str(photo, "contentUrl"),
                "userName", Json.str(customer, "name"), "content", content, "firstMessage", c.get("firstMessage"),
                "createdAt", Json.now()));
    }

    /** PUT invite.json / transfer.json (ChatOperate {description, users}): asks each engineer. */
    private Object ask(Req req, JsonObject user, String type) {
        require(user, "invite".equals(type) ? "chat_invite" : "chat_transfer");
        JsonObject c = openChat(req.param("chatId"));
        String role = roleOf(c, uid(user));
        if ("invite".equals(type) ? role == null : !"handler".equals(role)) {
            throw error("permission_denied", "无权限");
        }
        JsonElement users = req.jsonObject().get("users");
        if (users == null || !users.isJsonArray() || users.getAsJsonArray().size() == 0) {
            throw error("invalid_users", "请选择客服");
        }
        String description = req.param("description");
        List<String> names = new ArrayList<>();
        for (JsonElement u : users.getAsJsonArray()) {
            JsonObject to = store.get("users", Json.str(u.getAsJsonObject(), "userId"));
            if (AccountApi.engineerOf(store, to) == null) {
                throw error("not_found", "客服不存在");
            }
            notice(c, type, uid(to), user, description);
            names.add(Json.str(to, "name"));
            push(c, null, Json.obj("type", "invite".equals(type) ? "chat_invite" : "chat_transfer",
                    "inviteChatMode", type, "invitedUserIds", uid(to), "inviterName", user.get("name"), "description", description));
        }
        if ("invite".equals(type)) {
            logOperation(c, user, "invite_join_chat", String.join(",", names));
        }
        return Json.obj("chatId", c.get("id"));
    }

    /** Accept or reject an invitation, transfer or warning (body {id}: the notification). */
    private Object answer(Req req, JsonObject user, String type, boolean yes) {
        JsonObject c = chat(req.param("chatId"));
        JsonObject n = store.get("chat_notifications", req.param("id"));
        if (n == null || !AccountApi.same(n, "userId", uid(user)) || !AccountApi.same(n, "type", type)
                || !AccountApi.same(n, "chatId", Json.str(c, "id"))) {
            throw error("not_found", "通知不存在");
        }
        store.remove("chat_notifications", n.get("id"));
        if (!yes) {
            if ("invite".equals(type)) {
                logOperation(c, user, "reject_chat_invite", null);
            }
            return Json.obj("chatId", c.get("id"));
        }
        openChat(Json.str(c, "id"));
        if ("invite".equals(type)) {
            join(c, user, "assign", "partner");
            logOperation(c, user, "response_chat_invite", null);
        } else {
            JsonObject before = store.get("users", handlerUserId(c));
            String fromEngineer = ref(c, "engineer");
            hand(c, user);
            // the others asked for the same chat are asked no more
            for (JsonObject o : store.find("chat_notifications", x -> AccountApi.same(x, "chatId", Json.str(c, "id"))
                    && AccountApi.same(x, "type", type))) {
                store.remove("chat_notifications", o.get("id"));
            }
            if ("transfer".equals(type) && before != null) {
                logOperation(c, before, "transfer_chat", Json.str(user, "name"));
                push(c, Json.obj("type", "chat_transfer", "reason", "transfer", "transferFromEngineerId", fromEngineer,
                        "transferToEngineerId", ref(c, "engineer")), null);
            } else {
                logOperation(c, user, "accept_chat", null);
            }
        }
        return out(c, user);
    }

    /** PUT force_transfer.json (ChatOperate): the chat goes to the first engineer named at once. */
    private Object forceTransfer(Req req, JsonObject user) {
        require(user, "chat_force_transfer");
        JsonObject c = openChat(req.param("chatId"));
        JsonElement users = req.jsonObject().get("users");
        JsonObject to = users != null && users.isJsonArray() && users.getAsJsonArray().size() > 0
                ? store.get("users", Json.str(users.getAsJsonArray().get(0).getAsJsonObject(), "userId")) : null;
        if (AccountApi.engineerOf(store, to) == null) {
            throw error("not_found", "客服不存在");
        }
        String fromEngineer = ref(c, "engineer");
        JsonObject before = store.get("users", handlerUserId(c));
        hand(c, to);
        logOperation(c, before == null ? user : before, "transfer_chat", Json.str(to, "name"));
        push(c, Json.obj("type", "chat_transfer", "reason", "force_transfer", "transferFromEngineerId", fromEngineer,
                "transferToEngineerId", ref(c, "engineer")), Json.obj("type", "chat_invite", "inviteChatMode",
                "force_transfer", "invitedUserIds", uid(to), "description", req.param("description")));
        return out(c, user);
    }

    /** PUT force_join_chat.json: a supervisor joins another engineer's chat (as its leader). */
    private Object forceJoin(Req req, JsonObject user) {
        require(user, "ticket_force_join_chat");
        JsonObject c = openChat(req.param("chatId"));
        if (roleOf(c, uid(user)) == null) {
            join(c, user, "engineer", "leader");
            logOperation(c, user, "force_join_chat", null);
            push(c, Json.obj("type", "force_join_chat"), null);
        }
        return out(c, user);
    }

    // ---- the conversation -----------------------------------------------------------------------

    private JsonObject logOut(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.add("user", userOut(ref(l, "user")));
        return o;
    }

    /** {chatId, lastId, page, sort}: the log after lastId, oldest first: {empty, list}. */
    private Object logs(Req req, JsonObject user) {
        JsonObject c = chat(req.param("chatId"));
        int lastId = req.intParam("lastId", 0);
        List<JsonObject> all = store.find("chat_logs", l -> AccountApi.same(l, "chatId", Json.str(c, "id"))
                && Json.num(l, "id", 0) > lastId);
        all.sort(Comparator.comparingInt((JsonObject l) -> Json.num(l, "id", 0)));
        if ("desc".equals(req.param("sort"))) {
            java.util.Collections.reverse(all);
        }
        JsonObject page = req.jsonObject().has("page") ? req.jsonObject().getAsJsonObject("page") : new JsonObject();
        int size = Math.max(1, Json.num(page, "pageSize", Integer.MAX_VALUE));
        int from = (int) Math.min(all.size(), (long) (Math.max(1, Json.num(page, "pageNumber", 1)) - 1) * size);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : all.subList(from, (int) Math.min(all.size(), (long) from + size))) {
            list.add(logOut(l));
        }
        return Json.obj("empty", list.isEmpty(), "list", Json.arr(list));
    }

    private static String preview(JsonObject l) {
        switch (String.valueOf(Json.str(l, "type"))) {
            case "text":
            case "html":
                return Json.str(l, "content");
            case "knowledge":
                return "[文章]";
            case "location":
                return "[位置]";
            case "audio":
                return "[语音]";
            case "image":
                return "[图片]";
            case "video":
                return "[视频]";
            default:
                return "[文件]";
        }
    }

    /** Stores a message of the chat's log and pushes it. */
    private JsonObject addMessage(JsonObject c, JsonObject by, JsonObject m) {
        String type = Json.str(m, "type");
        String content = Json.str(m, "content");
        if (!TYPES.contains(type)) {
            throw error("invalid_type", "消息类型无效");
        }
        if (("text".equals(type) || "html".equals(type)) && (content == null || content.trim().isEmpty())) {
            throw error("empty_content", "消息内容不能为空");
        }
        if ("knowledge".equals(type) ? !m.has("questionId") : "location".equals(type)
                ? Json.str(m, "msgLatitude") == null || Json.str(m, "msgLongitude") == null
                : !"text".equals(type) && !"html".equals(type) && ref(m, "attachment") == null) {
            throw error("invalid_message", "消息内容不完整");
        }
        String uid = Json.str(m, "uid") == null ? UUID.randomUUID().toString() : Json.str(m, "uid");
        JsonObject sent = store.first("chat_logs", l -> AccountApi.same(l, "uid", uid));
        if (sent != null) {
            return sent; // sent again after a lost reply
        }
        JsonObject l = store.add("chat_logs", Json.obj("uid", uid, "chatId", c.get("id"), "userId", by.get("id"),
                "user", Json.obj("id", by.get("id")), "type", type, "content", content, "attachment", m.get("attachment"),
                "questionId", m.get("questionId"), "msgAddress", m.get("msgAddress"), "msgLatitude", m.get("msgLatitude"),
                "msgLongitude", m.get("msgLongitude"), "isPublic", !m.has("isPublic") || m.get("isPublic").getAsBoolean(),
                "createdAt", Json.now()));
        c.addProperty("lastReplyTime", Json.str(l, "createdAt"));
        c.addProperty("lastReplyMessage", preview(l));
        push(c, Json.obj("type", "chat_message", "chat_log_uid", uid), Json.obj("type", "chat_new_notice",
                "user", Json.obj("id", by.get("id"), "name", by.get("name")), "chatLog", Json.obj("type", type, "content", content)));
        return l;
    }

    /** {userId, chatId, chatLog}: an engineer of the chat sends a message or a private note. */
    private Object send(Req req, JsonObject user) {
        ownUser(req, user);
        JsonObject c = openChat(req.param("chatId"));
        if (roleOf(c, uid(user)) == null) {
            throw error("permission_denied", "您不在此会话中");
        }
        JsonElement m = req.jsonObject().get("chatLog");
        if (m == null || !m.isJsonObject()) {
            throw error("invalid_message", "消息内容不完整");
        }
        return logOut(addMessage(c, user, m.getAsJsonObject()));
    }

    /** {chatLogUid}: the sender takes a message back within three minutes. */
    private Object recall(Req req, JsonObject user) {
        String uid = req.param("chatLogUid");
        JsonObject l = store.first("chat_logs", x -> AccountApi.same(x, "uid", uid) && !"log".equals(Json.str(x, "type")));
        if (l == null || !AccountApi.same(l, "userId", uid(user))) {
            throw error("not_found", "消息不存在");
        }
        if (System.currentTimeMillis() - millis(Json.str(l, "createdAt")) > RECALL_MILLIS) {
            throw error("recall_expired", "消息已超过 3 分钟无法撤回");
        }
        l.addProperty("type", "log");
        l.addProperty("operate", "log_delete");
        l.remove("content");
        l.remove("attachment");
        push(chat(Json.str(l, "chatId")), Json.obj("type", "chat_log_delete", "chat_log_uid", uid), null);
        return logOut(l);
    }

    /**
     * {quitUserId, chatId, closeAction}: the handler ends the chat (close_chat; go_ticket also makes its
     * ticket when it has none; completed also solves its ticket); anyone else in it leaves it.
     */
    private Object close(Req req, JsonObject user) {
        if (!uid(user).equals(req.param("quitUserId"))) {
            throw error("permission_denied", "无权限");
        }
        JsonObject c = openChat(req.param("chatId"));
        String role = roleOf(c, uid(user));
        String action = req.param("closeAction");
        JsonObject message = Json.obj("chatId", c.get("id"), "closeAction", action);
        if (role == null) {
            throw error("permission_denied", "您不在此会话中");
        }
        if (!"handler".equals(role)) {
            leave(c, uid(user));
            logOperation(c, user, "quit_chat", null);
            push(c, Json.obj("type", "quit_chat"), null);
            return Json.obj("message", message.toString());
        }
        if ("completed".equals(action) && ref(c, "ticket") == null) {
            throw error("no_ticket", "会话没有关联工单");
        }
        if ("go_ticket".equals(action) && ref(c, "ticket") == null) {
            linkTicket(c, user, newTicket(c, user));
        }
        JsonObject t = store.get("tickets", ref(c, "ticket"));
        if ("completed".equals(action)) {
            t.addProperty("status", "solved");
            t.addProperty("updatedAt", Json.now());
            TicketApi.record(store, t, "solvedAt");
        }
        if (t != null) {
            message.add("ticketId", t.get("id"));
            message.add("ticketNo", t.get("no"));
            message.add("ticketStatus", t.get("status"));
            message.add("ticketSubject", t.get("subject"));
        }
        c.addProperty("status", "closed");
        c.addProperty("closedAt", Json.now());
        logOperation(c, user, "close_chat", null);
        for (JsonObject p : store.find("chat_participants", p -> AccountApi.same(p, "chatId", Json.str(c, "id")) && !p.has("quitAt"))) {
            p.addProperty("quitAt", Json.now());
        }
        push(c, Json.obj("type", "close_chat"), Json.obj("type", "close_chat"));
        return Json.obj("message", message.toString());
    }

    // ---- details --------------------------------------------------------------------------------

    /** The engineers in the chat now (ChatParticipant), the handler first. */
    private Object participants(Req req, JsonObject user) {
        JsonObject c = chat(req.param("chatId"));
        String handler = handlerUserId(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.find("chat_participants", p -> AccountApi.same(p, "chatId", Json.str(c, "id"))
                && !"visitor".equals(Json.str(p, "type")) && !p.has("quitAt"))) {
            JsonObject o = Json.obj("id", p.get("id"), "type", p.get("type"), "createdAt", p.get("createdAt"),
                    "quitAt", null, "chat", Json.obj("id", c.get("id")), "user", userOut(Json.str(p, "userId")));
            out.add(AccountApi.same(p, "userId", handler) ? 0 : out.size(), o);
        }
        return out;
    }

    /** {chatId, isTopping}: pins the chat in the user's list or unpins it. */
    private Object pin(Req req, JsonObject user) {
        JsonObject c = chat(req.param("chatId"));
        JsonArray topped = c.has("toppedBy") ? c.getAsJsonArray("toppedBy") : new JsonArray();
        topped.remove(user.get("id"));
        if ("true".equals(req.param("isTopping"))) {
            topped.add(user.get("id"));
        }
        c.add("toppedBy", topped);
        return out(c, user);
    }

    /** {chatId, serviceCatalogId}: the chat's service catalog (none when no id); the chat's log as listChatLog gives it. */
    private Object setCatalog(Req req, JsonObject user) {
        JsonObject c = chat(req.param("chatId"));
        String id = req.param("serviceCatalogId");
        JsonObject sc = id == null ? null : store.get("service_catalogs", id);
        if (id != null && sc == null) {
            throw error("not_found", "服务目录不存在");
        }
        c.add("serviceCatalog", sc == null ? null : Json.obj("id", sc.get("id"), "name", sc.get("name")));
        return logs(req, user);
    }

    /** {tagIds, chatUid}: the chat's tags. */
    private Object setTags(Req req, JsonObject user) {
        String chatUid = req.param("chatUid");
        JsonObject c = store.first("chats", x -> AccountApi.same(x, "uid", chatUid));
        if (c == null) {
            throw error("not_found", "会话不存在");
        }
        JsonArray tags = new JsonArray();
        JsonElement ids = req.jsonObject().get("tagIds");
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject t = store.get("tags", id.getAsString());
            if (t == null) {
                throw error("not_found", "标签不存在");
            }
            tags.add(Json.obj("id", t.get("id"), "name", t.get("name")));
        }
        c.add("tags", tags);
        return out(c, user);
    }

    private JsonObject newTicket(JsonObject c, JsonObject user) {
        int no = 0;
        for (JsonObject t : store.list("tickets")) {
            no = Math.max(no, Json.num(t, "no", Json.num(t, "id", 0)));
        }
        JsonObject e = AccountApi.engineerOf(store, user);
        JsonObject customer = store.get("users", ref(c, "user"));
        JsonObject desk = e != null && e.has("defaultServiceDesk") ? e.getAsJsonObject("defaultServiceDesk") : null;
        String now = Json.now();
        return store.add("tickets", Json.obj("no", no + 1, "subject", c.get("firstMessage"), "description",
                c.get("firstMessage"), "status", "open", "priority", "normal", "deleted", false,
                "requester", Json.obj("id", customer.get("id"), "name", customer.get("name")),
                "user", Json.obj("id", user.get("id"), "name", user.get("name")),
                "engineer", e == null ? null : Json.obj("id", e.get("id"), "user", Json.obj("id", user.get("id"), "name", user.get("name"))),
                "serviceDesk", desk, "via", Json.obj("channel", "chat"), "providerId", c.get("providerId"),
                "createdAt", now, "updatedAt", now));
    }

    private void linkTicket(JsonObject c, JsonObject user, JsonObject t) {
        c.add("ticket", Json.obj("id", t.get("id"), "no", t.get("no"), "subject", t.get("subject")));
        logOperation(c, user, "chat_to_ticket", Json.str(t, "no"));
    }

    /** {chatId, ticketNo}: links the chat to that ticket, or (no ticketNo) makes it one. */
    private Object toTicket(Req req, JsonObject user) {
        JsonObject c = chat(req.param("chatId"));
        String no = req.param("ticketNo");
        JsonObject t;
        if (no == null) {
            require(user, "ticket_create");
            t = newTicket(c, user);
        } else {
            t = store.first("tickets", x -> Json.num(x, "no", Json.num(x, "id", 0)) == (int) Double.parseDouble(no)
                    && !Boolean.TRUE.equals(AccountApi.bool(x, "deleted")));
            if (t == null) {
                throw error("not_found", "工单不存在");
            }
        }
        linkTicket(c, user, t);
        return t;
    }

    /**
     * GET /api/v1/tickets/filter.json?_filter=: the tickets that match the selector the app writes:
     * {"$and": [...]}, {"$eq": {"a.b": v}}, {"$in": {"a": [v, ...]}} (TicketListResult).
     */
    private Object filterTickets(Req req, JsonObject user) {
        String f = req.param("_filter");
        JsonObject sel = f == null || f.trim().isEmpty() ? new JsonObject() : Json.parse(f).getAsJsonObject();
        List<JsonObject> all = store.find("tickets", t -> matches(sel, t));
        all.sort(Comparator.comparingInt((JsonObject t) -> Json.num(t, "id", 0)).reversed());
        return pageResult(req, "tickets", all);
    }

    private static String path(JsonObject o, String dotted) {
        JsonElement e = o;
        for (String k : dotted.split("\\.")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(k) : null;
        }
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean matches(JsonObject sel, JsonObject t) {
        for (String op : sel.keySet()) {
            JsonElement arg = sel.get(op);
            if ("$and".equals(op)) {
                for (JsonElement s : arg.getAsJsonArray()) {
                    if (!matches(s.getAsJsonObject(), t)) {
                        return false;
                    }
                }
                continue;
            }
            for (String field : arg.getAsJsonObject().keySet()) {
                JsonElement v = arg.getAsJsonObject().get(field);
                String have = "status".equals(field) ? TicketApi.status(t) : path(t, field);
                boolean ok = "$in".equals(op) ? v.getAsJsonArray().contains(Json.tree(have))
                        : have != null && have.equals(v.getAsString());
                if (!ok) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean inDesk(JsonObject engineer, String deskId) {
        JsonElement desks = engineer.get("serviceDesks");
        for (JsonElement d : desks != null && desks.isJsonArray() ? desks.getAsJsonArray() : new JsonArray()) {
            if (deskId.equals(Json.str(d.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    // ---- the visitor's side and the server's timers --------------------------------------------

    /**
     * A customer (found by e-mail, else made) starts a chat with its first message; it waits in the queue.
     * visitor: what the visitor's chat window reports, {via {channel, channelName}, clientType, os, browser,
     * location, fromIp}.
     */
    public static JsonObject visitorChat(HelpdeskServer server, String name, String email, String firstMessage, JsonObject visitor) {
        Store store = server.store;
        JsonObject provider = AccountApi.providerOf(store, null);
        JsonObject customer = store.first("users", u -> "customer".equals(Json.str(u, "type")) && email.equals(Json.str(u, "email")));
        if (customer == null) {
            customer = store.add("users", Json.obj("type", "customer", "name", name, "email", email, "valid", true,
                    "providerId", provider.get("id"), "createdAt", Json.now()));
        }
        JsonObject desk = store.first("service_desks", d -> Boolean.TRUE.equals(AccountApi.bool(d, "isDefault")));
        String now = Json.now();
        JsonObject c = Json.obj("uid", UUID.randomUUID().toString(), "user", Json.obj("id", customer.get("id")),
                "engineer", null, "status", "new", "firstMessage", firstMessage, "providerId", provider.get("id"),
                "serviceDesk", desk == null ? null : Json.obj("id", desk.get("id"), "name", desk.get("name")),
                "nowTime", now, "createdAt", now, "lastReplyTime", now, "tags", new JsonArray(), "customInfo", null);
        for (String key : new String[]{"via", "clientType", "os", "browser", "location", "fromIp"}) {
            c.add(key, visitor.get(key));
        }
        store.add("chats", c);
        store.add("chat_participants", Json.obj("chatId", c.get("id"), "userId", customer.get("id"), "type", "visitor",
                "role", null, "createdAt", now));
        ChatApi api = new ChatApi(server);
        api.addMessage(c, customer, Json.obj("type", "text", "content", firstMessage));
        api.push(c, null, Json.obj("type", "request_chat", "usableChatCount", api.usable(provider.get("id").getAsInt())));
        return c;
    }

    /** The chat's customer writes a message. */
    public static JsonObject visitorSays(HelpdeskServer server, int chatId, String text) {
        return visitorSends(server, chatId, Json.obj("type", "text", "content", text));
    }

    /** The chat's customer sends a message of any kind (ChatLog shape: type, content, attachment ...). */
    public static JsonObject visitorSends(HelpdeskServer server, int chatId, JsonObject message) {
        ChatApi api = new ChatApi(server);
        JsonObject c = api.openChat(String.valueOf(chatId));
        return api.addMessage(c, server.store.get("users", ref(c, "user")), message);
    }

    /**
     * The customer waited too long for an answer: every other engineer of the chat's desk gets a warning
     * and may take the chat over. The push's id is the chat's.
     */
    public static void timeOutWarning(HelpdeskServer server, int chatId, String content) {
        ChatApi api = new ChatApi(server);
        JsonObject c = api.chat(String.valueOf(chatId));
        String handler = api.handlerUserId(c);
        String desk = ref(c, "serviceDesk");
        for (JsonObject e : server.store.list("engineers")) {
            String u = ref(e, "user");
            if (u == null || u.equals(handler) || (desk != null && !inDesk(e, desk))) {
                continue;
            }
            api.notice(c, "warning", u, null, content);
        }
        api.push(c, null, Json.obj("type", "chat_time_out_warning", "id", c.get("id"), "content", content));
    }
}
