/*
 * Routes a tap on a push notification to the right screen and then closes itself without showing
 * any interface. onCreate reads the "indexKey" and "ticketId" extras. When the main activity is
 * already running, it opens the ticket or notice screen directly. Otherwise it records what to
 * open through EweiDeskInfo and starts SplashActivity so the app boots first. A "type_chat" key
 * instead posts an EventBus event, and the remaining lifecycle overrides only report to the NBS
 * monitoring agent around the superclass call.
 */
package com.talvelor.ai.otherui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.SplashActivity;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: PushIndexActivity.java
 * @Description: 通过推送打开界面
 **/
public class PushIndexActivity extends Activity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each path out of onCreate calls NBSTraceEngine.exitMethod, so the trace started here is
        // closed whichever branch ends the method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        String indexKey = getIntent().getStringExtra("indexKey");
        String mTicketId = getIntent().getStringExtra("ticketId");
        Intent intent = new Intent();
        LogUtils.i("PushIndex", "PushIndex: " + indexKey + ",mTicketId:" + mTicketId);
        // A ticket push needs a non-empty id. With an empty id it falls through to the
        // launch-if-needed step below and no ticket is opened.
        if (Utils.equals(indexKey, "type_ticket") && !TextUtils.isEmpty(mTicketId)) {
            if (Utils.isHasMainActivity(this)) {
                intent.putExtra("ticketId", mTicketId);
                // Tells TicketActivity that it was opened from a push rather than from inside the
                // app.
                intent.putExtra("ticket_frompush", true);
                intent.setClass(this, TicketActivity.class);
                startActivity(intent);
                finish();
                NBSTraceEngine.exitMethod();
                return;
            } else {
                // Stores flag 2 with the ticket id, while the notice branch stores 1, so the two
                // cases stay apart. The id must be a decimal integer, since Integer.valueOf throws
                // NumberFormatException otherwise.
                EweiDeskInfo.setTicketPushFlag(getApplicationContext(), 2);
                EweiDeskInfo.setTicketId(getApplicationContext(), Integer.valueOf(mTicketId));
            }
            
        } else if (Utils.equals(indexKey, "type_notify")) {
            if (Utils.isHasMainActivity(this)) {
                startActivity(new Intent(this, GlobalNotifyActivity.class));
                finish();
                NBSTraceEngine.exitMethod();
                return;
            }
            // As for a ticket: recorded, so the main screen opens the notices once the app has started.
            EweiDeskInfo.setTicketPushFlag(getApplicationContext(), 1);
        }
        // Reached for a ticket or notice stored for later, a chat push, an unknown key or a ticket
        // push without an id; only when no main activity exists is SplashActivity started.
        if (!Utils.isHasMainActivity(this)) {
            onLaunchApp();
        }
        // The chat event with type 30021 is posted whether or not SplashActivity was just started
        // above.
        if (Utils.equals(indexKey, "type_chat")) {
            EventBusNotify notifyBean = new EventBusNotify();
            notifyBean.type = 30021;
            EventBus.getDefault().post(notifyBean);
        }
        finish();
        NBSTraceEngine.exitMethod();
    }
    
    /**
     * Starts SplashActivity and finishes. onCreate still runs to its end afterwards, so finish is
     * called again there.
     */
    private void onLaunchApp() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
