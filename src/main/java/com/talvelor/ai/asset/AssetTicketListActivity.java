/*
 * Shows the tickets linked to one asset, which arrives in the Intent as a serialized AssetDetail;
 * without it the screen closes at once. Pages of MAX_COUNT tickets are fetched through
 * AssetService into a NetWorkList. The first load, pull-to-refresh, load-more and the no-network
 * retry all share mPage and isGetData, so only one request runs at a time and each page that
 * arrives with a list moves mPage forward. Unless the asset is scrapped, an Add button opens a
 * sheet to create a new ticket or link an existing one, and a RESULT_OK from either triggers a
 * refresh. A long press asks to unlink a ticket and refreshes once the server confirms; the
 * lifecycle overrides also report to tracing hooks.
 */
package com.talvelor.ai.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.asset.adapter.AssetTicketListAdapter;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetTicket;
import com.talvelor.ai.entity.asset.AssetTicketList;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

/**
 * 资产关联工单列表
 */

public class AssetTicketListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		NetWorkList.OnLoadListener, AdapterView.OnItemLongClickListener {


	// 最大行数
	private static final int MAX_COUNT = 30;

	public NBSTraceUnit _nbs_trace;

	// 当前页
	private int mPage = 1;

	// 列表控件
	private NetWorkList mTicketList;

	// Adapter
	private AssetTicketListAdapter mTicketListAdapter;
	
	// 是否正在获取数据
	private boolean isGetData = false;
	
	/**
	 * Its id keys both the list request and the unlink request, and it is forwarded to both
	 * add-ticket screens.
	 */
	private AssetDetail assetDetail;
	
	/**
	 * Built on the first long press and then reused; its title and confirm handler are replaced on
	 * every show.
	 */
	private ComAlertDialog relateDialog;
	
	/**
	 * Built with its two sheet items on the first tap of Add and reused after that.
	 */
	private ActionSheetDialog ticketDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and is exited on both return paths.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_xlist_list_asset);
		
		// Without the asset extra the activity finishes and returns before initControl, so the
		// list and adapter are never created.
		assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
		if (assetDetail == null) {
			showToast("资产信息错误，请重试！");
			finish();
			NBSTraceEngine.exitMethod();
			return;
		}
		
		initControl();
		requestTicketList();
		NBSTraceEngine.exitMethod();
	}

	private void initControl() {
		// A scrapped asset gets a plain title with no Add button, so no tickets can be created or
		// linked for it.
		if (assetDetail == null || Utils.equals(assetDetail.status, "scrapped")) {
			initTitle("关联工单");
		} else {
			initTitle("关联工单", "finish");
			setFinishClick("添加", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					showTicketDialog();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
		
		
		mTicketList = (NetWorkList) this.findViewById(R.id.xlv_xlistview_list);
		// Load-more stays off until resolveData sees a page whose empty flag is false.
		mTicketList.setPullLoadEnable(false);
		
		mTicketListAdapter = new AssetTicketListAdapter(this);
		mTicketList.setAdapter(mTicketListAdapter);
		
		mTicketList.setOnLoadListener(this);
		mTicketList.setOnItemClickListener(this);
		mTicketList.setOnItemLongClickListener(this);
		// Tapping the no-network view retries with the current mPage.
		mTicketList.setNoNetClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				requestTicketList();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}
	
	private void showTicketDialog() {
		if (ticketDialog == null) {
			ticketDialog = new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true)
					.setCancelable(true);
			ticketDialog.addSheetItem(new ActionSheetDialog.SheetItem("新建工单", ActionSheetDialog.SheetItemColor.Black,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							Intent intent = new Intent(AssetTicketListActivity.this, AssetNewTicketActivity.class);
							intent.putExtra("asset_detail_info", assetDetail);
							// Both sheet items use this same request code, which onActivityResult
							// checks before refreshing.
							startActivityForResult(intent, 18671);
						}
					}));
			ticketDialog.addSheetItem(new ActionSheetDialog.SheetItem("关联历史工单", ActionSheetDialog.SheetItemColor.Black,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							Intent intent = new Intent(AssetTicketListActivity.this, AssetRelatedTicketActivity.class);
							intent.putExtra("asset_detail_info", assetDetail);
							startActivityForResult(intent, 18671);
						}
					}));
			
		}
		ticketDialog.show();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The adapter check covers the case where onCreate returned early and initControl never
		// ran.
		if (resultCode == RESULT_OK && requestCode == 18671) {
			if (mTicketListAdapter != null) {
				onRefresh();
			}
		} 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// The ticket is read from the parent's adapter, the one the position refers to. Request
		// code 0 is not matched in onActivityResult, so coming back from the ticket does not
		// refresh the list.
		AssetTicket value = (AssetTicket) parent.getAdapter().getItem(position);
		if (value != null) {
			Intent intent = new Intent(this, TicketActivity.class);
			intent.putExtra("ticketId", value.getIdString());
			startActivityForResult(intent, 0);
		}
		NBSActionInstrumentation.onItemClickExit();
	}
	
	@Override
	public void onRefresh() {
		// While a request is in flight the page is left alone, and requestTicketList then only
		// shows a wait toast.
		if (!isGetData) {
			mPage = 1;
		}
		requestTicketList();
	}

	private void cancelLoadUI() {
		isGetData = false;
		mTicketList.stopLoad();
	}

	@Override
	public void onLoadMore() {
		requestTicketList();
	}
	
	
	private void requestTicketList() {
		if (isGetData) {
			ToastUtils.showToast("正在获取数据，请稍等！");
			return;
		}
		isGetData = true;
		mTicketList.showLoadingDialog();
		// cancelLoadUI runs first in the callback, so the busy flag clears whatever the outcome.
		// On page 1, a failure or null response shows the no-network view, and a failed call that
		// still returns a response also goes on to the branches below. A recordCount of 0 shows
		// the empty message; otherwise the network view is hidden and the data bound. On later
		// pages a null response is ignored.
		AssetService.getInstance().listAssetRelatedTickets(assetDetail.id, new Page(mPage, MAX_COUNT), new EweiCallBack.RequestListener<AssetTicketList>() {
			@Override
			public void requestInfo(AssetTicketList response, boolean isSuccess, boolean isCache) {
				cancelLoadUI();
				if (mPage == 1) {
					if (!isSuccess || response == null) {
						mTicketList.showNoNetWork();
					}
					if (response != null && response.recordCount == 0) {
						// 展示无数据
						mTicketList.showNoData(2);
						mTicketList.showNetMsg("没有关联工单");
					} else if (response != null) {
						mTicketList.hideNetWork();
						resolveData(response);
					}
				} else {
					if (response != null) {
						resolveData(response);
					} 
				}
			}
        });
	}
	
	/**
	 * 解析数据
	 * 
	 * @param response
	 *            返回值
	 */
	private void resolveData(AssetTicketList response) {
		// Page 1 goes through addList and later pages through appendList. mPage grows only when a
		// list is present. For example, loading page 1 leaves mPage at 2, and a load-more then
		// fetches and appends page 2, leaving mPage at 3.
		if (response != null && response.list != null) {
			if (response.empty) {
				mTicketList.setPullLoadEnable(false);
			} else {
				mTicketList.setPullLoadEnable(true);
			}
			
			if (mPage == 1) {
				if (mTicketListAdapter != null && response != null && response.list != null) {
					mTicketListAdapter.addList(response.list);
				}
			} else {
				if (mTicketListAdapter != null && response != null && response.list != null) {
					mTicketListAdapter.appendList(response.list);
				}
			}
			// page累加
			mPage++;
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTicketListAdapter != null) {
			// Clears the adapter's data when the screen is destroyed.
			mTicketListAdapter.removeAll();
		}
	}
	

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press, so the normal item click does not also fire; a
		// null item returns false.
		final AssetTicket value = (AssetTicket) parent.getAdapter().getItem(position);
		if (value != null) {
			showDeleteTicketDialog(value);
			return true;
		} else {
			return false;
		}
	}

	private void showDeleteTicketDialog(final AssetTicket ticket) {
		if (relateDialog == null) {
			relateDialog = new ComAlertDialog(this);
			relateDialog.setCancelText("取消");
			relateDialog.setConfirmText("确定");
		}
		
		// Subjects longer than 10 characters are cut for the title: a 14-character subject shows
		// its first 10 characters followed by "...".
		String val = ticket.subject;
		if (!TextUtils.isEmpty(ticket.subject) && ticket.subject.length() > 10) {
			val = val.substring(0, 10) + "...";
		}
		
		relateDialog.setTitleName("确定取消与工单“" + val + "”的关联吗？");
		
		// The listener is replaced on every show so that confirming acts on the ticket just
		// long-pressed.
		relateDialog.setConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				relateDialog.dismiss();
				deleteRelateTicket(ticket.id);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		relateDialog.show();
		
	}
	
	private void deleteRelateTicket(Integer ticketId) {
		showLoadingDialog("");
		// On success the list is refreshed from page 1 so the unlinked ticket disappears; on
		// failure only a toast is shown.
		AssetService.getInstance().deleteRelateTicket(assetDetail.id, ticketId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object response, boolean isSuccess, boolean isCache) {
            	hideLoadingDialog();
            	if (isSuccess) {
            		showToast("取消关联成功！");
            		onRefresh();
				} else {
					showToast("关联失败，请重试！");
				}
            }
		});
	}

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
