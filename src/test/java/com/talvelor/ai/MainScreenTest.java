/*
 * Checks that the main activity's four tabs show seeded server data and that its title-bar buttons
 * open their screens. openMain logs in and stores one ticket, one article and one knowledge
 * category before starting MainActivity, so each tab has something to show. alice supplies the
 * ticket's requester.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.globalnotify.GlobalSearchActivity;
import com.talvelor.ai.ticket.NewTicketActivity;

import org.junit.Test;

import stubserver.Json;

/** S9: the main screen's four tabs show the server's data, and its title bar opens its screens. */
public class MainScreenTest extends AppTestCase {

    private MainActivity openMain() throws Exception {
        login();
        String now = Json.now();
        // Ticket number 101 is open, on engineer 1, and raised by Alice. The home page should list
        // it as "#101 " plus its subject.
        server.store.add("tickets", Json.obj("no", 101, "subject", "Printer offline", "status", "open",
                "engineer", Json.obj("id", 1), "requester", Json.obj("id", alice()), "createdAt", now, "updatedAt", now,
                "ticketTimeAxis", Json.obj("createdAt", now)));
        server.store.add("articles", Json.obj("title", "Resetting a printer", "topic", Json.obj("id", 1, "type", "articles"),
                "access", "all_user", "createdAt", now, "author", Json.obj("name", "Engineer")));
        server.store.add("knowledge_categories", Json.obj("name", "Printers", "level", 1, "type", "articles"));
        return start(MainActivity.class);
    }

    @Test
    public void fourTabsShowTheServersData() throws Exception {
        MainActivity main = openMain();
        // waitFor keeps checking until the data loaded from the server appears.
        waitFor("the pending ticket on the home page", () -> shows(main, "#101 Printer offline"));
        waitFor("the latest article on the home page", () -> shows(main, "Resetting a printer"));
        click(main, R.id.rb_main_workorder);
        waitFor("the ticket views", () -> ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() == 14);
        click(main, R.id.rb_main_chat);
        waitFor("the knowledge category", () -> shows(main, "Printers"));
        click(main, R.id.rb_main_manage);
        waitFor("the engineer's name", () -> shows(main, "Engineer"));
    }

    @Test
    public void titleBarOpensSearchNotificationsAndTheAddMenu() throws Exception {
        MainActivity main = openMain();
        // Each title-bar button must start its activity; startNext takes the next started activity
        // and expects the given class.
        click(main, R.id.mian_title_global_search);
        startNext(main, GlobalSearchActivity.class);
        click(main, R.id.mian_title_global_notify);
        startNext(main, GlobalNotifyActivity.class);
        click(main, R.id.mian_title_add);
        // The add menu is reached through the activity's own popup, since it lives outside the
        // activity's view tree.
        PopupWindow menu = main.getmAddPop();
        assertTrue(menu.isShowing());
        View addTicket = menu.getContentView().findViewById(R.id.main_pop_add_ticket);
        assertEquals(View.VISIBLE, addTicket.getVisibility());
        // The row must show its label as well as being visible.
        assertTrue("the row shows its word", findText(addTicket, "新建工单") != null);
        click(addTicket);
        startNext(main, NewTicketActivity.class);
    }

    /** The customer the stored tickets are for. */
    private int alice() {
        // The customer is reused when the store already has one named Alice, so repeated calls
        // never add duplicates. Otherwise it is created as a customer of provider 1.
        com.google.gson.JsonObject a = server.store.first("users", u -> "Alice".equals(Json.str(u, "name")));
        if (a == null) {
            a = server.store.add("users", Json.obj("name", "Alice", "type", "customer", "providerId", 1));
        }
        return a.get("id").getAsInt();
    }
}
