/*
 * Shows the service desks and lets the user browse them, pick one, or check several, depending on
 * the arguments the factory methods put in the bundle. onCreate reads those arguments into flags,
 * and initView uses the flags to set the adapter's selection type. getData, onRefresh, onLoadMore,
 * onActivityResult and an empty search all end in getServiceDesk, which fetches every desk in one
 * request and fills the adapter. It can drop the desk with hideId or keep only the preselected
 * desks. searchServiceDesk filters the desks the adapter already holds, and a tap opens a detail
 * screen, toggles a check, or returns the tapped desk to the hosting activity.
 */
package com.talvelor.ai.engineer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.engineer.ServiceDeskDetailActivity;
import com.talvelor.ai.engineer.adapter.ServiceDeskAdapter;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.ServiceDeskResult;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：客服组列表
 */
public class ServiceDeskFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {
    /**
     * Created in initView. getServiceDesk and searchServiceDesk use it without a null check, so
     * they assume initView has already run.
     */
    private NetWorkList mSdList;
    private ServiceDeskAdapter mSdAdapter;
    /**
     * True from the start of a request until its callback runs. getServiceDesk returns at once
     * while it is set, so overlapping reloads send only one request.
     */
    private boolean isGetData = false;
    /**
     * Argument keys shared by the two factories and onCreate. Any key a factory does not set reads
     * back as false, 0 or null.
     */
    private static final String KEY_THESERVICEDESK = "key_theservicedesk";
    private static final String KEY_ISCHECKOPTION = "key_ischeckoption";
    private static final String KEY_ISMULTIOPTION = "key_ismultioption";
    private static final String KEY_ISLOOK = "key_islook";
    private static final String KEY_HIDEID = "key_hideid";
    private static final String KEY_ISEDIT = "key_isedit";

    private boolean isLook;
    private boolean isCheckOption;
    private boolean isMultiOption;
    /**
     * Only matters together with isMultiOption; without it, taps in multi-select mode change
     * nothing.
     */
    private boolean isEdit;
    /**
     * Preselected desks from the arguments, possibly null. Both select modes hand them to the
     * adapter, and in single-choice mode a non-empty list also limits which loaded desks are
     * shown.
     */
    private List<ServiceDesk> theServiceDesk;
    /**
     * Id of one desk to leave out of loaded results. 0 means none, and a non-zero value takes
     * precedence over the theServiceDesk filter.
     */
    private int hideId;

    public static ServiceDeskFragment newInstanceEdit(boolean isEdit, boolean isCheckOption, boolean isMultiOption,
                                       int hideId, List<ServiceDesk> theServiceDesk){
        ServiceDeskFragment fragment = new ServiceDeskFragment();
        Bundle args=new Bundle();
        args.putBoolean(KEY_ISEDIT,isEdit);
        args.putBoolean(KEY_ISCHECKOPTION,isCheckOption);
        args.putBoolean(KEY_ISMULTIOPTION,isMultiOption);
        args.putInt(KEY_HIDEID, hideId);
        // The cast means the list must be a Serializable implementation such as ArrayList, or this
        // throws ClassCastException; null passes through.
        args.putSerializable(KEY_THESERVICEDESK,(Serializable) theServiceDesk);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Browse-only mode: only isLook is set, so taps open the detail screen and the adapter is
     * OnlyShow.
     */
    public static ServiceDeskFragment newInstance(){
        ServiceDeskFragment fragment = new ServiceDeskFragment();
        Bundle args=new Bundle();
        args.putBoolean(KEY_ISLOOK,true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_xlist_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) {
            isLook=getArguments().getBoolean(KEY_ISLOOK);
            isEdit = getArguments().getBoolean(KEY_ISEDIT);
            isCheckOption=getArguments().getBoolean(KEY_ISCHECKOPTION);
            isMultiOption=getArguments().getBoolean(KEY_ISMULTIOPTION);
            hideId=getArguments().getInt(KEY_HIDEID, 0);
            // Unchecked cast back to the list stored by newInstanceEdit; stays null when built by
            // newInstance.
            theServiceDesk=(List<ServiceDesk>) getArguments().getSerializable(KEY_THESERVICEDESK);
        }
    }

    @Override
    protected void initView(View rootView) {
        mSdList = (NetWorkList) rootView.findViewById(R.id.xlv_xlistview_list);
        // Load-more is off because getServiceDesk already asks for every desk in a single page.
        mSdList.setPullLoadEnable(false);
        mSdList.setBackgroundResource(R.color.text_btn);
        mSdAdapter = new ServiceDeskAdapter(getActivity());
        mSdList.setAdapter(mSdAdapter);
        mSdList.setOnLoadListener(this);
        mSdList.setAnimation(false);
        mSdList.setOnItemClickListener(this);
        // Multi-select is tested first, so it wins if both select flags are set. Only the select
        // modes pass the preselected desks to the adapter.
        if (isMultiOption) {
            mSdAdapter.setmType(BaseListSelectAdapter.SelectType.Multiple);
            mSdAdapter.addListCT(theServiceDesk);
        } else if (isCheckOption) {
            mSdAdapter.setmType(BaseListSelectAdapter.SelectType.Radio);
            mSdAdapter.addListCT(theServiceDesk);
        } else {
            mSdAdapter.setmType(BaseListSelectAdapter.SelectType.OnlyShow);
        }
    }

    @Override
    protected void getData() {
        onRefresh();
    }

    public List<ServiceDesk> getCheckList() {
        return mSdAdapter.getCheckList();
    }

    /**
     * The first matching branch wins. Look mode opens details, editable multi-select toggles the
     * row, and every other non-multi case returns the desk and closes, including look mode with a
     * null row. Non-editable multi-select does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The enter and exit calls must stay paired; an early return added between them would skip
        // the exit call.
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        ServiceDesk theServiceDesk = (ServiceDesk) parent.getAdapter().getItem(
                position);
        if (theServiceDesk != null && isLook) {
            Intent intent = new Intent(getActivity(),
                    ServiceDeskDetailActivity.class);
            intent.putExtra("servicedesk_info", theServiceDesk);
            startActivity(intent);
        } else if (isMultiOption && isEdit){
            mSdAdapter.setCheckItem(position);
        }else if (!isMultiOption){
            // The desk is written into the hosting activity's own launch intent under
            // first_servicedesk. That intent is then returned with RESULT_OK before finishing.
            getActivity().getIntent().putExtra("first_servicedesk", theServiceDesk);
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            getActivity().finish();
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Reloads on any returning result, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onRefresh();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        getServiceDesk();
    }

    @Override
    public void onLoadMore() {
        getServiceDesk();
    }

    /**
     * Matches of the latest non-empty search, replaced on each such search.
     */
    private List<ServiceDesk> searchList = null;

    /**
     * An empty or null key reloads the full list from the server. Any other key filters the desks
     * the adapter holds now, not a fresh server list.
     */
    public void searchServiceDesk(String mKey) {
        if (TextUtils.isEmpty(mKey)) {
            getServiceDesk();
            return;
        }
        if (mSdAdapter != null) {
            searchList = new ArrayList<ServiceDesk>();
            for (final ServiceDesk ct : mSdAdapter.getList()) {
                if (!TextUtils.isEmpty(ct.name)) {
                    // A case-sensitive substring test on the converted name: key "IT" matches a
                    // converted name "IT Support" but not "it support".
                    if (Utils.chgServiceDeskName(ct.name).contains(mKey)) {
                        searchList.add(ct);
                    }
                }
            }
            mSdAdapter.addList(searchList);
            if (mSdAdapter.getList().size() > 0) {
                mSdList.hideNetWork();
            } else {
                mSdList.showNoData(2, "未找到\"" + mKey + "\"相关客服组");
            }
        }
    }

    private void getServiceDesk() {
        // Drops the call while a request is pending; the flag is cleared in the callback, not
        // here.
        if (isGetData) {
            return;
        }
        isGetData = true;
        mSdList.showLoadingDialog(null);
        // Page 1 with Integer.MAX_VALUE as the page size fetches all desks at once.
        TicketService.getInstance().requestServiceDeskList(
                1, Integer.MAX_VALUE, "",
                new EweiCallBack.RequestListener<ServiceDeskResult>() {
                    @Override
                    public void requestInfo(ServiceDeskResult aResultT,
                                            boolean aIsSuccess, boolean aIsFromCache) {
                        // Stops loading and clears the guard before checking the outcome, so a
                        // failed request still allows the next reload.
                        mSdList.stopLoad();
                        isGetData = false;
                        if (aIsSuccess && aResultT != null) {
                            if (aResultT.serviceDesks != null && aResultT.serviceDesks.size() != 0) {
                                // Clears the list and rebuilds it without the one matching id: for
                                // server ids 3, 5, 7 and hideId 5, the list shows 3 and 7.
                                if (hideId != 0) {
                                    mSdAdapter.removeAll();
                                    for(ServiceDesk serviceDesk : aResultT.serviceDesks){
                                        if(!Utils.equals(serviceDesk.getIdNotNull(),hideId)){
                                            mSdAdapter.appendData(serviceDesk);
                                        }
                                    }
                                } else if (!isMultiOption && theServiceDesk != null && theServiceDesk.size() > 0) {
                                    mSdAdapter.removeAll();
                                    for (ServiceDesk serviceDesk : aResultT.serviceDesks) {
                                        for(ServiceDesk serviceDesk1 : theServiceDesk){
                                            if(Utils.equals(serviceDesk.getIdNotNull(), serviceDesk1.getIdNotNull())){
                                                mSdAdapter.appendData(serviceDesk);
                                                // Stops at the first match, so a duplicate id in
                                                // theServiceDesk does not add the desk twice.
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    mSdList.hideNetWork();
                                    mSdAdapter.addList(aResultT.serviceDesks);
                                }
                                // Checked after filtering, since hideId or the preselection can
                                // leave nothing to show.
                                if (mSdAdapter.getList().size() > 0) {
                                    mSdList.hideNetWork();
                                } else {
                                    mSdList.showNoData(2, "未找到相应客服组");
                                }
                            } else {
                                mSdList.hideNetWork();
                                mSdList.showNoData(2, "未找到相应客服组");
                            }
                        } else {
                            // A failure or a null result shows the no-network view without
                            // touching the adapter's rows.
                            mSdList.showNoNetWork();
                        }
                    }
                });
    }

    /**
     * Delegates to the inner list view; answers false before initView has created the list.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if(mSdList!=null){
            return mSdList.getListView().canScrollVertically(direction);
        }
        return false;
    }
}
