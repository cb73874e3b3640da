/*
 * Gives the client and client-group tests helpers on top of AppTestCase. They seed customers,
 * groups and tickets straight into the stub server's store, load the custom field cache the forms
 * depend on, and read and drive the screens. List helpers build every adapter row to read text by
 * view id. Form helpers find a row by its BaseLineProperty title and scroll to it before typing or
 * tapping. returnResult passes a finished child's result to its parent, and waits poll through
 * waitFor until the screen or store catches up.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.widget.NavigationTabStrip;
import com.talvelor.ai.widget.form.BaseLineProperty;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;

/** What the client and client group tests share: stored data, lists, tabs, forms and results. */
public abstract class ClientTestCase extends AppTestCase {

    /**
     * Always a valid customer of provider 1 with fresh timestamps. email and mobile may be null.
     */
    JsonObject addClient(String name, String email, String mobile) {
        return server.store.add("users", Json.obj("type", "customer", "name", name, "email", email,
                "mobilePhone", mobile, "valid", true, "providerId", 1, "createdAt", Json.now(), "updatedAt", Json.now()));
    }

    JsonObject addGroup(String name) {
        return server.store.add("user_groups", Json.obj("name", name, "shared", false, "providerId", 1,
                "createdAt", Json.now(), "updatedAt", Json.now()));
    }

    JsonObject addTicket(String subject, JsonObject requester) {
        // Ticket numbers follow the count of stored tickets, so the first one is no 1 and shows as
        // #1 in lists.
        return server.store.add("tickets", Json.obj("no", server.store.list("tickets").size() + 1, "subject", subject,
                "status", "open", "priority", "normal", "requester", Json.obj("id", requester.get("id"), "name", requester.get("name")),
                "createdAt", Json.now(), "updatedAt", Json.now()));
    }

    /** The custom fields that the main screen loads at its start (the forms and ticket lists wait for them). */
    void loadCustomFields() {
        // Clearing first makes init fetch again, so flags left set by an earlier test cannot end
        // the wait early.
        CustomFieldCache.clearCache();
        CustomFieldCache.init();
        waitFor("the custom fields", () -> CustomFieldCache.getInstance().isGetUserField()
                && CustomFieldCache.getInstance().isGetGroupField() && CustomFieldCache.getInstance().isGetTicketField());
    }

    /** The fragment on the pager's page. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(Activity a, int pagerId, int index) {
        ViewPager pager = a.findViewById(pagerId);
        // The item comes from the adapter's getItem and is cast to whatever fragment type the
        // caller asks for. A wrong type fails with ClassCastException at the caller.
        return (F) ((MyFragmentPageAdapter) pager.getAdapter()).getItem(index);
    }

    static ListView listOf(Fragment f) {
        // A fragment with no view yet, or without the list id, gives null, which rows treats as
        // empty. The widget may be either a NetWorkList or a NetWorkTicketList.
        View list = f.getView() == null ? null : f.getView().findViewById(R.id.xlv_xlistview_list);
        return list instanceof com.talvelor.ai.widget.NetWorkList ? ((com.talvelor.ai.widget.NetWorkList) list).getListView()
                : list == null ? null : ((com.talvelor.ai.widget.NetWorkTicketList) list).getListView();
    }

    /** The text of the view with that id in each row the list shows. */
    static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list == null ? null : list.getAdapter();
        // Every adapter row is built without a convertView, so rows off screen are read too. A row
        // lacking the view id throws.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    void waitForRows(String what, ListView list, int id, int count) {
        waitFor(what, () -> rows(list, id).size() == count);
    }

    void clickRow(ListView list, int position) {
        // No row view is passed, only the position and the adapter's id for it, so this suits
        // listeners that read the position.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Taps the tab of the strip, as a finger does. */
    void tapTab(NavigationTabStrip strip, int index, int count) {
        // x is the centre of tab index among count equal tabs. For example, width 600, index 1 and
        // count 3 give 300.
        float x = strip.getWidth() * (index + 0.5f) / count;
        // Real uptime stamps, with the up 50 ms after the down, make the gesture look like a
        // finger's.
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    private static int formPosition(ListView form, String title) {
        ListAdapter a = form.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Every adapter item must be a BaseLineProperty. Names are matched exactly, and the
            // first match wins.
            if (title.equals(((BaseLineProperty) a.getItem(i)).name)) {
                return i;
            }
        }
        return -1;
    }

    /** The form row (FormLineAdapter) with that title, scrolled into view. */
    View formRow(ListView form, String title) {
        int i = formPosition(form, title);
        assertTrue("no row " + title, i >= 0);
        // Scrolling and then idling 50 ms lets the list lay out the row. The child is indexed from
        // the first visible position.
        form.setSelection(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return form.getChildAt(i - form.getFirstVisiblePosition());
    }

    /** What the form row with that title holds, or null when there is no such row (yet). */
    static String formContent(ListView form, String title) {
        int i = formPosition(form, title);
        // Reads the adapter's model rather than a view, so it also works for rows off screen.
        return i < 0 ? null : ((BaseLineProperty) form.getAdapter().getItem(i)).content;
    }

    void typeInRow(ListView form, String title, String text) {
        ((TextView) formRow(form, title).findViewById(R.id.et_field_content)).setText(text);
        idle();
    }

    void clickFormRow(ListView form, String title) {
        click(formRow(form, title));
    }

    /** Opens the title bar's "more" sheet and picks the item. */
    void sheet(Activity a, String item) {
        // The more button opens a dialog of actions, and clickInDialog picks one by its label.
        click(a, R.id.ll_common_more);
        clickInDialog(item);
    }

    /** Hands the finished screen's result to the screen that started it. */
    void returnResult(Activity child, Activity parent) {
        // The child must have finished, or its result code and data may not be final.
        assertTrue(child + " is still open", child.isFinishing());
        // The child's own start intent serves as the request, so the parent's recorded request
        // code is found.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Whether the dialog shown last shows the text (once laid out). */
    boolean dialogShows(String text) {
        // Idling 100 ms first lets the dialog lay out, so findText can see its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    void waitForToast(String text) {
        // Matches the latest toast exactly, so an identical toast shown earlier also satisfies the
        // wait.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
