package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.chat.ChatAssignListActivity;
import com.talvelor.ai.chat.ChatConcurrentActivity;
import com.talvelor.ai.chat.ChatSeatSetActivity;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import stubserver.ChatApi;
import stubserver.Json;

/** C1 the chat queues, C2 invitations, transfers and time-outs, C6 the seat and the chat alert. */
public class ChatQueueTest extends ChatTestCase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptingAWaitingChatOpensItAndMovesItToMyChats() throws Exception {
        JsonObject chat = visitorChat("Alice", "打印机坏了");
        startApp();
        ChatOnlineFragment f = hostChatLists();
        NetWorkList waiting = list(f, 0);
        waitFor("the waiting chat", () -> rows(waiting) == 1);
        assertEquals("主题：打印机坏了", text(row(waiting, 0), R.id.tv_ca_topic));
        assertEquals("客户: Alice", text(row(waiting, 0), R.id.tv_ca_client));

        click(row(waiting, 0).findViewById(R.id.btn_ca_agree));
        Intent open = started(ChatActivity.class);
        assertEquals(chat.get("id").getAsString(), open.getStringExtra("chat_info_chatid"));
        assertEquals("open", Json.str(chat, "status"));
        assertEquals(EweiDeskInfo.getEngineerID(), Json.str(chat.getAsJsonObject("engineer"), "id"));
        NetWorkList mine = list(f, 1);
        waitFor("my chat", () -> rows(mine) == 1 && rows(waiting) == 0);
    }

    @Test
    public void myChatsShowUnreadCountsThatGrowWithEachNewMessage() throws Exception {
        JsonObject chat = visitorChat("Alice", "打印机坏了");
        chat.addProperty("createdAt", Json.time(System.currentTimeMillis() - 60_000));
        startApp();
        call(server.store.get("users", EweiDeskInfo.getUserId()), "GET", "/api/v1/chats/1/accept.json", null);
        ChatApi.visitorSays(server, 1, "在吗");
        ChatOnlineFragment f = hostChatLists();
        NetWorkList mine = list(f, 1);
        waitFor("the unread count", () -> rows(mine) == 1 && "2".equals(text(row(mine, 0), R.id.tv_mc_tip_num)));
        assertEquals("在吗", text(row(mine, 0), R.id.tv_mc_topic));

        ChatApi.visitorSays(server, 1, "还在吗？");
        waitFor("the pushed message", () -> "3".equals(text(row(mine, 0), R.id.tv_mc_tip_num)));
        assertEquals("还在吗？", text(row(mine, 0), R.id.tv_mc_topic));
        mine.getListView().performItemClick(row(mine, 0), mine.getListView().getHeaderViewsCount(), 0);
        assertEquals("1", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
    }

    @Test
    public void theMonitorListsOtherEngineersChatsAndOpensThemToWatch() throws Exception {
        JsonObject bob = engineer("Bob", "bob@example.com");
        visitorChat("Alice", "打印机坏了");
        call(bob, "GET", "/api/v1/chats/1/accept.json", null);
        startApp();
        ChatOnlineFragment f = hostChatLists();
        tapTab(f, 2);
        NetWorkList monitor = list(f, 2);
        waitFor("Bob's chat", () -> rows(monitor) == 1);
        assertEquals("客服: Bob", text(row(monitor, 0), R.id.tv_cm_engineer));
        monitor.getListView().performItemClick(row(monitor, 0), monitor.getListView().getHeaderViewsCount(), 0);
        Intent open = started(ChatActivity.class);
        assertTrue(open.getBooleanExtra("chat_info_isleader", false));
    }

    @Test
    public void assigningAWaitingChatHandsItToTheChosenEngineer() throws Exception {
        JsonObject bob = engineer("Bob", "bob@example.com");
        JsonObject chat = visitorChat("Alice", "打印机坏了");
        startApp();
        ChatOnlineFragment f = hostChatLists();
        NetWorkList waiting = list(f, 0);
        waitFor("the waiting chat", () -> rows(waiting) == 1);
        assertEquals("分 派", text(row(waiting, 0), R.id.btn_ca_reject));
        click(row(waiting, 0).findViewById(R.id.btn_ca_reject));
        ChatAssignListActivity assign = open(ChatAssignListActivity.class);
        ExpandableListView engineers = assign.findViewById(R.id.elv_ca_list);
        waitFor("the online engineers", () -> engineers.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, engineers.getExpandableListAdapter().getChildrenCount(0));
        engineers.expandGroup(0);
        engineers.performItemClick(null, 1, 0);
        confirmDialog();
        waitFor("the assignment", () -> assign.isFinishing());
        assertEquals(bob.get("id"), chat.get("preAssignedUserId"));
        waitFor("the queue without it", () -> rows(waiting) == 0);
    }

    @Test
    public void aChatAssignedToMeArrivesInMyChats() throws Exception {
        JsonObject bob = engineer("Bob", "bob@example.com");
        JsonObject chat = visitorChat("Alice", "打印机坏了");
        startApp();
        ChatOnlineFragment f = hostChatLists();
        NetWorkList mine = list(f, 1);
        call(bob, "PUT", "/api/v1/chats/1/assign_chat.json", "{\"assignedUserId\":" + EweiDeskInfo.getUserId() + "}");
        waitFor("the assigned chat", () -> rows(mine) == 1);
        assertEquals(EweiDeskInfo.getEngineerID(), Json.str(chat.getAsJsonObject("engineer"), "id"));
    }

    @Test
    public void acceptingAChatBeyondTheMaximumIsRefused() throws Exception {
        startApp();
        server.store.get("engineers", EweiDeskInfo.getEngineerID()).addProperty("concurrentChatNumber", 1);
        visitorChat("Alice", "打印机坏了");
        call(server.store.get("users", EweiDeskInfo.getUserId()), "GET", "/api/v1/chats/1/accept.json", null);
        JsonObject second = visitorChat("Carol", "无法登录");
        ChatOnlineFragment f = hostChatLists();
        NetWorkList waiting = list(f, 0);
        waitFor("the waiting chat", () -> rows(waiting) == 1);
        click(row(waiting, 0).findViewById(R.id.btn_ca_agree));
        settle(500);
        assertEquals("new", Json.str(second, "status"));
        assertEquals(1, rows(waiting));
        assertFalse(startedAny(ChatActivity.class));
    }

    /** Bob (handling chats 1, 2 and 3) invites me to 1, transfers 2 to me; 3 waits too long. */
    private JsonObject[] notices() throws Exception {
        JsonObject bob = engineer("Bob", "bob@example.com");
        String me = "[{\"userId\":" + EweiDeskInfo.getUserId() + "}]";
        for (String c : new String[]{"Alice", "Carol", "Dave"}) {
            visitorChat(c, "问题" + c);
        }
        for (int i = 1; i <= 3; i++) {
            call(bob, "GET", "/api/v1/chats/" + i + "/accept.json", null);
        }
        call(bob, "PUT", "/api/v1/chats/1/invite.json", "{\"description\":\"帮忙看看\",\"users\":" + me + "}");
        call(bob, "PUT", "/api/v1/chats/2/transfer.json", "{\"description\":\"转给你\",\"users\":" + me + "}");
        ChatApi.timeOutWarning(server, 3, "客户等待超时");
        return new JsonObject[]{stored("chats", 1), stored("chats", 2), stored("chats", 3)};
    }

    @Test
    public void invitationsTransfersAndWarningsAreAnsweredFromTheList() throws Exception {
        startApp();
        JsonObject[] chats = notices();
        ChatOnlineFragment f = hostChatLists();
        NetWorkList waiting = list(f, 0);
        waitFor("the three notices", () -> rows(waiting) == 3);
        assertEquals("会话#3异常告警，客户等待超时", text(row(waiting, 0), R.id.tv_ca_content));
        assertEquals("Bob: 转给你", text(row(waiting, 1), R.id.tv_ca_content));
        assertEquals("Bob: 帮忙看看", text(row(waiting, 2), R.id.tv_ca_content));

        click(row(waiting, 1).findViewById(R.id.btn_ca_reject));
        waitFor("the transfer rejected", () -> rows(waiting) == 2);
        click(row(waiting, 1).findViewById(R.id.btn_ca_agree));
        assertEquals("1", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        waitFor("the list reloaded", () -> rows(waiting) == 1 && server.store.list("chat_notifications").size() == 1);
        settle(300);
        click(row(waiting, 0).findViewById(R.id.btn_ca_agree));
        assertEquals("3", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        waitFor("no notices left", () -> server.store.list("chat_notifications").isEmpty() && rows(waiting) == 0);
        String bobEngineer = Json.str(chats[1].getAsJsonObject("engineer"), "id");
        assertTrue(server.store.first("chat_participants", p -> Json.num(p, "chatId", 0) == 1
                && Json.str(p, "userId").equals(EweiDeskInfo.getUserId()) && "partner".equals(Json.str(p, "role"))) != null);
        assertEquals(bobEngineer, Json.str(chats[1].getAsJsonObject("engineer"), "id"));
        assertEquals(EweiDeskInfo.getEngineerID(), Json.str(chats[2].getAsJsonObject("engineer"), "id"));
    }

    private Dialog popup(String title) {
        waitFor("the " + title + " popup", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_chat_dialog_title);
            return t != null && title.equals(t.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pushedInvitationsTransfersAndWarningsPopUpToBeAnswered() throws Exception {
        JsonObject bob = engineer("Bob", "bob@example.com");
        for (String c : new String[]{"Alice", "Carol", "Dave"}) {
            call(bob, "GET", "/api/v1/chats/" + visitorChat(c, "问题" + c).get("id") + "/accept.json", null);
        }
        startApp();
        click(main, R.id.ll_chat_seats);
        open(ChatSeatSetActivity.class);
        String me = "[{\"userId\":" + EweiDeskInfo.getUserId() + "}]";

        call(bob, "PUT", "/api/v1/chats/1/invite.json", "{\"description\":\"帮忙看看\",\"users\":" + me + "}");
        Dialog invite = popup("会话邀请");
        assertEquals("Bob: 帮忙看看", ((TextView) invite.findViewById(R.id.tv_chat_dialog_content)).getText().toString());
        click(invite.findViewById(R.id.tv_chat_dialog_agree));
        assertEquals("1", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        assertEquals("partner", Json.str(server.store.first("chat_participants", p -> Json.num(p, "chatId", 0) == 1
                && Json.str(p, "userId").equals(EweiDeskInfo.getUserId())), "role"));

        call(bob, "PUT", "/api/v1/chats/2/transfer.json", "{\"description\":\"转给你\",\"users\":" + me + "}");
        click(popup("会话转接").findViewById(R.id.tv_chat_dialog_reject));
        waitFor("the transfer rejected", () -> server.store.list("chat_notifications").isEmpty());
        assertEquals(Json.str(bob, "id"), Json.str(server.store.get("engineers", Json.str(stored("chats", 2).getAsJsonObject("engineer"), "id")).getAsJsonObject("user"), "id"));

        ChatApi.timeOutWarning(server, 3, "客户等待超时");
        Dialog warning = popup("危险会话");
        assertEquals(View.GONE, warning.findViewById(R.id.tv_chat_dialog_reject).getVisibility());
        click(warning.findViewById(R.id.tv_chat_dialog_agree));
        assertEquals("3", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        waitFor("the chat taken over", () -> EweiDeskInfo.getEngineerID().equals(Json.str(stored("chats", 3).getAsJsonObject("engineer"), "id")));
    }

    @Test
    public void theSeatGoesOnlineAndTakesAtMostTheChosenNumberOfChats() throws Exception {
        startApp();
        waitFor("the seat state", () -> "坐席离线".equals(text(main, R.id.tv_chat_seats_num)));
        click(main, R.id.ll_chat_seats);
        Intent seatAsk = started(ChatSeatSetActivity.class);
        ChatSeatSetActivity seat = start(ChatSeatSetActivity.class, seatAsk);
        waitFor("the concurrent number", () -> "5人".equals(text(seat, R.id.tv_chat_seat_set_num)));
        ((ToggleButton) seat.findViewById(R.id.tb_chat_seat_set_switch)).performClick();
        waitFor("online", () -> seat.findViewById(R.id.ll_chat_seat_set_num).getVisibility() == View.VISIBLE
                && "坐席已在线".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject online = server.store.first("user_onlines", o -> "app_android".equals(Json.str(o, "loginChannel")));
        assertEquals(Boolean.TRUE, online.get("appOnline").getAsBoolean());
        assertEquals(Boolean.TRUE, online.get("chatOnline").getAsBoolean());

        click(seat, R.id.ll_chat_seat_set_num);
        Intent ask = started(ChatConcurrentActivity.class);
        ChatConcurrentActivity pick = start(ChatConcurrentActivity.class, ask);
        ListView numbers = pick.findViewById(R.id.lv_chat_concurrent_list);
        numbers.performItemClick(numbers.getAdapter().getView(3, null, numbers), 3, 3);
        assertTrue(pick.isFinishing());
        returnResult(seat, ask, pick);
        waitFor("the number saved", () -> "3人".equals(text(seat, R.id.tv_chat_seat_set_num)));
        assertEquals(3, Json.num(server.store.get("engineers", EweiDeskInfo.getEngineerID()), "concurrentChatNumber", 0));
        seat.finish();
        returnResult(main, seatAsk, seat);
        assertEquals("坐席在线", text(main, R.id.tv_chat_seats_num));
    }

    @Test
    public void theChatAlertKeepsQuietInTheQuietHours() throws Exception {
        long now = System.currentTimeMillis();
        startApp();
        server.store.add("user_mobile_configs", Json.obj("userId", Integer.valueOf(EweiDeskInfo.getUserId()), "os", "android",
                "notifyOn", true, "soundOn", true, "vibrateOn", true, "quietFrom", Json.time(now - 7_200_000),
                "quietTo", Json.time(now + 7_200_000)));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        ShadowVibrator.reset();
        visitorChat("Alice", "打印机坏了");
        waitFor("the alert before the settings are known", () -> shadowOf(vibrator).getPattern() != null);
        call(server.store.get("users", EweiDeskInfo.getUserId()), "GET", "/api/v1/chats/1/accept.json", null);
        settle(1600);
        ShadowVibrator.reset();
        ChatApi.visitorSays(server, 1, "在吗");
        settle(800);
        assertNull(shadowOf(vibrator).getPattern());
    }
}
