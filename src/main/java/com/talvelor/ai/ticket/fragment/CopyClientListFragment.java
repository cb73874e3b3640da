/*
 * Shows a paged, multi-select list of the customers in one user group, with a search key and users
 * passed in as already selected. onCreate builds a pseudo-user with id -1 that stands for the
 * whole group; it is put at the top of page 1 and preselected when isCheckGroup is set. Loads go
 * through requestList, which isGetData keeps to one request at a time, and resolveData merges each
 * page, decides whether more can be pulled and advances mPage. It keeps its selection in step with
 * CopyOtherClientListFragment over EventBus: it posts 2004 when an already-selected user is tapped
 * and drops a user from its selection on 2005.
 */
package com.talvelor.ai.ticket.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.client.adapter.ClientListAdapter;
import com.talvelor.ai.entity.ClientListResult;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.NetWorkList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单选择客户界面客服服务
 */
public class CopyClientListFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    private static final String CLIENTFRAGMENT_KEY = "clientfragment_key";
    private static final String CLIENTFRAGMENT_GROUP = "clientfragment_group";
    private static final String CLIENTFRAGMENT_CHECKUSER = "checkUser";
    private static final String CLIENTFRAGMENT_ISCHECKGROUP = "isCheckGroup";

    private NetWorkList mClientList;
    private ClientListAdapter mClientListAdapter;

    private String key;
    private UserGroup thisUg;

    /**
     * One-based number of the next page to request; set back to 1 for a fresh refresh or search,
     * advanced only after a page is merged.
     */
    private int mPage = 1;
    /**
     * Page size sent to getClientList and used in resolveData to detect the last page.
     */
    private int mCount = 10;

    private int mTotal = 0;

    /**
     * Pseudo-user with id -1 named after the group, placed first on page 1.
     */
    private User userGroupItem;
    /**
     * True from the start of a request until its callback, blocking new requests and the page
     * reset in onRefresh.
     */
    private boolean isGetData = false;
    private List<User> mCheckList;
    private boolean isCheckGroup;

    /**
     * checkList is cast to Serializable, so the list passed in must be a serializable List
     * implementation or the cast throws ClassCastException.
     */
    public static CopyClientListFragment newInstance(String key, UserGroup ug, List<User> checkList, boolean isCheckGroup){

        CopyClientListFragment fg = new CopyClientListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLIENTFRAGMENT_KEY, key);
        bundle.putSerializable(CLIENTFRAGMENT_GROUP, ug);
        bundle.putBoolean(CLIENTFRAGMENT_ISCHECKGROUP, isCheckGroup);
        bundle.putSerializable(CLIENTFRAGMENT_CHECKUSER, (Serializable) checkList);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole created lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null){

            key = getArguments().getString(CLIENTFRAGMENT_KEY);
            thisUg = (UserGroup) getArguments().getSerializable(CLIENTFRAGMENT_GROUP);
            isCheckGroup = getArguments().getBoolean(CLIENTFRAGMENT_ISCHECKGROUP);
            mCheckList = (List<User>) getArguments().getSerializable(CLIENTFRAGMENT_CHECKUSER);
            // 代表整个客户组的条目
            userGroupItem = new User();
            userGroupItem.id = -1;
            // thisUg is dereferenced without a check, so arguments must always include a group.
            userGroupItem.name = thisUg.name;
            userGroupItem.createdAt = thisUg.createdAt;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {

        // 2005 is what CopyOtherClientListFragment posts when an already-selected user is tapped
        // there; the same user is then removed from this list's selection.
        if (event.type == 2005) {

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
        // Pull-to-load stays off until resolveData finds that more pages exist.
        mClientList.setPullLoadEnable(false);
        mClientListAdapter = new ClientListAdapter(getActivity());
        mClientList.setAdapter(mClientListAdapter);
        mClientList.setOnLoadListener(this);
        mClientList.setOnItemClickListener(this);
        mClientListAdapter.setmType(BaseListSelectAdapter.SelectType.Multiple);

        // A null preselection list is replaced so the group item can be added to it.
        if (isCheckGroup){
            if (mCheckList == null){
                mCheckList = new ArrayList<>();
            }
            mCheckList.add(userGroupItem);
        }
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
            // Only a tap on an already-selected user posts 2004, and it is posted before setCheck
            // updates this list's selection.
            if (mClientListAdapter.isSelect(u)) {

                EventBusNotify eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 2004;
                eventBusNotify.obj = u;
                EventBus.getDefault().post(eventBusNotify);
            }

            mClientListAdapter.setCheck(position);
        }

        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onRefresh() {

        // While a request is in flight the page is kept, and requestList only shows the wait
        // toast.
        if (!isGetData) {
            mPage = 1;
        }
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

    private void requestList(){

        if (isGetData){

            showToast("正在获取数据，请稍等！");
        }else{

            isGetData = true;
            // Filters for valid customers of this group and the current engineer; with no group id
            // the condition is an empty string.
            String cond = (this.thisUg != null && this.thisUg.id != null) ? String.format("{\"valid\":true, \"userGroupId\":%1$s, \"engineerId\":%2$s}", String.valueOf(this.thisUg.id), EweiDeskInfo.getEngineerID()) : "";
            mClientList.showLoadingDialog();
            ClientService.getInstance().getClientList(mPage, mCount, key, cond, "id,name,lastLoginAt,photo.id,photo.contentUrl,type", new EweiCallBack.RequestListener<ClientListResult>() {

                @Override
                public void requestInfo(ClientListResult data, boolean flag, boolean isFailed) {

                    // Called before any branching, so isGetData is cleared even when the request
                    // failed.
                    cancelLoadUI();
                    // Only page 1 shows the empty or no-network states; a failed or empty later
                    // page is ignored and mPage stays the same, so the next load-more asks for it
                    // again.
                    if (mPage == 1){

                        if (flag && data != null) {

                            if ((data._total == 0) || data.customers == null || data.customers.size() == 0){

                                mClientList.showNoData(2);
                                if (TextUtils.isEmpty(key)){
                                    mClientList.showNetMsg("您还没有客户");
                                }else {
                                    mClientList.showNetMsg("没有找到\u201c" + key + "\u201d相关的客户");
                                }
                            } else {

                                mClientList.hideNetWork();
                                resolveData(data);
                            }
                        }else {

                            mClientList.showNoNetWork();
                        }
                    } else {
                        if (data != null && data.customers != null && data.customers.size() > 0) {

                            resolveData(data);
                        }
                    }
                }
            });
        }
    }

    private void resolveData(ClientListResult data){

        if (data == null){

            return;
        }

        mTotal = data._total;
        // Stops paging on a short page or when the total is reached, e.g. page 2 with 10 customers
        // and _total 20 gives 2*10 >= 20, while page 1 of 10 with _total 25 keeps it on. The size
        // is read before the group item is inserted, so that item does not affect this test.
        if (data.customers != null && (data.customers.size()<mCount || mPage*mCount >= mTotal)){

            mClientList.setPullLoadEnable(false);
        }else{

            mClientList.setPullLoadEnable(true);
        }


        if (mPage == 1){

            // The group item is inserted only on page 1, which addList loads, while later pages
            // are added through appendList.
            data.customers.add(0, userGroupItem);
            mClientListAdapter.addList(data.customers);
        }else{

            mClientListAdapter.appendList(data.customers);
        }



        // Advanced only after a page is merged, so the next onLoadMore asks for the following
        // page.
        mPage++;
    }

    @Override
    public boolean canScrollVertically(int direction) {

        // Returns false until initView has created the list.
        return mClientList != null && mClientList.getListView().canScrollVertically(direction);
    }


    /**
     * 搜索客户
     */
    public void searchClient(String key) {

        // A search during a load is dropped with a toast, not queued, so the caller must retry it.
        if (isGetData){

            showToast("正在获取数据，请稍等！");
            return;
        }
        this.key = key;
        mPage = 1;
        requestList();
    }
}
