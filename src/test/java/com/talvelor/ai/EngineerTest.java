package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.engineer.EngineerDetailActivity;
import com.talvelor.ai.engineer.EngineerManageActivity;
import com.talvelor.ai.engineer.LocationActivity;
import com.talvelor.ai.entity.Engineer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.Json;

/** E1-E2: browse engineers and service desks, engineers on the map, an engineer's detail and tickets. */
public class EngineerTest extends AppTestCase {

    @After
    public void clearLocation() {
        System.clearProperty(LocationClient.PROPERTY_LATITUDE);
        System.clearProperty(LocationClient.PROPERTY_LONGITUDE);
    }

    /** Stores an engineer of the company with the given account status, member of the desks (the first is the default). */
    private JsonObject engineer(String name, int status, JsonObject... desks) {
        JsonObject u = server.store.add("users", Json.obj("type", "engineer", "name", name, "nickname", name,
                "email", name.toLowerCase() + "@example.com", "mobilePhone", "1380000" + name.length(),
                "valid", status != 0, "deleted", false, "status", status, "providerId", 1));
        JsonArray refs = new JsonArray();
        for (JsonObject d : desks) {
            refs.add(Json.obj("id", d.get("id"), "name", d.get("name")));
        }
        return server.store.add("engineers", Json.obj("user", Json.obj("id", u.get("id")), "nickname", name,
                "isCreator", false, "role", Json.obj("id", 1), "provider", Json.obj("id", 1),
                "defaultServiceDesk", desks.length > 0 ? refs.get(0) : null, "serviceDesks", refs));
    }

    private JsonObject desk(String name) {
        return server.store.add("service_desks", Json.obj("name", name, "isDefault", false, "deleted", false,
                "provider", Json.obj("id", 1)));
    }

    private JsonObject defaultDesk() {
        return server.store.get("service_desks", 1);
    }

    /** Lays the screen out (list rows exist only after a layout) and tells whether it shows the text. */
    private boolean shows(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text) != null;
    }

    @Test
    public void managePageListsEngineersInactiveAccountsDesksAndTheMap() throws Exception {
        login();
        JsonObject desk = desk("售后");
        engineer("Alice", 1, desk).add("axisX", Json.tree(120.1552));
        server.store.get("engineers", 2).add("axisY", Json.tree(30.2742));
        engineer("Bob", 0, defaultDesk());
        engineer("Carol", 2, defaultDesk());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageFragment()).commitNow();
        click(host.findViewById(R.id.rl_manage_engineer));
        EngineerManageActivity manage = startNext(host, EngineerManageActivity.class);
        waitFor("the engineers", () -> shows(manage, "Alice"));
        assertTrue(shows(manage, "Engineer"));
        assertFalse(shows(manage, "Bob"));

        ViewPager pager = manage.findViewById(R.id.vp_cm_detail);
        pager.setCurrentItem(2);
        waitFor("the inactive accounts", () -> shows(manage, "Bob") && shows(manage, "Carol"));
        assertTrue(shows(manage, "已停用") && shows(manage, "待激活"));

        pager.setCurrentItem(1);
        waitFor("the desks", () -> shows(manage, "售后"));
        assertTrue(shows(manage, "默认组"));

        System.setProperty(LocationClient.PROPERTY_LATITUDE, "30.2741");
        System.setProperty(LocationClient.PROPERTY_LONGITUDE, "120.1551");
        click(manage, R.id.iv_cmn_blp_pos);
        LocationActivity map = startNext(manage, LocationActivity.class);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS); // the search waits for the map to rest
        waitFor("the engineers near by", () -> shows(map, "Alice"));
        assertEquals(1, ((MapView) map.findViewById(R.id.mv_thl_map)).getMap().getOverlays().size());
    }

    private JsonObject ticket(String subject, JsonObject engineer, JsonObject desk) {
        String now = Json.now();
        return server.store.add("tickets", Json.obj("no", 1000 + server.store.list("tickets").size(), "subject", subject,
                "status", "open", "priority", "normal", "deleted", false, "engineer", Json.obj("id", engineer.get("id")),
                "serviceDesk", Json.obj("id", desk.get("id"), "name", desk.get("name")), "createdAt", now, "updatedAt", now));
    }

    /** The ticket fields that the main screen loads at its start, which the ticket lists need. */
    private void loadTicketFields() {
        CustomFieldCache.init();
        waitFor("the ticket fields", () -> CustomFieldCache.getInstance().isGetTicketField());
    }

    /** Taps the row of the list that shows the text. */
    private void clickRow(Activity a, String text) {
        assertTrue(shows(a, text));
        View row = findText(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void engineerDetailShowsTheAccountItsTicketsAndCallsTheMobile() throws Exception {
        login();
        JsonObject desk = desk("售后");
        JsonObject alice = engineer("Alice", 1, desk);
        ticket("打印机坏了", alice, desk);
        ticket("Someone else's", server.store.get("engineers", 1), defaultDesk());
        loadTicketFields();
        EngineerManageActivity manage = start(EngineerManageActivity.class);
        waitFor("the engineers", () -> shows(manage, "Alice"));
        clickRow(manage, "Alice");
        EngineerDetailActivity detail = startNext(manage, EngineerDetailActivity.class);
        waitFor("the engineer", () -> text(detail, R.id.tv_engineer_detail_group).equals("客服组：售后"));
        assertEquals("alice@example.com", text(detail, R.id.tv_engineer_detail_email));
        waitFor("the engineer's tickets", () -> shows(detail, "#1000 打印机坏了"));
        assertFalse(shows(detail, "#1001 Someone else's"));

        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(detail, R.id.iv_engineer_detail_call);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13800005", ((TextView) call.findViewById(R.id.tv_phone_call_num)).getText().toString());
        click(call.findViewById(R.id.tv_phone_confirm));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800005", dial.getDataString());
    }
}
