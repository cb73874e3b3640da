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
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.chat.ChatAssignListActivity;
import com.talvelor.ai.chat.ChatDetailAcitivity;
import com.talvelor.ai.chat.ChatEngineersActivity;
import com.talvelor.ai.chat.RelatedTicketActivity;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.TicketCmAndLog;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.ticket.adapter.TicketReplyAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;

/** C4 ending, quitting, transferring, inviting and joining a chat; C5 its details and its ticket. */
public class ChatActionsTest extends ChatTestCase {

    private JsonObject me() {
        return server.store.get("users", EweiDeskInfo.getUserId());
    }

    private JsonObject chat1() {
        return stored("chats", 1);
    }

    private JsonObject myPart() {
        return server.store.first("chat_participants", p -> Json.num(p, "chatId", 0) == 1
                && EweiDeskInfo.getUserId().equals(Json.str(p, "userId")));
    }

    private void more(String item) {
        click(chat, R.id.ll_cmn_bm_more);
        clickInDialog(item);
    }

    /** The engineer picker: taps the named engineer of the first desk. */
    private void pick(ChatAssignListActivity a, String name) {
        ExpandableListView list = a.findViewById(R.id.elv_ca_list);
        waitFor("the online engineers", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        list.expandGroup(0);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        for (int i = 0; i < ad.getChildrenCount(0); i++) {
            if (name.equals(((Engineer) ad.getChild(0, i)).getUserName())) {
                list.performItemClick(null, 1 + i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private int offered(ChatAssignListActivity a) {
        ExpandableListView list = a.findViewById(R.id.elv_ca_list);
        waitFor("the online engineers", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        return list.getExpandableListAdapter().getChildrenCount(0);
    }

    @Test
    public void endingAChatClosesItAndLeavesTheScreen() throws Exception {
        openChat(false);
        more("结束会话");
        waitFor("the chat ended", () -> chat.isFinishing());
        assertEquals("closed", Json.str(chat1(), "status"));
        assertEquals("close_chat", Json.str(server.store.list("chat_logs").get(2), "operate"));
    }

    @Test
    public void endingAChatIntoATicketOpensTheNewTicket() throws Exception {
        openChat(false);
        more("结束会话，工单继续跟踪");
        Intent ticket = started(TicketActivity.class);
        JsonObject t = server.store.list("tickets").get(0);
        assertEquals(Json.str(t, "id"), ticket.getStringExtra("ticketId"));
        assertEquals("打印机坏了", Json.str(t, "subject"));
        assertEquals("Alice", Json.str(t.getAsJsonObject("requester"), "name"));
        assertEquals(Json.str(t, "id"), Json.str(chat1().getAsJsonObject("ticket"), "id"));
        assertEquals("closed", Json.str(chat1(), "status"));
    }

    @Test
    public void endingAChatWithItsTicketSolvesTheTicketButNotWithoutARequiredCatalog() throws Exception {
        startApp();
        visitorChat("Alice", "打印机坏了");
        call(me(), "GET", "/api/v1/chats/1/accept.json", null);
        call(me(), "POST", "/openv2/OpenWebChatApi.chatToTicket", "{\"chatId\":\"1\"}");
        call(me(), "POST", "/openv2/OpenChatConfigApi.getChatConfig", "{}");
        server.store.list("chat_configs").get(0).addProperty("serviceCatalogRequired", true);
        chat = start(ChatActivity.class, new Intent().putExtra("chat_info_chatid", "1"));
        settle(300);
        more("结束会话，结束关联工单");
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您还没有为当前会话指定服务目录，请前往“会话信息”页面进行设置"));
        assertEquals("open", Json.str(chat1(), "status"));

        server.store.add("service_catalogs", Json.obj("name", "硬件", "parentId", null));
        call(me(), "POST", "/openv2/OpenWebChatApi.updateServiceCatalog", "{\"chatId\":1,\"serviceCatalogId\":1}");
        chat = start(ChatActivity.class, new Intent().putExtra("chat_info_chatid", "1"));
        settle(300);
        more("结束会话，结束关联工单");
        waitFor("the chat ended", () -> "closed".equals(Json.str(chat1(), "status")));
        assertEquals("solved", Json.str(server.store.list("tickets").get(0), "status"));
    }

    @Test
    public void anInvitedEngineerQuitsTheChat() throws Exception {
        JsonObject bob = engineer("Bob", "bob@example.com");
        startApp();
        visitorChat("Alice", "打印机坏了");
        call(bob, "GET", "/api/v1/chats/1/accept.json", null);
        call(bob, "PUT", "/api/v1/chats/1/invite.json", "{\"users\":[{\"userId\":" + EweiDeskInfo.getUserId() + "}]}");
        call(me(), "PUT", "/api/v1/chats/1/accept_invite.json", "{\"id\":1}");
        chat = start(ChatActivity.class, new Intent().putExtra("chat_info_chatid", "1"));
        settle(300);
        more("退出会话");
        confirmDialog();
        waitFor("the chat left", () -> chat.isFinishing());
        assertNotNull(myPart().get("quitAt"));
        assertEquals("open", Json.str(chat1(), "status"));
    }

    private ChatDetailAcitivity details() {
        click(chat, R.id.ll_cmn_bm_info);
        ChatDetailAcitivity d = open(ChatDetailAcitivity.class);
        settle(300);
        return d;
    }

    @Test
    public void theChatIsTransferredWithAPostscriptAndEngineersAreInvited() throws Exception {
        JsonObject bob = engineer("Bob", "bob@example.com");
        JsonObject carol = engineer("Carol", "carol@example.com");
        openChat(false);
        ChatDetailAcitivity d = details();
        click(d, R.id.tv_chat_transfer);
        ChatAssignListActivity transfer = open(ChatAssignListActivity.class);
        assertEquals(2, offered(transfer));
        pick(transfer, "Bob");
        click(transfer, R.id.tv_ca_postscript);
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_cp_content)).setText("客户很急");
        click(note.findViewById(R.id.tv_cp_confirm));
        click(transfer, R.id.tv_common_finish);
        waitFor("the transfer asked", () -> transfer.isFinishing());
        JsonObject asked = server.store.list("chat_notifications").get(0);
        assertEquals("transfer", Json.str(asked, "type"));
        assertEquals(Json.str(bob, "id"), Json.str(asked, "userId"));
        assertEquals("【转接】附言内容：客户很急", Json.str(asked, "content"));

        click(d, R.id.tv_chat_join);
        ChatAssignListActivity invite = open(ChatAssignListActivity.class);
        pick(invite, "Carol");
        click(invite, R.id.tv_common_finish);
        waitFor("the invitation", () -> server.store.list("chat_notifications").size() == 2);
        assertEquals("【邀请】Engineer邀请你加入会话", Json.str(server.store.list("chat_notifications").get(1), "content"));

        // Bob takes the chat: my screen leaves it
        call(bob, "PUT", "/api/v1/chats/1/accept_transfer.json", "{\"id\":" + Json.str(asked, "id") + "}");
        waitFor("the chat handed over", () -> chat.isFinishing() && myPart().has("quitAt"));
        assertTrue(d.isFinishing());
        assertEquals(Json.str(bob, "id"), Json.str(server.store.get("engineers",
                Json.str(chat1().getAsJsonObject("engineer"), "id")).getAsJsonObject("user"), "id"));
        assertNotNull(carol);
    }

    @Test
    public void aSupervisorJoinsAWatchedChatAndForceTransfersIt() throws Exception {
        openChat(true);
        JsonObject carol = engineer("Carol", "carol@example.com");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_chat_force_join).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.ll_chat_reply_bottom).getVisibility());
        click(chat, R.id.tv_chat_force_join);
        waitFor("joined", () -> chat.findViewById(R.id.ll_chat_reply_bottom).getVisibility() == View.VISIBLE);
        assertEquals("leader", Json.str(myPart(), "role"));

        more("强制转接会话");
        Intent ask = started(ChatAssignListActivity.class);
        ChatAssignListActivity force = start(ChatAssignListActivity.class, ask);
        assertEquals(1, offered(force)); // Bob, who has the chat, is not offered
        pick(force, "Carol");
        confirmDialog();
        waitFor("the transfer", () -> force.isFinishing());
        returnResult(chat, ask, force);
        assertEquals(Json.str(carol, "id"), Json.str(server.store.get("engineers",
                Json.str(chat1().getAsJsonObject("engineer"), "id")).getAsJsonObject("user"), "id"));
    }

    @Test
    public void aHandlerWhoseChatIsForceTransferredLeavesItOnConfirming() throws Exception {
        openChat(false);
        JsonObject bob = engineer("Bob", "bob@example.com");
        call(bob, "PUT", "/api/v1/chats/1/force_transfer.json", "{\"users\":[{\"userId\":" + Json.str(bob, "id") + "}]}");
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_cf_ok) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_cf_ok));
        waitFor("the chat left", () -> chat.isFinishing());
        assertNotNull(myPart().get("quitAt"));
    }

    @Test
    public void theDetailsShowTheCustomerAndParticipantsAndPinTheChat() throws Exception {
        server.store.add("users", Json.obj("type", "customer", "name", "Alice", "email", "alice@example.com",
                "userGroup", Json.obj("id", 9, "name", "华东区"), "providerId", 1));
        openChat(false);
        ChatDetailAcitivity d = details();
        assertEquals("Alice", text(d, R.id.tv_chat_detail_creator));
        assertEquals("alice@example.com", text(d, R.id.tv_chat_detail_email));
        assertEquals("华东区", text(d, R.id.tv_chat_detail_group));
        waitFor("the participants", () -> "Engineer".equals(text(d, R.id.tv_chat_engineer_name_1)));
        ListView props = d.findViewById(R.id.xlv_cp_list);
        assertTrue(props.getAdapter().getCount() >= 8);

        click(d, R.id.ll_chat_detail_top);
        waitFor("pinned", () -> chat1().has("toppedBy") && chat1().getAsJsonArray("toppedBy").size() == 1);
        click(d, R.id.ll_chat_detail_top);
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
        for (Dialog x : ShadowDialog.getShownDialogs()) {
            window = x.findViewById(R.id.lv_popupwindow_servicecatalog) != null ? x : window;
        }
        ListView catalogs = window.findViewById(R.id.lv_popupwindow_servicecatalog);
        catalogs.performItemClick(null, 0, 0);
        click(window.findViewById(R.id.tv_dlg_confirm));
        waitFor("the catalog", () -> chat1().has("serviceCatalog") && chat1().get("serviceCatalog").isJsonObject());
        assertEquals("硬件", text(d, R.id.tv_chat_servicecatalog_content));

        click(d, R.id.ll_chat_tags);
        Intent ask = started(TicketTagsActivity.class);
        Tag vip = new Tag();
        vip.id = 1;
        vip.name = "VIP";
        List<Tag> tags = new ArrayList<>();
        tags.add(vip);
        shadowOf(d).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("tags", (java.io.Serializable) tags));
        waitFor("the tags", () -> chat1().getAsJsonArray("tags").size() == 1);
        assertEquals("VIP", Json.str(chat1().getAsJsonArray("tags").get(0).getAsJsonObject(), "name"));
    }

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

        JsonObject other = server.store.add("tickets", Json.obj("no", 7, "subject", "硒鼓更换", "status", "pending",
                "requester", Json.obj("id", 2, "name", "Alice"), "deleted", false));
        click(d, R.id.tv_chat_detail_ticket);
        clickInDialog("更换关联工单");
        Intent ask = started(RelatedTicketActivity.class);
        RelatedTicketActivity related = start(RelatedTicketActivity.class, ask);
        ListView tickets = ((com.talvelor.ai.widget.NetWorkList) related.findViewById(R.id.lv_ct_list)).getListView();
        waitFor("Alice's open tickets", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() == 2);
        tickets.performItemClick(null, 0, 0);
        clickInDialog("关联工单");
        waitFor("linked", () -> related.isFinishing());
        returnResult(d, ask, related);
        assertEquals("#7 硒鼓更换", text(d, R.id.tv_chat_detail_ticket));
        assertEquals(Json.str(other, "id"), Json.str(chat1().getAsJsonObject("ticket"), "id"));
    }

    @Test
    public void moreThanFiveEngineersAreShownInTheirOwnGrid() throws Exception {
        openChat(false);
        for (int i = 0; i < 5; i++) {
            JsonObject e = engineer("E" + i, "e" + i + "@example.com");
            call(me(), "PUT", "/api/v1/chats/1/invite.json", "{\"users\":[{\"userId\":" + Json.str(e, "id") + "}]}");
            JsonObject n = server.store.list("chat_notifications").get(0);
            call(e, "PUT", "/api/v1/chats/1/accept_invite.json", "{\"id\":" + Json.str(n, "id") + "}");
        }
        ChatDetailAcitivity d = details();
        waitFor("the participants", () -> "E3".equals(text(d, R.id.tv_chat_engineer_name_5)));
        click(d, R.id.ll_chat_engineer_info);
        ChatEngineersActivity all = open(ChatEngineersActivity.class);
        assertEquals(6, ((GridView) all.findViewById(R.id.gv_chat_engineer)).getAdapter().getCount());
    }

    @Test
    public void theChatCardInATicketsLogOpensTheChat() throws Exception {
        openChat(false);
        TicketReplyAdapter adapter = new TicketReplyAdapter(chat);
        TicketCmAndLog entry = new TicketCmAndLog();
        entry.chat = new Chat();
        entry.chat.id = 1;
        entry.user = EweiDeskInfo.getUserInfo().user;
        List<TicketCmAndLog> entries = new ArrayList<>();
        entries.add(entry);
        adapter.addList(entries);
        View card = adapter.getView(0, null, new ListView(chat));
        click(card.findViewById(R.id.ll_ticket_chat));
        Intent open = started(ChatActivity.class);
        assertEquals("1", open.getStringExtra("chat_info_chatid"));
        ChatActivity again = start(ChatActivity.class, open);
        waitFor("the chat", () -> "Alice".equals(text(again, R.id.tv_cmn_bm_title_name)));
    }
}
