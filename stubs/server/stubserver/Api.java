/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: the base of each area's calls (account, tickets, chat ...), which registers its routes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public abstract class Api {
    protected final HelpdeskServer server;
    protected final Store store;

    protected Api(HelpdeskServer server) {
        this.server = server;
        this.store = server.store;
    }

    public abstract void register(Router router);

    protected static Router.ApiError error(String error, String description) {
        return new Router.ApiError(error, description);
    }

    /** One page of a list, as _page (from 1) and _count ask (a _count of 0 asks for all). */
    protected static List<JsonObject> page(Req req, List<JsonObject> all) {
        int count = req.intParam("_count", req.intParam("count", all.size() == 0 ? 1 : all.size()));
        if (count <= 0) {
            count = Math.max(1, all.size());
        }
        int page = Math.max(1, req.intParam("_page", req.intParam("page", 1)));
        int from = Math.min(all.size(), (page - 1) * Math.max(1, count));
        return all.subList(from, Math.min(all.size(), from + Math.max(1, count)));
    }

    /** A paged list result as the app's *Result classes read it: {name: [...], _page, _count, _total}. */
    protected static JsonObject pageResult(Req req, String name, List<JsonObject> all) {
        List<JsonObject> items = page(req, all);
        int count = req.intParam("_count", req.intParam("count", 0));
        return Json.obj(name, Json.arr(items), "_page", Math.max(1, req.intParam("_page", req.intParam("page", 1))),
                "_count", count > 0 ? count : items.size(), "_total", all.size());
    }

    /** The id of the object under key ({key: {id}}), or null. */
    protected static String ref(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? Json.str(e.getAsJsonObject(), "id") : null;
    }

    /** Whether the text under key holds part, case aside. */
    protected static boolean contains(JsonObject o, String key, String part) {
        String v = Json.str(o, key);
        return v != null && v.toLowerCase().contains(part.toLowerCase());
    }
}
