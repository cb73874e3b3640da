package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import android.view.View;

import com.google.gson.JsonObject;
import com.talvelor.ai.push.guard.FirstGuardService;
import com.talvelor.ai.push.guard.GuardUtils;
import com.talvelor.ai.push.guard.MainGuardService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import cn.jpush.android.api.JPushInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import stubserver.Json;

/** P1 the device registered for push, online and app activity, the long connection; P4 the guard services. */
public class PushRegistrationTest extends PushTestCase {

    private JsonObject online() {
        return server.store.first("user_onlines", o -> "app_android".equals(Json.str(o, "loginChannel")));
    }

    private boolean appActive() {
        return online() != null && online().get("appActive").getAsBoolean();
    }

    @Test
    public void theDeviceRegistersReportsItsActivityAndKeepsTheLongConnection() throws Exception {
        MainActivity main = startMain();
        JsonObject d = device();
        assertEquals("JPush", Json.str(d, "notice_channel"));
        assertEquals(JPushInterface.getRegistrationID(app), Json.str(d, "baidu_push_id"));
        assertEquals("YOUR_JPUSH_APP_KEY", Json.str(d, "push_app_key"));
        assertTrue(Json.str(d, "mobile_device_number").startsWith("uuid"));
        waitFor("active, with a long connection", () -> appActive() && server.store.list("long_connections").size() == 1);

        controller(main).pause().stop();
        waitFor("inactive, connection closed", () -> !appActive() && server.store.list("long_connections").isEmpty());
        controller(main).restart().resume();
        waitFor("active and connected again", () -> appActive() && server.store.list("long_connections").size() == 1);
    }

    @Test
    public void xiaomiPhonesRegisterWithTheirPushServiceAndReceiveThroughIt() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        MainActivity main = startMain();
        assertEquals("Xiaomi", Json.str(device(), "notice_channel"));
        assertEquals(MiPushClient.getRegId(app), Json.str(device(), "baidu_push_id"));
        assertEquals("YOUR_XIAOMI_APP_KEY", Json.str(device(), "push_app_key"));
        push(message("ticket_receive_to_engineer", 5, "New ticket #5"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mian_title_global_toggle).getVisibility());
    }

    @Test
    public void huaweiPhonesRegisterWithTheirPushServiceAndReceiveThroughIt() throws Exception {
        ShadowBuild.setBrand("HUAWEI");
        MainActivity main = startMain();
        assertEquals("Huawei", Json.str(device(), "notice_channel"));
        assertEquals("YOUR_HUAWEI_APP_ID", Json.str(device(), "push_app_key"));
        push(message("ticket_assign_to_engineer", 5, "Ticket #5 assigned to you"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mian_title_global_toggle).getVisibility());
    }

    private final List<ServiceController<?>> mGuards = new ArrayList<>();

    private <S extends Service> S startedService(Class<S> type) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                ServiceController<S> c = Robolectric.buildService(type, i).create().startCommand(0, 1);
                mGuards.add(c);
                return c.get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The guards' threads outlive a failed test otherwise. */
    @After
    public void stopGuards() {
        for (ServiceController<?> c : mGuards) {
            ScheduledExecutorService pool = c.get() instanceof MainGuardService ? ((MainGuardService) c.get()).scheduExec
                    : ((FirstGuardService) c.get()).scheduExec;
            if (pool != null) {
                pool.shutdownNow();
            }
        }
    }

    @Test
    public void theGuardServicesRegisterALostDeviceAgainUntilLogout() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        MainActivity main = startMain();
        assertTrue(GuardUtils.getIsOpenPush());
        MainGuardService guard = startedService(MainGuardService.class);
        FirstGuardService partner = startedService(FirstGuardService.class);

        server.store.remove("devices", device().get("id"));
        MiPushClient.unregisterPush(app);
        waitFor("the device registered again", () -> device() != null && MiPushClient.getRegId(app) != null);
        ServiceController<FirstGuardService> killed = Robolectric.buildService(FirstGuardService.class).create();
        mGuards.add(killed);
        killed.destroy(); // push on: an immutable alarm brings it back
        assertTrue(shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).isImmutable());
        ServiceController<MainGuardService> killedMain = Robolectric.buildService(MainGuardService.class).create();
        mGuards.add(killedMain);
        killedMain.destroy();
        assertNull("the heartbeats of a destroyed guard stop", killed.get().scheduExec);
        assertNull(killedMain.get().scheduExec);

        click(main, R.id.rb_main_manage);
        click(main, R.id.minefragment_setting);
        SettingActivity setting = startNext(main, SettingActivity.class);
        click(setting, R.id.tv_loginOut);
        clickInDialog("退出登录");
        assertFalse(GuardUtils.getIsOpenPush());
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.contains(MainGuardService.class.getName()) && stopped.contains(FirstGuardService.class.getName()));
        mGuards.get(0).destroy();
        mGuards.get(1).destroy();
        assertNull("heartbeats stopped", guard.scheduExec);
        assertNull(partner.scheduExec);
    }
}
