/*
 * Drives the new-ticket form and the batch dispatch screens under Robolectric, then checks what
 * the server store holds afterwards. Each single-ticket test opens NewTicketActivity and taps a
 * row by its label to open a sub-screen. It fills that screen, hands its result back with
 * returnTo, and finally submits. The batch tests first build the batch screen through prepare,
 * then follow its progress and failure screens. The fields bob and carol hold engineers that setup
 * and prepare create; the assertions later compare ticket data against their ids.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.TicketTemplate;
import com.talvelor.ai.entity.TicketType;
import com.talvelor.ai.entity.UploadAttachment;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.ticket.NewTicketActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketAttachmentActivity;
import com.talvelor.ai.ticket.TicketDescriptionActivity;
import com.talvelor.ai.ticket.TicketHandlerActivity;
import com.talvelor.ai.ticket.TicketPriorityActivity;
import com.talvelor.ai.ticket.TicketRequesterActivity;
import com.talvelor.ai.ticket.TicketTemplateActivity;
import com.talvelor.ai.ticket.TicketTopicActivity;
import com.talvelor.ai.ticket.TicketTypeActivity;
import com.talvelor.ai.ticket.batch.BatchTicketActivity;
import com.talvelor.ai.ticket.batch.BatchTicketFailureActivity;
import com.talvelor.ai.ticket.batch.NewMoreTicketActivity;
import com.talvelor.ai.ticket.batch.TicketMoreHandlerActivity;
import com.talvelor.ai.widget.media.entity.Media;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stubserver.Json;
/** T12: a new ticket with its fields, its draft, a template, for a given customer; T13: batch dispatch. */
public class NewTicketTest extends TicketActionTestCase {
    /**
     * Engineer record created in desk before every test; its id is matched against a ticket's
     * engineer, and its nested user id is used for ccs and for the valid toggles.
     */
    private JsonObject bob;
    /**
     * Only prepare assigns this, so it stays null in the single-ticket tests.
     */
    private JsonObject carol;

    /**
     * Runs before each test: it seeds bob and a ticket type, then blocks until the field cache and
     * the upload token are ready.
     */
    @Before
    public void fieldsLoaded() {
        bob = engineer("Bob", desk);
        // The ticket type that createATicketWithItsFields later picks by name and reads back
        // through the ticket's ticketType id.
        server.store.add("ticket_types", Json.obj("name", "Hardware", "isDefault", false, "providerId", 1));
        // the main screen loads the ticket fields and the upload token before anything can open the form
        CustomFieldCache.init();
        ConfigService.getInstance().requestQiniuToken();
        // Both conditions must hold together: the field cache reports its fields loaded and the
        // token is non-empty.
        waitFor("the ticket fields", () -> CustomFieldCache.getInstance().isGetTicketField() && !EweiDeskInfo.getQiniuToken().isEmpty());
    }

    /** A photo in the app's cache, as the gallery picker hands it over. */
    private static String picture() throws Exception {
        // A fixed name in the cache dir, so every call overwrites the same file instead of piling
        // up copies.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flicker.png");
        // A plain 400×300 grey image is enough, since the test only needs a readable file; PNG
        // ignores the quality argument of 100.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // try-with-resources closes the stream before the path is returned, so the attachment
        // screen always reads a complete file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private NewTicketActivity openForm(Intent intent) {
        return start(NewTicketActivity.class, intent);
    }

    /**
     * Fills the two rows the form checks before the handler: the subject is typed on the topic
     * screen, and the requester is chosen from the requester list. Each sub-screen is finished and
     * its result passed back to f before the next row is tapped.
     */
    private void fillSubjectAndRequester(Activity f, String subject) {
        TicketTopicActivity topic = tapRow(f, "主题", TicketTopicActivity.class);
        type(topic, R.id.et_ticket_topic, subject);
        click(topic, R.id.tv_common_finish);
        returnTo(f, topic);
        TicketRequesterActivity requester = tapRow(f, "客户", TicketRequesterActivity.class);
        // Picks the list row whose User.name is "Alice"; the later tests compare that requester
        // with the base class's customer by id.
        clickRow(list(requester, R.id.xlv_ticket_req_list), User.class, u -> "Alice".equals(u.name));
        returnTo(f, requester);
    }

    /**
     * Chooses bob on the handler tree. The two engineers in group 1 may appear in either order, so
     * his index is looked up rather than assumed.
     */
    private void pickBob(NewTicketActivity f) {
        TicketHandlerActivity handler = tapRow(f, "处理人", TicketHandlerActivity.class);
        ExpandableListView tree = (ExpandableListView) handler.findViewById(R.id.elv_ticket_handler_container);
        // The click below needs a filled adapter: group index 1 must exist and have exactly two
        // children.
        waitFor("the engineers", () -> tree.getExpandableListAdapter().getGroupCount() > 1
                && tree.getExpandableListAdapter().getChildrenCount(1) == 2);
        // Example: if child 0's user name is "Bob", bobAt is 0; otherwise bob is taken to be child
        // 1.
        int bobAt = "Bob".equals(((Engineer) tree.getExpandableListAdapter().getChild(1, 0)).getUserName()) ? 0 : 1;
        // The (group 1, child bobAt) position is packed, converted to a flat list position, and
        // clicked like a tap.
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, bobAt)), 0);
        idle();
        // Picking a handler raises a confirmation dialog, which is accepted here before the result
        // goes back.
        answerDialog(true);
        returnTo(f, handler);
    }

    /** Taps 完成 and waits for the new ticket; the form then opens it. */
    private JsonObject submit(NewTicketActivity f) {
        // The new ticket is expected to be appended, so index `before` of the list is the one this
        // submit created.
        int before = server.store.list("tickets").size();
        click(f, R.id.tv_common_finish);
        // The success toast is the only sign that creation finished before the form moves on.
        waitFor("the new ticket", () -> "新工单已创建成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the form time for its delayed step of opening the created ticket, which startNext
        // then picks up.
        later(1500);
        startNext(f, TicketActivity.class);
        // Once the ticket screen is open, the form must have finished itself.
        assertTrue(f.isFinishing());
        return server.store.list("tickets").get(before);
    }

    // ---- T12 ----

    @Test
    public void createATicketWithItsFields() throws Exception {
        NewTicketActivity f = openForm(new Intent());
        fillSubjectAndRequester(f, "Screen flickers");
        TicketDescriptionActivity desc = tapRow(f, "描述", TicketDescriptionActivity.class);
        type(desc, R.id.et_ticket_descript, "Since this morning");
        click(desc, R.id.tv_common_finish);
        returnTo(f, desc);
        pickBob(f);
        assertTrue(row(f, "处理人"), row(f, "处理人").endsWith("/Bob"));
        TicketTypeActivity types = tapRow(f, "类型", TicketTypeActivity.class);
        clickRow(list(types, R.id.lv_ticket_type_list), TicketType.class, t -> "Hardware".equals(t.name));
        click(types, R.id.tv_common_finish);
        returnTo(f, types);
        // Before any choice, the priority row shows the default "普通"; choosing "高" below must
        // store "high" on the ticket.
        assertEquals("普通", row(f, "优先级"));
        TicketPriorityActivity priority = tapRow(f, "优先级", TicketPriorityActivity.class);
        clickRow((ListView) priority.findViewById(R.id.lv_ticket_priority_list), NameValue.class, p -> "高".equals(p.name));
        click(priority, R.id.tv_common_finish);
        returnTo(f, priority);

        // Attachment flow: the add button opens a dialog, "选取照片" starts the picker for result, and
        // the test feeds back one Media under "select_result".
        TicketAttachmentActivity files = tapRow(f, "描述附件", TicketAttachmentActivity.class);
        click(files, R.id.btn_ta_add);
        clickInDialog("选取照片");
        ArrayList<Media> picked = new ArrayList<>(Collections.singletonList(new Media(picture())));
        shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        later(600); // the screen adds each picture after a pause, then uploads it
        ListView uploads = (ListView) files.findViewById(R.id.lv_ta_list);
        // row returns a negative index until some UploadAttachment has an attachment id, which is
        // the sign that its upload came back.
        waitFor("the upload", () -> row(uploads, UploadAttachment.class, u -> u.attachment.id != null) >= 0);
        click(files, R.id.tv_common_finish);
        returnTo(f, files);
        // The form's attachment row summarises the count, here one picture.
        assertEquals("已添加1个附件", row(f, "描述附件"));

        JsonObject t = submit(f);
        // The description is stored as the ticket's comment, and that comment must carry the
        // uploaded attachment's contentUrl.
        JsonObject description = server.store.first("ticket_comments", c -> Json.str(c, "ticketId").equals(Json.str(t, "id")));
        assertEquals(Json.str(server.store.list("attachments").get(0), "contentUrl"),
                Json.str(description.getAsJsonArray("attachments").get(0).getAsJsonObject(), "contentUrl"));
        assertEquals("Screen flickers", Json.str(t, "subject"));
        assertEquals("Since this morning", Json.str(t, "description"));
        // "assigned" follows from choosing a handler on the form.
        assertEquals("assigned", Json.str(t, "status"));
        assertEquals(Json.str(bob, "id"), Json.str(t.getAsJsonObject("engineer"), "id"));
        assertEquals(Json.str(customer, "id"), Json.str(t.getAsJsonObject("requester"), "id"));
        assertEquals("high", Json.str(t, "priority"));
        assertEquals("Hardware", Json.str(server.store.get("ticket_types", Json.str(t.getAsJsonObject("ticketType"), "id")), "name"));
    }

    @Test
    public void theDraftIsRestoredAndTheFormCanBeCleared() {
        // Built through a controller rather than openForm so the test can drive pause, stop and
        // destroy itself.
        ActivityController<NewTicketActivity> form = Robolectric.buildActivity(NewTicketActivity.class).setup();
        fillSubjectAndRequester(form.get(), "Half written");
        form.pause().stop().destroy(); // leaving the form saves the draft
        NewTicketActivity again = openForm(new Intent());
        // A fresh form must show the saved draft's subject and requester.
        assertEquals("Half written", row(again, "主题"));
        assertEquals("Alice", row(again, "客户"));
        // The clear button empties the rows; row returns null for the empty subject.
        click(again, R.id.tv_common_clear);
        assertEquals(null, row(again, "主题"));
    }

    @Test
    public void fillTheFormFromATemplate() {
        // Two catalog levels, so the form shows the path "Accounts/Passwords" for the child
        // catalog.
        JsonObject accounts = server.store.add("service_catalogs", Json.obj("name", "Accounts", "parentId", null));
        JsonObject catalog = server.store.add("service_catalogs", Json.obj("name", "Passwords", "parentId", accounts.get("id")));
        // Each operation is a type/value pair. The engineer value is "deskId,engineerId", and the
        // cc value joins an email address and a user id with a comma; the form shows that user id
        // as bob's name.
        server.store.add("ticket_templates", Json.obj("name", "Password reset", "active", true, "providerId", 1,
                "operations", Json.arr(Arrays.asList(Json.obj("type", "subject", "value", "Reset my password"),
                        Json.obj("type", "comment", "value", "Locked out"), Json.obj("type", "priority", "value", "urgent"),
                        Json.obj("type", "engineer", "value", Json.str(desk, "id") + "," + Json.str(bob, "id")),
                        Json.obj("type", "servicecatalog", "value", Json.str(catalog, "id")),
                        Json.obj("type", "requester", "value", Json.str(customer, "id")),
                        Json.obj("type", "add_ticket_cc", "value", "boss@example.com," + Json.str(bob.getAsJsonObject("user"), "id")),
                        Json.obj("type", "addtag", "value", "vip")))));
        NewTicketActivity f = openForm(new Intent());
        TicketTemplateActivity templates = tapRow(f, "工单模板", TicketTemplateActivity.class);
        clickRow(list(templates, R.id.xlv_tt_list), TicketTemplate.class, t -> "Password reset".equals(t.name));
        returnTo(f, templates);
        // String.valueOf turns a not-yet-filled (null) row into "null", so endsWith cannot throw
        // while polling.
        waitFor("the engineer, the requester, the cc, the catalog and the tag", () -> String.valueOf(row(f, "处理人")).endsWith("Bob")
                && "Alice".equals(row(f, "客户")) && "boss@example.com, Bob".equals(row(f, "抄送给"))
                && "Accounts/Passwords".equals(row(f, "服务目录")) && "vip".equals(row(f, "标签")));
        assertEquals("Reset my password", row(f, "主题"));
        JsonObject t = submit(f);
        assertEquals("Locked out", Json.str(t, "description"));
        assertEquals("urgent", Json.str(t, "priority"));
        assertEquals(Json.str(bob, "id"), Json.str(t.getAsJsonObject("engineer"), "id"));
        assertEquals(Json.str(catalog, "id"), Json.str(t.getAsJsonObject("serviceCatalog"), "id"));
        assertEquals("boss@example.com", Json.str(t.getAsJsonArray("ccs").get(0).getAsJsonObject(), "email"));
        assertEquals(Json.str(bob.getAsJsonObject("user"), "id"), Json.str(t.getAsJsonArray("ccs").get(1).getAsJsonObject().getAsJsonObject("user"), "id"));
        assertEquals(Json.str(customer, "id"), Json.str(t.getAsJsonObject("requester"), "id"));
        assertEquals("vip", Json.str(t.getAsJsonArray("tags").get(0).getAsJsonObject(), "name"));
    }

    @Test
    public void aTemplateDeletetagLeavesTheTagOnTheServer() {
        // A tag that exists before the template runs; the template adds "vip" and applies
        // deletetag to "legacy".
        JsonObject legacy = server.store.add("tags", Json.obj("name", "legacy", "providerId", 1, "createdAt", Json.now()));
        server.store.add("ticket_templates", Json.obj("name", "Tidy up", "active", true, "providerId", 1,
                "operations", Json.arr(Arrays.asList(Json.obj("type", "subject", "value", "Printer jam"),
                        Json.obj("type", "engineer", "value", Json.str(desk, "id") + "," + Json.str(bob, "id")),
                        Json.obj("type", "requester", "value", Json.str(customer, "id")),
                        Json.obj("type", "addtag", "value", "vip"), Json.obj("type", "deletetag", "value", "legacy")))));
        NewTicketActivity f = openForm(new Intent());
        TicketTemplateActivity templates = tapRow(f, "工单模板", TicketTemplateActivity.class);
        clickRow(list(templates, R.id.xlv_tt_list), TicketTemplate.class, t -> "Tidy up".equals(t.name));
        returnTo(f, templates);
        waitFor("the engineer, the requester and the tag", () -> String.valueOf(row(f, "处理人")).endsWith("Bob")
                && "Alice".equals(row(f, "客户")) && "vip".equals(row(f, "标签")));
        // Lets the template's pending work finish before submitting, so the tags sent are final.
        settle(300);
        JsonObject t = submit(f);
        // The tag record must still exist in the store, and the ticket's own tags must hold only
        // "vip".
        assertTrue("the tag was deleted for everyone", server.store.get("tags", Json.str(legacy, "id")) != null);
        assertEquals(1, t.getAsJsonArray("tags").size());
        assertEquals("vip", Json.str(t.getAsJsonArray("tags").get(0).getAsJsonObject(), "name"));
    }

    @Test
    public void aTicketForTheCustomerShownStartsWithThatRequester() {
        User alice = new User(Json.str(customer, "id"), "Alice");
        // Passing a User under "user" pre-fills the requester row without visiting the requester
        // screen.
        NewTicketActivity f = openForm(new Intent().putExtra("user", alice));
        assertEquals("Alice", row(f, "客户"));
        TicketTopicActivity topic = tapRow(f, "主题", TicketTopicActivity.class);
        type(topic, R.id.et_ticket_topic, "Call back");
        click(topic, R.id.tv_common_finish);
        returnTo(f, topic);
        // Sets up positions so the handler screen's map path can list bob, which the position
        // button below relies on.
        hereAndNear(bob);
        TicketHandlerActivity handler = tapRow(f, "处理人", TicketHandlerActivity.class);
        click(handler, R.id.iv_cmn_blp_pos); // Bob on the map
        // The engineer list is read only after this pause.
        later(600);
        clickRow((ListView) handler.findViewById(R.id.lv_thl_engr), Engineer.class, e -> "Bob".equals(e.getUserName()));
        answerDialog(true);
        returnTo(f, handler);
        assertTrue(row(f, "处理人"), row(f, "处理人").endsWith("/Bob"));
        JsonObject t = submit(f);
        assertEquals(Json.str(customer, "id"), Json.str(t.getAsJsonObject("requester"), "id"));
        assertEquals(Json.str(bob, "id"), Json.str(t.getAsJsonObject("engineer"), "id"));
    }

    @Test
    public void theFormSaysWhatIsMissing() {
        NewTicketActivity f = openForm(new Intent());
        // With every row empty, the first check to fail is the subject, shown as the dialog title.
        click(f, R.id.tv_common_finish);
        assertEquals("请填写\"主题\"", dialogTitle());
        answerDialog(true);
        fillSubjectAndRequester(f, "No handler yet");
        click(f, R.id.tv_common_finish);
        // Once subject and requester are set, the next missing row is the handler.
        assertEquals("请选择\"处理人\"", dialogTitle());
        settle(200);
        // Neither refused submit reached the server.
        assertEquals(0, server.store.list("tickets").size());
    }

    // ---- T13 ----

    /** The batch screen with Alice, Bob and Carol and the subject chosen. */
    private BatchTicketActivity prepare(String subject) {
        // Created here so every batch test has three engineers in desk: the logged-in one, bob and
        // carol.
        carol = engineer("Carol", desk);
        BatchTicketActivity batch = start(BatchTicketActivity.class);
        click(batch, R.id.tv_batch_ticket_content_client);
        // The batch screen starts the requester screen for result; startForResult takes that
        // started activity.
        TicketRequesterActivity requester = startForResult(batch, TicketRequesterActivity.class);
        clickRow(list(requester, R.id.xlv_ticket_req_list), User.class, u -> "Alice".equals(u.name));
        returnTo(batch, requester);

        click(batch, R.id.tv_batch_ticket_content_engineer);
        TicketMoreHandlerActivity handlers = startForResult(batch, TicketMoreHandlerActivity.class);
        ExpandableListView tree = (ExpandableListView) handlers.findViewById(R.id.elv_ticket_handler_container);
        // The tree is ready once group 0 lists all three engineers.
        waitFor("the engineers", () -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() > 0
                && tree.getExpandableListAdapter().getChildrenCount(0) == 3);
        for (int c = 1; c <= 2; c++) { // Bob and Carol, after the engineer himself
            tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, c)), 0);
        }
        click(handlers, R.id.tv_common_finish);
        returnTo(batch, handlers);
        // The count label equals the number of chosen engineers, 2.
        assertEquals("将创建 2 张工单", text(batch, R.id.tv_batch_ticket_num));

        click(batch, R.id.tv_batch_ticket_content);
        NewMoreTicketActivity content = startForResult(batch, NewMoreTicketActivity.class);
        TicketTopicActivity topic = tapRow(content, "主题", TicketTopicActivity.class);
        type(topic, R.id.et_ticket_topic, subject);
        click(topic, R.id.tv_common_finish);
        returnTo(content, topic);
        click(content, R.id.tv_common_finish);
        returnTo(batch, content);
        // The batch screen's content row shows the subject chosen on the content screen.
        assertEquals(subject, text(batch, R.id.tv_batch_ticket_content));
        return batch;
    }

    /**
     * Reads the message view of the newest dialog, which during dispatch is the progress dialog.
     */
    private String progress() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_dialog_code_msg)).getText().toString();
    }

    /**
     * Counts the tickets assigned to the given engineer; the isJsonObject guard skips tickets
     * whose engineer is JSON null.
     */
    private int ticketsOf(JsonObject engineer) {
        return server.store.find("tickets", t -> t.get("engineer").isJsonObject()
                && Json.str(t.getAsJsonObject("engineer"), "id").equals(Json.str(engineer, "id"))).size();
    }

    @Test
    public void dispatchOneTicketToEachChosenEngineer() {
        BatchTicketActivity batch = prepare("Update your antivirus");
        click(batch, R.id.tv_common_finish);
        answerDialog(true); // 立即创建
        // Right after confirming, the progress dialog names ticket 1 of 2.
        assertEquals("正在提交第 1 / 2 张工单，请耐心等待...", progress());
        waitFor("the batch", batch::isFinishing);
        // The batch screen returns the number of tickets it created under "ticket_batch_num".
        assertEquals(2, shadowOf(batch).getResultIntent().getIntExtra("ticket_batch_num", 0));
        assertEquals(1, ticketsOf(bob));
        assertEquals(1, ticketsOf(carol));
        assertEquals("assigned", Json.str(server.store.list("tickets").get(0), "status"));
        // The whole batch of two is logged as a single operation.
        assertEquals(1, server.store.list("operation_logs").size());
    }

    @Test
    public void theFailedTicketsAreRetried() {
        BatchTicketActivity batch = prepare("New VPN client");
        // With carol's user invalid, the test expects her ticket to fail and bob's to succeed.
        server.store.get("users", Json.str(carol.getAsJsonObject("user"), "id")).addProperty("valid", false);
        click(batch, R.id.tv_common_finish);
        answerDialog(true);
        // A non-null peek means the batch screen has asked to start the failure screen.
        waitFor("the failures", () -> shadowOf(batch).peekNextStartedActivityForResult() != null);
        BatchTicketFailureActivity failed = startForResult(batch, BatchTicketFailureActivity.class);
        assertEquals("创建成功 1 张，以下 1 张工单创建失败", text(failed, R.id.tv_batch_ticket_num_info));
        // Made valid again before the retry so that the retry can succeed.
        server.store.get("users", Json.str(carol.getAsJsonObject("user"), "id")).addProperty("valid", true);
        click(failed, R.id.tv_common_finish); // 重试
        waitFor("the retry", failed::isFinishing);
        returnTo(batch, failed);
        assertTrue(batch.isFinishing());
        // The returned total, 2, counts the first run and the retry together.
        assertEquals(2, shadowOf(batch).getResultIntent().getIntExtra("ticket_batch_num", 0));
        assertEquals(1, ticketsOf(carol));
    }

    @Test
    public void aPartialRetryShowsTheRunningTotalOfCreatedTickets() {
        BatchTicketActivity batch = prepare("Printer driver");
        // Adds child 0, the logged-in engineer, to the earlier picks, so three tickets are to be
        // created.
        click(batch, R.id.tv_batch_ticket_content_engineer); // the engineer himself too
        TicketMoreHandlerActivity handlers = startForResult(batch, TicketMoreHandlerActivity.class);
        ExpandableListView tree = (ExpandableListView) handlers.findViewById(R.id.elv_ticket_handler_container);
        waitFor("the engineers", () -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() > 0
                && tree.getExpandableListAdapter().getChildrenCount(0) == 3);
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        click(handlers, R.id.tv_common_finish);
        returnTo(batch, handlers);
        assertEquals("将创建 3 张工单", text(batch, R.id.tv_batch_ticket_num));
        JsonObject bobUser = server.store.get("users", Json.str(bob.getAsJsonObject("user"), "id"));
        JsonObject carolUser = server.store.get("users", Json.str(carol.getAsJsonObject("user"), "id"));
        bobUser.addProperty("valid", false);
        carolUser.addProperty("valid", false);
        click(batch, R.id.tv_common_finish);
        answerDialog(true);
        waitFor("the failures", () -> shadowOf(batch).peekNextStartedActivityForResult() != null);
        BatchTicketFailureActivity failed = startForResult(batch, BatchTicketFailureActivity.class);
        // Only the logged-in engineer's ticket succeeds; the tickets for bob and carol fail.
        assertEquals("创建成功 1 张，以下 2 张工单创建失败", text(failed, R.id.tv_batch_ticket_num_info));
        carolUser.addProperty("valid", true);
        click(failed, R.id.tv_common_finish); // 重试
        waitFor("the retry", () -> text(failed, R.id.tv_batch_ticket_num_info).endsWith("以下 1 张工单创建失败"));
        // Running total example: 1 created at first, plus carol's on retry, gives 2, while bob's
        // ticket still fails.
        assertEquals("创建成功 2 张，以下 1 张工单创建失败", text(failed, R.id.tv_batch_ticket_num_info));
        assertEquals(1, ticketsOf(carol));
        assertEquals(0, ticketsOf(bob));
    }

    @Test
    public void stopTheDispatch() {
        BatchTicketActivity batch = prepare("Fire drill");
        BatchTicketFailureActivity failed;
        // Holding the store's lock keeps the first request pending, so cancel and stop are chosen
        // mid-dispatch.
        synchronized (server.store) { // the server is busy with the first ticket
            click(batch, R.id.tv_common_finish);
            answerDialog(true);
            // Cancelling the progress dialog asks whether to stop, and the next dialog confirms
            // it.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
            answerDialog(true); // 停止派单
            failed = startForResult(batch, BatchTicketFailureActivity.class);
        }
        // The failure screen counts both tickets as not created, because the stop came before any
        // reply.
        assertEquals("创建成功 0 张，以下 2 张工单创建失败", text(failed, R.id.tv_batch_ticket_num_info));
        settle(300);
        // After the lock is released, the request already sent still creates its ticket.
        assertEquals(1, server.store.list("tickets").size()); // the ticket already sent is made, no other
    }
}
