/*
 * Runs end-to-end Robolectric tests of client groups against the stub server. Each test logs in,
 * loads the custom fields the forms need, seeds groups, clients and tickets in the store, then
 * drives the list, detail, form, desk, tag and client-picker screens. Navigation follows one
 * pattern: act on a screen, use startNext for the screen it launched, work there until it
 * finishes, then returnResult hands its result back to the launcher. The objects returned by the
 * store helpers are read again after the screens act, so the assertions see the server's changes
 * as well as what the screens show.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talvelor.ai.client.AddClientToGroupActivity;
import com.talvelor.ai.client.ClientGroupDetailActivity;
import com.talvelor.ai.client.ClientGroupListActivity;
import com.talvelor.ai.client.ClientGroupPropertiesActivity;
import com.talvelor.ai.client.ClientGroupSvcDeskActivity;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Json;

/** CL5: client groups, their members and tickets, created, edited, bound to a desk, tagged, joined, deleted. */
public class ClientGroupsTest extends ClientTestCase {

    /**
     * The group link is added to the stored record itself, so the server sees the membership
     * without another save.
     */
    private JsonObject member(String name, JsonObject group) {
        JsonObject c = addClient(name, null, null);
        c.add("userGroup", Json.obj("id", group.get("id")));
        return c;
    }

    /**
     * Opens the detail screen directly with a UserGroup extra that carries only the id and name,
     * which these tests need before the screen fetches members and tickets.
     */
    private ClientGroupDetailActivity openGroup(JsonObject group) {
        UserGroup g = new UserGroup();
        g.id = group.get("id").getAsInt();
        g.name = Json.str(group, "name");
        return start(ClientGroupDetailActivity.class, new Intent().putExtra("userGroup", g));
    }

    @Test
    public void groupListOpensTheGroupWithItsMembersAndTicketsAndEditsIt() throws Exception {
        login();
        loadCustomFields();
        // Two groups, two members of one group, a client without a group and one ticket from a
        // member, so the list must show two groups and a member count of 2.
        JsonObject vip = addGroup("VIP");
        addGroup("Other");
        JsonObject alice = member("Alice", vip);
        member("Bob", vip);
        addClient("Carol", null, null);
        addTicket("Printer jam", alice);
        // A viewTitle extra opens the list for browsing, unlike the isCheck picker used further
        // on.
        ClientGroupListActivity list = start(ClientGroupListActivity.class, new Intent().putExtra("viewTitle", "客户组"));
        Fragment groups = list.getSupportFragmentManager().findFragmentById(R.id.xlv_clientgroup_frame);
        waitForRows("the groups", listOf(groups), R.id.tv_cg_name, 2);
        // The row is looked up by name rather than assumed to be first.
        int row = rows(listOf(groups), R.id.tv_cg_name).indexOf("VIP");
        assertEquals("客户 (2人)", rows(listOf(groups), R.id.tv_cg_count).get(row));
        clickRow(listOf(groups), row);
        // startNext yields the screen the list launched for the clicked row.
        ClientGroupDetailActivity detail = startNext(list, ClientGroupDetailActivity.class);
        // Page 0 holds the members and page 1 the tickets. A ticket row shows its number and
        // subject, so stored no 1 appears with a "#1 " prefix.
        Fragment members = page(detail, R.id.vp_cgd, 0);
        waitFor("the members", () -> rows(listOf(members), R.id.tv_client_name).size() == 2);
        Fragment tickets = page(detail, R.id.vp_cgd, 1);
        waitFor("the tickets", () -> rows(listOf(tickets), R.id.tv_ct_title).equals(Arrays.asList("#1 Printer jam")));
        // The group was stored with shared false, which the header shows with this label.
        assertEquals("[不共享工单]", text(detail, R.id.tv_cgd_share));

        // Tapping the header opens the edit form, whose title tells it apart from the new-group
        // form in the next test.
        click(detail, R.id.ll_cgd_head);
        ClientGroupPropertiesActivity form = startNext(detail, ClientGroupPropertiesActivity.class);
        assertEquals("编辑客户组信息", text(form, R.id.tv_common_title));
        ListView rows = form.findViewById(R.id.lv_cgp_list);
        typeInRow(rows, "分组名称", "VIP Gold");
        typeInRow(rows, "备注", "Our best clients");
        click(form, R.id.tv_common_finish);
        // The form finishes only once the save succeeds (the duplicate-name test shows it stays
        // open on failure), so this also waits for the server call.
        waitFor("the group saved", form::isFinishing);
        // vip is the stored record, so the server's update shows through it directly.
        assertEquals("VIP Gold", Json.str(vip, "name"));
        // The detail header changes only after the form's result is handed back.
        returnResult(form, detail);
        waitFor("the header", () -> text(detail, R.id.tv_cgd_name).equals("VIP Gold"));
        assertEquals("Our best clients", text(detail, R.id.tv_cgd_note));
    }

    @Test
    public void newGroupIsBoundToAServiceDeskAndTagged() throws Exception {
        login();
        loadCustomFields();
        // Started without extras, the form opens in create mode, as its title shows.
        ClientGroupPropertiesActivity form = start(ClientGroupPropertiesActivity.class);
        assertEquals("新建客户组", text(form, R.id.tv_common_title));
        ListView rows = form.findViewById(R.id.lv_cgp_list);
        typeInRow(rows, "分组名称", "Partners");
        typeInRow(rows, "Email域名", "partner.example");

        // The desk picker lists the stub server's desks. Picking the only one and returning fills
        // the form row with its name.
        clickFormRow(rows, "绑定客服组");
        ClientGroupSvcDeskActivity desks = startNext(form, ClientGroupSvcDeskActivity.class);
        ListView deskList = desks.findViewById(R.id.lv_cg_svcdesk_list);
        waitFor("the desks", () -> rows(deskList, R.id.tv_cg_svcdesk_name).equals(Arrays.asList("默认组")));
        clickRow(deskList, 0);
        returnResult(desks, form);
        assertEquals("默认组", formContent(rows, "绑定客服组"));

        clickFormRow(rows, "标签");
        TicketTagsActivity tags = startNext(form, TicketTagsActivity.class);
        // The tag screen learns which kind of tags to manage from the tagType extra.
        assertEquals("user_group_r_tag", tags.getIntent().getStringExtra("tagType"));
        type(tags, R.id.et_tag_add, "wholesale");
        ((TextView) tags.findViewById(R.id.et_tag_add)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the new tag", () -> findText(tags.findViewById(R.id.tlv_tag_list_checked), "wholesale") != null);
        click(tags, R.id.tv_common_finish);
        returnResult(tags, form);

        click(form, R.id.tv_common_finish);
        waitFor("the group created", form::isFinishing);
        // The new group is found by name. It must carry the domain, desk id 1 and the tag, and the
        // tag must also exist in the tags collection.
        JsonObject g = server.store.first("user_groups", x -> "Partners".equals(Json.str(x, "name")));
        assertEquals("partner.example", Json.str(g, "domainNames"));
        assertEquals("1", Json.str(g.getAsJsonObject("serviceDesk"), "id"));
        assertEquals("wholesale", Json.str(g.getAsJsonArray("tags").get(0).getAsJsonObject(), "name"));
        assertEquals("wholesale", Json.str(server.store.list("tags").get(0), "name"));
    }

    @Test
    public void groupPickerCreatesAGroupAndPicksIt() throws Exception {
        login();
        loadCustomFields();
        // In picker mode the finish button opens the new-group form.
        ClientGroupListActivity picker = start(ClientGroupListActivity.class, new Intent().putExtra("isCheck", true));
        click(picker, R.id.tv_common_finish);
        ClientGroupPropertiesActivity form = startNext(picker, ClientGroupPropertiesActivity.class);
        typeInRow(form.findViewById(R.id.lv_cgp_list), "分组名称", "Fresh");
        click(form, R.id.tv_common_finish);
        waitFor("the group created", form::isFinishing);
        // Once the created group comes back, the picker finishes at once with it as its own
        // result, with no further tap.
        returnResult(form, picker);
        assertTrue(picker.isFinishing());
        UserGroup picked = (UserGroup) shadowOf(picker).getResultIntent().getSerializableExtra("userGroup");
        assertEquals("Fresh", picked.name);
        // The picked id must equal the id the server gave the stored group, compared as strings.
        assertEquals(Json.str(server.store.first("user_groups", x -> "Fresh".equals(Json.str(x, "name"))), "id"), String.valueOf(picked.id));
    }

    @Test
    public void aGroupNameInUseIsRefusedByTheServer() throws Exception {
        login();
        loadCustomFields();
        addGroup("VIP");
        ClientGroupPropertiesActivity form = start(ClientGroupPropertiesActivity.class);
        typeInRow(form.findViewById(R.id.lv_cgp_list), "分组名称", "VIP");
        click(form, R.id.tv_common_finish);
        // The stub server refuses the duplicate name. The form shows the failure toast and stays
        // open, and the store still holds one group.
        waitForToast("新建客户组失败");
        assertFalse(form.isFinishing());
        assertEquals(1, server.store.list("user_groups").size());
    }

    @Test
    public void anExistingClientIsAddedToTheGroup() throws Exception {
        login();
        loadCustomFields();
        JsonObject vip = addGroup("VIP");
        JsonObject other = addGroup("Other");
        member("Alice", vip);
        // This client belongs to the other group, so adding it is a move and the app asks to
        // confirm it, naming both groups.
        JsonObject carol = member("Carol", other);
        ClientGroupDetailActivity detail = openGroup(vip);
        Fragment members = page(detail, R.id.vp_cgd, 0);
        waitForRows("the members", listOf(members), R.id.tv_client_name, 1);

        sheet(detail, "添加已有客户");
        AddClientToGroupActivity pick = startNext(detail, AddClientToGroupActivity.class);
        ListView clients = ((NetWorkList) pick.findViewById(R.id.xlv_ticket_req_list)).getListView();
        // The search box filters the clients, and a prefix of the name leaves just the one match.
        type(pick, R.id.cet_ticket_req_search, "Car");
        waitFor("the found client", () -> rows(clients, R.id.tv_client_name).equals(Arrays.asList("Carol")));
        clickRow(clients, 0);
        returnResult(pick, detail);
        assertTrue(dialogShows("是否将Carol从Other添加到VIP"));
        clickInDialog("确定");
        waitForToast("添加成功");
        // The client's stored record now points at the first group, and the member list grows to
        // two.
        assertEquals(Json.str(vip, "id"), Json.str(carol.getAsJsonObject("userGroup"), "id"));
        waitForRows("the members", listOf(members), R.id.tv_client_name, 2);
    }

    @Test
    public void aMemberIsNotAddedAgain() throws Exception {
        login();
        loadCustomFields();
        JsonObject vip = addGroup("VIP");
        member("Alice", vip);
        ClientGroupDetailActivity detail = openGroup(vip);
        // The only client listed is already a member, so picking it ends in a toast rather than a
        // confirm dialog.
        sheet(detail, "添加已有客户");
        AddClientToGroupActivity pick = startNext(detail, AddClientToGroupActivity.class);
        ListView clients = ((NetWorkList) pick.findViewById(R.id.xlv_ticket_req_list)).getListView();
        waitForRows("the clients", clients, R.id.tv_client_name, 1);
        clickRow(clients, 0);
        returnResult(pick, detail);
        assertEquals("Alice已属于该客户组", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedGroupLeavesItsMembersWithoutAGroup() throws Exception {
        login();
        loadCustomFields();
        JsonObject vip = addGroup("VIP");
        JsonObject alice = member("Alice", vip);
        ClientGroupDetailActivity detail = openGroup(vip);
        sheet(detail, "删除");
        // The confirm button in the dialog has the same label as the sheet item.
        clickInDialog("删除");
        waitFor("the delete", detail::isFinishing);
        // The detail screen finishes with the deleted group's id as a string extra.
        assertEquals(Json.str(vip, "id"), shadowOf(detail).getResultIntent().getStringExtra("ugId"));
        assertNull(server.store.get("user_groups", vip.get("id")));
        // The server removes the group link from its members rather than leaving a reference to a
        // missing group.
        assertFalse(alice.has("userGroup"));
    }
}
