/*
 * Part of the replacement of the helpdesk server (stubs/server): what the engineer does to a ticket
 * (grab, accept, take over, assign to an engineer, a desk or a workflow, pause, resume, solve, reset,
 * add a solution, move a workflow node on or back, evaluate, review, star, merge, delete, undo a
 * delete, release from quarantine), new tickets and their templates, types, catalogs and type forms,
 * and the batch dispatch log. Each action changes the stored ticket and writes its comment and its
 * audit entry to the ticket's log, so the ticket screen shows the result. The ticket itself, its log
 * and stars as the screens read them, ticket types and their forms come from TicketApi.
 *
 * Collections: tickets (see TicketApi; references {id} to users, engineers, service_desks,
 * ticket_types, service_catalogs, workflow_templates; "workflowNode" is the index of the workflow
 * step, "statusBeforeSuspended" the status a quarantined ticket goes back to), ticket_comments
 * (TicketComment shape, userId for user, ticketId for ticket; "solution" marks a solution),
 * ticket_logs {ticketId, userId, createdAt, commentId | operations [{type, from, to}]} (as the
 * ticket area keeps them), ticket_subscriptions {ticketId, userId},
 * workflow_templates (WorkflowTemplate shape plus nodes [{name, serviceDesk {id}, engineer {id}}]),
 * evaluate_configs (EvaluateConfig shape plus providerId), ticket_evaluates (Evaluate shape plus
 * ticketId), ticket_reviews, ticket_types, ticket_custom_forms {ticketTypeId, fields},
 * ticket_templates (TicketTemplate shape), tags, operation_logs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TicketActionApi extends Api {
    /** Status names as the ticket screen shows them, for the audit entries. */
    private static final Map<String, String> STATUS_NAMES = new LinkedHashMap<>();

    static {
        String[] names = {"new", "待分配", "assigned", "待接单", "open", "进行中", "pending", "暂停", "solved", "已解决",
                "closed", "关闭", "deleted", "已删除", "suspended", "隔离"};
        for (int i = 0; i < names.length; i += 2) {
            STATUS_NAMES.put(names[i], names[i + 1]);
        }
    }

    TicketActionApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        // stars
        router.put("/api/v1/tickets/{ticketId}/add_subscription.json", (req, user) -> subscribe(req, user, true));
        router.put("/api/v1/tickets/{ticketId}/cancel_subscription.json", (req, user) -> subscribe(req, user, false));
        // state changes with a message
        String[][] replies = {{"grab", "new", "open"}, {"grab_to_pending", "new", "pending"}, {"grab_to_solved", "new", "solved"},
                {"receive", "assigned", "open"}, {"receive_to_pending", "assigned", "pending"}, {"receive_to_solved", "assigned", "solved"},
                {"reply_to_pending", "open", "pending"}, {"reply_cancel_pending", "pending", "open"},
                {"reply_to_solved", "open,pending", "solved"}, {"reply_to_reset", "solved", "open"}};
        for (String[] r : replies) {
            router.post("/api/v1/ticket_comment/" + r[0] + ".json", (req, user) -> reply(req, user, r[0], r[1].split(","), r[2]));
        }
        router.post("/openv2/OpenTicketCommentApi.saveTicketCommentAsSolution", this::solution);
        router.post("/api/v1/ticket/{ticketId}/assign_to_engineer.json", this::assignToEngineer);
        router.post("/api/v1/ticket/{ticketId}/assign_to_service_desk.json", this::assignToDesk);
        router.post("/openv2/OpenTicketApi.assignTicketToActivitiWorkflow", this::assignToWorkflow);
        router.post("/openv2/OpenTicketApi.ticketWorkFlowNodePosition", (req, user) -> nodePosition(ticket(req.param("ticketId"), user)));
        router.post("/openv2/OpenTicketApi.ticketWorkFlowToNext", (req, user) -> moveNode(req, user, 1));
        router.post("/openv2/OpenTicketApi.ticketWorkFlowToPre", (req, user) -> moveNode(req, user, -1));
        router.post("/openv2/OpenActivitiWorkflowTemplateApi.listWorkflowTemplate", (req, user) -> Json.arr(workflowsOut(user)));
        router.post("/openv2/OpenActivitiWorkflowTemplateApi.getById", (req, user) -> workflowOut(workflow(req.param("id"), user)));
        // evaluation and review
        router.post("/openv2/OpenTicketEvaluateApi.findByTicketId", this::evaluation);
        router.post("/openv2/OpenTicketEvaluateApi.ticketEvaluate", this::evaluate);
        router.post("/openv2/OpenTicketApi.reviewTicketPass", this::review);
        // merge, delete, undo, quarantine
        router.post("/openv2/OpenTicketApi.merge", this::merge);
        router.post("/api/v1/tickets/batch_delete.json", this::delete);
        router.get("/api/v1/tickets/{ticketId}/cancel_delete.json", this::undoDelete);
        router.get("/api/v1/tickets/remove_from_suspended.json", this::release);
        // new tickets
        router.post("/api/v1/ticket/save.json", this::create);
        router.post("/openv2/OpenTicketTemplateApi.list", this::templates);
        router.get("/api/v1/service_catalogs/{id}.json", (req, user) -> catalogOut(req.param("id")));
        router.get("/api/v1/service_desks/{svcdeskId}.json", (req, user) -> desk(req.param("svcdeskId")));
        router.post("/openv2/OpenAttachmentApi.batchCopyAttachment", this::copyAttachments);
        router.delete("/api/v1/attachments/{contentUrl}.json", this::deleteAttachment);
        router.post("/openv2/OperationLogApi.saveOperationLog", (req, user) -> store.add("operation_logs", Json.obj("action",
                req.param("action"), "position", req.param("position"), "target", req.param("target"), "userId", user.get("id"),
                "createdAt", Json.now())));
    }

    // ---- the ticket ------------------------------------------------------------------------------

    private JsonObject ticket(String id, JsonObject user) {
        JsonObject t = store.get("tickets", id);
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        if (t == null || Json.num(t, "providerId", pid) != pid) {
            throw error("not_found", "工单不存在");
        }
        return t;
    }

    private static JsonObject idRef(Object id) {
        return id == null ? null : Json.obj("id", Json.tree(id));
    }

    private JsonObject desk(String id) {
        JsonObject d = store.get("service_desks", id);
        if (d == null || Boolean.TRUE.equals(AccountApi.bool(d, "deleted"))) {
            throw error("not_found", "客服组不存在");
        }
        return d;
    }

    private List<JsonObject> ofCompany(String coll, JsonObject user) {
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        return store.find(coll, o -> Json.num(o, "providerId", Json.num(o.has("provider") ? o.getAsJsonObject("provider") : null, "id", pid)) == pid
                && !Boolean.TRUE.equals(AccountApi.bool(o, "deleted")));
    }

    /** The engineer record of the user, or an error for a customer. */
    private JsonObject me(JsonObject user) {
        JsonObject e = AccountApi.engineerOf(store, user);
        if (e == null) {
            throw error("permission_denied", "无权限");
        }
        return e;
    }

    private static boolean inDesk(JsonObject engineer, String deskId) {
        JsonElement desks = engineer.get("serviceDesks");
        if (deskId == null || desks == null || !desks.isJsonArray()) {
            return false;
        }
        for (JsonElement d : desks.getAsJsonArray()) {
            if (deskId.equals(Json.str(d.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** The handler's name as the ticket header shows it: "desk/engineer" or "desk". */
    private String handlerName(JsonObject t) {
        JsonObject d = store.get("service_desks", ref(t, "serviceDesk"));
        JsonObject e = store.get("engineers", ref(t, "engineer"));
        JsonObject u = e == null ? null : store.get("users", ref(e, "user"));
        String desk = d == null ? "" : Json.str(d, "name");
        return u == null ? desk : desk + "/" + Json.str(u, "name");
    }

    /** Sets the handler: the status is open for oneself, assigned for another engineer, new for a desk. */
    private void setHandler(JsonObject t, JsonObject user, String deskId, String engineerId) {
        JsonObject e = engineerId == null ? null : store.get("engineers", engineerId);
        if (engineerId != null && e == null) {
            throw error("not_found", "客服不存在");
        }
        JsonObject u = e == null ? null : store.get("users", ref(e, "user"));
        if (u != null && (Boolean.FALSE.equals(AccountApi.bool(u, "valid")) || Boolean.TRUE.equals(AccountApi.bool(u, "deleted"))
                || Json.num(u, "status", 1) == 0)) {
            throw error("engineer_disabled", "该客服已停用");
        }
        desk(deskId);
        if (e != null && !inDesk(e, deskId)) {
            throw error("engineer_not_in_desk", "该客服不在此客服组");
        }
        t.add("serviceDesk", idRef(Integer.valueOf(deskId)));
        t.add("engineer", e == null ? JsonNull.INSTANCE : idRef(e.get("id")));
        JsonObject mine = AccountApi.engineerOf(store, user);
        t.addProperty("status", e == null ? "new" : e == mine ? "open" : "assigned");
    }

    // ---- the log ---------------------------------------------------------------------------------

    /** Writes one audit entry; an operation is a type and its from and to texts. */
    private void audit(JsonObject t, JsonObject user, String... typeFromTo) {
        JsonArray ops = new JsonArray();
        for (int i = 0; i + 2 < typeFromTo.length; i += 3) {
            ops.add(Json.obj("type", typeFromTo[i], "from", typeFromTo[i + 1], "to", typeFromTo[i + 2]));
        }
        TicketApi.log(server, t, user, "operations", ops);
    }

    /** Audits what changed between the status and handler before and the ticket now. */
    private void auditChange(JsonObject t, JsonObject user, String oldStatus, String oldHandler) {
        List<String> ops = new ArrayList<>();
        String status = TicketApi.status(t);
        if (!status.equals(oldStatus)) {
            ops.add("TYPE_TICKET_UPDATE_STATUS");
            ops.add(STATUS_NAMES.getOrDefault(oldStatus, oldStatus));
            ops.add(STATUS_NAMES.getOrDefault(status, status));
        }
        if (oldHandler != null && !oldHandler.equals(handlerName(t))) {
            ops.add("TYPE_TICKET_UPDATE_HANDLER");
            ops.add(oldHandler);
            ops.add(handlerName(t));
        }
        if (!ops.isEmpty()) {
            audit(t, user, ops.toArray(new String[0]));
        }
    }

    // ---- stars -----------------------------------------------------------------------------------

    private Object subscribe(Req req, JsonObject user, boolean add) {
        String tid = ticket(req.param("ticketId"), user).get("id").getAsString();
        String uid = user.get("id").getAsString();
        JsonObject s = store.first("ticket_subscriptions", x -> AccountApi.same(x, "ticketId", tid) && AccountApi.same(x, "userId", uid));
        if (add && s == null) {
            store.add("ticket_subscriptions", Json.obj("ticketId", Integer.valueOf(tid), "userId", user.get("id"), "createdAt", Json.now()));
        } else if (!add && s != null) {
            store.remove("ticket_subscriptions", s.get("id"));
        }
        return true;
    }

    // ---- state changes ---------------------------------------------------------------------------

    private JsonObject commentTicket(JsonObject body, JsonObject user) {
        return ticket(ref(body, "ticket"), user);
    }

    /**
     * POST /api/v1/ticket_comment/{mode}.json TicketComment: the comment is stored and the ticket
     * moves from one of the statuses to the next. Grabbing needs one of the engineer's desks;
     * accepting, pausing, resuming and solving need the ticket to be one's own (or the force-handle
     * permission); the engineer who grabs or accepts becomes the handler.
     */
    private Object reply(Req req, JsonObject user, String mode, String[] from, String to) {
        JsonObject t = commentTicket(req.jsonObject(), user);
        JsonObject me = me(user);
        String status = TicketApi.status(t);
        boolean allowed = false;
        for (String f : from) {
            allowed |= f.equals(status);
        }
        if (!allowed) {
            throw error("ticket_status_changed", "工单状态已变化，请刷新后重试");
        }
        String oldHandler = handlerName(t);
        if (mode.startsWith("grab")) {
            if (!inDesk(me, ref(t, "serviceDesk"))) {
                throw error("permission_denied", "无权限");
            }
            t.add("engineer", idRef(me.get("id")));
        } else if (!me.get("id").getAsString().equals(ref(t, "engineer")) && !(AccountApi.can(store, user, "ticket_force_handle")
                && !mode.startsWith("receive"))) {
            throw error("not_ticket_handler", "您不是此工单的处理人");
        }
        TicketApi.responded(store, t, user, TicketApi.comment(server, t, user, req.jsonObject()));
        t.addProperty("status", to);
        if ("solved".equals(to)) {
            TicketApi.record(store, t, "solvedAt");
        }
        auditChange(t, user, status, oldHandler);
        return true;
    }

    /** POST {ticketComment}: the comment is kept as a solution of the solved ticket. */
    private Object solution(Req req, JsonObject user) {
        JsonObject body = req.jsonObject().getAsJsonObject("ticketComment");
        JsonObject t = commentTicket(body, user);
        if (!"solved".equals(TicketApi.status(t))) {
            throw error("ticket_status_changed", "工单状态已变化，请刷新后重试");
        }
        JsonObject c = TicketApi.comment(server, t, user, body);
        TicketApi.responded(store, t, user, c);
        c.addProperty("solution", true);
        t.addProperty("updatedAt", Json.now());
        return true;
    }

    private void checkOpen(JsonObject t) {
        String status = TicketApi.status(t);
        if ("solved".equals(status) || "closed".equals(status) || "deleted".equals(status)) {
            throw error("ticket_status_changed", "工单状态已变化，请刷新后重试");
        }
    }

    /** POST .../assign_to_engineer.json TicketUpdate {engineerId, serviceDeskId, ticketComment}. */
    private Object assignToEngineer(Req req, JsonObject user) {
        JsonObject t = ticket(req.param("ticketId"), user);
        JsonObject body = req.jsonObject();
        checkOpen(t);
        String status = TicketApi.status(t);
        String oldHandler = handlerName(t);
        setHandler(t, user, Json.str(body, "serviceDeskId"), Json.str(body, "engineerId"));
        leaveWorkflow(t);
        TicketApi.comment(server, t, user, body.getAsJsonObject("ticketComment"));
        auditChange(t, user, status, oldHandler);
        return true;
    }

    /** POST .../assign_to_service_desk.json TicketUpdate {serviceDeskId, ticketComment}. */
    private Object assignToDesk(Req req, JsonObject user) {
        JsonObject t = ticket(req.param("ticketId"), user);
        JsonObject body = req.jsonObject();
        checkOpen(t);
        String status = TicketApi.status(t);
        String oldHandler = handlerName(t);
        setHandler(t, user, Json.str(body, "serviceDeskId"), null);
        leaveWorkflow(t);
        TicketApi.comment(server, t, user, body.getAsJsonObject("ticketComment"));
        auditChange(t, user, status, oldHandler);
        return true;
    }

    private static void leaveWorkflow(JsonObject t) {
        t.add("activitiWorkflowTemplateId", JsonNull.INSTANCE);
        t.remove("workflowNode");
    }

    // ---- workflows -------------------------------------------------------------------------------

    private JsonObject workflow(String id, JsonObject user) {
        JsonObject w = store.get("workflow_templates", id);
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        if (w == null || Json.num(w, "providerId", pid) != pid) {
            throw error("not_found", "工作流不存在");
        }
        return w;
    }

    private static JsonObject workflowOut(JsonObject w) {
        JsonObject c = w.deepCopy();
        c.remove("nodes");
        c.remove("providerId");
        return c;
    }

    private List<JsonObject> workflowsOut(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : ofCompany("workflow_templates", user)) {
            if (!Boolean.FALSE.equals(AccountApi.bool(w, "active"))) {
                out.add(workflowOut(w));
            }
        }
        return out;
    }

    private static JsonArray nodes(JsonObject w) {
        return w != null && w.has("nodes") ? w.getAsJsonArray("nodes") : new JsonArray();
    }

    /** Hands the ticket to the handler of the workflow's step (its engineer in its desk, or the desk). */
    private void toNode(JsonObject t, JsonObject user, JsonObject w, int index) {
        JsonObject node = nodes(w).get(index).getAsJsonObject();
        t.addProperty("workflowNode", index);
        setHandler(t, user, ref(node, "serviceDesk"), ref(node, "engineer"));
    }

    /** POST TicketUpdate {ticketId, activitiWorkflowTemplateId, ticketComment}: the ticket starts the workflow. */
    private Object assignToWorkflow(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        JsonObject t = ticket(Json.str(body, "ticketId") != null ? Json.str(body, "ticketId") : Json.str(body, "id"), user);
        checkOpen(t);
        JsonObject w = workflow(Json.str(body, "activitiWorkflowTemplateId"), user);
        if (nodes(w).size() == 0) {
            throw error("workflow_empty", "工作流没有节点");
        }
        String status = TicketApi.status(t);
        String oldHandler = handlerName(t);
        toNode(t, user, w, 0);
        t.add("activitiWorkflowTemplateId", w.get("id"));
        TicketApi.comment(server, t, user, body.getAsJsonObject("ticketComment"));
        auditChange(t, user, status, oldHandler);
        return true;
    }

    /** "start", "middle" or "end" of the ticket's workflow; "none" outside one (or with one step). */
    private Object nodePosition(JsonObject t) {
        JsonObject w = store.get("workflow_templates", Json.str(t, "activitiWorkflowTemplateId"));
        int n = nodes(w).size();
        int at = Json.num(t, "workflowNode", 0);
        return n < 2 ? "none" : at == 0 ? "start" : at >= n - 1 ? "end" : "middle";
    }

    /** POST {ticketId, ticketComment}: the ticket goes to the next or the previous step. */
    private Object moveNode(Req req, JsonObject user, int step) {
        JsonObject t = ticket(req.param("ticketId"), user);
        JsonObject w = store.get("workflow_templates", Json.str(t, "activitiWorkflowTemplateId"));
        int to = Json.num(t, "workflowNode", 0) + step;
        checkOpen(t);
        if (w == null || to < 0 || to >= nodes(w).size()) {
            throw error("workflow_node", step > 0 ? "已是最后一个节点" : "已是第一个节点");
        }
        String status = TicketApi.status(t);
        String oldHandler = handlerName(t);
        TicketApi.comment(server, t, user, req.jsonObject().getAsJsonObject("ticketComment"));
        toNode(t, user, w, to);
        auditChange(t, user, status, oldHandler);
        return true;
    }

    // ---- evaluation and review -------------------------------------------------------------------

    /** Whether the company's satisfaction survey is on (evaluate_configs, as TicketApi keeps them). */
    private boolean evaluationOpen(JsonObject user) {
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        JsonObject c = store.first("evaluate_configs", x -> Json.num(x, "providerId", -1) == pid);
        return c != null && Boolean.TRUE.equals(AccountApi.bool(c, "open"));
    }

    /** POST {ticketId}: the ticket's latest evaluation; none yet is an error without a message. */
    private Object evaluation(Req req, JsonObject user) {
        String tid = ticket(req.param("ticketId"), user).get("id").getAsString();
        List<JsonObject> all = store.find("ticket_evaluates", e -> AccountApi.same(e, "ticketId", tid));
        if (all.isEmpty()) {
            throw error("not_found", "");
        }
        return all.get(all.size() - 1);
    }

    /** POST {ticketId, ticketEvaluate, address?, axisX?, axisY?}: the customer's evaluation and signature. */
    private Object evaluate(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        JsonObject t = ticket(Json.str(body, "ticketId"), user);
        JsonObject e = body.has("ticketEvaluate") && body.get("ticketEvaluate").isJsonObject()
                ? body.getAsJsonObject("ticketEvaluate").deepCopy() : null;
        if (e == null || e.get("solved") == null || e.get("solved").isJsonNull() || Json.str(e, "score") == null) {
            throw error("evaluate_invalid", "评价内容不完整");
        }
        if (!evaluationOpen(user)) {
            throw error("evaluate_closed", "未开启满意度评价");
        }
        String sign = ref(e, "signature");
        if (sign != null && store.get("attachments", sign) == null) {
            throw error("not_found", "签名不存在");
        }
        e.addProperty("ticketId", t.get("id").getAsInt());
        e.add("address", body.get("address"));
        e.add("axisX", body.get("axisX"));
        e.add("axisY", body.get("axisY"));
        e.add("engineerUserId", user.get("id"));
        e.addProperty("createdAt", Json.now());
        store.add("ticket_evaluates", e);
        t.addProperty("updatedAt", Json.now());
        return true;
    }

    /** POST EvaluateReview {ticketId, isReviewPass, ticketEvaluate}: a pass closes the solved ticket, a fail reopens it. */
    private Object review(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        JsonObject t = ticket(Json.str(body, "ticketId"), user);
        if (!AccountApi.can(store, user, "ticket_review")) {
            throw error("permission_denied", "无权限");
        }
        String status = TicketApi.status(t);
        if (!"solved".equals(status)) {
            throw error("ticket_status_changed", "工单状态已变化，请刷新后重试");
        }
        boolean pass = Boolean.TRUE.equals(AccountApi.bool(body, "isReviewPass"));
        store.add("ticket_reviews", Json.obj("ticketId", t.get("id"), "isReviewPass", pass, "ticketEvaluate",
                body.get("ticketEvaluate"), "userId", user.get("id"), "createdAt", Json.now()));
        if (body.has("ticketEvaluate") && body.get("ticketEvaluate").isJsonObject()) {
            JsonObject e = body.getAsJsonObject("ticketEvaluate").deepCopy();
            e.addProperty("ticketId", t.get("id").getAsInt());
            e.addProperty("createdAt", Json.now());
            store.add("ticket_evaluates", e);
        }
        t.addProperty("status", pass ? "closed" : "open");
        if (pass) {
            TicketApi.record(store, t, "closedAt");
        }
        auditChange(t, user, status, null);
        return true;
    }

    // ---- merge, delete, quarantine ---------------------------------------------------------------

    /** POST {ids: [id], targetId}: the tickets' logs go to the target and they are deleted by the merge. */
    private Object merge(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        JsonObject target = ticket(Json.str(body, "targetId"), user);
        checkOpen(target);
        if (!AccountApi.can(store, user, "ticket_merge")) {
            throw error("permission_denied", "无权限");
        }
        for (JsonElement id : body.getAsJsonArray("ids")) {
            JsonObject t = ticket(id.getAsString(), user);
            if (t == target || "deleted".equals(TicketApi.status(t))) {
                throw error("merge_invalid", "不能合并此工单");
            }
            String from = t.get("id").getAsString();
            for (JsonObject l : store.find("ticket_logs", l -> AccountApi.same(l, "ticketId", from))) {
                JsonObject copy = l.deepCopy();
                copy.add("ticketId", target.get("id"));
                store.add("ticket_logs", copy);
            }
            t.addProperty("deleted", true);
            t.addProperty("deleteType", "merger");
            audit(t, user, "TYPE_TICKET_MERGE", "#" + Json.str(t, "no"), "#" + Json.str(target, "no"));
            audit(target, user, "TYPE_TICKET_MERGE", "#" + Json.str(t, "no"), "#" + Json.str(target, "no"));
        }
        return true;
    }

    /** POST {ids: "1,2", deleteReason}: the tickets go to the recycle bin. */
    private Object delete(Req req, JsonObject user) {
        if (!AccountApi.can(store, user, "ticket_delete")) {
            throw error("permission_denied", "无权限");
        }
        for (String id : String.valueOf(req.param("ids")).split(",")) {
            JsonObject t = ticket(id.trim(), user);
            String status = TicketApi.status(t);
            t.addProperty("deleted", true);
            t.addProperty("deleteType", "normal");
            t.addProperty("deleteReason", req.param("deleteReason"));
            auditChange(t, user, status, null);
        }
        return true;
    }

    /** GET: the deleted ticket comes back as it was; not one deleted by a merge. */
    private Object undoDelete(Req req, JsonObject user) {
        JsonObject t = ticket(req.param("ticketId"), user);
        if (!"deleted".equals(TicketApi.status(t)) || "merger".equals(Json.str(t, "deleteType"))) {
            throw error("cancel_delete_refused", "合并后删除的工单不可恢复");
        }
        t.addProperty("deleted", false);
        t.remove("deleteType");
        auditChange(t, user, "deleted", null);
        return true;
    }

    /** GET ?ids=: quarantined tickets go back to the status they had. */
    private Object release(Req req, JsonObject user) {
        if (!AccountApi.can(store, user, "ticket_suspended_manage")) {
            throw error("permission_denied", "无权限");
        }
        for (String id : String.valueOf(req.param("ids")).split(",")) {
            JsonObject t = ticket(id.trim(), user);
            if (!"suspended".equals(TicketApi.status(t))) {
                throw error("ticket_status_changed", "工单状态已变化，请刷新后重试");
            }
            String back = Json.str(t, "statusBeforeSuspended");
            t.addProperty("status", back == null ? (ref(t, "engineer") == null ? "new" : "open") : back);
            t.remove("statusBeforeSuspended");
            auditChange(t, user, "suspended", null);
        }
        return true;
    }

    // ---- new tickets -----------------------------------------------------------------------------

    /**
     * POST /api/v1/ticket/save.json Ticket: stores a new ticket from the ids of what the body names,
     * its description as the first comment; the handler sets the status as in setHandler. The same
     * uId twice gives the ticket made the first time. Result {ticketId}.
     */
    private Object create(Req req, JsonObject user) {
        JsonObject b = req.jsonObject();
        if (!AccountApi.can(store, user, "ticket_create")) {
            throw error("permission_denied", "无权限");
        }
        String uId = Json.str(b, "uId");
        JsonObject same = uId == null ? null : store.first("tickets", x -> uId.equals(Json.str(x, "uId")));
        if (same != null) {
            return Json.obj("ticketId", same.get("id"));
        }
        String subject = Json.str(b, "subject");
        if (subject == null || subject.trim().isEmpty()) {
            throw error("subject_empty", "请输入主题");
        }
        JsonObject requester = store.get("users", ref(b, "requester"));
        if (requester == null) {
            throw error("requester_not_found", "客户不存在");
        }
        int pid = AccountApi.providerOf(store, user).get("id").getAsInt();
        JsonObject comment = b.has("ticketComment") && b.get("ticketComment").isJsonObject() ? b.getAsJsonObject("ticketComment") : null;
        JsonObject t = Json.obj("subject", subject.trim(), "description", comment == null ? null : comment.get("content"),
                "status", "new", "priority", b.get("priority"), "deleted", false, "createdAt", Json.now(), "updatedAt", Json.now(),
                "requester", idRef(requester.get("id")), "user", idRef(user.get("id")), "engineer", null, "serviceDesk", null,
                "ccs", ccs(b.get("ccs")), "tags", tags(b.get("tags"), pid), "ticketType", idRef(ref(b, "ticketType")),
                "serviceCatalog", idRef(ref(b, "serviceCatalog")), "ticketCustomFields", fields(b.get("ticketCustomFields")),
                "ticketMetric", b.has("ticketMetric") && b.get("ticketMetric").isJsonObject()
                        ? Json.obj("planSolvedAt", b.getAsJsonObject("ticketMetric").get("planSolvedAt")) : null,
                "via", Json.obj("channel", "app", "channelName", "移动端", "source", "android"), "uId", uId, "providerId", pid);
        String workflowId = Json.str(b, "activitiWorkflowTemplateId");
        if (workflowId != null) {
            JsonObject w = workflow(workflowId, user);
            if (nodes(w).size() == 0) {
                throw error("workflow_empty", "工作流没有节点");
            }
            toNode(t, user, w, 0);
            t.add("activitiWorkflowTemplateId", w.get("id"));
        } else if (ref(b, "serviceDesk") != null) {
            setHandler(t, user, ref(b, "serviceDesk"), ref(b, "engineer"));
        } else {
            throw error("handler_empty", "请选择处理人");
        }
        store.add("tickets", t);
        t.addProperty("no", 1000 + t.get("id").getAsInt());
        if (comment != null) {
            JsonArray attachments = new JsonArray();
            if (comment.get("attachments") != null && comment.get("attachments").isJsonArray()) {
                for (JsonElement a : comment.getAsJsonArray("attachments")) {
                    JsonObject stored = store.get("attachments", Json.str(a.getAsJsonObject(), "id"));
                    if (stored != null) {
                        attachments.add(stored);
                    }
                }
            }
            TicketApi.comment(server, t, user, Json.obj("content", comment.get("content"), "open", comment.get("open"), "type", 1,
                    "attachments", attachments));
        }
        return Json.obj("ticketId", t.get("id"));
    }

    /** The CCs as references: exactly one of user, email, userGroup, serviceDesk each. */
    private static JsonArray ccs(JsonElement in) {
        JsonArray out = new JsonArray();
        if (in != null && in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                for (String key : new String[]{"user", "userGroup", "serviceDesk"}) {
                    if (ref(c, key) != null) {
                        out.add(Json.obj(key, Json.obj("id", Integer.valueOf(ref(c, key)))));
                    }
                }
                if (Json.str(c, "email") != null) {
                    out.add(Json.obj("email", c.get("email")));
                }
            }
        }
        return out;
    }

    /** Tags by id, or by name (made when new). */
    private JsonArray tags(JsonElement in, int pid) {
        JsonArray out = new JsonArray();
        if (in != null && in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                JsonObject tag = store.get("tags", Json.str(e.getAsJsonObject(), "id"));
                String name = Json.str(e.getAsJsonObject(), "name");
                if (tag == null && name != null) {
                    tag = store.first("tags", x -> name.equals(Json.str(x, "name")));
                    if (tag == null) {
                        tag = store.add("tags", Json.obj("name", name, "providerId", pid, "createdAt", Json.now()));
                    }
                }
                if (tag != null) {
                    out.add(Json.obj("id", tag.get("id"), "name", tag.get("name")));
                }
            }
        }
        return out;
    }

    /** The custom field values [{customField: {id, title, type}, value}] of known fields. */
    private JsonArray fields(JsonElement in) {
        JsonArray out = new JsonArray();
        if (in != null && in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                JsonObject f = store.get("custom_fields", ref(e.getAsJsonObject(), "customField"));
                if (f != null) {
                    out.add(Json.obj("customField", Json.obj("id", f.get("id"), "title", f.get("title"), "type", f.get("type")),
                            "value", e.getAsJsonObject().get("value")));
                }
            }
        }
        return out;
    }

    /** POST {attachmentIds}: a copy of each of the user's attachments (batch tickets each get theirs), [new ids]. */
    private Object copyAttachments(Req req, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : req.jsonObject().getAsJsonArray("attachmentIds")) {
            JsonObject a = store.get("attachments", id.getAsString());
            if (a == null) {
                throw error("not_found", "附件不存在");
            }
            JsonObject copy = a.deepCopy();
            copy.addProperty("createdAt", Json.now());
            out.add(store.add("attachments", copy).get("id"));
        }
        return out;
    }

    /** DELETE: the user's attachment records of that uploaded key (an upload cancelled on the new-ticket form). */
    private Object deleteAttachment(Req req, JsonObject user) {
        String key = req.param("contentUrl");
        for (JsonObject a : store.find("attachments", a -> key.equals(Json.str(a, "contentUrl"))
                && AccountApi.same(a, "userId", user.get("id").getAsString()))) {
            store.remove("attachments", a.get("id"));
        }
        return true;
    }

    /** POST {active, page {pageNumber, pageSize}}: the company's (active) templates, {list, recordCount}. */
    private Object templates(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        boolean activeOnly = Boolean.TRUE.equals(AccountApi.bool(body, "active"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : ofCompany("ticket_templates", user)) {
            if (!activeOnly || !Boolean.FALSE.equals(AccountApi.bool(t, "active"))) {
                all.add(t);
            }
        }
        JsonObject page = body.has("page") && body.get("page").isJsonObject() ? body.getAsJsonObject("page") : new JsonObject();
        int number = Math.max(1, Json.num(page, "pageNumber", 1));
        int size = Math.max(1, Json.num(page, "pageSize", 10));
        int from = Math.min(all.size(), (number - 1) * size);
        return Json.obj("list", Json.arr(all.subList(from, Math.min(all.size(), from + size))), "recordCount", all.size());
    }

    /** The catalog with its path from the top as fullname, "A/B/C", and whether it is a bottom one. */
    private Object catalogOut(String id) {
        JsonObject c = store.get("service_catalogs", id);
        if (c == null) {
            throw error("not_found", "服务目录不存在");
        }
        boolean bottom = store.first("service_catalogs", x -> id.equals(Json.str(x, "parentId"))) == null;
        return Json.obj("id", c.get("id"), "name", c.get("name"), "fullname", TicketApi.catalogPath(store, c), "bottom", bottom,
                "createdAt", c.get("createdAt"));
    }
}
