/*
 * Robolectric tests for the ticket's properties tab: each test taps one property, drives the
 * editor it opens (an activity, a dialog or a wheel picker) and then checks the stored ticket, the
 * refreshed properties list and the audit entries. printerTicket seeds mTicket before every test,
 * and the store changes that same object, so saved values are read straight from it.
 * openPrinterTicket waits for the priority row, used as the sign that the tab has loaded, before
 * anything is tapped. typeFields reads the ticket type's form out of a list footer. stored and
 * edit read custom-field values back, and edit waits until the server's value and the shown value
 * agree.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ToggleButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelor.ai.ticket.fragment.TicketDetailPropertiesFragment;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketCopyToActivity;
import com.talvelor.ai.ticket.TicketCopyToClient;
import com.talvelor.ai.ticket.TicketCopyToEmail;
import com.talvelor.ai.ticket.TicketPriorityActivity;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.widget.datetimeview.WheelView;
import com.talvelor.ai.ticket.TicketTopicActivity;
import com.talvelor.ai.ticket.TicketTypeActivity;
import com.talvelor.ai.widget.NetWorkList;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Json;

/** T4 editing a ticket's properties from its properties tab. */
public class TicketPropertiesTest extends TicketTestCase {

    /**
     * The ticket seeded fresh for each test; the store edits this same object on every save.
     */
    private JsonObject mTicket;

    /** The rows of the ticket type's form (below the properties). */
    private Map<String, String> typeFields(TicketActivity screen) {
        ListView properties = fragment(screen, TicketDetailPropertiesFragment.class).getView().findViewById(R.id.lv_ticket_properties);
        // With no footer there is no type form, so the map stays empty and waits on it keep
        // polling.
        if (properties.getFooterViewsCount() == 0) {
            return new LinkedHashMap<>();
        }
        // The adapter's count includes the footer, so the last position is the type form, built
        // here to reach its nested field list.
        ListView list = properties.getAdapter().getView(properties.getAdapter().getCount() - 1, null, properties).findViewById(R.id.lv_ticket_fields);
        Map<String, String> out = new LinkedHashMap<>();
        // The nested list may not have an adapter yet; that case also yields an empty map.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Keys are field titles in display order; a repeated title keeps only its last value.
            out.put(((TextView) row.findViewById(R.id.tv_item_field_title)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tv_field_content)).getText().toString());
        }
        return out;
    }

    @Before
    public void printerTicket() {
        // A customer in a group is needed by the cc test, which relates another client to that
        // group.
        mTicket = ticket("printer jams", "open", customer("Anna", group("Acme")), 30);
    }

    private TicketActivity openPrinterTicket() {
        TicketActivity screen = openTicket(mTicket);
        // Waiting for the priority row keeps taps from landing on a list that has not loaded yet.
        waitFor("the properties", () -> properties(screen).containsKey("优先级"));
        return screen;
    }

    @Test
    public void theSubjectIsSavedAndAudited() {
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "主题");
        TicketTopicActivity topic = opened(screen, TicketTopicActivity.class);
        assertEquals("printer jams", text(topic, R.id.et_ticket_topic));
        // The surrounding spaces test trimming: the saved subject below has none.
        type(topic, R.id.et_ticket_topic, "  printer jams on page 2 ");
        click(topic, R.id.tv_common_finish);
        // The editor finishes only once the save succeeds, so this wait also covers the request.
        waitFor("the save", () -> topic.isFinishing());
        assertEquals("更改工单主题成功", ShadowToast.getTextOfLatestToast());
        assertEquals("printer jams on page 2", Json.str(mTicket, "subject"));
        backTo(screen, topic);
        // The refreshed list shows the new subject under the required-field title.
        waitFor("the new subject", () -> "printer jams on page 2".equals(properties(screen).get("主题 *")));
        // The audit entry holds both the untrimmed-free old and new subjects, joined by an arrow.
        assertEquals(Arrays.asList("TYPE_TICKET_UPDATE_SUBJECT printer jams -> printer jams on page 2"), audit(mTicket));
    }

    @Test
    public void ccsTakeAnExternalEmailButNotAUsersOne() {
        // An existing cc for `me` must stay first when the new address is appended.
        mTicket.getAsJsonArray("ccs").add(Json.obj("user", Json.obj("id", me.get("id"))));
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "抄送");
        TicketCopyToActivity ccs = opened(screen, TicketCopyToActivity.class);
        click(ccs, R.id.ll_et_ticket_to_email);
        TicketCopyToEmail email = opened(ccs, TicketCopyToEmail.class);
        type(email, R.id.multiselect_global_search, "boss");
        click(email, R.id.tv_activity_copy_btn);
        // Text without an address shape is refused locally with a toast.
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        type(email, R.id.multiselect_global_search, "anna@example.com");
        click(email, R.id.tv_activity_copy_btn);
        // The user's address is refused only after an asynchronous check, hence the wait instead
        // of a direct assert.
        waitFor("the check", () -> "客服/客户邮箱，请到相应列表进行抄送".equals(ShadowToast.getTextOfLatestToast()));
        type(email, R.id.multiselect_global_search, "boss@partner.com");
        click(email, R.id.tv_activity_copy_btn);
        NetWorkList list = email.findViewById(R.id.nt_activity_copy_list);
        // An external address is accepted and listed on the e-mail screen.
        waitFor("the e-mail", () -> rows(list.getListView(), R.id.tv_email_name).contains("boss@partner.com"));
        click(email, R.id.tv_common_finish);
        backTo(ccs, email);
        // The chosen address must also appear in the cc screen's list before saving.
        assertTrue(findText(ccs.findViewById(R.id.tlv_et_ticket_list), "boss@partner.com") != null);
        click(ccs, R.id.tv_common_finish);
        waitFor("the save", () -> ccs.isFinishing());
        // Saved ccs keep their order: the user entry first, then the e-mail entry.
        assertEquals("[{\"user\":{\"id\":1}},{\"email\":\"boss@partner.com\"}]", mTicket.get("ccs").toString());
        backTo(screen, ccs);

        // The properties row joins the engineer's name and the address with ", ".
        waitFor("the new ccs", () -> "Engineer, boss@partner.com".equals(properties(screen).get("抄送")));
    }

    @Test
    public void ccsTakeAClientRelatedToTheRequestersGroup() {
        // This is the group seeded in printerTicket, which the requester belongs to.
        JsonObject acme = server.store.first("user_groups", g -> "Acme".equals(Json.str(g, "name")));
        JsonObject ben = customer("Ben", null);
        // Relating the new client to the requester's group is what puts it in the related-clients
        // tab.
        ben.add("relatedUserGroups", Json.arr(Arrays.asList(Json.obj("id", acme.get("id")))));
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "抄送");
        TicketCopyToActivity ccs = opened(screen, TicketCopyToActivity.class);
        click(ccs, R.id.ll_et_ticket_to_client);
        TicketCopyToClient clients = opened(ccs, TicketCopyToClient.class);
        ((ViewPager) clients.findViewById(R.id.vp_copyto_engineer)).setCurrentItem(1); // the tab 关联客户
        // The related tab loads asynchronously, so the test waits for the row.
        waitFor("the related client", () -> shows(clients, "Ben"));
        clickRow(clients.getWindow().getDecorView(), "Ben");
        click(clients, R.id.tv_common_finish);
        backTo(ccs, clients);
        click(ccs, R.id.tv_common_finish);
        waitFor("the save", () -> ccs.isFinishing());
        // The ticket started with no ccs, so the saved list holds only the picked client.
        assertEquals("[{\"user\":{\"id\":" + ben.get("id") + "}}]", mTicket.get("ccs").toString());
    }

    @Test
    public void aNewTypeBringsItsForm() {
        JsonObject serial = field("序列号", "text", false);
        // Only the first type gets a custom form, and its single field sits at position 0.
        JsonObject hardware = server.store.add("ticket_types", Json.obj("name", "Hardware", "providerId", me.get("providerId")));
        server.store.add("ticket_types", Json.obj("name", "Software", "providerId", me.get("providerId")));
        server.store.add("ticket_custom_forms", Json.obj("ticketTypeId", hardware.get("id"),
                "fields", Json.arr(Arrays.asList(Json.obj("customFieldId", serial.get("id"), "position", 0)))));
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "类型");
        TicketTypeActivity types = opened(screen, TicketTypeActivity.class);
        ListView list = ((NetWorkList) types.findViewById(R.id.lv_ticket_type_list)).getListView();
        // Three rows are expected: a "-" entry for no type, then the two stored types.
        waitFor("the types", () -> rows(list, R.id.tv_ticket_type_name).size() == 3);
        assertEquals(Arrays.asList("-", "Hardware", "Software"), rows(list, R.id.tv_ticket_type_name));
        pick(list, R.id.tv_ticket_type_name, "Hardware");
        click(types, R.id.tv_common_finish);
        waitFor("the save", () -> types.isFinishing());
        // The saved ticket refers to the picked type by id.
        assertEquals(Json.str(hardware, "id"), Json.str(mTicket.getAsJsonObject("ticketType"), "id"));
        backTo(screen, types);
        // The footer form appears only after the type changes, so this wait shows the form was
        // loaded for the new type.
        waitFor("the type's form", () -> typeFields(screen).containsKey("序列号"));
        assertEquals("Hardware", properties(screen).get("类型"));
        // The ticket had no type, so the audit entry starts from null.
        assertEquals(Arrays.asList("TYPE_TICKET_UPDATE_TICKET_TYPE null -> Hardware"), audit(mTicket));
    }

    @Test
    public void thePriorityIsPickedFromItsOptions() {
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "优先级");
        TicketPriorityActivity priority = opened(screen, TicketPriorityActivity.class);
        ListView list = priority.findViewById(R.id.lv_ticket_priority_list);
        // The four options come in a fixed order from lowest to highest.
        assertEquals(Arrays.asList("低", "普通", "高", "紧急"), rows(list, R.id.tv_ticket_priority_name));
        pick(list, R.id.tv_ticket_priority_name, "高");
        click(priority, R.id.tv_common_finish);
        waitFor("the save", () -> priority.isFinishing());
        // The stored value is a key, not the label shown in the list.
        assertEquals("high", Json.str(mTicket, "priority"));
        backTo(screen, priority);
        waitFor("the new priority", () -> "高".equals(properties(screen).get("优先级")));
        // The audit entry uses the shown labels, not the stored key.
        assertEquals(Arrays.asList("TYPE_TICKET_UPDATE_PRIORITY 普通 -> 高"), audit(mTicket));
    }

    @Test
    public void theServiceCatalogIsPickedFromItsTree() {
        // A null parentId makes a catalog a root; this builds one root with a child plus a second
        // root.
        JsonObject hw = server.store.add("service_catalogs", Json.obj("name", "Hardware", "parentId", null));
        server.store.add("service_catalogs", Json.obj("name", "Printers", "parentId", hw.get("id")));
        server.store.add("service_catalogs", Json.obj("name", "Network", "parentId", null));
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "服务目录");
        // The catalog picker is a dialog, so the test waits for it to show.
        waitFor("the catalog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView tree = dialog().findViewById(R.id.lv_popupwindow_servicecatalog);
        // Tapping the first title shows the root level.
        clickRow(dialog().findViewById(R.id.hlv_servicecatalog_title), "请选择"); // the first title, position 0
        assertEquals(Arrays.asList("Hardware", "Network"), rows(tree, R.id.tv_item_servicecatalog_name));
        pick(tree, R.id.tv_item_servicecatalog_name, "Hardware");
        // Picking a node that has children replaces the list with those children.
        assertEquals(Arrays.asList("Printers"), rows(tree, R.id.tv_item_servicecatalog_name));
        pick(tree, R.id.tv_item_servicecatalog_name, "Printers");
        click(dialog().findViewById(R.id.tv_dlg_confirm));
        waitFor("the save", () -> "更新工单服务目录成功".equals(ShadowToast.getTextOfLatestToast()));
        // The expected id is the one the store gave the child, the second catalog added.
        assertEquals("2", Json.str(mTicket.getAsJsonObject("serviceCatalog"), "id"));
        waitFor("the new catalog", () -> "Printers".equals(properties(screen).get("服务目录")));
        // The audit entry shows the full path, joined by "/", while the properties row shows only
        // the leaf.
        assertEquals(Arrays.asList("TYPE_TICKET_UPDATE_SERVICE_CATALOG null -> Hardware/Printers"), audit(mTicket));
    }

    /**
     * Reads from the latest dialog, so it works only while the date picker is open.
     */
    private WheelView wheel(int id) {
        return dialog().findViewById(id);
    }

    @Test
    public void thePlannedTimeIsSavedButNotBeforeTheTicketWasCreated() {
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "完成时间");
        // Moving the year back one puts the time before the ticket was created.
        wheel(R.id.year).setCurrentItem(wheel(R.id.year).getCurrentItem() - 1); // a year ago
        click(dialog().findViewById(R.id.tv_cf_confirm));
        assertEquals("要求完成时间不得小于工单创建时间", ShadowToast.getTextOfLatestToast());
        // The refused choice must not reach the server, so nothing is audited.
        assertTrue(audit(mTicket).isEmpty());
        tapProperty(screen, "完成时间");
        // The assertion below expects next year, so the reopened wheels start from the current
        // year, not from the refused choice.
        wheel(R.id.year).setCurrentItem(wheel(R.id.year).getCurrentItem() + 1); // a year on
        click(dialog().findViewById(R.id.tv_cf_confirm));
        waitFor("the save", () -> "更改完成时间成功".equals(ShadowToast.getTextOfLatestToast()));
        String at = Json.str(mTicket.getAsJsonObject("ticketMetric"), "planSolvedAt");
        // For example, if the current year is Y, the stored time must start with Y+1.
        assertTrue(at, at.startsWith(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1)));
        // The properties row shows the stored string unchanged.
        assertEquals(at, properties(screen).get("完成时间"));
    }

    @Test
    public void tagsArePickedCreatedAndRemoved() {
        JsonObject hardware = server.store.add("tags", Json.obj("name", "hardware"));
        JsonObject old = server.store.add("tags", Json.obj("name", "old"));
        // Putting this tag on another ticket is what makes it appear in the tag list before
        // anything is typed.
        ticket("other", "open", customer("Bob", null), 5).getAsJsonArray("tags").add(hardware);
        // This tag is already on the ticket, so it starts among the checked tags.
        mTicket.getAsJsonArray("tags").add(old);
        TicketActivity screen = openPrinterTicket();
        tapProperty(screen, "标签");
        TicketTagsActivity tags = opened(screen, TicketTagsActivity.class);
        View hot = tags.findViewById(R.id.tlv_tag_list);
        waitFor("the hot tags", () -> findText(hot, "hardware") != null);
        // The text view sits inside a clickable parent, and the click goes to that parent.
        click((View) findText(hot, "hardware").getParent()); // picked
        View checked = tags.findViewById(R.id.tlv_tag_list_checked);
        // The close icon inside the chip removes the tag from the checked set.
        click(((View) findText(checked, "old").getParent()).findViewById(R.id.ewei_tag_close)); // removed
        type(tags, R.id.et_tag_add, "loud noise");
        ((EditText) tags.findViewById(R.id.et_tag_add)).onEditorAction(EditorInfo.IME_ACTION_DONE); // created
        // Done on the keyboard creates the typed tag and adds it to the checked ones.
        waitFor("the new tag", () -> findText(checked, "loud noise") != null);
        click(tags, R.id.tv_common_finish);
        backTo(screen, tags);
        // The save is sent after returning to the ticket screen, hence the wait for its toast.
        waitFor("the save", () -> "更改标签成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hardware, loud noise", properties(screen).get("标签")); // shown without a reload
        // The stored tags keep the picked tag before the created one, and the removed tag is gone.
        assertEquals("[hardware, loud noise]", names(mTicket.getAsJsonArray("tags")));
        // The audit joins the new tags with a bare ",", while the properties row uses ", ".
        assertEquals(Arrays.asList("TYPE_TICKET_UPDATE_TAG old -> hardware,loud noise"), audit(mTicket));
    }

    /**
     * The names are listed in array order, and List.toString gives the "[a, b]" form.
     */
    private static String names(com.google.gson.JsonArray a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        a.forEach(e -> out.add(Json.str(e.getAsJsonObject(), "name")));
        return out.toString();
    }

    /**
     * Returns the server's value for the field, or null while the ticket has no entry for it.
     */
    private String stored(JsonObject field) {
        for (com.google.gson.JsonElement e : mTicket.getAsJsonArray("ticketCustomFields")) {
            // Ids are compared as strings through Json.str.
            if (Json.str(e.getAsJsonObject().getAsJsonObject("customField"), "id").equals(Json.str(field, "id"))) {
                return Json.str(e.getAsJsonObject(), "value");
            }
        }
        return null;
    }

    /** Edits the field in its dialog, confirms, and returns what the server stored, once it shows. */
    private String edit(TicketActivity screen, JsonObject field, Runnable inDialog) {
        tapProperty(screen, Json.str(field, "title"));
        inDialog.run();
        click(dialog().findViewById(R.id.tv_cf_confirm));
        // The save and the list refresh are separate steps, so the test waits until the server has
        // a value and the row shows the same one.
        waitFor(Json.str(field, "title"), () -> stored(field) != null && stored(field).equals(properties(screen).get(Json.str(field, "title"))));
        return stored(field);
    }

    @Test
    public void customFieldsOfEachKindAreEditedInTheirDialogs() {
        JsonObject code = field("资产编号", "text", true);
        // Two uppercase letters followed by digits, so "PC7" passes and "pc-7" does not.
        code.addProperty("regexpForValidation", "^[A-Z]{2}\\d+$");
        JsonObject scope = field("影响范围", "options", true);
        scope.addProperty("customFieldOptions", "[{\"name\":\"个人\",\"value\":\"one\"},{\"name\":\"部门\",\"value\":\"dept\"}]");
        JsonObject systems = field("受影响系统", "multi_options", true);
        systems.addProperty("customFieldOptions", "[{\"name\":\"邮件\",\"value\":\"mail\"},{\"name\":\"打印\",\"value\":\"print\"},{\"name\":\"网络\",\"value\":\"net\"}]");
        JsonObject place = field("位置", "cascade_options", true);
        place.addProperty("customFieldOptions", "[{\"name\":\"北京\",\"value\":\"bj\",\"children\":[{\"name\":\"朝阳\",\"value\":\"cy\"}]}]");
        JsonObject visit = field("需要上门", "checkbox", true);
        JsonObject day = field("到场日期", "date", true);
        JsonObject window = field("停机时段", "date_to_date", true);
        JsonObject notes = field("现场描述", "textarea", true);
        TicketActivity screen = openPrinterTicket();

        tapProperty(screen, "资产编号");
        type(dialog().findViewById(R.id.et_cf_content), "pc-7");
        click(dialog().findViewById(R.id.tv_cf_confirm));
        // The dialog stays open when the pattern rejects the text.
        assertTrue(dialog().isShowing()); // refused by the field's pattern
        assertEquals("PC7", edit(screen, code, () -> type(dialog().findViewById(R.id.et_cf_content), "PC7")));
        // For options, the stored and shown value is the option's name, not its value key.
        assertEquals("部门", edit(screen, scope, () -> pick(dialog().findViewById(R.id.lv_cf_list), R.id.tv_cf_value, "部门")));
        // Two picks are saved as names joined with ",".
        assertEquals("邮件,网络", edit(screen, systems, () -> {
            pick(dialog().findViewById(R.id.lv_cf_list), R.id.tv_cf_value, "邮件");
            pick(dialog().findViewById(R.id.lv_cf_list), R.id.tv_cf_value, "网络");
        }));
        // Confirming the cascade dialog unchanged saves the first path, parent and child joined
        // with "/".
        assertEquals("北京/朝阳", edit(screen, place, () -> { }));
        // A checked toggle is stored as the text "true".
        assertEquals("true", edit(screen, visit, () -> ((ToggleButton) dialog().findViewById(R.id.tb_cf_check)).setChecked(true)));
        // Date dialogs confirmed unchanged save today in this format, and a range saves today
        // twice, joined by "-".
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        assertEquals(today, edit(screen, day, () -> { }));
        assertEquals(today + "-" + today, edit(screen, window, () -> { }));
        assertEquals("on site at 9", edit(screen, notes, () -> type(dialog().findViewById(R.id.et_cf_content), "on site at 9")));
        // Custom-field audit entries put the field title after a colon, and the first one starts
        // from null.
        assertEquals("TYPE_TICKET_UPDATE_CUSTOMFIELD:资产编号 null -> PC7", audit(mTicket).get(0));
    }
}
