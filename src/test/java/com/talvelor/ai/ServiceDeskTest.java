/*
 * Exercises the service-desk screens for an engineer account against the stub server, whose store
 * keeps desks, engineers and users as JSON. Each test logs in and seeds the store through the
 * EngineerTestCase helpers. It then drives the list, detail, properties and picker activities and
 * checks the store as well as the screens. openDesk starts the detail screen directly from a store
 * record, and members reads back which engineers the store lists under a desk.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talvelor.ai.engineer.EngineerListMultiselectActivity;
import com.talvelor.ai.engineer.ServiceDeskActivity;
import com.talvelor.ai.engineer.ServiceDeskDetailActivity;
import com.talvelor.ai.engineer.ServiceDeskListActivity;
import com.talvelor.ai.engineer.ServiceDeskPropertiesActivity;
import com.talvelor.ai.entity.ServiceDesk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

/** E4: service desks: engineers and tickets, edit, create, member engineers, joint desks, delete. */
public class ServiceDeskTest extends EngineerTestCase {

    /**
     * The extra carries only the id, name and isDefault of the stored desk; the detail screen
     * fetches the rest itself.
     */
    private ServiceDeskDetailActivity openDesk(JsonObject desk) {
        ServiceDesk passed = new ServiceDesk();
        passed.id = desk.get("id").getAsInt();
        passed.name = Json.str(desk, "name");
        passed.isDefault = desk.get("isDefault").getAsBoolean();
        return start(ServiceDeskDetailActivity.class, new Intent().putExtra("servicedesk_info", passed));
    }

    private String members(JsonObject desk) {
        StringBuilder names = new StringBuilder();
        for (JsonObject e : server.store.list("engineers")) {
            // Membership is a text match on the serialized serviceDesks array, with the comma
            // required right after the id. For desk 3 it looks for "id":3, followed by a comma, so
            // "id":31 does not match.
            if (e.getAsJsonArray("serviceDesks").toString().contains("\"id\":" + desk.get("id") + ",")) {
                // Names are joined with commas in the store's engineer order, each looked up in
                // users by the engineer's user id.
                names.append(names.length() > 0 ? "," : "").append(Json.str(server.store.get("users", Json.str(e.getAsJsonObject("user"), "id")), "name"));
            }
        }
        return names.toString();
    }

    @Test
    public void deskListOpensADeskWithItsEngineersAndTickets() throws Exception {
        login();
        JsonObject desk = desk("售后");
        JsonObject alice = engineer("Alice", 1, desk);
        engineer("Bob", 1, defaultDesk());
        ticket("打印机坏了", alice, desk);
        ticket("Elsewhere", alice, defaultDesk());
        loadTicketFields();
        ServiceDeskListActivity list = start(ServiceDeskListActivity.class);
        waitFor("the desks", () -> shows(list, "售后"));
        // The row's member count is 1 because only Alice belongs to this desk, while Bob is in the
        // default desk.
        assertTrue(shows(list, "1人"));
        clickRow(list, "售后");
        ServiceDeskDetailActivity detail = startNext(list, ServiceDeskDetailActivity.class);
        waitFor("the desk's engineers", () -> shows(detail, "Alice"));
        assertFalse(shows(detail, "Bob"));
        ((ViewPager) detail.findViewById(R.id.vp_sd_detail)).setCurrentItem(1);
        waitFor("the desk's tickets", () -> shows(detail, "#1000 打印机坏了"));
        assertFalse(shows(detail, "#1001 Elsewhere"));
    }

    @Test
    public void editADesksNameMembersAndJointDesks() throws Exception {
        login();
        JsonObject desk = desk("售后");
        engineer("Alice", 1, desk);
        JsonObject bob = engineer("Bob", 1, defaultDesk(), desk);
        ServiceDeskDetailActivity detail = openDesk(desk);
        click(detail, R.id.ll_common_more);
        clickInDialog("查看客服组详情");
        ServiceDeskPropertiesActivity props = startForResult(detail, ServiceDeskPropertiesActivity.class);
        assertTrue(shows(props, "Alice") && shows(props, "Bob"));
        click(props, R.id.tv_common_finish);
        typeInRow(props, "客服组名称", "售后二组");

        click(formRow(props, "添加客服"));
        EngineerListMultiselectActivity pick = startForResult(props, EngineerListMultiselectActivity.class);
        waitFor("the engineers", () -> shows(pick, "Engineer"));
        clickRow(pick, "Alice");
        // Alice belongs only to this desk, so unticking her is refused with this toast and she
        // stays a member.
        assertEquals("不能移除首选客服组为该客服组客服", ShadowToast.getTextOfLatestToast());
        clickRow(pick, "Bob");
        // Bob also belongs to the default desk, so he can be unticked; the logged-in Engineer is
        // ticked in.
        clickRow(pick, "Engineer");
        click(pick, R.id.tv_common_finish);
        returnResult(pick);

        click(formRow(props, "协同客服组"));
        ServiceDeskActivity joint = startForResult(props, ServiceDeskActivity.class);
        waitFor("the desks", () -> shows(joint, "默认组"));
        clickRow(joint, "默认组");
        click(joint, R.id.tv_common_finish);
        returnResult(joint);
        // The joint-desk row reports how many desks were picked, here just the default desk.
        assertEquals("已选择 1个协同客服组", rowText(props, "协同客服组"));

        click(props, R.id.tv_common_finish);
        waitFor("the update", () -> "修改客服组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("售后二组", Json.str(desk, "name"));
        // Engineer comes before Alice because members follows the store's engineer order.
        assertEquals("Engineer,Alice", members(desk));
        assertEquals("[{\"id\":1}]", desk.get("jointServiceDesks").toString());
        // Bob keeps only his default desk after being removed from this one.
        assertEquals(1, server.store.get("engineers", bob.get("id")).getAsJsonArray("serviceDesks").size());
        props.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // Closing the properties screen hands its result to the detail screen, which then shows
        // the new name.
        returnResult(props);
        waitFor("the new name", () -> shows(detail, "售后二组"));
    }

    @Test
    public void createADeskAndDeleteIt() throws Exception {
        login();
        ServiceDeskPropertiesActivity props = start(ServiceDeskPropertiesActivity.class);
        click(props, R.id.tv_common_finish);
        View message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_title);
        message.getViewTreeObserver().dispatchOnGlobalLayout(); // the dialog sets its text on layout
        assertEquals("请填写\"客服组名称\"", ((TextView) message).getText().toString());
        // The store still holds only the default desk, so the refused attempt created nothing.
        assertEquals(1, server.store.list("service_desks").size());
        typeInRow(props, "客服组名称", "VIP组");
        click(props, R.id.tv_common_finish);
        // Creating the desk opens its detail screen, so a queued activity marks that the server
        // has answered.
        waitFor("the new desk", () -> shadowOf(props).peekNextStartedActivity() != null);
        ServiceDeskDetailActivity detail = startNext(props, ServiceDeskDetailActivity.class);
        JsonObject desk = server.store.first("service_desks", d -> "VIP组".equals(Json.str(d, "name")));
        assertNotNull(desk);

        click(detail, R.id.ll_common_more);
        clickInDialog("删除当前客服组");
        clickInDialog("确定");
        waitFor("the screen to close", detail::isFinishing);
        assertNull(server.store.get("service_desks", desk.get("id")));
    }

    @Test
    public void aDeskThatIsSomeonesDefaultOrTheCompanysDefaultIsNotDeleted() throws Exception {
        login();
        JsonObject desk = desk("售后");
        engineer("Alice", 1, desk);
        ServiceDeskDetailActivity detail = openDesk(desk);
        waitFor("the desk's engineers", () -> shows(detail, "Alice"));
        click(detail, R.id.ll_common_more);
        clickInDialog("删除当前客服组");
        // Alice's only desk is this one, so deletion is refused and the desk stays in the store.
        assertEquals("有客服选择该组为首选客服组，请先移除!", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.get("service_desks", desk.get("id")));

        ServiceDeskDetailActivity standard = openDesk(defaultDesk());
        waitFor("the default desk", () -> shows(standard, "Engineer"));
        click(standard, R.id.ll_common_more);
        // For the default desk the more-menu offers no delete entry at all, so the text is absent
        // from the dialog.
        assertNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除当前客服组"));
    }
}
