/*
 * Lists the customers linked to one user group, fetched in one unpaged request through
 * getCoordinationClientList, as a multi-select list that starts with users passed in as already
 * selected. Search runs locally on names already in the adapter, and an empty key reloads from the
 * service instead. It keeps its selection in step with CopyClientListFragment over EventBus: it
 * posts 2005 when an already-selected user is tapped and removes a user from its selection on
 * 2004. isGetData lets only one request run at a time.
 */
package com.talvelor.ai.ticket.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.client.adapter.ClientListAdapter;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单选择客户界面协同服务
 */
public class CopyOtherClientListFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    /**
     * Argument key under which newInstance stores the user-group id.
     */
    private static final String CLIENTFRAGMENT_KEY = "clientfragment_id";
    private static final String CLIENTFRAGMENT_CHECKUSER = "checkUser";

    private NetWorkList mClientList;
    private ClientListAdapter mClientListAdapter;

    /**
     * Passed unchanged to getCoordinationClientList on every load.
     */
    private String mUserGroupId;

    /**
     * True from the start of a request until its callback clears it in cancelLoadUI.
     */
    private boolean isGetData = false;
    private List<User> mCheckList;

    public static CopyOtherClientListFragment newInstance(String userGroupId, List<User> checkList){

        CopyOtherClientListFragment fg = new CopyOtherClientListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLIENTFRAGMENT_KEY, userGroupId);
        // checkList must be a serializable List implementation, or this cast throws
        // ClassCastException.
        bundle.putSerializable(CLIENTFRAGMENT_CHECKUSER, (Serializable) checkList);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null){

            mUserGroupId = getArguments().getString(CLIENTFRAGMENT_KEY);
            mCheckList = (List<User>) getArguments().getSerializable(CLIENTFRAGMENT_CHECKUSER);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {

        // 2004 comes from CopyClientListFragment when an already-selected user is tapped there;
        // the user is then dropped from this fragment's selection.
        if (event.type == 2004) {

            User u = (User) event.obj;
            if (mClientListAdapter != null && mClientListAdapter.isSelect(u)) {

                mClientListAdapter.removeSelectData(u);
                mClientListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_xlist_list;
    }

    @Override
    protected void initView(View mainView) {

        mClientList = (NetWorkList)mainView.findViewById(R.id.xlv_xlistview_list);
        mClientList.setPullLoadEnable(false);
        mClientListAdapter = new ClientListAdapter(getActivity());
        mClientList.setAdapter(mClientListAdapter);
        // Pull-to-load stays off because the whole list arrives in one request, and nothing in
        // this fragment turns it back on.
        mClientList.setPullLoadEnable(false);
        mClientList.setOnLoadListener(this);
        mClientList.setOnItemClickListener(this);
        mClientListAdapter.setmType(BaseListSelectAdapter.SelectType.Multiple);
        // Users passed to newInstance start out selected.
        mClientListAdapter.addListCT(mCheckList);
    }

    @Override
    protected void getData() {

        onRefresh();
    }

    public List<User> getCheckList() {

        return mClientListAdapter.getSelectList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        if (mClientListAdapter != null) {

            User u = mClientListAdapter.getItem(position);
            // Only a tap on an already-selected user posts 2005, and it is posted before setCheck
            // updates the selection.
            if (mClientListAdapter.isSelect(u)) {

                EventBusNotify eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 2005;
                eventBusNotify.obj = u;
                EventBus.getDefault().post(eventBusNotify);
            }

            mClientListAdapter.setCheck(position);
        }

        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both refetch the whole list, since there is no paging.
        requestList();
    }

    private void cancelLoadUI(){

        isGetData = false;
        mClientList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        requestList();
    }

    /**
     * 搜索客户
     */
    public void searchCoordination(String key) {

        // An empty key goes back to the server list instead of filtering.
        if (TextUtils.isEmpty(key)) {

            requestList();
        } else if (mClientListAdapter != null) {

            List<User> list = new ArrayList<>();
            // Matching is a case-sensitive contains on the name after Utils.chgServiceDeskName,
            // and it checks only what the adapter holds now, without a request.
            for (User item : mClientListAdapter.getList()) {

                // Users with an empty or null name never match.
                if (!TextUtils.isEmpty(item.name) && Utils.chgServiceDeskName(item.name).contains(key)) {
                    list.add(item);
                }
            }
            mClientListAdapter.addList(list);
            // The result of addList decides between hiding the message and the no-match text,
            // which includes the key.
            if (mClientListAdapter.getList().size() > 0) {
                mClientList.hideNetWork();
            } else {
                mClientList.showNoData(2, "未找到\"" + key + "\"相关客户");
            }
        }
    }

    private void requestList(){

        if (isGetData){

            showToast("正在获取数据，请稍等！");
        }else{

            isGetData = true;
            mClientList.showLoadingDialog();
            ClientService.getInstance().getCoordinationClientList(mUserGroupId, new EweiCallBack.RequestListener<List<User>>() {

                @Override
                public void requestInfo(List<User> data, boolean flag, boolean isFailed) {

                    // Called before branching, so isGetData is cleared even on failure.
                    cancelLoadUI();

                    if (flag) {

                        // A successful but empty response shows the no-related-customers text; a
                        // failed one shows the no-network state instead.
                        if ( data == null || data.size() == 0){

                            mClientList.showNoData(2);
                            mClientList.showNetMsg("未找到关联客户");
                        } else {

                            mClientList.hideNetWork();
                            mClientListAdapter.addList(data);
                        }
                    }else {

                        mClientList.showNoNetWork();
                    }


                }
            });
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {

        // Returns false until initView has created the list.
        return mClientList != null && mClientList.getListView().canScrollVertically(direction);
    }
}
