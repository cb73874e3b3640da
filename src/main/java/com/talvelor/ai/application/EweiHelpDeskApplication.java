/*
 * Tracks app-wide activity state: a started-activity counter drives online/offline reports to
 * AccountService, and a static insertion-ordered registry holds BaseActivity instances under uids
 * that addActivity returns. Callers must keep the uid and pass it to removeActivity. The registry
 * also backs the newest-activity lookup, the live-MainActivity check that gates those reports, and
 * the finish-all path to the login screen.
 */
package com.talvelor.ai.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.squareup.leakcanary.LeakCanary;
import com.talvelor.ai.MainActivity;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EweiHelpDeskApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the application object is created.
     */
    private static EweiHelpDeskApplication mInstance;

    /**
     * Counts activities that are started but not yet stopped; a change between 0 and 1 marks the
     * app entering or leaving the foreground.
     */
    private static int mCount = 0;
    /**
     * Insertion order matters: getLastActivity relies on the final entry being the most recently
     * registered activity.
     */
    private static LinkedHashMap<String, BaseActivity> activities = new LinkedHashMap<>();
    private final ActivityLifecycleCallbacks callback = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrement before the test, so only the stop that empties the count reports offline.
            mCount--;
            LogUtils.i("onActivity", "onActivityStopped: " + mCount);
            if (mCount == 0) {
                sendAppActive(false);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtils.i("onActivity", "onActivityStarted: " + mCount);
            // Test before incrementing, so only the first start (0 to 1) reports online; moving
            // between two activities starts the new one before stopping the old, so the count
            // never reaches 0.
            if (mCount == 0) {
                sendAppActive(true);
            }
            mCount++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtils.i("onActivity", "onActivitySaveInstanceState: " + mCount);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtils.i("onActivity", "onActivityResumed: " + mCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogUtils.i("onActivity", "onActivityPaused: " + mCount);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtils.i("onActivity", "onActivityDestroyed: " + mCount);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.i("onActivityCreated", "onActivityCreated: " + mCount);
        }
    };

    public static String getExternalFilesDir() {
        // Needs at least one registered activity, because getLastActivity returns null on an empty
        // registry.
        return getLastActivity().getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
    }


    public static synchronized EweiHelpDeskApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        // The begin and end instrumentation markers bracket the whole method, so the early return
        // below also closes the end marker.
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        mInstance = this;
        EweiDeskInfo.setDeskApplication(this);
        // LeakCanary's analyzer runs in its own process, and the app's own setup is skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            NBSAppInstrumentation.applicationCreateEndIns();
            return;
        }
        LeakCanary.install(this);
        registerActivityLifecycleCallbacks(callback);
        initStorageUtils();
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    private void initStorageUtils() {
    }

    private void sendAppActive(boolean isOnline) {
        // Reports are sent only while a MainActivity is registered and neither finishing nor
        // destroyed.
        if (!isActivityMainExist()) {
            return;
        }
        AccountService.getInstance().sendAppActive(isOnline, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex classes can be loaded before onCreate runs.
        MultiDex.install(this);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    /**
     * Before registering, finishes and drops every TicketActivity after the first one found; with
     * [Main, Ticket1, Ticket2], adding Ticket3 removes Ticket2 and leaves [Main, Ticket1,
     * Ticket3].
     */
    public static String addActivity(BaseActivity activity) {
        if (!activities.isEmpty()) {
            Iterator<Map.Entry<String, BaseActivity>> iterator = activities.entrySet().iterator();
            int count = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, BaseActivity> entry = iterator.next();
                if (entry.getValue() instanceof TicketActivity) {
                    count++;
                    if (count >= 2) {
                        entry.getValue().finish();
                        // Removing through the iterator keeps the loop valid while the map
                        // shrinks.
                        iterator.remove();
                    }
                }
            }
        }
        String uid = Utils.getUid();
        // The new activity is added after the pruning loop, so it is never itself counted or
        // finished there.
        activities.put(uid, activity);
        return uid;
    }

    public static <T extends Activity> boolean isActivityMainExist() {
        if (!activities.isEmpty()) {
            for (Map.Entry<String, BaseActivity> entry : activities.entrySet()) {
                if (entry.getValue() instanceof MainActivity) {
                    if (!entry.getValue().isFinishing() && !entry.getValue().isDestroyed()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * An empty or unknown uid leaves the registry unchanged.
     */
    public static void removeActivity(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (activities.containsKey(uid)) {
            activities.remove(uid);
        }
    }

    public static void finishActivity() {
        if (activities != null && activities.size() > 0) {
            for (Map.Entry<String, BaseActivity> entry : activities
                    .entrySet()) {
                if (!entry.getValue().isFinishing()) {
                    entry.getValue().finish();
                }
            }
        }
        if (activities != null) {
            // Cleared after the loop rather than inside it, so entries are not removed during
            // iteration.
            activities.clear();
        }
    }

    /**
     * Walks the insertion-ordered entries to the last one; returns null when the registry is
     * empty.
     */
    public static BaseActivity getLastActivity() {
        Map.Entry<String, BaseActivity> entry = null;
        for (Iterator<Map.Entry<String, BaseActivity>> iterator = activities.entrySet().iterator();
             iterator.hasNext(); ) {
            entry = iterator.next();
        }
        return entry != null ? entry.getValue() : null;
    }

    public void finishAllToLoginActivity() {
        BaseActivity.stopLocClient();
        finishActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
