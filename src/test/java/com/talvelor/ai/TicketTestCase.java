package com.talvelor.ai;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelor.ai.cache.CustomFieldCache;

import static org.junit.Assert.assertTrue;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.Json;

/** Set-up shared by the ticket tests (issue 11): the stored customers and tickets they start from. */
public abstract class TicketTestCase extends AppTestCase {
    protected JsonObject me;
    protected JsonObject engineer;
    protected JsonObject desk;

    @Before
    public void loginAndClearFieldCache() throws Exception {
        CustomFieldCache.clearCache(); // process-wide, outlives a test
        login();
        me = server.store.first("users", u -> "engineer".equals(Json.str(u, "type")));
        engineer = server.store.first("engineers", e -> true);
        desk = server.store.first("service_desks", d -> true);
    }

    /** The ticket fields that the main screen loads at the start (for screens started on their own). */
    protected void loadTicketFields() {
        CustomFieldCache.init();
        waitFor("the ticket fields", () -> CustomFieldCache.getInstance().isGetTicketField());
    }

    protected JsonObject group(String name) {
        return server.store.add("user_groups", Json.obj("name", name, "createdAt", Json.now()));
    }

    protected JsonObject customer(String name, JsonObject group) {
        return server.store.add("users", Json.obj("type", "customer", "name", name, "email", name.toLowerCase() + "@example.com",
                "mobilePhone", null, "userGroup", group == null ? null : Json.obj("id", group.get("id")),
                "valid", true, "deleted", false, "createdAt", Json.now(), "providerId", me.get("providerId")));
    }

    /** A ticket of the customer, handled by the seeded engineer in the default desk, updated minutes ago. */
    protected JsonObject ticket(String subject, String status, JsonObject requester, int minutesAgo) {
        String at = Json.time(System.currentTimeMillis() - minutesAgo * 60_000L);
        JsonObject t = server.store.add("tickets", Json.obj("subject", subject, "description", subject, "status", status,
                "priority", "normal", "deleted", false, "createdAt", at, "updatedAt", at,
                "requester", Json.obj("id", requester.get("id")), "user", Json.obj("id", me.get("id")),
                "engineer", "new".equals(status) ? null : Json.obj("id", engineer.get("id")),
                "serviceDesk", Json.obj("id", desk.get("id")), "ccs", new JsonArray(), "tags", new JsonArray(),
                "ticketCustomFields", new JsonArray(), "providerId", me.get("providerId")));
        t.addProperty("no", 1000 + t.get("id").getAsInt());
        return t;
    }

    /** The text of the view with that id in each row the list's adapter shows (headers left out). */
    protected static List<String> rows(ListView list, int id) {
        ListAdapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void touch(View v, int action, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 360, 640);
    }

    /**
     * The list pulled down from its top: the swipe layout's refresh listener runs (what the end of
     * the pull's spinner animation calls on a device).
     */
    protected void pullDown(View listWidget, ListView list) throws Exception {
        list.setSelection(0);
        idle();
        layOut(listWidget);
        SwipeRefreshLayout swipe = listWidget.findViewById(R.id.sr_widget_networklsit);
        assertTrue("refresh is off", swipe.isEnabled());
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        idle();
    }

    /** The list scrolled to its end, then a finger drags up on it (the load-more gesture). */
    protected void dragUpAtTheEnd(View listWidget, ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        layOut(listWidget);
        touch(listWidget, MotionEvent.ACTION_DOWN, 500);
        touch(listWidget, MotionEvent.ACTION_MOVE, 300);
        touch(listWidget, MotionEvent.ACTION_UP, 300);
        idle();
    }
}
