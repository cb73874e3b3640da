/*
 * Lets the user pick engineers and service desks to copy on a ticket and returns the choice to the
 * calling screen. initView splits the incoming CopyTo list into preselected users and service
 * desks. It builds a two-tab pager from them: an engineer list and a service desk list. The shared
 * search box filters both tabs on every edit. Finish collects the engineer tab's multiselection,
 * its user list and the checked desks. It wraps each one in a CopyTo and returns them with
 * RESULT_OK under the key they came in on.
 */
package com.talvelor.ai.ticket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.engineer.fragment.EngineerListFragment;
import com.talvelor.ai.engineer.fragment.ServiceDeskFragment;
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NavigationTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketCopyToEngineer extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ClearEditText multiselectSearch;
    private NavigationTabStrip mNtsTabStrip;
    private ViewPager mPager;
    /**
     * Index 0 is the engineer tab and index 1 the service desk tab; this order must match the two
     * titles set on the strip.
     */
    private List<BaseFragment> mFragments;
    private EngineerListFragment mEngineerFragment;
    private ServiceDeskFragment mServiceDeskFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_copyto_engineer);
        initView();
        NBSTraceEngine.exitMethod();
    }

    private void initView(){
        initTitle("抄送:客服/客服组", "finish");
        setFinishClick(this);
        mNtsTabStrip = (NavigationTabStrip) findViewById(R.id.nts_manage_client);
        mNtsTabStrip.setTabIndex(0, true);
        mNtsTabStrip.setTitles(new String[]{"客服", "客服组"});
        multiselectSearch =(ClearEditText)findViewById(R.id.multiselect_global_search);

        List<CopyTo> mCopyToList = (List<CopyTo>) getIntent().getSerializableExtra("ticket_copyto");

        List<ServiceDesk> mList = new ArrayList<>();
        List<User> mUserList = new ArrayList<>();

        // Only desk and user entries are carried over. Entries that hold just a user group or an
        // email are dropped, so they are missing from the list this screen returns.
        if (null!=mCopyToList && mCopyToList.size()>0){
            for (CopyTo c :mCopyToList){
                if (null != c.serviceDesk){
                    mList.add(c.serviceDesk);
                }else if (null != c.user){
                    mUserList.add(c.user);
                }
            }
        }
        // Preselected users go to the engineer tab in multiselect mode, and preselected desks go
        // to the desk tab as its starting checked list.
        mEngineerFragment = EngineerListFragment.newMultiselect("", mUserList);
        mServiceDeskFragment = ServiceDeskFragment.newInstanceEdit(true, true, true, 0, mList);

        mFragments = new ArrayList<>();
        mFragments.add(mEngineerFragment);
        mFragments.add(mServiceDeskFragment);
        mPager = (ViewPager) findViewById(R.id.vp_copyto_engineer);
        mPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), mFragments));

        mNtsTabStrip.setViewPager(mPager);
        // Binding the strip after the adapter is set lets it track page changes; the screen opens
        // on the engineer tab.
        mPager.setCurrentItem(0);

        multiselectSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both tabs filter on each edit regardless of which is visible; an empty box sends
                // an empty query to both so neither keeps a stale filter.
                if (!TextUtils.isEmpty(s.toString())){
                    if (null != mEngineerFragment)
                        mEngineerFragment.searchEngineer(s.toString());
                    if (null != mServiceDeskFragment)
                        mServiceDeskFragment.searchServiceDesk(s.toString());
                }else {
                    if (null != mEngineerFragment)
                        mEngineerFragment.searchEngineer("");
                    if (null != mServiceDeskFragment)
                        mServiceDeskFragment.searchServiceDesk("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the title-bar finish button is handled; any other view sent here does nothing.
        if(v.getId()==R.id.tv_common_finish){
            setFinishBack();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the result in a fixed order: multiselected engineers, then the engineer tab's user
     * list, then checked desks. Each engineer adds its user field rather than the engineer object.
     * No ids are compared, so a user found in both engineer sources appears twice.
     */
    private void setFinishBack(){
        List<Engineer> atEngineerList = new ArrayList<>();
        List<User> mOtherList = new ArrayList<>();
        List<ServiceDesk> mList = new ArrayList<>();
        if (null != mEngineerFragment) {
            atEngineerList = mEngineerFragment.getMultiselect();
            mOtherList = mEngineerFragment.getmDatas();
        }
        if (null != mServiceDeskFragment) mList = mServiceDeskFragment.getCheckList();

        List<CopyTo> mCopyToList = new ArrayList<>();
        // Null or empty sources are skipped, so with nothing selected an empty list is returned
        // and replaces the incoming one.
        if (null!=atEngineerList && atEngineerList.size()>0){
            for (Engineer e :atEngineerList){
                CopyTo c = new CopyTo();
                c.user = e.user;
                mCopyToList.add(c);
            }
        }

        if (null != mOtherList && mOtherList.size() > 0) {
            for (User e : mOtherList) {
                CopyTo c = new CopyTo();
                c.user = e;
                mCopyToList.add(c);
            }
        }

        if (null!=mList && mList.size()>0){
            for (ServiceDesk d :mList){
                CopyTo c = new CopyTo();
                c.serviceDesk = d;
                mCopyToList.add(c);
            }
        }
        // Overwrites the incoming extra in the launching intent and returns that intent with
        // RESULT_OK.
        getIntent().putExtra("ticket_copyto", (Serializable) mCopyToList);
        setResult(RESULT_OK, getIntent());
        this.finish();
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
