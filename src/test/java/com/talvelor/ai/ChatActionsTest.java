/*
 * Tests chat actions through the chat screen held in chat. Other engineers' steps go straight to
 * the server with call and that engineer's record, and stored reads the results back. Private
 * helpers read chat 1 and the logged-in engineer's participant row, open the more sheet, build
 * invite bodies, and pick an engineer by name in ChatAssignListActivity. Tests cover ending (with
 * or without a ticket), quitting, transfer, invite, supervisor join and force transfer, and the
 * details screen's customer, participants, pin, catalog, tags and ticket link.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelor.ai.chat.ChatAssignListActivity;
import com.talvelor.ai.chat.ChatDetailAcitivity;
import com.talvelor.ai.chat.ChatEngineersActivity;
import com.talvelor.ai.chat.RelatedTicketActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.Json;

/** C4 ending, quitting, transferring, inviting and joining a chat; C5 its details and its ticket. */
public class ChatActionsTest extends ChatTestCase {

    private JsonObject chat1() {
        return stored("chats", 1);
    }

    private JsonObject myPart() {
        // The logged-in engineer's row is the one with userId "1" in chat 1; Json.num's default of
        // 0 lets rows without a chatId fail the match.
        return server.store.first("chat_participants", p -> Json.num(p, "chatId", 0) == 1 && "1".equals(Json.str(p, "userId")));
    }

    private void more(String item) {
        click(chat, R.id.ll_cmn_bm_more);
        clickInDialog(item);
    }

    private String invite(String userId) {
        // The id goes in unquoted, so callers pass the numeric id as text.
        return "{\"users\":[{\"userId\":" + userId + "}]}";
    }

    /** The engineers the picker offers (first desk), after they are loaded. */
    private ExpandableListAdapter offered(ChatAssignListActivity a) {
        ExpandableListView list = a.findViewById(R.id.elv_ca_list);
        // Engineers load asynchronously, so this waits until the first desk's group exists.
        waitFor("the online engineers", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Expanding group 0 is what makes its children clickable list positions.
        list.expandGroup(0);
        return list.getExpandableListAdapter();
    }

    private void pick(ChatAssignListActivity a, String name) {
        ExpandableListAdapter ad = offered(a);
        for (int i = 0; i < ad.getChildrenCount(0); i++) {
            if (name.equals(((Engineer) ad.getChild(0, i)).getUserName())) {
                ((ExpandableListView) a.findViewById(R.id.elv_ca_list)).performItemClick(null, 1 + i, 0);
                idle();
                return;
            }
        }
        // Fails the test when the name is not among the first desk's engineers.
        throw new AssertionError(name + " not offered");
    }

    private ChatDetailAcitivity details() {
        click(chat, R.id.ll_cmn_bm_info);
        ChatDetailAcitivity d = open(ChatDetailAcitivity.class);
        // Gives the details screen time to finish its loads before the tests read it.
        settle(300);
        return d;
    }

    /**
     * Plain ending closes the chat. Ending with the ticket kept makes a ticket from the chat,
     * links it, closes the chat and opens the ticket.
     */
    @Test
    public void endingAChatClosesItOrTurnsItIntoATicket() throws Exception {
        openChat(false);
        more("结束会话");
        waitFor("the chat ended", chat::isFinishing);
        assertEquals("closed", Json.str(chat1(), "status"));
        // The third chat log of chat 1 records the close.
        assertEquals("close_chat", Json.str(stored("chat_logs", 3), "operate"));

        // A second visitor chat is opened and accepted so that the ticket option works on a fresh
        // chat.
        visitorChat("Carol");
        accept(me(), 2);
        showChat("2");
        more("结束会话，工单继续跟踪");
        // The ticket is the first one stored, so its id is "1".
        assertEquals("1", started(TicketActivity.class).getStringExtra("ticketId"));
        JsonObject t = stored("tickets", 1);
        assertEquals("打印机坏了", Json.str(t, "subject"));
        assertEquals("Carol", Json.str(t.getAsJsonObject("requester"), "name"));
        // The chat now links to the ticket by id.
        assertEquals("1", Json.str(stored("chats", 2).getAsJsonObject("ticket"), "id"));
        assertEquals("closed", Json.str(stored("chats", 2), "status"));
    }

    @Test
    public void endingAChatWithItsTicketSolvesTheTicketButNotWithoutARequiredCatalog() throws Exception {
        startApp();
        visitorChat("Alice");
        accept(me(), 1);
        // Links a ticket to the chat before the screen opens.
        call(me(), "POST", "/openv2/OpenWebChatApi.chatToTicket", "{\"chatId\":\"1\"}");
        // The config is requested first so that chat_configs holds the row read by get(0) next.
        call(me(), "POST", "/openv2/OpenChatConfigApi.getChatConfig", "{}");
        server.store.list("chat_configs").get(0).addProperty("serviceCatalogRequired", true);
        showChat("1");
        more("结束会话，结束关联工单");
        // With a catalog required and none set, ending with the ticket shows this notice and
        // leaves the chat open.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您还没有为当前会话指定服务目录，请前往“会话信息”页面进行设置"));
        assertEquals("open", Json.str(chat1(), "status"));

        server.store.add("service_catalogs", Json.obj("name", "硬件", "parentId", null));
        call(me(), "POST", "/openv2/OpenWebChatApi.updateServiceCatalog", "{\"chatId\":1,\"serviceCatalogId\":1}");
        showChat("1");
        more("结束会话，结束关联工单");
        // Once the catalog is set, the same action closes the chat and solves the linked ticket.
        waitFor("the chat ended", () -> "closed".equals(Json.str(chat1(), "status")));
        assertEquals("solved", Json.str(stored("tickets", 1), "status"));
    }

    @Test
    public void anInvitedEngineerQuitsTheChat() throws Exception {
        // bob accepts the chat and invites the logged-in engineer, who accepts, so that engineer
        // is a guest who can quit.
        JsonObject bob = engineer("Bob");
        startApp();
        visitorChat("Alice");
        accept(bob, 1);
        call(bob, "PUT", "/api/v1/chats/1/invite.json", invite("1"));
        call(me(), "PUT", "/api/v1/chats/1/accept_invite.json", "{\"id\":1}");
        showChat("1");
        more("退出会话");
        confirmDialog();
        waitFor("the chat left", chat::isFinishing);
        // Quitting stamps quitAt on the participant row while the chat stays open for the others.
        assertNotNull(myPart().get("quitAt"));
        assertEquals("open", Json.str(chat1(), "status"));
    }

    /**
     * The transfer request carries the postscript in the notification text; the invite sends its
     * own text. When bob accepts the transfer, the logged-in engineer leaves, and both the chat
     * and its details close.
     */
    @Test
    public void theChatIsTransferredWithAPostscriptAndEngineersAreInvited() throws Exception {
        JsonObject bob = engineer("Bob");
        engineer("Carol");
        openChat(false);
        ChatDetailAcitivity d = details();
        click(d, R.id.tv_chat_transfer);
        ChatAssignListActivity transfer = open(ChatAssignListActivity.class);
        // Two engineers are offered, bob and the other one; the logged-in engineer is not among
        // them.
        assertEquals(2, offered(transfer).getChildrenCount(0));
        pick(transfer, "Bob");
        click(transfer, R.id.tv_ca_postscript);
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_cp_content)).setText("客户很急");
        click(note.findViewById(R.id.tv_cp_confirm));
        click(transfer, R.id.tv_common_finish);
        waitFor("the transfer asked", transfer::isFinishing);
        JsonObject asked = stored("chat_notifications", 1);
        assertEquals("transfer", Json.str(asked, "type"));
        assertEquals(Json.str(bob, "id"), Json.str(asked, "userId"));
        // The postscript is appended after a fixed transfer prefix.
        assertEquals("【转接】附言内容：客户很急", Json.str(asked, "content"));

        click(d, R.id.tv_chat_join);
        ChatAssignListActivity invite = open(ChatAssignListActivity.class);
        pick(invite, "Carol");
        click(invite, R.id.tv_common_finish);
        waitFor("the invitation", () -> stored("chat_notifications", 2) != null);
        // The invite text names the inviter, "Engineer".
        assertEquals("【邀请】Engineer邀请你加入会话", Json.str(stored("chat_notifications", 2), "content"));

        // Bob takes the chat over: my chat and its details close, and I leave it
        call(bob, "PUT", "/api/v1/chats/1/accept_transfer.json", "{\"id\":1}");
        // The hand-over reaches the client on its own, so this waits for both the screen closing
        // and quitAt being set.
        waitFor("the chat handed over", () -> chat.isFinishing() && myPart().has("quitAt"));
        assertTrue(d.isFinishing());
        // After accepting, bob is chat 1's handler.
        assertEquals(Json.str(bob, "id"), handler(1));
    }

    /**
     * In a watched chat the reply bar is hidden until the supervisor joins. Joining shows it,
     * hides the join button, and stores the role "leader". A force transfer then hands the chat to
     * the engineer picked.
     */
    @Test
    public void aSupervisorJoinsAWatchedChatAndForceTransfersIt() throws Exception {
        openChat(true);
        JsonObject carol = engineer("Carol");
        assertEquals(View.GONE, chat.findViewById(R.id.ll_chat_reply_bottom).getVisibility());
        click(chat, R.id.tv_chat_force_join);
        waitFor("joined", () -> chat.findViewById(R.id.ll_chat_reply_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.findViewById(R.id.tv_chat_force_join).getVisibility());
        assertEquals("leader", Json.str(myPart(), "role"));

        more("强制转接会话");
        Intent ask = started(ChatAssignListActivity.class);
        ChatAssignListActivity force = start(ChatAssignListActivity.class, ask);
        // Only one engineer is offered, because the current handler is left out.
        assertEquals(1, offered(force).getChildrenCount(0)); // Bob, who has the chat, is not offered
        pick(force, "Carol");
        confirmDialog();
        waitFor("the transfer", force::isFinishing);
        // Hands the picker's result back to the chat screen through its request intent.
        returnResult(chat, ask, force);
        assertEquals(Json.str(carol, "id"), handler(1));
    }

    /**
     * When another engineer force-transfers the chat to himself, a notice appears, and confirming
     * it makes the logged-in engineer leave.
     */
    @Test
    public void aHandlerWhoseChatIsForceTransferredLeavesItOnConfirming() throws Exception {
        openChat(false);
        JsonObject bob = engineer("Bob");
        // The body names bob's own id, so he takes the chat.
        call(bob, "PUT", "/api/v1/chats/1/force_transfer.json", invite(Json.str(bob, "id")));
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_cf_ok) != null);
        // Confirming the notice is what makes the engineer leave.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_cf_ok));
        waitFor("the chat left", chat::isFinishing);
        assertNotNull(myPart().get("quitAt"));
    }

    @Test
    public void theDetailsShowTheCustomerAllParticipantsAndPinTheChat() throws Exception {
        // The customer's group gives the details their group line.
        server.store.add("user_groups", Json.obj("name", "华东区", "providerId", 1));
        server.store.add("users", Json.obj("type", "customer", "name", "Alice", "email", "alice@example.com",
                "userGroup", Json.obj("id", 1), "providerId", 1));
        openChat(false);
        // Invite i gets id i + 1, which each engineer then accepts, e.g. E0 accepts invite 1.
        for (int i = 0; i < 5; i++) {
            JsonObject e = engineer("E" + i);
            call(me(), "PUT", "/api/v1/chats/1/invite.json", invite(Json.str(e, "id")));
            call(e, "PUT", "/api/v1/chats/1/accept_invite.json", "{\"id\":" + (i + 1) + "}");
        }
        ChatDetailAcitivity d = details();
        assertEquals("Alice", text(d, R.id.tv_chat_detail_creator));
        assertEquals("alice@example.com", text(d, R.id.tv_chat_detail_email));
        assertEquals("华东区", text(d, R.id.tv_chat_detail_group));
        // Slot 1 is the logged-in engineer and slots 2 to 5 hold E0 to E3, so slot 5 showing E3
        // means all have loaded.
        waitFor("the participants", () -> "E3".equals(text(d, R.id.tv_chat_engineer_name_5)));
        assertEquals("Engineer", text(d, R.id.tv_chat_engineer_name_1));
        // At least eight property rows are shown.
        assertTrue(((ListView) d.findViewById(R.id.xlv_cp_list)).getAdapter().getCount() >= 8);
        assertTrue(shows(d, "Firefox") && shows(d, "198.51.100.7")); // as the visitor's browser reported them
        click(d, R.id.ll_chat_engineer_info);
        // The full list holds six: the logged-in engineer and the five invited.
        assertEquals(6, ((GridView) open(ChatEngineersActivity.class).findViewById(R.id.gv_chat_engineer)).getAdapter().getCount());

        click(d, R.id.ll_chat_detail_top);
        int white = d.getResources().getColor(R.color.white);
        // Pinned state shows as white text, and the server keeps one entry in toppedBy.
        waitFor("pinned", () -> ((TextView) d.findViewById(R.id.tv_chat_detail_top_text)).getCurrentTextColor() == white);
        assertEquals(1, chat1().getAsJsonArray("toppedBy").size());
        click(d, R.id.ll_chat_detail_top);
        // A second tap unpins and empties toppedBy.
        waitFor("unpinned", () -> chat1().getAsJsonArray("toppedBy").size() == 0);
    }

    @Test
    public void theServiceCatalogAndTagsAreSet() throws Exception {
        server.store.add("service_catalogs", Json.obj("name", "硬件", "parentId", null));
        server.store.add("tags", Json.obj("name", "VIP", "providerId", 1));
        openChat(false);
        ChatDetailAcitivity d = details();
        click(d, R.id.ll_chat_servicecatalog);
        Dialog window = null;
        // Several dialogs may be shown; the last one holding the catalog list is used.
        for (Dialog x : ShadowDialog.getShownDialogs()) {
            window = x.findViewById(R.id.lv_popupwindow_servicecatalog) != null ? x : window;
        }
        ((ListView) window.findViewById(R.id.lv_popupwindow_servicecatalog)).performItemClick(null, 0, 0);
        click(window.findViewById(R.id.tv_dlg_confirm));
        waitFor("the catalog", () -> "硬件".equals(text(d, R.id.tv_chat_servicecatalog_content)));
        assertEquals("硬件", Json.str(chat1().getAsJsonObject("serviceCatalog"), "name"));

        click(d, R.id.ll_chat_tags);
        Tag vip = new Tag();
        vip.id = 1;
        // Hands back only the tag id; the server fills in its name.
        shadowOf(d).receiveResult(started(TicketTagsActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("tags", new ArrayList<>(Collections.singletonList(vip))));
        waitFor("the tags", () -> chat1().getAsJsonArray("tags").size() == 1);
        assertEquals("VIP", Json.str(chat1().getAsJsonArray("tags").get(0).getAsJsonObject(), "name"));
    }

    @Test
    public void creatingATicketFromTheDetailsKeepsEachPropertyRowOnce() throws Exception {
        openChat(false);
        ChatDetailAcitivity d = details();
        ListView properties = d.findViewById(R.id.xlv_cp_list);
        // The row count before creating the ticket must equal the count after, so no property row
        // is added twice.
        int count = properties.getAdapter().getCount();
        click(d, R.id.tv_chat_detail_ticket);
        clickInDialog("创建新工单");
        waitFor("the new ticket", () -> text(d, R.id.tv_chat_detail_ticket).equals("#1 打印机坏了"));
        assertEquals(count, properties.getAdapter().getCount());
    }

    /**
     * A ticket is created from the details and then viewed. A second ticket for the same requester
     * is added, and the link is changed to it through RelatedTicketActivity.
     */
    @Test
    public void aTicketIsCreatedForTheChatViewedAndChangedForAnother() throws Exception {
        openChat(false);
        ChatDetailAcitivity d = details();
        assertEquals("暂无关联工单，点击关联", text(d, R.id.tv_chat_detail_ticket));
        click(d, R.id.tv_chat_detail_ticket);
        clickInDialog("创建新工单");
        waitFor("the new ticket", () -> text(d, R.id.tv_chat_detail_ticket).equals("#1 打印机坏了"));
        assertEquals("1", Json.str(chat1().getAsJsonObject("ticket"), "id"));
        click(d, R.id.tv_chat_detail_ticket);
        clickInDialog("查看工单详情");
        assertEquals("1", started(TicketActivity.class).getStringExtra("ticketId"));

        // This ticket gets id 2 and number 7 and is pending, so the picker lists two of the
        // requester's open tickets.
        server.store.add("tickets", Json.obj("no", 7, "subject", "硒鼓更换", "status", "pending",
                "requester", Json.obj("id", 2, "name", "Alice"), "deleted", false));
        click(d, R.id.tv_chat_detail_ticket);
        clickInDialog("更换关联工单");
        Intent ask = started(RelatedTicketActivity.class);
        RelatedTicketActivity related = start(RelatedTicketActivity.class, ask);
        NetWorkList tickets = related.findViewById(R.id.lv_ct_list);
        waitFor("Alice's open tickets", () -> rows(tickets) == 2);
        // Row 0 is the added ticket, as the link stored afterwards shows.
        tapRow(tickets, 0);
        clickInDialog("关联工单");
        waitFor("linked", related::isFinishing);
        returnResult(d, ask, related);
        assertEquals("#7 硒鼓更换", text(d, R.id.tv_chat_detail_ticket));
        // The chat now links to ticket id 2, shown as "#7".
        assertEquals("2", Json.str(chat1().getAsJsonObject("ticket"), "id"));
    }
}
