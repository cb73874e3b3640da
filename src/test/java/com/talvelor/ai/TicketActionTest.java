/*
 * Tests what an engineer does to a ticket: grab, accept, take over, assign through the handler
 * tree, search or map, pause, solve, review, star, clone, merge, delete and release. Each test
 * seeds the stub server's store with the helpers of TicketActionTestCase, opens the ticket screen,
 * and drives the "more" sheet and the child screens it opens. It then checks both the status label
 * the screen shows, which is compared literally in Chinese, and the stored ticket's fields, which
 * use the server's words such as new, open, pending, solved and closed. Child screens are started
 * for a result, and their results are handed back with returnTo, innermost first, so the ticket
 * screen reloads as it would on a device.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.ticket.NewTicketActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketHandlerActivity;
import com.talvelor.ai.ticket.TicketMergeListActivity;
import com.talvelor.ai.ticket.TicketReviewtActivity;
import com.talvelor.ai.ticket.TicketSignatureActivity;
import com.talvelor.ai.ticket.TicketSuggestActivity;
import com.talvelor.ai.ticket.TicketTurnActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Json;

/** T7-T11: what the engineer does to a ticket from its "more" sheet and its handler row. */
public class TicketActionTest extends TicketActionTestCase {

    /** The "solved?" answers of the customer's evaluation, neither of them preselected. */
    private static final String YES_OR_NO = "[{\"value\":\"true\",\"name\":\"Yes\",\"defaultValue\":\"false\"},"
            + "{\"value\":\"false\",\"name\":\"No\",\"defaultValue\":\"false\"}]";

    /**
     * Reads the ticket as the store holds it now; a deleted ticket reports "deleted" whatever its
     * status field says. Tickets made by ticket() always carry deleted=false, so the field is
     * there to read.
     */
    private String status(JsonObject t) {
        return Boolean.TRUE.equals(stored(t).get("deleted").getAsBoolean()) ? "deleted" : Json.str(stored(t), "status");
    }

    private String handlerId(JsonObject t) {
        // Returns null when the stored engineer is not an object, as for a ticket left to its
        // desk.
        return stored(t).get("engineer").isJsonObject() ? Json.str(stored(t).getAsJsonObject("engineer"), "id") : null;
    }

    // ---- T7 ----

    @Test
    public void grabANewTicketWithAMessageMakesItMine() {
        // A new ticket with no engineer shows 待分配, and grabbing it with a message must make the
        // logged-in engineer its handler and put the message in the ticket log.
        JsonObject t = ticket("Printer jam", "new", null, desk);
        TicketActivity a = open(t);
        assertEquals("待分配", text(a, R.id.tv_ticket_status));
        act(a, "抢单", "On my way");
        waitForStatus(a, "进行中");
        assertEquals(Json.str(me, "id"), handlerId(t));
        assertTrue(log(t), log(t).contains("On my way"));
    }

    @Test
    public void acceptAnAssignedTicketAndPauseItWithTheDefaultMessage() {
        // An assigned ticket shows 待接单. The empty message here is why the log is expected to hold
        // the default text 确认接单, and the stored status becomes pending.
        JsonObject t = ticket("VPN down", "assigned", me, desk);
        TicketActivity a = open(t);
        assertEquals("待接单", text(a, R.id.tv_ticket_status));
        act(a, "接单并置为暂停", "");
        waitForStatus(a, "暂停");
        assertEquals("pending", status(t));
        assertTrue(log(t), log(t).contains("确认接单"));
    }

    @Test
    public void aTicketGrabbedMeanwhileIsNotGrabbedAgain() {
        JsonObject bob = engineer("Bob", desk);
        JsonObject t = ticket("Hot ticket", "new", null, desk);
        TicketActivity a = open(t);
        more(a, "抢单");
        // The test stops on the message screen before sending, so the server's copy can change
        // underneath it.
        TicketTurnActivity turn = startForResult(a, TicketTurnActivity.class);
        t.addProperty("status", "open"); // Bob was quicker
        t.add("engineer", Json.obj("id", bob.get("id")));
        // Sending now must be refused with the toast, the message screen must stay open, and the
        // handler must still be Bob.
        click(turn, R.id.tv_common_finish);
        waitFor("the refusal", () -> "工单状态已变化，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(turn.isFinishing());
        assertEquals(Json.str(bob, "id"), handlerId(t));
    }

    @Test
    public void takeOverAnotherEngineersTicket() {
        JsonObject bob = engineer("Bob", desk);
        JsonObject t = ticket("Laptop", "open", bob, desk);
        TicketActivity a = open(t);
        // The handler label reads desk/engineer, so endsWith checks only the engineer part.
        assertTrue(text(a, R.id.tv_ticket_detail_handler).endsWith("/Bob"));
        act(a, "我来处理", "");
        // The logged-in engineer's name shows as Engineer in the label once the takeover is done.
        waitFor("me as handler", () -> text(a, R.id.tv_ticket_detail_handler).endsWith("/Engineer"));
        assertEquals(Json.str(me, "id"), handlerId(t));
        // Both the message text and an audit entry's operations end up in the log that log()
        // builds.
        assertTrue(log(t), log(t).contains("我来处理") && log(t).contains("TYPE_TICKET_UPDATE_HANDLER"));
    }

    // ---- T8 ----

    /** The handler screen as the ticket header opens it, with the desk tree loaded. */
    private TicketHandlerActivity openHandler(TicketActivity a) {
        click(a, R.id.ll_ticket_detail_handler);
        TicketHandlerActivity h = startForResult(a, TicketHandlerActivity.class);
        // More than one group means the desk groups have arrived beside group 0, which holds the
        // workflows.
        waitFor("the desks", () -> tree(h).getExpandableListAdapter().getGroupCount() > 1);
        return h;
    }

    private static ExpandableListView tree(TicketHandlerActivity h) {
        return (ExpandableListView) h.findViewById(R.id.elv_ticket_handler_container);
    }

    private void tap(ExpandableListView tree, long packed) {
        // Turns the packed group or child position into the flat row the list shows and clicks it
        // as a finger would. A child row only has a flat position while its group is expanded.
        tree.performItemClick(null, tree.getFlatListPosition(packed), 0);
        idle();
    }

    /** Confirms the handler, sends the message and hands the results back to the ticket screen. */
    private void confirmAndSend(TicketActivity a, TicketHandlerActivity h, String message) {
        // Picking a handler raises a confirm dialog, and confirming it starts the message screen.
        // Results then return innermost first: the message screen to the handler screen, then the
        // handler screen to the ticket screen.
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
        // Groups here run from 0 for workflows, through 1 for the login desk, to 2 for "Second
        // line".
        tap(tree, ExpandableListView.getPackedPositionForGroup(2)); // the second desk loads its engineers
        waitFor("Bob", () -> tree.getExpandableListAdapter().getChildrenCount(2) == 1);
        // Child 0 of group 2 is Bob, the only engineer of the second desk.
        tap(tree, ExpandableListView.getPackedPositionForChild(2, 0));
        confirmAndSend(a, h, "Bob knows printers");
        // A ticket handed to another engineer shows 待接单, and the label combines the desk and
        // engineer names.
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
        // The header is found and clicked by its text, unlike the group row tapped above, and the
        // outcome expected is the whole desk as handler.
        waitFor("the desk's header", () -> findText(tree, "Second line") != null);
        click(findText(tree, "Second line"));
        confirmAndSend(a, h, "");
        // A ticket handed to a desk with no engineer shows 待分配.
        waitForStatus(a, "待分配");
        assertEquals(Json.str(second, "id"), Json.str(stored(t).getAsJsonObject("serviceDesk"), "id"));
        // With an empty message, the only comment stored is the server's own line naming the desk,
        // so it is the first in the list.
        assertEquals("工单交由 客服组：Second line 处理", Json.str(server.store.list("ticket_comments").get(0), "content"));
    }

    @Test
    public void assignToAWorkflowStartsItsFirstNode() {
        JsonObject bob = engineer("Bob", desk);
        // A template with one node, the login desk with Bob, so starting the workflow must make
        // Bob the handler.
        JsonObject w = server.store.add("workflow_templates", Json.obj("name", "Purchase", "active", true, "providerId", 1,
                "nodes", Json.arr(Arrays.asList(Json.obj("serviceDesk", Json.obj("id", desk.get("id")), "engineer", Json.obj("id", bob.get("id")))))));
        JsonObject t = ticket("New monitor", "new", null, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        ExpandableListView tree = tree(h);
        // Group 0 lists the workflows, and one child means the template has arrived.
        waitFor("the workflows", () -> tree.getExpandableListAdapter().getChildrenCount(0) == 1);
        // The group is expanded first, because its child row has no flat position while the group
        // is collapsed.
        tap(tree, ExpandableListView.getPackedPositionForGroup(0));
        tap(tree, ExpandableListView.getPackedPositionForChild(0, 0));
        confirmAndSend(a, h, "Needs approval");
        waitFor("Bob", () -> text(a, R.id.tv_ticket_detail_handler).endsWith("/Bob"));
        // The ticket must record which template it runs under.
        assertEquals(w.get("id"), stored(t).get("activitiWorkflowTemplateId"));
    }

    @Test
    public void assignToAnEngineerFoundBySearch() {
        engineer("Bob", desk);
        JsonObject t = ticket("Printer", "open", me, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        type(h, R.id.multiselect_global_search, "Bo");
        // Moves the clock past the search's delay so the popup list fills for "Bo"; clickRow then
        // waits for Bob's row.
        later(600);
        clickRow((ListView) h.findViewById(R.id.popwindow_list_search), Engineer.class, e -> "Bob".equals(e.getUserName()));
        confirmAndSend(a, h, "");
        waitFor("Bob", () -> text(a, R.id.tv_ticket_detail_handler).endsWith("/Bob"));
    }

    @Test
    public void assignToAnEngineerNearbyOnTheMap() {
        // Bob is placed near the device. Carol gets only a latitude about a degree north, so the
        // nearby list must count Bob alone.
        hereAndNear(engineer("Bob", desk));
        engineer("Carol", desk).addProperty("axisY", 31.2);
        JsonObject t = ticket("Printer", "open", me, desk);
        TicketActivity a = open(t);
        TicketHandlerActivity h = openHandler(a);
        // The position icon asks for the engineers near the device.
        click(h, R.id.iv_cmn_blp_pos);
        later(600);
        ListView near = (ListView) h.findViewById(R.id.lv_thl_engr);
        waitFor("the engineers nearby", () -> near.getAdapter().getCount() == 1);
        clickRow(near, Engineer.class, e -> "Bob".equals(e.getUserName()));
        confirmAndSend(a, h, "");
        waitFor("Bob", () -> text(a, R.id.tv_ticket_detail_handler).endsWith("/Bob"));
    }

    // ---- T9 ----

    @Test
    public void pauseAndResumeNeedAMessage() {
        JsonObject t = ticket("Server room", "open", me, desk);
        TicketActivity a = open(t);
        more(a, "暂停工单");
        TicketTurnActivity turn = startForResult(a, TicketTurnActivity.class);
        // The finish button stays disabled until something is typed.
        assertFalse(turn.findViewById(R.id.tv_common_finish).isEnabled());
        // A message of only spaces enables the button but must not send.
        type(turn, R.id.et_ticket_turn_info, "   ");
        click(turn, R.id.tv_common_finish);
        assertFalse(turn.isFinishing()); // a blank message is refused
        sendTurn(turn, "Waiting for parts");
        returnTo(a, turn);
        waitForStatus(a, "暂停");
        act(a, "取消暂停", "Parts arrived");
        waitForStatus(a, "进行中");
        // Resuming sets the stored status back from pending to open.
        assertEquals("open", status(t));
    }

    @Test
    public void solvingAsksFirstForTheFieldsRequiredWhenSolved() {
        // An active ticket field that is required when solving, and the ticket has no value for
        // it.
        JsonObject cf = server.store.add("custom_fields", Json.obj("scope", "ticket", "title", "Root cause", "type", "text",
                "sysCustomForm", true, "active", true, "requiredWhenSolvedTicket", true, "orderKey", 2, "providerId", 1));
        JsonObject t = ticket("Outage", "open", me, desk);
        TicketActivity a = open(t);
        more(a, "处理完毕");
        // With the field empty, 处理完毕 must start no screen.
        assertNull(shadowOf(a).peekNextStartedActivity());
        // The value is added and the ticket reopened, so a fresh screen loads it; the same item
        // then goes through the message screen.
        t.getAsJsonArray("ticketCustomFields").add(Json.obj("customField", Json.obj("id", cf.get("id")), "value", "Power cut"));
        TicketActivity again = open(t);
        act(again, "处理完毕", "Power is back");
        waitForStatus(again, "已解决");
    }

    @Test
    public void solvingWithTheCustomersEvaluationAndSignature() {
        // Evaluation on, signature required, and the yes/no answers with neither preselected.
        server.store.add("evaluate_configs", Json.obj("providerId", 1, "open", true, "signSet", "mustSign",
                "firstQuestionOptions", YES_OR_NO));
        server.store.add("custom_fields", Json.obj("scope", "ticket", "title", "Root cause", "type", "text",
                "sysCustomForm", true, "active", true, "requiredWhenSolvedTicket", true, "orderKey", 2, "providerId", 1));
        JsonObject t = ticket("Install", "open", me, desk);
        TicketActivity a = open(t);
        more(a, "处理完毕"); // the signature comes first
        TicketSuggestActivity rate = startForResult(a, TicketSuggestActivity.class);
        // The first answer's label shows once the form has loaded the configuration.
        waitFor("the form", () -> "Yes".equals(text(rate, R.id.rb_suggest_solve)));
        click(rate, R.id.tv_suggest_confirm);
        assertNull(shadowOf(rate).peekNextStartedActivity()); // not yet answered whether it is solved
        // Answering Yes lets the confirm open the signature screen.
        check(rate, R.id.rb_suggest_solve);
        click(rate, R.id.tv_suggest_confirm);
        TicketSignatureActivity sign = startForResult(rate, TicketSignatureActivity.class);
        later(100);
        // The attachment count is noted here so an upload from an empty pad would show.
        int attachments = server.store.list("attachments").size();
        click(sign, R.id.tv_sign_confirm); // nothing drawn yet: nothing is uploaded
        settle(1000);
        assertFalse(sign.isFinishing());
        assertEquals(attachments, server.store.list("attachments").size());
        View pad = sign.findViewById(R.id.sp_sign_pad);
        // One stroke of three points, each an action with its x and y: down at (20,20), move to
        // (120,80), up at (200,40).
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 20, 20}, {MotionEvent.ACTION_MOVE, 120, 80}, {MotionEvent.ACTION_UP, 200, 40}};
        for (int[] p : stroke) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, p[0], p[1], p[2], 0));
        }
        click(sign, R.id.tv_sign_confirm);
        // The screen finishes only after the signature has been uploaded.
        waitFor("the signature upload", sign::isFinishing);
        returnTo(rate, sign);
        returnTo(a, rate);
        // Back on the ticket, Root cause is still empty, so a dialog must ask for it by its title.
        waitFor("the required field asked for", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请填写\"Root cause\"") != null);
        assertNull(shadowOf(a).peekNextStartedActivityForResult()); // not solved without it
        JsonObject evaluation = server.store.list("ticket_evaluates").get(0);
        // The evaluation refers to the signature by attachment id, and that attachment must be a
        // JPEG.
        assertEquals("image/jpeg", Json.str(server.store.get("attachments", Json.str(evaluation.getAsJsonObject("signature"), "id")), "contentType"));
    }

    @Test
    public void moveAWorkflowTicketToTheNextNodeAndBack() {
        JsonObject second = desk("Second line");
        // The second desk is added to the logged-in engineer's desks, so node 1 in that desk can
        // also be handled by them.
        me.getAsJsonArray("serviceDesks").add(Json.obj("id", second.get("id"), "name", "Second line"));
        JsonObject bob = engineer("Bob", desk);
        JsonObject w = server.store.add("workflow_templates", Json.obj("name", "Approval", "active", true, "providerId", 1,
                "nodes", Json.arr(Arrays.asList(node(desk, me), node(second, me), node(desk, bob)))));
        JsonObject t = ticket("Purchase", "open", me, desk);
        t.add("activitiWorkflowTemplateId", w.get("id"));
        TicketActivity a = open(t);
        // Passing the ticket on moves it to node 1, whose desk leads the handler label.
        act(a, "转交下一个节点", "Approved");
        waitFor("the second node", () -> text(a, R.id.tv_ticket_detail_handler).startsWith("Second line"));
        assertEquals(1, stored(t).get("workflowNode").getAsInt());
        // Lets the reload after the first move settle before the sheet is opened again.
        settle(200);
        // Sending it back returns the ticket to node 0, and the label no longer starts with the
        // second desk.
        act(a, "退回上一个节点", "Missing quote");
        waitFor("the first node", () -> !text(a, R.id.tv_ticket_detail_handler).startsWith("Second line"));
        assertEquals(0, stored(t).get("workflowNode").getAsInt());
    }

    private JsonObject node(JsonObject inDesk, JsonObject engineer) {
        // Same shape as the single node written inline in the workflow assignment test.
        return Json.obj("serviceDesk", Json.obj("id", inDesk.get("id")), "engineer", Json.obj("id", engineer.get("id")));
    }

    // ---- T10 ----

    @Test
    public void addASolutionToASolvedTicketAndResetIt() {
        JsonObject t = ticket("Mail quota", "solved", me, desk);
        TicketActivity a = open(t);
        // Adding a solution stores a comment flagged as a solution. It is found by its content,
        // since a solved ticket can hold other comments.
        act(a, "添加解决方案", "Raise the quota");
        JsonObject solution = server.store.first("ticket_comments", c -> "Raise the quota".equals(Json.str(c, "content")));
        assertTrue(solution.get("solution").getAsBoolean());
        // Resetting a solved ticket puts it back to open and shows 进行中.
        act(a, "重置工单", "It is full again");
        waitForStatus(a, "进行中");
        assertEquals("open", status(t));
    }

    @Test
    public void reviewASolvedTicketPassClosesItAndFailReopensIt() {
        // Evaluation on without a signature. The passed ticket gets a customer evaluation with
        // score "3"; the failed one has none.
        server.store.add("evaluate_configs", Json.obj("providerId", 1, "open", true, "signSet", "noSign"));
        JsonObject passed = ticket("Good fix", "solved", me, desk);
        server.store.add("ticket_evaluates", Json.obj("ticketId", passed.get("id"), "solved", true, "score", "3"));
        assertEquals("关闭", review(passed, R.id.rb_suggest_pass));
        JsonObject failed = ticket("Bad fix", "solved", me, desk);
        assertEquals("进行中", review(failed, R.id.rb_suggest_notpass));
        // Reviews are stored in the order done, so index 0 is the passed ticket's review and must
        // keep the customer's answers.
        JsonObject first = server.store.list("ticket_reviews").get(0);
        assertEquals("3", Json.str(first.getAsJsonObject("ticketEvaluate"), "score")); // the customer's answers shown and kept
        assertFalse(server.store.list("ticket_reviews").get(1).get("isReviewPass").getAsBoolean());
    }

    @Test
    public void reviewPassWithTheSurveyOffAndNoDefaultAnswerClosesIt() {
        // The survey is off and neither answer is preselected, yet passing must still close the
        // ticket.
        server.store.add("evaluate_configs", Json.obj("providerId", 1, "open", false, "signSet", "noSign",
                "firstQuestionOptions", YES_OR_NO));
        JsonObject t = ticket("Good fix", "solved", me, desk);
        assertEquals("关闭", review(t, R.id.rb_suggest_pass));
        assertTrue(server.store.list("ticket_reviews").get(0).get("isReviewPass").getAsBoolean());
        assertEquals("closed", status(t));
    }

    private String review(JsonObject t, int choice) {
        TicketActivity a = open(t);
        more(a, "审核工单");
        TicketReviewtActivity review = startForResult(a, TicketReviewtActivity.class);
        // Gives the review form time to load before a choice is checked.
        settle(200);
        check(review, choice);
        click(review, R.id.tv_suggest_confirm);
        waitFor("the review", review::isFinishing);
        returnTo(a, review);
        // A solved ticket shows 已解决, so the wait ends when the reloaded status replaces it; that
        // new label is returned.
        waitFor("the status", () -> !"已解决".equals(text(a, R.id.tv_ticket_status)));
        return text(a, R.id.tv_ticket_status);
    }

    // ---- T11 ----

    @Test
    public void starAndUnstar() {
        JsonObject t = ticket("Watch me", "open", me, desk);
        TicketActivity a = open(t);
        more(a, "星标关注");
        // Each toggle is confirmed by its toast, and the subscription count goes 1 and then back
        // to 0.
        waitFor("the star", () -> "已添加星标关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.list("ticket_subscriptions").size());
        more(a, "取消星标关注");
        waitFor("no star", () -> "已取消星标关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.list("ticket_subscriptions").isEmpty());
    }

    @Test
    public void cloneATicketIntoTheNewTicketForm() {
        JsonObject t = ticket("Same again", "open", me, desk);
        TicketActivity a = open(t);
        more(a, "克隆工单");
        // The form is started plainly, not for a result, so startNext is used rather than
        // startForResult.
        NewTicketActivity form = startNext(a, NewTicketActivity.class);
        // Gives the form time to fill from the cloned ticket before the dialog is answered.
        later(600);
        answerDialog(true); // attachments are not cloned
        click(form, R.id.tv_common_finish);
        // The clone is the second ticket in the store. It keeps the subject and requester, and its
        // status is open.
        waitFor("the clone", () -> server.store.list("tickets").size() == 2);
        JsonObject clone = server.store.list("tickets").get(1);
        assertEquals("Same again", Json.str(clone, "subject"));
        assertEquals(Json.str(customer, "id"), Json.str(clone.getAsJsonObject("requester"), "id"));
        assertEquals("open", Json.str(clone, "status"));
    }

    @Test
    public void mergeIntoAnotherTicketForGood() {
        JsonObject target = ticket("Network slow", "open", me, desk);
        JsonObject t = ticket("Network slow again", "open", me, desk);
        TicketActivity a = open(t);
        more(a, "合并到另一张工单");
        TicketMergeListActivity list = startForResult(a, TicketMergeListActivity.class);
        // The target row is picked by its subject, since the list also shows the ticket being
        // merged.
        clickRow(list(list, R.id.xlv_xlistview_list), Ticket.class,
                row -> row.subject.equals("Network slow"));
        answerDialog(true); // 合并
        waitFor("the merge", list::isFinishing);
        returnTo(a, list);
        // After the merge, the merged ticket's screen closes itself, and the store marks the
        // deletion as a merge.
        assertTrue(a.isFinishing());
        assertEquals("merger", Json.str(stored(t), "deleteType"));
        assertTrue(log(target), log(target).contains("TYPE_TICKET_MERGE"));
        // A fresh screen on the merged ticket offers undo, but the server refuses it with the
        // toast.
        more(open(t), "撤销删除"); // a ticket deleted by a merge stays deleted
        answerDialog(true);
        assertEquals("合并后删除的工单不可恢复", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAndUndoTheDelete() {
        JsonObject t = ticket("Old request", "open", me, desk);
        TicketActivity a = open(t);
        more(a, "删除工单");
        answerDialog(true);
        // Deleting shows 已删除, and undoing the delete restores the earlier open status.
        waitForStatus(a, "已删除");
        assertEquals("deleted", status(t));
        more(a, "撤销删除");
        answerDialog(true);
        waitForStatus(a, "进行中");
        assertEquals("open", status(t));
    }

    @Test
    public void releaseFromQuarantine() {
        JsonObject t = ticket("Spam?", "suspended", null, desk);
        // The status before quarantine is new, so releasing the ticket must restore new and show
        // 待分配.
        t.addProperty("statusBeforeSuspended", "new");
        TicketActivity a = open(t);
        assertEquals("隔离", text(a, R.id.tv_ticket_status));
        more(a, "撤销隔离");
        answerDialog(true);
        waitForStatus(a, "待分配");
        assertEquals("new", status(t));
    }
}
