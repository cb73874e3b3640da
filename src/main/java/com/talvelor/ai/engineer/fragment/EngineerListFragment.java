/*
 * Shows a paged engineer list whose mode is fixed by the factory method that built it: all active
 * engineers, the list from unusualEngineerList (isBlack), one service desk's engineers, a
 * multi-select of those with preset choices, or a keyword search. onCreate reads the mode from the
 * arguments, and initView wires the list view to an EngineerListAdapter. getData, pull-to-refresh,
 * load-more, search and returning from a detail screen all end in requestEngineerList. That method
 * sends one request at a time, guarded by isGetData. Its callbacks render page 1 with empty and
 * no-network states, and later pages are appended through resolveData.
 */
package com.talvelor.ai.engineer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.engineer.EngineerDetailActivity;
import com.talvelor.ai.engineer.adapter.EngineerListAdapter;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerListResult;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.widget.NetWorkList;

import java.io.Serializable;
import java.util.List;

public class EngineerListFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    /**
     * Argument keys shared by the factory methods and onCreate. A key that a factory does not set
     * reads back as false or null.
     */
    private static final String ENGINEER_TYPE = "engineer_type";
    private static final String ENGINEER_SERVICEDESK = "engineer_servicedesk";
    private static final String ENGINEER_MULTISELECT = "engineer_multiselect";
    private static final String ENGINEER_CHECK = "engineer_check";
    private static final String ENGINEER_SEARCHKEY = "searchKey";

    private NetWorkList mEngrList;
    private EngineerListAdapter mEngrListAdapter;
    /**
     * mPage is the next page to request. It starts at 1 and is raised by resolveData after each
     * non-empty page. mCount is the page size, and isBlack mode raises it to Integer.MAX_VALUE.
     */
    private int mPage = 1;
    private int mCount = 10;
    private boolean isBlack;
    /**
     * True while a request is in flight. It is cleared at the top of each callback, and onRefresh
     * and searchEngineer check it before touching mPage or searchKey.
     */
    private boolean isGetData = false;
    /* 服务台查人 */
    private String serviceDeskId;
    /* 多选模式 */
    private boolean isMultiselect;
    private List<User> checkUser;
    private String searchKey="";

    public EngineerListFragment() {

    }

    public static EngineerListFragment newInstance(boolean isBlack){
        EngineerListFragment fragment = new EngineerListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ENGINEER_TYPE, isBlack);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The preset users are stored through a Serializable cast, so the list passed in must be a
     * serializable implementation or the cast throws ClassCastException.
     */
    public static EngineerListFragment newMultiselect(String serviceDeskId, List<User> mCheckUser) {
        EngineerListFragment fragment = new EngineerListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ENGINEER_MULTISELECT, true);
        args.putString(ENGINEER_SERVICEDESK, serviceDeskId);
        args.putSerializable(ENGINEER_CHECK, (Serializable) mCheckUser);
        fragment.setArguments(args);
        return fragment;
    }

    public static EngineerListFragment newSearchKey(String key) {
        EngineerListFragment fragment = new EngineerListFragment();
        Bundle args = new Bundle();
        args.putString(ENGINEER_SEARCHKEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    public static EngineerListFragment newInstance(String serviceDeskId) {
        EngineerListFragment fragment = new EngineerListFragment();
        Bundle args = new Bundle();
        args.putString(ENGINEER_SERVICEDESK, serviceDeskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // searchKey is overwritten by getString here, so it is null in every mode except the one
        // built by newSearchKey.
        if (getArguments() != null) {
            isBlack = getArguments().getBoolean(ENGINEER_TYPE);
            serviceDeskId = getArguments().getString(ENGINEER_SERVICEDESK);
            isMultiselect = getArguments().getBoolean(ENGINEER_MULTISELECT);
            searchKey = getArguments().getString(ENGINEER_SEARCHKEY);
            checkUser = (List<User>) getArguments().getSerializable(ENGINEER_CHECK);
        }
    }

    /**
     * Pull-load starts disabled, and only resolveData turns it on once a full page arrives.
     * Multi-select mode lets rows be checked, and every other mode only shows them. The preset
     * users are handed to the adapter so the first addList can preselect them; the adapter ignores
     * a null list.
     */
    @Override
    protected void initView(View mRootView) {
        mEngrList = (NetWorkList) mRootView.findViewById(R.id.xlv_engineer_list);
        mEngrList.setPullLoadEnable(false);
        mEngrListAdapter = new EngineerListAdapter(getActivity());
        if(isMultiselect) mEngrListAdapter.setmType(BaseListSelectAdapter.SelectType.Multiple);
        else mEngrListAdapter.setmType(BaseListSelectAdapter.SelectType.OnlyShow);
        mEngrList.setAdapter(mEngrListAdapter);
        mEngrList.setOnLoadListener(this);
        mEngrList.setOnItemClickListener(this);
        mEngrListAdapter.setCheck(checkUser);
    }

    @Override
    protected void getData() {
        onRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_engineer_list;
    }

    /**
     * In multi-select mode a tap only changes that row's selection. Otherwise the engineer opens
     * in EngineerDetailActivity. In isBlack mode it is started for a result, so coming back
     * refreshes the list through onActivityResult.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Engineer mEngineer = (Engineer) parent.getAdapter().getItem(position);
        if(isMultiselect){
            if(mEngrListAdapter != null)
                mEngrListAdapter.setCheck(position);
        }else{
            if (!isBlack) {
                Intent intent = new Intent(getActivity(), EngineerDetailActivity.class);
                intent.putExtra("engineer_info", mEngineer);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), EngineerDetailActivity.class);
                intent.putExtra("engineer_info", mEngineer);
                startActivityForResult(intent, 0);
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Refreshes on every return, whatever the requestCode or resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onRefresh();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both getters return null until initView has created the adapter.
     */
    public List<Engineer> getMultiselect(){
        if (mEngrListAdapter != null)
            return mEngrListAdapter.getMultiselect();
        return null;
    }

    public List<User> getmDatas(){
        if (mEngrListAdapter != null)
            return mEngrListAdapter.getmDatas();
        return null;
    }

    /**
     * The page is reset only when no request is running. If one is running, requestEngineerList
     * just shows a wait toast, and nothing changes.
     */
    @Override
    public void onRefresh() {
        if (!isGetData) mPage = 1;
        requestEngineerList();
    }

    @Override
    public void onLoadMore() {
        requestEngineerList();
    }

    /**
     * Uses the same guard as onRefresh: while a request runs, the new key is dropped, not queued.
     */
    public void searchEngineer(String key){
        if (!isGetData) {
            searchKey = key;
            mPage = 1;
        }
        requestEngineerList();
    }

    /**
     * The include string is a comma-separated list of the engineer, user, photo and service-desk
     * fields to return with each engineer.
     */
    private void requestEngineerList() {
        if(isGetData) {
            ToastUtils.showToast("正在获取数据，请稍等！");
            return ;
        }
        isGetData = true;
        String mIncludeDeleted = "user.type,"
                + "id,"
                + "countChat,"
                + "countTicket,"
                + "user.status,"
                + "user.name,"
                + "user.id,"
                + "user.email,"
                + "user.photo.id,"
                + "user.photo.contentUrl,"
                + "defaultServiceDesk.name,"
                + "defaultServiceDesk.id";

        // The query stays empty in isBlack mode. For a service desk it filters by status 1, the
        // current engineer id and the desk id, with both ids inserted without quotes; engineer id
        // 7 and desk 12 give {"status":1,"engineerId":7, "serviceDesk":{"id":12}}. The
        // all-engineers mode drops the desk part.
        String mQueryStr = "";
        if (!TextUtils.isEmpty(serviceDeskId)) {
            /* 服务台人员 */
            String format = "{\"status\":1," +
                    "\"engineerId\":%1$s, " +
                    "\"serviceDesk\":{\"id\":%2$s}}";
            mQueryStr = String.format(format, EweiDeskInfo.getEngineerID(), serviceDeskId);
        } else {
            /* 全部工程师和停用工程师 */
            if (!isBlack) {
                String format = "{\"status\":1,\"engineerId\":%1$s}";
                mQueryStr=String.format(format, EweiDeskInfo.getEngineerID());
            } else {
                // An unbounded page size makes the whole list arrive in one response. mCount stays
                // at this value for the fragment's life.
                mCount = Integer.MAX_VALUE;
            }
        }
        if (isBlack) {
            mEngrList.showLoadingDialog();
            EngineerService.getInstance().unusualEngineerList(mPage, mCount, mIncludeDeleted,
                    new EweiCallBack.RequestListener<EngineerListResult>() {
                        @Override
                        public void requestInfo(EngineerListResult mEngrListResult,
                                                boolean mIsSucess, boolean mIsLogin) {
                            // Cleared before any rendering, so the next request can start even
                            // when this one failed.
                            isGetData = false;
                            mEngrList.stopLoad();
                            if (mIsSucess && mEngrListResult != null) {
                                if (mEngrListResult.engineers == null
                                        || mEngrListResult.engineers.size() == 0) {
                                    mEngrList.showNoData(2,
                                            "当前没有未激活账号/已停用账号");
                                } else {
                                    mEngrList.hideNetWork();
                                    mEngrList.setPullLoadEnable(false);
                                    // The whole result goes through addList without resolveData,
                                    // so mPage stays 1 and pull-load stays off.
                                    mEngrListAdapter.addList(mEngrListResult.engineers);
                                }
                            } else {
                                mEngrList.showNoNetWork();
                            }
                        }
                    });
        } else { // 全部工程师或服务台下的工程师
            mEngrList.showLoadingDialog();
            EngineerService.getInstance().searchEngineerList(searchKey,
                    mPage, mCount, mQueryStr, mIncludeDeleted,
                    new EweiCallBack.RequestListener<EngineerListResult>() {
                        @Override
                        public void requestInfo(EngineerListResult mEngrListResult,
                                                boolean mIsSucess, boolean mIsLogin) {
                            isGetData = false;
                            mEngrList.stopLoad();
                            // mPage still holds the page that was requested, because resolveData
                            // raises it only after adding rows.
                            if (mPage == 1) {
                                if (mIsSucess && mEngrListResult != null) {
                                    // A missing engineers list is treated as an empty one.
                                    if (mEngrListResult.engineers == null
                                            || mEngrListResult.engineers.size() == 0) {
                                        mEngrList.showNoData(2);
                                    } else {
                                        mEngrList.hideNetWork();
                                        resolveData(mEngrListResult);
                                    }
                                } else {
                                    mEngrList.showNoNetWork();
                                }
                            } else {
                                // On later pages, a failure or an empty page changes nothing
                                // visible and leaves mPage as it was, so the next load-more asks
                                // for the same page again.
                                if (mEngrListResult != null
                                        && mEngrListResult.engineers != null
                                        && mEngrListResult.engineers.size() > 0) {
                                    resolveData(mEngrListResult);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * A page shorter than mCount is taken as the last one. With mCount 10, a page of 7 rows turns
     * pull-load off and a page of 10 turns it on; in that case the next page may come back empty,
     * and it is then ignored. Page 1 replaces the adapter's rows, later pages are appended, and
     * mPage then moves on to the next page.
     */
    private void resolveData(EngineerListResult mEngineerListResult) {
        if (mEngineerListResult.engineers != null
                && mEngineerListResult.engineers.size() < mCount) {
            mEngrList.setPullLoadEnable(false);
        } else {
            mEngrList.setPullLoadEnable(true);
        }

        if (mPage == 1) {
            mEngrListAdapter.addList(mEngineerListResult.engineers);
        } else {
            mEngrListAdapter.appendList(mEngineerListResult.engineers);
        }
        mPage++;
    }

    /**
     * Returns false until initView has found the list view.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return mEngrList != null && mEngrList.getListView().canScrollVertically(direction);
    }

}
