/*
 * Manages the external email addresses copied on a ticket and returns them to the calling screen.
 * initView fills the list adapter with the email fields of the incoming CopyTo entries. The add
 * button trims and validates the typed address, rejects one already listed, and asks the client
 * service whether any user owns it before appending it. checkAdapter switches between the list and
 * an empty-state view after each change. Finish wraps each address from the adapter in an
 * email-only CopyTo and returns the list with RESULT_OK under the key it was read from.
 */
package com.talvelor.ai.ticket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.UserSimpleResult;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.CopyEmailAdapter;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketCopyToEmail extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    private ClearEditText multiselectSearch;
    private TextView mTvBtn;
    private NetWorkList netWorkList;
    private CopyEmailAdapter copyEmailAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_copyto_email);
        initView();
        NBSTraceEngine.exitMethod();
    }

    private void initView(){
        initTitle("抄送:外援", "finish");
        setFinishClick(this);
        multiselectSearch =(ClearEditText)findViewById(R.id.multiselect_global_search);
        mTvBtn = (TextView) findViewById(R.id.tv_activity_copy_btn);
        mTvBtn.setOnClickListener(this);

        netWorkList = (NetWorkList) findViewById(R.id.nt_activity_copy_list);

        // Refresh and load-more are turned off; entries come only from the intent extra and from
        // checkAndAddEmail.
        copyEmailAdapter = new CopyEmailAdapter(this);
        netWorkList.setAnimation(false);
        netWorkList.setPullLoadEnable(false);
        netWorkList.setPullRefreshEnable(false);
        netWorkList.setAdapter(copyEmailAdapter);
        netWorkList.setOnItemClickListener(this);


        // Only entries with a non-empty email are kept; user, group and desk entries in the same
        // list are not shown here and are not part of the list this screen returns.
        List<CopyTo> copyToList = (List<CopyTo>) getIntent().getSerializableExtra("ticket_copyto");
        List<String> mList = new ArrayList<>();
        if (null != copyToList && copyToList.size()>0){
            for (CopyTo copyTo : copyToList){
                if (! TextUtils.isEmpty(copyTo.email)){
                    mList.add(copyTo.email);
                }
            }
        }
        copyEmailAdapter.addList(mList);
        checkAdapter();
    }

    /**
     * Must run after every change to the adapter's contents so the empty-state view stays in step;
     * a null or empty list shows the no-data view.
     */
    private void checkAdapter(){
        if (copyEmailAdapter.getList() == null || copyEmailAdapter.getList().size() == 0){
            netWorkList.showNoData(3, "当前没有外援");
        }else {
            netWorkList.hideNetWork();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_activity_copy_btn:
                // The address is trimmed first. An empty box is ignored without a message, and an
                // invalid address only shows a toast and leaves the text in place.
                String theEmail = multiselectSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(theEmail)){
                    if(Utils.isEmail(theEmail)){
                        checkAndAddEmail(theEmail);
                    }else{
                        showToast("请输入正确的邮箱地址");
                    }
                }
                break;
            case R.id.tv_common_finish:
                setFinishBack();
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Adds an address only if it is not already listed and no user account uses it. The duplicate
     * check is an exact string match, so two addresses that differ only in letter case are both
     * accepted.
     */
    private void checkAndAddEmail(String theEmail){
        if (copyEmailAdapter.getList().contains(theEmail)){
            showToast("已抄送该Email");
            return;
        }

        // Page size Integer.MAX_VALUE with page 1 asks for every matching user in one request. The
        // loading dialog is hidden first on each callback path.
        showLoadingDialog("加载中...");
        // only addresses that belong to no known user are added as external copies
        ClientService.getInstance().getUserSimpleList(Integer.MAX_VALUE, 1, theEmail, new EweiCallBack.RequestListener<UserSimpleResult>() {
            @Override
            public void requestInfo(UserSimpleResult object, boolean isSuccess, boolean fromLocal) {
                hideLoadingDialog();
                // A failed request adds nothing. A successful reply with no users appends the
                // address, clears the input and refreshes the empty state. A null reply, or one
                // that lists users, falls to the last branch and the address is refused.
                if (!isSuccess){
                    showToast("请求失败");
                }else if (null!=object && (object.users == null || object.users.size() == 0)){
                    copyEmailAdapter.appendData(theEmail);
                    multiselectSearch.setText("");
                    checkAdapter();
                }else{
                    showToast("客服/客户邮箱，请到相应列表进行抄送");
                }
            }
        });
    }

    /**
     * Each address becomes a CopyTo with only email set, in adapter order. An empty adapter
     * returns an empty list, which still replaces the incoming extra.
     */
    private void setFinishBack(){
        List<String> emailList = copyEmailAdapter.getmDatas();
        List<CopyTo> mList = new ArrayList<>();
        if (null!=emailList && emailList.size()>0){
            for (String email : emailList){
                CopyTo t = new CopyTo();
                t.email = email;
                mList.add(t);
            }
        }
        getIntent().putExtra("ticket_copyto", (Serializable) mList);
        setResult(RESULT_OK, getIntent());
        this.finish();
    }

    /**
     * Passes the tapped position straight to the adapter's check state.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        copyEmailAdapter.setCheck(position);
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * This and the following lifecycle overrides only report the event to the instrumentation
     * agent and call the superclass.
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
