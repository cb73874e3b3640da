/*
 * Shows a paged customer list in one of several views chosen at creation. The view is either a
 * type, such as all, blacklisted or new customers, or a search key with an optional group id and a
 * blacklist flag. The fragment is its own ClientService callback: requestList builds and sends the
 * query, requestInfo picks the no-network, empty or data view, and resolveData fills the adapter,
 * advances mPage and reports the total to an optional IReturnNumber listener. isGetData allows one
 * request at a time. After the detail screen returns, updateClientList drops a customer and lowers
 * the reported total.
 */
package com.talvelor.ai.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.client.ClientDetailActivity;
import com.talvelor.ai.client.adapter.ClientListAdapter;
import com.talvelor.ai.entity.ClientListResult;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.interfaces.IReturnNumber;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

import java.util.List;
import java.util.ListIterator;

public class ClientListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, NetWorkList.OnLoadListener,
		EweiCallBack.RequestListener<ClientListResult> {

	private static final String CLIENTFRAGMENT_KEY = "clientfragment_key";

	private static final String CLIENTFRAGMENT_ISBLACK = "clientfragment_isBlack";

	private static final String CLIENTFRAGMENT_GROUPID = "clientfragment_groupid";

	private static final String CLIENTFRAGMENT_TYPE = "clientfragment_type";

	private NetWorkList mClientList;

	private ClientListAdapter mClientListAdapter;
	
	private IReturnNumber iClientNumber;

	// 当前页
	private int mPage = 1;
	// 每页显示记录数
	private int mCount = 10;
	// 记录高并发状态下，获取数据的状态
	private boolean isGetData = false;

	private String key;

	private boolean isBlack;
	
	private String groupid;
	
	private String mType; //"user_all","user_blacklist","user_new" 为所有客户，黑名单客户，潜在客户
	
	private int mTotal = 0;
	
	/**
	 * Type-only factory; the key, group id and blacklist flag stay unset, so onCreate reads them
	 * as null and false.
	 */
	public static ClientListFragment newInstanceFormType(String type) {
		ClientListFragment fragment = new ClientListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(CLIENTFRAGMENT_TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Search factory; it leaves the type unset, so requestList builds its filter from the group id
	 * and the blacklist flag.
	 */
	public static ClientListFragment newInstance(String key,String groupid,
			boolean isBlack) {
		ClientListFragment fragment = new ClientListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(CLIENTFRAGMENT_KEY, key);
		bundle.putString(CLIENTFRAGMENT_GROUPID, groupid);
		bundle.putBoolean(CLIENTFRAGMENT_ISBLACK, isBlack);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			key = bundle.getString(CLIENTFRAGMENT_KEY);
			isBlack = bundle.getBoolean(CLIENTFRAGMENT_ISBLACK);
			groupid = bundle.getString(CLIENTFRAGMENT_GROUPID);
			mType = bundle.getString(CLIENTFRAGMENT_TYPE);
		}
	}
	
	@Override
	protected int getLayout() {
		return R.layout.fragment_xlist_list;
	}

	@Override
	protected void initView(View view) {
		mClientList = (NetWorkList) view.findViewById(R.id.xlv_xlistview_list);
		mClientList.setPullLoadEnable(false);
		mClientListAdapter = new ClientListAdapter(getActivity());
		mClientList.setAdapter(mClientListAdapter);
		mClientList.setOnLoadListener(this);
		mClientList.setOnItemClickListener(this);

	}

	@Override
	protected void getData() {
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		User user = (User) parent.getAdapter().getItem(position);
		if (user != null) {
			Intent intent = new Intent(getActivity(), ClientDetailActivity.class);
			intent.putExtra("userInfo", user);
			// The detail screen is told the customer is blacklisted when either the flag or the
			// type says so.
			intent.putExtra("blacklist", isBlack || Utils.equals("user_blacklist", mType));
			startActivityForResult(intent, 3100);
		}
		NBSActionInstrumentation.onItemClickExit();
	}

	@Override
	public void onRefresh() {
		// The page resets only when idle, so a refresh during a load does not change the page the
		// running request is resolved against.
		if (!isGetData) {
			mPage = 1;
		}
		requestList();
	}

	/** 取消数据加载状态ui */
	private void cancelLoadUI() {
		isGetData = false;
		mClientList.stopLoad(); 
	}

	@Override
	public void onLoadMore() {
		requestList();
	}

	private void requestList() {

		if (isGetData) {
			showToast("正在获取数据，请稍等！");
			return;
		}
		isGetData = true;
		
		// New customers use a separate call with no key or filter, and that call skips the
		// parameter building below.
		if(!TextUtils.isEmpty(mType) && Utils.equals("user_new", mType)){
			mClientList.showLoadingDialog();
			ClientService.getInstance().getNewClientList(mPage, mCount,
					"id,photo.contentUrl,photo.id,name,nickname,email,mobilePhone,phone,contactEmail,contactMobilePhone",
					this);
			return;
		}
		// With a group id, the filter asks for valid customers of that group. Without one, valid
		// is the inverse of isBlack, so isBlack true gives "valid":false. Both forms include the
		// engineer id.
		String params = !TextUtils.isEmpty(groupid) ? 
				String.format("{\"valid\":true, \"userGroupId\":%1$s, \"engineerId\":%2$s}",groupid,EweiDeskInfo.getEngineerID()):
					String.format("{\"valid\":" + !isBlack + ", \"engineerId\":%1$s}",EweiDeskInfo.getEngineerID());

		//增加搜索用户类型条件
		if(!TextUtils.isEmpty(mType)){
			// A type of user_all or user_blacklist replaces the filter built above, dropping any
			// group id; other types keep it.
			switch (mType) {
			case "user_all": { // 所有客户
				 params = String.format("{\"valid\":true, \"engineerId\":%1$s}",EweiDeskInfo.getEngineerID());
				break;
			}
			case "user_blacklist": { // 黑名单客户
				 params = String.format("{\"valid\":false, \"engineerId\":%1$s}",EweiDeskInfo.getEngineerID());
				break;
			}
			default:
				break;
			}
		}
		mClientList.showLoadingDialog();
		ClientService.getInstance().getClientList(mPage, mCount, key, params,
				"id,photo.contentUrl,photo.id,name,nickname,email,mobilePhone,phone,contactEmail,contactMobilePhone",
				this);
	}

	private void resolveData(ClientListResult result) {
		if (result == null) {
			return;
		}
		
		// The server total is stored so updateClientList can lower it locally and report it again
		// without a new request.
		mTotal  = result._total;
		
		if(iClientNumber != null){
			iClientNumber.OnGetNumber(mTotal);
		}
		
		// Load-more is enabled only for a full page while mPage * mCount is below the total. For
		// example, with mCount 10 and a total of 35, page 3 reaches 30 and stays enabled, and page
		// 4 returns 5 rows and disables it.
		if (result.customers != null) {
			if (result.customers.size() < mCount
					|| mPage * mCount >= mTotal) {
				mClientList.setPullLoadEnable(false);
			} else {
				mClientList.setPullLoadEnable(true);
			}
		} else {
			mClientList.setPullLoadEnable(true);
		}

		if (mPage == 1) {
			mClientListAdapter.addList(result.customers);
		} else {
			mClientListAdapter.appendList(result.customers);
		}
		mPage++;

	}

	/** 从客户列表中，删除指定id的客户数据 */
	public void updateClientList(String id) {
		List<User> list = mClientListAdapter.getList();
		// When the adapter has no rows nothing happens, not even a redraw.
		if (list == null || list.size() <= 0)
			return;

		ListIterator<User> lit = list.listIterator();
		while (lit.hasNext()) {
			User client = lit.next();
			// Only the first matching customer is removed and counted.
			if (Utils.equals(id, client.id)) {
				lit.remove();
				//刷新客户人数
				mTotal--;
				if(iClientNumber != null){
					iClientNumber.OnGetNumber(mTotal);
				}
				break;
			}
		}

		mClientListAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean canScrollVertically(int direction) {
		if (mClientList == null) {
			return false;
		} else {
			return mClientList.getListView().canScrollVertically(direction);
		}
	}
	
	/** 外部调用设置回调 */
	public void setListener(IReturnNumber iClientNumber) {
		this.iClientNumber = iClientNumber;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies act. Request 3100 from the detail screen removes the customer
		// whose id comes back in the userId extra, and any other request code reloads from page 1.
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 3100){
				String userId = data.getStringExtra("userId");
				updateClientList(userId);
			}else{
				onRefresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void requestInfo(final ClientListResult result, boolean success, boolean isFromCache) {
		// The busy flag is cleared first, so any reply, including a failure, lets the next request
		// through.
		cancelLoadUI();
		if (mPage == 1) {
			if (!success || result == null) {
				mClientList.showNoNetWork();
			} else if (result._total == 0
					|| null == result.customers
					|| result.customers.size() == 0) {
				mClientList
						.showNoData(2);
				// The empty message is chosen by isBlack and key only, not by the type.
				if (isBlack) {
					if(TextUtils.isEmpty(key)){
						mClientList.showNetMsg("您还没有将任何客户拉入黑名单");
					}else{
						mClientList.showNetMsg("没有找到“" + key + "”相关的黑名单客户");
					}
				} else {
					if(TextUtils.isEmpty(key)){
						mClientList.showNetMsg("您还没有客户");
					}else{
						mClientList.showNetMsg("没有找到“" + key + "”相关的客户");
					}
				} 
			} else {
				mClientList.hideNetWork();
				resolveData(result);
			}
		} else {
			// A later page that failed or came back empty is ignored, leaving the rows and mPage
			// unchanged.
			if (null != result && result.customers != null && result.customers.size()>0) {
				resolveData(result);
			}
		}
	}
}
