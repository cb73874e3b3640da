/*
 * Lets the user pick clients to copy on a ticket across two pager tabs, then hands the choice back
 * to the calling screen. onCreate reads the current copy list and the requester from the intent.
 * It sorts existing entries into preselected users and a user-group flag, and builds both list
 * fragments from them. Text typed in the shared search box goes to both fragments at once. Tapping
 * finish merges the two fragments' checked users without repeating an id already in the first tab,
 * turns them into CopyTo entries, and returns them with RESULT_OK under the same extra key they
 * were read from.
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
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.ticket.fragment.CopyClientListFragment;
import com.talvelor.ai.ticket.fragment.CopyOtherClientListFragment;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NavigationTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketCopyToClient extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ClearEditText multiselectSearch;
    private NavigationTabStrip mNtsTabStrip;
    private ViewPager mPager;
    private List<BaseFragment> mFragments;
    /**
     * Both fragments are kept in fields so the search listener and setFinishBack can still reach
     * them after the pager adapter has taken them.
     */
    private CopyClientListFragment mCopyClientFragment;
    private CopyOtherClientListFragment mOtherClientFragment;
    /**
     * Requester from the launching intent. Its userGroup builds both fragments and resolves id -1
     * entries on finish, so the extra must be present with a non-null userGroup or initView
     * throws.
     */
    private User requesterUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Uses the same layout as the engineer copy screen, so the tab strip, pager and search box
        // ids below must all exist in that one layout.
        setContentView(R.layout.activity_ticket_copyto_engineer);
        initView();
        NBSTraceEngine.exitMethod();
    }

    private void initView(){
        initTitle("抄送:客户/客户组", "finish");
        setFinishClick(this);
        multiselectSearch =(ClearEditText)findViewById(R.id.multiselect_global_search);
        mNtsTabStrip = (NavigationTabStrip) findViewById(R.id.nts_manage_client);
        mNtsTabStrip.setTabIndex(0, true);
        mNtsTabStrip.setTitles(new String[]{"客户", "关联客户"});

        // Unchecked cast of the serializable extra; a missing extra gives null, which the check
        // below skips.
        List<CopyTo> mCopyToList = (List<CopyTo>) getIntent().getSerializableExtra("ticket_copyto");

        List<ServiceDesk> mList = new ArrayList<>();
        List<User> mUserList = new ArrayList<>();

        boolean isUserGroup = false;

        requesterUser = (User) getIntent().getSerializableExtra("ticket_requester");
        // Each entry is sorted by its first non-null field, so an entry with both a service desk
        // and a user counts only as a service desk. Any entry holding a user group sets the flag
        // that is passed to the client fragment.
        if (null!=mCopyToList && mCopyToList.size()>0){
            for (CopyTo c :mCopyToList){
                if (null != c.serviceDesk){
                    mList.add(c.serviceDesk);
                }else if (null != c.user){
                    mUserList.add(c.user);
                }else if (null != c.userGroup){
                    isUserGroup = true;
                }
            }
        }
        // The first tab gets the requester's group object plus the preselected users; the second
        // gets the group id as a string, for example id 12 becomes "12".
        mCopyClientFragment = CopyClientListFragment.newInstance("", requesterUser.userGroup, mUserList, isUserGroup);
        mOtherClientFragment = CopyOtherClientListFragment.newInstance(String.valueOf(requesterUser.userGroup.id), mUserList);

        mFragments = new ArrayList<>();
        mFragments.add(mCopyClientFragment);
        mFragments.add(mOtherClientFragment);
        mPager = (ViewPager) findViewById(R.id.vp_copyto_engineer);
        // Fragment order in this list fixes tab order: index 0 is the client tab and index 1 the
        // other tab, matching the two titles set on the strip above.
        mPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), mFragments));

        // The strip is bound after the adapter is set so it can follow page changes;
        // setCurrentItem(0) opens on the client tab.
        mNtsTabStrip.setViewPager(mPager);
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
                // Both fragments filter on every edit, whichever tab is visible. Clearing the box
                // sends an empty query to each fragment instead of leaving the old filter in
                // place.
                if (!TextUtils.isEmpty(s.toString())){
                    if (null != mCopyClientFragment)
                        mCopyClientFragment.searchClient(s.toString());
                    if (null != mOtherClientFragment)
                        mOtherClientFragment.searchCoordination(s.toString());
                }else {
                    if (null != mCopyClientFragment)
                        mCopyClientFragment.searchClient("");
                    if (null != mOtherClientFragment)
                        mOtherClientFragment.searchCoordination("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the title-bar finish button is handled; any other view sent to this listener does
        // nothing.
        if(v.getId()==R.id.tv_common_finish){
            setFinishBack();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Merges the checked users of both tabs. The client tab's list is taken as is. Users from the
     * other tab are added only when no client-tab user has the same id under Utils.equals. For
     * example, client ids 1 and 2 with other-tab ids 2 and 3 give 1, 2, 3. Repeats inside the
     * other tab's own list are not compared.
     */
    private void setFinishBack(){
        List<User> atEngineerList = new ArrayList<>();
        if (null != mCopyClientFragment)
            atEngineerList = mCopyClientFragment.getCheckList();

        List<User> mList = new ArrayList<>();
        if (null != mOtherClientFragment)
            mList = mOtherClientFragment.getCheckList();

        if (atEngineerList.size() > 0 && mList.size() >0 ){
            List<User> copyList = new ArrayList<>();
            for (User u : mList){
                boolean contains = false;
                for (User u2 : atEngineerList){
                    if (Utils.equals(u2.id, u.id)){
                        contains = true; break;
                    }
                }

                if (! contains)
                    copyList.add(u);
            }

            atEngineerList.addAll(copyList);
        }else {
            atEngineerList.addAll(mList);
        }

        // Users become CopyTo entries in merged order, each with exactly one of user or userGroup
        // set.
        List<CopyTo> mCopyToList = new ArrayList<>();
        if (null!=atEngineerList && atEngineerList.size()>0){
            for (User u : atEngineerList){
                CopyTo t = new CopyTo();
                // an id of -1 stands for the requester's user group
                if (u.id == -1)
                    t.userGroup = requesterUser.userGroup;
                else
                    t.user = u;
                mCopyToList.add(t);
            }
        }
        // The result is written back into the launching intent under the key read in initView,
        // replacing the incoming list, and returned with RESULT_OK.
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
