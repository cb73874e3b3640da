/*
 * Part of the replacement of the helpdesk server (stubs/server): ticket views, their order and counts,
 * and the ticket lists of a view and of the home page, all computed from the stored tickets; the console
 * shortcuts of the home page (the engineer's views before the divider and the client, group, engineer
 * and desk lists, with their counts); the ticket custom fields and service catalogs that the ticket
 * screens load first.
 *
 * Collections: tickets (Ticket shape: status, deleted, engineer {id, user}, serviceDesk {id, name},
 * user {id, name} (creator), requester, ccs [CopyTo], updatedAt ...), ticket_subscriptions {ticketId,
 * userId}, ticket_views (TicketView shape plus "conditions" and "combine", see Seed), view_sequences
 * {userId, sequence, dividerPosition}, custom_fields (CustomField shape plus "scope"), service_catalogs
 * (ServiceCatalogMap shape).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class TicketApi extends Api {
    TicketApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.post("/openv2/OpenViewApi.ticketViews", (req, user) -> ticketViews(user));
        router.get("/api/v1/view_sequence/get.json", (req, user) -> Json.obj("viewSequence", sequenceOf(user)));
        router.post("/openv2/OpenViewApi.ticketCountWithViewIds", this::viewCounts);
        router.get("/api/v1/views/{viewId}/tickets.json", this::viewTickets);
        router.get("/api/combineViews/tickets.json", this::combinedTickets);
        router.get("/api/v1/console_shortcuts.json", this::shortcuts);
        router.get("/api/v1/custom_fields.json", this::customFields);
        router.get("/api/v1/service_catalogs/list_name", (req, user) -> Json.arr(store.list("service_catalogs")));
        registerTicketWork(router);
    }

    // ---- views ---------------------------------------------------------------------------------

    private List<JsonObject> views(JsonObject user) {
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        return store.find("ticket_views", v -> Json.num(v, "providerId", pid) == pid
                && !Boolean.FALSE.equals(AccountApi.bool(v, "active")));
    }

    private JsonObject sequenceOf(JsonObject user) {
        String uid = user.get("id").getAsString();
        return store.first("view_sequences", s -> AccountApi.same(s, "userId", uid));
    }

    /** POST /openv2/OpenViewApi.ticketViews: {list: [TicketView], dividerPosition}; the counts come from ticketCountWithViewIds. */
    private Object ticketViews(JsonObject user) {
        JsonArray list = new JsonArray();
        List<JsonObject> views = views(user);
        for (JsonObject v : views) {
            JsonObject c = v.deepCopy();
            c.remove("conditions");
            c.remove("combine");
            c.remove("providerId");
            list.add(c);
        }
        JsonObject seq = sequenceOf(user);
        return Json.obj("list", list, "dividerPosition", seq == null ? views.size() : Json.num(seq, "dividerPosition", views.size()));
    }

    /** POST /openv2/OpenViewApi.ticketCountWithViewIds {viewIds}: [{viewId, ticketCount}]. */
    private Object viewCounts(Req req, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonElement ids = req.jsonObject().get("viewIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject v = view(id.getAsString(), user);
                out.add(Json.obj("viewId", v.get("id"), "ticketCount", tickets(v, user).size()));
            }
        }
        return out;
    }

    private JsonObject view(String id, JsonObject user) {
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        JsonObject v = store.get("ticket_views", id);
        if (v == null || Json.num(v, "providerId", pid) != pid) {
            throw error("not_found", "视图不存在");
        }
        return v;
    }

    /**
     * GET /api/v1/console_shortcuts.json: ShortcutResult {shortcuts [Shortcut {type, typeKey, name,
     * count, orderKey, view}]}: the engineer's views before the divider, in the engineer's order, each
     * with its ticket count; then the new, all and blacklisted clients, the client groups, the
     * engineers and the service desks of the company, each with its count.
     */
    private Object shortcuts(Req req, JsonObject user) {
        JsonObject seq = sequenceOf(user);
        List<JsonObject> views = views(user);
        int shown = views.size();
        if (seq != null) {
            List<String> order = Arrays.asList(String.valueOf(Json.str(seq, "sequence")).split(","));
            views.sort(Comparator.comparingInt(v -> order.contains(Json.str(v, "id")) ? order.indexOf(Json.str(v, "id")) : order.size()));
            shown = Math.min(shown, Json.num(seq, "dividerPosition", shown));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : views.subList(0, shown)) {
            out.add(Json.obj("type", "ticket", "typeKey", "view", "name", v.get("title"), "count", String.valueOf(tickets(v, user).size()),
                    "view", Json.obj("id", v.get("id"), "title", v.get("title"), "type", v.get("type"))));
        }
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        List<JsonObject> clients = ClientApi.clientsOf(store, user);
        Object[][] lists = {
                {"user_new", "新增客户", clients.stream().filter(c -> ClientApi.valid(c) && ClientApi.isNew(c)).count()},
                {"user_all", "全部客户", clients.stream().filter(ClientApi::valid).count()},
                {"user_blacklist", "黑名单", clients.stream().filter(c -> !ClientApi.valid(c)).count()},
                {"user_group", "客户组", store.find("user_groups", g -> Json.num(g, "providerId", pid) == pid).size()},
                {"engineer", "客服", EngineerApi.engineersOf(store, user).size()},
                {"service_desk", "客服组", ClientApi.desksOf(store, user).size()}};
        for (Object[] l : lists) {
            out.add(Json.obj("type", "user", "typeKey", l[0], "name", l[1], "count", String.valueOf(l[2])));
        }
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("orderKey", i + 1);
        }
        return pageResult(req, "shortcuts", out);
    }

    // ---- ticket lists --------------------------------------------------------------------------

    /** GET /api/v1/views/{viewId}/tickets.json?_page&_count[&searchKey]: TicketListResult. */
    private Object viewTickets(Req req, JsonObject user) {
        return ticketPage(req, tickets(view(req.param("viewId"), user), user));
    }

    /** GET /api/combineViews/tickets.json: the tickets of the views marked "combine" (waiting for me). */
    private Object combinedTickets(Req req, JsonObject user) {
        Set<String> seen = new HashSet<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : views(user)) {
            if (Boolean.TRUE.equals(AccountApi.bool(v, "combine"))) {
                for (JsonObject t : tickets(v, user)) {
                    if (seen.add(t.get("id").getAsString())) {
                        all.add(t);
                    }
                }
            }
        }
        all.sort(NEWEST);
        return ticketPage(req, all);
    }

    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject t) -> String.valueOf(Json.str(t, "updatedAt"))).reversed()
            .thenComparing(Comparator.comparingInt((JsonObject t) -> Json.num(t, "id", 0)).reversed());

    private Object ticketPage(Req req, List<JsonObject> all) {
        String key = req.param("searchKey");
        if (key != null && !key.isEmpty()) {
            all.removeIf(t -> !contains(t, "subject", key) && !contains(t, "no", key) && !contains(t, "description", key));
        }
        return pageResult(req, "tickets", out(all));
    }

    /** The stored tickets a view lists for the user, newest first. */
    List<JsonObject> tickets(JsonObject view, JsonObject user) {
        JsonObject cond = view.has("conditions") ? view.getAsJsonObject("conditions") : new JsonObject();
        Me me = new Me(user);
        List<JsonObject> list = store.find("tickets", t -> matches(cond, t, me));
        list.sort(NEWEST);
        return list;
    }

    /** Who asks: the user, the engineer record and its service desks. */
    private final class Me {
        final String userId;
        final String engineerId;
        final Set<String> desks = new HashSet<>();

        Me(JsonObject user) {
            userId = user.get("id").getAsString();
            JsonObject e = AccountApi.engineerOf(store, user);
            engineerId = e == null ? null : e.get("id").getAsString();
            if (e != null && e.has("serviceDesks") && e.get("serviceDesks").isJsonArray()) {
                for (JsonElement d : e.getAsJsonArray("serviceDesks")) {
                    desks.add(Json.str(d.getAsJsonObject(), "id"));
                }
            }
        }
    }

    /** The ticket's status, "deleted" when it is flagged deleted (as Ticket.getStatus reads it). */
    static String status(JsonObject t) {
        return Boolean.TRUE.equals(AccountApi.bool(t, "deleted")) ? "deleted" : Json.str(t, "status");
    }

    private boolean matches(JsonObject cond, JsonObject t, Me me) {
        String status = status(t);
        List<String> statusIn = new ArrayList<>();
        if (cond.has("statusIn")) {
            for (JsonElement s : cond.getAsJsonArray("statusIn")) {
                statusIn.add(s.getAsString());
            }
        }
        if (statusIn.isEmpty() ? "deleted".equals(status) || "suspended".equals(status) : !statusIn.contains(status)) {
            return false;
        }
        if (cond.has("engineer") && (me.engineerId == null || !me.engineerId.equals(ref(t, "engineer")))) {
            return false;
        }
        if (cond.has("user") && !me.userId.equals(ref(t, "user"))) {
            return false;
        }
        if (cond.has("serviceDesk") && !me.desks.contains(ref(t, "serviceDesk"))) {
            return false;
        }
        if (cond.has("cc") && !isCc(t, me)) {
            return false;
        }
        String tid = Json.str(t, "id");
        return !cond.has("subscriber") || store.first("ticket_subscriptions", s -> AccountApi.same(s, "ticketId", tid)
                && AccountApi.same(s, "userId", me.userId)) != null;
    }

    private static boolean isCc(JsonObject t, Me me) {
        JsonElement ccs = t.get("ccs");
        if (ccs == null || !ccs.isJsonArray()) {
            return false;
        }
        for (JsonElement c : ccs.getAsJsonArray()) {
            JsonObject cc = c.getAsJsonObject();
            if (me.userId.equals(ref(cc, "user")) || me.desks.contains(ref(cc, "serviceDesk"))) {
                return true;
            }
        }
        return false;
    }

    // ---- fields and catalogs -------------------------------------------------------------------

    /** GET /api/v1/custom_fields.json?scope=ticket|user|user_group&_page&_count: CustomFieldResult. */
    private Object customFields(Req req, JsonObject user) {
        String scope = req.param("scope");
        List<JsonObject> all = store.find("custom_fields", f -> scope == null || AccountApi.same(f, "scope", scope));
        all.sort(Comparator.comparingInt((JsonObject f) -> Json.num(f, "orderKey", 0)));
        return pageResult(req, "customFields", all);
    }

    // ==== T1-T6 ===================================================================================
    // The tickets of a customer, client group, engineer or service desk, or found by conditions; a
    // ticket's detail after the access check, its SLA, subscriptions and evaluation setting; its
    // properties and their changes (each one an audit entry of the conversation log); the log of
    // comments, audit entries and chats; replies; and what these screens pick from: ticket types and
    // their forms, tags (by name, delete), the customer picker's list.
    //
    // Collections: ticket_logs {ticketId, userId, createdAt, commentId | operations [{type, from, to}]
    // | chatId}, ticket_comments (TicketComment shape, userId for user, ticketId for ticket),
    // ticket_types, ticket_custom_forms {ticketTypeId, fields [{customFieldId, deleted, position}]},
    // slas {name, responseMinutes, solveMinutes}, evaluate_configs; read: tags, user_groups, users
    // (customers), service_desks, ticket_types, service_catalogs, custom_fields.
    // A ticket keeps references ({id}) to its requester, creator (user), engineer, serviceDesk,
    // ticketType and serviceCatalog; the replies fill them in.

    private void registerTicketWork(Router router) {
        router.get("/api/v1/tickets/multi_condition.json", this::searchTickets);
        router.get("/api/v1/customers/{userId}/tickets.json", (req, user) -> ticketPage(req, companyTickets(user,
                t -> req.param("userId").equals(ref(t, "requester")) && !"deleted".equals(status(t)))));
        router.get("/api/v1/engineers/{engineerId}/tickets.json", (req, user) -> ticketPage(req, companyTickets(user,
                t -> req.param("engineerId").equals(ref(t, "engineer")) && !"deleted".equals(status(t)) && !"suspended".equals(status(t)))));
        router.get("/api/v1/tickets/accessable/{ticketId}.json", (req, user) -> ticketOut(visibleTicket(req, user)));
        router.get("/api/v1/tickets/{ticketId}.json", (req, user) -> ticketOut(visibleTicket(req, user)));
        router.get("/api/v1/ticket/{ticketId}/sla_detail.json", this::slaDetail);
        router.get("/api/v1/tickets/subscriptions.json", this::subscriptions);
        router.post("/openv2/OpenHelpCenterTicketApi.findTicketEvaluateConfig", (req, user) -> evaluateConfig(user));
        router.get("/api/v1/tickets/{ticketId}/ticket_log_infos.json", this::ticketLogs);
        router.get("/api/v1/ticket_comments/{commentId}.json", (req, user) -> commentOut(found("ticket_comments", req.param("commentId"), "回复不存在")));
        router.get("/api/ticket/log/{logId}.json", (req, user) -> logOut(found("ticket_logs", req.param("logId"), "日志不存在")));
        router.get("/api/v1/ticket_types.json", (req, user) -> pageResult(req, "ticketTypes",
                store.find("ticket_types", x -> sameCompany(x, user))));
        router.get("/api/v1/ticket_custom_form/get/{ticketTypeId}.json", this::typeForm);
        router.put("/api/v1/ticket_update/{ticketId}/{field}.json", this::updateTicket);
        router.post("/api/v1/ticket_comment/only.json", (req, user) -> reply(req.jsonObject(), user));
        router.post("/openv2/OpenTicketCommentApi.saveTicketComment", (req, user) -> reply(obj(req.jsonObject(), "ticketComment"), user));
        router.get("/api/v1/tags/by_name.json", (req, user) -> store.first("tags", x -> AccountApi.same(x, "name", req.param("name"))));
        router.delete("/api/v1/tags/{tagId}.json", this::deleteTag);
        router.get("/api/v1/users/engineer_customer_simple.json", this::userPicker);
    }

    private boolean sameCompany(JsonObject o, JsonObject user) {
        String pid = AccountApi.providerOf(store, user).get("id").getAsString();
        return o.get("providerId") == null || o.get("providerId").isJsonNull() || pid.equals(Json.str(o, "providerId"));
    }

    private JsonObject found(String collection, String id, String missing) {
        JsonObject o = store.get(collection, id);
        if (o == null) {
            throw error("not_found", missing);
        }
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- lists -----------------------------------------------------------------------------------

    private List<JsonObject> companyTickets(JsonObject user, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> list = store.find("tickets", t -> sameCompany(t, user) && p.test(t));
        list.sort(NEWEST);
        return list;
    }

    /**
     * GET /api/v1/tickets/multi_condition.json?conditions&searchKey: conditions {serviceDesk: {id}},
     * {userGroupId} (the requester's group), {engineer: {id}}, {statusIn: [...]}; without statusIn
     * the deleted and quarantined tickets are left out; the key is looked for in the subject and number.
     */
    private Object searchTickets(Req req, JsonObject user) {
        String text = req.param("conditions");
        JsonObject cond = text == null || text.isEmpty() ? new JsonObject() : Json.parse(text).getAsJsonObject();
        List<String> statusIn = new ArrayList<>();
        if (cond.has("statusIn")) {
            for (JsonElement e : cond.getAsJsonArray("statusIn")) {
                statusIn.add(e.getAsString());
            }
        }
        String deskId = cond.has("serviceDesk") ? Json.str(obj(cond, "serviceDesk"), "id") : null;
        String engineerId = cond.has("engineer") ? Json.str(obj(cond, "engineer"), "id") : null;
        String groupId = Json.str(cond, "userGroupId");
        String key = req.param("searchKey");
        return ticketPage(req, companyTickets(user, t -> {
            String status = status(t);
            if (key != null && !key.isEmpty() && !contains(t, "subject", key) && !contains(t, "no", key)) {
                return false;
            }
            if (statusIn.isEmpty() ? "deleted".equals(status) || "suspended".equals(status) : !statusIn.contains(status)) {
                return false;
            }
            if (deskId != null && !deskId.equals(ref(t, "serviceDesk")) || engineerId != null && !engineerId.equals(ref(t, "engineer"))) {
                return false;
            }
            JsonObject requester = store.get("users", ref(t, "requester"));
            return groupId == null || requester != null && groupId.equals(ref(requester, "userGroup"));
        }));
    }

    private List<JsonObject> out(List<JsonObject> tickets) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tickets) {
            list.add(ticketOut(t));
        }
        return list;
    }

    // ---- a ticket as the app reads it ------------------------------------------------------------

    private JsonObject userOut(String id) {
        JsonObject u = AccountApi.publicUser(store.get("users", id));
        if (u != null) {
            u.remove("providerId");
            JsonObject g = store.get("user_groups", ref(u, "userGroup"));
            u.add("userGroup", g == null ? null : Json.obj("id", g.get("id"), "name", g.get("name")));
        }
        return u;
    }

    private JsonObject named(String collection, String id, String... keys) {
        JsonObject o = store.get(collection, id);
        if (o == null) {
            return null;
        }
        JsonObject c = Json.obj("id", o.get("id"));
        for (String k : keys) {
            c.add(k, o.get(k));
        }
        return c;
    }

    /** The catalog's names from the top down to it, "A/B/C". */
    static String catalogPath(Store store, JsonObject catalog) {
        String path = Json.str(catalog, "name");
        JsonObject parent = store.get("service_catalogs", Json.str(catalog, "parentId"));
        for (int depth = 0; parent != null && depth < 20; depth++) {
            path = Json.str(parent, "name") + "/" + path;
            parent = store.get("service_catalogs", Json.str(parent, "parentId"));
        }
        return path;
    }

    private JsonObject customFieldOut(String id) {
        JsonObject f = store.get("custom_fields", id);
        if (f == null) {
            return null;
        }
        JsonObject c = f.deepCopy();
        c.remove("scope");
        c.remove("providerId");
        return c;
    }

    /** Puts the looked-up object in; one that resolves to nothing leaves what the ticket holds. */
    private static void fill(JsonObject c, String key, JsonObject found) {
        if (found != null) {
            c.add(key, found);
        }
    }

    JsonObject ticketOut(JsonObject t) {
        JsonObject c = t.deepCopy();
        c.remove("providerId");
        fill(c, "requester", userOut(ref(t, "requester")));
        fill(c, "user", userOut(ref(t, "user")));
        JsonObject e = store.get("engineers", ref(t, "engineer"));
        fill(c, "engineer", e == null ? null : Json.obj("id", e.get("id"), "user", userOut(ref(e, "user"))));
        fill(c, "serviceDesk", named("service_desks", ref(t, "serviceDesk"), "name"));
        fill(c, "ticketType", named("ticket_types", ref(t, "ticketType"), "name", "description", "isDefault"));
        JsonObject catalog = store.get("service_catalogs", ref(t, "serviceCatalog"));
        fill(c, "serviceCatalog", catalog == null ? null : Json.obj("id", catalog.get("id"), "name", catalog.get("name"),
                "fullname", catalogPath(store, catalog)));
        JsonArray ccs = new JsonArray();
        for (JsonElement x : array(t, "ccs")) {
            JsonObject cc = x.getAsJsonObject();
            if (cc.has("user") && !cc.get("user").isJsonNull()) {
                ccs.add(Json.obj("user", userOut(ref(cc, "user"))));
            } else if (cc.has("serviceDesk") && !cc.get("serviceDesk").isJsonNull()) {
                ccs.add(Json.obj("serviceDesk", named("service_desks", ref(cc, "serviceDesk"), "name")));
            } else if (cc.has("userGroup") && !cc.get("userGroup").isJsonNull()) {
                ccs.add(Json.obj("userGroup", named("user_groups", ref(cc, "userGroup"), "name")));
            } else {
                ccs.add(Json.obj("email", cc.get("email")));
            }
        }
        c.add("ccs", ccs);
        JsonArray fields = new JsonArray();
        for (JsonElement x : array(t, "ticketCustomFields")) {
            JsonObject f = customFieldOut(ref(x.getAsJsonObject(), "customField"));
            if (f != null) {
                fields.add(Json.obj("customField", f, "value", x.getAsJsonObject().get("value")));
            }
        }
        c.add("ticketCustomFields", fields);
        String tid = Json.str(t, "id");
        List<JsonObject> logs = store.find("ticket_logs", l -> AccountApi.same(l, "ticketId", tid));
        if (!logs.isEmpty()) {
            JsonObject last = logs.get(logs.size() - 1);
            c.add("ticketTimeAxis", Json.obj("createdAt", last.get("createdAt"), "operator", userOut(Json.str(last, "userId")),
                    "operateTypeValue", last.has("commentId") ? "回复了工单" : "更新了工单"));
        }
        return c;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * An engineer sees the tickets he handles, created or is copied on, and those of his desks; a
     * customer sees his own.
     */
    private boolean canSee(JsonObject t, JsonObject user) {
        Me me = new Me(user);
        return sameCompany(t, user) && (me.engineerId != null && me.engineerId.equals(ref(t, "engineer"))
                || me.userId.equals(ref(t, "user")) || me.userId.equals(ref(t, "requester")) || me.desks.contains(ref(t, "serviceDesk")) || isCc(t, me));
    }

    private JsonObject visibleTicket(Req req, JsonObject user) {
        JsonObject t = store.get("tickets", req.param("ticketId"));
        if (t == null || !sameCompany(t, user)) {
            throw error("not_found", "工单不存在");
        }
        if (!canSee(t, user)) {
            throw error("permission_denied", "您没有权限查看此工单");
        }
        return t;
    }

    /** GET /api/v1/ticket/{ticketId}/sla_detail.json: the plan of the ticket's SLA (SlaDetail). */
    private Object slaDetail(Req req, JsonObject user) {
        JsonObject t = visibleTicket(req, user);
        JsonObject sla = store.get("slas", ref(obj(t, "ticketMetric"), "sla"));
        if (sla == null) {
            throw error("not_found", "该工单没有SLA");
        }
        return Json.obj("lastOperate", t.get("updatedAt"), "planResponseMinutes", sla.get("responseMinutes"),
                "planSolvedMinutes", sla.get("solveMinutes"));
    }

    /** GET /api/v1/tickets/subscriptions.json?ticketIds=1,2: [{ticketId}] of those the user stars. */
    private Object subscriptions(Req req, JsonObject user) {
        List<String> ids = java.util.Arrays.asList(String.valueOf(req.param("ticketIds")).split(","));
        JsonArray out = new JsonArray();
        for (JsonObject s : store.find("ticket_subscriptions", x -> ids.contains(Json.str(x, "ticketId"))
                && AccountApi.same(x, "userId", user.get("id").getAsString()))) {
            out.add(Json.obj("ticketId", s.get("ticketId")));
        }
        return out;
    }

    /** The company's satisfaction survey setting (EvaluateConfig); a new company has it off. */
    private Object evaluateConfig(JsonObject user) {
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        JsonObject c = store.first("evaluate_configs", x -> Json.num(x, "providerId", -1) == pid);
        if (c == null) {
            c = store.add("evaluate_configs", Json.obj("providerId", pid, "open", false, "signSet", "noSign"));
        }
        return c;
    }

    /** GET /api/v1/ticket_custom_form/get/{ticketTypeId}.json: TicketFieldResult {ticketCustomForm}. */
    private Object typeForm(Req req, JsonObject user) {
        JsonObject type = found("ticket_types", req.param("ticketTypeId"), "工单类型不存在");
        JsonObject form = store.first("ticket_custom_forms", f -> AccountApi.same(f, "ticketTypeId", Json.str(type, "id")));
        JsonArray fields = new JsonArray();
        if (form != null) {
            for (JsonElement x : array(form, "fields")) {
                JsonObject f = x.getAsJsonObject();
                JsonObject cf = customFieldOut(Json.str(f, "customFieldId"));
                if (cf != null) {
                    fields.add(Json.obj("customField", cf, "deleted", f.has("deleted") && f.get("deleted").getAsBoolean(),
                            "position", Json.num(f, "position", fields.size())));
                }
            }
        }
        return Json.obj("ticketCustomForm", Json.obj("createdAt", form == null ? null : form.get("createdAt"),
                "updatedAt", form == null ? null : form.get("updatedAt"), "customFormFields", fields));
    }

    // ---- the conversation log ----------------------------------------------------------------------

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("userId");
        o.remove("ticketId");
        o.add("user", userOut(Json.str(c, "userId")));
        o.add("ticket", Json.obj("id", c.get("ticketId")));
        return o;
    }

    private JsonObject logOut(JsonObject l) {
        JsonObject comment = store.get("ticket_comments", Json.str(l, "commentId"));
        return Json.obj("id", l.get("id"), "createdAt", l.get("createdAt"), "user", userOut(Json.str(l, "userId")),
                "ticketComment", comment == null ? null : commentOut(comment), "operations", l.get("operations"),
                "chat", l.has("chatId") ? Json.obj("id", l.get("chatId")) : null, "haveTerminalEquipment", comment != null
                        && Json.str(comment, "equipment") != null);
    }

    /** GET /api/v1/tickets/{ticketId}/ticket_log_infos.json?_page&_count: newest first (TicketCmAndLogResult). */
    private Object ticketLogs(Req req, JsonObject user) {
        String tid = Json.str(visibleTicket(req, user), "id");
        List<JsonObject> logs = store.find("ticket_logs", l -> AccountApi.same(l, "ticketId", tid));
        java.util.Collections.reverse(logs);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : page(req, logs)) {
            items.add(logOut(l));
        }
        return Json.obj("ticketLogs", Json.arr(items), "_page", req.intParam("_page", 1), "_count", req.intParam("_count", items.size()),
                "_total", logs.size());
    }

    /**
     * Adds an entry {ticketId, userId, createdAt, commentId | operations} to the ticket's log and tells
     * the ticket's push channel of it (PushTicket: type, ticketId, ticketLogId, ticketCommentId, userId).
     */
    static JsonObject log(HelpdeskServer server, JsonObject t, JsonObject user, String key, Object value) {
        String now = Json.now();
        JsonObject l = server.store.add("ticket_logs", Json.obj("ticketId", t.get("id"), "userId", user.get("id"), "createdAt", now, key, value));
        t.addProperty("updatedAt", now);
        boolean comment = "commentId".equals(key);
        JsonObject data = Json.obj("type", comment ? "ticket_comment" : "ticket_log", "ticketId", t.get("id"),
                "ticketLogId", l.get("id"), "ticketCommentId", comment ? value : null, "userId", user.get("id"));
        String channel = "/provider/" + AccountApi.providerOf(server.store, user).get("id").getAsString() + "/ticket/" + Json.str(t, "id");
        server.bayeux.publish(channel, data);
        return l;
    }

    /**
     * Stores the comment as its author wrote it (TicketComment shape), with a uId as the app's replies carry
     * (one made here when it has none), and adds it to the ticket's log; returns the stored comment.
     */
    static JsonObject comment(HelpdeskServer server, JsonObject t, JsonObject user, JsonObject body) {
        JsonObject b = body == null ? new JsonObject() : body;
        String uId = Json.str(b, "uId");
        JsonObject c = Json.obj("ticketId", t.get("id"), "userId", user.get("id"), "content", b.get("content"),
                "type", Json.num(b, "type", 1), "open", !Boolean.FALSE.equals(AccountApi.bool(b, "open")), "attachments",
                array(b, "attachments"), "createdAt", Json.now(), "uId", uId != null ? uId
                : java.util.UUID.randomUUID().toString().replace("-", ""), "equipment", b.get("equipment"),
                "address", b.get("address"), "axisX", b.get("axisX"), "axisY", b.get("axisY"), "questionId", b.get("questionId"),
                "extra", b.get("extra"), "chatId", b.get("chatId"));
        server.store.add("ticket_comments", c);
        log(server, t, user, "commentId", c.get("id"));
        return c;
    }

    /**
     * Records in the ticket's metric, where ReportApi reads it, the time of what just happened: the first
     * response (responseAt), a solve (solvedAt; onceSolved while it was never solved before) or the close
     * (closedAt); with an SLA, whether the response and the solve came within its minutes.
     */
    static void record(Store store, JsonObject t, String key) {
        JsonObject m = obj(t, "ticketMetric");
        if ("responseAt".equals(key) && Json.str(m, key) != null) {
            return;
        }
        if ("solvedAt".equals(key)) {
            m.addProperty("onceSolved", Json.str(m, key) == null);
        }
        m.addProperty(key, Json.now());
        JsonObject sla = store.get("slas", ref(m, "sla"));
        if (sla != null && !"closedAt".equals(key)) {
            boolean response = "responseAt".equals(key);
            m.addProperty(response ? "respondQualified" : "solveQualified", ReportApi.minutes(Json.str(t, "createdAt"),
                    Json.str(m, key)) <= Json.num(sla, response ? "responseMinutes" : "solveMinutes", 0));
            m.addProperty("qualified", Boolean.TRUE.equals(AccountApi.bool(m, "respondQualified"))
                    && Boolean.TRUE.equals(AccountApi.bool(m, "solveQualified")));
        }
        t.add("ticketMetric", m);
    }

    /** An engineer's public comment answers the ticket: the first one is its response. */
    static void responded(Store store, JsonObject t, JsonObject user, JsonObject comment) {
        if (AccountApi.engineerOf(store, user) != null && Boolean.TRUE.equals(AccountApi.bool(comment, "open"))) {
            record(store, t, "responseAt");
        }
    }

    /**
     * POST /api/v1/ticket_comment/only.json (TicketComment) or OpenTicketCommentApi.saveTicketComment
     * {ticketComment}: a reply of any type (1 text, 2 files, 3 article, 5 place, 6 scanned text, 8 asset
     * card), public or private. A resent reply (same uId) is stored once.
     */
    private Object reply(JsonObject body, JsonObject user) {
        JsonObject t = store.get("tickets", ref(body, "ticket"));
        if (t == null || !canSee(t, user)) {
            throw error("permission_denied", "您没有权限回复此工单");
        }
        String status = status(t);
        if ("closed".equals(status) || "deleted".equals(status) || "suspended".equals(status)) {
            throw error("ticket_closed", "工单已关闭，不能回复");
        }
        String uid = Json.str(body, "uId");
        JsonObject same = uid == null ? null : store.first("ticket_comments", c -> uid.equals(Json.str(c, "uId")));
        if (same != null) {
            return commentOut(same);
        }
        int type = Json.num(body, "type", 1);
        String content = Json.str(body, "content");
        JsonArray attachments = array(body, "attachments");
        boolean card = type == 3 || type == 8 && Json.str(body, "extra") != null; // an article, an asset card
        if ((content == null || content.trim().isEmpty()) && attachments.size() == 0 && !card) {
            throw error("content_empty", "回复消息不能为空");
        }
        JsonObject article = type == 3 ? store.get("articles", Json.str(body, "questionId")) : null;
        if (type == 3 && article == null) {
            throw error("not_found", "文章不存在");
        }
        JsonObject c = comment(server, t, user, body);
        responded(store, t, user, c);
        if (article != null) {
            c.add("articleTitle", article.get("title"));
            c.add("articleSummary", article.get("summary"));
        }
        return commentOut(c);
    }

    // ---- property changes --------------------------------------------------------------------------

    /** The display text of a ticket property, for the audit entry. */
    private String shown(JsonObject t, String field) {
        switch (field) {
            case "requester":
                JsonObject u = store.get("users", ref(t, "requester"));
                return u == null ? null : Json.str(u, "name");
            case "ticket_type":
                JsonObject type = store.get("ticket_types", ref(t, "ticketType"));
                return type == null ? null : Json.str(type, "name");
            case "service_catalog":
                JsonObject catalog = store.get("service_catalogs", ref(t, "serviceCatalog"));
                return catalog == null ? null : catalogPath(store, catalog);
            case "priority":
                return optionName("priority", Json.str(t, "priority"));
            case "plan_solved_at":
                return Json.str(obj(t, "ticketMetric"), "planSolvedAt");
            case "tags":
                List<String> names = new ArrayList<>();
                for (JsonElement x : array(t, "tags")) {
                    names.add(Json.str(x.getAsJsonObject(), "name"));
                }
                return String.join(",", names);
            case "ccs":
                List<String> ccs = new ArrayList<>();
                for (JsonElement x : array(ticketOut(t), "ccs")) {
                    JsonObject cc = x.getAsJsonObject();
                    for (String k : new String[]{"user", "serviceDesk", "userGroup"}) {
                        if (cc.has(k) && cc.get(k).isJsonObject()) {
                            ccs.add(Json.str(cc.getAsJsonObject(k), "name"));
                        }
                    }
                    if (cc.has("email") && !cc.get("email").isJsonNull()) {
                        ccs.add(Json.str(cc, "email"));
                    }
                }
                return String.join(",", ccs);
            default:
                return Json.str(t, field);
        }
    }

    /** The name of a system field's option value (the priority's "high" is "高"). */
    private String optionName(String systemFieldKey, String value) {
        JsonObject f = store.first("custom_fields", x -> AccountApi.same(x, "systemFieldKey", systemFieldKey));
        String options = f == null ? null : Json.str(f, "customFieldOptions");
        if (options != null && value != null) {
            for (JsonElement o : Json.parse(options).getAsJsonArray()) {
                if (value.equals(Json.str(o.getAsJsonObject(), "value"))) {
                    return Json.str(o.getAsJsonObject(), "name");
                }
            }
        }
        return value;
    }

    private static final java.util.Map<String, String> LOG_TYPES = new java.util.HashMap<>();

    static {
        LOG_TYPES.put("subject", "TYPE_TICKET_UPDATE_SUBJECT");
        LOG_TYPES.put("requester", "TYPE_TICKET_UPDATE_REQUESTER");
        LOG_TYPES.put("ticket_type", "TYPE_TICKET_UPDATE_TICKET_TYPE");
        LOG_TYPES.put("service_catalog", "TYPE_TICKET_UPDATE_SERVICE_CATALOG");
        LOG_TYPES.put("priority", "TYPE_TICKET_UPDATE_PRIORITY");
        LOG_TYPES.put("tags", "TYPE_TICKET_UPDATE_TAG");
        LOG_TYPES.put("plan_solved_at", "TYPE_TICKET_UPDATE_PLAN_SOLVED_AT");
        LOG_TYPES.put("ccs", "TYPE_TICKET_UPDATE_CC");
    }

    /** A reference to a stored object by id, or null for "null", "" and -1 (cleared). */
    private JsonObject pick(String collection, String id, String missing) {
        if (id == null || id.isEmpty() || "null".equals(id) || "-1".equals(id)) {
            return null;
        }
        return Json.obj("id", found(collection, id, missing).get("id"));
    }

    /**
     * PUT /api/v1/ticket_update/{ticketId}/{field}.json: subject {subject}, requester {requester_id},
     * ticket_type {ticket_type_id}, service_catalog {service_catalog_id}, priority {priority}, tags
     * {tags}, custom_field {custom_field_id, value}, plan_solved_at {planSolvedAt}, ccs {ccs}.
     */
    private Object updateTicket(Req req, JsonObject user) {
        JsonObject t = visibleTicket(req, user);
        if (!AccountApi.can(store, user, "ticket_update")) {
            throw error("permission_failed", "无编辑工单属性权限");
        }
        String status = status(t);
        if ("closed".equals(status) || "deleted".equals(status)) {
            throw error("ticket_closed", "工单已关闭，不能修改");
        }
        JsonObject body = req.jsonObject();
        String field = req.param("field");
        if ("custom_field".equals(field)) {
            return updateCustomField(t, body, user);
        }
        if (!LOG_TYPES.containsKey(field)) {
            throw error("not_found", "未知的工单属性");
        }
        String from = shown(t, field);
        switch (field) {
            case "subject":
                String subject = Json.str(body, "subject");
                if (subject == null || subject.trim().isEmpty()) {
                    throw error("subject_empty", "主题不能为空");
                }
                t.addProperty("subject", subject.trim());
                break;
            case "requester":
                JsonObject requester = pick("users", Json.str(body, "requester_id"), "客户不存在");
                if (requester == null) {
                    throw error("requester_empty", "请选择客户");
                }
                t.add("requester", requester);
                break;
            case "ticket_type":
                t.add("ticketType", pick("ticket_types", Json.str(body, "ticket_type_id"), "工单类型不存在"));
                break;
            case "service_catalog":
                t.add("serviceCatalog", pick("service_catalogs", Json.str(body, "service_catalog_id"), "服务目录不存在"));
                break;
            case "priority":
                String value = Json.str(body, "priority");
                if (value != null && !value.isEmpty() && value.equals(optionName("priority", value))) {
                    throw error("invalid_priority", "优先级不存在");
                }
                t.addProperty("priority", value == null || value.isEmpty() ? null : value);
                break;
            case "tags":
                JsonArray tags = new JsonArray();
                for (JsonElement x : array(body, "tags")) {
                    JsonObject tag = store.get("tags", Json.str(x.getAsJsonObject(), "id"));
                    if (tag == null) {
                        throw error("not_found", "标签不存在");
                    }
                    tags.add(Json.obj("id", tag.get("id"), "name", tag.get("name")));
                }
                t.add("tags", tags);
                break;
            case "plan_solved_at":
                String at = Json.str(body, "planSolvedAt");
                if (at != null && at.compareTo(String.valueOf(Json.str(t, "createdAt"))) < 0) {
                    throw error("invalid_time", "要求完成时间不得小于工单创建时间");
                }
                JsonObject metric = obj(t, "ticketMetric");
                metric.addProperty("planSolvedAt", at);
                t.add("ticketMetric", metric);
                break;
            default: // ccs
                JsonArray ccs = new JsonArray();
                for (JsonElement x : array(body, "ccs")) {
                    JsonObject cc = x.getAsJsonObject();
                    if (cc.has("user") && cc.get("user").isJsonObject()) {
                        ccs.add(Json.obj("user", pick("users", ref(cc, "user"), "用户不存在")));
                    } else if (cc.has("serviceDesk") && cc.get("serviceDesk").isJsonObject()) {
                        ccs.add(Json.obj("serviceDesk", pick("service_desks", ref(cc, "serviceDesk"), "客服组不存在")));
                    } else if (cc.has("userGroup") && cc.get("userGroup").isJsonObject()) {
                        ccs.add(Json.obj("userGroup", pick("user_groups", ref(cc, "userGroup"), "客户组不存在")));
                    } else if (Json.str(cc, "email") != null && Json.str(cc, "email").contains("@")) {
                        ccs.add(Json.obj("email", Json.str(cc, "email")));
                    } else {
                        throw error("invalid_cc", "抄送对象无效");
                    }
                }
                t.add("ccs", ccs);
        }
        String to = shown(t, field);
        if (!String.valueOf(from).equals(String.valueOf(to))) {
            JsonArray ops = new JsonArray();
            ops.add(Json.obj("type", LOG_TYPES.get(field), "from", from, "to", to));
            log(server, t, user, "operations", ops);
        }
        return null;
    }

    /** A custom field's value; a required one cannot be cleared, an option must be one of its values. */
    private Object updateCustomField(JsonObject t, JsonObject body, JsonObject user) {
        JsonObject f = store.get("custom_fields", Json.str(body, "custom_field_id"));
        if (f == null || !AccountApi.same(f, "scope", "ticket")) {
            throw error("not_found", "自定义字段不存在");
        }
        String value = Json.str(body, "value");
        boolean empty = value == null || value.isEmpty();
        if (empty && Boolean.TRUE.equals(AccountApi.bool(f, "required"))) {
            throw error("field_required", Json.str(f, "title") + "为必填字段");
        }
        String regexp = Json.str(f, "regexpForValidation");
        if (!empty && regexp != null && !regexp.isEmpty() && !value.matches(regexp)) {
            throw error("invalid_value", Json.str(f, "title") + "格式不正确");
        }
        JsonArray fields = array(t, "ticketCustomFields");
        String from = null;
        for (int i = 0; i < fields.size(); i++) {
            if (AccountApi.same(fields.get(i).getAsJsonObject(), "customFieldId", Json.str(f, "id"))
                    || Json.str(f, "id").equals(ref(fields.get(i).getAsJsonObject(), "customField"))) {
                from = Json.str(fields.get(i).getAsJsonObject(), "value");
                fields.remove(i);
                break;
            }
        }
        if (!empty) {
            fields.add(Json.obj("customField", Json.obj("id", f.get("id")), "value", value));
        }
        t.add("ticketCustomFields", fields);
        if (!String.valueOf(from).equals(String.valueOf(empty ? null : value))) {
            JsonArray ops = new JsonArray();
            ops.add(Json.obj("type", "TYPE_TICKET_UPDATE_CUSTOMFIELD:" + Json.str(f, "title"), "from", from, "to", value));
            log(server, t, user, "operations", ops);
        }
        return null;
    }

    // ---- what the ticket screens pick from ---------------------------------------------------------

    private Object deleteTag(Req req, JsonObject user) {
        JsonObject tag = found("tags", req.param("tagId"), "标签不存在");
        for (String collection : new String[]{"tickets", "users", "user_groups", "chats"}) {
            for (JsonObject o : store.list(collection)) {
                JsonArray tags = array(o, "tags");
                for (int i = tags.size() - 1; i >= 0; i--) {
                    if (Json.str(tag, "id").equals(Json.str(tags.get(i).getAsJsonObject(), "id"))) {
                        tags.remove(i);
                    }
                }
            }
        }
        return store.remove("tags", tag.get("id"));
    }

    /**
     * GET /api/v1/users/engineer_customer_simple.json?_page&_count[&key]: the company's engineers and
     * customers whose name, e-mail or mobile holds the key (UserSimpleResult).
     */
    private Object userPicker(Req req, JsonObject user) {
        String key = req.param("key");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : store.find("users", x -> sameCompany(x, user) && !Boolean.TRUE.equals(AccountApi.bool(x, "deleted"))
                && (key == null || key.isEmpty() || contains(x, "name", key) || contains(x, "email", key)
                || contains(x, "mobilePhone", key)))) {
            users.add(userOut(Json.str(u, "id")));
        }
        return pageResult(req, "users", users);
    }
}
