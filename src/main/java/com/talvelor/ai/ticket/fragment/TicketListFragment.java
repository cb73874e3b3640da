/*
 * A fragment that shows a paged list of tickets. Its arguments pick one of three list adapters and
 * one of six ticket queries. A refresh first makes sure the priority names are loaded from the
 * custom-field cache. It then asks TicketService for page mPage, and requestInfo handles the
 * answer, with resolveData swapping priority values for names and filling or extending the
 * adapter. Requests are serialised by isGetData, and mPriorityList is static, so every instance
 * shares it once one instance has filled it. Tickets opened from the list come back through
 * onActivityResult or requestTicketDetail, and the matching row is replaced in place.
 */
package com.talvelor.ai.ticket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.client.adapter.ClientTicketListAdapter;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketListResult;
import com.talvelor.ai.entity.TicketViewCount;
import com.talvelor.ai.interfaces.IReturnNumber;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.adapter.TicketListAdapter;
import com.talvelor.ai.ticket.adapter.TicketSpecialListAdapter;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkTicketList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, NetWorkTicketList.OnLoadListener,
		EweiCallBack.RequestListener<TicketListResult> {

	/**
	 * Argument keys read back in onCreate; each factory below sets only some of them, and the rest
	 * stay null.
	 */
	private static final String TICKETLIST_KEY = "ticketlist_key";
	private static final String TICKETLIST_USERID = "ticketlist_userid";
	private static final String TICKETLIST_GROUPID = "ticketlist_groupid";
	private static final String TICKETLIST_VIEWID = "ticketlist_viewid";
	private static final String TICKETLIST_ENGINNER = "ticketlist_enginner";
	private static final String TICKETLIST_VIEWTYPE = "ticketlist_viewtype";
	private static final String TICKETLIST_SERVICEDESK = "ticketlist_servicedesk";

	/**
	 * Comma-separated field list sent with every list request, so the returned tickets carry only
	 * these fields.
	 */
	private String includeFields = "no,uid,deleted,updatedAt,priority,id,createdAt,subject,user.id,user.name,requester.id,requester.name,serviceDesk.id,serviceDesk.name,updatedAt,status,engineer.user.id,engineer.user.name,engineer.id,workflowTemplate.id,workflowTemplate.name";

	private String key;
	private String userid;
	private String groupid;
	private String viewid;
	private String viewType;
	private String enginnerId;
	private String serviceDeskId;
	private NetWorkTicketList mTicketList;

	private TicketListAdapter mTicketListAdapter;
	private ClientTicketListAdapter mTicketClientListAdapter;
	private TicketSpecialListAdapter mSpecialListAdapter;

	/**
	 * The next page to request, starting at 1. resolveData increments it after each page it
	 * accepts, and onRefresh resets it to 1.
	 */
	private int mPage = 1;
	private int mCount = 10;
	private int mTotal = 0;

	/**
	 * Set to true by requestTicketList before a request is sent, and set back to false only by
	 * cancelLoadUI.
	 */
	private boolean isGetData = false;// 是否正在加载数据

	private IReturnNumber iReturnNumber;
	// 优先级 实体
	private static List<NameValue> mPriorityList = new ArrayList<>();

	// 客户视图
	public static TicketListFragment newInstance(String key, String viewId,
			String userId, String groupId) {
		// A non-empty userId or groupId here makes initView use the client adapter instead of the
		// engineer adapters.
		TicketListFragment fragment = new TicketListFragment();

		Bundle args = new Bundle();
		args.putString(TICKETLIST_KEY, key);
		args.putString(TICKETLIST_GROUPID, groupId);
		args.putString(TICKETLIST_USERID, userId);
		args.putString(TICKETLIST_VIEWID, viewId);
		fragment.setArguments(args);
		return fragment;
	}

	// 客服/客户者，列表页面
	public static TicketListFragment newInstanceFromView(String viewId,
			String viewType) {
		// The view type only changes which adapter is chosen; the request is made by view id.
		TicketListFragment fragment = new TicketListFragment();
		Bundle args = new Bundle();
		args.putString(TICKETLIST_VIEWID, viewId);
		args.putString(TICKETLIST_VIEWTYPE, viewType);
		fragment.setArguments(args);
		return fragment;
	}

	// 员工列表
	public static TicketListFragment newInstanceFromEng(String enginner) {
		// The list is queried by engineer only when the service desk, user, group and view
		// arguments are all empty.
		TicketListFragment fragment = new TicketListFragment();
		Bundle args = new Bundle();
		args.putString(TICKETLIST_ENGINNER, enginner);
		fragment.setArguments(args);
		return fragment;
	}

	public static TicketListFragment newInstanceFromSd(String SD) {
		TicketListFragment fragment = new TicketListFragment();
		Bundle args = new Bundle();
		args.putString(TICKETLIST_SERVICEDESK, SD);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments leave every filter null, and requestTicketList then sends nothing.
		if (getArguments() != null) {
			key = getArguments().getString(TICKETLIST_KEY);
			userid = getArguments().getString(TICKETLIST_USERID);
			groupid = getArguments().getString(TICKETLIST_GROUPID);
			viewid = getArguments().getString(TICKETLIST_VIEWID);
			viewType = getArguments().getString(TICKETLIST_VIEWTYPE);
			enginnerId = getArguments().getString(TICKETLIST_ENGINNER);
			serviceDeskId = getArguments().getString(TICKETLIST_SERVICEDESK);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_xlist_list_ticket;
	}

	@Override
	protected void initView(View view) {
		mTicketList = (NetWorkTicketList) view
				.findViewById(R.id.xlv_xlistview_list);
		mTicketList.setPullLoadEnable(false);

		// initView creates exactly one of the three adapters, and the other two stay null;
		// resolveData, refreshTicket and onDestroy rely on this by simply testing each adapter for
		// null.
		if (TextUtils.isEmpty(userid) && TextUtils.isEmpty(groupid)) {
			if (!TextUtils.isEmpty(viewType)
					&& ("VIEW_TITLE_TICKET_ASSIGNED_MY".equals(viewType) || "VIEW_TITLE_TICKET_NEW"
							.equals(viewType))) { // 如果是我的分配或新工单
				mSpecialListAdapter = new TicketSpecialListAdapter(
						getActivity(), viewType);
				mTicketList.setAdapter(mSpecialListAdapter);
			} else {// 如果其他

				mTicketListAdapter = new TicketListAdapter(getActivity());
				mTicketList.setAdapter(mTicketListAdapter);
			}
		} else {// 如果不为空
			mTicketClientListAdapter = new ClientTicketListAdapter(
					getActivity());
			mTicketList.setAdapter(mTicketClientListAdapter);
		}

		mTicketList.setOnLoadListener(this);
		mTicketList.setOnItemClickListener(this);
		// The retry button on the no-network view runs the full path again, starting with the
		// priority check.
		mTicketList.setNoNetClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestCustomFieldList();
			}
		});

	}

	/**
	 * 切换下一个Ticket
	 */
	public void updateTurn() {
		if (mSpecialListAdapter == null || getActivity() == null)
			return;
		if (!TextUtils.isEmpty(mSpecialListAdapter.getmTicketId())) {
			// Request code 143 makes onActivityResult take the edited ticket back and replace its
			// row.
			Intent intent = new Intent();
			intent.putExtra("ticketId", mSpecialListAdapter.getmTicketId());
			intent.putExtra("ticket_info", mSpecialListAdapter.getmTicketInfo());
			intent.setClass(getActivity(), TicketActivity.class);

			startActivityForResult(intent, 143);
		} else {
			requestTicketDetail(mSpecialListAdapter.getmTicketId());
		}
	}

	/**
	 * @param ticketId
	 *            请求ticket
	 */
	public void requestTicketDetail(String ticketId) {
		// An empty id sends no request. A failed or null answer is ignored, so the row is left as
		// it was.
		if (TextUtils.isEmpty(ticketId)) {
			return;
		}
		TicketService.getInstance().requestTicketDetail(ticketId,
				new EweiCallBack.RequestListener<Ticket>() {

					@Override
					public void requestInfo(Ticket info, boolean isSuccess,
							boolean isCache) {
						if (isSuccess && info != null) {
							refreshTicket(info);
						}
					}

				});
	}

	@Override
	public void getData() {
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken from the adapter that the view reports, so a null item at that
		// position does nothing.
		Ticket obj = (Ticket) parent.getAdapter().getItem(position);
		if (obj != null) {
			Intent intent = new Intent(getActivity(), TicketActivity.class);
			intent.putExtra("ticketId", String.valueOf(obj.id));
			intent.putExtra("ticket_info", obj);

			startActivityForResult(intent, 143);
		}

	}

	@Override
	public void onRefresh() {
		// Every refresh, including a new search, starts again from the first page, unless a
		// request is still in flight and the refresh is refused.
		if (!isGetData) {
			mPage = 1;
		}
		requestCustomFieldList();
	}

	/**
	 * Called at the start of requestInfo whether or not the request succeeded, so a failure does
	 * not leave later requests blocked.
	 */
	private void cancelLoadUI() {
		isGetData = false;
		mTicketList.stopLoad();
	}

	@Override
	public void onLoadMore() {
		// No priority check is made here. mPage has already been moved past the last page
		// accepted, so this fetches the next page.
		requestTicketList();
	}

	/**
	 * @param key
	 *            搜索工单接口
	 */
	public void searchList(String key) {
		// The key is sent only through the view query or the keyword search, and only when no
		// earlier filter in requestTicketList is set.
		this.key = key;
		onRefresh();
	}

	/**
	 * 请求列表数据
	 */
	private void requestTicketList() {
		if (isGetData) {
			ToastUtils.showToast("正在获取数据，请稍等！");
			return;
		}
		isGetData = true;
		mTicketList.showLoadingDialog();
		// Only the first non-empty filter is used, checked in this order: service desk, customer,
		// user group, view, engineer, keyword. If all are empty, no request is sent, and the
		// loading state is cleared at once.
		if (!TextUtils.isEmpty(serviceDeskId)) {// 根据服务台获取工单
			// The id is inserted without quotes, so serviceDeskId "7" gives
			// {"serviceDesk":{"id":7}}; it must be numeric for the query to hold a number.
			String query = String
					.format("{\"serviceDesk\":{\"id\":%1$s}}", serviceDeskId);
			TicketService.getInstance().searchTicketList("", mPage, mCount,
					query, includeFields, this);
		} else if (!TextUtils.isEmpty(userid)) {// 根据客户获取客户的工单
			TicketService.getInstance().requestClientTicketList(userid, mPage,
					mCount, includeFields, this);
		} else if (!TextUtils.isEmpty(groupid)) {// 根据员工组获取工单
			// Group id "12" gives {"userGroupId":12}, which is sent with an empty keyword.
			String query = String.format("{\"userGroupId\":%1$s}", groupid);
			TicketService.getInstance().searchTicketList("", mPage, mCount,
					query, includeFields, this);
		} else if (!TextUtils.isEmpty(viewid)) {// 根据视图类别获取工单
			// The search key and the signed-in engineer and user ids go along with the view id.
			TicketService.getInstance().requestTicketListFromView(key,
					EweiDeskInfo.getEngineerID(), EweiDeskInfo.getUserId(),
					viewid, mPage, mCount, includeFields, this);
		} else if (!TextUtils.isEmpty(enginnerId)) {// 根据客服获取工单
			TicketService.getInstance().requestEngineerTicketList(enginnerId,
					mPage, mCount, includeFields, this);
		} else if (!TextUtils.isEmpty(key)) {// 根据搜索的关键字获取工单
			TicketService.getInstance().searchTicketList(key, mPage, mCount, "",
					includeFields, this);
		} else {
			// This branch sends no request, so the flag and loading view are cleared here instead
			// of in requestInfo.
			cancelLoadUI();
			mTicketList.hideNetWork();
		}

	}

	private void resolveData(final TicketListResult res) {
		if (res == null)
			return;

		// mTotal is used below to decide whether another page exists.
		mTotal = res._total;

		if (iReturnNumber != null) {
			iReturnNumber.OnGetNumber(res._total);// 初始化工单数量
		}

		// Values are replaced inside the ticket objects themselves, before they reach the adapter.
		replacePriorityContent(res.tickets);

		// 每打开一页，判断是否能加载更多
		if (res.tickets != null
				&& (res.tickets.size() < mCount || mPage * mCount >= mTotal)) {
			// Load-more is turned off when a page comes back short or when the pages seen so far
			// cover the total. With a total of 25, page 2 (20 < 25, 10 items) keeps it on, and
			// page 3 (30 >= 25) turns it off.
			mTicketList.setPullLoadEnable(false);
		} else {
			mTicketList.setPullLoadEnable(true);
		}

		// The first page goes through addList and later pages through appendList.
		if (mPage == 1) {
			if (mTicketClientListAdapter != null) {
				mTicketClientListAdapter.addList(res.tickets);
			}

			if (mTicketListAdapter != null) {
				mTicketListAdapter.addList(res.tickets);
			}

			if (mSpecialListAdapter != null) {
				mSpecialListAdapter.addList(res.tickets);
			}

		} else {
			if (mTicketClientListAdapter != null) {
				mTicketClientListAdapter.appendList(res.tickets);
			}

			if (mTicketListAdapter != null) {
				mTicketListAdapter.appendList(res.tickets);
			}

			if (mSpecialListAdapter != null) {
				mSpecialListAdapter.appendList(res.tickets);
			}
		}

		// This runs only after a page has been accepted, so a page that fails or comes back empty
		// is asked for again on the next load-more.
		mPage++;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK for request 143 with data is handled; other results pass straight to
		// the superclass.
		if (resultCode == Activity.RESULT_OK
				&& Utils.equals(requestCode, 143)) {
			if (data != null) {
				Ticket obj = (Ticket) data
						.getSerializableExtra("ticket_info");
				refreshTicket(obj);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshTicket(final Ticket obj) {
		if (obj == null)
			return;
		// Because only one adapter is non-null, the list comes from whichever adapter initView
		// created.
		List<Ticket> list = null;
		if (mTicketClientListAdapter != null) {
			list = mTicketClientListAdapter.getList();
		}
		if (mTicketListAdapter != null) {
			list = mTicketListAdapter.getList();
		}
		if (mSpecialListAdapter != null) {
			list = mSpecialListAdapter.getList();
		}
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Ticket ticket = list.get(i);
				// Ids are compared as strings, and only the first matching row is replaced. If no
				// row matches, nothing changes.
				if (Utils.equals(ticket.id + "", obj.id + "")) {
					if (mTicketClientListAdapter != null) {
						mTicketClientListAdapter.setData(i, obj);
						mTicketClientListAdapter.notifyDataSetChanged();
					}

					if (mTicketListAdapter != null) {
						mTicketListAdapter.setData(i, obj);
						mTicketListAdapter.notifyDataSetChanged();
					}

					if (mSpecialListAdapter != null) {
						mSpecialListAdapter.setData(i, obj);
						mSpecialListAdapter.notifyDataSetChanged();
					}

					break;
				}
			}
		}
	}

	/**
	 * 先获取自定义字段，然后判断优先级的值有哪些,再根据优先级的值去找到他的名称
	 */
	private void requestCustomFieldList() {
		// The shared list is built only once. If the cache does not have the ticket fields yet, no
		// request is sent and the no-network view is shown.
		if (mPriorityList == null || mPriorityList.size() == 0) {
			if (CustomFieldCache.getInstance().isGetTicketField()) {
				setPriorityList(CustomFieldCache.getInstance()
						.getTicketFields());
				requestTicketList();
			} else {
				mTicketList.showNoNetWork();
			}
		} else {
			requestTicketList();
		}
	}

	private void setPriorityList(List<CustomField> list) {
		if (list == null) {
			return;
		}

		// Only the first field whose system key is "priority" is used. Its options are parsed as a
		// JSON list of name/value pairs, and a parse error is printed and leaves the list as it
		// was.
		Type dataType = new TypeToken<List<NameValue>>() {
		}.getType();

		for (CustomField cs : list) {
			if (!TextUtils.isEmpty(cs.systemFieldKey)
					&& "priority".equals(cs.systemFieldKey)) {
				try {
					mPriorityList = GsonUtils.getGsonUtils().fromJson(
							cs.customFieldOptions, dataType);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				break;
			}

		}
	}

	private void replacePriorityContent(List<Ticket> list) {
		if (mPriorityList != null && list != null) {
			for (Ticket ticket : list) {
				for (NameValue priority : mPriorityList) {
					// For example, an option with value 3 and name High turns a ticket priority of
					// "3" into "High". Every option is checked against the already updated field.
					if (Utils.equals(priority.value, ticket.priority)) {
						ticket.priority = priority.name;
					}
				}
			}
		}
	}

	@Override
	public boolean canScrollVertically(int direction) {
		if (mTicketList != null) {
			// Defers to the inner ListView, and reports false before initView has run.
			return mTicketList.getListView().canScrollVertically(direction);
		}
		return false;
	}

	public void setListener(IReturnNumber iReturnNumber) {
		// The listener receives the _total of each page that resolveData accepts.
		this.iReturnNumber = iReturnNumber;

	}

	@Override
	public void requestInfo(TicketListResult info, boolean isSuccess,
			boolean isCache) {
		// Callback for every list query in requestTicketList. The isCache flag is not used.
		cancelLoadUI();
		if (mPage == 1) {
			if (isSuccess && info != null) {
				// An empty first page shows the empty state, with a message that names the search
				// key or the engineer filter when one is set.
				if (info._total == 0 || info.tickets == null
						|| info.tickets.size() == 0) {
					mTicketList.showNoData(2);
					if (!TextUtils.isEmpty(key)) {
						mTicketList.showNetMsg("没有找到“" + key + "”相关的工单");
					} else if (!TextUtils.isEmpty(enginnerId)) {
						mTicketList.showNetMsg("没有找到该客服相关的工单");
					} else {
						mTicketList.showNetMsg("没有相应工单");
					}
				} else {
					mTicketList.hideNetWork();
					resolveData(info);
				}
				// Each successful first page posts type 2002 with the view id and total.
				// Integer.valueOf throws on a non-numeric viewid.
				if (!TextUtils.isEmpty(viewid)) {
					EventBusNotify notify = new EventBusNotify();
					notify.type = 2002;
					notify.obj = new TicketViewCount(Integer.valueOf(viewid),
							info._total);
					EventBus.getDefault().post(notify);
				}
			} else {
				// A failed first page shows the no-network view, whose retry runs
				// requestCustomFieldList.
				mTicketList.showNoNetWork();
			}

		} else {

			// On later pages, failures and empty pages are dropped without any message.
			if (info != null && info.tickets != null && info.tickets.size() > 0) {
				resolveData(info);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The fragment clears the data held by whichever adapter it created.
		if (mTicketClientListAdapter != null) {
			mTicketClientListAdapter.removeAll();
		}

		if (mTicketListAdapter != null) {
			mTicketListAdapter.removeAll();
		}

		if (mSpecialListAdapter != null) {
			mSpecialListAdapter.removeAll();
		}
	}

}
