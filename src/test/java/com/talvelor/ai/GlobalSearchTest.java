/*
 * Tests the title bar's global search. openSearch logs in, taps the search icon on the main screen
 * and starts the search screen. search types a keyword and fires the keyboard's search action.
 * history reads the keywords shown on that screen. The tests check the ticket, client and group
 * pages of the results screen, and how the history is ordered, reused and cleared.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.globalnotify.GlobalSearchActivity;
import com.talvelor.ai.globalnotify.SearchCategoryActivity;
import com.talvelor.ai.widget.NavigationTabStrip;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** S11: the title bar's search finds tickets, clients and client groups, and keeps its keywords. */
public class GlobalSearchTest extends ClientTestCase {

    private GlobalSearchActivity openSearch() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.mian_title_global_search);
        return startNext(main, GlobalSearchActivity.class);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private void search(GlobalSearchActivity search, String key) {
        type(search, R.id.cet_global_search, key);
        ((TextView) search.findViewById(R.id.cet_global_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private List<String> history(GlobalSearchActivity search) {
        // Each history row contributes the text of its record view, top to bottom.
        return rows((ListView) search.findViewById(R.id.lv_search_list), R.id.tv_sh_record);
    }

    @Test
    public void searchFindsTicketsClientsAndGroupsByKeyword() throws Exception {
        addTicket("Printer offline", addClient("Alice", "alice@example.com", null));
        // This ticket's client name matches the keyword but its subject does not, and the ticket
        // list below must still hold only the first ticket, so tickets match on their own subject.
        addTicket("Mail down", addClient("Printer Co", "shop@example.com", null));
        addGroup("Printer room");
        addGroup("Sales");
        GlobalSearchActivity search = openSearch();
        search(search, "printer");
        SearchCategoryActivity found = startNext(search, SearchCategoryActivity.class);
        assertEquals("printer", text(found, R.id.tv_common_title));
        // Each page fills in asynchronously, so the test polls until the rows match exactly.
        waitFor("the tickets", () -> rows(listOf(page(found, R.id.vp_sc_detail, 0)), R.id.tv_ticket_title)
                .equals(Arrays.asList("#1 Printer offline")));
        NavigationTabStrip tabs = found.findViewById(R.id.nts_manage_sc);
        // Selects the second of three tabs; the next page's rows are awaited only after its tab is
        // tapped.
        tapTab(tabs, 1, 3);
        waitFor("the clients", () -> rows(listOf(page(found, R.id.vp_sc_detail, 1)), R.id.tv_client_name)
                .equals(Arrays.asList("Printer Co")));
        tapTab(tabs, 2, 3);
        waitFor("the groups", () -> rows(listOf(page(found, R.id.vp_sc_detail, 2)), R.id.tv_cg_name)
                .equals(Arrays.asList("Printer room")));
        // The search screen stays open under the results and already lists the keyword.
        assertEquals(Arrays.asList("printer"), history(search));
    }

    @Test
    public void theHistoryRepeatsASearchAndIsCleared() throws Exception {
        GlobalSearchActivity search = openSearch();
        // An empty keyword only shows a toast; no results screen opens and nothing enters the
        // history.
        search(search, "");
        assertEquals("请输入查询关键字!", ShadowToast.getTextOfLatestToast());
        search(search, "mail");
        search(search, "printer");
        // Each search queued its own results screen; both are taken off the queue so the next
        // startNext gets the one opened from the history.
        startNext(search, SearchCategoryActivity.class);
        startNext(search, SearchCategoryActivity.class);
        // Newest first: "printer" was searched after "mail".
        assertEquals(Arrays.asList("printer", "mail"), history(search));
        // Reusing a history entry moves it to the front without adding a duplicate.
        clickRow(search.findViewById(R.id.lv_search_list), "mail");
        SearchCategoryActivity again = startNext(search, SearchCategoryActivity.class);
        assertEquals("mail", text(again, R.id.tv_common_title));
        assertEquals(Arrays.asList("mail", "printer"), history(search));

        click(search, R.id.tv_search_clear);
        // After confirming, both the list and the stored preference are emptied.
        clickInDialog("清空");
        assertEquals(0, history(search).size());
        assertNull(EweiDeskInfo.getmSharedPrefs().getObject("search_list", java.util.ArrayList.class));
    }
}
