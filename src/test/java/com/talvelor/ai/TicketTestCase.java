/*
 * Base class for Robolectric tests of the ticket screens, run against a stub server whose store
 * the tests seed and read. Before each test it empties static caches that outlive a test, logs in,
 * and picks the engineer user, the engineer record and the service desk that the seeding helpers
 * then copy into customers, tickets and fields. Other helpers load what the main screen would
 * load, open the ticket screen, and read list rows and properties back as text. They also simulate
 * pull-to-refresh and load-more, and pass activity results between screens through parcels. For a
 * given caller, opened must run before backTo, because backTo reuses the intent that opened
 * recorded.
 */
package com.talvelor.ai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ProviderInfo;
import com.talvelor.ai.entity.TicketProperty;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.fragment.TicketDetailPropertiesFragment;
import com.talvelor.ai.ticket.fragment.TicketDetailReplyFragment;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.ticket.fragment.TicketListFragment1;
import com.talvelor.ai.widget.servicecatalog.ServiceCatalogWindow;
import com.talvelor.ai.widget.NetWorkListNoPadding;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Json;

/** Set-up shared by the ticket tests: the stored customers and tickets they start from. */
public abstract class TicketTestCase extends AppTestCase {
    /**
     * The logged-in engineer user; its id and providerId go into every seeded customer, ticket and
     * field.
     */
    protected JsonObject me;
    /**
     * First record in the engineers collection; it is the engineer of every seeded ticket that is
     * not "new", and its id fetches EweiDeskInfo's user info.
     */
    protected JsonObject engineer;
    /**
     * First service desk in the store; every seeded ticket is put in it.
     */
    protected JsonObject desk;

    /**
     * The clearing runs before login, so screens in this test rebuild their caches from this
     * test's store instead of reusing data from an earlier test in the same JVM.
     */
    @Before
    public void loginAndClearFieldCache() throws Exception {
        CustomFieldCache.clearCache(); // process-wide, outlives a test
        // the service catalog tree and the priority names that the ticket screens keep process-wide
        for (Class<?> c : new Class<?>[]{ServiceCatalogWindow.class, TicketListFragment.class, TicketListFragment1.class}) {
            // Only static, non-primitive fields are read; a Map or Collection is emptied in place,
            // and any other static, null included, keeps its value.
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    // The fields are usually private; get(null) is valid because the check above
                    // admits only static fields.
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (v instanceof Map) {
                        ((Map<?, ?>) v).clear();
                    } else if (v instanceof java.util.Collection) {
                        ((java.util.Collection<?>) v).clear();
                    }
                }
            }
        }
        login();
        // Users are matched on type "engineer"; engineers and service desks take whichever record
        // the store returns first.
        me = server.store.first("users", u -> "engineer".equals(Json.str(u, "type")));
        engineer = server.store.first("engineers", e -> true);
        desk = server.store.first("service_desks", d -> true);
    }

    /**
     * What the login and the main screen load at the start, for the screens that a test starts on
     * their own: the company, the engineer's record (EweiDeskInfo.getUserInfo) and the custom fields.
     */
    protected void mainScreenLoaded() {
        // Only the engineer record is waited for below, so the provider is set whenever its own
        // callback runs.
        ProviderService.getInstance().getProviderInfo((ProviderInfo p, boolean ok, boolean cache) -> EweiDeskInfo.setProvider(p));
        EngineerService.getInstance().getEngineerInfo(false, Json.str(engineer, "id"), "",
                (Engineer data, boolean ok, boolean cache) -> EweiDeskInfo.setUserInfo(data));
        // Blocks until the callback has stored the engineer, so screens that read
        // EweiDeskInfo.getUserInfo find it.
        waitFor("the engineer's record", () -> EweiDeskInfo.getUserInfo() != null);
        loadTicketFields();
    }

    /** The ticket screen, opened as a list row opens it. */
    protected TicketActivity openTicket(JsonObject ticket) {
        // The main screen's loads run first because the ticket screen is started directly, without
        // the main screen that would normally do them.
        mainScreenLoaded();
        return start(TicketActivity.class, new Intent().putExtra("ticketId", Json.str(ticket, "id")));
    }

    /**
     * Returns the first attached fragment of that class from the activity's support fragment
     * manager; child managers are not searched, and the test fails if none matches.
     */
    protected <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A comment in the ticket's conversation log, made minutes ago. */
    protected JsonObject comment(JsonObject ticket, JsonObject by, String content, boolean open, int minutesAgo) {
        // Example: minutesAgo 5 gives now minus 300000 ms; the long literal makes the
        // multiplication run in long arithmetic.
        String at = Json.time(System.currentTimeMillis() - minutesAgo * 60_000L);
        JsonObject c = server.store.add("ticket_comments", Json.obj("ticketId", ticket.get("id"), "userId", by.get("id"),
                "content", content, "type", 1, "open", open, "attachments", new JsonArray(), "createdAt", at));
        // The log row shares the comment's time and points to it through commentId; it has no
        // operations, so audit skips it.
        server.store.add("ticket_logs", Json.obj("ticketId", ticket.get("id"), "userId", by.get("id"), "createdAt", at,
                "commentId", c.get("id")));
        return c;
    }

    /** The comments the server keeps for the ticket, oldest first. */
    protected List<JsonObject> comments(JsonObject ticket) {
        // Tickets and comments are matched on the string form of their ids.
        return server.store.find("ticket_comments", c -> Json.str(c, "ticketId").equals(Json.str(ticket, "id")));
    }

    /** The ticket's conversation log as its rows show it: comment texts and audit lines. */
    protected List<String> conversation(TicketActivity screen) {
        NetWorkListNoPadding widget = fragment(screen, TicketDetailReplyFragment.class).getView().findViewById(R.id.xlv_ticket_reply);
        ListView list = widget.getListView();
        // Header and footer rows are left out; a list that has no adapter yet gives an empty
        // result.
        ListAdapter a = rowsOf(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            View log = row.findViewById(R.id.ll_ticket_reply_log);
            // A row whose log block is visible gives that audit line; any other row gives all the
            // texts of its content block, joined by allText.
            out.add(log.getVisibility() == View.VISIBLE ? ((TextView) row.findViewById(R.id.tv_ticket_reply_log_info)).getText().toString()
                    : allText(row.findViewById(R.id.ll_ticket_reply_content)));
        }
        return out;
    }

    /**
     * Depth first: a TextView gives its own text, and a ViewGroup joins the non-empty texts of its
     * descendants with single spaces; visibility is not checked. Example: a group holding "Alice",
     * an empty TextView and "hi" gives "Alice hi".
     */
    protected static String allText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = allText(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    // The space goes only between non-empty parts, so the result has no leading or
                    // doubled spaces.
                    b.append(b.length() == 0 ? "" : " ").append(t);
                }
            }
        }
        return b.toString();
    }

    /** The properties tab's rows: title and shown value. */
    protected Map<String, String> properties(TicketActivity screen) {
        ListView list = fragment(screen, TicketDetailPropertiesFragment.class).getView().findViewById(R.id.lv_ticket_properties);
        ListAdapter a = rowsOf(list);
        // LinkedHashMap keeps the row order; if two rows share a title, the later value replaces
        // the earlier one in the first row's place.
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            out.put(((TextView) row.findViewById(R.id.tv_item_field_title)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tv_field_content)).getText().toString());
        }
        return out;
    }

    /** The ticket fields that the main screen loads at the start (for screens started on their own). */
    protected void loadTicketFields() {
        // init starts the load; the wait below returns once the cache reports that the ticket
        // fields have arrived.
        CustomFieldCache.init();
        waitFor("the ticket fields", () -> CustomFieldCache.getInstance().isGetTicketField());
    }

    /** A ticket custom field: on the system form (every ticket) or for a type's form. */
    protected JsonObject field(String title, String type, boolean systemForm) {
        return server.store.add("custom_fields", Json.obj("scope", "ticket", "title", title, "type", type, "active", true,
                "sysCustomForm", systemForm, "required", false, "requiredWhenCreateTicket", false,
                "requiredWhenSolvedTicket", false, "edit_able", 1, "scan_able", 1, "orderKey", 10,
                "providerId", me.get("providerId"), "createdAt", Json.now()));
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
        // The number is derived from the id the store assigned, so id 7 gives 1007; this requires
        // a numeric id.
        t.addProperty("no", 1000 + t.get("id").getAsInt());
        return t;
    }

    /** The list's own adapter, without its header and footer rows. */
    protected static ListAdapter rowsOf(ListView list) {
        ListAdapter a = list.getAdapter();
        // HeaderViewListAdapter wraps the list's own adapter when headers or footers exist;
        // unwrapping it makes position 0 the first data row.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The text of the view with that id in each row the list's adapter shows (headers left out). */
    protected static List<String> rows(ListView list, int id) {
        // Unlike conversation, this requires the list to already have an adapter.
        ListAdapter a = rowsOf(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void touch(View v, int action, float y) {
        // The event uses down and event times of 0 and the horizontal centre; it comes from the
        // MotionEvent pool, so it is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void layOut(View v) {
        // A fixed 360x640 size gives the widget real bounds, so the touch coordinates in
        // dragUpAtTheEnd fall inside it and its children get laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 360, 640);
    }

    /**
     * The list pulled down from its top: the swipe layout's refresh listener runs (what the end of
     * the pull's spinner animation calls on a device).
     */
    protected void pullDown(View listWidget, ListView list) throws Exception {
        // The list goes to its top and settles before layout, so the refresh starts from the state
        // a real pull needs.
        list.setSelection(0);
        idle();
        layOut(listWidget);
        SwipeRefreshLayout swipe = listWidget.findViewById(R.id.sr_widget_networklsit);
        // A disabled swipe layout would ignore a real pull, so the test fails here instead of
        // forcing a refresh.
        assertTrue("refresh is off", swipe.isEnabled());
        // The listener is read from the layout's private field and called directly, skipping the
        // drag and the spinner animation.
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
        // Down at y 500 and up at 300 is a 200-pixel upward drag inside the 640-pixel height.
        touch(listWidget, MotionEvent.ACTION_DOWN, 500);
        touch(listWidget, MotionEvent.ACTION_MOVE, 300);
        touch(listWidget, MotionEvent.ACTION_UP, 300);
        idle();
    }

    /** A call to the server as another user (a customer's side), with that user's token. */
    protected String post(JsonObject as, String path, JsonObject body) throws Exception {
        // A fresh OkHttpClient with the other user's token sends the call outside the app's own
        // client and session.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + path).header("_token", server.newToken(as))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())).build();
        // The response is closed by try-with-resources; its body is returned whatever the HTTP
        // status.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The list's row at that position, scrolled into view as a finger would. */
    protected View onScreen(ListView list, int position) {
        list.setSelection(position);
        // The short idle lets the list lay out the selection; only visible rows have child views,
        // so the child index is position minus the first visible position. Example: position 12
        // with first visible 10 is child 2.
        shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " not on screen", v != null);
        return v;
    }

    /** Taps the properties row whose title starts with that text. */
    protected void tapProperty(TicketActivity screen, String title) {
        ListView list = fragment(screen, TicketDetailPropertiesFragment.class).getView().findViewById(R.id.lv_ticket_properties);
        ListAdapter a = rowsOf(list);
        for (int i = 0; i < a.getCount(); i++) {
            // The items must be TicketProperty objects, and the first name with that prefix wins;
            // adding the header count turns the adapter index into a list position.
            if (((TicketProperty) a.getItem(i)).name.startsWith(title)) {
                click(onScreen(list, i + list.getHeaderViewsCount()));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Maps each caller to the intent that opened recorded for it, so backTo can answer the
     * matching request; a later opened for the same caller replaces it.
     */
    private final Map<Activity, Intent> mStartedForResult = new java.util.HashMap<>();

    /** The screen that the caller started for a result last, started with its intent. */
    protected <A extends Activity> A opened(Activity caller, Class<A> expected) {
        // Takes the next recorded start-for-result from the caller's shadow, so each call looks at
        // a different start.
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        assertTrue("expected " + expected.getSimpleName() + ", got " + (next == null ? null : next.intent),
                next != null && expected.getName().equals(next.intent.getComponent().getClassName()));
        mStartedForResult.put(caller, next.intent);
        // The started screen gets a parceled copy, so its extras must survive a parcel, as they
        // would on a device.
        return start(expected, parceled(next.intent));
    }

    /** The intent as the other side gets it on a device: its extras copied through a parcel. */
    private static Intent parceled(Intent intent) {
        // A null result intent stays null, because a finished screen may set only a result code.
        if (intent == null) {
            return null;
        }
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            // The parcel is rewound before reading, or the read would start after the written
            // data.
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Hands the result that the finished screen set back to its caller. */
    protected void backTo(Activity caller, Activity finished) {
        assertTrue("still open: " + finished, finished.isFinishing());
        // The request intent is the one opened recorded, and the result intent goes through a
        // parcel like the extras did; a caller that opened never saw gets a null request.
        shadowOf(caller).receiveResult(mStartedForResult.get(caller), shadowOf(finished).getResultCode(),
                parceled(shadowOf(finished).getResultIntent()));
        idle();
    }

    /** The ticket's audit entries on the server: "type from -> to". */
    protected List<String> audit(JsonObject ticket) {
        List<String> out = new ArrayList<>();
        // Only log rows with operations count, so the comment rows added by comment are left out.
        for (JsonObject l : server.store.find("ticket_logs", l -> Json.str(l, "ticketId").equals(Json.str(ticket, "id")) && l.has("operations"))) {
            for (com.google.gson.JsonElement op : l.getAsJsonArray("operations")) {
                JsonObject o = op.getAsJsonObject();
                out.add(Json.str(o, "type") + " " + Json.str(o, "from") + " -> " + Json.str(o, "to"));
            }
        }
        return out;
    }

    /** Taps the row of the list whose view with that id shows the text. */
    protected void pick(ListView list, int textId, String text) {
        // The index is found among the adapter's own rows, then shifted by the header count to a
        // list position.
        int i = rows(list, textId).indexOf(text);
        assertTrue("no row " + text + " in " + rows(list, textId), i >= 0);
        int pos = i + list.getHeaderViewsCount();
        // The row view comes from the full adapter at the shifted position, and the item click
        // listener fires as it would for a tap, even when the row is off screen.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
        idle();
    }

    /** The dialog shown last, while it shows. */
    protected static Dialog dialog() {
        // Only the latest dialog is checked, so a dialog that is already dismissed fails the test.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null && d.isShowing());
        return d;
    }

    /**
     * setText fires any TextWatchers but sends no key events; the view must be a TextView.
     */
    protected void type(View field, String text) {
        ((TextView) field).setText(text);
        idle();
    }
}
