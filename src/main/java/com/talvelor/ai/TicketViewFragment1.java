/*
 * Shows a side drawer list of ticket views and a swipeable tab pager that holds one ticket-list
 * page per view, both fed from the same sorted list of views. A refresh runs as a chain of
 * callbacks: requestTicketView loads and filters the views, getViewSequence fetches a saved order,
 * doViewSequence applies it, and setTicketView sorts, fills the list and rebuilds the pager, then
 * getTicketViewCount fills in the badge counts. Counts can also arrive later through an EventBus
 * event. The fragment keeps its inflated view across onCreateView calls, so later calls only
 * trigger a reload.
 */
package com.talvelor.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.TicketView;
import com.talvelor.ai.entity.TicketViewCount;
import com.talvelor.ai.entity.TicketViewResult;
import com.talvelor.ai.entity.ViewSequenceResult;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.NewTicketActivity;
import com.talvelor.ai.ticket.batch.BatchTicketActivity;
import com.talvelor.ai.ticket.fragment.TicketListFragment1;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：工单列表
 */

public class TicketViewFragment1 extends Fragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, NetWorkList.OnLoadListener {
	/**
	 * Sorts views by position in ascending order and breaks ties by id, so views with equal
	 * positions keep a fixed order; for example, positions 0.0 and 0.0 with ids 5 and 3 put id 3
	 * first. Every view needs a non-null position and id, or compareTo throws during the sort.
	 */
	private static final Comparator COMP_TICKETVIEW_POSITION = (Comparator<TicketView>) (o1, o2) -> {
		int compare = o1.position.compareTo(o2.position);
		return compare == 0 ? o1.id.compareTo(o2.id) : compare;
	};
	private View view;
	private NetWorkList netWorkList;
	private TicketViewListAdatper comViewAdp;

	private ViewPager mViewPager;
	private TicketFragmentStatePagerAdapter mTicketFragmentStatePagerAdapter;
	private TabLayout mTabLayout;
	private ImageView mIvAddTicket;
	/**
	 * Filtered, sorted views that back both the drawer list and the pager; it stays null until the
	 * first successful load.
	 */
	private List<TicketView> allServiceDeskView;

	/**
	 * Count of leading views whose ticket counts are requested after sorting; null means no counts
	 * are requested.
	 */
	private Integer dividerPosition;

	private DrawerLayout mDrawerLayout;
	private ListView lvLeftMenu;
	private ImageView mIvToggle;

	/**
	 * The first call registers for events, inflates the layout and loads with true; later calls
	 * reuse the cached view, detach it from its old parent so it can be attached again, and reload
	 * with false.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			requestTicketView(false);
			return view;
		}
		EventBus.getDefault().register(this);
		view = inflater.inflate(R.layout.fragment_ticket_view1, null);
		initControl(view);
		requestTicketView(true);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// This adapter is not attached here; setTicketView attaches a fresh one once the views
		// have loaded.
		mTicketFragmentStatePagerAdapter = new TicketFragmentStatePagerAdapter(getChildFragmentManager());
		mViewPager = view.findViewById(R.id.pager);
		mTabLayout = view.findViewById(R.id.tab_layout);
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		mDrawerLayout = view.findViewById(R.id.DrawerLayout);
		lvLeftMenu = view.findViewById(R.id.lv_left_menu);
		lvLeftMenu.setOnItemClickListener(this);
		mIvToggle = view.findViewById(R.id.iv_toggle);
		mIvToggle.setOnClickListener(v -> {
			if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
				mDrawerLayout.closeDrawer(Gravity.END);
			} else {
				mDrawerLayout.openDrawer(Gravity.END);
			}
		});

		// The drawer list uses the same adapter instance as the main list, so count updates show
		// in both.
		lvLeftMenu.setAdapter(comViewAdp);

		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				mDrawerLayout.closeDrawer(Gravity.END);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});


	}

	/**
	 * Type 2002 carries a single TicketViewCount; the update is skipped when it has no count or
	 * the adapter does not exist yet.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusNotify notify) {
		//更新
		switch (notify.type) {
			case 2002:
				TicketViewCount countInfo = (TicketViewCount) notify.obj;
				if (countInfo != null && countInfo.ticketCount != null && comViewAdp != null) {
					comViewAdp.updateViewCount(countInfo);
				}
				break;
			default:
				break;
		}
	}

	private void initControl(View view) {

		netWorkList = (NetWorkList) view.findViewById(R.id.nt_ticket_view_content);
		View headView = View.inflate(getActivity(), R.layout.fragment_main_workorder_sys, null);
		mIvAddTicket = headView.findViewById(R.id.iv_add_ticket_icon);
		// The add icon is hidden only when the user can neither create single tickets nor create
		// batch tickets (batch needs both the licence and the permission).
		boolean hasTicketCreate = EweiPermission.isHasPermission("ticket_create");
		boolean hasBatchTicketCreate = EweiProviderLicenseCheck.isHasBatchCreateTicket() && EweiPermission.isHasPermission("batch_ticket_create");
		if (!hasTicketCreate && !hasBatchTicketCreate)
			mIvAddTicket.setVisibility(View.GONE);
		else {
			// Without batch licensing, a tap opens NewTicketActivity directly, and only when
			// checkLicenceRight returns false; otherwise the action sheet offers the choices.
			mIvAddTicket.setOnClickListener(v -> {
				//新建工单
				if (!EweiProviderLicenseCheck.isHasBatchCreateTicket()) {
					if (!EweiProviderLicenseCheck.checkLicenceRight(getContext()))
						startActivity(new Intent(getContext(), NewTicketActivity.class));
				} else {
					showCreateAction();
				}
			});
		}
		// The header occupies list position 0 and shifts every item down by one, which onItemClick
		// corrects for.
		netWorkList.getListView().addHeaderView(headView);
		comViewAdp = new TicketViewListAdatper(getActivity());
		netWorkList.setAdapter(comViewAdp);
		netWorkList.setOnItemClickListener(this);
		netWorkList.setOnLoadListener(this);
		netWorkList.setAnimation(false);
		// Tapping the no-network placeholder retries the load.
		netWorkList.setNoNetClickListener(v -> {
			requestTicketView(false);
		});
	}

	/**
	 * Adds one sheet item for each permission the user holds; the batch item starts its activity
	 * with request code 113, which onActivityResult handles.
	 */
	private void showCreateAction() {
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext())
				.builder()
				.setCanceledOnTouchOutside(true)
				.setCancelable(true);
		if (EweiPermission.isHasPermission("ticket_create")) {
			actionSheetDialog.addSheetItem(new ActionSheetDialog.SheetItem("新建工单", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					//单个新建工单
					if (!EweiProviderLicenseCheck.checkLicenceRight(getContext()))
						startActivity(new Intent(getContext(), NewTicketActivity.class));
				}
			}));
		}
		if (EweiPermission.isHasPermission("batch_ticket_create") && EweiProviderLicenseCheck.isHasBatchCreateTicket())
			actionSheetDialog.addSheetItem(new ActionSheetDialog.SheetItem("多客服批量派单", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					//批量派单
					if (!EweiProviderLicenseCheck.checkLicenceRight(getContext()))
						startActivityForResult(new Intent(getContext(), BatchTicketActivity.class), 113);
				}
			}));
		actionSheetDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 113:
					// A missing extra reads as 0, and in that case no confirmation dialog is
					// shown.
					int batchNum = data.getIntExtra("ticket_batch_num", 0);
					if (batchNum != 0) {
						new ComAlertDialog(getActivity())
								.onlyShowMessage("已成功派发 " + batchNum + " 张工单，请等待客服响应")
								.setConfirmText("知道了");
					}
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The flag is passed straight to TicketService; the first load uses true, and reloads after
	 * that use false.
	 */
	private void requestTicketView(final boolean b) {
		TicketService.getInstance().requestTicketView(b, new EweiCallBack.RequestListener<TicketViewResult>() {
			@Override
			public void requestInfo(TicketViewResult result, boolean isSuccess, boolean isHttpOK) {
				// Loading stops whether the request succeeds or fails; on failure the no-network
				// state is shown and the earlier views are kept.
				netWorkList.stopLoad();
				if (isSuccess && result != null) {
					netWorkList.hideNetWork();
					// Titles are rewritten before filtering, so the checks below test both the
					// localized title and the raw title key.
					Utils.chgTicketViewTitle(result.list);
					// The existing list is cleared in place instead of replaced, because the pager
					// adapter reads this same field.
					if (allServiceDeskView == null)
						allServiceDeskView = new ArrayList<>();
					else allServiceDeskView.clear();
					for (TicketView ticketView : result.list) {
						// Suspended and deleted views are dropped unless the user holds the
						// matching manage permission.
						if (("隔离区".equals(ticketView.title) || "VIEW_TITLE_TICKET_SUSPENDED".equals(ticketView.title)) &&
								!EweiPermission.isHasPermission("ticket_suspended_manage"))
							continue;
						if (("回收站".equals(ticketView.title) || "VIEW_TITLE_TICKET_DELETED".equals(ticketView.title)) &&
								!EweiPermission.isHasPermission("ticket_deleted_manage"))
							continue;
						allServiceDeskView.add(ticketView);
					}
					dividerPosition = result.dividerPosition;
					getViewSequence();
				} else {
					netWorkList.showNoNetWork();
				}
			}
		});
	}

	/**
	 * Either branch ends in setTicketView, so the pager is rebuilt even when no saved order is
	 * returned.
	 */
	private void getViewSequence() {
		TicketService.getInstance().getViewSequence(new EweiCallBack.RequestListener<ViewSequenceResult>() {
			@Override
			public void requestInfo(ViewSequenceResult data, boolean isSuccess, boolean isHttpOK) {
				if (isSuccess && data != null && data.viewSequence != null && !TextUtils.isEmpty(data.viewSequence.sequence))
					doViewSequence(data.viewSequence.sequence);
				else
					setTicketView();
			}
		});
	}

	/**
	 * Each id's index in the comma-separated sequence becomes its position; for example, "7,3,9"
	 * gives view 7 position 0.0, view 3 position 1.0 and view 9 position 2.0. Ids with no matching
	 * view are ignored, and views missing from the sequence keep the position the server sent.
	 */
	private void doViewSequence(String sequence) {
		String[] idStrs = sequence.split(",");
		if (idStrs.length > 0) {
			for (int i = 0, length = idStrs.length; i < length; i++) {
				for (TicketView view : allServiceDeskView) {
					if (Utils.equals(view.id, idStrs[i])) {
						view.position = i * 1.0d;
						break;
					}
				}
			}
		}
		setTicketView();
	}

	/**
	 * Must run after allServiceDeskView is filled, because it sorts that list and binds both lists
	 * and the pager to it.
	 */
	private void setTicketView() {
		Collections.sort(allServiceDeskView, COMP_TICKETVIEW_POSITION);
		comViewAdp.addList(allServiceDeskView);
		if (dividerPosition != null) {
			List<Integer> viewIds = new ArrayList<>();
			// The index is bounded by both the divider and the list size; for example, a divider
			// of 3 with 5 views requests counts for the first three ids, and a divider of 3 with 2
			// views requests two.
			for (int i = 0; i < dividerPosition && i < allServiceDeskView.size(); i++) {
				viewIds.add(allServiceDeskView.get(i).id);
			}
			getTicketViewCount(viewIds);
		}

		// A new adapter makes the pager drop its old pages and build new ones from the reloaded
		// list.
		mTicketFragmentStatePagerAdapter = new TicketFragmentStatePagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mTicketFragmentStatePagerAdapter);
	}

	private void getTicketViewCount(List<Integer> viewIds) {
		TicketService.getInstance().getTicketCountWithViewIds(viewIds, new EweiCallBack.RequestListener<List<TicketViewCount>>() {
			@Override
			public void requestInfo(List<TicketViewCount> data, boolean isSuccess, boolean isHttpOK) {
				if (isSuccess && data != null) {
					comViewAdp.updateViewCount(data);
				}
			}
		});
	}

	/**
	 * Analytics page tracking runs only outside debug builds and pairs with onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!EweiSettingConfig.isDebug()) {
			MobclickAgent.onPageStart("TicketViewFragment");
			MobclickAgent.onResume(getActivity());
		}
	}

	/**
	 * Unregisters the subscription made in the first onCreateView.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!EweiSettingConfig.isDebug()) {
			MobclickAgent.onPageEnd("TicketViewFragment");
			MobclickAgent.onPause(getActivity());
		}
	}

	/**
	 * Serves both the main list and the drawer list; since both show the sorted views in the same
	 * order, a row index is also the pager page index.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("ass", "onItemClick: " + position);
		// The clicked position, less any list header views, is used as the pager page index.
		if (parent instanceof ListView)
			position -= ((ListView) parent).getHeaderViewsCount();
		if (position < 0)
			return;
		mViewPager.setCurrentItem(position);
		mDrawerLayout.closeDrawer(Gravity.END);
	}

	@Override
	public void onRefresh() {
		requestTicketView(false);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Pages and titles are read live from allServiceDeskView, which is safe because setTicketView
	 * attaches the adapter only after that list exists.
	 */
	class TicketFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

		public TicketFragmentStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return allServiceDeskView.get(position).titleName;
		}

		/**
		 * Each page gets its view id as a string along with the view title.
		 */
		@Override
		public Fragment getItem(int position) {
			TicketView ticketView = allServiceDeskView.get(position);
			return TicketListFragment1.newInstanceFromView(String.valueOf(ticketView.id), ticketView.titleName);
		}

		@Override
		public int getCount() {
			return allServiceDeskView.size();
		}
	}

	private static class TicketViewListAdatper extends BaseListAdapter<TicketView> {
		public TicketViewListAdatper(Context mContext) {
			super(mContext);
		}

		/**
		 * Only the first view with a matching id is updated, and only if it already has a count;
		 * views whose count is null stay hidden. The list is redrawn even when nothing matched.
		 */
		public void updateViewCount(TicketViewCount viewCount) {
			for (TicketView view : getList()) {
				if (view.count != null && Utils.equals(viewCount.viewId, view.id)) {
					view.count = viewCount.ticketCount;
					break;
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Unlike the single-count version, this one also sets counts on views whose count was
		 * null, so their badges appear. Null or empty input returns without redrawing.
		 */
		public void updateViewCount(List<TicketViewCount> viewCounts) {
			if (viewCounts == null || viewCounts.isEmpty())
				return;
			for (TicketViewCount countInfo : viewCounts) {
				for (TicketView ticketView : getList()) {
					if (Utils.equals(countInfo.viewId, ticketView.id)) {
						ticketView.count = countInfo.ticketCount;
						break;
					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		protected AbstractViewHolder getViewHolder(View convertView) {
			ItemViewHolder holder = new ItemViewHolder();
			holder.tvTicketViewTitle = (TextView) convertView.findViewById(R.id.tv_ticket_view_title);
			holder.tvTicketViewNum = (TextView) convertView.findViewById(R.id.tv_ticket_view_num);
			return holder;
		}

		/**
		 * A null count hides the number badge, and any other value is shown as text.
		 */
		@Override
		protected void bindView(AbstractViewHolder holder, TicketView data, int position) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			itemViewHolder.tvTicketViewNum.setTextColor(EweiDeskInfo.getResources().getColor(R.color.text_button));
			itemViewHolder.tvTicketViewTitle.setText(data.titleName);
			if (data.count == null) {
				itemViewHolder.tvTicketViewNum.setVisibility(View.GONE);
			} else {
				itemViewHolder.tvTicketViewNum.setVisibility(View.VISIBLE);
				itemViewHolder.tvTicketViewNum.setText(String.valueOf(data.count));
			}

		}


		@Override
		protected int getLayout() {
			return R.layout.fragment_main_workorder_item;
		}

		private class ItemViewHolder extends AbstractViewHolder {

			TextView tvTicketViewTitle;
			TextView tvTicketViewNum;
			ImageView mIvViewIcon;
		}
	}
}
