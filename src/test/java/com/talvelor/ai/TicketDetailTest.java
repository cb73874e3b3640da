/*
 * Robolectric tests that seed the stub server's store with customers, a ticket, comments and log
 * entries, open the ticket screen through TicketTestCase helpers, and then poll with waitFor until
 * the screen, which loads asynchronously, matches the seeded data. Each test builds its own
 * fixtures, so the tests do not depend on run order. The requester tests reach the customer picker
 * through openPicker and then check the header, the toast and the audit trail once the picker has
 * been unwound.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelor.ai.client.ClientPropertiesActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketRequesterActivity;
import com.talvelor.ai.widget.NetWorkList;

import com.talvelor.ai.application.EweiDeskInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Json;

/** T3 open a ticket, T4 edit its properties, T5 change its requester. */
public class TicketDetailTest extends TicketTestCase {

    @Test
    public void openingATicketShowsItsHeaderPropertiesAndConversation() {
        JsonObject anna = customer("Anna", group("Acme"));
        anna.addProperty("mobilePhone", "13800000000");
        // The ticket object handed back is the same one the store keeps, so later assertions on it
        // read what the server saved.
        JsonObject t = ticket("printer jams", "open", anna, 30);
        comment(t, anna, "it jams on page 2", true, 20);
        comment(t, me, "check the roller", false, 10);
        JsonArray ops = new JsonArray();
        // This seeded operation is expected to appear as the first conversation row, ending in
        // actor, field, old value and new value.
        ops.add(Json.obj("type", "TYPE_TICKET_UPDATE_PRIORITY", "from", "普通", "to", "高"));
        // The log goes straight into the store, so the screen sees it on load without any app
        // action.
        server.store.add("ticket_logs", Json.obj("ticketId", t.get("id"), "userId", me.get("id"), "createdAt", Json.now(), "operations", ops));

        TicketActivity screen = openTicket(t);
        // The title appears only after the asynchronous ticket load, so asserting at once would
        // race it.
        waitFor("the ticket", () -> "printer jams".equals(text(screen, R.id.tv_common_title)));
        assertEquals("Anna", text(screen, R.id.tv_ticket_detail_creator));
        assertEquals("(Acme)", text(screen, R.id.tv_ticket_detail_group));
        assertEquals("13800000000", text(screen, R.id.tv_ticket_detail_info));
        assertEquals("默认组/Engineer", text(screen, R.id.tv_ticket_detail_handler));
        assertEquals("进行中", text(screen, R.id.tv_ticket_status));
        // The properties tab loads separately from the header, so the test waits for the priority
        // row before it reads the map.
        waitFor("the properties", () -> properties(screen).containsKey("优先级"));
        Map<String, String> props = properties(screen);
        // The row titled with the ticket's number carries a status label, which differs from the
        // header's status text above.
        assertEquals("处理中", props.get("#1001"));
        // The subject's row title carries a " *" suffix, so lookups must use the full title.
        assertEquals("printer jams", props.get("主题 *"));
        assertEquals("普通", props.get("优先级"));
        // Three rows are expected: the seeded log plus the two comments.
        waitFor("the conversation", () -> conversation(screen).size() == 3);
        List<String> log = conversation(screen);
        // The row itself is the failure message, so a mismatch shows what was rendered; endsWith
        // skips whatever precedes the actor's name.
        assertTrue(log.get(0), log.get(0).endsWith("Engineer 优先级 普通 高"));
        // After the log row, the comment seeded with 10 comes before the one seeded with 20.
        assertEquals("check the roller", log.get(1));
        assertEquals("it jams on page 2", log.get(2));
    }

    @Test
    public void aTicketOfAnotherDeskIsRefusedByTheServer() {
        JsonObject bob = customer("Bob", null);
        JsonObject t = ticket("payroll", "open", bob, 5);
        // The user, a second service desk and a cleared engineer together give a ticket the stub
        // server is expected to refuse for `me`.
        t.add("user", Json.obj("id", bob.get("id")));
        JsonObject hr = server.store.add("service_desks", Json.obj("name", "HR", "providerId", me.get("providerId")));
        t.add("serviceDesk", Json.obj("id", hr.get("id")));
        t.add("engineer", null);
        TicketActivity screen = openTicket(t);
        // The refusal arrives as a dialog, so the test polls Robolectric's latest dialog rather
        // than a toast.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您没有权限查看此工单!") != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_confirm));
        // Confirming the refusal is expected to close the ticket screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds a comment body of type 1 that is public and refers to the ticket by its id alone.
     */
    private static JsonObject reply(JsonObject ticket, String text) {
        return Json.obj("content", text, "type", 1, "open", true, "ticket", Json.obj("id", ticket.get("id")));
    }

    @Test
    public void aCustomersReplyAndAnActionsAuditEntryArriveLiveInTheOpenTicket() throws Exception {
        JsonObject anna = customer("Anna", null);
        JsonObject t = ticket("printer jams", "open", anna, 30);
        // This reply is posted before the screen opens, so it can only arrive through the initial
        // load.
        post(anna, "/api/v1/ticket_comment/only.json", reply(t, "it jams on page 2")); // from the customer side
        start(MainActivity.class);
        // The ticket screen is opened only once the push service exists and the stub's Bayeux
        // server has a subscription.
        waitFor("the push channel", () -> EweiDeskInfo.getWsService() != null && !server.bayeux.subscriptions().isEmpty());
        TicketActivity screen = openTicket(t);
        // For example, provider 1 and ticket 5 give "/provider/1/ticket/5".
        String channel = "/provider/" + Json.str(me, "providerId") + "/ticket/" + Json.str(t, "id");
        // Posting before this subscription exists could publish the live reply to no listener, and
        // the wait below would then time out.
        waitFor("the ticket's channel", () -> server.bayeux.subscriptions().contains(channel));
        waitFor("the earlier reply", () -> conversation(screen).contains("it jams on page 2"));
        // This reply is posted after the subscription, so only the push channel can bring it to
        // the screen.
        post(anna, "/api/v1/ticket_comment/only.json", reply(t, "it works now"));
        waitFor("the live reply", () -> conversation(screen).contains("it works now"));
        // the engineer pauses the ticket on the web console
        post(me, "/api/v1/ticket_comment/reply_to_pending.json", reply(t, "waiting for parts"));
        // The pending endpoint changes the ticket's status, and the resulting audit row must
        // arrive through push without a reload.
        waitFor("the live audit entry", () -> conversation(screen).stream().anyMatch(row -> row.endsWith("状态 进行中 暂停")));
    }

    /** The header's customer sheet, then 更换客户: the customer picker. */
    private TicketRequesterActivity openPicker(TicketActivity screen) {
        // The header sheet is tapped only after the ticket has loaded, or the tap could hit an
        // empty header.
        waitFor("the ticket", () -> "printer jams".equals(text(screen, R.id.tv_common_title)));
        click(screen, R.id.ll_ticket_detail_customer);
        clickInDialog("更换客户");
        // opened returns the activity started from the ticket screen, here the picker.
        return opened(screen, TicketRequesterActivity.class);
    }

    @Test
    public void theRequesterIsChangedToACustomerFoundByName() {
        JsonObject t = ticket("printer jams", "open", customer("Anna", null), 30);
        // A second customer in a group is the target whose group must later appear in the header.
        customer("Bob", group("Acme"));
        TicketActivity screen = openTicket(t);
        TicketRequesterActivity picker = openPicker(screen);
        ListView list = ((NetWorkList) picker.findViewById(R.id.xlv_ticket_req_list)).getListView();
        // The unfiltered list is expected to hold three customers before the search narrows it.
        waitFor("the customers", () -> rows(list, R.id.tv_client_name).size() == 3);
        type(picker, R.id.cet_ticket_req_search, "bo");
        click(picker, R.id.tv_ticket_req_search_btn);
        // Searching "bo" must leave exactly the second customer, so the match ignores case.
        waitFor("the found customer", () -> rows(list, R.id.tv_client_name).equals(Arrays.asList("Bob")));
        pick(list, R.id.tv_client_name, "Bob");
        // Picking does not change anything yet; a confirmation dialog naming the chosen customer
        // must be accepted first.
        assertTrue(findText(dialog().getWindow().getDecorView(), "是否要将此工单的客户改为 Bob ？") != null);
        click(dialog().findViewById(R.id.tv_dlg_confirm));
        // backTo returns to the ticket screen once the picker has finished.
        backTo(screen, picker);
        waitFor("the new requester", () -> "Bob".equals(text(screen, R.id.tv_ticket_detail_creator)));
        assertEquals("(Acme)", text(screen, R.id.tv_ticket_detail_group));
        assertEquals("更改客户成功", ShadowToast.getTextOfLatestToast());
        // Exactly one audit entry is recorded, naming the old and the new requester.
        assertEquals(Arrays.asList("TYPE_TICKET_UPDATE_REQUESTER Anna -> Bob"), audit(t));
    }

    /** Types into the form row with that title (an editable row of the client form). */
    private void fill(ListView form, String title, String text) {
        // Rows are built through the adapter with a null convertView, so rows that are not laid
        // out on screen can still be found.
        for (int i = 0; i < form.getAdapter().getCount(); i++) {
            View row = form.getAdapter().getView(i, null, form);
            // startsWith lets a required title with a " *" suffix match its bare name.
            if (((TextView) row.findViewById(R.id.tv_item_field_title)).getText().toString().startsWith(title)) {
                type(row.findViewById(R.id.et_field_content), text);
                return;
            }
        }
        // Failing here makes a renamed form row show up directly instead of as a later timeout.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aCustomerMadeWhilePickingBecomesTheRequester() {
        JsonObject t = ticket("printer jams", "open", customer("Anna", null), 30);
        TicketActivity screen = openTicket(t);
        TicketRequesterActivity picker = openPicker(screen);
        // In the picker this finish button opens the new-customer form.
        click(picker, R.id.tv_common_finish); // 新建
        ClientPropertiesActivity form = opened(picker, ClientPropertiesActivity.class);
        ListView rows = form.findViewById(R.id.lv_cp_list);
        click(form, R.id.tv_common_finish);
        // Saving without a name must keep the form open.
        assertTrue(form.isFinishing() == false); // the name is required
        fill(rows, "姓名", "Carl");
        fill(rows, "账号Email", "carl@example.com");
        click(form, R.id.tv_common_finish);
        // The form closes only after the server accepts the new customer.
        waitFor("the new customer", () -> form.isFinishing());
        // The new customer is found by the e-mail typed above and must be stored as a customer,
        // not an engineer.
        JsonObject carl = server.store.first("users", u -> "carl@example.com".equals(Json.str(u, "email")));
        assertEquals("customer", Json.str(carl, "type"));
        // Both the form and the picker are unwound before the header is checked.
        backTo(picker, form);
        backTo(screen, picker);
        waitFor("the new requester", () -> "Carl".equals(text(screen, R.id.tv_ticket_detail_creator)));
        // The store's ticket object now points at the new customer's id.
        assertEquals(Json.str(carl, "id"), Json.str(t.getAsJsonObject("requester"), "id"));
    }
}
