/*
 * Checks how pushed messages reach the app. push() delivers a message, then each test looks at the
 * main screen's badge, at the notification under id 7 for ticket and notice pushes or id 3 for
 * chats, and at the intent its tap starts. The PushIndexActivity tests check routing by
 * "indexKey", both with the main screen running and with only the splash screen in the task.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.entity.NotifyLog;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.otherui.PushIndexActivity;
import com.talvelor.ai.push.NotificationUtils;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.sqlitedao.NotifyLogDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import stubserver.ChatApi;
import stubserver.Json;

/** P2 ticket and chat pushes, P3 the app opened at a pushed ticket, notice or chat. */
public class PushMessageTest extends PushTestCase {

    /**
     * Looks up the notification posted under the id through the shadow NotificationManager; the
     * drop test expects null when none was posted.
     */
    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Taps the notification: its intent goes to the app's receiver. */
    private void tap(Notification n) throws Exception {
        // Sending the content intent fires its PendingIntent; idle then lets the receiver act
        // before the test looks at started activities.
        n.contentIntent.send();
        idle();
    }

    /**
     * Fails with "nothing opened" when no intent was started; otherwise compares the component's
     * class name.
     */
    private void opens(Intent next, Class<?> screen) {
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** A ticket of a customer's that the seeded engineer handles. */
    private JsonObject ticket(String subject) {
        // The seeded engineer's user; the new customer shares its providerId, and ticket no 1012
        // matches the push texts.
        JsonObject me = server.store.first("users", u -> "engineer".equals(Json.str(u, "type")));
        JsonObject anna = server.store.add("users", Json.obj("type", "customer", "name", "Anna", "email", "anna@example.com",
                "valid", true, "deleted", false, "createdAt", Json.now(), "providerId", me.get("providerId")));
        return server.store.add("tickets", Json.obj("no", 1012, "subject", subject, "status", "open", "priority", "normal",
                "deleted", false, "createdAt", Json.now(), "updatedAt", Json.now(), "requester", Json.obj("id", anna.get("id")),
                "user", Json.obj("id", me.get("id")), "engineer", Json.obj("id", server.store.first("engineers", e -> true).get("id")),
                "serviceDesk", Json.obj("id", server.store.first("service_desks", d -> true).get("id")),
                "ccs", new JsonArray(), "tags", new JsonArray(), "ticketCustomFields", new JsonArray(), "providerId", me.get("providerId")));
    }

    @Test
    public void aTicketPushShowsTheBadgeAndANotificationThatOpensTheTicketWhichAChangePushRefreshes() throws Exception {
        MainActivity main = startMain();
        task(MainActivity.class, true);
        JsonObject t = ticket("Printer offline");
        push(message("ticket_assign_to_engineer", t.get("id"), "Engineer assigned ticket #1012 to you"));
        // The global notice toggle on the main screen acts as the badge and becomes visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mian_title_global_toggle).getVisibility());
        Notification n = notification(7);
        assertEquals("Helpdesk", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Engineer assigned ticket #1012 to you", n.extras.getString(Notification.EXTRA_TEXT));
        tap(n);
        Intent open = nextStarted();
        opens(open, TicketActivity.class);
        // The ticket screen is told that it was opened from a push.
        assertTrue(open.getBooleanExtra("ticket_frompush", false));
        TicketActivity screen = start(TicketActivity.class, open);
        waitFor("the ticket", () -> "Printer offline".equals(text(screen, R.id.tv_common_title)));

        t.addProperty("subject", "Printer offline on floor 2");
        // A change push names its tickets in ticketIds with changeType "update"; the open screen
        // then shows the store's new subject.
        JsonObject change = message("ticket_change", t.get("id"), "");
        change.addProperty("changeType", "update");
        change.add("ticketIds", Json.arr(Collections.singletonList(t.get("id"))));
        push(change);
        waitFor("the ticket refreshed", () -> "Printer offline on floor 2".equals(text(screen, R.id.tv_common_title)));
    }

    @Test
    public void aCommentPushOpensTheNoticesWhichKeepItInTheLocalLog() throws Exception {
        NotifyLogDao dao = new NotifyLogDao(app);
        dao.clearNotifyLog(); // the log is a database file that outlives a test
        startMain();
        task(MainActivity.class, true);
        // The server-side log keeps its message as a JSON string; targetId 12 matches the push,
        // and the notices list shows userName and content as "Anna回复: still offline".
        server.store.add("notify_logs", Json.obj("userId", device().get("userId"), "type", "ticket", "targetId", 12,
                "createdAt", Json.now(), "operater", Json.obj("id", 2, "name", "Anna"), "message", Json.obj("type",
                "add_ticket_comment", "ticketNo", "1012", "subject", "Printer offline", "userName", "Anna",
                "content", "still offline", "open", true).toString()));
        push(message("ticket_comment", 12, "Anna commented on ticket #1012"));
        tap(notification(7));
        Intent open = nextStarted();
        opens(open, GlobalNotifyActivity.class);
        GlobalNotifyActivity notices = start(GlobalNotifyActivity.class, open);
        waitFor("the comment", () -> findText(notices.findViewById(R.id.xlv_nm_list), "Anna回复: still offline") != null);
        // Opening the notices wrote exactly one entry for target 12 into the local log; the
        // database is closed before the assertions.
        List<NotifyLog> logs = dao.queryLogs(100);
        dao.closeDataBase();
        assertEquals(1, logs.size());
        assertEquals(Integer.valueOf(12), logs.get(0).targetId);
    }

    @Test
    public void aPushForAnotherUserOrWithoutATypeIsDropped() throws Exception {
        MainActivity main = startMain();
        // userId 999 is not the device's user, and the second push has an empty type; neither may
        // show the badge or notification 7.
        JsonObject other = message("ticket_assign_to_engineer", 12, "not mine");
        other.addProperty("userId", 999);
        push(other);
        push(message("", 12, "no type"));
        assertEquals(View.GONE, main.findViewById(R.id.mian_title_global_toggle).getVisibility());
        assertNull(notification(7));
    }

    @Test
    public void aChatPushInTheBackgroundNotifiesAndLeadsBackToTheChats() throws Exception {
        MainActivity main = startMain();
        task(MainActivity.class, false);
        push(message("chat_request", 3, "Anna asks for a chat"));
        Notification n = notification(3);
        assertEquals("Anna asks for a chat", n.extras.getString(Notification.EXTRA_TEXT));
        // getNftNum counts the pending chat notifications for id 3; the tap resets it to 0.
        assertEquals(1, NotificationUtils.getNftNum(3));
        // Index 1 of the compound drawables is the top one; it is set only once the chat tab is
        // marked.
        assertNull(main.<TextView>findViewById(R.id.rb_main_chat).getCompoundDrawables()[1]);
        tap(n);
        assertEquals(0, NotificationUtils.getNftNum(3));
        assertNotNull("the chat tab marked", main.<TextView>findViewById(R.id.rb_main_chat).getCompoundDrawables()[1]);
    }

    @Test
    public void aChatTransferPushInTheForegroundPopsUpToBeAccepted() throws Exception {
        MainActivity main = startMain();
        task(MainActivity.class, true);
        JsonObject chat = ChatApi.visitorChat(server, "Alice", "alice@example.com", "打印机坏了",
                Json.obj("via", Json.obj("channel", "web", "channelName", "网页")));
        // A transfer record addressed to this device's user; accepting it is expected to delete
        // the record.
        chat.addProperty("status", "open"); // taken by another engineer, who hands it to me
        JsonObject transfer = server.store.add("chat_notifications", Json.obj("type", "transfer", "chatId", chat.get("id"),
                "userId", device().get("userId"), "operatorUserName", "Bob", "userName", "Alice", "content", "转给你",
                "firstMessage", "打印机坏了", "createdAt", Json.now()));
        click(main, R.id.rb_main_manage);
        click(main, R.id.minefragment_setting);
        // The push arrives while the settings screen is in front, yet the popup must still appear.
        startNext(main, SettingActivity.class);
        push(message("chat_transfer", chat.get("id"), "转给你"));
        waitFor("the popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("会话转接", ((TextView) popup.findViewById(R.id.tv_chat_dialog_title)).getText().toString());
        assertEquals("Bob: 转给你", ((TextView) popup.findViewById(R.id.tv_chat_dialog_content)).getText().toString());
        click(popup.findViewById(R.id.tv_chat_dialog_agree));
        // Accepting starts the chat with its id under "chat_info_chatid" and makes this engineer
        // the chat's engineer.
        assertEquals(Json.str(chat, "id"), nextStarted().getStringExtra("chat_info_chatid"));
        assertNull("answered", server.store.get("chat_notifications", transfer.get("id")));
        assertEquals(EweiDeskInfo.getEngineerID(), Json.str(chat.getAsJsonObject("engineer"), "id"));
    }

    @Test
    public void aPushedTicketOrNoticeOpensFromTheRunningApp() throws Exception {
        startMain();
        task(MainActivity.class, true);
        // With the main screen running, "type_ticket" goes straight to the ticket with its id, and
        // "type_notify" goes to the notices.
        start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_ticket").putExtra("ticketId", "12"));
        Intent open = nextStarted();
        opens(open, TicketActivity.class);
        assertEquals("12", open.getStringExtra("ticketId"));
        start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_notify"));
        opens(nextStarted(), GlobalNotifyActivity.class);
    }

    @Test
    public void aPushedTicketOpensOnceTheAppHasStarted() throws Exception {
        login();
        task(SplashActivity.class, true);
        start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_ticket").putExtra("ticketId", "12"));
        // With only the splash screen in the task, the push first leads to SplashActivity; the
        // target opens once MainActivity starts.
        opens(nextStarted(), SplashActivity.class);
        start(MainActivity.class);
        Intent open = nextStarted();
        opens(open, TicketActivity.class);
        assertEquals("12", open.getStringExtra("ticketId"));
    }

    @Test
    public void aPushedNoticeOpensOnceTheAppHasStarted() throws Exception {
        login();
        task(SplashActivity.class, true);
        start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_notify"));
        opens(nextStarted(), SplashActivity.class);
        start(MainActivity.class);
        opens(nextStarted(), GlobalNotifyActivity.class);
    }
}
