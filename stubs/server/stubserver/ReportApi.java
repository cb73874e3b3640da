/*
 * Part of the replacement of the helpdesk server (stubs/server): the data reports (ticket, chat,
 * customer and performance statistics) and their filters. Each report is computed from the stored
 * tickets, chats, customers and groups for the range asked; the home page's pie chart counts the
 * company's tickets by status.
 *
 * Every report call takes ReportInfo {startDate, endDate ("yyyy-MM-dd", both days included), filter,
 * customFieldFilter, types}. filter and customFieldFilter are JSON texts in the form
 * {"$and": [{"$and": [cond...]}, {"$or": [cond...]}]}; a cond is {"$and"|"$or": [...]} or
 * {"a.b": value} / {"a.b": {"$eq"|"$ne"|"$in"|"$nin": value}} on the record's member path (an empty
 * "$or" holds). types name the time the range applies to: TICKET_CREATED_AT (the default of ticket
 * reports), TICKET_SOLVED_AT, TICKET_CLOSED_AT, TICKET_DELETED_AT, CHAT_CREATED_AT (chats),
 * CHAT_CANCEL_AT, CHAT_CLOSED_AT, EVALUATE_CREATED_AT, PERFORMANCE_CREATED_AT (first response).
 * Customer reports apply the filter to the customers (to a ticket's requester) and to the groups.
 *
 * Collections read: tickets (TicketApi's shape; createdAt, status, deleted, deletedAt, priority,
 * requester {id}, engineer {id}, serviceDesk {id}, ticketType {id}, serviceCatalog {id},
 * via {channel, channelName}, ticketMetric {responseAt, responseMinutes, solvedAt, solveMinutes,
 * closedAt, onceSolved, qualified, respondQualified, solveQualified, sla {id, name}}),
 * ticket_evaluates (Evaluate shape plus ticketId, createdAt; a ticket's last one counts), ticket_types,
 * service_catalogs, chats (ChatApi's shape; createdAt, responseAt, closedAt, cancelAt, status, user
 * {id}, via, serviceCatalog, ticket), chat_logs {chatId, user {id} | userId}, chat_participants
 * {chatId, userId, type}, chat_evaluates {chatId, score, solved, suggestion, createdAt}, users
 * (type customer: userGroup {id}), user_groups. Kept: report_filters (ReportFilter shape plus
 * reportType, providerId); a company's default filter per report type is made when first asked.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

final class ReportApi extends Api {
    static final String DEFAULT_FILTER = "{\"$and\":[{\"$and\":[]},{\"$or\": []}]}";
    private static final List<String> REPORT_TYPES = Arrays.asList("ticket.channel", "ticket.quality", "ticket.sla",
            "ticket.type", "ticket.quantity", "ticket.service_catalog", "ticket.priority", "engineer.serviceDesk",
            "engineer.engineer", "chat.channel", "chat.quality", "chat.quantity", "customer.evaluate",
            "customer.customer", "customer.group");
    /** Upper bounds in minutes of the ticket time buckets 1M ... 72H; the rest is "72H+". */
    private static final String[] TICKET_BUCKETS = {"1M", "3M", "5M", "10M", "30M", "1H", "4H", "8H", "24H", "48H", "72H"};
    private static final int[] TICKET_LIMITS = {1, 3, 5, 10, 30, 60, 240, 480, 1440, 2880, 4320};
    private static final String[] CHAT_RESPONSE = {"<15s", "15s-30s", "30s-45s", "45s-1m", ">1m"};
    private static final String[] CHAT_SOLVED = {"<5m", "5m-10m", "10m-30m", "30m-1h", ">1h"};

    ReportApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.post("/openv2/OpenReportFilterCondirionApi.list", this::filters);
        router.get("/api/ticket_state_pie_chart.json", (req, user) -> ticketStates(user));
        String r = "/openv2/OpenReportApi.", tr = "/openv2/OpenTicketReportApi.", cr = "/openv2/OpenChatReportApi.",
                pr = "/openv2/OpenPerformanceApi.";
        report(router, r + "countTicketNumber", this::ticketNumber);
        report(router, r + "countTicketQualityForApp", this::ticketQuality);
        report(router, r + "countTicketSlaResponseDistribution", q -> ticketBuckets(q, this::responseMinutes));
        report(router, r + "countTicketSlaSolvedDistribution", q -> ticketBuckets(q, this::solveMinutes));
        report(router, r + "countTicketType", this::ticketTypes);
        report(router, tr + "priorityStatistics", this::ticketPriorities);
        report(router, r + "countTicketVia", this::ticketVia);
        report(router, r + "countTicketRequestTimeDistribution", q -> hours(tickets(q), false));
        report(router, tr + "serviceCatalogStatistics", q -> catalogs(tickets(q), "ticketCount"));
        report(router, tr + "slaStatistics", this::ticketSla);
        report(router, cr + "chatCountReport", this::chatNumber);
        report(router, r + "countChatQualityForApp", this::chatQuality);
        report(router, r + "countChatResponseDistribution", this::chatResponse);
        report(router, r + "countChatSlaSolvedDistribution", this::chatSolved);
        report(router, r + "countChatVia", this::chatVia);
        report(router, r + "countChatRequestTimeDistribution", q -> hours(chats(q), true));
        report(router, cr + "serviceCatalogStatistics", q -> catalogs(chats(q), "chatCount"));
        report(router, r + "countIncreasingTendency", this::tendency);
        report(router, r + "countTicketByRequesterForApp", q -> requests(q, false));
        report(router, r + "countTicketByUserGroupForApp", q -> requests(q, true));
        report(router, r + "countTicketByEvaluateForApp", this::satisfaction);
        report(router, pr + "listServiceDeskPerformanceStatistics", q -> response(q, "serviceDesk"));
        report(router, pr + "listEngineerResponsePerformanceStatistics", q -> response(q, "engineer"));
        report(router, pr + "listEngineerProcessPerformanceStatistics", this::process);
    }

    private void report(Router router, String path, Function<Query, Object> report) {
        router.post(path, (req, user) -> report.apply(new Query(req, user)));
    }

    // ---- filters -------------------------------------------------------------------------------

    /** {reportType}: the company's filters of that report ([ReportFilter]). */
    private Object filters(Req req, JsonObject user) {
        String type = req.param("reportType");
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        Predicate<JsonObject> mine = f -> AccountApi.same(f, "reportType", type) && Json.num(f, "providerId", pid) == pid;
        if (REPORT_TYPES.contains(type) && store.first("report_filters", mine) == null) {
            store.add("report_filters", Json.obj("reportType", type, "title", "默认", "filter", DEFAULT_FILTER,
                    "customFieldFilter", null, "types", "[]", "selected", true, "isDefault", true, "providerId", pid));
        }
        return Json.arr(store.find("report_filters", mine));
    }

    /** GET /api/ticket_state_pie_chart.json: TicketStatePieChart, the company's tickets by status ("new" as news). */
    private Object ticketStates(JsonObject user) {
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        JsonObject out = Json.obj("news", 0, "open", 0, "pending", 0, "solved", 0, "closed", 0, "suspended", 0, "deleted", 0);
        for (JsonObject t : store.find("tickets", t -> Json.num(t, "providerId", pid) == pid)) {
            String key = "new".equals(TicketApi.status(t)) ? "news" : TicketApi.status(t);
            if (out.has(key)) {
                out.addProperty(key, out.get(key).getAsInt() + 1);
            }
        }
        return out;
    }

    /** One report request: the range, the filter and the time types. */
    private final class Query {
        final String start;
        final String end;
        final JsonElement filter;
        final JsonElement customFilter;
        final List<String> types = new ArrayList<>();
        final int pid;

        Query(Req req, JsonObject user) {
            JsonObject b = req.jsonObject();
            start = Json.str(b, "startDate");
            end = Json.str(b, "endDate");
            if (day(start) == null || day(end) == null || start.compareTo(end) > 0) {
                throw error("report_date_invalid", "统计时间不正确");
            }
            filter = condition(Json.str(b, "filter"));
            customFilter = condition(Json.str(b, "customFieldFilter"));
            if (b.has("types") && b.get("types").isJsonArray()) {
                b.getAsJsonArray("types").forEach(t -> types.add(t.getAsString()));
            }
            pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        }

        boolean in(String time) {
            String d = time == null || time.length() < 10 ? null : time.substring(0, 10);
            return d != null && d.compareTo(start) >= 0 && d.compareTo(end) <= 0;
        }

        boolean matches(JsonObject rec) {
            return (rec.get("providerId") == null || Json.num(rec, "providerId", pid) == pid)
                    && holds(filter, rec) && holds(customFilter, rec);
        }

        /** Whether one of the asked times of the record (of this kind, else the default) is in the range. */
        boolean picked(JsonObject rec, String kind, String dflt) {
            List<String> own = new ArrayList<>();
            for (String t : types) {
                if (kind.equals("chat") == t.startsWith("CHAT_")) {
                    own.add(t);
                }
            }
            for (String t : own.isEmpty() ? Arrays.asList(dflt) : own) {
                if (in(timeOf(rec, t))) {
                    return true;
                }
            }
            return false;
        }

        List<String> days() {
            List<String> out = new ArrayList<>();
            for (LocalDate d = day(start); !d.isAfter(day(end)); d = d.plusDays(1)) {
                out.add(d.toString());
            }
            return out;
        }
    }

    private static LocalDate day(String s) {
        try {
            return s == null ? null : LocalDate.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonElement condition(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : Json.parse(text);
        } catch (RuntimeException e) {
            throw error("filter_invalid", "筛选条件格式错误");
        }
    }

    /** Whether the record meets the condition (see the top of this file). */
    static boolean holds(JsonElement cond, JsonObject rec) {
        if (cond == null || cond.isJsonNull()) {
            return true;
        }
        if (cond.isJsonArray()) {
            for (JsonElement c : cond.getAsJsonArray()) {
                if (!holds(c, rec)) {
                    return false;
                }
            }
            return true;
        }
        for (Map.Entry<String, JsonElement> e : cond.getAsJsonObject().entrySet()) {
            boolean ok;
            if (e.getKey().equals("$and")) {
                ok = holds(e.getValue(), rec);
            } else if (e.getKey().equals("$or")) {
                ok = e.getValue().getAsJsonArray().size() == 0;
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    ok |= holds(c, rec);
                }
            } else {
                ok = test(e.getValue(), values(rec, e.getKey()));
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static boolean test(JsonElement want, List<String> have) {
        if (want.isJsonObject()) {
            for (Map.Entry<String, JsonElement> op : want.getAsJsonObject().entrySet()) {
                List<String> set = new ArrayList<>();
                if (op.getValue().isJsonArray()) {
                    op.getValue().getAsJsonArray().forEach(v -> set.add(text(v)));
                } else {
                    set.add(text(op.getValue()));
                }
                boolean any = false;
                for (String h : have) {
                    any |= set.contains(h);
                }
                boolean ok = op.getKey().equals("$ne") || op.getKey().equals("$nin") ? !any : any;
                if (!ok) {
                    return false;
                }
            }
            return true;
        }
        return have.contains(text(want));
    }

    private static String text(JsonElement v) {
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** The values at the member path (through lists, e.g. tags.name); [null] when there is none. */
    private static List<String> values(JsonElement at, String path) {
        List<JsonElement> cur = new ArrayList<>(Arrays.asList(at));
        for (String key : path.split("\\.")) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement e : cur) {
                for (JsonElement x : e != null && e.isJsonArray() ? e.getAsJsonArray() : Json.arr(Arrays.asList(e))) {
                    if (x != null && x.isJsonObject() && x.getAsJsonObject().get(key) != null) {
                        next.add(x.getAsJsonObject().get(key));
                    }
                }
            }
            cur = next;
        }
        List<String> out = new ArrayList<>();
        for (JsonElement e : cur) {
            if (e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(text(x)));
            } else {
                out.add(text(e));
            }
        }
        return out.isEmpty() ? Arrays.asList((String) null) : out;
    }

    // ---- record helpers ------------------------------------------------------------------------

    private static JsonObject sub(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean yes(JsonObject o, String key) {
        return Boolean.TRUE.equals(AccountApi.bool(o, key));
    }

    private static boolean deleted(JsonObject t) {
        return "deleted".equals(TicketApi.status(t));
    }

    private String timeOf(JsonObject rec, String type) {
        JsonObject m = sub(rec, "ticketMetric");
        switch (type) {
            case "TICKET_SOLVED_AT":
                return Json.str(m, "solvedAt");
            case "TICKET_CLOSED_AT":
                return Json.str(m, "closedAt");
            case "TICKET_DELETED_AT":
                return !deleted(rec) ? null : Json.str(rec, rec.has("deletedAt") ? "deletedAt" : "updatedAt");
            case "PERFORMANCE_CREATED_AT":
                return Json.str(m, "responseAt");
            case "EVALUATE_CREATED_AT":
                return Json.str(evaluation(rec), "createdAt");
            case "CHAT_CANCEL_AT":
                return Json.str(rec, "cancelAt");
            case "CHAT_CLOSED_AT":
                return Json.str(rec, "closedAt");
            default:
                return Json.str(rec, "createdAt");
        }
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    /** Minutes from one time to the other, or -1 when either is missing. */
    static double minutes(String from, String to) {
        long a = millis(from), b = millis(to);
        return a < 0 || b < 0 ? -1 : (b - a) / 60000.0;
    }

    private static double metricMinutes(JsonObject m, String key, String from, String to) {
        int stored = Json.num(m, key, 0);
        return stored > 0 ? stored : minutes(from, to);
    }

    private double responseMinutes(JsonObject t) {
        JsonObject m = sub(t, "ticketMetric");
        return metricMinutes(m, "responseMinutes", Json.str(t, "createdAt"), Json.str(m, "responseAt"));
    }

    private double solveMinutes(JsonObject t) {
        JsonObject m = sub(t, "ticketMetric");
        return metricMinutes(m, "solveMinutes", Json.str(t, "createdAt"), Json.str(m, "solvedAt"));
    }

    private static String fmt(double v) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v);
    }

    private static String rate(int part, int total) {
        return fmt(total == 0 ? 0 : part * 100.0 / total);
    }

    private static double score(JsonObject evaluation, String key) {
        try {
            return Double.parseDouble(Json.str(evaluation, key));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The average of the members' numbers ("0" for none). */
    private static String average(List<JsonObject> evaluations, String key) {
        double sum = 0;
        int n = 0;
        for (JsonObject e : evaluations) {
            double s = score(e, key);
            if (!Double.isNaN(s)) {
                sum += s;
                n++;
            }
        }
        return fmt(n == 0 ? 0 : sum / n);
    }

    private static int suggestions(List<JsonObject> evaluations) {
        int n = 0;
        for (JsonObject e : evaluations) {
            String s = Json.str(e, "suggestion");
            n += s != null && !s.trim().isEmpty() ? 1 : 0;
        }
        return n;
    }

    /** The ticket's last evaluation, or null. */
    private JsonObject evaluation(JsonObject t) {
        List<JsonObject> all = store.find("ticket_evaluates", e -> AccountApi.same(e, "ticketId", Json.str(t, "id")));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private List<JsonObject> evaluations(List<JsonObject> tickets) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tickets) {
            JsonObject e = evaluation(t);
            if (e != null) {
                out.add(e);
            }
        }
        return out;
    }

    /** Counts by key in the order first met. */
    private static <T> Map<String, List<T>> group(List<T> items, Function<T, String> key) {
        Map<String, List<T>> out = new LinkedHashMap<>();
        for (T i : items) {
            out.computeIfAbsent(key.apply(i), k -> new ArrayList<>()).add(i);
        }
        return out;
    }

    private static List<JsonObject> on(List<JsonObject> items, String day, Function<JsonObject, String> time) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : items) {
            String t = time.apply(i);
            if (t != null && t.startsWith(day)) {
                out.add(i);
            }
        }
        return out;
    }

    // ---- tickets -------------------------------------------------------------------------------

    /** The tickets (not deleted) the filter selects, whose asked time (default: created) is in the range. */
    private List<JsonObject> tickets(Query q) {
        return store.find("tickets", t -> !deleted(t) && q.matches(t) && q.picked(t, "ticket", "TICKET_CREATED_AT"));
    }

    /** [ReportTicketNumber {name: day, newTicketCount, solvedTicketCount, deletedTicketCount}] */
    private Object ticketNumber(Query q) {
        List<JsonObject> all = store.find("tickets", q::matches);
        JsonArray out = new JsonArray();
        for (String d : q.days()) {
            out.add(Json.obj("name", d, "newTicketCount", on(all, d, t -> timeOf(t, "TICKET_CREATED_AT")).size(),
                    "solvedTicketCount", on(all, d, t -> deleted(t) ? null : timeOf(t, "TICKET_SOLVED_AT")).size(),
                    "deletedTicketCount", on(all, d, t -> timeOf(t, "TICKET_DELETED_AT")).size()));
        }
        return out;
    }

    /** ReportQuality: average score, rates of evaluated, solved, once solved and SLA-qualified tickets (%). */
    private Object ticketQuality(Query q) {
        List<JsonObject> all = tickets(q);
        List<JsonObject> evaluations = evaluations(all);
        int solved = 0, once = 0, withSla = 0, qualified = 0;
        for (JsonObject t : all) {
            JsonObject m = sub(t, "ticketMetric");
            String s = TicketApi.status(t);
            if ("solved".equals(s) || "closed".equals(s)) {
                solved++;
                once += yes(m, "onceSolved") ? 1 : 0;
            }
            if (ref(m, "sla") != null) {
                withSla++;
                qualified += yes(m, "qualified") ? 1 : 0;
            }
        }
        return Json.obj("avgScore", average(evaluations, "score"), "evaluateRate", rate(evaluations.size(), all.size()),
                "solvedRate", rate(solved, all.size()), "onceSolvedRate", rate(once, solved),
                "qualifiedRate", rate(qualified, withSla), "suggestionCount", suggestions(evaluations));
    }

    /** ReportResponseDistribution: tickets by minutes ({"1M": n ... "72H+": n}); those without the time are left out. */
    private Object ticketBuckets(Query q, Function<JsonObject, Double> minutes) {
        int[] counts = new int[TICKET_BUCKETS.length + 1];
        for (JsonObject t : tickets(q)) {
            double m = minutes.apply(t);
            if (m >= 0) {
                int i = 0;
                while (i < TICKET_LIMITS.length && m > TICKET_LIMITS[i]) {
                    i++;
                }
                counts[i]++;
            }
        }
        JsonObject out = new JsonObject();
        for (int i = 0; i < counts.length; i++) {
            out.addProperty(i < TICKET_BUCKETS.length ? TICKET_BUCKETS[i] : "72H+", counts[i]);
        }
        return out;
    }

    /** [ReportTicketType {id, name, value}]: each ticket type of the company, then the tickets without one. */
    private Object ticketTypes(Query q) {
        Map<String, List<JsonObject>> by = group(tickets(q), t -> String.valueOf(ref(t, "ticketType")));
        JsonArray out = new JsonArray();
        for (JsonObject type : store.find("ticket_types", x -> x.get("providerId") == null || Json.num(x, "providerId", q.pid) == q.pid)) {
            List<JsonObject> of = by.remove(Json.str(type, "id"));
            out.add(Json.obj("id", type.get("id"), "name", type.get("name"), "value", of == null ? 0 : of.size()));
        }
        int rest = 0;
        for (List<JsonObject> l : by.values()) {
            rest += l.size();
        }
        if (rest > 0) {
            out.add(Json.obj("id", 0, "name", "", "value", rest));
        }
        return out;
    }

    /** [ReportTicketPriority {priority, ticketCount (text), rate}] */
    private Object ticketPriorities(Query q) {
        List<JsonObject> all = tickets(q);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(all, t -> Json.str(t, "priority")).entrySet()) {
            out.add(Json.obj("priority", e.getKey(), "ticketCount", String.valueOf(e.getValue().size()),
                    "rate", e.getValue().size() * 100.0 / all.size()));
        }
        return out;
    }

    private static String channel(JsonObject rec) {
        JsonObject via = sub(rec, "via");
        String c = Json.str(via, "channel");
        return c != null ? c : Json.str(via, "channelName");
    }

    private static Set<String> distinct(List<JsonObject> items, String key) {
        Set<String> out = new HashSet<>();
        for (JsonObject i : items) {
            out.add(ref(i, key));
        }
        return out;
    }

    /** [ReportTicketVia {channel, channel_name, countTicket, countRequester, viaRepetitionRate}] */
    private Object ticketVia(Query q) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(tickets(q), ReportApi::channel).entrySet()) {
            int n = e.getValue().size(), people = distinct(e.getValue(), "requester").size();
            out.add(Json.obj("channel", e.getKey(), "channel_name", Json.str(sub(e.getValue().get(0), "via"), "channelName"),
                    "countTicket", n, "countRequester", people, "viaRepetitionRate", rate(n - people, n)));
        }
        return out;
    }

    /** [ReportRequestTime {name: hour, value}] for the 24 hours: "00".."23" (chats) or "0", "01".."23" (tickets). */
    private static Object hours(List<JsonObject> items, boolean twoDigits) {
        int[] counts = new int[24];
        for (JsonObject i : items) {
            String c = Json.str(i, "createdAt");
            if (c != null && c.length() >= 13) {
                counts[Integer.parseInt(c.substring(11, 13))]++;
            }
        }
        JsonArray out = new JsonArray();
        for (int h = 0; h < 24; h++) {
            out.add(Json.obj("name", h == 0 && !twoDigits ? "0" : String.format("%02d", h), "value", counts[h]));
        }
        return out;
    }

    /** [{serviceCatalogId, serviceCatalogName, ticketCount|chatCount}] per catalog met. */
    private Object catalogs(List<JsonObject> items, String countKey) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(items, i -> ref(i, "serviceCatalog")).entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            JsonObject c = store.get("service_catalogs", e.getKey());
            String name = c != null ? Json.str(c, "name") : Json.str(sub(e.getValue().get(0), "serviceCatalog"), "name");
            out.add(Json.obj("serviceCatalogId", Integer.valueOf(e.getKey()), "serviceCatalogName", name,
                    countKey, e.getValue().size()));
        }
        return out;
    }

    /** [ReportTicketSla] per SLA of the tickets: counts and rates (%) of qualified, responded and solved in time. */
    private Object ticketSla(Query q) {
        JsonArray out = new JsonArray();
        Map<String, List<JsonObject>> by = group(tickets(q), t -> ref(sub(t, "ticketMetric"), "sla"));
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            int n = e.getValue().size(), ok = 0, rOk = 0, rNo = 0, sOk = 0, sNo = 0;
            for (JsonObject t : e.getValue()) {
                JsonObject m = sub(t, "ticketMetric");
                ok += yes(m, "qualified") ? 1 : 0;
                if (Json.str(m, "responseAt") != null) {
                    rOk += yes(m, "respondQualified") ? 1 : 0;
                    rNo += yes(m, "respondQualified") ? 0 : 1;
                }
                if (Json.str(m, "solvedAt") != null) {
                    sOk += yes(m, "solveQualified") ? 1 : 0;
                    sNo += yes(m, "solveQualified") ? 0 : 1;
                }
            }
            out.add(Json.obj("slaId", Integer.valueOf(e.getKey()), "slaName",
                    Json.str(sub(sub(e.getValue().get(0), "ticketMetric"), "sla"), "name"), "ticketCount", n,
                    "qualifiedCount", ok, "qualifiedRate", Double.parseDouble(rate(ok, n)),
                    "respondQualifiedCount", rOk, "respondNotQualifiedCount", rNo, "respondQualifiedRate", Double.parseDouble(rate(rOk, rOk + rNo)),
                    "solvedQualifiedCount", sOk, "solvedNotQualifiedCount", sNo, "solvedQualifiedRate", Double.parseDouble(rate(sOk, sOk + sNo))));
        }
        return out;
    }

    // ---- chats ---------------------------------------------------------------------------------

    private List<JsonObject> chats(Query q) {
        return store.find("chats", c -> !yes(c, "deleted") && q.matches(c) && q.picked(c, "chat", "CHAT_CREATED_AT"));
    }

    /** Whether someone other than the chat's customer wrote in it. */
    private boolean answered(JsonObject c) {
        String customer = ref(c, "user"), id = Json.str(c, "id");
        return store.first("chat_logs", l -> AccountApi.same(l, "chatId", id) && !"log".equals(Json.str(l, "type"))
                && (ref(l, "user") != null ? ref(l, "user") : Json.str(l, "userId")) != null
                && !(ref(l, "user") != null ? ref(l, "user") : Json.str(l, "userId")).equals(customer)) != null;
    }

    /** Whether more than one engineer took part. */
    private boolean assisted(JsonObject c) {
        String id = Json.str(c, "id");
        Set<String> engineers = new HashSet<>();
        for (JsonObject p : store.find("chat_participants", p -> AccountApi.same(p, "chatId", id) && !"visitor".equals(Json.str(p, "type")))) {
            engineers.add(Json.str(p, "userId"));
        }
        return engineers.size() > 1;
    }

    /** [ReportChatNumber {day, requestCount, responseCount, realResponseCount, remoteCount, ticketCount, cancelCount}] */
    private Object chatNumber(Query q) {
        List<JsonObject> all = store.find("chats", c -> !yes(c, "deleted") && q.matches(c));
        JsonArray out = new JsonArray();
        for (String d : q.days()) {
            List<JsonObject> of = on(all, d, c -> Json.str(c, "createdAt"));
            int responded = 0, answered = 0, assisted = 0, ticket = 0, cancel = 0;
            for (JsonObject c : of) {
                responded += Json.str(c, "responseAt") != null ? 1 : 0;
                answered += answered(c) ? 1 : 0;
                assisted += assisted(c) ? 1 : 0;
                ticket += ref(c, "ticket") != null ? 1 : 0;
                cancel += "canceled".equals(Json.str(c, "status")) || Json.str(c, "cancelAt") != null ? 1 : 0;
            }
            out.add(Json.obj("day", d, "requestCount", of.size(), "responseCount", responded, "realResponseCount", answered,
                    "remoteCount", assisted, "ticketCount", ticket, "cancelCount", cancel));
        }
        return out;
    }

    /** ReportQuality of chats: average score, evaluated (%), solved by the customer's word (%), closed by one engineer (%). */
    private Object chatQuality(Query q) {
        List<JsonObject> all = chats(q);
        List<JsonObject> evaluations = new ArrayList<>();
        int closed = 0, once = 0, solved = 0;
        for (JsonObject c : all) {
            String id = Json.str(c, "id");
            List<JsonObject> es = store.find("chat_evaluates", e -> AccountApi.same(e, "chatId", id));
            if (!es.isEmpty()) {
                JsonObject e = es.get(es.size() - 1);
                evaluations.add(e);
                solved += yes(e, "solved") ? 1 : 0;
            }
            if ("closed".equals(Json.str(c, "status"))) {
                closed++;
                once += assisted(c) ? 0 : 1;
            }
        }
        return Json.obj("avgScore", average(evaluations, "score"), "evaluateRate", rate(evaluations.size(), all.size()),
                "solvedRate", rate(solved, evaluations.size()), "onceSolvedRate", rate(once, closed),
                "suggestionCount", suggestions(evaluations));
    }

    private Object chatBuckets(List<Double> values, String[] names, double[] limits) {
        int[] counts = new int[names.length];
        for (double v : values) {
            int i = 0;
            while (i < limits.length && v >= limits[i]) {
                i++;
            }
            counts[i]++;
        }
        JsonObject out = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            out.addProperty(names[i], counts[i]);
        }
        return out;
    }

    /** ReportChatResponseDistribution: answered chats by seconds to the answer. */
    private Object chatResponse(Query q) {
        List<Double> seconds = new ArrayList<>();
        for (JsonObject c : chats(q)) {
            double m = minutes(Json.str(c, "createdAt"), Json.str(c, "responseAt"));
            if (m >= 0) {
                seconds.add(m * 60);
            }
        }
        return chatBuckets(seconds, CHAT_RESPONSE, new double[]{15, 30, 45, 60});
    }

    /** ReportChatSolvedDistribution: closed chats by minutes from the request to the close. */
    private Object chatSolved(Query q) {
        List<Double> mins = new ArrayList<>();
        for (JsonObject c : chats(q)) {
            double m = minutes(Json.str(c, "createdAt"), Json.str(c, "closedAt"));
            if (m >= 0 && "closed".equals(Json.str(c, "status"))) {
                mins.add(m);
            }
        }
        return chatBuckets(mins, CHAT_SOLVED, new double[]{5, 10, 30, 60});
    }

    /** [ReportChatVia {channel, channel_name, channel_id, countChat, countUser, viaRepetitionRate}] */
    private Object chatVia(Query q) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(chats(q), ReportApi::channel).entrySet()) {
            JsonObject via = sub(e.getValue().get(0), "via");
            int n = e.getValue().size(), people = distinct(e.getValue(), "user").size();
            out.add(Json.obj("channel", e.getKey(), "channel_name", Json.str(via, "channelName") != null
                    ? Json.str(via, "channelName") : e.getKey(), "channel_id", Json.num(via, "id", 0),
                    "countChat", n, "countUser", people, "viaRepetitionRate", rate(n - people, n)));
        }
        return out;
    }

    // ---- customers -----------------------------------------------------------------------------

    private List<JsonObject> customers(Query q) {
        return store.find("users", u -> "customer".equals(Json.str(u, "type")) && q.matches(u));
    }

    private List<JsonObject> groups(Query q) {
        return store.find("user_groups", q::matches);
    }

    /** The tickets (not deleted) whose requester is one of the customers. */
    private List<JsonObject> ticketsOf(List<JsonObject> customers) {
        Set<String> ids = new HashSet<>();
        for (JsonObject c : customers) {
            ids.add(Json.str(c, "id"));
        }
        return store.find("tickets", t -> !deleted(t) && ids.contains(ref(t, "requester")));
    }

    /** ReportIncreasingTendency: per day new tickets, evaluations and their score sum, new customers and groups. */
    private Object tendency(Query q) {
        List<JsonObject> customers = customers(q), tickets = ticketsOf(customers), groups = groups(q);
        List<JsonObject> evaluations = evaluations(tickets);
        JsonArray ticketList = new JsonArray(), scoreList = new JsonArray(), evaluateList = new JsonArray(),
                userList = new JsonArray(), groupList = new JsonArray();
        for (String d : q.days()) {
            List<JsonObject> evaluated = on(evaluations, d, e -> Json.str(e, "createdAt"));
            double sum = 0;
            for (JsonObject e : evaluated) {
                sum += Double.isNaN(score(e, "score")) ? 0 : score(e, "score");
            }
            ticketList.add(Json.obj("name", d, "value", on(tickets, d, t -> Json.str(t, "createdAt")).size()));
            scoreList.add(Json.obj("name", d, "value", (int) Math.round(sum)));
            evaluateList.add(Json.obj("name", d, "value", evaluated.size()));
            userList.add(Json.obj("name", d, "value", on(customers, d, c -> Json.str(c, "createdAt")).size()));
            groupList.add(Json.obj("name", d, "value", on(groups, d, g -> Json.str(g, "createdAt")).size()));
        }
        return Json.obj("ticketList", ticketList, "scoreList", scoreList, "evaluateList", evaluateList,
                "userList", userList, "userGroupList", groupList);
    }

    /**
     * ReportTicketRequest of the customers (or groups): how many there are by the end day and how many
     * came in the range (countUser, addUser), their tickets so (countTicket, addTicket) and the
     * evaluations in the range.
     */
    private Object requests(Query q, boolean byGroup) {
        List<JsonObject> who = byGroup ? groups(q) : customers(q);
        List<JsonObject> customers = who;
        if (byGroup) {
            Set<String> ids = new HashSet<>();
            for (JsonObject g : who) {
                ids.add(Json.str(g, "id"));
            }
            customers = store.find("users", u -> "customer".equals(Json.str(u, "type")) && ids.contains(ref(u, "userGroup")));
        }
        List<JsonObject> tickets = ticketsOf(customers);
        Predicate<JsonObject> byEnd = o -> { String c = Json.str(o, "createdAt"); return c != null && c.substring(0, 10).compareTo(q.end) <= 0; };
        Predicate<JsonObject> inRange = o -> q.in(Json.str(o, "createdAt"));
        List<JsonObject> evaluations = evaluations(tickets);
        evaluations.removeIf(inRange.negate());
        return Json.obj("countUser", count(who, byEnd), "addUser", count(who, inRange), "countTicket", count(tickets, byEnd),
                "addTicket", count(tickets, inRange), "countEvaluate", evaluations.size(), "suggestionCount", suggestions(evaluations),
                "avgScore", average(evaluations, "score"), "avgRecommend", average(evaluations, "recommend"),
                "avgLoyalty", average(evaluations, "loyalty"));
    }

    private static int count(List<JsonObject> items, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject i : items) {
            n += p.test(i) ? 1 : 0;
        }
        return n;
    }

    /** ReportSatisfaction: tickets evaluated in the range, their average score, and their share of those solved or evaluated then. */
    private Object satisfaction(Query q) {
        List<JsonObject> evaluated = new ArrayList<>();
        int base = 0;
        for (JsonObject t : store.find("tickets", t -> !deleted(t) && q.matches(t))) {
            boolean e = q.picked(t, "ticket", "EVALUATE_CREATED_AT") && evaluation(t) != null;
            if (e) {
                evaluated.add(evaluation(t));
            }
            base += e || q.in(timeOf(t, "TICKET_SOLVED_AT")) ? 1 : 0;
        }
        return Json.obj("avgScore", average(evaluated, "score"), "evaluateRate", rate(evaluated.size(), base),
                "suggestionCount", suggestions(evaluated), "countEvaluate", evaluated.size());
    }

    // ---- performance ---------------------------------------------------------------------------

    /** [ReportResponse {days, grabCount, averageResponseMinutes}]: first responses per day of the tickets of a desk / an engineer. */
    private Object response(Query q, String handler) {
        List<JsonObject> all = store.find("tickets", t -> !deleted(t) && ref(t, handler) != null && q.matches(t)
                && q.picked(t, "ticket", "PERFORMANCE_CREATED_AT"));
        JsonArray out = new JsonArray();
        for (String d : q.days()) {
            List<JsonObject> of = on(all, d, t -> timeOf(t, "PERFORMANCE_CREATED_AT"));
            double sum = 0;
            for (JsonObject t : of) {
                sum += Math.max(0, responseMinutes(t));
            }
            out.add(Json.obj("days", d, "grabCount", of.size(), "averageResponseMinutes", of.isEmpty() ? 0 : (int) Math.round(sum / of.size())));
        }
        return out;
    }

    /** [ReportProcess {days, totalWorkingMinutes}]: per day, the minutes engineers worked on the tickets they solved that day. */
    private Object process(Query q) {
        List<JsonObject> all = store.find("tickets", t -> !deleted(t) && ref(t, "engineer") != null && q.matches(t)
                && q.picked(t, "ticket", "TICKET_SOLVED_AT"));
        JsonArray out = new JsonArray();
        for (String d : q.days()) {
            double sum = 0;
            for (JsonObject t : on(all, d, t -> timeOf(t, "TICKET_SOLVED_AT"))) {
                JsonObject m = sub(t, "ticketMetric");
                String from = Json.str(m, "responseAt") != null ? Json.str(m, "responseAt") : Json.str(t, "createdAt");
                sum += Math.max(0, metricMinutes(m, "solveMinutes", from, Json.str(m, "solvedAt")));
            }
            out.add(Json.obj("days", d, "totalWorkingMinutes", (int) Math.round(sum)));
        }
        return out;
    }
}
