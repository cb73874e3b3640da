/*
 * Shows the tickets of a batch that were not created and lets the user retry them. It receives the
 * full batch list and the success list, finds failures by uId in checkFailure, and runs a
 * TicketCreateThread over just those. Progress and the retry's end come over EventBus. When every
 * retried ticket succeeds, the whole batch count goes back to the caller. Otherwise the new
 * successes are merged and the failure list is rebuilt for another try, while the result intent
 * keeps the running success count.
 */
package com.talvelor.ai.ticket.batch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.ticket.adapter.TicketBatchListAdapter;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.BatchTicketDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重试列表
 */
public class BatchTicketFailureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = BatchTicketFailureActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    private TextView mTicketNum;
    private ListView mTvTicketList;

    /**
     * Whole batch from the first page; its entries are the same objects that checkFailure puts
     * into failureTicketList.
     */
    private ArrayList<Ticket> batchTicketList;
    /**
     * Successes so far. It grows with each partial retry and is the basis of the returned count.
     */
    private ArrayList<Ticket> successTicketList;
    /**
     * Rebuilt by every checkFailure call; this is the list that buildThread retries.
     */
    private ArrayList<Ticket> failureTicketList;
    private TicketBatchListAdapter batchListAdapter;

    /**
     * Null until the first checkFailure call, after which the onEvent handler keeps it equal to
     * the size of successTicketList.
     */
    private Integer successNum;
    private BatchTicketDialog batchTicketDialog;
    private TicketCreateThread createThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_batch_failure);
        initControl();

        EventBus.getDefault().register(this);
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("多客服批量派单", "finish");
        setFinishClick("重试", this);
        mLLBack.setOnClickListener(this);

        mTicketNum = (TextView) findViewById(R.id.tv_batch_ticket_num_info);
        mTvTicketList = (ListView) findViewById(R.id.lv_batch_ticket_list);

        // A missing batch list ends the page with a toast, while a missing success list is treated
        // as empty.
        batchTicketList = (ArrayList<Ticket>) getIntent().getSerializableExtra("ticket_batch_info");
        successTicketList = (ArrayList<Ticket>) getIntent().getSerializableExtra("ticket_batch_success_info");
        batchListAdapter = new TicketBatchListAdapter(this);
        mTvTicketList.setAdapter(batchListAdapter);

        if (batchTicketList == null) {
            showToast("数据错误，请重试");
            finish();
            return;
        }
        if(successTicketList == null){
            successTicketList = new ArrayList<>();
        }
        checkFailure();
        // Sets a default result: the launching intent has no ticket_batch_num, so the caller reads
        // 0 if the page closes before a later setResult.
        setResult(RESULT_OK,getIntent());
    }

    /**
     * 找到创建失败的工单
     */
    private void checkFailure() {
        // Compares every batch ticket with every success by uId, so the work grows as batch size
        // times success count.
        failureTicketList = new ArrayList<>();
        for (Ticket batchTicket : batchTicketList) {
            boolean isSuccess = false;
            for (Ticket successTicket : successTicketList) {
                if (Utils.equals(successTicket.uId, batchTicket.uId)) {
                    isSuccess = true;
                    break;
                }
            }
            //判断成功的ticket里面是否含有
            if(!isSuccess){
                // The new uId is set on the same object that batchTicketList holds, so later
                // passes match successes against that new uId.
                batchTicket.uId = Utils.getUid();
                failureTicketList.add(batchTicket);
            }
        }
        batchListAdapter.addList(failureTicketList);
        batchListAdapter.notifyDataSetChanged();

        // successNum is set from the successes only once here. After that it is updated when a
        // partial retry adds new successes, so a later pass shows the running total.
        if (successNum == null) {
            successNum = successTicketList.size();
        }
        // Example: a batch of 5 with 3 successes reads "3" created and "2" failed.
        int falureNum = failureTicketList.size();
        String numStr = "创建成功 " + successNum + " 张，以下 " + falureNum + " 张工单创建失败";
        mTicketNum.setText(numStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {
        switch (event.type) {
            // progress of the running creation thread
            case 2007:
                if (batchTicketDialog != null && batchTicketDialog.isShow()) {
                    // The progress value is shown in the dialog only.
                    batchTicketDialog.updataNowNum((Integer) event.obj);
                }
                break;
            // retry stopped or finished
            case 2009:
                // The retry ends under its own event type. The first page stays registered
                // underneath, and it handles only its own end type, so it does not react to this
                // one.
                List<Ticket> successList = null;
                if (createThread != null){
                    createThread.pauseThread();
                }
                if (batchTicketDialog != null) {
                    batchTicketDialog.dismiss();
                }

                if (createThread != null) {
                    successList = createThread.getSuccessList();
                }
                // With no success, only a message is shown; the failure list and the counts stay
                // as they were, so retry can be pressed again.
                if (successList == null || successList.isEmpty()) {
                    ComAlertDialog dialog = new ComAlertDialog(this);
                    dialog.onlyShowMessage("提交失败，请重试！");
                } else {
                    // If every retried ticket succeeded, the whole batch size is returned, for
                    // example 5 for a batch of 5, and the page closes.
                    if (successList.size() == failureTicketList.size()) {
                        Intent intent = new Intent();
                        intent.putExtra("ticket_batch_num", batchTicketList.size());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // On a partial success, the new successes are merged and the running total
                        // is set as the result while the page stays open. For example, 3 earlier
                        // plus 1 now gives 4, and checkFailure leaves 1 to retry.
                        successTicketList.addAll(successList);
                        successNum = successTicketList.size();
                        Intent intent = new Intent();
                        intent.putExtra("ticket_batch_num", successTicketList.size());
                        setResult(RESULT_OK, intent);
                        checkFailure();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_common_back:
                checkBackInfo();
                break;
            case R.id.tv_common_finish:
                buildThread();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void checkBackInfo() {
        ComAlertDialog dialog = new ComAlertDialog(this);
        dialog.setConfirmText("关闭")
                .setCancelText("取消")
                .setTitleName("您的工单尚未派发，是否要关闭当前页面？")
                .setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Intent intent = new Intent();
                        // Closing returns the number of successes so far.
                        intent.putExtra("ticket_batch_num", successTicketList.size());
                        setResult(RESULT_OK, intent);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .show();
    }

    /**
     * Retries only the current failures; the dialog is sized to them, and cancel posts this page's
     * own end event type.
     */
    private void buildThread() {
        batchTicketDialog = new BatchTicketDialog(this);
        batchTicketDialog.show(failureTicketList.size());
        batchTicketDialog.setCancelOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ComAlertDialog dialog = new ComAlertDialog(BatchTicketFailureActivity.this);
                dialog.setConfirmText("停止派单")
                        .setCancelText("取消")
                        .setTitleName("派单尚未完成，是否停止当前派单？")
                        .setConfirmClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                EventBusNotify notify = new EventBusNotify();
                                notify.type = 2009;
                                EventBus.getDefault().post(notify);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        })
                        .show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The second argument is the end event type that onEvent handles for this page.
        createThread = new TicketCreateThread(failureTicketList,2009);
        createThread.start();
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
