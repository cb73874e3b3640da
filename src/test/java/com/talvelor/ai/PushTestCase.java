/*
 * Base class for the push tests, extending AppTestCase with helpers that bring the app to a
 * registered device and then feed it server messages. startMain logs in, grants the phone-state
 * permission and waits until the stub server holds a device row. device, message and push all read
 * that row, so they must be called after startMain. push picks a broadcast by the row's
 * notice_channel, shaped as each push SDK delivers a payload, and idles the looper so the receiver
 * has run when it returns; task fakes the running-task list so a test can put the app in front of
 * or behind another app.
 */
package com.talvelor.ai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.Json;

/** Set-up of the push tests: the device registered, and pushes delivered as each push service does. */
public abstract class PushTestCase extends AppTestCase {
    /**
     * The Robolectric application of this test run, used for shadows, broadcasts and system
     * services.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    /** Logged in, the phone-state permission granted, the main screen started: the device is registered. */
    protected MainActivity startMain() throws Exception {
        login();
        // Granted before the activity starts, so the registration that the main screen triggers
        // can read the phone state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = start(MainActivity.class);
        // Registration is asynchronous; waiting for the server row keeps device() from returning
        // null in later helpers.
        waitFor("the device registered for push", () -> device() != null);
        return main;
    }

    /** The push registration of this device that the server keeps. */
    protected JsonObject device() {
        // Takes the first row with no filter, so the helpers assume the store holds only this one
        // device.
        return server.store.first("devices", d -> true);
    }

    /** The app's task, with that screen at its top; behind another app's when not in front. */
    protected void task(Class<?> top, boolean inFront) {
        // getRunningTasks lists the most recent task first, so when inFront is false a launcher
        // task with id 1 goes first and the app's task with id 2 sits behind it.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!inFront) {
            tasks.add(taskOf(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"), 1));
        }
        tasks.add(taskOf(new ComponentName(app, top), 2));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /**
     * Base and top activity are set to the same component, a task of a single screen.
     */
    private static ActivityManager.RunningTaskInfo taskOf(ComponentName activity, int id) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.id = id;
        t.baseActivity = activity;
        t.topActivity = activity;
        return t;
    }

    /** A message of the server for the logged-in user (MultiPush). */
    protected JsonObject message(String type, Object targetId, String description) {
        // userId comes from the device row, so the message is addressed to the registered user;
        // the show number and the sound and vibrate flags are fixed, and createdAt is the current
        // time.
        return Json.obj("type", type, "userId", device().get("userId"), "targetId", targetId,
                "description", description, "showNumber", 7, "soundOn", true, "vibrateOn", true, "createdAt", Json.now());
    }

    /**
     * Delivers the message to the device through the push service it registered with, as that service's SDK
     * hands it to the app: a broadcast to the app's receivers (stand-ins in stubs/cn/jpush, stubs/com/xiaomi,
     * stubs/com/huawei).
     */
    protected void push(JsonObject message) {
        // The whole message object, serialized as JSON, is the payload every channel carries.
        String text = message.toString();
        String channel = Json.str(device(), "notice_channel");
        Intent i;
        if ("Xiaomi".equals(channel)) {
            i = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("type", "pass_through").putExtra("content", text);
        } else if ("Huawei".equals(channel)) {
            // The Huawei intent carries the payload as UTF-8 bytes rather than as a string.
            i = new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg_data", text.getBytes(StandardCharsets.UTF_8));
        } else {
            // Any other channel, a missing one included, gets the JPush action and extra.
            i = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", text);
        }
        // setPackage limits delivery to this app's receivers, and idle() runs the main looper so
        // handling has finished before the caller asserts.
        app.sendBroadcast(i.setPackage(app.getPackageName()));
        idle();
    }
}
