/*
 * Part of the replacement of the helpdesk server (stubs/server): the help center, its articles
 * (knowledge, forum questions, announcements) and the knowledge category tree; the help center's page
 * (/support/) that the app opens in a WebView at /support/#/<place>, a plain HTML page of the
 * categories and articles with each one under an element whose id is its place.
 *
 * Collections: articles (Question shape: title, summary, content, topic {id, name, type}, author {id,
 * name, photo}, tags, access ("all_user" ...), deleted, createdAt, updatedAt), knowledge_categories
 * (KnowledgeSecondNode shape: name, level, type, parentId (null for a root); questionCount and
 * childrens are computed), quick_replies (QuickReply shape: title, content, createdAt, updatedAt, plus
 * engineerId: the engineer's own, or null for the company's shared ones), question_dynamic_logs (what was
 * done on the forum: type ("answer", "comment" ...), userId (who), questionId, createdAt; shown as
 * QuestionDynamicLog with its user and question filled in).
 *
 * A ticket's attachments are in ticket_comments[].attachments (Attachment shape); deleting one there
 * also deletes its stored file and record (UploadApi's files and attachments).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class KnowledgeApi extends Api {
    KnowledgeApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.get("/api/v1/articles/multi_condition.json", this::articles);
        router.get("/api/v1/articles/{articleId}.json", (req, user) -> article(req.param("articleId")));
        router.get("/openv2/OpenTopicApi.knowledgeList", (req, user) -> knowledgeTree());
        router.post("/openv2/OpenQuickReplyApi.list", this::quickReplies);
        router.delete("/api/v1/ticket_comment/attachments.json", this::deleteTicketAttachment);
        router.get("/api/v1/question_dynamic_log.json", this::dynamics);
        router.open("GET", "/support/", (req, user) -> new Router.Resp(200, helpCenter().getBytes(StandardCharsets.UTF_8),
                "text/html; charset=utf-8"));
    }

    private static boolean live(JsonObject a) {
        return !Boolean.TRUE.equals(AccountApi.bool(a, "deleted"));
    }

    private static String topicType(JsonObject a) {
        JsonElement t = a.get("topic");
        return t != null && t.isJsonObject() ? Json.str(t.getAsJsonObject(), "type") : null;
    }

    /**
     * GET /api/v1/articles/multi_condition.json?_page&_count&topicType=["..."]&access[&searchKey]:
     * QuestionResult {questions, _page, _count, _total}, newest first.
     */
    private Object articles(Req req, JsonObject user) {
        List<String> types = new ArrayList<>();
        String topicType = req.param("topicType");
        if (topicType != null && !topicType.isEmpty()) {
            for (JsonElement e : Json.parse(topicType).getAsJsonArray()) {
                types.add(e.getAsString());
            }
        }
        String access = req.param("access");
        String key = req.param("searchKey");
        List<JsonObject> all = store.find("articles", a -> live(a)
                && (types.isEmpty() || types.contains(topicType(a)))
                && (access == null || access.isEmpty() || Json.str(a, "access") == null || access.equals(Json.str(a, "access")))
                && (key == null || key.isEmpty() || contains(a, "title", key) || contains(a, "summary", key)
                        || contains(a, "content", key)));
        all.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Json.str(a, "createdAt")))
                .thenComparingInt(a -> Json.num(a, "id", 0)).reversed());
        return pageResult(req, "questions", all);
    }

    private Object article(String id) {
        JsonObject a = store.get("articles", id);
        if (a == null || !live(a)) {
            throw error("not_found", "文章不存在");
        }
        return a;
    }

    /**
     * GET /api/v1/question_dynamic_log.json?_page&_count&createdAtBegin&createdAtEnd&userId: the forum
     * activity in that time on the user's own questions or by the user, newest first:
     * QuestionDynamicLogResult {questionDynamicLogs, _page, _count, _total}.
     */
    private Object dynamics(Req req, JsonObject user) {
        String begin = req.param("createdAtBegin");
        String end = req.param("createdAtEnd");
        String uid = req.param("userId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject log : store.list("question_dynamic_logs")) {
            String at = Json.str(log, "createdAt");
            JsonObject q = store.get("articles", Json.str(log, "questionId"));
            JsonObject author = q == null || !q.has("author") || !q.get("author").isJsonObject() ? null : q.getAsJsonObject("author");
            if (q == null || !live(q) || at == null || (begin != null && at.compareTo(begin) < 0)
                    || (end != null && at.compareTo(end) > 0) || (uid != null && !uid.isEmpty()
                    && !AccountApi.same(log, "userId", uid) && !AccountApi.same(author, "id", uid))) {
                continue;
            }
            JsonObject who = AccountApi.publicUser(store.get("users", Json.str(log, "userId")));
            all.add(Json.obj("id", log.get("id"), "type", log.get("type"), "createdAt", at,
                    "user", who == null ? null : Json.obj("id", who.get("id"), "name", who.get("name")),
                    "question", Json.obj("id", q.get("id"), "title", q.get("title"), "topic", q.get("topic"))));
        }
        all.sort(Comparator.comparing((JsonObject l) -> Json.str(l, "createdAt")).reversed());
        return pageResult(req, "questionDynamicLogs", all);
    }

    /** GET /openv2/OpenTopicApi.knowledgeList: the root categories, each with its childrens and counts. */
    private Object knowledgeTree() {
        JsonArray roots = new JsonArray();
        for (JsonObject root : store.find("knowledge_categories", c -> Json.str(c, "parentId") == null)) {
            roots.add(node(root));
        }
        return roots;
    }

    private JsonObject node(JsonObject category) {
        JsonObject n = category.deepCopy();
        String id = Json.str(category, "id");
        int count = store.find("articles", a -> live(a) && a.has("topic") && a.get("topic").isJsonObject()
                && AccountApi.same(a.getAsJsonObject("topic"), "id", id)).size();
        JsonArray children = new JsonArray();
        for (JsonObject c : store.find("knowledge_categories", c -> AccountApi.same(c, "parentId", id))) {
            JsonObject child = node(c);
            count += Json.num(child, "questionCount", 0);
            children.add(child);
        }
        n.addProperty("questionCount", count);
        n.add("childrens", children);
        return n;
    }

    /**
     * GET /support/: the help center page. Its places are those the app opens: "/" (the whole page),
     * "/forum/list/{id}/recommendindex" (a category with its sub-categories and articles),
     * "/article/detail/{id}" and "/forum/detail/{id}" (an article, a forum question); the app puts
     * "?_token=..." after the place, which the page's script leaves out when it scrolls to it.
     */
    private String helpCenter() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帮助中心</title></head>"
                + "<body id=\"/\"><h1>帮助中心</h1>\n");
        for (JsonObject root : store.find("knowledge_categories", c -> Json.str(c, "parentId") == null)) {
            category(root, page);
        }
        for (JsonObject a : store.find("articles", a -> live(a) && store.get("knowledge_categories", topicId(a)) == null)) {
            articleHtml(a, page);
        }
        return page.append("<script>var e = document.getElementById(location.hash.substring(1).split('?')[0]);"
                + " if (e) e.scrollIntoView();</script></body></html>\n").toString();
    }

    private static String topicId(JsonObject a) {
        return a.has("topic") && a.get("topic").isJsonObject() ? Json.str(a.getAsJsonObject("topic"), "id") : null;
    }

    private void category(JsonObject c, StringBuilder page) {
        String id = Json.str(c, "id");
        page.append("<section id=\"/forum/list/").append(id).append("/recommendindex\"><h2>")
                .append(escape(Json.str(c, "name"))).append("</h2>\n");
        for (JsonObject a : store.find("articles", a -> live(a) && id.equals(topicId(a)))) {
            articleHtml(a, page);
        }
        for (JsonObject child : store.find("knowledge_categories", x -> AccountApi.same(x, "parentId", id))) {
            category(child, page);
        }
        page.append("</section>\n");
    }

    /** An article under its place; a question (topic type default, questions or deletes) is a forum one. */
    private static void articleHtml(JsonObject a, StringBuilder page) {
        String type = topicType(a);
        boolean question = "default".equals(type) || "questions".equals(type) || "deletes".equals(type);
        page.append("<article id=\"/").append(question ? "forum" : "article").append("/detail/").append(Json.str(a, "id"))
                .append("\"><h3>").append(escape(Json.str(a, "title"))).append("</h3>")
                .append(Json.str(a, "content") == null ? "" : Json.str(a, "content")).append("</article>\n");
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * POST /openv2/OpenQuickReplyApi.list {engineerId, page: {pageNumber, pageSize}, searchKey}: the
     * engineer's own and the shared quick replies, matching the key in title or content, oldest first:
     * QuickReplyResult {list, empty}.
     */
    private Object quickReplies(Req req, JsonObject user) {
        String engineerId = req.param("engineerId");
        String key = req.param("searchKey");
        List<JsonObject> all = store.find("quick_replies", q -> (Json.str(q, "engineerId") == null
                || AccountApi.same(q, "engineerId", engineerId))
                && (key == null || key.isEmpty() || contains(q, "title", key) || contains(q, "content", key)));
        JsonObject page = req.jsonObject().has("page") ? req.jsonObject().getAsJsonObject("page") : new JsonObject();
        int size = Math.max(1, Json.num(page, "pageSize", 20));
        int from = Math.min(all.size(), (Math.max(1, Json.num(page, "pageNumber", 1)) - 1) * size);
        List<JsonObject> list = all.subList(from, Math.min(all.size(), from + size));
        return Json.obj("list", Json.arr(list), "empty", list.isEmpty());
    }

    /**
     * DELETE /api/v1/ticket_comment/attachments.json?contentUrl&ticketCommentId&attachmentId: takes the
     * attachment off the ticket comment and deletes its file.
     */
    private Object deleteTicketAttachment(Req req, JsonObject user) {
        JsonObject comment = store.get("ticket_comments", req.param("ticketCommentId"));
        JsonArray attachments = comment == null || !comment.has("attachments") ? null : comment.getAsJsonArray("attachments");
        String id = req.param("attachmentId");
        String contentUrl = req.param("contentUrl");
        for (int i = 0; attachments != null && i < attachments.size(); i++) {
            JsonObject a = attachments.get(i).getAsJsonObject();
            if (AccountApi.same(a, "id", id) && AccountApi.same(a, "contentUrl", contentUrl)) {
                attachments.remove(i);
                for (JsonObject f : store.find("files", x -> AccountApi.same(x, "key", contentUrl))) {
                    store.remove("files", f.get("id"));
                }
                for (JsonObject r : store.find("attachments", x -> AccountApi.same(x, "contentUrl", contentUrl))) {
                    store.remove("attachments", r.get("id"));
                }
                return null;
            }
        }
        throw error("not_found", "附件不存在");
    }
}
