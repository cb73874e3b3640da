/*
 * Shows a three-row form for creating a work ticket linked to the asset passed in the intent under
 * "asset_detail_info". When "完成" is pressed, it creates the ticket through AssetService and keeps
 * the returned id. It then relates the asset to that ticket, and if the toggle row is on, it also
 * posts a comment carrying the asset link. Because the id is kept, pressing "完成" again after a
 * failed relation skips creation and only retries the relation. The lifecycle overrides report
 * each event to the NBS instrumentation around the super call.
 */
package com.talvelor.ai.asset;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.entity.TicketExtra;
import com.talvelor.ai.entity.TicketProperty;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.form.FormType;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产关联工单
 */

public class AssetNewTicketActivity extends BaseActivity {

    /**
     * Trace unit field that the NBS instrumentation can use; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    private ListView mLvFields;
    /**
     * Stays null until createTicket returns an id, and is never cleared after that, so a later
     * "完成" only retries relateTicket instead of creating a duplicate ticket.
     */
    private Integer mTicketId;
    private List<TicketProperty> mFFList = new ArrayList<>();
    private FormLineAdapter<TicketProperty> mFFAdapter;
    /**
     * Read once in onCreate and used by relateTicket, addAssetTicketComment and getAssetUrl, which
     * all dereference it without a null check.
     */
    private AssetDetail assetDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_new_ticket);
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        // Finishing and returning here keeps initControl from building a form for a missing asset;
        // exitMethod runs on both paths so the trace started above is always closed.
        if (assetDetail == null) {
            showToast("资产信息错误，请重试！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        initTitle("新建资产工单", "finish");
        setFinishClick("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                saveAssetTicket();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The adapter is attached to the ListView before fillFixedFields adds rows to it.
        mFFAdapter = new FormLineAdapter<TicketProperty>(this);
        mLvFields = (ListView) findViewById(R.id.lv_asset_ticket_list);
        mLvFields.setAdapter(mFFAdapter);
        fillFixedFields();

    }

    private void fillFixedFields() {
        // Clearing first keeps a repeated call from adding the three rows twice.
        if (mFFList.size() > 0) {
            mFFList.clear();
        }
         /*工单主题*/
        TicketProperty subject = new TicketProperty();
        subject.name = "主题";
        // The fieldKey values are the keys saveAssetTicket later passes to getContentForKey, so
        // renaming one here breaks that lookup.
        subject.fieldKey = "subject";
        subject.required = true;
        subject.content = "";
        subject.notes = "请输入工单主题";
        subject.formType = FormType.EDITTEXT;
        subject.isTextInfo = true;
        mFFList.add(subject);
        /*描述*/
        TicketProperty commentField = new TicketProperty();
        commentField.name = "描述";
        commentField.notes = "请输入工单描述";
        commentField.fieldKey = "ticket_description";
        commentField.required = false;
        commentField.isTextInfo = true;
        commentField.formType = FormType.EDITTEXT;
        commentField.content = "";
        mFFList.add(commentField);
        /*将资产链接发送到工单*/
        TicketProperty assetCheck = new TicketProperty();
        assetCheck.name = "将资产链接发送到工单";
        assetCheck.fieldKey = "asset_ticket_check";
        assetCheck.required = false;
        assetCheck.isTextInfo = true;
        assetCheck.content = "";
        // A toggle row whose content starts as "", which Boolean.valueOf in saveAssetTicket reads
        // as false.
        assetCheck.formType = FormType.TOGGLEBUTTON;
        mFFList.add(assetCheck);
        mFFAdapter.addList(mFFList);
    }


    private void saveAssetTicket() {
        // The ticket already exists from an earlier press, so only the asset relation is retried.
        if (mTicketId != null) {
            relateTicket();
            return;
        }

        // No ticket is built or sent when the adapter's check returns false.
        if (!mFFAdapter.checkPropertyInfo()) {
            return;
        }

        Ticket ticket = new Ticket();
        ticket.subject = mFFAdapter.getContentForKey("subject");
        ticket.user = EweiDeskInfo.getUserInfo().user;
        ticket.ticketComment = new TicketComment();
        ticket.ticketComment.content = mFFAdapter.getContentForKey("ticket_description");
        // Boolean.valueOf gives true only for "true" in any letter case, so "" or null means no
        // asset link is sent; the value is final so the callback can capture it.
        final boolean mTbAssetCheck = Boolean.valueOf(mFFAdapter.getContentForKey("asset_ticket_check"));
        showLoadingDialog("");
        AssetService.getInstance().createTicket(ticket, new EweiCallBack.RequestListener<Integer>() {
            @Override
            public void requestInfo(Integer o, boolean success, boolean isEmpty) {
                hideLoadingDialog();
                // The success flag is ignored and only a non-null id counts; on a null id the
                // dialog just closes, and the next press tries creation again.
                if (o != null) {
                    mTicketId = o;
                    // The relation request and the optional link comment are both started without
                    // waiting on each other, so the comment is posted even if the relation fails.
                    relateTicket();
                    if (mTbAssetCheck) {
                        addAssetTicketComment();
                    }
                }
            }
        });
    }

    private void addAssetTicketComment() {//向工单添加资产链接
        TicketComment tc = new TicketComment();
        // The second argument reads "编码 " plus the asset number, for example "编码 " + "A01" gives
        // "编码 A01"; the third is the link from getAssetUrl.
        TicketExtra ticketExtra = new TicketExtra(assetDetail.name, "编码 " + assetDetail.no, getAssetUrl());
        tc.extra = GsonUtils.toJson(ticketExtra);
        tc.open = true;
        tc.type = 8;
        tc.user = EweiDeskInfo.getUserInfo().user;

        tc.ticket = new Ticket();
        tc.ticket.id = mTicketId;
        // The listener is null, so the outcome of saving this comment is never observed.
        AssetService.getInstance().saveTicketComment(tc, null);
    }


    /**
     * Needs mTicketId to be set; on success it returns RESULT_OK and closes the screen, and on
     * failure it stays open with a toast.
     */
    private void relateTicket() {
        showLoadingDialog("");
        AssetService.getInstance().relateTicket(assetDetail.id, mTicketId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object object, boolean success, boolean isEmpty) {
                hideLoadingDialog();
                if (success) {
                    showToast("关联成功！");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast("关联失败，请重试！");
                }
            }
        });
    }

    private String getAssetUrl() {
        // Builds the link from the host "ve." plus the configured suffix, a hash route to the
        // outside-access asset page, and a query string holding the provider id and the asset
        // uuid.
        return "http://ve." + EweiSettingConfig.getSuffix()
                + "/#/outside_access/asset"
                + "?providerId=" + EweiDeskInfo.getProviderID() + "&uuid=" + assetDetail.uuid;
    }

    /**
     * Each lifecycle override below only notifies the NBS monitor or instrumentation, before the
     * super call or around it, and adds no behaviour of its own.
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
