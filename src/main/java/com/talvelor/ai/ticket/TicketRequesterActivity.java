/*
 * Shows a searchable, paged list of clients and hands the one the user picks back to the calling
 * screen as an activity result. requestClientList asks ClientService for one page, using mCount,
 * mPage and searchKeyStr. Its callback passes the data to resolveData, which fills the adapter,
 * decides whether more pages can be loaded, and advances mPage. The search button, clearing the
 * text and pull-to-refresh reset mPage to 1 before fetching, while load-more fetches whatever page
 * mPage already points at. In new-ticket mode the current user is listed first and a pick returns
 * at once; otherwise a confirm dialog must be accepted first.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.client.ClientPropertiesActivity;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserSimpleResult;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.TicketRequesterAdapter;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.Iterator;

public class TicketRequesterActivity extends BaseActivity implements View.OnClickListener,TextWatcher,AdapterView.OnItemClickListener, NetWorkList.OnLoadListener{
    public NBSTraceUnit _nbs_trace;
    private ClearEditText mCetClientSearch;
    private TextView mTvSearchBtn;
    private NetWorkList mClientList;
    private TicketRequesterAdapter mRequesterAdapter;
    /**
     * Next page to request. It starts at 1, is raised only by resolveData once a page is applied,
     * and is set back to 1 for any new query.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request. A page shorter than this also ends paging in resolveData.
     */
    private int mCount = 20;
    private int mTotal = 0;
    /**
     * Read from the "isNewTicket" intent extra, false when absent. It selects the immediate
     * return, puts the current user first in the list, and makes page 1 append rather than
     * replace.
     */
    private boolean isNewTicket;
    /**
     * Request code for the client-creation screen, checked again in onActivityResult.
     */
    private final int NewCustomer=1;
    /**
     * Keyword sent with every request. It changes only on the search button or when the text is
     * cleared, so typing alone does not affect refresh or load-more.
     */
    private String searchKeyStr = "";
    /**
     * Created lazily and reused; its title and confirm listener are replaced on each pick.
     */
    private ComAlertDialog comAlertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_requester);
        isNewTicket = getIntent().getBooleanExtra("isNewTicket",false);
        // initControl must run before the first request, because the callback uses mClientList and
        // mRequesterAdapter.
        initControl();
        requestClientList();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        // The title's finish button acts as a "create client" button only when the user holds the
        // customer_create permission.
        if (!EweiPermission.isHasPermission("customer_create")) {
            initTitle("选择客户");
        } else {
            initTitle("选择客户", "finish");
            setFinishClick("新建",this);
        }

        mCetClientSearch = (ClearEditText)findViewById(R.id.cet_ticket_req_search);
        mCetClientSearch.addTextChangedListener(this);
        mTvSearchBtn = (TextView)findViewById(R.id.tv_ticket_req_search_btn);
        mTvSearchBtn.setOnClickListener(this);
        mClientList = ((NetWorkList)findViewById(R.id.xlv_ticket_req_list));
        // Load-more stays off until resolveData finds that another page exists.
        mClientList.setPullLoadEnable(false);
        mRequesterAdapter = new TicketRequesterAdapter(this, isNewTicket);
        mClientList.setAdapter(mRequesterAdapter);
        mClientList.setOnLoadListener(this);
        mClientList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_common_finish:
                // The permission is checked again here before the creation screen is opened.
                if (!EweiPermission.isHasPermission("customer_create")) {
                    showToast("无新建客户权限");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // The creation screen opens only when checkLicenceRight returns false.
                if (!EweiProviderLicenseCheck.checkLicenceRight(this)) {
                    Intent intent = new Intent(this, ClientPropertiesActivity.class);
                    startActivityForResult(intent, NewCustomer);
                }
                break;
            case R.id.tv_ticket_req_search_btn:
                // A search restarts at page 1 and scrolls to the top. The adapter is told it is in
                // search mode only when the keyword is non-empty.
                mPage = 1;
                searchKeyStr = mCetClientSearch.getText().toString();
                mClientList.getListView().setSelectionAfterHeaderView();
                mRequesterAdapter.setIsSearch(!TextUtils.isEmpty(searchKeyStr));
                requestClientList();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showAlertDialog(final User user) {

        if (isNewTicket) {// 新建工单进入
            // 返回成功
            Intent intent = getIntent();
            intent.putExtra("clientId", user.id.toString());
            intent.putExtra("clientName", user.name);
            intent.putExtra("ticket_requester", user);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (comAlertDialog == null) {
                comAlertDialog = new ComAlertDialog(this).setConfirmText("确定");
            }
            comAlertDialog.setTitleName("是否要将此工单的客户改为 " + user.name + " ？");
            // The listener is replaced on every call, so the reused dialog confirms the most
            // recently tapped user rather than an earlier one.
            comAlertDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    Intent intent = getIntent();
                    intent.putExtra("clientId", user.id.toString());
                    intent.putExtra("clientName", user.name);
                    intent.putExtra("ticket_requester", user);
                    setResult(RESULT_OK, intent);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            comAlertDialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Items that come back null from the adapter are ignored.
        User user = (User) adapterView.getAdapter().getItem(position);
        if (user != null) {
            showAlertDialog(user);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only an OK result from client creation is forwarded unchanged as this screen's
            // result, so the new client goes straight back to the caller.
            if (requestCode == NewCustomer) {
                setResult(RESULT_OK, data);
                finish();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only an emptied field reloads the full list. Any other edit waits for the search button.
        if (TextUtils.isEmpty(charSequence.toString())) {
            mPage = 1;
            searchKeyStr = "";
            mRequesterAdapter.setIsSearch(false);
            requestClientList();
            mClientList.getListView().setSelectionAfterHeaderView();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging but keeps the current keyword.
        mPage = 1;
        requestClientList();
    }

    private void cancelLoadUI() {
        hideLoadingDialog();
        mClientList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        // No page bump here; mPage was already advanced by the last resolveData.
        requestClientList();
    }

    private void requestClientList() {
        // The loading dialog is dismissed by cancelLoadUI at the start of the callback, whether or
        // not the request succeeded.
        showLoadingDialog("");
        ClientService.getInstance().getUserSimpleList(mCount,mPage,searchKeyStr, new EweiCallBack.RequestListener<UserSimpleResult>() {
            @Override
            public void requestInfo(UserSimpleResult userSimpleResult, boolean isSuccess, boolean isCache) {
                cancelLoadUI();
                // Page 1 is the first page of the current query, so failures and empty results are
                // shown in the list area instead of as a toast.
                if (mPage == 1) {
                    if (!isSuccess) {
                        mClientList.showNoNetWork();
                    } else {
                        mClientList.hideNetWork();
                        if (isNewTicket){
                            // The logged-in user is added ahead of the fetched clients.
                            // resolveData then removes that user's duplicate from the fetched page
                            // and appends the rest.
                            User user = EweiDeskInfo.getUserInfo().user;
                            mRequesterAdapter.addData(user);
                            if (userSimpleResult != null) {
                                resolveData(userSimpleResult);
                            }
                        }else{
                            if (userSimpleResult != null && userSimpleResult.users != null && !userSimpleResult.users.isEmpty()){
                                resolveData(userSimpleResult);
                            }else{
                                // The no-data message includes the keyword when a search is
                                // active.
                                if (TextUtils.isEmpty(searchKeyStr)) {
                                    mClientList.showNoData(2, "未找到相关客户");
                                }else {
                                    mClientList.showNoData(2,"未找到\""+searchKeyStr+"\"相关客户");
                                }

                            }
                        }
                    }
                } else {
                    // For later pages isSuccess is not checked; only a null result is reported, as
                    // a toast.
                    if (userSimpleResult != null) {
                        resolveData(userSimpleResult);
                    } else {
                        showToast("数据请求失败");
                    }
                }
            }
        });
    }

    private void resolveData(UserSimpleResult userSimpleResult) {
        mTotal = userSimpleResult._total;
        //判断是否可以加载更多
        if (userSimpleResult.users != null) {
            // Paging ends on a short page or once mPage*mCount reaches the total. For example,
            // with mCount 20 and a total of 55, page 2 gives 40 < 55 and keeps paging on, while
            // page 3 gives 60 >= 55 and turns it off.
            if (userSimpleResult.users.size() < mCount || (mPage * mCount) >= mTotal) {
                mClientList.setPullLoadEnable(false);
            } else {
                mClientList.setPullLoadEnable(true);
            }
        } else {
            // A null user list leaves load-more enabled, returns before mPage changes, and so
            // makes the next load-more request the same page again.
            mClientList.setPullLoadEnable(true);
        }

        if (userSimpleResult.users == null) {
            return;
        }

        //如果是新建工单  则删除集合中的当前用户
        if (isNewTicket) {
            // Only the first entry whose id matches the current user is dropped. That user was
            // already added at the top of page 1.
            for (Iterator<User> iterator = userSimpleResult.users.iterator(); iterator.hasNext(); ) {
                User user = iterator.next();
                if (Utils.equals(user.getIdString(), EweiDeskInfo.getUserId())) {
                    iterator.remove();
                    break;
                }
            }
        }

        // Outside new-ticket mode page 1 replaces the adapter's list. All other pages, and page 1
        // in new-ticket mode, append to it.
        if (mPage == 1 && !isNewTicket) {
            mRequesterAdapter.addList(userSimpleResult.users);
        } else {
            mRequesterAdapter.appendList(userSimpleResult.users);
        }
        mPage++;
    }

    /**
     * These lifecycle overrides only report the event to the tracing monitor, then defer to the
     * superclass.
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
