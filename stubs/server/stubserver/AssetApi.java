/*
 * Part of the replacement of the helpdesk server (stubs/server): the asset host. The company host hands
 * the app the asset host's address (OpenAppStoreApi.getEweiVeHost: this server's own), and the app
 * signs in there with its helpdesk token (UserApi.loginForApp) for an asset token, which every asset
 * call sends as its _token. Served: an asset by its uuid with its catalog path and custom values, the
 * asset system fields and the form of an asset type, edit, check in and out, repair and scrap (each an
 * entry of the asset's log that also changes the asset), the log, notes, documents and their download
 * address, the catalogs, and the tickets related to an asset: list, search the company's tickets by
 * keyword, create one (a helpdesk ticket, with its first comment), comment on one, relate, unrelate.
 *
 * Collections: assets (AssetDetail shape: uuid, name, no, status "unused" | "inused" | "scrapped", type,
 * source, location, deliverType, userName, usedAt, address, amounts and dates, assetCatalog {id},
 * deleted, providerId; catalogDsc and assetCustomFields are computed), asset_field_values {assetId,
 * customFieldId, value}, asset_custom_fields (CustomField shape plus scope "asset" and providerId; the
 * system ones carry systemFieldKey), asset_custom_forms {assetType, providerId}, asset_custom_form_fields
 * {formId, customFieldId, position}, asset_catalogs {name, pid, providerId}, asset_logs (AssetLog shape
 * with assetId and userId), asset_notes {assetId, userId, content, createdAt}, asset_attachments
 * (Attachment shape with assetId), asset_tickets {assetId, ticketId, createdAt}, asset_users (the asset
 * accounts of helpdesk users: userId, providerId, functional), asset_sessions {token, userId,
 * providerId}; tickets, ticket_comments and ticket_logs as the ticket area keeps them.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class AssetApi extends Api {
    /** What an edit may change; status, location and the user change only through the log. */
    private static final String[] ASSET_FIELDS = {"name", "no", "model", "snNo", "type", "source", "brand", "channel",
            "supplier", "amount", "estimateAmount", "createdAt", "insureStartAt", "insureOverAt", "expectDiscardAt",
            "configuration", "remark"};

    /** A handler of the asset host: the helpdesk user and company of the asset token. */
    private interface AssetHandler {
        Object handle(Req req, JsonObject user, int pid) throws Exception;
    }

    AssetApi(HelpdeskServer server) {
        super(server);
        for (JsonObject p : store.list("providers")) {
            company(p.get("id").getAsInt());
        }
    }

    /**
     * What a company has in the asset system from the start: its creator's account with the asset
     * management function, and the system fields (type, source, location, deliverType).
     */
    private void company(int pid) {
        String now = Json.now();
        for (JsonObject e : store.find("engineers", e -> Boolean.TRUE.equals(AccountApi.bool(e, "isCreator")))) {
            store.add("asset_users", Json.obj("userId", e.getAsJsonObject("user").get("id"), "providerId", pid,
                    "functional", "asset_management", "createdAt", now));
        }
        field(pid, "type", "资产类型", "cascade_options", true, "[{\"name\":\"电脑\",\"value\":\"computer\",\"children\":"
                + "[{\"name\":\"笔记本\",\"value\":\"laptop\"},{\"name\":\"台式机\",\"value\":\"desktop\"}]},"
                + "{\"name\":\"打印机\",\"value\":\"printer\",\"children\":[]}]", null);
        field(pid, "source", "来源", "options", false, "[{\"name\":\"采购\",\"value\":\"采购\"},{\"name\":\"租赁\",\"value\":\"租赁\"}]", null);
        field(pid, "location", "存放位置", "options", false, "[{\"name\":\"总部仓库\",\"value\":\"总部仓库\"}]", "总部仓库");
        field(pid, "deliverType", "出库方式", "options", false, "[{\"name\":\"领用\",\"value\":\"领用\"},{\"name\":\"借用\",\"value\":\"借用\"}]", "领用");
    }

    private void field(int pid, String key, String title, String type, boolean required, String options, String dflt) {
        store.add("asset_custom_fields", Json.obj("scope", "asset", "systemFieldKey", key, "title", title, "type", type,
                "required", required, "active", true, "customFieldOptions", options, "defaultValue", dflt, "notes", "请选择" + title,
                "providerId", pid, "createdAt", Json.now()));
    }

    @Override
    public void register(Router router) {
        router.post("/openv2/OpenAppStoreApi.getEweiVeHost", (req, user) -> server.url());
        router.open("POST", "/api/UserApi.loginForApp", (req, user) -> loginForApp(req));
        asset(router, "/api/AssetApi.findByUuid", (req, user, pid) -> assetOut(byUuid(req, pid)));
        asset(router, "/api/AssetApi.findNameAndNoByUuid", (req, user, pid) -> {
            JsonObject a = byUuid(req, pid);
            return Json.obj("id", a.get("id"), "uuid", a.get("uuid"), "name", a.get("name"), "no", a.get("no"));
        });
        asset(router, "/api/CustomFieldApi.listAllSystemCustomFields", this::systemFields);
        asset(router, "/api/AssetCustomFormApi.findByAssetType", this::form);
        asset(router, "/api/AssetCatalogApi.list", (req, user, pid) -> list(store.find("asset_catalogs", c -> of(c, pid))));
        asset(router, "/api/AssetApi.update", this::update);
        asset(router, "/api/AssetLogApi.save", this::saveLog);
        asset(router, "/api/AssetLogApi.listByAssetId", (req, user, pid) -> pageOf(req, ofAsset("asset_logs", req, pid)));
        asset(router, "/api/AssetMaintenanceLogApi.list", (req, user, pid) -> pageOf(req, ofAsset("asset_notes", req, pid)));
        asset(router, "/api/AssetMaintenanceLogApi.save", this::saveNote);
        asset(router, "/api/AttachmentApi.listAttachMentsByAssetId", (req, user, pid) -> pageOf(req, ofAsset("asset_attachments", req, pid)));
        asset(router, "/api/AttachmentApi.getQiniuUrl", (req, user, pid) -> fileUrl(req.param("contentUrl")));
        asset(router, "/api/AssetApi.listAssetRelatedTickets", this::relatedTickets);
        asset(router, "/api/TicketApi.listTicketsByKey", this::ticketsByKey);
        asset(router, "/api/TicketApi.createTicket", this::createTicket);
        asset(router, "/api/TicketApi.saveTicketComment", this::saveComment);
        asset(router, "/api/AssetApi.relateTicket", this::relate);
        asset(router, "/api/AssetApi.deleteRelatedTicket", this::unrelate);
    }

    /** Registers a call of the asset host, which takes the asset token instead of the helpdesk one. */
    private void asset(Router router, String path, AssetHandler h) {
        router.open("POST", path, (req, ignored) -> {
            String token = req.token();
            JsonObject s = token == null ? null : store.first("asset_sessions", x -> token.equals(Json.str(x, "token")));
            JsonObject user = s == null ? null : store.get("users", Json.str(s, "userId"));
            if (user == null) {
                throw error(token == null ? "token_empty" : "invalid_token", "请重新登录资产系统");
            }
            return h.handle(req, user, Json.num(s, "providerId", 0));
        });
    }

    // ---- sign-in -------------------------------------------------------------------------------

    /** POST {providerId, token, rootDomain}: an asset token for the holder of the helpdesk token. */
    private Object loginForApp(Req req) {
        JsonObject user = server.userForToken(req.param("token"));
        if (user == null) {
            throw error("invalid_token", "请重新登录");
        }
        JsonObject provider = AccountApi.providerOf(store, user);
        int pid = provider.get("id").getAsInt();
        if (req.intParam("providerId", -1) != pid) {
            throw error("provider_mismatch", "企业不匹配");
        }
        String uid = user.get("id").getAsString();
        JsonObject account = store.first("asset_users", a -> AccountApi.same(a, "userId", uid));
        if (account == null) {
            account = store.add("asset_users", Json.obj("userId", user.get("id"), "providerId", pid, "functional", "",
                    "createdAt", Json.now()));
        }
        account.addProperty("loginAt", Json.now());
        String token = UUID.randomUUID().toString().replace("-", "");
        store.add("asset_sessions", Json.obj("token", token, "userId", user.get("id"), "providerId", pid));
        JsonObject out = Json.obj("id", account.get("id"), "name", user.get("name"), "email", user.get("email"),
                "providerId", pid, "functional", account.get("functional"), "createdAt", account.get("createdAt"),
                "loginAt", account.get("loginAt"));
        return Json.obj("_token", token, "provider", Json.obj("id", pid, "name", provider.get("name"),
                "createdAt", provider.get("createdAt"), "url", req.param("rootDomain")), "user", out);
    }

    // ---- assets --------------------------------------------------------------------------------

    private static boolean of(JsonObject o, int pid) {
        return Json.num(o, "providerId", pid) == pid;
    }

    private JsonObject byUuid(Req req, int pid) {
        String uuid = req.param("uuid");
        JsonObject a = uuid == null ? null : store.first("assets", x -> uuid.equals(Json.str(x, "uuid")) && of(x, pid)
                && !Boolean.TRUE.equals(AccountApi.bool(x, "deleted")));
        if (a == null) {
            throw error("not_found", "资产不存在");
        }
        return a;
    }

    private JsonObject asset(Object id, int pid) {
        JsonObject a = store.get("assets", id);
        if (a == null || !of(a, pid) || Boolean.TRUE.equals(AccountApi.bool(a, "deleted"))) {
            throw error("not_found", "资产不存在");
        }
        return a;
    }

    /** The asset as the app reads it: its catalog and catalog path, and its custom values. */
    private JsonObject assetOut(JsonObject a) {
        JsonObject c = a.deepCopy();
        c.remove("providerId");
        JsonObject catalog = a.has("assetCatalog") && a.get("assetCatalog").isJsonObject()
                ? store.get("asset_catalogs", Json.str(a.getAsJsonObject("assetCatalog"), "id")) : null;
        if (catalog != null) {
            c.add("assetCatalog", Json.obj("id", catalog.get("id"), "pid", catalog.get("pid"), "name", catalog.get("name")));
            String path = catalog.get("name").getAsString();
            for (JsonObject p = store.get("asset_catalogs", Json.str(catalog, "pid")); p != null; p = store.get("asset_catalogs", Json.str(p, "pid"))) {
                path = p.get("name").getAsString() + "/" + path;
            }
            c.addProperty("catalogDsc", path);
        }
        List<JsonObject> values = new ArrayList<>();
        for (JsonObject v : store.find("asset_field_values", v -> v.get("assetId").equals(a.get("id")))) {
            values.add(Json.obj("id", v.get("id"), "customField", Json.obj("id", v.get("customFieldId")), "value", v.get("value")));
        }
        c.add("assetCustomFields", Json.arr(values));
        return c;
    }

    /** POST {scope, page, active}: the company's system fields of the scope. */
    private Object systemFields(Req req, JsonObject user, int pid) {
        String scope = req.param("scope");
        boolean active = Boolean.TRUE.equals(AccountApi.bool(req.jsonObject(), "active"));
        return list(store.find("asset_custom_fields", f -> of(f, pid) && Json.str(f, "systemFieldKey") != null
                && (scope == null || scope.equals(Json.str(f, "scope"))) && (!active || !Boolean.FALSE.equals(AccountApi.bool(f, "active")))));
    }

    /** POST {type}: the form of the asset type (its custom fields by position); an empty one when it has none. */
    private Object form(Req req, JsonObject user, int pid) {
        String type = req.param("type");
        JsonObject f = store.first("asset_custom_forms", x -> of(x, pid) && AccountApi.same(x, "assetType", type));
        List<JsonObject> fields = new ArrayList<>();
        if (f != null) {
            for (JsonObject ff : store.find("asset_custom_form_fields", x -> x.get("formId").equals(f.get("id")))) {
                JsonObject cf = store.get("asset_custom_fields", Json.str(ff, "customFieldId"));
                if (cf != null && !Boolean.FALSE.equals(AccountApi.bool(cf, "active"))) {
                    fields.add(Json.obj("id", ff.get("id"), "position", ff.get("position"), "customField", cf));
                }
            }
        }
        return Json.obj("id", f == null ? null : f.get("id"), "assetType", type, "assetCustomFormFields", Json.arr(fields));
    }

    /** POST {asset}: the edit of an asset that is not scrapped; number and name required, the number unique. */
    private Object update(Req req, JsonObject user, int pid) {
        JsonObject in = object(req.jsonObject(), "asset");
        JsonObject a = asset(Json.str(in, "id"), pid);
        if ("scrapped".equals(Json.str(a, "status"))) {
            throw error("asset_scrapped", "资产已报废，不能修改");
        }
        String no = Json.str(in, "no");
        String name = Json.str(in, "name");
        if (no == null || no.trim().isEmpty() || name == null || name.trim().isEmpty()) {
            throw error("invalid_asset", "资产编码和名称不能为空");
        }
        if (store.first("assets", x -> x != a && of(x, pid) && no.equals(Json.str(x, "no"))) != null) {
            throw error("asset_no_exists", "资产编码已存在");
        }
        String catalogId = Json.str(object(in, "assetCatalog"), "id");
        JsonObject catalog = catalogId == null ? null : store.get("asset_catalogs", catalogId);
        if (catalog == null || !of(catalog, pid)) {
            throw error("catalog_not_found", "资产目录不存在");
        }
        for (String k : ASSET_FIELDS) {
            a.add(k, in.has(k) ? in.get(k) : JsonNull.INSTANCE);
        }
        a.add("assetCatalog", Json.obj("id", catalog.get("id")));
        if (in.has("assetCustomFields") && in.get("assetCustomFields").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("assetCustomFields")) {
                JsonObject v = e.getAsJsonObject();
                String fieldId = Json.str(object(v, "customField"), "id");
                JsonObject old = store.first("asset_field_values", x -> x.get("assetId").equals(a.get("id"))
                        && AccountApi.same(x, "customFieldId", fieldId));
                if (old == null && fieldId != null) {
                    old = store.add("asset_field_values", Json.obj("assetId", a.get("id"), "customFieldId", Integer.valueOf(fieldId)));
                }
                if (old != null) {
                    old.add("value", v.has("value") ? v.get("value") : JsonNull.INSTANCE);
                }
            }
        }
        a.addProperty("updatedAt", Json.now());
        return assetOut(a);
    }

    /**
     * POST {assetLog}: an entry of the asset's log, which also changes the asset: "unuse" checks it in
     * (to a location), "inuse" checks it out (by a deliver type), both to the person in charge;
     * "reject" scraps it; "maintenance" records a repair. A scrapped asset takes no more entries.
     */
    private Object saveLog(Req req, JsonObject user, int pid) {
        JsonObject in = object(req.jsonObject(), "assetLog");
        JsonObject given = object(in, "asset");
        JsonObject a = asset(Json.str(given, "id"), pid);
        if ("scrapped".equals(Json.str(a, "status"))) {
            throw error("asset_scrapped", "资产已报废");
        }
        String type = String.valueOf(Json.str(in, "operateType"));
        String operator = Json.str(in, "operaterName");
        switch (type) {
            case "unuse":
            case "inuse":
                if (operator == null || operator.trim().isEmpty()) {
                    throw error("operater_empty", "请输入负责人");
                }
                a.addProperty("status", type.equals("unuse") ? "unused" : "inused");
                a.add(type.equals("unuse") ? "location" : "deliverType", given.get(type.equals("unuse") ? "location" : "deliverType"));
                a.addProperty("userName", operator);
                a.add("usedAt", given.get("usedAt"));
                a.add("address", given.get("address"));
                break;
            case "maintenance":
                if (operator == null || operator.trim().isEmpty() || Json.str(in, "content") == null) {
                    throw error("repair_incomplete", "请输入报修人和维修内容");
                }
                break;
            case "reject":
                if (Json.str(in, "reason") == null || Json.str(in, "reason").trim().isEmpty()) {
                    throw error("reason_empty", "请输入清理原因");
                }
                a.addProperty("status", "scrapped");
                break;
            default:
                throw error("invalid_operate_type", "未知的操作");
        }
        a.addProperty("updatedAt", Json.now());
        JsonObject log = Json.obj("assetId", a.get("id"), "userId", user.get("id"), "createdAt", Json.now());
        for (String k : new String[]{"operaterName", "operatedAt", "operateType", "content", "reason", "remark", "address",
                "expense", "description"}) {
            log.add(k, in.has(k) ? in.get(k) : JsonNull.INSTANCE);
        }
        return logOut(store.add("asset_logs", log));
    }

    private JsonObject logOut(JsonObject l) {
        JsonObject c = l.deepCopy();
        c.add("user", userRef(Json.str(l, "userId")));
        return c;
    }

    private JsonObject userRef(String userId) {
        JsonObject u = store.get("users", userId);
        return u == null ? null : Json.obj("id", u.get("id"), "name", u.get("name"), "email", u.get("email"));
    }

    // ---- notes and documents ------------------------------------------------------------------

    /** The asset's log entries, notes or documents ({assetId}), newest first. */
    private List<JsonObject> ofAsset(String collection, Req req, int pid) {
        JsonElement id = asset(req.param("assetId"), pid).get("id");
        return newest(store.find(collection, x -> id.equals(x.get("assetId"))));
    }

    /** POST {assetMaintenanceLog: {content, asset, user}}: a note on the asset by the signed-in user. */
    private Object saveNote(Req req, JsonObject user, int pid) {
        JsonObject in = object(req.jsonObject(), "assetMaintenanceLog");
        JsonObject a = asset(Json.str(object(in, "asset"), "id"), pid);
        if ("scrapped".equals(Json.str(a, "status"))) {
            throw error("asset_scrapped", "资产已报废");
        }
        String content = Json.str(in, "content");
        if (content == null || content.isEmpty()) {
            throw error("content_empty", "维护记录不能为空");
        }
        return store.add("asset_notes", Json.obj("assetId", a.get("id"), "userId", user.get("id"), "content", content,
                "createdAt", Json.now()));
    }

    /** The download address of a stored file: the company host's, for a key; a full address as it is. */
    private String fileUrl(String contentUrl) throws UnsupportedEncodingException {
        if (contentUrl == null || contentUrl.isEmpty()) {
            throw error("not_found", "文件不存在");
        }
        return contentUrl.matches("(?i)https?://.*") ? contentUrl : server.url() + "/attachment?contentUrl=" + URLEncoder.encode(contentUrl, "UTF-8");
    }

    // ---- related tickets -----------------------------------------------------------------------

    private Object relatedTickets(Req req, JsonObject user, int pid) {
        JsonObject a = asset(req.param("id"), pid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : newest(store.find("asset_tickets", r -> r.get("assetId").equals(a.get("id"))))) {
            JsonObject t = store.get("tickets", Json.str(r, "ticketId"));
            if (t != null) {
                out.add(ticketOut(t));
            }
        }
        return pageOf(req, out);
    }

    /** POST {key, page}: the company's tickets (not deleted) whose number, subject or description holds the key. */
    private Object ticketsByKey(Req req, JsonObject user, int pid) {
        String key = req.param("key");
        if (key == null || key.trim().isEmpty()) {
            throw error("key_empty", "请输入关键字");
        }
        String k = key.trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : newest(store.find("tickets", t -> of(t, pid) && !"deleted".equals(TicketApi.status(t))))) {
            if ((String.valueOf(Json.str(t, "no")) + "\n" + Json.str(t, "subject") + "\n" + Json.str(t, "description")).toLowerCase().contains(k)) {
                out.add(ticketOut(t));
            }
        }
        return pageOf(req, out);
    }

    /** The ticket as the asset screens list it (AssetTicket). */
    private JsonObject ticketOut(JsonObject t) {
        JsonObject requester = store.get("users", ref(t, "requester"));
        JsonObject engineer = store.get("engineers", ref(t, "engineer"));
        JsonObject engineerUser = engineer == null ? null : store.get("users", ref(engineer, "user"));
        JsonObject desk = store.get("service_desks", ref(t, "serviceDesk"));
        return Json.obj("id", t.get("id"), "no", t.get("no"), "subject", t.get("subject"), "status", TicketApi.status(t),
                "createdAt", t.get("createdAt"), "requesterId", requester == null ? null : requester.get("id"),
                "requesterName", requester == null ? null : requester.get("name"),
                "engineerId", engineer == null ? null : engineer.get("id"),
                "engineerUserName", engineerUser == null ? null : engineerUser.get("name"),
                "serviceDeskId", desk == null ? null : desk.get("id"), "serviceDeskName", desk == null ? null : desk.get("name"));
    }

    /** POST {ticket: {subject, user, ticketComment: {content}}}: a new ticket of the user's, waiting in the user's desk; its id. */
    private Object createTicket(Req req, JsonObject user, int pid) {
        JsonObject in = object(req.jsonObject(), "ticket");
        String subject = Json.str(in, "subject");
        if (subject == null || subject.trim().isEmpty()) {
            throw error("subject_empty", "请输入主题");
        }
        String content = Json.str(object(in, "ticketComment"), "content");
        JsonObject engineer = AccountApi.engineerOf(store, user);
        JsonElement desk = engineer == null ? null : engineer.get("defaultServiceDesk");
        String now = Json.now();
        JsonObject t = store.add("tickets", Json.obj("subject", subject.trim(), "description", content, "status", "new",
                "priority", "normal", "deleted", false, "createdAt", now, "updatedAt", now, "requester", Json.obj("id", user.get("id")),
                "user", Json.obj("id", user.get("id")), "engineer", null, "serviceDesk", desk != null && desk.isJsonObject()
                        ? Json.obj("id", desk.getAsJsonObject().get("id")) : null,
                "via", Json.obj("channel", "api", "channelName", "资产", "source", "asset"), "providerId", pid));
        t.addProperty("no", 1000 + t.get("id").getAsInt());
        if (content != null && !content.isEmpty()) {
            TicketApi.comment(server, t, user, Json.obj("content", content, "type", 1, "open", true));
        }
        return t.get("id");
    }

    /** POST {ticketComment: {content, extra, open, type, ticket: {id}}}: a comment of the user's on the ticket. */
    private Object saveComment(Req req, JsonObject user, int pid) {
        JsonObject in = object(req.jsonObject(), "ticketComment");
        JsonObject t = store.get("tickets", Json.str(object(in, "ticket"), "id"));
        if (t == null || !of(t, pid)) {
            throw error("not_found", "工单不存在");
        }
        return TicketApi.comment(server, t, user, in);
    }

    /** POST {id, ticketId}: relates the company's ticket to the asset, once. */
    private Object relate(Req req, JsonObject user, int pid) {
        JsonObject a = asset(req.param("id"), pid);
        JsonObject t = store.get("tickets", req.param("ticketId"));
        if (t == null || !of(t, pid) || "deleted".equals(TicketApi.status(t))) {
            throw error("not_found", "工单不存在");
        }
        if (relation(a, t.get("id").getAsString()) != null) {
            throw error("ticket_related", "该工单已关联此资产");
        }
        return store.add("asset_tickets", Json.obj("assetId", a.get("id"), "ticketId", t.get("id"), "userId", user.get("id"),
                "createdAt", Json.now()));
    }

    private Object unrelate(Req req, JsonObject user, int pid) {
        JsonObject r = relation(asset(req.param("id"), pid), req.param("ticketId"));
        if (r == null) {
            throw error("not_found", "该工单未关联此资产");
        }
        return store.remove("asset_tickets", r.get("id"));
    }

    private JsonObject relation(JsonObject a, String ticketId) {
        return store.first("asset_tickets", r -> r.get("assetId").equals(a.get("id")) && AccountApi.same(r, "ticketId", ticketId));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<JsonObject> newest(List<JsonObject> all) {
        all.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return all;
    }

    /** A whole list as the asset screens read it: {list, empty, recordCount}. */
    private static JsonObject list(List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            JsonObject c = o.deepCopy();
            c.remove("providerId");
            out.add(c);
        }
        return Json.obj("list", Json.arr(out), "empty", out.isEmpty(), "recordCount", out.size());
    }

    /** One page ({page: {pageNumber, pageSize}}) of the list: {list, empty (this page has none), recordCount (all)}. */
    private JsonObject pageOf(Req req, List<JsonObject> all) {
        JsonObject page = object(req.jsonObject(), "page");
        int number = Math.max(1, Json.num(page, "pageNumber", 1));
        int size = Math.max(1, Json.num(page, "pageSize", 10));
        long from = Math.min(all.size(), (long) (number - 1) * size);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : all.subList((int) from, (int) Math.min(all.size(), from + size))) {
            items.add(o.has("userId") && !o.has("user") ? logOut(o) : o);
        }
        return Json.obj("list", Json.arr(items), "empty", items.isEmpty(), "recordCount", all.size());
    }
}
