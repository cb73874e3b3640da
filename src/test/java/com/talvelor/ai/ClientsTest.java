/*
 * Drives the client screens end to end under Robolectric, against the stub server whose
 * `server.store` holds the JSON records the app reads and writes. Each test seeds the store, logs
 * in, opens a screen either directly or from a hosted fragment, then steps through later screens
 * with `startNext` and hands results back with `returnResult`. Assertions read both the views and
 * the same store objects, which the server changes in place. The tests cover browsing and
 * searching clients, the detail screen, creating and editing, blacklisting, merging and deleting.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.client.ClientDetailActivity;
import com.talvelor.ai.client.ClientGroupListActivity;
import com.talvelor.ai.client.ClientListActivity;
import com.talvelor.ai.client.ClientManageActivity;
import com.talvelor.ai.client.ClientMergeActivity;
import com.talvelor.ai.client.ClientPropertiesActivity;
import com.talvelor.ai.client.ClientResetPasswordActivity;
import com.talvelor.ai.client.RrelatedGroupActivity;
import com.talvelor.ai.entity.Shortcut;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.globalnotify.GlobalSearchActivity;
import com.talvelor.ai.globalnotify.SearchCategoryActivity;
import com.talvelor.ai.ticket.NewTicketActivity;
import com.talvelor.ai.ticket.TicketTagsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Json;

/** CL1-CL4: clients browsed and searched, their detail, created, edited, blacklisted, merged, deleted. */
public class ClientsTest extends ClientTestCase {

    /**
     * Opens the client manage screen the way a user does, from the manage tab's client row rather
     * than by starting the activity directly.
     */
    private ClientManageActivity openManageScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` attaches the fragment and builds its views at once, so the row clicked on
        // the next line already exists.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageFragment()).commitNow();
        click(host, R.id.rl_manage_client);
        return startNext(host, ClientManageActivity.class);
    }

    /**
     * Starts the client detail screen directly from a stored client, passing only its id and name.
     * The screen fetches the rest itself, so callers wait on a loaded field before asserting.
     * Every call here passes a blacklist flag of false.
     */
    private ClientDetailActivity openDetail(JsonObject client, boolean blacklist) {
        User user = new User(Json.str(client, "id"), Json.str(client, "name"));
        return start(ClientDetailActivity.class, new Intent().putExtra("userInfo", user).putExtra("blacklist", blacklist));
    }

    /** Taps the home page's console shortcut of that kind (a client list), which shows that count. */
    private ClientListActivity openShortcut(String typeKey, String count) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment()).commitNow();
        GridView shortcuts = host.findViewById(R.id.gv_homepage_view);
        // The shortcuts fill in after a server reply, so the grid is empty until the wait passes
        // and the scan below would find nothing.
        waitFor("the console shortcuts", () -> shortcuts.getCount() > 0);
        // Scans rows from the top for the first shortcut with the wanted type key; the seeded home
        // page must contain it.
        int row = 0;
        while (!typeKey.equals(((Shortcut) shortcuts.getItemAtPosition(row)).typeKey)) {
            row++;
        }
        // The count is compared as the string the shortcut shows, for example "1" when exactly one
        // seeded client qualifies.
        assertEquals(count, ((Shortcut) shortcuts.getItemAtPosition(row)).count);
        // Passes no view and an id of 0; only the row position chooses which shortcut opens.
        shortcuts.performItemClick(null, row, 0);
        return startNext(host, ClientListActivity.class);
    }

    // ---- CL1 -----------------------------------------------------------------------------------

    @Test
    public void manageScreenListsClientsGroupsAndTheBlacklist() throws Exception {
        // Login comes after seeding in most tests. Here it comes first because seeding needs no
        // session, but it must come before any screen asks the server for data.
        login();
        addClient("Alice", "alice@example.com", null);
        // A client whose `valid` is false counts as blacklisted: it drops out of the client page
        // and shows only on the blacklist page.
        addClient("Bob", null, "13800000001").addProperty("valid", false);
        addGroup("VIP");
        ClientManageActivity manage = openManageScreen();
        Fragment clients = page(manage, R.id.vp_cm_detail, 0);
        // Waiting for exactly one row also shows that the blacklisted client is missing from the
        // ordinary page.
        waitForRows("the clients", listOf(clients), R.id.tv_client_name, 1);
        // The detail line of a client row shows the email when there is one.
        assertEquals("alice@example.com", rows(listOf(clients), R.id.tv_client_detail_info).get(0));
        Fragment groups = page(manage, R.id.vp_cm_detail, 1);
        waitForRows("the groups", listOf(groups), R.id.tv_cg_name, 1);
        // Selects the third of three tabs. Only after this is the blacklist page's list read, so
        // the wait below relies on the tab change.
        tapTab(manage.findViewById(R.id.nts_manage_client), 2, 3);
        Fragment black = page(manage, R.id.vp_cm_detail, 2);
        waitFor("the blacklist", () -> rows(listOf(black), R.id.tv_client_name).equals(Arrays.asList("Bob")));
        // With no email on this client, the row's detail line falls back to its phone number.
        assertEquals("13800000001", rows(listOf(black), R.id.tv_client_detail_info).get(0));
    }

    @Test
    public void searchFromTheManageScreenFindsClientsByKey() throws Exception {
        // The client search shows custom-field-driven content, so the fields are loaded before the
        // search screen opens.
        login();
        loadCustomFields();
        addClient("Alice", "alice@example.com", null);
        addClient("Bob", "bob@example.com", null);
        ClientManageActivity manage = openManageScreen();
        click(manage, R.id.iv_cmn_bsn_search);
        GlobalSearchActivity search = startNext(manage, GlobalSearchActivity.class);
        // The manage screen tells the global search to search clients, through the `type` extra.
        assertEquals("client", search.getIntent().getStringExtra("type"));
        // A partial key matches only the second client's email, so exactly one result is expected.
        type(search, R.id.cet_global_search, "bob@");
        ((TextView) search.findViewById(R.id.cet_global_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchCategoryActivity found = startNext(search, SearchCategoryActivity.class);
        // On the results screen, clients sit on the second page, index 1.
        Fragment clients = page(found, R.id.vp_sc_detail, 1);
        waitFor("the found client", () -> rows(listOf(clients), R.id.tv_client_name).equals(Arrays.asList("Bob")));
    }

    @Test
    public void newClientsAreThoseOfTheLast30Days() throws Exception {
        login();
        // Backdates the creation time by 40 days. The arithmetic is long because 40 × 24 × 3600 ×
        // 1000 = 3,456,000,000 ms overflows an int. That puts this client outside the 30-day
        // window, while the next client gets the current time.
        addClient("Old", null, null).addProperty("createdAt", Json.time(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        addClient("Fresh", null, null);
        // The new-clients shortcut must both show a count of "1" and list only the fresh client.
        ClientListActivity list = openShortcut("user_new", "1");
        Fragment f = list.getSupportFragmentManager().findFragmentById(R.id.xlv_client_frame);
        waitFor("the new clients", () -> rows(listOf(f), R.id.tv_client_name).equals(Arrays.asList("Fresh")));
        // The list screen's title changes with the shortcut kind it was opened from.
        assertEquals("新增客户", text(list, R.id.tv_common_title));
    }

    @Test
    public void withoutTheBlacklistPermissionThereIsNoBlacklistTab() throws Exception {
        // The permission is removed from role 1 before login, so the logged-in session never
        // carries it.
        server.store.get("roles", 1).getAsJsonArray("permissions").remove(new com.google.gson.JsonPrimitive("customer_blacklist_manage"));
        login();
        ClientManageActivity manage = openManageScreen();
        // Without that permission the pager has only the client and group pages, 2 instead of 3.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.vp_cm_detail)).getAdapter().getCount());
    }

    // ---- CL2 -----------------------------------------------------------------------------------

    @Test
    public void detailShowsTheClientsTicketsAndChatsCallsAndOpensAChat() throws Exception {
        login();
        loadCustomFields();
        JsonObject group = addGroup("VIP");
        JsonObject alice = addClient("Alice", "alice@example.com", "13800000001");
        // Links the client to the seeded group by id, so the detail shows the group line asserted
        // below.
        alice.add("userGroup", Json.obj("id", group.get("id")));
        addTicket("Printer jam", alice);
        // A ticket belonging to a different client must not show on this client's ticket page.
        addTicket("Other's ticket", addClient("Bob", null, null));
        // A closed chat whose engineer is id 1, the logged-in engineer, so the engineer line below
        // names that account.
        JsonObject chat = server.store.add("chats", Json.obj("user", Json.obj("id", alice.get("id")), "engineer", Json.obj("id", 1), "status", "closed",
                "firstMessage", "Hello there", "createdAt", Json.now()));
        ClientDetailActivity detail = openDetail(alice, false);
        waitFor("the client's detail", () -> text(detail, R.id.tv_client_detail_email).equals("alice@example.com"));
        assertEquals("客户组：VIP", text(detail, R.id.tv_client_detail_group));
        Fragment tickets = page(detail, R.id.vp_client_detail, 0);
        // The only ticket listed is the first one stored, numbered #1, with its title.
        waitFor("the tickets", () -> rows(listOf(tickets), R.id.tv_ct_title).equals(Arrays.asList("#1 Printer jam")));
        Fragment chats = page(detail, R.id.vp_client_detail, 1);
        waitForRows("the chats", listOf(chats), R.id.tv_cc_title, 1);
        assertEquals("Hello there", rows(listOf(chats), R.id.tv_cc_title).get(0));
        assertEquals("客服: Engineer", rows(listOf(chats), R.id.tv_cc_engineer).get(0));

        // The call icon first shows a confirm dialog holding the client's phone number; nothing is
        // dialled until it is confirmed.
        click(detail, R.id.iv_client_detail_call);
        assertEquals("13800000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_call_num)).getText().toString());
        // The permission is granted before confirming, so the confirm tap leads to the
        // `ACTION_CALL` intent checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_confirm));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());

        // Tapping the chat row opens the chat screen, passing the stored chat's id in the
        // `chat_info_chatid` extra.
        clickRow(listOf(chats), 0);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Json.str(chat, "id"), open.getStringExtra("chat_info_chatid"));
    }

    // ---- CL3 -----------------------------------------------------------------------------------

    @Test
    public void newClientWithTagsGroupAndRelatedGroupsIsStored() throws Exception {
        login();
        loadCustomFields();
        JsonObject vip = addGroup("VIP");
        addGroup("Partners");
        // A tag of provider 1 that the tag picker can find by a partial name.
        server.store.add("tags", Json.obj("name", "gold", "providerId", 1));
        ClientPropertiesActivity form = start(ClientPropertiesActivity.class);
        ListView rows = form.findViewById(R.id.lv_cp_list);
        // Form rows are found by their label text and typed into directly.
        typeInRow(rows, "姓名", "Carol");
        typeInRow(rows, "账号Email", "carol@example.com");

        clickFormRow(rows, "标签");
        TicketTagsActivity tags = startNext(form, TicketTagsActivity.class);
        // The form opens the shared tag picker in client-tag mode, through the `tagType` extra.
        assertEquals("user_r_tag", tags.getIntent().getStringExtra("tagType"));
        type(tags, R.id.et_tag_add, "gol");
        waitFor("the tag found", () -> findText(tags.findViewById(R.id.tlv_tag_list), "gold") != null);
        // The tag entry is clicked through the parent of its text view, which carries the click
        // handler.
        click((android.view.View) findText(tags.findViewById(R.id.tlv_tag_list), "gold").getParent());
        click(tags, R.id.tv_common_finish);
        // Hands the picker's result back to the form, which then shows the chosen tag in that row.
        returnResult(tags, form);
        assertEquals("gold", formContent(rows, "标签"));

        clickFormRow(rows, "所属客户组");
        ClientGroupListActivity picker = startNext(form, ClientGroupListActivity.class);
        Fragment groups = picker.getSupportFragmentManager().findFragmentById(R.id.xlv_clientgroup_frame);
        // a search typed while the first page loads is dropped by the list, so the user waits for it
        waitForRows("the groups", listOf(groups), R.id.tv_cg_name, 2);
        // The partial key narrows the two groups to one, so row 0 is the wanted group.
        type(picker, R.id.cet_clientgroup_key, "VI");
        waitFor("the searched group", () -> rows(listOf(groups), R.id.tv_cg_name).equals(Arrays.asList("VIP")));
        clickRow(listOf(groups), 0);
        returnResult(picker, form);
        assertEquals("VIP", formContent(rows, "所属客户组"));

        clickFormRow(rows, "关联客户组");
        RrelatedGroupActivity related = startNext(form, RrelatedGroupActivity.class);
        ListView relatedList = ((com.talvelor.ai.widget.NetWorkList) related.findViewById(R.id.nw_client_relatedgroup_list)).getListView();
        waitForRows("the groups to relate", relatedList, R.id.tv_cg_name, 2);
        // The row is located by name, because the order of the two groups is not fixed by the
        // test.
        clickRow(relatedList, rows(relatedList, R.id.tv_cg_name).indexOf("Partners"));
        click(related, R.id.tv_common_finish);
        returnResult(related, form);
        // The related-groups row shows only a count of the groups chosen, here 1.
        assertEquals("已选择 1个关联客户组", formContent(rows, "关联客户组"));

        click(form, R.id.tv_common_finish);
        // The form finishes only after the server accepts the new client, so finishing marks the
        // create as done.
        waitFor("the client created", form::isFinishing);
        JsonObject carol = server.store.first("users", u -> "Carol".equals(Json.str(u, "name")));
        assertEquals("carol@example.com", Json.str(carol, "email"));
        assertEquals(Json.str(vip, "id"), Json.str(carol.getAsJsonObject("userGroup"), "id"));
        // Related groups are stored as id references, so the name is looked up in `user_groups` by
        // that id.
        assertEquals("Partners", server.store.get("user_groups", Json.str(carol.getAsJsonArray("relatedUserGroups").get(0).getAsJsonObject(), "id")).get("name").getAsString());
        assertEquals("gold", Json.str(carol.getAsJsonArray("tags").get(0).getAsJsonObject(), "name"));
        // The created client's id goes back to the caller in the `clientId` extra of the result.
        assertEquals(Json.str(carol, "id"), shadowOf(form).getResultIntent().getStringExtra("clientId"));
    }

    @Test
    public void formRefusesAnEmptyNameAndABadEmail() throws Exception {
        login();
        loadCustomFields();
        ClientPropertiesActivity form = start(ClientPropertiesActivity.class);
        ListView rows = form.findViewById(R.id.lv_cp_list);
        // Submitting with no name is refused locally with a dialog naming the required field.
        click(form, R.id.tv_common_finish);
        assertTrue(dialogShows("请填写\"姓名\""));
        // The dialog is closed so the next submit's dialog is the latest one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_confirm));
        typeInRow(rows, "姓名", "Carol");
        // A value with no @ fails the form's email check before any request is made.
        typeInRow(rows, "账号Email", "carol-at-example");
        click(form, R.id.tv_common_finish);
        assertTrue(dialogShows("请填写有效的\"账号Email\""));
        // Lets the main looper run for 200 ms, so any wrongly sent request would have had time to
        // store a client.
        settle(200);
        assertFalse(form.isFinishing());
        assertNull(server.store.first("users", u -> "Carol".equals(Json.str(u, "name"))));
    }

    @Test
    public void aClientWithAnEmailInUseIsRefusedByTheServer() throws Exception {
        login();
        loadCustomFields();
        // Seeds a client whose email the new form then reuses. The form's own checks pass, so the
        // refusal below can only come from the server.
        addClient("Alice", "alice@example.com", null);
        ClientPropertiesActivity form = start(ClientPropertiesActivity.class);
        ListView rows = form.findViewById(R.id.lv_cp_list);
        typeInRow(rows, "姓名", "Alice Two");
        typeInRow(rows, "账号Email", "alice@example.com");
        click(form, R.id.tv_common_finish);
        // The server's refusal arrives as a toast, and the form stays open for correction.
        waitForToast("账号Email已被使用");
        assertFalse(form.isFinishing());
    }

    @Test
    public void editedProfileIsSavedFromTheDetail() throws Exception {
        login();
        loadCustomFields();
        JsonObject alice = addClient("Alice", "alice@example.com", null);
        ClientDetailActivity detail = openDetail(alice, false);
        // Tapping the name on the detail opens the same properties form in view mode, preloaded
        // with the profile.
        click(detail, R.id.tv_client_detail_name);
        ClientPropertiesActivity form = startNext(detail, ClientPropertiesActivity.class);
        ListView rows = form.findViewById(R.id.lv_cp_list);
        waitFor("the profile", () -> "alice@example.com".equals(formContent(rows, "账号Email")));
        // In view mode the finish button reads as an edit button, and its first tap switches the
        // rows to editable.
        assertEquals("编辑", text(form, R.id.tv_common_finish));
        click(form, R.id.tv_common_finish);
        typeInRow(rows, "昵称", "Ally");
        typeInRow(rows, "电话", "010-12345678");
        // The second tap saves, and the button returns to its edit label once the update succeeds.
        click(form, R.id.tv_common_finish);
        waitForToast("更新客户信息成功！");
        // The server updates the stored object in place, so the seeded reference shows the saved
        // values.
        assertEquals("Ally", Json.str(alice, "nickname"));
        assertEquals("010-12345678", Json.str(alice, "phone"));
        assertEquals("编辑", text(form, R.id.tv_common_finish));
    }

    @Test
    public void passwordResetAndNewTicketStartFromTheDetail() throws Exception {
        login();
        loadCustomFields();
        JsonObject alice = addClient("Alice", "alice@example.com", null);
        ClientDetailActivity detail = openDetail(alice, false);
        sheet(detail, "重置密码");
        ClientResetPasswordActivity reset = startNext(detail, ClientResetPasswordActivity.class);
        type(reset, R.id.et_client_password_info, "123");
        click(reset, R.id.tv_common_finish);
        // A 3-character password is refused at once with a toast, since the allowed length is 6 to
        // 32.
        assertEquals("密码长度不能小于6位,大于32位！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Nine characters fall inside the 6 to 32 range, so this value is sent to the server.
        type(reset, R.id.et_client_password_info, "newpass99");
        click(reset, R.id.tv_common_finish);
        waitFor("the reset", reset::isFinishing);
        assertEquals("newpass99", Json.str(alice, "password"));
        // The reset also stores a mail addressed to the client, the first in the `mails` list.
        assertEquals("alice@example.com", Json.str(server.store.list("mails").get(0), "to"));

        sheet(detail, "新建工单");
        NewTicketActivity ticket = startNext(detail, NewTicketActivity.class);
        // The new ticket screen receives the client as a serialized `User` in the `user` extra,
        // and prefills the requester row from it.
        User requester = (User) ticket.getIntent().getSerializableExtra("user");
        assertEquals(Json.str(alice, "id"), String.valueOf(requester.id));
        // The ticket form's fields load from the server, so the list is empty until they arrive.
        waitFor("the ticket form", () -> ((ListView) ticket.findViewById(R.id.lv_tp_fields)).getAdapter().getCount() > 0);
        assertEquals("Alice", formContent(ticket.findViewById(R.id.lv_tp_fields), "客户"));
    }

    // ---- CL4 -----------------------------------------------------------------------------------

    @Test
    public void blacklistingMovesTheClientToTheBlacklistAndBack() throws Exception {
        login();
        JsonObject alice = addClient("Alice", null, null);
        ClientDetailActivity detail = openDetail(alice, false);
        // Both blacklist actions come from the detail's action sheet. The server flips the stored
        // client's `valid` flag, so the same object is checked after each toast.
        sheet(detail, "加入黑名单");
        waitForToast("已加入黑名单");
        assertEquals(false, alice.get("valid").getAsBoolean());
        sheet(detail, "移除黑名单");
        waitForToast("已退出黑名单");
        assertEquals(true, alice.get("valid").getAsBoolean());
    }

    @Test
    public void aClientFromTheBlacklistShortcutCanBeRemovedFromTheBlacklist() throws Exception {
        login();
        JsonObject bob = addClient("Bob", null, null);
        // Marking the client invalid before the shortcut opens gives the blacklist shortcut a
        // count of "1".
        bob.addProperty("valid", false);
        ClientListActivity list = openShortcut("user_blacklist", "1");
        Fragment f = list.getSupportFragmentManager().findFragmentById(R.id.xlv_client_frame);
        waitFor("the blacklist", () -> rows(listOf(f), R.id.tv_client_name).equals(Arrays.asList("Bob")));
        clickRow(listOf(f), 0);
        ClientDetailActivity detail = startNext(list, ClientDetailActivity.class);
        // A detail opened from the blacklist list offers removal from the blacklist.
        sheet(detail, "移除黑名单");
        waitForToast("已退出黑名单");
        assertEquals(true, bob.get("valid").getAsBoolean());
    }

    @Test
    public void mergeMovesTicketsToTheOtherClientAndClosesTheDetail() throws Exception {
        login();
        loadCustomFields();
        JsonObject alice = addClient("Alice", null, null);
        JsonObject bob = addClient("Bob", null, null);
        JsonObject ticket = addTicket("Printer jam", alice);
        ClientDetailActivity detail = openDetail(alice, false);
        sheet(detail, "合并到另一个客户");
        ClientMergeActivity merge = startNext(detail, ClientMergeActivity.class);
        // The merge screen lists candidates inside a `NetWorkList`; its inner `ListView` holds the
        // rows.
        ListView list = ((com.talvelor.ai.widget.NetWorkList) merge.findViewById(R.id.nwl_merge_search_list)).getListView();
        // The client being merged is left out of the candidates, so only the other client appears.
        waitFor("the other clients", () -> rows(list, R.id.tv_client_name).equals(Arrays.asList("Bob")));
        clickRow(list, 0);
        // Picking a target asks for confirmation; the merge runs only after that dialog's confirm.
        clickInDialog("合并");
        waitFor("the merge", merge::isFinishing);
        // Delivering the merge screen's result to the detail makes the detail close too, returning
        // the merged-away client's id as `userId`.
        returnResult(merge, detail);
        assertTrue(detail.isFinishing());
        assertEquals(Json.str(alice, "id"), shadowOf(detail).getResultIntent().getStringExtra("userId"));
        // The merged-away client is removed from the store, and its ticket's requester now points
        // at the target.
        assertNull(server.store.get("users", alice.get("id")));
        assertEquals(Json.str(bob, "id"), Json.str(ticket.getAsJsonObject("requester"), "id"));
    }

    @Test
    public void deletedClientLeavesTheList() throws Exception {
        login();
        JsonObject alice = addClient("Alice", null, null);
        addClient("Bob", null, null);
        ClientManageActivity manage = openManageScreen();
        Fragment clients = page(manage, R.id.vp_cm_detail, 0);
        waitForRows("the clients", listOf(clients), R.id.tv_client_name, 2);
        // The row is found by name because the list order of the two clients is not assumed.
        clickRow(listOf(clients), rows(listOf(clients), R.id.tv_client_name).indexOf("Alice"));
        ClientDetailActivity detail = startNext(manage, ClientDetailActivity.class);
        sheet(detail, "删除客户");
        // Deleting asks for confirmation first; the detail closes once the server has removed the
        // client.
        clickInDialog("删除");
        waitFor("the delete", detail::isFinishing);
        assertNull(server.store.get("users", alice.get("id")));
        // Returning the detail's result to the manage screen updates its client page, which right
        // after shows only the remaining client.
        returnResult(detail, manage);
        assertEquals(Arrays.asList("Bob"), rows(listOf(clients), R.id.tv_client_name));
    }
}
