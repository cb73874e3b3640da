/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: the data, in memory. Each collection keeps JSON objects by id, in creation order.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, Map<Integer, JsonObject>> mCollections = new LinkedHashMap<>();
    private final Map<String, Integer> mNextIds = new LinkedHashMap<>();
    /** Free-form values (settings, codes sent, counters) by key. */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized Map<Integer, JsonObject> coll(String name) {
        return mCollections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores the object under a new id, which it also gets as its "id" member. */
    public synchronized JsonObject add(String name, JsonObject o) {
        int id = mNextIds.getOrDefault(name, 1);
        while (coll(name).containsKey(id)) {
            id++;
        }
        mNextIds.put(name, id + 1);
        o.addProperty("id", id);
        coll(name).put(id, o);
        return o;
    }

    public synchronized JsonObject get(String name, Object id) {
        try {
            return coll(name).get(Integer.parseInt(String.valueOf(id)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized JsonObject remove(String name, Object id) {
        try {
            return coll(name).remove(Integer.parseInt(String.valueOf(id)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized List<JsonObject> list(String name) {
        return new ArrayList<>(coll(name).values());
    }

    public synchronized List<JsonObject> find(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(name).values()) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonObject o : coll(name).values()) {
            if (p.test(o)) {
                return o;
            }
        }
        return null;
    }
}
