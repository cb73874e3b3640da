package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.otherui.PushIndexActivity;
import com.talvelor.ai.push.NotificationUtils;
import com.talvelor.ai.ticket.TicketActivity;

import org.junit.Test;

/** P2 ticket and chat pushes, P3 the app opened at a pushed ticket, notice or chat. */
public class PushMessageTest extends PushTestCase {

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Taps the notification: its intent goes to the app's receiver; returns the screen it starts, if any. */
    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void opens(Intent next, Class<?> screen) {
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTicketPushShowsTheBadgeAndANotificationThatOpensTheTicket() throws Exception {
        MainActivity main = startMain();
        task(MainActivity.class, true);
        push(message("ticket_assign_to_engineer", 12, "Engineer assigned ticket #1012 to you"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mian_title_global_toggle).getVisibility());
        Notification n = notification(7);
        assertEquals("Helpdesk", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Engineer assigned ticket #1012 to you", n.extras.getString(Notification.EXTRA_TEXT));
        Intent open = tap(n);
        opens(open, TicketActivity.class);
        assertEquals("12", open.getStringExtra("ticketId"));
        assertTrue(open.getBooleanExtra("ticket_frompush", false));
    }

    @Test
    public void aCommentPushOpensTheNotices() throws Exception {
        startMain();
        task(MainActivity.class, true);
        push(message("ticket_comment", 12, "Anna commented on ticket #1012"));
        opens(tap(notification(7)), GlobalNotifyActivity.class);
    }

    @Test
    public void aPushForAnotherUserOrWithoutATypeIsDropped() throws Exception {
        MainActivity main = startMain();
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
        assertEquals(1, NotificationUtils.getNftNum(3));
        assertNull(main.<TextView>findViewById(R.id.rb_main_chat).getCompoundDrawables()[1]);
        tap(n);
        assertEquals(0, NotificationUtils.getNftNum(3));
        assertNotNull("the chat tab marked", main.<TextView>findViewById(R.id.rb_main_chat).getCompoundDrawables()[1]);
    }

    @Test
    public void aPushedTicketOrNoticeOpensFromTheRunningApp() throws Exception {
        startMain();
        task(MainActivity.class, true);
        PushIndexActivity index = start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_ticket").putExtra("ticketId", "12"));
        Intent open = shadowOf(index).getNextStartedActivity();
        opens(open, TicketActivity.class);
        assertEquals("12", open.getStringExtra("ticketId"));
        index = start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_notify"));
        opens(shadowOf(index).getNextStartedActivity(), GlobalNotifyActivity.class);
    }

    @Test
    public void aPushedTicketOrNoticeOpensOnceTheAppHasStarted() throws Exception {
        login();
        task(SplashActivity.class, true);
        PushIndexActivity index = start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_ticket").putExtra("ticketId", "12"));
        opens(shadowOf(index).getNextStartedActivity(), SplashActivity.class);
        MainActivity main = start(MainActivity.class);
        Intent open = shadowOf(main).getNextStartedActivity();
        opens(open, TicketActivity.class);
        assertEquals("12", open.getStringExtra("ticketId"));
        main.finish();
        controller(main).pause().stop().destroy();

        index = start(PushIndexActivity.class, new Intent().putExtra("indexKey", "type_notify"));
        opens(shadowOf(index).getNextStartedActivity(), SplashActivity.class);
        main = start(MainActivity.class);
        opens(shadowOf(main).getNextStartedActivity(), GlobalNotifyActivity.class);
    }
}
