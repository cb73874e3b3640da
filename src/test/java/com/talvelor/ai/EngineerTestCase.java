/*
 * Builds engineer-area fixtures in the stub server's store and drives screens for the tests that
 * extend this class. engineer first adds a user record and then an engineer record that points to
 * it by id. ticket numbers each new ticket from how many tickets are already stored. clickRow and
 * formRow climb from a matched text view up to the list's row. startForResult and returnResult
 * must be called as a pair on the same screen, because the pending request lives in mRequests
 * between the two calls.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelor.ai.cache.CustomFieldCache;

import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import stubserver.Json;

/** The engineer area's test data and screen helpers: stored engineers, desks and tickets, lists, forms, results. */
public abstract class EngineerTestCase extends AppTestCase {
    /**
     * Maps each screen opened by startForResult to {the requesting activity, the request intent};
     * returnResult removes the entry, so a screen whose result is never returned keeps its entry
     * until the test object goes away.
     */
    private final Map<Activity, Object[]> mRequests = new HashMap<>();

    /** Stores an engineer of the company with the given account status, member of the desks (the first is the default). */
    protected JsonObject engineer(String name, int status, JsonObject... desks) {
        // The account is valid only when status is non-zero. The phone number ends in the name's
        // length, so "Bob" gives "13800003", and two names of equal length share a number.
        JsonObject u = server.store.add("users", Json.obj("type", "engineer", "name", name, "nickname", name,
                "email", name.toLowerCase() + "@example.com", "mobilePhone", "1380000" + name.length(),
                "valid", status != 0, "deleted", false, "status", status, "providerId", 1));
        // Desk references keep only the id and name of each desk, in the order given.
        JsonArray refs = new JsonArray();
        for (JsonObject d : desks) {
            refs.add(Json.obj("id", d.get("id"), "name", d.get("name")));
        }
        // With no desks the default desk is null and serviceDesks is an empty array.
        return server.store.add("engineers", Json.obj("user", Json.obj("id", u.get("id")), "nickname", name,
                "isCreator", false, "role", Json.obj("id", 1), "provider", Json.obj("id", 1),
                "defaultServiceDesk", desks.length > 0 ? refs.get(0) : null, "serviceDesks", refs));
    }

    protected JsonObject desk(String name) {
        return server.store.add("service_desks", Json.obj("name", name, "isDefault", false, "deleted", false,
                "provider", Json.obj("id", 1)));
    }

    protected JsonObject defaultDesk() {
        // Relies on the store already holding a desk with id 1; this method does not add one.
        return server.store.get("service_desks", 1);
    }

    protected JsonObject ticket(String subject, JsonObject engineer, JsonObject desk) {
        // createdAt and updatedAt share one timestamp, so a new ticket reads as never updated.
        String now = Json.now();
        // The number is 1000 plus the tickets already stored: the first ticket gets 1000, the
        // second 1001.
        return server.store.add("tickets", Json.obj("no", 1000 + server.store.list("tickets").size(), "subject", subject,
                "status", "open", "priority", "normal", "deleted", false, "engineer", Json.obj("id", engineer.get("id")),
                "serviceDesk", Json.obj("id", desk.get("id"), "name", desk.get("name")), "createdAt", now, "updatedAt", now));
    }

    /** The ticket fields that the main screen loads at its start, which the ticket lists need. */
    protected void loadTicketFields() {
        CustomFieldCache.init();
        // Blocks until the cache reports that the ticket fields have arrived, so that lists built
        // afterwards can map the field values.
        waitFor("the ticket fields", () -> CustomFieldCache.getInstance().isGetTicketField());
    }

    /** Taps the row of the list that shows the text. */
    protected void clickRow(Activity a, String text) {
        // Asserting first turns a missing text into a clear failure rather than a null row in the
        // climb below.
        assertTrue(shows(a, text));
        View row = findText(a.getWindow().getDecorView(), text);
        // getPositionForView and performItemClick need the direct child of the ListView, not the
        // nested text view that matched.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Lets the item-click handler and any work it posts run before the caller asserts.
        idle();
    }

    /** The row of a form (FormLineAdapter) with that title (" *" after it on a required row). */
    protected View formRow(Activity a, String title) {
        // Tries the plain title first, then the required-row form with " *"; when neither matches,
        // the assertion below reports the title.
        View row = shows(a, title) ? findText(a.getWindow().getDecorView(), title) : findText(a.getWindow().getDecorView(), title + " *");
        assertTrue("no row " + title, row != null);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    protected void typeInRow(Activity a, String title, String text) {
        ((TextView) formRow(a, title).findViewById(R.id.et_field_content)).setText(text);
        idle();
    }

    protected String rowText(Activity a, String title) {
        return ((TextView) formRow(a, title).findViewById(R.id.tv_field_content)).getText().toString();
    }

    /** Starts the screen that the activity asked to start for a result; returnResult hands its result back. */
    protected <A extends Activity> A startForResult(Activity from, Class<A> expected) {
        // Peeked, not removed, so startNext can still start the screen; only the request intent is
        // kept, for returnResult.
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        A screen = startNext(from, expected);
        mRequests.put(screen, new Object[]{from, request.intent});
        return screen;
    }

    protected void returnResult(Activity screen) {
        // The screen must already have called finish; otherwise the result it set would not be
        // final.
        assertTrue(screen + " is still open", screen.isFinishing());
        Object[] request = mRequests.remove(screen);
        // Delivers the finished screen's result code and intent to the requester as if the
        // framework returned it, then idles so its result handler runs.
        shadowOf((Activity) request[0]).receiveResult((Intent) request[1], shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }
}
