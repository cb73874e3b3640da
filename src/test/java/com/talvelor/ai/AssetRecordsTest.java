/*
 * Tests the asset record screens against the stub server. Each test logs in for assets, adds a
 * laptop in a given status and opens the asset a1b2c3. It then seeds logs, notes, attachments or
 * tickets into the server's store before opening the sub-screen, so that screen's first request
 * finds them. The checks run both ways: they cover what the list rows show, and what the store
 * holds after the screen acts, such as a new note, a ticket-asset link or a link comment.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvelor.ai.asset.AssetFileActivity;
import com.talvelor.ai.asset.AssetLogActivity;
import com.talvelor.ai.asset.AssetMaintenanceActivity;
import com.talvelor.ai.asset.AssetManageActivity;
import com.talvelor.ai.asset.AssetNewTicketActivity;
import com.talvelor.ai.asset.AssetNotesActivity;
import com.talvelor.ai.asset.AssetRelatedTicketActivity;
import com.talvelor.ai.asset.AssetTicketListActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.otherui.AttachmentActivity;
import com.talvelor.ai.ticket.TicketActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

/** A3 an asset's lifecycle log, notes (add one) and documents (open one); A4 its related tickets. */
public class AssetRecordsTest extends AssetTestCase {

    /**
     * The status string goes to addLaptop unchanged; these tests pass inused, unused and scrapped,
     * and only scrapped hides the add actions.
     */
    private AssetManageActivity openLaptop(String status) throws Exception {
        assetLogin();
        addLaptop(status);
        return openAsset("a1b2c3");
    }

    private JsonObject ticket(String subject) {
        // Each call adds a new customer named Alice under providerId 1, so every ticket has its
        // own requester. Engineer 1 and service desk 1 are fixed.
        JsonObject client = server.store.add("users", Json.obj("type", "customer", "name", "Alice", "providerId", 1));
        JsonObject t = server.store.add("tickets", Json.obj("subject", subject, "status", "open", "deleted", false,
                "requester", Json.obj("id", client.get("id")), "engineer", Json.obj("id", 1), "serviceDesk", Json.obj("id", 1),
                "createdAt", Json.now(), "updatedAt", Json.now(), "providerId", 1));
        // The ticket number is derived from the store id, so a ticket with id 1 gets number 1001.
        t.addProperty("no", 1000 + t.get("id").getAsInt());
        return t;
    }

    private void relate(JsonObject t) {
        // Links the ticket to this test's laptop by id in the asset_tickets table.
        server.store.add("asset_tickets", Json.obj("assetId", laptop.get("id"), "ticketId", t.get("id")));
    }

    private boolean related(JsonObject t) {
        // True when any asset_tickets row has this ticket's id, whatever its asset. The ids are
        // compared as JsonElements.
        return server.store.first("asset_tickets", r -> r.get("ticketId").equals(t.get("id"))) != null;
    }

    @Test
    public void theLifecycleLogListsWhatHappenedToTheAsset() throws Exception {
        AssetManageActivity a = openLaptop("inused");
        // The log entries are added after the detail screen has opened, but before the log screen
        // that requests them.
        server.store.add("asset_logs", Json.obj("assetId", laptop.get("id"), "userId", 1, "operateType", "add",
                "operaterName", "张三", "description", "总部仓库", "createdAt", "2024-01-02 09:00"));
        server.store.add("asset_logs", Json.obj("assetId", laptop.get("id"), "userId", 1, "operateType", "inuse",
                "operaterName", "李四", "description", "借用", "address", "3楼", "remark", "出差用", "createdAt", "2024-02-01 10:00"));
        click(a, R.id.ll_common_set);
        AssetLogActivity log = startNext(a, AssetLogActivity.class);
        ListView list = listOf(log, R.id.xlv_xlistview_asset_log_list);
        waitForRows("the log", list, R.id.ll_asset_log_content, 2);
        // The later entry is listed first. Its inuse type, description and address make the longer
        // sentence, while the add entry has no address and so gets no location part.
        assertEquals("[(李四)将资产出库(借用)，地理位置：3楼, (张三)新增资产并入库(总部仓库)]", rows(list, R.id.ll_asset_log_content).toString());
        // An entry with no remark shows an empty note row.
        assertEquals("[出差用, ]", rows(list, R.id.ll_asset_log_note).toString());
        // The user column shows Engineer for userId 1, not the operaterName stored on the entry.
        assertEquals("Engineer", rows(list, R.id.ll_asset_log_user_name).get(0));
    }

    @Test
    public void aNoteIsAddedAndListed() throws Exception {
        AssetManageActivity a = openLaptop("unused");
        server.store.add("asset_notes", Json.obj("assetId", laptop.get("id"), "userId", 1, "content", "电池已更换", "createdAt", "2024-03-01 08:00"));
        click(a, R.id.tv_asset_detail_notes);
        AssetNotesActivity notes = startNext(a, AssetNotesActivity.class);
        ListView list = listOf(notes, R.id.xlv_xlistview_list);
        waitForRows("the note", list, R.id.tv_maintenance_title, 1);
        assertEquals("Engineer", rows(list, R.id.tv_maintenance_name).get(0));

        click(notes, R.id.tv_common_finish);
        AssetMaintenanceActivity add = startNext(notes, AssetMaintenanceActivity.class);
        // An empty note is rejected with a toast, and no request is made.
        click(add, R.id.tv_common_finish);
        assertEquals("维护记录不能为空！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_asset_maintenance, "屏幕有划痕");
        click(add, R.id.tv_common_finish);
        waitForToast("添加成功！");
        // The new note is at index 1, because the seeded note is at index 0.
        JsonObject note = server.store.list("asset_notes").get(1);
        assertEquals("屏幕有划痕", Json.str(note, "content"));
        assertEquals(Json.str(laptop, "id"), Json.str(note, "assetId"));
        // Returning the result makes the notes screen load again, with the newest note listed
        // first.
        returnResult(add, notes);
        waitForRows("both notes", list, R.id.tv_maintenance_title, 2);
        assertEquals("[屏幕有划痕, 电池已更换]", rows(list, R.id.tv_maintenance_title).toString());
    }

    @Test
    public void aDocumentOpensFromItsDownloadAddress() throws Exception {
        AssetManageActivity a = openLaptop("unused");
        // The contentUrl contains a slash and a space, so the test can check how the download
        // address is encoded.
        server.store.add("asset_attachments", Json.obj("assetId", laptop.get("id"), "fileName", "保修卡.pdf",
                "contentUrl", "asset/warranty 1.pdf", "contentType", "application/pdf", "size", 2048, "createdAt", "2024-01-02 09:30"));
        click(a, R.id.tv_asset_detail_article);
        AssetFileActivity files = startNext(a, AssetFileActivity.class);
        ListView list = listOf(files, R.id.xlv_xlistview_list);
        waitForRows("the document", list, R.id.tv_attachment_title, 1);
        assertEquals("保修卡.pdf", rows(list, R.id.tv_attachment_title).get(0));
        tapRow(list, 0);
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        waitFor("the document's screen", () -> shadowOf(files).peekNextStartedActivity() != null);
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals(AttachmentActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("is_all_url", false));
        // The contentUrl goes into a query parameter: the slash becomes %2F and the space becomes
        // +, after the server URL and /attachment.
        assertEquals(server.url() + "/attachment?contentUrl=asset%2Fwarranty+1.pdf",
                ((Attachment) open.getSerializableExtra("attachment_info")).contentUrl);
    }

    @Test
    public void relatedTicketsAreListedAndOpen() throws Exception {
        AssetManageActivity a = openLaptop("unused");
        relate(ticket("键盘失灵"));
        relate(ticket("屏幕闪烁"));
        click(a, R.id.tv_asset_detail_ticket);
        AssetTicketListActivity tickets = startNext(a, AssetTicketListActivity.class);
        ListView list = listOf(tickets, R.id.xlv_xlistview_list);
        waitForRows("the related tickets", list, R.id.tv_ticket_title, 2);
        // The ticket related second is listed first.
        assertEquals("[屏幕闪烁, 键盘失灵]", rows(list, R.id.tv_ticket_title).toString());
        // The customer name is followed by a colon and a space.
        assertEquals("Alice: ", rows(list, R.id.tv_ticket_customer).get(0));
        // A ticket whose status is open shows the letter O.
        assertEquals("O", rows(list, R.id.tv_ticket_status).get(0));
        // Row 1 is the ticket created first, so its id, 1, is passed as the string "1".
        tapRow(list, 1);
        Intent open = shadowOf(tickets).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("ticketId"));
    }

    @Test
    public void aTicketIsCreatedForTheAssetWithItsLink() throws Exception {
        AssetManageActivity a = openLaptop("unused");
        click(a, R.id.tv_asset_detail_ticket);
        AssetTicketListActivity tickets = startNext(a, AssetTicketListActivity.class);
        ListView list = listOf(tickets, R.id.xlv_xlistview_list);
        // The empty-state text confirms that the first load finished with no related ticket.
        waitFor("no related ticket", () -> shows(tickets, "没有关联工单"));
        sheetOf(tickets, "新建工单");
        AssetNewTicketActivity create = startNext(tickets, AssetNewTicketActivity.class);
        ListView form = create.findViewById(R.id.lv_asset_ticket_list);
        // An empty form creates no ticket.
        click(create, R.id.tv_common_finish);
        assertTrue(server.store.list("tickets").isEmpty());
        typeInRow(form, "主题", "笔记本无法开机");
        typeInRow(form, "描述", "按电源键无反应");
        // Ticks the check box in the row that sends the asset link to the ticket.
        click(formRow(form, "将资产链接发送到工单").findViewById(R.id.tb_field_check));
        click(create, R.id.tv_common_finish);
        waitForToast("关联成功！");
        JsonObject t = server.store.list("tickets").get(0);
        assertEquals("笔记本无法开机", Json.str(t, "subject"));
        assertEquals("new", Json.str(t, "status"));
        assertTrue(related(t));
        // The link comment has type 8; Json.num gives 0 for comments without a type. The wait is
        // for exactly one such comment.
        waitFor("the asset link on the ticket", () -> server.store.find("ticket_comments", c -> Json.num(c, "type", 0) == 8).size() == 1);
        // The comment's extra field holds JSON as a string, so it is parsed before the title,
        // subTitle and url are read.
        JsonObject link = Json.parse(Json.str(server.store.find("ticket_comments", c -> Json.num(c, "type", 0) == 8).get(0), "extra")).getAsJsonObject();
        assertEquals("ThinkPad X1", Json.str(link, "title"));
        assertEquals("编码 IT-0001", Json.str(link, "subTitle"));
        // The link ends with the outside-access path, built from providerId 1 and the uuid a1b2c3.
        assertTrue(Json.str(link, "url").endsWith("/#/outside_access/asset?providerId=1&uuid=a1b2c3"));
        // The description becomes the content of the ticket's first comment.
        assertEquals("按电源键无反应", Json.str(server.store.list("ticket_comments").get(0), "content"));
        returnResult(create, tickets);
        waitForRows("the new ticket", list, R.id.tv_ticket_title, 1);
        assertEquals("笔记本无法开机", rows(list, R.id.tv_ticket_title).get(0));
    }

    @Test
    public void aTicketFoundByKeywordIsRelated() throws Exception {
        AssetManageActivity a = openLaptop("unused");
        // Two tickets are seeded and only one matches the keyword, so the search must filter them.
        JsonObject printer = ticket("打印机卡纸");
        JsonObject keyboard = ticket("键盘失灵");
        click(a, R.id.tv_asset_detail_ticket);
        AssetTicketListActivity tickets = startNext(a, AssetTicketListActivity.class);
        sheetOf(tickets, "关联历史工单");
        AssetRelatedTicketActivity search = startNext(tickets, AssetRelatedTicketActivity.class);
        ListView found = listOf(search, R.id.xlv_xlistview_list);
        // Searching with an empty keyword only shows a prompt.
        click(search, R.id.tv_ticket_search);
        assertTrue(shows(search, "请输入相应关键字查询工单"));
        type(search, R.id.cet_ticket_list_key, "键盘");
        click(search, R.id.tv_ticket_search);
        waitForRows("the ticket found", found, R.id.tv_ticket_title, 1);
        assertEquals("键盘失灵", rows(found, R.id.tv_ticket_title).get(0));
        tapRow(found, 0);
        // The confirmation names the chosen ticket before the link is made.
        assertTrue(dialogShows("是否要将此资产关联至工单“键盘失灵”？"));
        clickInDialog("确定");
        waitForToast("关联成功！");
        assertTrue(related(keyboard));
        // Only the confirmed ticket is linked to the asset.
        assertFalse(related(printer));
        returnResult(search, tickets);
        ListView list = listOf(tickets, R.id.xlv_xlistview_list);
        waitForRows("the related ticket", list, R.id.tv_ticket_title, 1);
    }

    @Test
    public void aTicketIsUnrelated() throws Exception {
        AssetManageActivity a = openLaptop("unused");
        JsonObject t = ticket("键盘失灵");
        relate(t);
        click(a, R.id.tv_asset_detail_ticket);
        AssetTicketListActivity tickets = startNext(a, AssetTicketListActivity.class);
        ListView list = listOf(tickets, R.id.xlv_xlistview_list);
        waitForRows("the related ticket", list, R.id.tv_ticket_title, 1);
        // A long press on the row asks whether to remove the link.
        longPressRow(list, 0);
        assertTrue(dialogShows("确定取消与工单“键盘失灵”的关联吗？"));
        clickInDialog("确定");
        waitForToast("取消关联成功！");
        assertFalse(related(t));
        waitFor("no related ticket", () -> shows(tickets, "没有关联工单"));
        // Removing the link leaves the ticket's status as open.
        assertEquals("open", Json.str(t, "status"));
    }

    @Test
    public void aScrappedAssetTakesNoNewNotesOrTickets() throws Exception {
        AssetManageActivity a = openLaptop("scrapped");
        click(a, R.id.tv_asset_detail_notes);
        AssetNotesActivity notes = startNext(a, AssetNotesActivity.class);
        // For a scrapped asset, the add-note button is not shown.
        assertFalse(notes.findViewById(R.id.tv_common_finish).isShown());
        waitFor("no notes", () -> shows(notes, "没有维护记录"));
        click(a, R.id.tv_asset_detail_ticket);
        AssetTicketListActivity tickets = startNext(a, AssetTicketListActivity.class);
        // The ticket screen's button is GONE rather than merely invisible, so it takes no room in
        // the layout.
        assertEquals(View.GONE, tickets.findViewById(R.id.tv_common_finish).getVisibility());
    }
}
