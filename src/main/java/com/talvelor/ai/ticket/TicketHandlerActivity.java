/*
 * Lets the user pick an engineer to handle a ticket, either from list and location fragments or
 * from a keyword search, and returns the choice to the caller. Typing in the search box schedules
 * a debounced search. Its results fill a list view, and three follow-up requests add online
 * status, ticket counts and chat counts to the same adapter. Picking a result replies at once with
 * the engineer, type 1 and the engineer's default service desk, unless the "confirm" extra is 1,
 * which asks for confirmation first. With a ticket supplied, confirming opens a turn screen
 * instead, and onActivityResult forwards that answer, and those of request codes 2 and 3, back to
 * the caller.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerChatCount;
import com.talvelor.ai.entity.EngineerListResult;
import com.talvelor.ai.entity.EngineerOnlineStatus;
import com.talvelor.ai.entity.EngineerTicketCount;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.TicketEngineerListAdapter;
import com.talvelor.ai.ticket.fragment.TicketHandlerFragment;
import com.talvelor.ai.ticket.fragment.TicketHandlerLocationFragment;
import com.talvelor.ai.utility.TicketTurnUtils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TicketHandlerActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Copied from the "confirm" extra and 0 when absent; only the value 1 makes a search pick go
     * through showHandlerDialog.
     */
    private int mConfirm;
    private LinearLayout mLLBack;
    private TextView mTvTitle;
    private ImageView mIvList, mIvPos;

    private TicketHandlerFragment mListFragment;
    private TicketHandlerLocationFragment mLocationFragment;
    /**
     * Ticket from the "ticket_info" extra. When it is null, confirming a pick replies directly;
     * when it is set, confirming opens TicketTurnActivity for the assignment.
     */
    private Ticket mTicketInfo;

    private ClearEditText multiselectSearch;
    private TicketEngineerListAdapter mEngrSearchAdapter;
    private ListView listSearch;

    /**
     * Comma-separated field list sent with every search, so each result carries the engineer id,
     * both counts, user details, photo and default service desk.
     */
    private String includeFields = "id,countChat,countTicket,user.name,user.id,user.email,user.photo.id,user.photo.contentUrl,"
            + "defaultServiceDesk.name,defaultServiceDesk.id";

    /**
     * searchHandler and searchRunnable debounce typing: each non-empty edit removes the pending
     * runnable and posts a new one, so only an edit followed by 600 ms of quiet starts a search.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-reads the box when it fires rather than using the edit's text, so a box cleared
            // in the meantime hides the list instead of searching.
            String keyword = multiselectSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                showSearchPop();
                searchEngineerList(keyword);
            } else {
                dismissSearchPop();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_handler);

        mConfirm = getIntent().getIntExtra("confirm", 0);
        mTicketInfo = (Ticket) getIntent().getSerializableExtra("ticket_info");
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {

        //titleBar
        mLLBack = (LinearLayout) findViewById(R.id.ll_cmn_blp_back);
        mLLBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_cmn_blp_title);
        mTvTitle.setText("分派处理人");
        mIvList = (ImageView) findViewById(R.id.iv_cmn_blp_list);
        mIvPos = (ImageView) findViewById(R.id.iv_cmn_blp_pos);

        multiselectSearch = (ClearEditText) findViewById(R.id.multiselect_global_search);
        mEngrSearchAdapter = new TicketEngineerListAdapter(this, false);

        listSearch = (ListView) findViewById(R.id.popwindow_list_search);
        listSearch.setAdapter(mEngrSearchAdapter);
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, i, this);
                hideSoftKeyboard();
                final Engineer engineer = (Engineer) mEngrSearchAdapter.getItem(i);

                // A value of 1 defers the reply to the confirmation dialog; any other value
                // replies immediately.
                if (mConfirm == 1) {
                    //判断是否需要分派弹窗
                    showHandlerDialog(engineer);
                } else {
                    dismissSearchPop();
                    // Reuses the launching intent, so the reply also carries the incoming extras
                    // such as "confirm" and "ticket_info".
                    Intent intent = getIntent();
                    intent.putExtra("engineer", engineer);
                    // Type 1 marks a hand-picked engineer; onActivityResult uses 2 for a request-2
                    // result without an engineer, and 3 for request 3.
                    intent.putExtra("type", 1);
                    intent.putExtra("svcdesk", engineer.defaultServiceDesk);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        multiselectSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString().trim();
                // An empty key hides the list at once but leaves any pending runnable in place;
                // that runnable then finds the box empty and calls dismissSearchPop again, which
                // does nothing once the list is hidden.
                if (TextUtils.isEmpty(key)) {
                    dismissSearchPop();
                } else {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler.postDelayed(searchRunnable, 600);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mIvList.setOnClickListener(this);
        mIvPos.setOnClickListener(this);

        movePage(0);
    }

    /**
     * Builds the dialog title as desk name, a dash and user name, e.g. desk A and user B give
     * "A-B". With no default desk the text starts with the dash.
     */
    private void showHandlerDialog(final Engineer engineer) {
        StringBuilder sb = new StringBuilder();
        if (engineer.defaultServiceDesk != null) {
            sb.append(engineer.defaultServiceDesk.name);
        }
        sb.append("-");
        sb.append(engineer.getUserName());

        new ComAlertDialog(this).setTitleName("将工单分派给：\n" + sb.toString()).setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Without a ticket the reply is a fresh intent, unlike the direct list click, so
                // no incoming extras are echoed back.
                if (mTicketInfo == null) {
                    Intent intent = new Intent();
                    intent.putExtra("engineer", engineer);
                    intent.putExtra("svcdesk", engineer.defaultServiceDesk);
                    intent.putExtra("type", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                } else { //从工单详情进入
                    Intent intent = new Intent(TicketHandlerActivity.this, TicketTurnActivity.class);
                    intent.putExtra("ticket_turn_info", TicketTurnUtils.setData(mTicketInfo, engineer, engineer.defaultServiceDesk));
                    intent.putExtra("ticket_turn_type", "assign");
                    // Request code 12 links the turn screen's answer to the case in
                    // onActivityResult that forwards it and finishes this screen.
                    startActivityForResult(intent, 12);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }).show();
    }


    private void showSearchPop() {
        // Only a GONE list is switched on; an INVISIBLE one stays as it is.
        if (listSearch.getVisibility() == View.GONE) {
            listSearch.setVisibility(View.VISIBLE);
        }
    }

    private void dismissSearchPop() {
        if (listSearch.getVisibility() == View.VISIBLE) {
            listSearch.setVisibility(View.GONE);
            // The adapter is emptied only when the list was visible. A search that finishes while
            // hidden is dropped, since the box no longer holds its keyword.
            mEngrSearchAdapter.removeAll();
        }
    }

    private void searchEngineerList(final String keyword) {

        // The current engineer id is inserted without quotes, e.g. id 42 gives
        // {"status":1,"engineerId":42}.
        String filter = String.format("{\"status\":1,\"engineerId\":%1$s}", EweiDeskInfo.getEngineerID());

        // Asks for page 1 with up to 100 rows. Results replace the list only while the keyword
        // still matches the search box, so overlapping searches do not stack their rows.
        EngineerService.getInstance().searchEngineerList(keyword, 1, 100, filter, includeFields, new EweiCallBack.RequestListener<EngineerListResult>() {
            @Override
            public void requestInfo(EngineerListResult result, boolean isInvalidate, boolean hasError) {
                if (result != null && keyword.equals(multiselectSearch.getText().toString().trim())) {
                    mEngrSearchAdapter.removeAll();
                    // After the rows are set, three follow-up requests each patch the adapter when
                    // their own callback arrives, so rows can appear before their online status
                    // and counts. A null result skips all of this and leaves the current rows
                    // untouched.
                    mEngrSearchAdapter.addList(result.engineers);

                    //获取在线状态
                    getUserOnline(result.engineers);
                    //获取工单数
                    countTicketByEngineerIds(result.engineers);
                    //获取聊天数
                    countChatByEngineerIds(result.engineers);
                }
            }
        });
    }

    /**
     * Collects user ids, skipping null engineers and engineers without a user, and sends the
     * request even if the list ends up empty. A null or empty reply leaves the online markers as
     * they were.
     */
    private void getUserOnline(List<Engineer> engineers) {
        List<Integer> userIds = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.user != null) {
                userIds.add(engineer.user.id);
            }
        }

        EngineerService.getInstance().listOnlineByUserIds(userIds, new EweiCallBack.RequestListener<List<EngineerOnlineStatus>>() {
            @Override
            public void requestInfo(List<EngineerOnlineStatus> engineerOnlineStatuses, boolean isInvalidate, boolean hasError) {
                if (engineerOnlineStatuses != null && !engineerOnlineStatuses.isEmpty()) {
                    mEngrSearchAdapter.updateOnline(engineerOnlineStatuses);
                }
            }
        });
    }

    /**
     * Gathers engineer ids, skipping null engineers and null ids, and applies the returned ticket
     * counts only when the reply is non-empty.
     */
    private void countTicketByEngineerIds(List<Engineer> engineers) {
        List<Integer> engrIds = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.id != null) {
                engrIds.add(engineer.id);
            }
        }

        EngineerService.getInstance().countTicketByEngineerIds(engrIds, new EweiCallBack.RequestListener<List<EngineerTicketCount>>() {
            @Override
            public void requestInfo(List<EngineerTicketCount> engineerTicketCounts, boolean isInvalidate, boolean hasError) {
                if (engineerTicketCounts != null && !engineerTicketCounts.isEmpty()) {
                    mEngrSearchAdapter.updateCountTicket(engineerTicketCounts);
                }
            }
        });
    }

    /**
     * Same shape as countTicketByEngineerIds but for chat counts; both build the same id list from
     * the same search result.
     */
    private void countChatByEngineerIds(List<Engineer> engineers) {
        List<Integer> engrIds = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.id != null) {
                engrIds.add(engineer.id);
            }
        }

        EngineerService.getInstance().countChatByEngineerIds(engrIds, new EweiCallBack.RequestListener<List<EngineerChatCount>>() {
            @Override
            public void requestInfo(List<EngineerChatCount> engineerChatCounts, boolean isInvalidate, boolean hasError) {
                if (engineerChatCounts != null && !engineerChatCounts.isEmpty()) {
                    mEngrSearchAdapter.updateCountChat(engineerChatCounts);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Back finishes without setResult, so the caller gets the default cancelled result.
            case R.id.ll_cmn_blp_back:
                finish();
                break;

            //列表模式
            case R.id.iv_cmn_blp_list:
                movePage(0);
                break;

            //位置模式
            case R.id.iv_cmn_blp_pos:
                movePage(1);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are acted on. Each handled case sets the reply and finishes, and
        // super still runs afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The turn screen started from the dialog; its data is passed back unchanged.
                case 12:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case 2:
                    // The type depends on whether an engineer came back: present gives 1, absent
                    // gives 2.
                    Engineer engineer = (Engineer) data.getSerializableExtra("engineer");
                    if(engineer != null){
                        data.putExtra("type", 1);
                    } else {
                        //选择自动分派
                        data.putExtra("type", 2);
                    }

                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case 3:
                    // Request-3 results are always tagged type 3, whatever they contain.
                    data.putExtra("type", 3);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Switches between list mode (0) and location mode (1). It first clears the search box and
     * hides the results. It then looks up both fragments by tag, so ones kept by the fragment
     * manager are reused rather than added twice. It adds any missing fragment, hides both and
     * shows the chosen one, all in one transaction; any other type leaves both hidden.
     */
    private void movePage(int type) {
        // Clearing the box before switching means no leftover keyword keeps the search list on top
        // of the new page.
        multiselectSearch.setText("");
        dismissSearchPop();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mLocationFragment == null) {
            mLocationFragment = (TicketHandlerLocationFragment) getSupportFragmentManager().findFragmentByTag("mLocationFragment");
        }
        if (mListFragment == null) {
            mListFragment = (TicketHandlerFragment) getSupportFragmentManager().findFragmentByTag("mListFragment");
        }
        if (mLocationFragment != null) {
            transaction.hide(mLocationFragment);
        } else {
            mLocationFragment = new TicketHandlerLocationFragment();
            transaction.add(R.id.xlv_change_fragment, mLocationFragment, "mLocationFragment");
            transaction.hide(mLocationFragment);
        }

        if (mListFragment != null) {
            transaction.hide(mListFragment);
        } else {
            mListFragment = new TicketHandlerFragment();
            transaction.add(R.id.xlv_change_fragment, mListFragment, "mListFragment");
            transaction.hide(mListFragment);
        }

        switch (type) {
            case 0://列表模式
                // Each mode swaps the two title icons, so the selected mode shows its highlighted
                // image and the other its plain one.
                mIvList.setImageResource(R.mipmap.liebiaomoshi_xuanzhong);
                mIvPos.setImageResource(R.mipmap.weizhimoshi);

                transaction.show(mListFragment);
                break;
            case 1://位置模式
                mIvList.setImageResource(R.mipmap.liebiaomoshi);
                mIvPos.setImageResource(R.mipmap.weizhimoshi_xuanzhong);

                transaction.show(mLocationFragment);
                break;
        }
        transaction.commit();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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
        // onStart and onStop report to the application state monitor before calling super; the
        // other lifecycle overrides only add tracing calls around super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
