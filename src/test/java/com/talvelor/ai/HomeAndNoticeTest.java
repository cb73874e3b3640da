/*
 * Tests the home page, the older console fragment, notifications and announcements, and community
 * activity against records seeded in the stub server. Every test logs in first and empties the
 * app's local notification database, which would otherwise carry rows from one test into the next.
 * seed stores one ticket, one article and one announcement and keeps them in fields so the tests
 * can compare ids. opens checks the started intent's target screen and one extra, and local reads
 * the notification rows the app has stored.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvelor.ai.entity.NotifyLog;
import com.talvelor.ai.entity.Shortcut;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.CommunityDynamicActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketListActivity;
import com.talvelor.ai.utility.sqlitedao.NotifyLogDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Json;

/** S10 the home page (and the console of the older home page), S12 notifications and announcements, S20 community activity. */
public class HomeAndNoticeTest extends AppTestCase {
    /**
     * Set by seed; null in tests that never call it.
     */
    private JsonObject mTicket;
    private JsonObject mArticle;
    private JsonObject mNotice;

    /** Logged in; the app's notification store is a database file that outlives a test. */
    @Before
    public void loginAndClearLocalNotifications() throws Exception {
        login();
        NotifyLogDao dao = new NotifyLogDao(RuntimeEnvironment.getApplication());
        // Cleared and then closed, so each later DAO opened by local reads the fresh state.
        dao.clearNotifyLog();
        dao.closeDataBase();
    }

    private void seed() {
        String now = Json.now();
        JsonObject alice = server.store.add("users", Json.obj("type", "customer", "name", "Alice", "providerId", 1));
        // Ticket number 101 is what the home rows and notification texts show.
        mTicket = server.store.add("tickets", Json.obj("no", 101, "subject", "Printer offline", "status", "open",
                "engineer", Json.obj("id", 1), "requester", Json.obj("id", alice.get("id")), "createdAt", now, "updatedAt", now));
        // The topic type separates the two records: "articles" goes to the article list,
        // "announcement" to the notice bar.
        mArticle = server.store.add("articles", Json.obj("title", "Resetting a printer", "access", "all_user",
                "topic", Json.obj("id", 1, "type", "articles"), "author", Json.obj("id", 1, "name", "Engineer"), "createdAt", now));
        mNotice = server.store.add("articles", Json.obj("title", "Office closed on Friday", "access", "all_user",
                "topic", Json.obj("id", 2, "type", "announcement"), "author", Json.obj("id", 1, "name", "Engineer"), "createdAt", now));
    }

    private void opens(Intent next, Class<?> screen, String extra, String value) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
    }

    @Test
    public void homeShowsMyPendingTicketsTheLatestArticleAndNoticeAndOpensThem() throws Exception {
        seed();
        MainActivity main = start(MainActivity.class);
        // Searches are limited to the home page's layout, so texts elsewhere on the main screen
        // cannot match.
        View home = main.findViewById(R.id.SwipeRefreshLayout);
        waitFor("the home page", () -> findText(home, "#101 Printer offline") != null
                && findText(home, "Resetting a printer") != null && findText(home, "Office closed on Friday") != null);
        clickRow(home, "#101 Printer offline");
        // Each nextStarted takes the next started intent, so the clicks and checks must stay in
        // this order.
        opens(nextStarted(), TicketActivity.class, "ticketId", Json.str(mTicket, "id"));
        clickRow(home, "Resetting a printer");
        opens(nextStarted(), ArticleDetailWebBrowserActivity.class, "url", "/support/#/article/detail/" + Json.str(mArticle, "id"));
        click(main, R.id.tv_notice);
        // The notice opens by its title extra, unlike the article, which opens by URL.
        opens(nextStarted(), ArticleDetailWebBrowserActivity.class, "title", "Office closed on Friday");
    }

    @Test
    public void consoleCountsTheTicketsByStateAndItsShortcutsOpenTheirLists() throws Exception {
        seed();
        // The fragment is attached alone to a plain FragmentActivity; commitNow attaches it
        // synchronously so its views exist before the waits.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment()).commitNow();
        // The seeded open ticket gives one open and zero solved.
        waitFor("the count of open tickets", () -> "1".equals(text(host, R.id.main_homepage_ticket_num_open)));
        assertEquals("0", text(host, R.id.main_homepage_ticket_num_solved));
        GridView shortcuts = host.findViewById(R.id.gv_homepage_view);
        waitFor("the shortcuts", () -> shortcuts.getCount() > 0);
        Shortcut mine = (Shortcut) shortcuts.getItemAtPosition(0);
        // The first shortcut counts the same single ticket, and tapping it opens the list for the
        // "my tickets" view.
        assertEquals("1", mine.count);
        // A null view is enough here: the grid still calls its item-click listener with the
        // position.
        shortcuts.performItemClick(null, 0, 0);
        opens(nextStarted(), TicketListActivity.class, "viewType", "VIEW_TITLE_TICKET_MY");
    }

    private JsonObject notify(String type, Object targetId, String message) {
        // The message is itself a JSON string whose fields the screen parses; operater is the
        // field name as the server uses it.
        return server.store.add("notify_logs", Json.obj("userId", 1, "type", type, "targetId", targetId,
                "message", message, "createdAt", Json.now(), "operater", Json.obj("id", 2, "name", "Alice")));
    }

    private List<NotifyLog> local() {
        NotifyLogDao dao = new NotifyLogDao(RuntimeEnvironment.getApplication());
        List<NotifyLog> logs = dao.queryLogs(100);
        dao.closeDataBase();
        return logs;
    }

    @Test
    public void notificationsOpenTheirTicketOrArticleAndAreMarkedRead() throws Exception {
        seed();
        // ticketNo and subject make up the row text "工单101# Printer offline" awaited below.
        notify("ticket", mTicket.get("id"), Json.obj("type", "assign_ticket", "ticketNo", "101",
                "subject", "Printer offline", "userName", "Alice", "serviceDeskName", "IT").toString());
        notify("comment_article", mArticle.get("id"), Json.obj("type", "comment_article",
                "title", "Resetting a printer", "userName", "Bob", "content", "Thanks").toString());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.mian_title_global_notify);
        GlobalNotifyActivity notify = startNext(main, GlobalNotifyActivity.class);
        View messages = notify.findViewById(R.id.xlv_nm_list);
        // Ticket rows combine the ticket number and subject; article rows prefix the article
        // title.
        waitFor("the notifications", () -> findText(messages, "工单101# Printer offline") != null
                && findText(messages, "文章: Resetting a printer") != null);
        // Loading the list also stores every notification in the local database.
        assertEquals(2, local().size());

        clickRow(messages, "工单101# Printer offline");
        opens(nextStarted(), TicketActivity.class, "ticketId", Json.str(mTicket, "id"));
        clickRow(messages, "文章: Resetting a printer");
        opens(nextStarted(), ArticleDetailWebBrowserActivity.class, "url", "/support/#/article/detail/" + Json.str(mArticle, "id"));
        // Opening a notification deletes it on the server asynchronously, while the local copies
        // stay and are marked read.
        waitFor("both deleted on the server", () -> server.store.list("notify_logs").isEmpty());
        for (NotifyLog log : local()) {
            assertTrue(log.isRead);
        }

        // Announcements are on a separate list view of the same screen.
        View notices = notify.findViewById(R.id.xlv_nn_list);
        waitFor("the announcement", () -> findText(notices, "Office closed on Friday") != null);
        clickRow(notices, "Office closed on Friday");
        opens(nextStarted(), ArticleDetailWebBrowserActivity.class, "url", "/support/#/article/detail/" + Json.str(mNotice, "id"));
    }

    @Test
    public void theLocalNotificationCacheIsClearedOnALongPress() throws Exception {
        // No seed here: a single notification is enough to prove the cache has something to clear.
        notify("ticket", 1, Json.obj("type", "assign_ticket", "ticketNo", "7", "subject", "Kept").toString());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.mian_title_global_notify);
        GlobalNotifyActivity notify = startNext(main, GlobalNotifyActivity.class);
        // Opening the notification screen fills the local store; the long press on the main
        // screen's icon then has something to clear.
        waitFor("the notification kept", () -> local().size() == 1);
        main.findViewById(R.id.mian_title_global_notify).performLongClick();
        idle();
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否清除通知缓存？") != null);
        clickInDialog("确定");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(local().isEmpty());
        // Confirming also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void communityActivityOfTheLastSixtyDaysOpensItsQuestion() throws Exception {
        JsonObject bob = server.store.add("users", Json.obj("type", "customer", "name", "Bob"));
        // One day in milliseconds, 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        // Both questions are 90 days old; only their activity logs differ, at 2 and 61 days ago,
        // so the sixty-day window applies to the log's time.
        JsonObject question = server.store.add("articles", Json.obj("title", "Printer jams", "topic",
                Json.obj("id", 3, "type", "questions"), "author", Json.obj("id", 1), "createdAt", Json.time(System.currentTimeMillis() - 90 * day)));
        JsonObject old = server.store.add("articles", Json.obj("title", "Old question", "topic",
                Json.obj("id", 3, "type", "questions"), "author", Json.obj("id", 1), "createdAt", Json.time(System.currentTimeMillis() - 90 * day)));
        server.store.add("question_dynamic_logs", Json.obj("type", "answer", "userId", bob.get("id"), "questionId",
                question.get("id"), "createdAt", Json.time(System.currentTimeMillis() - 2 * day)));
        server.store.add("question_dynamic_logs", Json.obj("type", "answer", "userId", bob.get("id"), "questionId",
                old.get("id"), "createdAt", Json.time(System.currentTimeMillis() - 61 * day)));
        CommunityDynamicActivity community = start(CommunityDynamicActivity.class,
                new Intent().putExtra("viewTitle", "社区动态"));
        assertEquals("社区动态", text(community, R.id.tv_common_title));
        View list = community.findViewById(R.id.xlv_question_dynamic_list);
        waitFor("the activity", () -> findText(list, "Printer jams") != null);
        // The row names the user who acted, not only the question.
        assertTrue(findText(list, "Bob") != null);
        assertNull(findText(list, "Old question"));
        clickRow(list, "Printer jams");
        // Questions open the forum detail path, not the article path.
        opens(nextStarted(), ArticleDetailWebBrowserActivity.class, "url", "/support/#/forum/detail/" + Json.str(question, "id"));
    }
}
