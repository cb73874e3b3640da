/*
 * Sets up each ticket action test and gives the tests their steps. Before each test it logs in,
 * picks the first engineer and first desk in the store, adds a customer, and loads the engineer's
 * info into the app's global state. Seeding helpers write users, desks, engineers and tickets
 * straight into the stub server's store. Screen helpers drive activities on the main looper: a
 * child screen is taken up with startForResult, and its result is handed back with returnTo once
 * it has finished. The fields me, desk and customer are set before each test and read by most
 * helpers, so the helpers work only after the set-up has run.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.TicketProperty;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketTurnActivity;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

import stubserver.Json;

/** Set-up of the ticket action tests: the engineer, the stored data, the screens' steps. */
public abstract class TicketActionTestCase extends AppTestCase {
    /**
     * The first engineer and the first desk in the store after login, and the customer Alice; all
     * are reset before each test.
     */
    protected JsonObject me;
    protected JsonObject desk;
    protected JsonObject customer;

    @Before
    public void loginWithEngineerInfo() throws Exception {
        CustomFieldCache.clearCache(); // process-wide, outlives a test
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's storage
        login();
        // The predicate accepts every record, so this takes the first in store order.
        me = server.store.first("engineers", e -> true);
        desk = server.store.first("service_desks", d -> true);
        customer = customer("Alice");
        // what the main screen stores once it has loaded the engineer
        EngineerService.getInstance().getEngineerInfo(EweiDeskInfo.getEngineerID(), (data, ok, finish) -> EweiDeskInfo.setUserInfo(data));
        // Nothing is on screen to wait for here, so the wait is on the stored info being set.
        waitFor("the engineer's info", () -> EweiDeskInfo.getUserInfo() != null);
    }

    /** The device at a place (the location stand-in reads it), the engineer nearby. */
    protected void hereAndNear(JsonObject engineer) {
        // The device's latitude and longitude go into system properties that the app's location
        // code reads.
        System.setProperty("baidu.location.latitude", "30.2741");
        System.setProperty("baidu.location.longitude", "120.1551");
        // The engineer sits about 0.006° north and 0.005° east, about 0.7 km and 0.5 km, roughly
        // 0.8 km from the device.
        engineer.addProperty("axisY", 30.2801);
        engineer.addProperty("axisX", 120.1601);
    }

    @After
    public void nowhere() {
        // Runs after every test, so no location carries over to the next test, whether or not
        // hereAndNear was called.
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    protected JsonObject customer(String name) {
        return server.store.add("users", Json.obj("type", "customer", "name", name, "email", name.toLowerCase() + "@example.com",
                "valid", true, "deleted", false, "createdAt", Json.now(), "providerId", 1));
    }

    protected JsonObject desk(String name) {
        return server.store.add("service_desks", Json.obj("name", name, "isDefault", false, "deleted", false,
                "createdAt", Json.now(), "provider", Json.obj("id", 1)));
    }

    /** Another engineer, member of the desks (the first is the default one). */
    protected JsonObject engineer(String name, JsonObject... desks) {
        // An engineer is two records: a user, and an engineer record that points to the user by
        // id. The role is copied from the logged-in engineer, and refs.get(0) makes the first desk
        // the default, so at least one desk is required.
        JsonObject user = server.store.add("users", Json.obj("type", "engineer", "name", name, "nickname", name,
                "email", name.toLowerCase() + "@example.com", "valid", true, "deleted", false, "createdAt", Json.now(), "providerId", 1));
        JsonArray refs = new JsonArray();
        for (JsonObject d : desks) {
            refs.add(Json.obj("id", d.get("id"), "name", d.get("name")));
        }
        return server.store.add("engineers", Json.obj("user", Json.obj("id", user.get("id")), "nickname", name,
                "role", me.get("role"), "defaultServiceDesk", refs.get(0), "serviceDesks", refs, "provider", Json.obj("id", 1),
                "createdAt", Json.now()));
    }

    /** A ticket of the customer in the desk, handled by the engineer (null: the desk). */
    protected JsonObject ticket(String subject, String status, JsonObject engineer, JsonObject inDesk) {
        // The logged-in engineer's user is set as the ticket's user, and a null engineer leaves
        // the ticket without a handler.
        JsonObject t = server.store.add("tickets", Json.obj("subject", subject, "description", subject, "status", status,
                "priority", "normal", "deleted", false, "createdAt", Json.now(), "updatedAt", Json.now(),
                "requester", Json.obj("id", customer.get("id")), "user", Json.obj("id", me.getAsJsonObject("user").get("id")),
                "engineer", engineer == null ? null : Json.obj("id", engineer.get("id")), "serviceDesk", Json.obj("id", inDesk.get("id")),
                "ccs", new JsonArray(), "tags", new JsonArray(), "ticketCustomFields", new JsonArray(), "providerId", 1));
        // The store assigns the id on add, so the ticket number is derived afterwards; id 7 gives
        // 1007.
        t.addProperty("no", 1000 + t.get("id").getAsInt());
        return t;
    }

    protected JsonObject stored(JsonObject ticket) {
        // The ticket is looked up again by id on every call, so the result reflects what the app
        // has saved since.
        return server.store.get("tickets", ticket.get("id"));
    }

    /** The ticket screen as a list row opens it, once the ticket has loaded. */
    protected TicketActivity open(JsonObject ticket) {
        // The ticket id is passed as a string extra, as a list row would pass it.
        TicketActivity a = start(TicketActivity.class, new Intent().putExtra("ticketId", Json.str(ticket, "id")));
        // A non-empty status label means the ticket has loaded; settle lets the posts that follow
        // run.
        waitFor("the ticket", () -> text(a, R.id.tv_ticket_status).length() > 0);
        settle(100);
        return a;
    }

    /** Taps an item of the ticket's "more" sheet. */
    protected void more(TicketActivity a, String item) {
        click(a, R.id.ll_common_more);
        clickInDialog(item);
    }

    /** Taps the confirm (or, false, the cancel) button of the ComAlertDialog shown last. */
    protected void answerDialog(boolean confirm) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be showing, otherwise the click would reach a dismissed or absent
        // dialog.
        assertTrue("no dialog shown", d != null && d.isShowing());
        click(d.findViewById(confirm ? R.id.tv_dlg_confirm : R.id.tv_dlg_cancel));
    }

    /** Starts the screen started for a result; returnTo hands its result back. */
    protected <A extends Activity> A startForResult(Activity from, Class<A> expected) {
        // peek leaves the queued request in place. The check compares the target's class name with
        // the expected screen.
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        assertTrue("expected " + expected.getSimpleName(), next != null && next.intent.getComponent() != null
                && next.intent.getComponent().getClassName().equals(expected.getName()));
        return startNext(from, expected);
    }

    protected void returnTo(Activity from, Activity child) {
        // The parent's queued request supplies the intent that receiveResult matches to find the
        // request code.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The child must already be finishing; a screen still open means its action did not
        // complete.
        assertTrue(child + " has not finished", child.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs the work the parent's result handling posts, such as reloading the ticket.
        idle();
    }

    /** On the message screen: types the message, taps 完成 and waits for the server to take it. */
    protected void sendTurn(TicketTurnActivity turn, String message) {
        type(turn, R.id.et_ticket_turn_info, message);
        click(turn, R.id.tv_common_finish);
        waitFor("the action to be done", turn::isFinishing);
    }

    /** The sheet item's action through the message screen and back. */
    protected TicketTurnActivity act(TicketActivity a, String item, String message) {
        more(a, item);
        TicketTurnActivity turn = startForResult(a, TicketTurnActivity.class);
        sendTurn(turn, message);
        returnTo(a, turn);
        return turn;
    }

    protected void waitForStatus(TicketActivity a, String shown) {
        // The label is compared in full, so a status that merely contains the text does not match.
        waitFor("status " + shown, () -> shown.equals(text(a, R.id.tv_ticket_status)));
    }

    /** The ticket's log on the server: comments and audit entries. */
    protected String log(JsonObject ticket) {
        StringBuilder sb = new StringBuilder();
        // For each log entry of this ticket, it appends the linked comment's content when there is
        // one, otherwise the raw operations JSON, one entry per line.
        for (JsonObject l : server.store.find("ticket_logs", l -> Json.str(l, "ticketId").equals(Json.str(ticket, "id")))) {
            JsonObject c = server.store.get("ticket_comments", Json.str(l, "commentId"));
            sb.append(c != null ? Json.str(c, "content") : l.get("operations").toString()).append('\n');
        }
        return sb.toString();
    }

    /** The text of a row of a ticket form (new ticket, batch content). */
    protected String row(Activity form, String name) {
        ListView list = (ListView) form.findViewById(R.id.lv_tp_fields);
        // Finds the field row by its name and returns the content it shows.
        return ((TicketProperty) list.getAdapter().getItem(row(list, TicketProperty.class, p -> name.equals(p.name)))).content;
    }

    /** Taps a row of a ticket form and starts the screen it opens for a result. */
    protected <A extends Activity> A tapRow(Activity form, String name, Class<A> next) {
        ListView list = (ListView) form.findViewById(R.id.lv_tp_fields);
        // The adapter builds the row's view and the click goes to that view, so it reaches the
        // listener set on the row itself.
        list.getAdapter().getView(row(list, TicketProperty.class, p -> name.equals(p.name)), null, list).performClick();
        idle();
        return startForResult(form, next);
    }

    /** The list inside a NetWorkList. */
    protected static ListView list(Activity a, int netWorkList) {
        // The list is taken from inside the custom list widget.
        return ((NetWorkList) a.findViewById(netWorkList)).getListView();
    }

    /** Runs the main looper as the clock moves on (delayed posts, debounced searches). */
    protected void later(long millis) {
        // idleFor moves the clock on, so later(600) runs everything posted with a delay of up to
        // 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The title of the ComAlertDialog shown last (set on its first layout). */
    protected String dialogTitle() {
        // The title is set on the dialog's first layout, so the looper runs 100 ms first; the
        // result is null when no dialog is showing.
        later(100);
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.tv_dlg_title)).getText().toString();
    }

    /** Taps a radio button (a checkable view without a click listener). */
    protected void check(Activity a, int id) {
        // A plain click toggles the button and fires its change listener, and idle runs what that
        // posts.
        a.findViewById(id).performClick();
        idle();
    }

    /** The first row of the list whose item is of the type and matches, or -1. */
    protected static <T> int row(ListView list, Class<T> type, Predicate<T> which) {
        ListAdapter ad = list.getAdapter();
        // Returns -1 when there is no adapter. Items of another type are skipped before the
        // predicate runs.
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            if (type.isInstance(ad.getItem(i)) && which.test(type.cast(ad.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row of the list whose item matches (after waiting for it). */
    protected <T> void clickRow(ListView list, Class<T> type, Predicate<T> which) {
        // The index is found again after the wait, since the adapter may have changed while
        // waiting.
        waitFor("the row", () -> row(list, type, which) >= 0);
        int i = row(list, type, which);
        // performItemClick fires the list's item listener with the row's view, position and id, as
        // a finger tap would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        idle();
    }
}
