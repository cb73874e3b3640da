package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketHandlerActivity;
import com.talvelor.ai.ticket.TicketTurnActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Json;

/** T8: reassigning a ticket's handler from the ticket header, by the desk tree, a search or the map. */
public class TicketHandlerTest extends TicketActionTestCase {

    /** The handler screen as the ticket header opens it, with the desk tree loaded. */
    private TicketHandlerActivity openHandler(TicketActivity a) {
        click(a, R.id.ll_ticket_detail_handler);
        TicketHandlerActivity h = startForResult(a, TicketHandlerActivity.class);
        waitFor("the desks", () -> tree(h).getExpandableListAdapter().getGroupCount() > 1);
        return h;
    }

    private static ExpandableListView tree(TicketHandlerActivity h) {
        return (ExpandableListView) h.findViewById(R.id.elv_ticket_handler_container);
    }

    private void tap(ExpandableListView tree, long packed) {
        tree.performItemClick(null, tree.getFlatListPosition(packed), 0);
        idle();
    }

    /** Confirms the handler, sends the message and hands the results back to the ticket screen. */
    private void confirmAndSend(TicketActivity a, TicketHandlerActivity h, String message) {
        answerDialog(true);
        TicketTurnActivity turn = startForResult(h, TicketTurnActivity.class);
        sendTurn(turn, message);
        returnTo(h, turn);
        returnTo(a, h);
    }

    @Test
    public void assignToAnEngineerOfAnotherDeskFromTheTree() {
        JsonObject second = desk("Second line");
        JsonObject bob = engineer("Bob", second);
        JsonObject t = ticket("Printer", "open", me, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        ExpandableListView tree = tree(h);
        tap(tree, ExpandableListView.getPackedPositionForGroup(2)); // the second desk loads its engineers
        waitFor("Bob", () -> tree.getExpandableListAdapter().getChildrenCount(2) == 1);
        tap(tree, ExpandableListView.getPackedPositionForChild(2, 0));
        confirmAndSend(a, h, "Bob knows printers");
        waitForStatus(a, "待接单");
        assertEquals("Second line/Bob", text(a, R.id.tv_ticket_detail_handler));
        assertEquals(Json.str(bob, "id"), Json.str(stored(t).getAsJsonObject("engineer"), "id"));
    }

    @Test
    public void assignToAWholeDesk() {
        JsonObject second = desk("Second line");
        JsonObject t = ticket("Printer", "open", me, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        ExpandableListView tree = tree(h);
        waitFor("the desk's header", () -> findText(tree, "Second line") != null);
        click(findText(tree, "Second line"));
        confirmAndSend(a, h, "");
        waitForStatus(a, "待分配");
        assertEquals(Json.str(second, "id"), Json.str(stored(t).getAsJsonObject("serviceDesk"), "id"));
        assertEquals("工单交由 客服组：Second line 处理", Json.str(server.store.list("ticket_comments").get(0), "content"));
    }

    @Test
    public void assignToAWorkflowStartsItsFirstNode() {
        JsonObject bob = engineer("Bob", desk);
        JsonObject w = server.store.add("workflow_templates", Json.obj("name", "Purchase", "active", true, "providerId", 1,
                "nodes", Json.arr(Arrays.asList(Json.obj("serviceDesk", Json.obj("id", desk.get("id")), "engineer", Json.obj("id", bob.get("id")))))));
        JsonObject t = ticket("New monitor", "new", null, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        ExpandableListView tree = tree(h);
        tap(tree, ExpandableListView.getPackedPositionForGroup(0));
        tap(tree, ExpandableListView.getPackedPositionForChild(0, 0));
        confirmAndSend(a, h, "Needs approval");
        waitFor("Bob", () -> text(a, R.id.tv_ticket_detail_handler).endsWith("/Bob"));
        assertEquals(w.get("id"), stored(t).get("activitiWorkflowTemplateId"));
    }

    @Test
    public void assignToAnEngineerFoundBySearch() {
        engineer("Bob", desk);
        JsonObject t = ticket("Printer", "open", me, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        type(h, R.id.multiselect_global_search, "Bo");
        later(600);
        clickRow((ListView) h.findViewById(R.id.popwindow_list_search), Engineer.class, e -> "Bob".equals(e.getUserName()));
        confirmAndSend(a, h, "");
        waitFor("Bob", () -> text(a, R.id.tv_ticket_detail_handler).endsWith("/Bob"));
    }

    @Test
    public void assignToAnEngineerNearbyOnTheMap() {
        hereAndNear(engineer("Bob", desk));
        engineer("Carol", desk).addProperty("axisY", 31.2);
        JsonObject t = ticket("Printer", "open", me, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        click(h, R.id.iv_cmn_blp_pos);
        later(600);
        ListView near = (ListView) h.findViewById(R.id.lv_thl_engr);
        waitFor("the engineers nearby", () -> near.getAdapter().getCount() == 1);
        clickRow(near, Engineer.class, e -> "Bob".equals(e.getUserName()));
        confirmAndSend(a, h, "");
        waitFor("Bob", () -> text(a, R.id.tv_ticket_detail_handler).endsWith("/Bob"));
    }

    @Test
    public void theHandlerOfASolvedTicketStays() {
        TicketActivity a = open(ticket("Done", "solved", me, desk));
        click(a, R.id.ll_ticket_detail_handler);
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
