package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.ticket.TicketRequesterActivity;
import com.talvelor.ai.ticket.TicketTopicActivity;
import com.talvelor.ai.ticket.batch.BatchTicketActivity;
import com.talvelor.ai.ticket.batch.BatchTicketFailureActivity;
import com.talvelor.ai.ticket.batch.NewMoreTicketActivity;
import com.talvelor.ai.ticket.batch.TicketMoreHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;

/** T13: one ticket per chosen engineer, created one by one with progress, stop, and retry of the failed. */
public class BatchTicketTest extends TicketActionTestCase {
    private JsonObject bob;
    private JsonObject carol;

    @Before
    public void engineersAndFields() {
        bob = engineer("Bob", desk);
        carol = engineer("Carol", desk);
        // the main screen loads the ticket fields before its "+" sheet opens the batch screen
        CustomFieldCache.init();
        waitFor("the ticket fields", () -> CustomFieldCache.getInstance().isGetTicketField());
    }

    /** The batch screen with Alice, Bob and Carol and the subject chosen. */
    private BatchTicketActivity prepare(String subject) {
        BatchTicketActivity batch = start(BatchTicketActivity.class);
        click(batch, R.id.tv_batch_ticket_content_client);
        TicketRequesterActivity requester = startForResult(batch, TicketRequesterActivity.class);
        clickRow(list(requester, R.id.xlv_ticket_req_list), User.class, u -> "Alice".equals(u.name));
        returnTo(batch, requester);

        click(batch, R.id.tv_batch_ticket_content_engineer);
        TicketMoreHandlerActivity handlers = startForResult(batch, TicketMoreHandlerActivity.class);
        ExpandableListView tree = (ExpandableListView) handlers.findViewById(R.id.elv_ticket_handler_container);
        waitFor("the engineers", () -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() > 0
                && tree.getExpandableListAdapter().getChildrenCount(0) == 3);
        for (int c = 1; c <= 2; c++) { // Bob and Carol, after the engineer himself
            tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, c)), 0);
        }
        click(handlers, R.id.tv_common_finish);
        returnTo(batch, handlers);
        assertEquals("将创建 2 张工单", text(batch, R.id.tv_batch_ticket_num));

        click(batch, R.id.tv_batch_ticket_content);
        NewMoreTicketActivity content = startForResult(batch, NewMoreTicketActivity.class);
        TicketTopicActivity topic = tapRow(content, "主题", TicketTopicActivity.class);
        type(topic, R.id.et_ticket_topic, subject);
        click(topic, R.id.tv_common_finish);
        returnTo(content, topic);
        click(content, R.id.tv_common_finish);
        returnTo(batch, content);
        assertEquals(subject, text(batch, R.id.tv_batch_ticket_content));
        return batch;
    }

    private String progress() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_dialog_code_msg)).getText().toString();
    }

    private int ticketsOf(JsonObject engineer) {
        return server.store.find("tickets", t -> t.get("engineer").isJsonObject()
                && Json.str(t.getAsJsonObject("engineer"), "id").equals(Json.str(engineer, "id"))).size();
    }

    @Test
    public void dispatchOneTicketToEachChosenEngineer() {
        BatchTicketActivity batch = prepare("Update your antivirus");
        click(batch, R.id.tv_common_finish);
        answerDialog(true); // 立即创建
        assertEquals("正在提交第 1 / 2 张工单，请耐心等待...", progress());
        waitFor("the batch", batch::isFinishing);
        assertEquals(2, shadowOf(batch).getResultIntent().getIntExtra("ticket_batch_num", 0));
        assertEquals(1, ticketsOf(bob));
        assertEquals(1, ticketsOf(carol));
        assertEquals("assigned", Json.str(server.store.list("tickets").get(0), "status"));
        assertEquals(1, server.store.list("operation_logs").size());
    }

    @Test
    public void theFailedTicketsAreRetried() {
        BatchTicketActivity batch = prepare("New VPN client");
        server.store.get("users", Json.str(carol.getAsJsonObject("user"), "id")).addProperty("valid", false);
        click(batch, R.id.tv_common_finish);
        answerDialog(true);
        waitFor("the failures", () -> shadowOf(batch).peekNextStartedActivityForResult() != null);
        BatchTicketFailureActivity failed = startForResult(batch, BatchTicketFailureActivity.class);
        assertEquals("创建成功 1 张，以下 1 张工单创建失败", text(failed, R.id.tv_batch_ticket_num_info));
        server.store.get("users", Json.str(carol.getAsJsonObject("user"), "id")).addProperty("valid", true);
        click(failed, R.id.tv_common_finish); // 重试
        waitFor("the retry", failed::isFinishing);
        returnTo(batch, failed);
        assertTrue(batch.isFinishing());
        assertEquals(2, shadowOf(batch).getResultIntent().getIntExtra("ticket_batch_num", 0));
        assertEquals(1, ticketsOf(carol));
    }

    @Test
    public void stopTheDispatch() {
        BatchTicketActivity batch = prepare("Fire drill");
        BatchTicketFailureActivity failed;
        synchronized (server.store) { // the server is busy with the first ticket
            click(batch, R.id.tv_common_finish);
            answerDialog(true);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
            answerDialog(true); // 停止派单
            failed = startForResult(batch, BatchTicketFailureActivity.class);
        }
        assertEquals("创建成功 0 张，以下 2 张工单创建失败", text(failed, R.id.tv_batch_ticket_num_info));
        settle(300);
        assertEquals(1, server.store.list("tickets").size()); // the ticket already sent is made, no other
    }
}
