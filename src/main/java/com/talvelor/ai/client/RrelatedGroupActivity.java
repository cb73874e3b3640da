/*
 * Lists client groups for multi-selection or for viewing. In edit mode the list comes from
 * ClientService page by page, filtered by the search key; typing restarts at page 1, a flag keeps
 * only one request in flight, and the callback refreshes again if the key changed meanwhile. In
 * view mode the passed groups are shown as they are, with no paging, search or refresh.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.client.adapter.ClientGroupListAdapter;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.entity.UserGroupResult;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联客户组
 * Started from ClientPropertiesActivity with the client's related groups under "relatedGroup" and
 * "isEdit". In edit mode the engineer's client groups are listed with search and multi-select, and
 * "确定" returns the chosen groups under "related_group"; otherwise only the given groups are
 * shown, and a tap opens the group.
 */
public class RrelatedGroupActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
        AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    /**
     * Fields requested for each group, enough for the list rows.
     */
    private static final String INCLUDE_FIELDS = "id,name,createdAt,countUser";

    private LinearLayout mLLSearch;
    private ClearEditText mCetKey;
    private NetWorkList mGroupList;
    private ClientGroupListAdapter mGroupAdapter;

    private List<UserGroup> mRelatedGroups;
    private boolean isEdit;

    /**
     * Next page to request; resolveData advances it after each filled page and onRefresh resets it
     * to 1.
     */
    private int mPage = 1;
    private int mCount = 20;
    private String mKey = "";
    /**
     * True while a request is in flight; requestGroupList returns at once while it is set.
     */
    private boolean isGetData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_relatedgroup_list);

        // The unchecked cast relies on the starter putting a List of UserGroup; a missing extra
        // becomes an empty list so both modes can use it.
        mRelatedGroups = (List<UserGroup>) getIntent().getSerializableExtra("relatedGroup");
        if (mRelatedGroups == null) {
            mRelatedGroups = new ArrayList<>();
        }
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initControl();

        if (isEdit) {
            requestGroupList();
        } else {
            mGroupList.hideNetWork();
            if (mRelatedGroups.isEmpty()) {
                // View mode with no groups shows the empty state instead of a blank list.
                mGroupList.showNoData(2);
                mGroupList.showNetMsg("没有关联客户组");
            } else {
                mGroupAdapter.addList(mRelatedGroups);
            }
        }
    }

    private void initControl() {
        mLLSearch = (LinearLayout) findViewById(R.id.ll_clientgroup_search);
        mCetKey = (ClearEditText) findViewById(R.id.cet_clientgroup_key);
        mGroupList = (NetWorkList) findViewById(R.id.nw_client_relatedgroup_list);

        mGroupAdapter = new ClientGroupListAdapter(this);
        mGroupList.setAdapter(mGroupAdapter);
        mGroupList.setOnItemClickListener(this);
        // Load-more stays off until resolveData finds another page to fetch.
        mGroupList.setPullLoadEnable(false);

        if (isEdit) {
            initTitle("关联客户组", "finish");
            setFinishClick("确定", this);
            mGroupAdapter.setmType(BaseListSelectAdapter.SelectType.Multiple);
            // The passed groups are handed to the adapter as the initial selection.
            mGroupAdapter.setSelectDatas(mRelatedGroups);
            mCetKey.addTextChangedListener(this);
            mGroupList.setOnLoadListener(this);
        } else {
            initTitle("关联客户组");
            mGroupAdapter.setmType(BaseListSelectAdapter.SelectType.OnlyShow);
            mLLSearch.setVisibility(View.GONE);
            mGroupList.setPullRefreshEnable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_finish:
                Intent intent = getIntent();
                // The selection is copied into a new ArrayList so it can be put as a Serializable
                // extra; the starting intent is reused as the result.
                intent.putExtra("related_group", new ArrayList<UserGroup>(mGroupAdapter.getSelectList()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserGroup userGroup = (UserGroup) parent.getAdapter().getItem(position);
        if (userGroup == null) {
            return;
        }
        if (isEdit) {
            mGroupAdapter.changeSelect(userGroup);
        } else {
            Intent intent = new Intent(this, ClientGroupDetailActivity.class);
            intent.putExtra("userGroup", userGroup);
            startActivity(intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change triggers a refresh with the trimmed key, even one that only adds or removes
        // spaces.
        mKey = mCetKey.getText().toString().trim();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // While a request runs the page is left alone and requestGroupList returns at once; the
        // callback reruns onRefresh if the key differs from the one it searched.
        if (!isGetData) {
            mPage = 1;
        }
        requestGroupList();
    }

    @Override
    public void onLoadMore() {
        requestGroupList();
    }

    /**
     * 获取客户组列表
     */
    private void requestGroupList() {
        if (isGetData) {
            return;
        }
        isGetData = true;
        // Page and key are captured so the callback judges its answer by the request it belongs
        // to, not by later edits.
        final int page = mPage;
        final String key = mKey;
        mGroupList.showLoadingDialog();
        ClientService.getInstance().searchClientGroupList(key, EweiDeskInfo.getEngineerID(), page, mCount,
                INCLUDE_FIELDS, new EweiCallBack.RequestListener<UserGroupResult>() {
                    @Override
                    public void requestInfo(UserGroupResult result, boolean isSuccess, boolean isFinish) {
                        isGetData = false;
                        mGroupList.stopLoad();
                        // A first page decides the list state: failure shows the no-network view,
                        // an empty result clears the list and shows a message naming the key, and
                        // data replaces the list.
                        if (page == 1) {
                            if (!isSuccess || result == null) {
                                mGroupList.showNoNetWork();
                            } else if (result.userGroups == null || result.userGroups.isEmpty()) {
                                mGroupAdapter.removeAll();
                                mGroupList.showNoData(2);
                                mGroupList.showNetMsg(TextUtils.isEmpty(key) ? "您还没有客户组"
                                        : "没有找到“" + key + "”相关的客户组");
                            } else {
                                mGroupList.hideNetWork();
                                resolveData(result);
                            }
                        } else if (result != null && result.userGroups != null && !result.userGroups.isEmpty()) {
                            resolveData(result);
                        }
                        // A key typed while the request ran is searched now.
                        if (!TextUtils.equals(key, mKey)) {
                            onRefresh();
                        }
                    }
                });
    }

    private void resolveData(UserGroupResult result) {
        // Load-more stays on only for a full page that doesn't reach the total. Example: mCount
        // 20, page 1 with 20 rows and _total 45 gives 20 < 45, so it stays on; page 3 with 5 rows
        // turns it off.
        mGroupList.setPullLoadEnable(result.userGroups.size() >= mCount && mPage * mCount < result._total);
        if (mPage == 1) {
            mGroupAdapter.addList(result.userGroups);
        } else {
            mGroupAdapter.appendList(result.userGroups);
        }
        // Advanced after the page is shown, so mPage always names the next page to request.
        mPage++;
    }
}
