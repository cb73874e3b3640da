/*
 * Drives the engineer screens under Robolectric against the stub server's `server.store`: the
 * manage page and its tabs, engineer and map lists, the detail screen, and the invite and edit
 * form. Tests seed engineers with a status and a service desk, log in as engineer 1, and move
 * between screens with `startNext` or `startForResult`, with `returnResult` delivering picker
 * results back. The map screens take the device position from two `LocationClient` system
 * properties. Every test that sets them relies on the `@After` method to clear them. Assertions
 * read the views, toasts and the same store objects the server changes.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.talvelor.ai.engineer.EngineerDetailActivity;
import com.talvelor.ai.engineer.EngineerListActivity;
import com.talvelor.ai.engineer.EngineerManageActivity;
import com.talvelor.ai.engineer.EngineerPropertiesActivity;
import com.talvelor.ai.engineer.LocationActivity;
import com.talvelor.ai.engineer.RoleActivity;
import com.talvelor.ai.engineer.ServiceDeskActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.ticket.TicketTagsActivity;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.Json;

/** E1-E2: browse engineers and service desks, engineers on the map, an engineer's detail and tickets. */
public class EngineerTest extends EngineerTestCase {

    /**
     * System properties outlive a test, so without clearing, a later test would start with a fixed
     * device position.
     */
    @After
    public void clearLocation() {
        System.clearProperty(LocationClient.PROPERTY_LATITUDE);
        System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
    }

    @Test
    public void managePageListsEngineersInactiveAccountsDesksAndTheMap() throws Exception {
        login();
        JsonObject desk = desk("售后");
        // Engineer 1 is the logged-in account, so the first engineer seeded here is stored as id
        // 2. It gets a longitude now and the next line gives it a latitude, which makes it the
        // only engineer with a map position.
        engineer("Alice", 1, desk).add("axisX", Json.tree(120.1552));
        server.store.get("engineers", 2).add("axisY", Json.tree(30.2742));
        // Status 0 and status 2 engineers leave the first page and show on the inactive-accounts
        // page, each with its own status label.
        engineer("Bob", 0, defaultDesk());
        engineer("Carol", 2, defaultDesk());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageFragment()).commitNow();
        click(host.findViewById(R.id.rl_manage_engineer));
        EngineerManageActivity manage = startNext(host, EngineerManageActivity.class);
        waitFor("the engineers", () -> shows(manage, "Alice"));
        // The logged-in engineer's own name is also listed on the first page.
        assertTrue(shows(manage, "Engineer"));
        assertFalse(shows(manage, "Bob"));

        ViewPager pager = manage.findViewById(R.id.vp_cm_detail);
        // Page 2 holds inactive accounts and page 1 holds service desks; setting the page directly
        // triggers each page's load.
        pager.setCurrentItem(2);
        waitFor("the inactive accounts", () -> shows(manage, "Bob") && shows(manage, "Carol"));
        assertTrue(shows(manage, "已停用") && shows(manage, "待激活"));

        pager.setCurrentItem(1);
        waitFor("the desks", () -> shows(manage, "售后"));
        // The desk page also lists the default desk that every seeded store has.
        assertTrue(shows(manage, "默认组"));

        // The device position is set 0.0001 degrees from the stored engineer on both axes, so the
        // nearby search finds it.
        System.setProperty(LocationClient.PROPERTY_LATITUDE, "30.2741");
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "120.1551");
        click(manage, R.id.iv_cmn_blp_pos);
        LocationActivity map = startNext(manage, LocationActivity.class);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS); // the search waits for the map to rest
        waitFor("the engineers near by", () -> shows(map, "Alice"));
        // Only one engineer has coordinates, so the map carries exactly one overlay.
        assertEquals(1, ((MapView) map.findViewById(R.id.mv_thl_map)).getMap().getOverlays().size());
    }

    @Test
    public void engineerDetailShowsTheAccountItsTicketsAndCallsTheMobile() throws Exception {
        login();
        JsonObject desk = desk("售后");
        JsonObject alice = engineer("Alice", 1, desk);
        ticket("打印机坏了", alice, desk);
        // A ticket for engineer 1 on the default desk must not appear on the second engineer's
        // ticket list.
        ticket("Someone else's", server.store.get("engineers", 1), defaultDesk());
        loadTicketFields();
        EngineerManageActivity manage = start(EngineerManageActivity.class);
        waitFor("the engineers", () -> shows(manage, "Alice"));
        clickRow(manage, "Alice");
        EngineerDetailActivity detail = startNext(manage, EngineerDetailActivity.class);
        waitFor("the engineer", () -> text(detail, R.id.tv_engineer_detail_group).equals("客服组：售后"));
        assertEquals("alice@example.com", text(detail, R.id.tv_engineer_detail_email));
        // Ticket numbers here start at 1000 in store order, so the second ticket stored would read
        // #1001.
        waitFor("the engineer's tickets", () -> shows(detail, "#1000 打印机坏了"));
        assertFalse(shows(detail, "#1001 Someone else's"));

        // The call permission is granted before the dialog is confirmed, so confirming starts the
        // `ACTION_CALL` intent checked below.
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(detail, R.id.iv_engineer_detail_call);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13800005", ((TextView) call.findViewById(R.id.tv_phone_call_num)).getText().toString());
        click(call.findViewById(R.id.tv_phone_confirm));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800005", dial.getDataString());
    }

    @Test
    public void inviteAnEngineerWithRoleMemberAndDefaultDesksAndTags() throws Exception {
        login();
        desk("售后");
        // A second role is added, so roles 1 and 2 exist; the invite later stores role id "2".
        server.store.add("roles", Json.obj("name", "客服", "nameKey", "ROLE_ENGINEER", "type", "engineer", "valid", true, "providerId", 1));
        JsonObject vip = server.store.add("tags", Json.obj("name", "VIP", "providerId", 1));
        // The tag is attached to user 1, which lets the tag picker offer it before anything is
        // typed.
        server.store.get("users", 1).add("tags", Json.arr(Collections.singletonList(vip)));
        EngineerPropertiesActivity props = start(EngineerPropertiesActivity.class);
        typeInRow(props, "客服姓名", "Dave");
        typeInRow(props, "客服昵称", "D");
        typeInRow(props, "客服账号", "dave@example.com");

        click(formRow(props, "角色"));
        RoleActivity roles = startForResult(props, RoleActivity.class);
        waitFor("the roles", () -> shows(roles, "客服"));
        clickRow(roles, "客服");
        returnResult(roles);
        assertEquals("客服", rowText(props, "角色"));

        // The preferred-desk row refuses with a toast until member desks are chosen, because its
        // picker offers only those desks.
        click(formRow(props, "首选客服组"));
        assertEquals("请先选择所属客服组", ShadowToast.getTextOfLatestToast());
        click(formRow(props, "所属客服组"));
        ServiceDeskActivity members = startForResult(props, ServiceDeskActivity.class);
        waitFor("the desks", () -> shows(members, "售后"));
        clickRow(members, "售后");
        // Two member desks are selected, the seeded desk and the default one, and the row shows
        // that count of 2.
        clickRow(members, "默认组");
        click(members, R.id.tv_common_finish);
        returnResult(members);
        assertEquals("已选择 2个所属组", rowText(props, "所属客服组"));
        click(formRow(props, "首选客服组"));
        ServiceDeskActivity first = startForResult(props, ServiceDeskActivity.class);
        waitFor("the member desks", () -> shows(first, "售后"));
        clickRow(first, "售后");
        returnResult(first);
        assertEquals("售后", rowText(props, "首选客服组"));

        click(formRow(props, "标签"));
        TicketTagsActivity tags = startForResult(props, TicketTagsActivity.class);
        waitFor("the hot tags", () -> shows(tags, "VIP"));
        click((View) findText(tags.findViewById(R.id.tlv_tag_list), "VIP").getParent());
        click(tags, R.id.tv_common_finish);
        returnResult(tags);
        assertEquals("VIP", rowText(props, "标签"));

        // A successful invite shows a toast and then opens the new engineer's detail.
        click(props, R.id.tv_common_finish);
        waitFor("the invitation", () -> "添加客服成功！".equals(ShadowToast.getTextOfLatestToast()));
        EngineerDetailActivity detail = startNext(props, EngineerDetailActivity.class);
        waitFor("the new engineer", () -> text(detail, R.id.tv_engineer_detail_group).equals("客服组：售后"));
        JsonObject user = server.store.first("users", u -> "dave@example.com".equals(Json.str(u, "email")));
        assertEquals("Dave", Json.str(user, "name"));
        // The invited account's user status is 2, the same status seeded for engineers awaiting
        // activation.
        assertEquals(2, Json.num(user, "status", -1));
        assertEquals(vip.get("id"), user.getAsJsonArray("tags").get(0).getAsJsonObject().get("id"));
        JsonObject dave = server.store.first("engineers", e -> Json.str(user, "id").equals(Json.str(e.getAsJsonObject("user"), "id")));
        assertEquals("D", Json.str(dave, "nickname"));
        assertEquals("2", Json.str(dave.getAsJsonObject("role"), "id"));
        assertEquals(2, dave.getAsJsonArray("serviceDesks").size());
        assertEquals("售后", Json.str(dave.getAsJsonObject("defaultServiceDesk"), "name"));
        // The invite also stores a `register` mail to the new account's address.
        assertEquals("register", Json.str(server.store.first("mails", m -> "dave@example.com".equals(Json.str(m, "to"))), "kind"));
    }

    /**
     * Passes an `Engineer` carrying only its id; the detail loads the rest, and an email
     * containing "@" shows that the load finished.
     */
    private EngineerDetailActivity openDetail(JsonObject engineer) {
        Engineer passed = new Engineer();
        passed.id = engineer.get("id").getAsInt();
        EngineerDetailActivity detail = start(EngineerDetailActivity.class, new Intent().putExtra("engineer_info", passed));
        waitFor("the engineer", () -> text(detail, R.id.tv_engineer_detail_email).contains("@"));
        return detail;
    }

    @Test
    public void editAnEngineersNameFromTheDetail() throws Exception {
        login();
        JsonObject alice = engineer("Alice", 1, defaultDesk());
        EngineerDetailActivity detail = openDetail(alice);
        // The more menu opens a dialog of actions; the profile action opens the properties form
        // for a result.
        click(detail, R.id.ll_common_more);
        clickInDialog("查看客服资料");
        EngineerPropertiesActivity props = startForResult(detail, EngineerPropertiesActivity.class);
        waitFor("the profile", () -> shows(props, "已选择 1个所属组"));
        // The form opens in view mode with the name field hidden, and the first finish tap
        // switches it to editing.
        assertFalse(formRow(props, "客服姓名").findViewById(R.id.et_field_content).isShown());
        click(props, R.id.tv_common_finish);
        typeInRow(props, "客服姓名", "Alice Wang");
        click(props, R.id.tv_common_finish);
        waitFor("the update", () -> "更新客服信息成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alice Wang", Json.str(server.store.get("users", Json.str(alice.getAsJsonObject("user"), "id")), "name"));
        // Back finishes the form, and the result returned to the detail makes it reload and show
        // the new name.
        props.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        returnResult(props);
        waitFor("the new name", () -> text(detail, R.id.tv_engineer_detail_name).equals("Alice Wang"));
    }

    @Test
    public void editAnEngineerWhoseAccountIsTheMobilePhone() throws Exception {
        login();
        JsonObject alice = engineer("Alice", 1, defaultDesk());
        JsonObject user = server.store.get("users", Json.str(alice.getAsJsonObject("user"), "id"));
        // A null email leaves the mobile number as the account, which the detail shows as "-" for
        // email.
        user.add("email", JsonNull.INSTANCE);
        Engineer passed = new Engineer();
        passed.id = alice.get("id").getAsInt();
        EngineerDetailActivity detail = start(EngineerDetailActivity.class, new Intent().putExtra("engineer_info", passed));
        waitFor("the engineer", () -> text(detail, R.id.tv_engineer_detail_email).equals("-"));
        click(detail, R.id.ll_common_more);
        clickInDialog("查看客服资料");
        EngineerPropertiesActivity props = startNext(detail, EngineerPropertiesActivity.class);
        waitFor("the profile", () -> shows(props, "已选择 1个所属组"));
        assertTrue(shows(props, "13800005"));
        click(props, R.id.tv_common_finish);
        typeInRow(props, "客服姓名", "Alice Wang");
        click(props, R.id.tv_common_finish);
        waitFor("the update", () -> "更新客服信息成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alice Wang", Json.str(user, "name"));
        // Saving the name leaves the email null instead of filling it from the account.
        assertNull(Json.str(user, "email"));
    }

    @Test
    public void disableEnableResendTheMailAndDeleteFromTheDetailMenu() throws Exception {
        login();
        JsonObject alice = engineer("Alice", 1, defaultDesk());
        JsonObject user = server.store.get("users", Json.str(alice.getAsJsonObject("user"), "id"));
        EngineerDetailActivity detail = openDetail(alice);
        click(detail, R.id.ll_common_more);
        clickInDialog("停用客服账号");
        clickInDialog("确定");
        waitFor("the stop", () -> "停用该账号成功".equals(ShadowToast.getTextOfLatestToast()));
        // Disabling sets the stored user's status to 0; enabling later sets it back to 1.
        assertEquals(0, Json.num(user, "status", -1));
        // The menu is reopened on every poll, because its entry changes only after the detail
        // reloads the new status.
        waitFor("the new status", () -> { click(detail, R.id.ll_common_more);
                return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新启用该客服") != null; });
        clickInDialog("重新启用该客服");
        clickInDialog("确定");
        waitFor("the enable", () -> "启动该账号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Json.num(user, "status", -1));

        // Only an engineer awaiting activation, status 2, is offered the resend of the
        // registration mail.
        JsonObject carol = engineer("Carol", 2, defaultDesk());
        EngineerDetailActivity invited = openDetail(carol);
        click(invited, R.id.ll_common_more);
        clickInDialog("重新发送注册邮件");
        waitFor("the mail", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("register", Json.str(server.store.first("mails", m -> "carol@example.com".equals(Json.str(m, "to"))), "kind"));

        // Delete runs on the first detail screen, which stays open behind the second one.
        click(detail, R.id.ll_common_more);
        clickInDialog("删除该客服");
        clickInDialog("确定");
        waitFor("the screen to close", detail::isFinishing);
        assertNull(server.store.get("engineers", alice.get("id")));
        // The engineer record is removed, but the user is only flagged `deleted`.
        assertTrue(user.get("deleted").getAsBoolean());
    }

    @Test
    public void engineerListScreenSwitchesBetweenTheListAndTheMap() throws Exception {
        login();
        engineer("Alice", 1, defaultDesk()).add("axisX", Json.tree(120.1552));
        server.store.get("engineers", 2).add("axisY", Json.tree(30.2742));
        System.setProperty(LocationClient.PROPERTY_LATITUDE, "30.2741");
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "120.1551");
        EngineerListActivity list = start(EngineerListActivity.class);
        waitFor("the engineers", () -> shows(list, "Alice"));
        View map = list.findViewById(R.id.mv_thl_map);
        // The list shows first with the map hidden; the position icon shows the map and the list
        // icon hides it again.
        assertFalse(map.isShown());
        click(list, R.id.iv_cmn_blp_pos);
        assertTrue(map.isShown());
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // Only one engineer has coordinates, so the map ends with a single overlay once its
        // delayed search runs.
        waitFor("the engineers on the map", () -> ((MapView) map).getMap().getOverlays().size() == 1);
        click(list, R.id.iv_cmn_blp_list);
        assertFalse(map.isShown());
    }

    @Test
    public void inviteIsRefusedWithAnEmptyNameOrAnAccountInUse() throws Exception {
        login();
        EngineerPropertiesActivity props = start(EngineerPropertiesActivity.class);
        // The name row is left blank, so submitting is stopped by a dialog and no screen is
        // started.
        typeInRow(props, "客服昵称", "D");
        typeInRow(props, "客服账号", "alice@example.com");
        click(props, R.id.tv_common_finish);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(props).peekNextStartedActivity());

        // The account typed earlier now belongs to a stored engineer, so the completed form is
        // refused by the server instead of locally.
        engineer("Alice", 1, defaultDesk());
        ShadowDialog.getLatestDialog().dismiss();
        typeInRow(props, "客服姓名", "Dave");
        click(formRow(props, "角色"));
        RoleActivity roles = startForResult(props, RoleActivity.class);
        waitFor("the roles", () -> shows(roles, "管理员"));
        clickRow(roles, "管理员");
        returnResult(roles);
        click(formRow(props, "所属客服组"));
        ServiceDeskActivity members = startForResult(props, ServiceDeskActivity.class);
        waitFor("the desks", () -> shows(members, "默认组"));
        clickRow(members, "默认组");
        click(members, R.id.tv_common_finish);
        returnResult(members);
        click(formRow(props, "首选客服组"));
        ServiceDeskActivity first = startForResult(props, ServiceDeskActivity.class);
        waitFor("the member desks", () -> shows(first, "默认组"));
        clickRow(first, "默认组");
        returnResult(first);
        click(props, R.id.tv_common_finish);
        waitFor("the refusal", () -> "该邮箱已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(props.isFinishing());
        // Only the logged-in user and the seeded engineer's user exist, so the refused invite
        // stored no user.
        assertEquals(2, server.store.list("users").size());
    }

    @Test
    public void ownAccountIsNotDisabledNorDeleted() throws Exception {
        login();
        // Engineer 1 is the logged-in account, and the server refuses to disable or delete it.
        EngineerDetailActivity detail = openDetail(server.store.get("engineers", 1));
        click(detail, R.id.ll_common_more);
        clickInDialog("停用客服账号");
        clickInDialog("确定");
        waitFor("the refusal", () -> "停用该账号失败".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.ll_common_more);
        clickInDialog("删除该客服");
        clickInDialog("确定");
        waitFor("the refusal", () -> "删除该客服失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(1, server.store.list("engineers").size());
        // The login session is still the only one, so the refused disable did not end it.
        assertEquals(1, server.store.list("sessions").size());
    }
}
