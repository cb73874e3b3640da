/*
 * Edits a ticket's cc list. The current CopyTo entries from the "ccs" extra are shown as removable
 * tags. Three picker screens (engineer, client and email) each return a list, which doCopyTo
 * merges into mCyToData by replacing the entries of that picker's kind. On finish, a ticket
 * without an id gets the list back as an activity result. An existing ticket is updated through
 * TicketService first and closes only if the update succeeds.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.tag.TagListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 描述：工单的抄送给
 */
public class TicketCopyToActivity extends BaseActivity implements View.OnClickListener,TagListView.OnTagCloseListener{

    public NBSTraceUnit _nbs_trace;

    private LinearLayout mLLToEngineer;

    private LinearLayout mLLToClient;

    private LinearLayout mLLToEmail;

    private TagListView mTlvCopyList;

    /**
     * Working cc list shared by the tags, the pickers and the result; it is not null after
     * onCreate.
     */
    private List<CopyTo> mCyToData;

    /**
     * Requester passed by the caller; without it, or without its userGroup, the client picker
     * entry is hidden.
     */
    private User requesterUser;

    /**
     * Empty means the ticket has no id yet, so finish returns the list locally instead of calling
     * the server.
     */
    private String mTicketId;

    /********************************************* 初始化相关 开始 ************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_copyto);
        mCyToData = (List<CopyTo>) getIntent().getSerializableExtra("ccs");
        requesterUser = (User) getIntent().getSerializableExtra("ticket_requester");
        mTicketId = getIntent().getStringExtra("ticketId");
        if(mCyToData == null){
            mCyToData = new ArrayList<>();
        }
        initView();
        NBSTraceEngine.exitMethod();
    }


    private void initView(){
        initTitle("抄送给","finish");
        setFinishClick(this);
        mTlvCopyList = (TagListView) this.findViewById(R.id.tlv_et_ticket_list);
        mLLToEngineer = (LinearLayout) this.findViewById(R.id.ll_et_ticket_to_engineer);
        mLLToClient = (LinearLayout) this.findViewById(R.id.ll_et_ticket_to_client);
        mLLToEmail = (LinearLayout) this.findViewById(R.id.ll_et_ticket_to_email);
        mLLToEngineer.setOnClickListener(this);
        mLLToClient.setOnClickListener(this);
        mLLToEmail.setOnClickListener(this);
        // Delete mode makes each tag closable, which routes to onTagClickClose.
        mTlvCopyList.setDeleteMode(true);
        mTlvCopyList.setmOnTagCloseListener(TicketCopyToActivity.this);

        if(requesterUser == null || requesterUser.userGroup == null){
            mLLToClient.setVisibility(View.GONE);
        }
        setTagList();
    }
    /********************************************* 初始化相关 结束 ************************************************/


    /******************************************* 业务处理相关 开始 *************************************************/
    private void setTagList(){
        // Rebuilds every tag from mCyToData. The label is the first present of user name, email,
        // service desk name (through Utils.chgServiceDeskName) and user group name; an entry with
        // none of these gets a tag without a name.
        if (mCyToData != null) {
            mTlvCopyList.clearTag();
            Tag tag;
            for (CopyTo copyTo:mCyToData) {
                tag = new Tag();
                tag.copyTo = copyTo;
                if(copyTo.user != null){
                    tag.name = copyTo.user.name;
                }else if(!TextUtils.isEmpty(copyTo.email)){
                    tag.name = copyTo.email;
                }else if(copyTo.serviceDesk != null){
                    tag.name = Utils.chgServiceDeskName(copyTo.serviceDesk.name);
                }else if(copyTo.userGroup != null){
                    tag.name = copyTo.userGroup.name;
                }
                mTlvCopyList.addTag(tag);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent itent = null;
        switch (v.getId()){
            case R.id.tv_common_finish:
                // 保存对象
                if(TextUtils.isEmpty(mTicketId)){
                    itent = getIntent();
                    itent.putExtra("ccs", (Serializable) mCyToData);
                    setResult(RESULT_OK, itent);
                    finish();
                }else{
                    upDataCcs(mCyToData);
                }

                break;
            case R.id.ll_et_ticket_to_engineer:
                // Each picker receives the whole current list and is started with its own request
                // code (41 engineer, 43 client, 42 email), which doCopyTo uses to decide which
                // entries to replace.
                itent = new Intent(TicketCopyToActivity.this,TicketCopyToEngineer.class);
                itent.putExtra("ticket_copyto", (Serializable) mCyToData);
                startActivityForResult(itent, 41);
                break;
            case R.id.ll_et_ticket_to_client:
                itent = new Intent(TicketCopyToActivity.this,TicketCopyToClient.class);
                itent.putExtra("ticket_copyto", (Serializable) mCyToData);
                itent.putExtra("ticket_requester", requesterUser);
                startActivityForResult(itent, 43);
                break;
            case R.id.ll_et_ticket_to_email:
                itent = new Intent(TicketCopyToActivity.this,TicketCopyToEmail.class);
                itent.putExtra("ticket_copyto", (Serializable) mCyToData);
                startActivityForResult(itent, 42);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 41:
                case 43:
                case 42:
                {
                    // All three pickers return their selection under "ticket_copyto".
                    List<CopyTo> copyToList = (List<CopyTo>) data.getSerializableExtra("ticket_copyto");
                    doCopyTo(copyToList,requestCode);
                    break;
                }
            }
        }

    }

    /**
     * 抄送给的处理
     * @param copyTo
     * @param requestCode
     */
    private void doCopyTo(List<CopyTo> copyTo,int requestCode){
        // Replaces the entries a picker owns: 41 drops every entry with a user or service desk, 42
        // every entry with an email, and 43 every entry with a user or user group. The rest stay,
        // and the returned list is appended. For example, [user A, email x] with picker 42
        // returning [email y] gives [user A, email y]. Since both 41 and 43 drop user entries,
        // returning from either clears users chosen through the other.
        if(mCyToData.size() == 0){
            mCyToData.addAll(copyTo);
        }else{
            ListIterator<CopyTo> iteratorOld = mCyToData.listIterator();
            while (iteratorOld.hasNext()){
                CopyTo copy = iteratorOld.next();
                // Each removal is followed by continue, because removing the same element twice
                // through the iterator would throw IllegalStateException.
                if(copy.serviceDesk != null && requestCode == 41){
                    iteratorOld.remove();
                    continue;
                }
                if(copy.user != null && requestCode == 41){
                    iteratorOld.remove();
                    continue;
                }
                if(requestCode == 42 && !TextUtils.isEmpty(copy.email) ){
                    iteratorOld.remove();
                    continue;
                }
                if(copy.user != null && requestCode == 43){
                    iteratorOld.remove();
                    continue;
                }
                if(copy.userGroup != null && requestCode == 43){
                    iteratorOld.remove();
                    continue;
                }
            }
            mCyToData.addAll(copyTo);
        }
        setTagList();
    }


    /**
     * Sends the list for ticket mTicketId while a loading dialog shows. On success the same list
     * is returned under "ccs" and the screen closes; on failure only a toast appears and the edits
     * are kept.
     */
    private void upDataCcs(final List<CopyTo> ccs){
        showLoadingDialog(null);
        TicketService.getInstance().updateCopyTo(mTicketId, ccs, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object object, boolean isSuccess, boolean isTokenError) {
                hideLoadingDialog();
                if(isSuccess){
                    showToast("更新抄送成功");
                    Intent itent = getIntent();
                    itent.putExtra("ccs", (Serializable) ccs);
                    setResult(RESULT_OK, itent);
                    finish();
                }else{
                    showToast("更新抄送失败");
                }

            }
        });

    }

    @Override
    public void onTagClickClose(View v, Tag tag) {
        // List.remove matches by equals; the tag is removed from the view even when it carried no
        // CopyTo.
        if(tag != null && tag.copyTo != null){
            mCyToData.remove(tag.copyTo);
        }
        mTlvCopyList.removeTag(tag);
    }

    /******************************************* 业务处理相关 结束 *************************************************/

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This and the lifecycle overrides below only report the event to the instrumentation
        // agent around the superclass call.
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
