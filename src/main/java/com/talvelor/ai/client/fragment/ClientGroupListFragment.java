/*
 * Lists the current engineer's customer groups page by page, filtered by an optional search key,
 * and either returns a tapped group to the calling activity or opens its detail screen.
 * newInstance puts the key and the pick-mode flag into the arguments, which onCreate reads back.
 * Refresh, load-more and new searches all end in the private searchClientGroupList, which the
 * isGetData flag limits to one request at a time. Its callback clears the flag and hands the data
 * to resolveData, which advances mPage. updateClientGroupList and onActivityResult keep the list
 * in step after a group changes elsewhere.
 */
package com.talvelor.ai.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.client.ClientGroupDetailActivity;
import com.talvelor.ai.client.adapter.ClientGroupListAdapter;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.entity.UserGroupResult;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

import java.util.ListIterator;

public class ClientGroupListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {
	
	private static final String CLIENTGROUPFRAGMENT_KEY = "clientgroupfragment_key";

	private static final String CLIENTGROUPFRAGMENT_ISCHECK = "clientgroupfragment_ischeck";

	private NetWorkList mClientGroupList;
	
	private ClientGroupListAdapter mCGListAdapter;

	// 当前页
	private int mPage = 1;
	// 每页显示记录数
	private int mCount = 10;
	// 记录高并发状态下，获取数据的状态
	private boolean isGetData = false;
	
	private String mKey;
	
	private boolean isCheck;
	
	public static ClientGroupListFragment newInstance(String key,boolean ischeck) {
		ClientGroupListFragment fragment = new ClientGroupListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(CLIENTGROUPFRAGMENT_KEY, key);
		bundle.putBoolean(CLIENTGROUPFRAGMENT_ISCHECK, ischeck);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		if(bundle != null){
			mKey = bundle.getString(CLIENTGROUPFRAGMENT_KEY);
			isCheck = bundle.getBoolean(CLIENTGROUPFRAGMENT_ISCHECK);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_xlist_list;
	}
	
	@Override
	protected void initView(View view) {
		mClientGroupList = (NetWorkList) view.findViewById(R.id.xlv_xlistview_list);
		mClientGroupList.setPullLoadEnable(false);
		mCGListAdapter = new ClientGroupListAdapter(getActivity());
		mClientGroupList.setAdapter(mCGListAdapter);
		mCGListAdapter.setmType(BaseListSelectAdapter.SelectType.OnlyShow);
		mClientGroupList.setOnLoadListener(this);
		mClientGroupList.setOnItemClickListener(this);
		
	}
	
	@Override
	protected void getData() {
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		UserGroup userGroup = (UserGroup) parent.getAdapter().getItem(position);
		if(userGroup != null){
			// In pick mode the group is put on the host activity's own intent and returned with
			// RESULT_OK, and the activity is finished.
			if(isCheck){
				Intent intent = getActivity().getIntent();
				intent.putExtra("userGroup", userGroup);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}else{
				Intent intent = new Intent(getActivity(), ClientGroupDetailActivity.class);
				intent.putExtra("userGroup", userGroup);
				// When this fragment is nested, the parent fragment starts the detail screen, so
				// request 3108 comes back to the parent's onActivityResult; otherwise this
				// fragment receives it.
				Fragment fragment = getParentFragment();
				if(fragment != null){
					fragment.startActivityForResult(intent, 3108);
				}else{
					startActivityForResult(intent, 3108);
				}
			}
		}
		NBSActionInstrumentation.onItemClickExit();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		onRefresh();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/** 从客户组列表中，删除指定id的客户组数据 */
	public void updateClientGroupList(String id) {
		// Removes only the first row whose id matches, then redraws; an id with no match leaves
		// the list unchanged but still notifies the adapter.
		ListIterator<UserGroup> lit = mCGListAdapter.getList().listIterator();
		while(lit.hasNext()){
			UserGroup ug = lit.next();
			if(Utils.equals(id, ug.id)){
				lit.remove();
				break;
			}
		}
		mCGListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onRefresh() {
		// The page resets only when no request is running, so an in-flight load keeps the page
		// number its reply is resolved against; the busy check then refuses the call below.
		if (!isGetData) {
			mPage = 1;
		}
		searchClientGroupList();
	}

	/** 取消数据加载状态ui */
	private void cancelLoadUI() {
		mClientGroupList.stopLoad();
		isGetData = false;
	}
	
	@Override
	public void onLoadMore() {
		searchClientGroupList();
	}
	
	/** 搜索客户组 */
	public void searchClientGroupList(String key){
		// The new key is stored even while a request is running, so it applies to the next refresh
		// rather than the current one.
		mKey = key;
		onRefresh();
	}

	private void searchClientGroupList() {
		
		if (isGetData) {
			showToast("正在获取数据，请稍等！");
			return;
		}
		isGetData = true;
		mClientGroupList.showLoadingDialog();
		ClientService.getInstance().searchClientGroupList(mKey, EweiDeskInfo.getEngineerID(), mPage,
				mCount,
				"id,name,createdAt,countUser",
				new EweiCallBack.RequestListener<UserGroupResult>() {
					@Override
					public void requestInfo(final UserGroupResult result,
							boolean success, boolean isCache) {
						// The busy flag is cleared before any branch, so every reply, successful
						// or not, allows the next request.
						cancelLoadUI();
						if (mPage == 1) {
							if (!success || result == null) {
								mClientGroupList.showNoNetWork();
							} else if (result._total == 0
									|| null == result.userGroups
									|| result.userGroups.size() == 0) {
								mClientGroupList
										.showNoData(2);
								// The empty message names the search key when one was given.
								if(TextUtils.isEmpty(mKey)){
									mClientGroupList.showNetMsg("您还没有客户组");
								}else{
									mClientGroupList.showNetMsg("没有找到“" + mKey + "”相关的客户组");
								}
							} else {
								mClientGroupList.hideNetWork();
								resolveData(result);
							}
						} else {
							// Later pages are resolved only when they carry rows; an empty or
							// failed later page leaves both the list and mPage as they are.
							if (null != result && result.userGroups != null && result.userGroups.size()>0) {
								resolveData(result);
							}
						}
					}
				});
	}

	/**
	 * Turns load-more off when the page is short or when mPage * mCount reaches _total. For
	 * example, with mCount 10 and _total 20, page 2 gives 20 >= 20 and stops further loading even
	 * though that page was full.
	 */
	private void resolveData(UserGroupResult result){
		if (result.userGroups != null) {
			if (result.userGroups.size() < mCount
					|| mPage * mCount >= result._total) {
				mClientGroupList.setPullLoadEnable(false);
			} else {
				mClientGroupList.setPullLoadEnable(true);
			}
		} else {
			mClientGroupList.setPullLoadEnable(true);
		}

		if (mPage == 1) {
			mCGListAdapter.addList(result.userGroups);
		} else {
			mCGListAdapter.appendList(result.userGroups);
		}
		mPage++;
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Reports that the content cannot scroll until initView has created the list.
		if (mClientGroupList == null) {
			return false;
		} else {
			return mClientGroupList.getListView().canScrollVertically(direction);
		}
	}

}
