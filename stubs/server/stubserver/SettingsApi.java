/*
 * Part of the replacement of the helpdesk server (stubs/server): what the engineer sets for
 * themselves and sends from the "mine" tab: which ticket events notify them in the app, and
 * feedback to the vendor.
 *
 * Collections: notice_configs (UserNoticeConfig shape plus userId; until first saved every event
 * notifies),
 * feedbacks (Feedback shape plus userId, createdAt).
 */
package stubserver;

import com.google.gson.JsonObject;

final class SettingsApi extends Api {
    /** The events of UserNoticeConfig, each on or off. */
    static final String[] NOTICE_EVENTS = {"ticketAssignAPPByMe", "ticketAssignAPPByDefaultServiceDesk",
            "ticketAssignAPPByAnyServiceDesk", "ticketReplyAPPByCreator", "ticketReplyAPPByHandler",
            "ticketReplyAPPByCc", "ticketReplyAPPBySubscriber", "ticketReplyAppByServicedeskNoassign"};

    SettingsApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.get("/api/user_notice_config.json", (req, user) -> {
            JsonObject c = noticeConfig(user);
            if (c == null) {
                c = Json.obj("userId", user.get("id"));
                for (String event : NOTICE_EVENTS) {
                    c.addProperty(event, true);
                }
            }
            return c;
        });
        router.put("/api/user_notice_config.json", this::saveNoticeConfig);
        router.post("/api/v1/feedback.json", this::feedback);
    }

    /** The user's saved choice, or null when never saved. */
    private JsonObject noticeConfig(JsonObject user) {
        String uid = user.get("id").getAsString();
        return store.first("notice_configs", c -> AccountApi.same(c, "userId", uid));
    }

    private Object saveNoticeConfig(Req req, JsonObject user) {
        JsonObject c = noticeConfig(user);
        if (c == null) {
            c = store.add("notice_configs", Json.obj("userId", user.get("id")));
        }
        JsonObject body = req.jsonObject();
        for (String event : NOTICE_EVENTS) {
            if (body.has(event) && !body.get(event).isJsonNull()) {
                c.addProperty(event, body.get(event).getAsBoolean());
            }
        }
        c.addProperty("updatedAt", Json.now());
        return c;
    }

    /** POST {title, content, email, mobilePhone}: kept for the vendor; the content must not be empty. */
    private Object feedback(Req req, JsonObject user) {
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw error("content_empty", "请输入反馈内容");
        }
        return store.add("feedbacks", Json.obj("userId", user.get("id"), "title", req.param("title"),
                "content", content, "email", req.param("email"), "mobilePhone", req.param("mobilePhone"),
                "createdAt", Json.now()));
    }
}
