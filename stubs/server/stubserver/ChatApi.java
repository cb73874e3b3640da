/*
 * Part of the replacement of the helpdesk server (stubs/server): chat calls. For now the engineer's
 * chat seat: the app's online state per login channel (collection user_onlines, UserOnline shape,
 * kept by AccountApi.userOnline).
 */
package stubserver;

import com.google.gson.JsonObject;

final class ChatApi extends Api {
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
    }

    /** The user the body names (userId), which must be the caller. */
    private JsonObject ownUser(Req req, JsonObject user) {
        String id = req.param("userId");
        if (id != null && !id.equals(user.get("id").getAsString())) {
            throw error("permission_denied", "无权限");
        }
        return user;
    }

    /** {userId, loginChannel}: the stored state, or null when the channel never reported one. */
    private Object findOnline(Req req, JsonObject user) {
        JsonObject u = ownUser(req, user);
        String uid = u.get("id").getAsString();
        String ch = req.param("loginChannel");
        return store.first("user_onlines", o -> AccountApi.same(o, "userId", uid)
                && (ch == null || AccountApi.same(o, "loginChannel", ch)));
    }
}
