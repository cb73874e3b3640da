/*
 * Drives the ticket tab of MainActivity, a view's own list screen and the detail screens that
 * embed a ticket list, all against the stub server that TicketTestCase fills. Each test stores
 * customers and tickets, starts a screen, then polls with waitFor, because lists load
 * asynchronously. ticketTab, pageList and embeddedTickets reach through the fragment tree to the
 * widgets, and rows gives one view id's texts across a list's rows, as the assertions use it.
 * Ticket numbers run from #1001 in creation order, and ticket's last argument sorts them, a
 * smaller value listing first.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.talvelor.ai.client.ClientDetailActivity;
import com.talvelor.ai.client.ClientGroupDetailActivity;
import com.talvelor.ai.engineer.EngineerDetailActivity;
import com.talvelor.ai.engineer.ServiceDeskDetailActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.ticket.TicketListActivity;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.NetWorkTicketList;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.Json;

/** T1 ticket views and their lists, T2 the tickets that detail screens embed. */
public class TicketViewsTest extends TicketTestCase {

    /**
     * Checks the work-order radio button so MainActivity swaps in the ticket tab, and idles so the
     * fragment transaction runs before the search; with no TicketViewFragment1 attached it fails
     * with an AssertionError.
     */
    private TicketViewFragment1 ticketTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.rb_main_workorder)).setChecked(true);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketViewFragment1) {
                return (TicketViewFragment1) f;
            }
        }
        throw new AssertionError("no ticket tab");
    }

    /**
     * Reads the first n tab titles; n must not exceed the tab count, because getTabAt gives null
     * past the end and getText would then throw.
     */
    private static List<String> tabTitles(TabLayout tabs, int n) {
        String[] out = new String[n];
        for (int i = 0; i < n; i++) {
            // String.valueOf turns a missing title into "null", so the list compare fails instead
            // of throwing.
            out[i] = String.valueOf(tabs.getTabAt(i).getText());
        }
        return Arrays.asList(out);
    }

    @Test
    public void viewsShowInTheSavedOrderWithCountsForTheFirstOnes() {
        // Three open tickets and one new one: the view that comes first below counts only the new
        // ticket (1), the second the three open ones (3), and the fourth all four.
        JsonObject anna = customer("Anna", group("Acme"));
        for (int i = 0; i < 3; i++) {
            ticket("printer " + i, "open", anna, i);
        }
        ticket("new one", "new", anna, 5);
        // the engineer's saved order: 待分配 (3) first, then 我的待处理 (1), 我的待接单 (2), ...; counts for the first 6
        server.store.first("view_sequences", s -> true).addProperty("sequence", "3,1,2,4,5,6,7,8,9,10,11,12,13,14");
        MainActivity main = start(MainActivity.class);
        TicketViewFragment1 tab = ticketTab(main);
        ListView menu = tab.getView().findViewById(R.id.lv_left_menu);
        // The wait checks the second row's count as well as the 14 rows, because the counts arrive
        // after the titles; waiting on the rows alone could read them still empty.
        waitFor("the counts", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == 14
                && "3".equals(rows(menu, R.id.tv_ticket_view_num).get(1)));
        assertEquals(Arrays.asList("待分配", "我的待处理", "我的待接单", "我所在组的工单"), rows(menu, R.id.tv_ticket_view_title).subList(0, 4));
        List<String> counts = rows(menu, R.id.tv_ticket_view_num);
        assertEquals(Arrays.asList("1", "3", "0", "4", "0", "0"), counts.subList(0, 6));
        // getView builds the seventh row afresh from the adapter, so its count's visibility is
        // read even if that row is off screen.
        View seventh = ((ListView) menu).getAdapter().getView(6, null, menu).findViewById(R.id.tv_ticket_view_num);
        assertEquals(View.GONE, seventh.getVisibility()); // 我创建的: past the divider, no count asked
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals(Arrays.asList("待分配", "我的待处理", "我的待接单"), tabTitles(tabs, 3));
    }

    private NetWorkTicketList pageList(Fragment page) {
        return page.getView().findViewById(R.id.xlv_xlistview_list);
    }

    @Test
    public void aViewListsItsTicketsTenAtATimeAndRefreshes() throws Exception {
        JsonObject anna = customer("Anna", group("Acme"));
        for (int i = 1; i <= 12; i++) {
            // 100 - i gives printer 12 the smallest value (88), so it is the newest and heads the
            // list, and printer 1 (99) ends it.
            ticket("printer " + i, "open", anna, 100 - i); // printer 12 is the newest
        }
        MainActivity main = start(MainActivity.class);
        TicketViewFragment1 tab = ticketTab(main);
        // The pager adds its page fragments only after the tab is laid out, so the wait needs both
        // a child fragment and its list view.
        waitFor("the first view's page", () -> tab.getChildFragmentManager().getFragments().size() > 0
                && pageList(tab.getChildFragmentManager().getFragments().get(0)) != null);
        Fragment page = tab.getChildFragmentManager().getFragments().get(0);
        ListView list = pageList(page).getListView();
        waitFor("ten tickets", () -> rows(list, R.id.tv_ticket_title).size() == 10);
        assertEquals("#1012 printer 12", rows(list, R.id.tv_ticket_title).get(0));
        assertEquals("Acme", rows(list, R.id.tv_ticket_group).get(0));
        assertEquals("普通", rows(list, R.id.priority).get(0));
        // Ten rows fill the first page; dragging up past the last row asks for the next page,
        // which adds the remaining two.
        dragUpAtTheEnd(pageList(page), list);
        waitFor("the second page", () -> rows(list, R.id.tv_ticket_title).size() == 12);
        assertEquals("#1001 printer 1", rows(list, R.id.tv_ticket_title).get(11));

        // The new ticket is #1013 with the smallest value (0), so it sorts first; after the
        // pull-down the list holds one fresh page of ten again, not 13 rows.
        ticket("scanner", "open", anna, 0);
        pullDown(pageList(page), list);
        waitFor("the refreshed first page", () -> rows(list, R.id.tv_ticket_title).get(0).equals("#1013 scanner"));
        assertEquals(10, rows(list, R.id.tv_ticket_title).size());
    }

    @Test
    public void tappingAViewInTheListOpensThatViewsTab() {
        JsonObject anna = customer("Anna", group("Acme"));
        ticket("printer", "open", anna, 2);
        // Only this new ticket, #1002, belongs in the view that is tapped below, so the open one
        // must not show there.
        ticket("new one", "new", anna, 1);
        MainActivity main = start(MainActivity.class);
        TicketViewFragment1 tab = ticketTab(main);
        ListView views = ((NetWorkList) tab.getView().findViewById(R.id.nt_ticket_view_content)).getListView();
        waitFor("the views", () -> views.getAdapter() != null && rows(views, R.id.tv_ticket_view_title).size() == 14);
        pick(views, R.id.tv_ticket_view_title, "待分配"); // the third view, below the list's header row
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals("待分配", String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        // Several pages may be attached at once, so the page whose list is checked is chosen by
        // its menu visibility.
        waitFor("the view's tickets", () -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f.isMenuVisible() && f.getView() != null) { // the pager's current page
                    return rows(pageList(f).getListView(), R.id.tv_ticket_title).equals(Arrays.asList("#1002 new one"));
                }
            }
            return false;
        });
    }

    @Test
    public void searchInAViewListsTheTicketsWithTheKeyword() {
        // A customer with no group; three open tickets of which two contain the keyword.
        JsonObject anna = customer("Anna", null);
        ticket("printer jams", "open", anna, 3);
        ticket("screen flickers", "open", anna, 2);
        ticket("printer offline", "open", anna, 1);
        loadTicketFields();
        // The screen is opened directly with the extras it reads for a view's id, title and type,
        // as if the view had been picked in the menu.
        Intent intent = new Intent().putExtra("viewId", "1").putExtra("viewTitle", "我的待处理").putExtra("viewType", "VIEW_TITLE_TICKET_MY");
        TicketListActivity screen = start(TicketListActivity.class, intent);
        assertEquals("我的待处理", text(screen, R.id.tv_cmn_bsn_title));
        NetWorkTicketList widget = screen.findViewById(R.id.xlv_xlistview_list);
        waitFor("the view's tickets", () -> rows(widget.getListView(), R.id.tv_ticket_title).size() == 3);
        type(screen, R.id.cet_ticket_list_key, "printer");
        waitFor("the found tickets", () -> rows(widget.getListView(), R.id.tv_ticket_title).size() == 2);
        // Both matches keep the view's order, so the newer "printer offline" (value 1) comes
        // before "printer jams" (3).
        assertTrue(rows(widget.getListView(), R.id.tv_ticket_title).get(0).contains("printer offline"));
        type(screen, R.id.cet_ticket_list_key, "modem");
        waitFor("nothing found", () -> findText(widget, "没有找到“modem”相关的工单") != null);
    }

    /** The rows of the ticket list that the screen embeds, once it shows n of them. */
    private List<String> embeddedTickets(FragmentActivity screen, int titleId, int n) {
        // The wait ends when the first TicketListFragment that has a view shows exactly n rows;
        // the rows are read again afterwards because the lambda can hand back only the boolean.
        waitFor("the embedded ticket list", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof TicketListFragment && f.getView() != null) {
                    ListView list = ((NetWorkTicketList) f.getView().findViewById(R.id.xlv_xlistview_list)).getListView();
                    return list.getAdapter() != null && rows(list, titleId).size() == n;
                }
            }
            return false;
        });
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketListFragment) {
                return rows(((NetWorkTicketList) f.getView().findViewById(R.id.xlv_xlistview_list)).getListView(), titleId);
            }
        }
        throw new AssertionError();
    }

    private static <T> T as(JsonObject o, Class<T> type) {
        // Turns a store record into the app's entity class through Gson, so a screen gets the same
        // object it would get from the app's own parsing.
        return new Gson().fromJson(o, type);
    }

    @Test
    public void customerGroupEngineerAndDeskScreensListTheirTickets() {
        loadTicketFields();
        JsonObject acme = group("Acme");
        JsonObject anna = customer("Anna", acme);
        JsonObject bob = customer("Bob", acme);
        JsonObject carl = customer("Carl", null);
        ticket("anna 1", "open", anna, 5);
        ticket("anna 2", "pending", anna, 4);
        // #1003 is new, and it is the only ticket linked to the desk below; the engineer's list
        // leaves it out while the group and desk lists show it.
        JsonObject bobs = ticket("bob 1", "new", bob, 3); // not handled yet
        JsonObject field = server.store.add("service_desks", Json.obj("name", "Field", "providerId", me.get("providerId")));
        // The desk is linked on the object that ticket returned, after the ticket was stored; the
        // desk screen's single-row result depends on that link.
        bobs.add("serviceDesk", Json.obj("id", field.get("id")));
        ticket("carl 1", "open", carl, 2);

        ClientDetailActivity client = start(ClientDetailActivity.class, new Intent().putExtra("userInfo", as(anna, User.class)));
        // Two of the four tickets belong to this customer, #1002 first because its value (4) is
        // lower than #1001's (5).
        assertEquals(Arrays.asList("#1002 anna 2", "#1001 anna 1"), embeddedTickets(client, R.id.tv_ct_title, 2));

        ClientGroupDetailActivity grp = start(ClientGroupDetailActivity.class, new Intent().putExtra("userGroup", as(acme, UserGroup.class)));
        // The group screen adds the other member's #1003 but not #1004, whose customer has no
        // group.
        assertEquals(Arrays.asList("#1003 bob 1", "#1002 anna 2", "#1001 anna 1"), embeddedTickets(grp, R.id.tv_ct_title, 3));

        // deepCopy keeps the shared engineer fixture unchanged when the user is attached for this
        // screen only.
        JsonObject eng = engineer.deepCopy();
        eng.add("user", me);
        EngineerDetailActivity engineerScreen = start(EngineerDetailActivity.class, new Intent().putExtra("engineer_info", as(eng, Engineer.class)));
        assertEquals(Arrays.asList("#1004 carl 1", "#1002 anna 2", "#1001 anna 1"), embeddedTickets(engineerScreen, R.id.tv_ticket_title, 3));

        ServiceDeskDetailActivity deskScreen = start(ServiceDeskDetailActivity.class, new Intent().putExtra("servicedesk_info", as(field, ServiceDesk.class)));
        assertEquals(Arrays.asList("#1003 bob 1"), embeddedTickets(deskScreen, R.id.tv_ticket_title, 1));
    }
}
