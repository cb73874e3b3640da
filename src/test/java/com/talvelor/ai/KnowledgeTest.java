/*
 * Tests the knowledge screens against the stub server. Each test seeds the server's store with
 * categories, articles or quick replies, logs in, starts an activity, and then asserts what its
 * lists show and what the next screen or result intent receives. The private builders fill the
 * store. shown and tapRow, which LocationTest also uses, find a row by its text after letting the
 * main looper run, then click it the way a user's tap would reach it. The two picker tests start
 * the picker for a result from an open ticket. They read its result from the picker's shadow, and
 * for the quick reply they hand that result back to the ticket with receiveResult.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.ArticleListActivity;
import com.talvelor.ai.otherui.QuickReplyActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.NetWorkList1;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.Json;

/** K1 the knowledge tree, search and reading; K2 picking an article or a quick reply for a reply. */
public class KnowledgeTest extends AppTestCase {

    /**
     * A null parentId makes the category level "1", a root row of the tree. Any parent id makes it
     * level "2", shown under that root. The returned object carries the id the store assigned,
     * which callers pass on as parentId or topicId.
     */
    private JsonObject category(String name, Object parentId) {
        return server.store.add("knowledge_categories", Json.obj("name", name, "level", parentId == null ? "1" : "2",
                "type", "knowledge", "parentId", parentId));
    }

    /**
     * The title doubles as summary and content, so a key typed into search matches through any of
     * them. type goes into the topic ("articles" or "questions"), and topicId ties the article to
     * a category; null leaves it in none. Every article is stored for all users and as not
     * deleted.
     */
    private JsonObject article(String title, String type, Object topicId) {
        return server.store.add("articles", Json.obj("title", title, "summary", title, "content", title,
                "topic", Json.obj("id", topicId, "name", "topic", "type", type), "author", Json.obj("id", 1, "name", "Engineer"),
                "access", "all_user", "deleted", false, "createdAt", Json.now(), "updatedAt", Json.now()));
    }

    /** The view showing the text under root, after the next frame has laid out the lists; or null. */
    static View shown(View root, String text) {
        // Lets 20 ms of main-looper time pass so posted layout work runs first. RecyclerView and
        // ListView only create row views when they lay out, so text in rows not yet laid out would
        // not be found.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return findText(root, text);
    }

    /** Clicks the list row (or tree row) that shows the text. */
    static void tapRow(View root, String text) {
        View v = shown(root, text);
        assertNotNull("no row \"" + text + "\"", v);
        // Climbs from the text view until it reaches a view with its own click listener or a
        // direct child of a ListView. ListView rows normally take taps through the list's item
        // listener, not their own, hence the second stop. If no ancestor qualifies, the climb
        // reaches the window root and the cast to View throws.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof ListView) {
            ListView list = (ListView) v.getParent();
            // performItemClick is what a tapped ListView calls, so the list's OnItemClickListener
            // receives the row's position (counting any header rows) and its adapter id. For
            // example, the first data row under one header gets position 1.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        // Runs everything the click posted (toasts, started activities, the tree folding) before
        // the caller asserts on it.
        ShadowLooper.idleMainLooper();
    }

    private String loadedUrl(Activity page) {
        // The WebView itself fetches nothing under Robolectric. Its shadow only records the last
        // URL it was asked to load, which the tests compare and then fetch themselves with
        // landsOn.
        return shadowOf((WebView) page.findViewById(R.id.web_browser)).getLastLoadedUrl();
    }

    /** Whether the help center page, fetched as the WebView loads the address, has the place after '#' headed by the title. */
    private static boolean landsOn(String url, String title) throws Exception {
        String page;
        // A fresh OkHttp client makes a real request to the stub server. The body is read inside
        // try-with-resources so the response is always closed.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            page = r.body().string();
        }
        // Keeps the part after '#' up to any '?' and looks for an element whose id attribute
        // equals it. For example, ".../#/forum/detail/7?_token=x" gives id="/forum/detail/7".
        int at = page.indexOf("id=\"" + url.substring(url.indexOf('#') + 1).split("\\?")[0] + "\"");
        // The title must be the last text before the first "</h" after that id, i.e. the end of
        // that heading. A missing id yields false, while an id with no "</h" after it makes
        // substring throw.
        return at >= 0 && page.substring(at, page.indexOf("</h", at)).endsWith(">" + title);
    }

    @Test
    public void knowledgeTreeOpensACategoryAndSearchReadsAnArticle() throws Exception {
        // Logging in first gives EweiDeskInfo the token and engineer id that the expected URLs and
        // ticket owners are built from.
        login();
        JsonObject printers = category("打印机", null);
        JsonObject setup = category("安装指南", printers.get("id"));
        category("驱动下载", printers.get("id"));
        // Both articles go into 安装指南, one as an article and one as a question, so that category
        // counts 2 while its sibling 驱动下载 stays empty.
        article("如何安装打印机", "articles", setup.get("id"));
        JsonObject post = article("打印机卡纸怎么办", "questions", setup.get("id"));
        MainActivity main = start(MainActivity.class);
        // The rb_main_chat tab hosts KonwledgeFragment. Its view is found among the fragment
        // manager's fragments; if that fragment is not added, tab stays null and findViewById
        // throws.
        main.findViewById(R.id.rb_main_chat).performClick();
        View tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KonwledgeFragment) {
                tab = f.getView();
            }
        }
        RecyclerView tree = tab.findViewById(R.id.re_knowledge);
        waitFor("the category tree", () -> shown(tree, "安装指南") != null);
        assertNotNull(shown(tree, "2")); // the articles of 安装指南, counted by the server

        // a root row folds its categories away and back
        tapRow(tree, "打印机");
        // Folding the root removes the child rows from the laid-out tree. The second tap unfolds
        // it again so the category rows can be tapped next.
        assertNull(shown(tree, "安装指南"));
        tapRow(tree, "打印机");

        // an empty category says so; one with articles opens its page in the help center
        tapRow(tree, "驱动下载");
        // The empty category only shows a toast and starts nothing, so the following startNext
        // sees the activity opened for 安装指南.
        assertEquals("该类目暂无内容", ShadowToast.getTextOfLatestToast());
        tapRow(tree, "安装指南");
        // The forum address embeds the category id and the current token. Comparing the whole
        // string catches a wrong id, path or missing token.
        ArticleDetailWebBrowserActivity forum = startNext(main, ArticleDetailWebBrowserActivity.class);
        assertEquals(server.url() + "/support/#/forum/list/" + setup.get("id") + "/recommendindex?_token="
                + EweiDeskInfo.getmToken(), loadedUrl(forum));
        // Fetching the same address proves the help center page really has a heading for this
        // category at the place after '#'.
        assertTrue(landsOn(loadedUrl(forum), "安装指南"));

        // the search box lists every article, a key narrows the list, and a row opens the article
        click(tab.findViewById(R.id.rlSearch));
        // The search box starts the article list from main, not from the fragment's host alone, so
        // startNext is asked on main.
        ArticleListActivity search = startNext(main, ArticleListActivity.class);
        NetWorkList1 list = search.findViewById(R.id.ptr_article_list);
        waitFor("the articles", () -> shown(list, "如何安装打印机") != null);
        // "卡纸" occurs only in the question's title, so only that row should remain.
        type(search, R.id.cet_article_key, "卡纸");
        // Waiting for the other article to disappear, rather than for the match to appear, shows
        // the list was actually filtered, since the match was already listed.
        waitFor("the search result", () -> shown(list, "如何安装打印机") == null);
        tapRow(list, "打印机卡纸怎么办");
        ArticleDetailWebBrowserActivity page = startNext(search, ArticleDetailWebBrowserActivity.class);
        // An article row opens the detail path with the article's own id, unlike a category's list
        // path.
        assertEquals(server.url() + "/support/#/forum/detail/" + post.get("id") + "?_token=" + EweiDeskInfo.getmToken(),
                loadedUrl(page));
        assertTrue(landsOn(loadedUrl(page), "打印机卡纸怎么办"));
    }

    @Test
    public void searchWithoutAMatchSaysThereIsNoKnowledge() throws Exception {
        login();
        // An article with no topic, so it belongs to no category.
        article("如何安装打印机", "articles", null);
        ArticleListActivity search = start(ArticleListActivity.class, new Intent().putExtra("isLookArticle", true));
        NetWorkList1 list = search.findViewById(R.id.ptr_article_list);
        waitFor("the articles", () -> shown(list, "如何安装打印机") != null);
        type(search, R.id.cet_article_key, "路由器");
        // A key matching no article replaces the rows with the no-knowledge text instead of
        // leaving the old rows.
        waitFor("the empty result", () -> shown(list, "当前没有相关知识") != null);
    }

    @Test
    public void pickedArticleGoesBackToTheReplyAsItsId() throws Exception {
        login();
        JsonObject a = article("重置密码", "articles", null);
        // the reply bar of a ticket asks for an article (tv_help_doc: request 470), which it then sends
        TicketActivity ticket = openTicket();
        // Request code 470 is the one the reply bar uses, so the picker is started exactly as the
        // bar would start it.
        ticket.startActivityForResult(new Intent(ticket, ArticleListActivity.class), 470);
        ArticleListActivity picker = startNext(ticket, ArticleListActivity.class);
        NetWorkList1 list = picker.findViewById(R.id.ptr_article_list);
        waitFor("the articles", () -> shown(list, "重置密码") != null);
        tapRow(list, "重置密码");
        // Tapping a row asks for confirmation; the dialog's 发送 button is what finishes the picker.
        clickInDialog("发送");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The id travels as the int extra questionId. A missing extra would read as the default 0
        // and not equal the stored id.
        assertEquals(a.get("id").getAsInt(), shadowOf(picker).getResultIntent().getIntExtra("questionId", 0));
    }

    /**
     * engineerId says whose reply it is. The tests store one with null, one with the signed-in
     * engineer's id and one with another id.
     */
    private JsonObject quickReply(String title, String content, String engineerId) {
        return server.store.add("quick_replies", Json.obj("title", title, "content", content, "engineerId", engineerId,
                "createdAt", Json.now(), "updatedAt", Json.now()));
    }

    /** A ticket of mine, opened as its list opens it (TicketActivity with ticketId). */
    private TicketActivity openTicket() {
        // The ticket is assigned to the signed-in engineer and raised by the same user, so it
        // counts as one of theirs. Its id is passed as a string extra, as Json.str gives it.
        String me = EweiDeskInfo.getEngineerID();
        JsonObject t = server.store.add("tickets", Json.obj("subject", "打印机无法打印", "status", "open", "deleted", false,
                "engineer", Json.obj("id", me, "user", Json.obj("id", EweiDeskInfo.getUserId())),
                "user", Json.obj("id", EweiDeskInfo.getUserId()), "createdAt", Json.now(), "updatedAt", Json.now()));
        return start(TicketActivity.class, new Intent().putExtra("ticketId", Json.str(t, "id")));
    }

    @Test
    public void pickedQuickReplyGoesIntoTheTicketsReplyBox() throws Exception {
        login();
        quickReply("问候", "您好，请问有什么可以帮您？", null);
        quickReply("结束", "感谢您的耐心等待。", EweiDeskInfo.getEngineerID());
        // Belongs to engineer "999", not the signed-in one, so it must stay out of the list; the
        // null and own replies both show.
        quickReply("别人的", "不是我的回复", "999");
        TicketActivity ticket = openTicket();
        // the reply bar's quick-reply button (tv_fast_reply) asks with request 460; the bar shows once the
        // ticket's detail has loaded (ticket area), so the request is made as the button makes it
        ticket.startActivityForResult(new Intent(ticket, QuickReplyActivity.class), 460);
        // The intent is taken before startNext so the same intent can later go to receiveResult,
        // which pairs the result with request 460.
        Intent asked = shadowOf(ticket).peekNextStartedActivityForResult().intent;
        QuickReplyActivity picker = startNext(ticket, QuickReplyActivity.class);
        NetWorkList list = picker.findViewById(R.id.ptr_quick_reply);
        waitFor("the quick replies", () -> shown(list, "感谢您的耐心等待。") != null);
        assertNull(shown(list, "不是我的回复"));
        type(picker, R.id.cet_quick_reply_key, "问候");
        // Lets 600 ms of posted delays run, so a search scheduled after typing can fire before the
        // wait starts.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor("the search result", () -> shown(list, "感谢您的耐心等待。") == null);
        tapRow(list, "您好，请问有什么可以帮您？");
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the ticket, as the system would when
        // the picker finishes.
        shadowOf(ticket).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The reply box gets the reply's content, not its title 问候 that was searched for.
        assertEquals("您好，请问有什么可以帮您？", text(ticket, R.id.eet_chat_reply));

        // a key that matches nothing names itself
        QuickReplyActivity again = start(QuickReplyActivity.class, new Intent());
        NetWorkList list2 = again.findViewById(R.id.ptr_quick_reply);
        waitFor("the quick replies", () -> shown(list2, "感谢您的耐心等待。") != null);
        type(again, R.id.cet_quick_reply_key, "退款");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The empty text quotes the key that was typed.
        waitFor("the empty result", () -> shown(list2, "未找到\"退款\"相关快捷回复") != null);
    }
}
