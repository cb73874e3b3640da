/*
 * Gives each app test a fresh start and a set of helpers to drive screens. Before each test it
 * clears static state the app keeps between tests in the same JVM, reports the app as being in the
 * foreground, and starts a HelpdeskServer on a free port, plus its HTTPS hosts when port 443 can
 * be bound. After each test it destroys every screen that was started, the push service and the
 * server. Tests call login() to put a session straight into the app's stores, then start() or
 * startNext() to build screens through onResume, then click, type, waitFor or settle to drive
 * them. The main looper is paused, so nothing posted to the main thread runs until idle(),
 * waitFor() or settle() turns it; for that reason every helper that acts on a view ends by idling.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.entity.Permission;
import com.talvelor.ai.service.WebSocketService;
import com.talvelor.ai.service.base.BaseService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.HelpdeskServer;
import stubserver.Json;

/**
 * Shared set-up of the app's tests: a replacement server per test (stubs/server), the app's stored
 * state cleared, and helpers to log in, start screens, click, type and wait for the server's reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {
    /**
     * A new server is created in startServer for each test. Its store and settings are what
     * login() and the tests seed and read.
     */
    protected HelpdeskServer server;
    /**
     * Holds every controller that start() built, in start order. stopServer destroys all of them,
     * and controller() and close() find a screen here by identity.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    /**
     * Built at most once per test by bindableServices, and destroyed in stopServer so that its
     * connection does not carry into the next test.
     */
    private WebSocketService mWebSocketService;

    /** Static state of the app that outlives a test in the same JVM. */
    private static final List<String> STATIC_HOLDERS = Arrays.asList(
            "com.talvelor.ai.application.EweiDeskInfo", "com.talvelor.ai.application.EweiPermission",
            "com.talvelor.ai.application.EweiAssetInfo", "com.talvelor.ai.application.EweiSettingConfig",
            "com.talvelor.ai.service.base.BaseService", "com.talvelor.ai.service.base.CacheManager",
            "com.talvelor.ai.application.EweiHelpDeskApplication", "com.talvelor.ai.utility.ToastUtils");

    @Before
    public void startServer() throws Exception {
        // Statics are cleared first, so nothing this test sets up meets values left behind by an
        // earlier test in the same JVM.
        resetStatics();
        // Boolean.getBoolean reads a system property and gives false when the property is absent,
        // so the log stays quiet by default.
        if (Boolean.getBoolean("app.log")) {
            ShadowLog.stream = System.out; // mvn test -Dapp.log=true prints the app's log
        }
        // the app is in the foreground, as on a device (Utils.isForeground reads the top task)
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadowed ActivityManager will report this one running task, whose top activity is
        // the splash screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
        server = new HelpdeskServer();
        // serverPort() returns 0 unless a subclass overrides it, so the OS picks a free port.
        server.start(serverPort());
        // the app's fixed hosts (admin, upload) on port 443 of this JVM's loopback address (README)
        try {
            // A failure to bind is only printed, so tests that never reach these hosts still run.
            server.startHttps();
        } catch (java.io.IOException e) {
            System.err.println("no admin and upload hosts (port 443 needs root): " + e);
        }
    }

    /** The port of the replacement server's company host: any free one. */
    protected int serverPort() {
        return 0;
    }

    @After
    public void stopServer() throws Exception {
        // Each screen is paused, stopped and destroyed before the server goes down. Screens
        // already taken down by close() stay in the list, and the RuntimeException they throw here
        // is swallowed.
        for (ActivityController<?> c : mControllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        // The service exists only if some start() ran after a company host had been stored.
        if (mWebSocketService != null) {
            mWebSocketService.onDestroy();
        }
        server.shutdown();
        // LeakCanary installs once per process; the next test's Application installs it again
        Field installed = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals").getDeclaredField("installedRefWatcher");
        // The field is private, so it must be made accessible first; passing null as the target
        // works because it is static.
        installed.setAccessible(true);
        installed.set(null, null);
    }

    /**
     * Sets EventBus's default instance to null, so that EventBus.getDefault() builds a new bus
     * with no subscribers. It then walks every declared field of each class in STATIC_HOLDERS. A
     * name that is not found throws ClassNotFoundException and fails every test.
     */
    private static void resetStatics() throws Exception {
        Field def = EventBus.class.getDeclaredField("defaultInstance");
        def.setAccessible(true);
        def.set(null, null);
        for (String name : STATIC_HOLDERS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                // Instance fields need an object and final statics cannot be reassigned this way,
                // so both are skipped.
                if (!Modifier.isStatic(m) || Modifier.isFinal(m)) {
                    continue;
                }
                f.setAccessible(true);
                // Of the primitive statics, only the two named counters are reset; every other
                // primitive keeps its value from the last test.
                if (f.getType().isPrimitive()) {
                    if (f.getName().equals("mCount")) {
                        f.setInt(null, 0); // started activities
                    } else if (f.getName().equals("lastTime")) {
                        f.setLong(null, 0); // when the last toast showed
                    }
                    continue;
                }
                // Collections and maps are emptied in place, so the field keeps its object. A null
                // value matches neither instanceof test and falls through to the last branch,
                // which leaves it null.
                Object v = f.get(null);
                if (v instanceof Collection) {
                    ((Collection<?>) v).clear();
                } else if (v instanceof Map) {
                    ((Map<?, ?>) v).clear();
                } else if (!(f.getType() == Class.forName("com.talvelor.ai.application.EweiHelpDeskApplication"))) {
                    // A field whose declared type is EweiHelpDeskApplication keeps its value.
                    // Every other object reference, such as singletons and cached strings, is set
                    // to null.
                    f.set(null, null);
                }
            }
        }
    }

    /** Logs the seeded engineer in through the server and stores what the app stores after its login. */
    protected void login() throws Exception {
        // Skips the login screen. It takes the seeded credentials from the server's settings,
        // finds the user with that email, mints a token, and writes the host, user name, password,
        // token, user id and engineer id into EweiDeskInfo. It then writes the role's permission
        // strings into EweiPermission. Call it before start(), so that screens see a logged-in
        // session.
        String email = server.setting("helpdesk.server.email");
        String password = server.setting("helpdesk.server.password");
        JsonObject user = server.store.first("users", u -> email.equals(Json.str(u, "email")));
        String token = server.newToken(user);
        EweiDeskInfo.setEnterHost(server.url());
        EweiDeskInfo.setmUserName(email);
        // The password goes into the shared preferences under the key user_pwd.
        EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", password);
        EweiDeskInfo.setmToken(token);
        EweiDeskInfo.setUserId(Json.str(user, "id"));
        // engineerId scans the engineers table here and again on the next line; both scans give
        // the same id.
        EweiDeskInfo.setEngineerID(engineerId(user));
        JsonObject engineer = server.store.get("engineers", engineerId(user));
        // The role id comes from the engineer's nested role object, not from the user.
        JsonObject role = server.store.get("roles", Json.str(engineer.getAsJsonObject("role"), "id"));
        Permission permission = new Permission();
        permission.permission = new ArrayList<>();
        // Each element of the role's permissions array is added as a plain string.
        role.getAsJsonArray("permissions").forEach(p -> permission.permission.add(p.getAsString()));
        EweiPermission.setPermission(permission);
        EweiPermission.setPermissionTime();
        // Runs last, after the host and token have been stored.
        BaseService.resetRetrofit();
    }

    private String engineerId(JsonObject user) {
        // An engineer matches when its nested user.id equals the user's id. The result is null
        // when the user has no engineer record.
        JsonObject engineer = server.store.first("engineers", e -> Json.str(user, "id").equals(Json.str(e.getAsJsonObject("user"), "id")));
        return engineer == null ? null : Json.str(engineer, "id");
    }

    /**
     * Makes bindService() of the chat push service hand over the service's binder, as a device does, once
     * the company host is known (the service reads the push address from it when it is bound).
     */
    private void bindableServices() {
        if (mWebSocketService != null || EweiDeskInfo.getmHost().length() <= "https://".length()) {
            return;
        }
        // create() runs the service's onCreate before it hands out its binder.
        mWebSocketService = Robolectric.buildService(WebSocketService.class).create().get();
        IBinder binder = mWebSocketService.onBind(new Intent());
        // After this, bindService() for that component delivers this binder to the caller's
        // ServiceConnection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), binder);
    }

    /** Starts the screen with the intent's extras, as far as onResume. */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        // Runs before the screen is built, because the screen may bind the service during setup.
        bindableServices();
        // setup() takes the screen through create, start, postCreate, resume and visible.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(c);
        // Work that onCreate or onResume posted to the paused looper runs here.
        idle();
        return c.get();
    }

    protected <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent());
    }

    /** Starts the screen that the activity asked to start last, with its intent. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A startNext(Activity from, Class<A> expected) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The message prints the actual intent, so a wrong or missing screen shows what was
        // started instead.
        assertTrue("expected " + expected.getSimpleName() + ", got " + next,
                next != null && next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName()));
        // The recorded intent is passed on, so the new screen gets the same extras.
        return start(expected, next);
    }

    /** Runs the main looper. */
    protected void idle() {
        // Runs only the tasks due at the looper's current time; delayed posts wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server's reply arrives on it), 30 s at most. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, 30 000 ms from now, because the replies come from real
        // server threads.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Each pass moves the looper clock forward 20 ms, so delayed posts that fall due in
            // that window also run.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a success on the last pass still
            // counts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The real sleep gives the server threads time to answer; idling the looper alone
                // would not wait for them. Each pass takes at least 20 ms, so 30 s allows at most
                // about 1 500 passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the pending replies arrive for a while (for checks that something did not happen). */
    protected void settle(long millis) {
        // Runs the same loop as waitFor but with no early exit. For example, settle(200) makes at
        // most about ten passes of 20 ms of real sleep each.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever fell due during the last sleep.
        idle();
    }

    protected void click(View v) {
        // Mirrors what a user can tap: the view and all its ancestors are visible, and the view is
        // enabled.
        assertTrue("not shown or not enabled: " + v, v.isShown() && v.isEnabled());
        // performClick runs the listener synchronously, and idle() then runs whatever the listener
        // posted.
        v.performClick();
        idle();
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * setText puts the text in directly without key events; any TextWatchers on the field still
     * fire.
     */
    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is the given one, or null. */
    protected static View findText(View root, String text) {
        // Searches depth-first in pre-order and matches the whole text through contentEquals, so
        // styled text also matches. The root is tested before its children.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children are searched in index order, so the first match found wins.
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the screen out (list rows exist only after a layout) and tells whether it shows the text. */
    protected boolean shows(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        // The layout uses an exact 1080×1920 size, so list views create rows only for that area.
        // Rows that would fall below it are not found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text) != null;
    }

    /** Clicks the item with that text in the dialog shown last (action sheets, alerts). */
    protected void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null);
        View v = findText(d.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", v != null);
        // Goes through click(), so the item must also be shown and enabled.
        click(v);
    }

    /** The controller of a screen that start() built, to take it through its lifecycle. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> ActivityController<A> controller(A screen) {
        // Matches by identity, so only the instance that start() returned is found.
        for (ActivityController<?> c : mControllers) {
            if (c.get() == screen) {
                return (ActivityController<A>) c;
            }
        }
        throw new AssertionError("not started by start(): " + screen);
    }

    /** Opens the main screen's "mine" tab (its radio button) and returns the tab's view. */
    protected View mineTab(MainActivity main) {
        // Uses performClick directly rather than click(), so it skips the shown-and-enabled check.
        main.findViewById(R.id.rb_main_manage).performClick();
        idle();
        // Returns the first MineFragment among the fragments the manager currently holds.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Takes the screen through pause, stop and destroy, as leaving it does. */
    protected void close(Activity a) {
        for (ActivityController<?> c : mControllers) {
            if (c.get() == a) {
                // finish() comes first, so isFinishing() is true while the screen pauses, stops
                // and is destroyed.
                a.finish();
                // The controller stays in mControllers; when stopServer tears it down again, the
                // resulting exception is swallowed.
                c.pause().stop().destroy();
                idle();
                return;
            }
        }
        throw new AssertionError("not started here: " + a);
    }

    /** Waits for the next screen of this app asked to start, by a screen or the Application (permission requests skipped). */
    protected Intent nextStarted() {
        // A one-element array lets the lambda hand its result back out.
        Intent[] next = new Intent[1];
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Each poll drains intents aimed at other packages, such as permission requests, until it
        // finds one for this app or runs out. waitFor then keeps polling until one arrives.
        waitFor("a screen to start", () -> {
            do {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next[0] != null && (next[0].getComponent() == null || !next[0].getComponent().getPackageName().equals(app)));
            return next[0] != null;
        });
        return next[0];
    }

    /** Clicks the row of a list (AdapterView or RecyclerView) that shows the text. */
    protected void clickRow(View root, String text) {
        // Walks up from the matching text view to the first ancestor that has a click listener. If
        // it reaches an AdapterView first, it clicks the row as a list item instead.
        View v = findText(root, text);
        assertTrue("no row shows \"" + text + "\"", v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                // v is the AdapterView's direct child at this point, so getPositionForView gives
                // that row's adapter position.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = parent;
        }
        // If neither a click listener nor an AdapterView is found, v ends up as the topmost view,
        // and click() is tried on it.
        click(v);
    }
}
