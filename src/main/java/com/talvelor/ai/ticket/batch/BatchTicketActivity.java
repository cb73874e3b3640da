/*
 * Collects a client, a set of handlers (each with a service desk) and the ticket content through
 * three child screens. It then builds one copy of the ticket per handler and creates them on a
 * background TicketCreateThread. Child results come back through onActivityResult, which fills
 * requester, mBatchPerson and mTicket and refreshes the labels and the ticket count. Progress and
 * the end of creation arrive as EventBus events on the main thread, so the activity registers in
 * onCreate and unregisters in onDestroy. When every ticket was created, the count goes back to the
 * caller; otherwise both lists go to BatchTicketFailureActivity, and its returned count is passed
 * on the same way.
 */
package com.talvelor.ai.ticket.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.BatchPerson;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.ticket.TicketRequesterActivity;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.BatchTicketDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多客服批量派单
 */
public class BatchTicketActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = BatchTicketActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private TextView mTvTicketClient;
    private TextView mTvTicketEngineer;
    private TextView mTvTicketContent;
    private TextView mTicketNum;

    /**
     * Chosen handlers, keyed by string. Each entry yields exactly one ticket, so the map size is
     * the batch size. It starts empty rather than null, so the count label and the back check work
     * before anything is chosen.
     */
    public HashMap<String, BatchPerson> mBatchPerson = new HashMap<>();
    /**
     * Client chosen on the requester screen. It is null until then, and while it is null the
     * displayed batch count stays zero.
     */
    public User requester;
    /**
     * Template ticket. Each created ticket is a deep clone of it, so it is never sent itself.
     */
    public Ticket mTicket;
    private BatchTicketDialog batchTicketDialog;
    private TicketCreateThread createThread;
    /**
     * Tickets built by the latest buildThread call. They are matched against the thread's success
     * list and handed to the failure page.
     */
    private ArrayList<Ticket> batchTicketList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_batch);
        initControl();

        // Registers for the progress and end events posted during creation; onDestroy undoes this.
        EventBus.getDefault().register(this);
        NBSTraceEngine.exitMethod();
    }


    /**
     * Turns the title bar's finish action into the submit button and routes the back button and
     * the three field rows to onClick.
     */
    private void initControl() {
        initTitle("多客服批量派单", "finish");
        setFinishClick("完成", this);
        mLLBack.setOnClickListener(this);

        mTicketNum = (TextView) findViewById(R.id.tv_batch_ticket_num);
        mTvTicketClient = (TextView) findViewById(R.id.tv_batch_ticket_content_client);
        mTvTicketEngineer = (TextView) findViewById(R.id.tv_batch_ticket_content_engineer);
        mTvTicketContent = (TextView) findViewById(R.id.tv_batch_ticket_content);

        mTvTicketClient.setOnClickListener(this);
        mTvTicketEngineer.setOnClickListener(this);
        mTvTicketContent.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent returns before the result code is checked, so a child screen that
        // closes without data leaves every field as it was.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The count depends on whether a client is set, so it is refreshed even when
                    // the returned requester is null.
                    requester = (User) data.getSerializableExtra("ticket_requester");
                    if (requester != null) {
                        mTvTicketClient.setText(requester.name);
                    }
                    updateBatchNum();
                    break;
                case 13:
                    // The returned map replaces the current one wholesale; when it is not null,
                    // setHandlerInfo rebuilds both the handler label and the count.
                    mBatchPerson = (HashMap<String, BatchPerson>) data.getSerializableExtra("ticket_engineer");
                    if (mBatchPerson != null) {
                        setHandlerInfo();
                    }
                    break;
                case 113:
                    mTicket = (Ticket) data.getSerializableExtra("ticket_info");
                    if (mTicket != null) {
                        mTvTicketContent.setText(mTicket.subject);
                    }
                    break;
                case 114:
                    // Result of the failure page: its success count is forwarded unchanged to this
                    // activity's caller and this page closes too. If the extra is absent, the
                    // default 0 is forwarded.
                    int successNum = data.getIntExtra("ticket_batch_num",0);
                    Intent intent = new Intent();
                    intent.putExtra("ticket_batch_num",successNum);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {
        switch (event.type) {
            // progress of the running creation thread
            case 2007:
                LogUtils.i(TAG, "onEvent: " + event.obj);
                if (batchTicketDialog != null && batchTicketDialog.isShow()) {
                    // The progress value goes straight to the dialog, and only while it is
                    // showing.
                    batchTicketDialog.updataNowNum((Integer) event.obj);
                }
                break;
            // creation stopped or finished
            case 2008:
                LogUtils.i(TAG, "onEvent: 关闭工单创建");
                ArrayList<Ticket> successList = null;
                if (createThread != null){
                    // The thread is paused before the dialog closes and before its success list is
                    // taken, so the outcome is judged on what it had finished by then.
                    createThread.pauseThread();
                }
                if(batchTicketDialog != null){
                    batchTicketDialog.dismiss();
                }
                if (createThread != null) {
                    successList = createThread.getSuccessList();
                }
                // Example: 3 tickets built and 2 succeeded means the sizes differ, so the failure
                // page opens with both lists under request 114. With 3 of 3, the count 3 is
                // returned and this page closes. A null or empty success list also goes to the
                // failure page.
                if (successList == null || successList.isEmpty() || successList.size() != batchTicketList.size()) {
                    Intent intent = new Intent(BatchTicketActivity.this, BatchTicketFailureActivity.class);
                    intent.putExtra("ticket_batch_info", batchTicketList);
                    intent.putExtra("ticket_batch_success_info", successList);
                    startActivityForResult(intent, 114);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ticket_batch_num", successList.size());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins "name(desk)" for every handler with "、": A at desk X and B at desk Y gives
     * "A(X)、B(Y)". The order follows HashMap iteration, so it is not fixed.
     */
    private void setHandlerInfo() {
        String engineerName = "";
        BatchPerson batchPerson;
        for (String key : mBatchPerson.keySet()) {
            batchPerson = mBatchPerson.get(key);
            if(TextUtils.isEmpty(engineerName)){
                engineerName = batchPerson.engineer.getUserName() + "(" + batchPerson.serviceDesk.name + ")";
            }else{
                engineerName = engineerName + "、"+ batchPerson.engineer.getUserName() + "(" + batchPerson.serviceDesk.name + ")";
            }
        }
        mTvTicketEngineer.setText(engineerName);
        updateBatchNum();
    }

    private void updateBatchNum(){
        // One ticket per handler once a client is chosen, otherwise zero. A client with 3 handlers
        // shows 3; no client with 3 handlers shows 0.
        int ticketNum = (requester == null ? 0 : 1) * mBatchPerson.size();
        String numStr = "将创建 " + ticketNum  + " 张工单";
        mTicketNum.setText(numStr);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_common_back:
                checkBackInfo();
                break;
            case R.id.tv_common_finish:
                checkBatchInfo();
                break;
            case R.id.tv_batch_ticket_content_client:
                Intent intent = new Intent(this, TicketRequesterActivity.class);
                intent.putExtra("isNewTicket", true);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_batch_ticket_content_engineer:
                Intent intent1 = new Intent(this, TicketMoreHandlerActivity.class);
                // The current handler map and ticket are passed in, so the child screens open with
                // the existing choices.
                intent1.putExtra("ticket_engineer", mBatchPerson);
                startActivityForResult(intent1, 13);
                break;
            case R.id.tv_batch_ticket_content:
                Intent intent2 = new Intent(this, NewMoreTicketActivity.class);
                intent2.putExtra("ticket_info", mTicket);
                startActivityForResult(intent2, 113);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void checkBackInfo() {
        // Closes at once only when none of the three fields has been set; otherwise the user must
        // confirm closing.
        if (requester == null
                && mBatchPerson.isEmpty()
                && mTicket == null) {
            finish();
        } else {
            ComAlertDialog dialog = new ComAlertDialog(this);
            dialog.setConfirmText("关闭")
                    .setCancelText("取消")
                    .setTitleName("您的工单尚未派发，是否要关闭当前页面？")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            finish();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    })
                    .show();
        }
    }

    private void checkBatchInfo() {
        // Checks run in the order client, handlers, content. The first missing one shows a toast
        // and stops the submit.
        if (requester == null) {
            showToast("请选择客户");
            return;
        }
        if(mBatchPerson == null || mBatchPerson.isEmpty()){
            showToast("请选择处理人");
            return;
        }
        if(mTicket == null){
            showToast("请填写工单内容");
            return;
        }
        // The handler count equals the number of tickets buildThread creates, so it is the number
        // named in the confirmation.
        int engineerSize = mBatchPerson.size();
        ComAlertDialog dialog = new ComAlertDialog(this);
               dialog .setConfirmText("立即创建")
                .setCancelText("取消")
                .setTitleName("是否立即创建 " + engineerSize + " 张工单分派给所选处理人？")
                .setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        buildThread();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
               dialog.show();
    }

    private void buildThread(){
        // The reused list is cleared, so a second submission does not append to the previous
        // batch.
        if(batchTicketList == null){
            batchTicketList = new ArrayList<>();
        }else{
            batchTicketList.clear();
        }

        Ticket ticket = null;
        BatchPerson batchPerson;
        for (String key : mBatchPerson.keySet()) {
            batchPerson = mBatchPerson.get(key);
            try {
                // Each handler gets its own deep clone, so setting fields below changes neither
                // mTicket nor the other copies.
                ticket = mTicket.deepClone();
            }catch (Exception e){
                LogUtils.e(TAG,e.toString());
            }
            if(ticket != null){
                ticket.requester = requester;
                ticket.serviceDesk = batchPerson.serviceDesk;
                ticket.engineer = batchPerson.engineer;
                // A ticket is "open" when its handler's id equals EweiDeskInfo.getEngineerID(),
                // and "assigned" for every other handler.
                if(Utils.equals(batchPerson.engineer.id,EweiDeskInfo.getEngineerID())){
                    ticket.status = "open";
                }else {
                    ticket.status = "assigned";
                }
                // Each ticket gets its own uId. The failure page uses it to match successful
                // tickets back to this list.
                ticket.uId = Utils.getUid();
            }
            batchTicketList.add(ticket);
        }
        LogUtils.i(TAG,"ticketList:" + batchTicketList.size());

        batchTicketDialog = new BatchTicketDialog(this);
        // The progress dialog is sized to the number of tickets built.
        batchTicketDialog.show(batchTicketList.size());
        batchTicketDialog.setCancelOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel does not stop anything directly. Confirming posts the same end event type
                // that the thread is given, so onEvent's end branch pauses the thread and decides
                // between closing and the failure page.
                ComAlertDialog dialog = new ComAlertDialog(BatchTicketActivity.this);
                dialog.setConfirmText("停止派单")
                        .setCancelText("取消")
                        .setTitleName("派单尚未完成，是否停止当前派单？")
                        .setConfirmClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                EventBusNotify notify = new EventBusNotify();
                                notify.type = 2008;
                                EventBus.getDefault().post(notify);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        })
                        .show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The second argument is the same value that onEvent treats as the end of creation.
        createThread = new TicketCreateThread(batchTicketList,2008);
        createThread.start();

        //log
        TicketService.getInstance().saveBatchOperationLog();
    }

    /**
     * These lifecycle overrides only report to the NBS monitoring agent around the super calls.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
