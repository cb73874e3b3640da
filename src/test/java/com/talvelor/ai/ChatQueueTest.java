/*
 * Tests the engineer's chat lists, the hand-over of chats between engineers, the seat switch and
 * the chat alert against the helpdesk test server. Tests seed visitors, engineers and chats in the
 * server store, start the app and read the lists of the chat fragment: list 0 is the waiting
 * queue, list 1 the signed-in user's own chats and list 2 other engineers' chats to watch. Other
 * engineers act by calling the server's API as themselves, and their changes reach the app by
 * push, so every check polls with waitFor until the lists and the store agree.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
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

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.chat.ChatAssignListActivity;
import com.talvelor.ai.chat.ChatConcurrentActivity;
import com.talvelor.ai.chat.ChatSeatSetActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import stubserver.ChatApi;
import stubserver.Json;

/** C1 the chat queues, C2 invitations, transfers and time-outs, C6 the seat and the chat alert. */
public class ChatQueueTest extends ChatTestCase {

    /**
     * Reads the text of a child view of a list row, where the inherited helper reads from an
     * activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * JSON body for an invite or transfer aimed at user 1; String.format fills in the description.
     */
    private static final String TO_ME = "{\"description\":\"%s\",\"users\":[{\"userId\":1}]}";

    /**
     * Accepts a waiting chat, then lowers the concurrent limit to 1 so a second accept is refused
     * while one chat is open.
     */
    @Test
    public void aWaitingChatIsAcceptedUpToTheMaximumOfChatsAtOnce() throws Exception {
        JsonObject chat = visitorChat("Alice");
        startApp();
        ChatOnlineFragment f = hostChatLists();
        NetWorkList waiting = list(f, 0);
        waitFor("the waiting chat", () -> rows(waiting) == 1);
        assertEquals("主题：打印机坏了", text(row(waiting, 0), R.id.tv_ca_topic));
        assertEquals("客户: Alice", text(row(waiting, 0), R.id.tv_ca_client));
        click(row(waiting, 0).findViewById(R.id.btn_ca_agree));
        // Accepting opens that chat and, on the server, sets it open with the signed-in user as
        // handler.
        assertEquals("1", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        assertEquals("open", Json.str(chat, "status"));
        assertEquals(EweiDeskInfo.getUserId(), handler(1));
        NetWorkList mine = list(f, 1);
        waitFor("my chat", () -> rows(mine) == 1 && rows(waiting) == 0);
        settle(500);

        // at my maximum of chats at once, another is refused
        stored("engineers", EweiDeskInfo.getEngineerID()).addProperty("concurrentChatNumber", 1);
        JsonObject second = visitorChat("Carol");
        waitFor("the next waiting chat", () -> rows(waiting) == 1);
        click(row(waiting, 0).findViewById(R.id.btn_ca_agree));
        settle(500);
        // The refused chat keeps status new and stays in the queue.
        assertEquals("new", Json.str(second, "status"));
        assertEquals(1, rows(waiting));
    }

    /**
     * After one visitor line the unread count reads 2 and each pushed line adds one, while the
     * row's topic always shows the latest text.
     */
    @Test
    public void myChatsShowUnreadCountsThatGrowWithEachNewMessage() throws Exception {
        visitorChat("Alice").addProperty("createdAt", Json.time(System.currentTimeMillis() - 60_000));
        startApp();
        accept(me(), 1);
        ChatApi.visitorSays(server, 1, "在吗");
        NetWorkList mine = list(hostChatLists(), 1);
        waitFor("the unread count", () -> rows(mine) == 1 && "2".equals(text(row(mine, 0), R.id.tv_mc_tip_num)));
        assertEquals("在吗", text(row(mine, 0), R.id.tv_mc_topic));
        ChatApi.visitorSays(server, 1, "还在吗？");
        waitFor("the pushed message", () -> "3".equals(text(row(mine, 0), R.id.tv_mc_tip_num)));
        assertEquals("还在吗？", text(row(mine, 0), R.id.tv_mc_topic));
        // Tapping the row opens that chat.
        tapRow(mine, 0);
        assertEquals("1", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
    }

    /**
     * The reject button of a waiting chat is labelled for assigning and opens the assign list;
     * picking the only online engineer pre-assigns the chat, which then shows in the watch list,
     * and a chat later assigned to user 1 lands in the user's own list.
     */
    @Test
    public void chatsAreAssignedToOthersAndMeAndOthersChatsWatched() throws Exception {
        JsonObject bob = engineer("Bob");
        JsonObject chat = visitorChat("Alice");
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
        // Position 1 is the first child of the expanded group 0, since the group header takes
        // position 0.
        engineers.performItemClick(null, 1, 0);
        confirmDialog();
        waitFor("the assignment", assign::isFinishing);
        assertEquals(bob.get("id"), chat.get("preAssignedUserId"));
        waitFor("the queue without it", () -> rows(waiting) == 0);
        // Called as the other engineer; after it, the chat is listed under tab 2.
        call(bob, "GET", "/api/v1/get_chat_from_pre_chatlist.json", null);
        tapTab(f, 2);
        NetWorkList monitor = list(f, 2);
        waitFor("Bob's chat to watch", () -> rows(monitor) == 1);
        assertEquals("客服: Bob", text(row(monitor, 0), R.id.tv_cm_engineer));
        tapRow(monitor, 0);
        // A watched chat opens with the leader flag set.
        assertTrue(started(ChatActivity.class).getBooleanExtra("chat_info_isleader", false));

        visitorChat("Carol");
        // Chat 2 is assigned to user 1 through the API, as the other engineer would do it.
        call(bob, "PUT", "/api/v1/chats/2/assign_chat.json", "{\"assignedUserId\":1}");
        waitFor("the chat assigned to me", () -> rows(list(f, 1)) == 1);
        assertEquals("1", handler(2));
    }

    /**
     * Covers both ways into the watch list: loaded with the list at start, and pushed while it is
     * shown.
     */
    @Test
    public void aChatTakenByAnotherEngineerAppearsInTheMonitorList() throws Exception {
        JsonObject bob = engineer("Bob");
        accept(bob, visitorChat("Alice").get("id"));
        startApp();
        ChatOnlineFragment f = hostChatLists();
        tapTab(f, 2);
        NetWorkList monitor = list(f, 2);
        waitFor("Bob's chat to watch", () -> rows(monitor) == 1);
        accept(bob, visitorChat("Carol").get("id")); // the accept is pushed to the company channel
        waitFor("Bob's second chat", () -> rows(monitor) == 2);
    }

    /**
     * One engineer without an email still lists beside the other, and the search "car" keeps only
     * the one whose name matches regardless of case.
     */
    @Test
    public void theEngineersToAssignToAreSearchedWhenOneHasNoEmail() throws Exception {
        engineer("Bob").remove("email");
        engineer("Carol");
        visitorChat("Alice");
        startApp();
        NetWorkList waiting = list(hostChatLists(), 0);
        waitFor("the waiting chat", () -> rows(waiting) == 1);
        click(row(waiting, 0).findViewById(R.id.btn_ca_reject));
        ChatAssignListActivity assign = open(ChatAssignListActivity.class);
        ExpandableListView engineers = assign.findViewById(R.id.elv_ca_list);
        waitFor("the online engineers", () -> engineers.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(2, engineers.getExpandableListAdapter().getChildrenCount(0));
        type(assign, R.id.cet_ca_req_search, "car");
        assertEquals(1, engineers.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Carol", ((Engineer) engineers.getExpandableListAdapter().getChild(0, 0)).getUserName());
    }

    /** Three chats of Bob's: he invites me to 1, transfers 2 to me; 3 is then warned about. */
    private void bobsChats(boolean notices) throws Exception {
        // Each visitor's chat is accepted by the other engineer, giving chats 1, 2 and 3 in that
        // order.
        JsonObject bob = engineer("Bob");
        for (String c : new String[]{"Alice", "Carol", "Dave"}) {
            accept(bob, visitorChat(c).get("id"));
        }
        // With notices off the caller sends them itself later, so they arrive as pushes while the
        // app is open.
        if (notices) {
            call(bob, "PUT", "/api/v1/chats/1/invite.json", String.format(TO_ME, "帮忙看看"));
            call(bob, "PUT", "/api/v1/chats/2/transfer.json", String.format(TO_ME, "转给你"));
            ChatApi.timeOutWarning(server, 3, "客户等待超时");
        }
    }

    @Test
    public void invitationsTransfersAndWarningsAreAnsweredFromTheList() throws Exception {
        startApp();
        bobsChats(true);
        NetWorkList waiting = list(hostChatLists(), 0);
        // The list shows the newest notice first: the warning for chat 3, then the transfer, then
        // the invitation.
        waitFor("the three notices", () -> rows(waiting) == 3);
        assertEquals("会话#3异常告警，客户等待超时", text(row(waiting, 0), R.id.tv_ca_content));
        assertEquals("Bob: 转给你", text(row(waiting, 1), R.id.tv_ca_content));
        assertEquals("Bob: 帮忙看看", text(row(waiting, 2), R.id.tv_ca_content));
        click(row(waiting, 1).findViewById(R.id.btn_ca_reject));
        // Rejecting the transfer removes it, which moves the invitation to index 1.
        waitFor("the transfer rejected", () -> rows(waiting) == 2);
        click(row(waiting, 1).findViewById(R.id.btn_ca_agree));
        assertEquals("1", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        // Accepting the invitation reloads the list; one stored notice, the warning, remains.
        waitFor("the list reloaded", () -> rows(waiting) == 1 && server.store.list("chat_notifications").size() == 1);
        settle(300);
        click(row(waiting, 0).findViewById(R.id.btn_ca_agree));
        assertEquals("3", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        waitFor("no notices left", () -> server.store.list("chat_notifications").isEmpty() && rows(waiting) == 0);
        // Results: the accepted invitation joins user 1 to chat 1 as partner, the rejected
        // transfer leaves chat 2 with user 2, and the accepted warning hands chat 3 to user 1.
        assertEquals("partner", Json.str(server.store.first("chat_participants", p -> Json.num(p, "chatId", 0) == 1
                && "1".equals(Json.str(p, "userId"))), "role"));
        assertEquals("2", handler(2));
        assertEquals("1", handler(3));
    }

    /**
     * Waits until the latest dialog is showing with the given title and returns it; a dialog not
     * yet shown or without the title view does not count.
     */
    private Dialog popup(String title) {
        waitFor("the " + title + " popup", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_chat_dialog_title);
            return t != null && title.equals(t.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The same three notices, pushed while the seat settings screen is open, are each answered
     * from a popup.
     */
    @Test
    public void pushedInvitationsTransfersAndWarningsPopUpToBeAnswered() throws Exception {
        startApp();
        bobsChats(false);
        click(main, R.id.ll_chat_seats);
        open(ChatSeatSetActivity.class);
        // User 2 is the engineer created by bobsChats.
        JsonObject bob = stored("users", 2);
        call(bob, "PUT", "/api/v1/chats/1/invite.json", String.format(TO_ME, "帮忙看看"));
        Dialog invite = popup("会话邀请");
        assertEquals("Bob: 帮忙看看", ((TextView) invite.findViewById(R.id.tv_chat_dialog_content)).getText().toString());
        click(invite.findViewById(R.id.tv_chat_dialog_agree));
        assertEquals("1", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        waitFor("joined", () -> server.store.first("chat_participants", p -> "partner".equals(Json.str(p, "role"))) != null);

        call(bob, "PUT", "/api/v1/chats/2/transfer.json", String.format(TO_ME, "转给你"));
        click(popup("会话转接").findViewById(R.id.tv_chat_dialog_reject));
        waitFor("the transfer rejected", () -> server.store.list("chat_notifications").isEmpty());
        assertEquals("2", handler(2));

        ChatApi.timeOutWarning(server, 3, "客户等待超时");
        Dialog warning = popup("危险会话");
        // The warning popup hides its reject button, so it can only be taken over.
        assertEquals(View.GONE, warning.findViewById(R.id.tv_chat_dialog_reject).getVisibility());
        click(warning.findViewById(R.id.tv_chat_dialog_agree));
        assertEquals("3", started(ChatActivity.class).getStringExtra("chat_info_chatid"));
        waitFor("the chat taken over", () -> "1".equals(handler(3)));
    }

    /**
     * The seat starts offline; switching it on marks both the app and chat online for the android
     * login channel, the concurrent number goes from 5 to 3 through its picker, and switching off
     * fails when chat_online returns 500, leaving the main screen showing the seat online.
     */
    @Test
    public void theSeatGoesOnlineAndTakesAtMostTheChosenNumberOfChats() throws Exception {
        startApp();
        waitFor("the seat state", () -> "坐席离线".equals(text(main, R.id.tv_chat_seats_num)));
        click(main, R.id.ll_chat_seats);
        Intent seatAsk = started(ChatSeatSetActivity.class);
        ChatSeatSetActivity seat = start(ChatSeatSetActivity.class, seatAsk);
        waitFor("the concurrent number", () -> "5人".equals(text(seat, R.id.tv_chat_seat_set_num)));
        seat.findViewById(R.id.tb_chat_seat_set_switch).performClick();
        waitFor("online", () -> "坐席已在线".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, seat.findViewById(R.id.ll_chat_seat_set_num).getVisibility());
        JsonObject online = server.store.first("user_onlines", o -> "app_android".equals(Json.str(o, "loginChannel")));
        assertTrue(online.get("appOnline").getAsBoolean() && online.get("chatOnline").getAsBoolean());

        click(seat, R.id.ll_chat_seat_set_num);
        Intent ask = started(ChatConcurrentActivity.class);
        ChatConcurrentActivity pick = start(ChatConcurrentActivity.class, ask);
        ListView numbers = pick.findViewById(R.id.lv_chat_concurrent_list);
        // Position 3 is chosen; the label then reads 3人 and the engineer stores 3.
        numbers.performItemClick(null, 3, 3);
        returnResult(seat, ask, pick);
        waitFor("the number saved", () -> "3人".equals(text(seat, R.id.tv_chat_seat_set_num)));
        assertEquals(3, Json.num(stored("engineers", EweiDeskInfo.getEngineerID()), "concurrentChatNumber", 0));
        // The same dispatcher swap as in the conversation tests, reaching the first MockWebServer
        // through ReflectionHelpers.
        MockWebServer web = (MockWebServer) ((List<?>) ReflectionHelpers.getField(server, "mServers")).get(0);
        Dispatcher normal = web.getDispatcher();
        web.setDispatcher(new Dispatcher() { // the chat channel refuses to go offline: the seat stays online
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                // Only paths containing chat_online fail with 500; every other request goes to the
                // saved dispatcher.
                return r.getPath().contains("chat_online") ? new MockResponse().setResponseCode(500) : normal.dispatch(r);
            }
        });
        seat.findViewById(R.id.tb_chat_seat_set_switch).performClick();
        waitFor("the refusal", () -> "坐席状态设置失败".equals(ShadowToast.getTextOfLatestToast()));
        web.setDispatcher(normal);
        // The seat screen is finished and its result passed to main so main's seat label is
        // refreshed.
        seat.finish();
        returnResult(main, seatAsk, seat);
        assertEquals("坐席在线", text(main, R.id.tv_chat_seats_num));
    }

    @Test
    public void theChatAlertKeepsQuietInTheQuietHours() throws Exception {
        long now = System.currentTimeMillis();
        startApp();
        // Quiet hours run from two hours ago to two hours ahead, so the current time is inside
        // them.
        server.store.add("user_mobile_configs", Json.obj("userId", 1, "os", "android", "notifyOn", true, "soundOn", true,
                "vibrateOn", true, "quietFrom", Json.time(now - 7_200_000), "quietTo", Json.time(now + 7_200_000)));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        ShadowVibrator.reset();
        visitorChat("Alice");
        // The first waiting chat still vibrates; only later alerts are expected to stay quiet.
        waitFor("the alert before the settings are known", () -> shadowOf(vibrator).getPattern() != null);
        accept(me(), 1);
        // Waits before resetting so vibrations caused by the accept do not count.
        settle(1600);
        ShadowVibrator.reset();
        ChatApi.visitorSays(server, 1, "在吗");
        settle(800);
        // A null pattern means nothing vibrated since the reset, so the visitor's message stayed
        // silent.
        assertNull(shadowOf(vibrator).getPattern());
    }
}
