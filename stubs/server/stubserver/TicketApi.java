/*
 * Part of the replacement of the helpdesk server (stubs/server): ticket views, their order and counts,
 * and the ticket lists of a view and of the home page, all computed from the stored tickets; the ticket
 * custom fields and service catalogs that the ticket screens load first.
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
        router.get("/api/v1/custom_fields.json", this::customFields);
        router.get("/api/v1/service_catalogs/list_name", (req, user) -> Json.arr(store.list("service_catalogs")));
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

    /** POST /openv2/OpenViewApi.ticketViews: {list: [TicketView with its count], dividerPosition}. */
    private Object ticketViews(JsonObject user) {
        JsonArray list = new JsonArray();
        List<JsonObject> views = views(user);
        for (JsonObject v : views) {
            JsonObject c = v.deepCopy();
            c.remove("conditions");
            c.remove("combine");
            c.remove("providerId");
            c.addProperty("count", tickets(v, user).size());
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
        return pageResult(req, "tickets", all);
    }

    private static boolean contains(JsonObject o, String key, String part) {
        String v = Json.str(o, key);
        return v != null && v.toLowerCase().contains(part.toLowerCase());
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

    private static String ref(JsonObject t, String key) {
        JsonElement e = t.get(key);
        return e != null && e.isJsonObject() ? Json.str(e.getAsJsonObject(), "id") : null;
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
}
