/*
 * Builds the home dashboard: a ticket-state pie chart with six count labels, plus a grid of
 * console shortcuts. getData, swipe refresh and the retry view each ask ConfigService for
 * shortcuts and ReportService for pie-chart counts. getData allows cached answers; refresh and
 * retry do not. Shortcut results are filtered in refreshControl and handed to the grid adapter,
 * and grid clicks route by type and typeKey to an activity or to an EventBus post. The fragment
 * registers on EventBus in onCreate and unregisters in onDestroy. In between, onEvent shows a
 * network warning after a 10-second delay or hides it.
 */
package com.talvelor.ai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.client.ClientGroupListActivity;
import com.talvelor.ai.client.ClientListActivity;
import com.talvelor.ai.engineer.EngineerListActivity;
import com.talvelor.ai.engineer.ServiceDeskListActivity;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Shortcut;
import com.talvelor.ai.entity.ShortcutResult;
import com.talvelor.ai.entity.TicketStatePieChart;
import com.talvelor.ai.otherui.CommunityDynamicActivity;
import com.talvelor.ai.report.ReportIndexActivity;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.ReportService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketListActivity;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own grid item-click listener and swipe-refresh listener, so onItemClick and
 * onRefresh below are those callbacks.
 */
public class HomePageFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	private SwipeRefreshLayout mRefreshView;
	private LinearLayout llContent;
	private PieChart       mPieChart;
	private View           homepageWarning;
	private TextView       mTvWarning;
	private TextView       ticketNumNews;//		new ticket count
	private TextView       ticketNumOpen;//		open ticket count
	private TextView       ticketNumPending;//		pending count
	private TextView       ticketNumSolved;//		solved ticket count
	private TextView       ticketNumSuspended;//	suspended ticket count
	private TextView       ticketNumDeleted;//	deleted ticket count

	//  pieChart data
	private ArrayList<PieEntry> arrayEntry = new ArrayList<>();
	/**
	 * Slice colours, filled lazily by getColors. Their order (deleted, news, open, pending,
	 * solved, suspended) must match the order refreshPieChart adds entries to arrayEntry, or
	 * slices get the wrong colour.
	 */
	private ArrayList<Integer>  colors     = new ArrayList<>();

    /**
     * Created lazily by the first requestCount call, inserted at the top of llContent and kept
     * hidden until a shortcut request fails.
     */
    private NetWorkView netWorkView;
	/**
	 * 首页Adapter
	 */
	private HomePageViewListAdapter mHomePageViewAdapter;

	/**
	 * Arguments bundle is empty; the fragment reads nothing from it.
	 */
	public static HomePageFragment newInstance() {
		Bundle bundle = new Bundle();
		HomePageFragment fragment = new HomePageFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay paired with the unregister in onDestroy, or EventBus keeps delivering events
		// to a destroyed fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_main_homepage;
	}

	@Override
	protected void initView(View view) {
		llContent = view.findViewById(R.id.ll_content);
		homepageWarning = view.findViewById(R.id.ll_homepage_warning);
		mTvWarning = view.findViewById(R.id.tv_homepage_warning);

		ticketNumNews = view.findViewById(R.id.main_homepage_ticket_num_news);
		ticketNumOpen = view.findViewById(R.id.main_homepage_ticket_num_open);
		ticketNumPending = view.findViewById(R.id.main_homepage_ticket_num_pending);
		ticketNumSolved = view.findViewById(R.id.main_homepage_ticket_num_solved);
		ticketNumSuspended = view.findViewById(R.id.main_homepage_ticket_num_suspended);
		ticketNumDeleted = view.findViewById(R.id.main_homepage_ticket_num_deleted);

		mPieChart = view.findViewById(R.id.pc_homepage_view);
		// The chart opens the report index only when the user holds at least one of these four
		// statistics permissions; otherwise no click listener is set.
		if (EweiPermission.isHasPermission("statistics_engineer_performance") || EweiPermission.isHasPermission("statistics_customer_statistics") || EweiPermission.isHasPermission("statistics_chat_statistics") || EweiPermission.isHasPermission("statistics_ticket_statistics")) {
			mPieChart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view, this);
					startActivity(new Intent(getActivity(), ReportIndexActivity.class));
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
		// Slices carry raw counts (setUsePercentValues false) with no entry labels or description.
		// The chart animates in over 1400 ms.
		mPieChart.setHoleRadius(60f);
		mPieChart.setDrawCenterText(false);
		mPieChart.setDrawHoleEnabled(true);
		mPieChart.setUsePercentValues(false);
		mPieChart.getDescription().setEnabled(false);
		mPieChart.setExtraOffsets(5, 5, 5, 5);
		mPieChart.setDrawEntryLabels(false);
		mPieChart.setTouchEnabled(false);
		mPieChart.setRotationAngle(270);
		mPieChart.setRotationEnabled(true);
		mPieChart.setNoDataText("没有数据");
		mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
		// The legend is configured but then disabled; the six count TextViews carry that
		// information instead.
		Legend legend = mPieChart.getLegend();
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		legend.setOrientation(Legend.LegendOrientation.VERTICAL);
		legend.setDrawInside(false);
		legend.setEnabled(false);

		mRefreshView = view.findViewById(R.id.sr_homepage_view_refresh);
		mRefreshView.setOnRefreshListener(this);
		mRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
		mRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

		// The adapter starts empty and only gets items when a shortcut response reaches
		// refreshControl.
		GridView gvShortcut = view.findViewById(R.id.gv_homepage_view);
		gvShortcut.setOnItemClickListener(this);
		mHomePageViewAdapter = new HomePageViewListAdapter(getActivity());
		gvShortcut.setAdapter(mHomePageViewAdapter);
	}

	@Override
	protected void getData() {
		// Both requests may be answered from cache here. onRefresh and the retry click pass false
		// to force fresh data.
		requestCount(true);
		requestPieChart(true);
	}

	/**
	 * Does nothing until initView has bound both warning views. Hiding also posts a type 1005
	 * event for other subscribers; showing posts nothing.
	 */
	private void showNetworkBreaksWarning(boolean isShow) {
		if (homepageWarning != null && mTvWarning != null) {
			if (isShow) {
				mTvWarning.setText(R.string.network_warning);
				homepageWarning.setVisibility(View.VISIBLE);
			} else {
				homepageWarning.setVisibility(View.GONE);
				EventBusNotify mEventBusNotify = new EventBusNotify();
				mEventBusNotify.type = 1005;
				EventBus.getDefault().post(mEventBusNotify);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusNotify mEventBusNotify) {
		// Type 1003 carries a Boolean in obj; any other type in obj fails the cast. True queues
		// the warning 10000 ms later, and repeated trues each queue another run. False hides it at
		// once, and removeCallbacks drops every queued run.
		if (mEventBusNotify.type == 1003) {
//			如果网络异常，延迟10s弹出
			boolean isShow = (boolean) mEventBusNotify.obj;
			if (isShow) {
				warningHandler.postDelayed(warningRunnable, 10000);
			} else {
				showNetworkBreaksWarning(false);
				warningHandler.removeCallbacks(warningRunnable);
			}
		}
	}

	/**
	 * Clears the chart and both lists. colors is refilled by getColors the next time a data set is
	 * built.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPieChart != null) {
			mPieChart.clear();
		}
		arrayEntry.clear();
		colors.clear();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Fills the list only when empty, so the six resource colours are read once per fill rather
	 * than on every refresh.
	 */
	private ArrayList<Integer> getColors() {
		if (colors.size() == 0) {
			colors.add(EweiDeskInfo.getResources().getColor(R.color.deleted));
			colors.add(EweiDeskInfo.getResources().getColor(R.color.news));
			colors.add(EweiDeskInfo.getResources().getColor(R.color.open));
			colors.add(EweiDeskInfo.getResources().getColor(R.color.pending));
			colors.add(EweiDeskInfo.getResources().getColor(R.color.solved));
			colors.add(EweiDeskInfo.getResources().getColor(R.color.suspended));
		}
		return colors;
	}

	/**
	 * Clearing the chart data makes it show the no-data text set in initView, and all six labels
	 * read "0".
	 */
	private void clearPieChart() {
		mPieChart.clear();
		ticketNumDeleted.setText("0");
		ticketNumNews.setText("0");
		ticketNumOpen.setText("0");
		ticketNumPending.setText("0");
		ticketNumSolved.setText("0");
		ticketNumSuspended.setText("0");
	}

	/**
	 * A null or all-zero result clears the chart. Otherwise it writes the six labels and rebuilds
	 * the six entries. For example, open 3, solved 5 and the rest 0 gives total 8, so all six
	 * entries are added, four of them zero-sized slices.
	 */
	private void refreshPieChart(TicketStatePieChart ticketStatePieChart) {
		if (mPieChart == null) {
			return;
		}
		if (ticketStatePieChart == null) {
			clearPieChart();
			return;
		}

		// Only used to detect the all-zero case; slices are sized by the raw counts, not by this
		// total.
		float total = ticketStatePieChart.open
				+ ticketStatePieChart.solved
				+ ticketStatePieChart.news
				+ ticketStatePieChart.pending
				+ ticketStatePieChart.deleted
				+ ticketStatePieChart.suspended;

		if (total == 0) {
			clearPieChart();
			return;
		}

		ticketNumDeleted.setText(String.valueOf(ticketStatePieChart.deleted));
		ticketNumNews.setText(String.valueOf(ticketStatePieChart.news));
		ticketNumOpen.setText(String.valueOf(ticketStatePieChart.open));
		ticketNumPending.setText(String.valueOf(ticketStatePieChart.pending));
		ticketNumSolved.setText(String.valueOf(ticketStatePieChart.solved));
		ticketNumSuspended.setText(String.valueOf(ticketStatePieChart.suspended));

		// Cleared first so each refresh holds exactly six entries instead of appending to the last
		// set.
		arrayEntry.clear();
		arrayEntry.add(new PieEntry(ticketStatePieChart.deleted));
		arrayEntry.add(new PieEntry(ticketStatePieChart.news));
		arrayEntry.add(new PieEntry(ticketStatePieChart.open));
		arrayEntry.add(new PieEntry(ticketStatePieChart.pending));
		arrayEntry.add(new PieEntry(ticketStatePieChart.solved));
		arrayEntry.add(new PieEntry(ticketStatePieChart.suspended));

		// On later refreshes the existing first data set is reused, keeping its colours and
		// styling. Both notify calls are needed so the data and the chart recompute their cached
		// values.
		if (mPieChart.getData() != null && mPieChart.getData().getDataSetCount() > 0) {
			PieDataSet pieDataSet = (PieDataSet) mPieChart.getData().getDataSetByIndex(0);
			pieDataSet.setValues(arrayEntry);
			mPieChart.getData().notifyDataChanged();
			mPieChart.notifyDataSetChanged();
		} else {
			// First build only. The label is empty since the legend is disabled.
			PieDataSet dataSet = new PieDataSet(arrayEntry, "");
			dataSet.setColors(getColors());

			// 点击后，它所在的饼状图向外延伸（LinePart1Length）的长度。
			// 不用延伸属性。 只用线长属性，会和饼图重叠
			dataSet.setValueLinePart1OffsetPercentage(80.f);
			dataSet.setValueLinePart1Length(0.2f);
			dataSet.setValueLinePart2Length(0.4f);

			dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

			dataSet.setDrawValues(false);
			PieData data = new PieData(dataSet);
			data.setValueFormatter(new PercentFormatter());

			data.setValueTextSize(11f);
			data.setValueTextColor(Color.BLACK);
			mPieChart.setData(data);

			// Passing null clears any highlighted slice.
			mPieChart.highlightValues(null);
		}
		// Redraws after either the reuse or the first-build path.
		mPieChart.invalidate();
	}

	/**
	 * gridView item click listener
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every exit path must call onItemClickExit to pair with this enter call, including the
		// early return below.
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		Shortcut shortcut = (Shortcut) mHomePageViewAdapter.getItem(position);
		if (shortcut == null || TextUtils.isEmpty(shortcut.type)) {
			NBSActionInstrumentation.onItemClickExit();
			return;
		}
		// Types not listed here, and user typeKeys not matched below, do nothing. For ticket
		// shortcuts, shortcut.view must be non-null.
		switch (shortcut.type) {
			case "ticket":
				Intent intent = new Intent(getActivity(), TicketListActivity.class);
				// The view id is sent as a String. viewTitle gets the display title from Utils,
				// and viewType gets the raw view title.
				intent.putExtra("viewId", String.valueOf(shortcut.view.id));
				String ticketViewTitle = Utils.getTicketViewTitle(shortcut.view.title);
				intent.putExtra("viewTitle", ticketViewTitle);
				intent.putExtra("viewType", shortcut.view.title);
				startActivity(intent);
				break;
			case "user":
				if ("user_new".equals(shortcut.typeKey) || "user_all".equals(shortcut.typeKey) || "user_blacklist".equals(shortcut.typeKey)) {
					Intent clientInfoIntent = new Intent(getActivity(), ClientListActivity.class);
					clientInfoIntent.putExtra("viewType", shortcut.typeKey);
					clientInfoIntent.putExtra("viewTitle", shortcut.name);
					startActivity(clientInfoIntent);
				} else if ("engineer".equals(shortcut.typeKey)) {
					startActivity(new Intent(getActivity(), EngineerListActivity.class));
				} else if ("user_group".equals(shortcut.typeKey)) {
					Intent intentManager = new Intent(getActivity(), ClientGroupListActivity.class);
					intentManager.putExtra("viewTitle", shortcut.name);
					startActivity(intentManager);
				} else if ("service_desk".equals(shortcut.typeKey)) {
					startActivity(new Intent(getActivity(), ServiceDeskListActivity.class));
				}
				break;
			case "chat":
				EventBusNotify mEventBusNotify = new EventBusNotify();
				// No activity is started for chat; the 30021 event is left to whichever subscriber
				// handles it.
				mEventBusNotify.type = 30021;
				EventBus.getDefault().post(mEventBusNotify);
				break;
			case "community":
				Intent communityIntent = new Intent(getActivity(), CommunityDynamicActivity.class);
				communityIntent.putExtra("viewTitle", shortcut.name);
				startActivity(communityIntent);
				break;
		}
		NBSActionInstrumentation.onItemClickExit();
	}

	/**
	 * Grid adapter over Shortcut items using gridview_item_view. Each cell shows an icon chosen by
	 * type, the shortcut name and its count.
	 */
	private static class HomePageViewListAdapter extends BaseListAdapter<Shortcut> {

		public HomePageViewListAdapter(Context context) {
			super(context);
		}

		@Override
		protected AbstractViewHolder getViewHolder(View convertView) {
			HomePageItemViewHolder holder = new HomePageItemViewHolder();
			holder.mTvTitle = convertView.findViewById(R.id.tv_gv_title);
			holder.mTvCount = convertView.findViewById(R.id.tv_gv_count);
			holder.mIvIcon = convertView.findViewById(R.id.iv_gv_icon);
			return holder;
		}

		@Override
		protected void bindView(AbstractViewHolder baseHolder, Shortcut shortcut, int position) {
			HomePageItemViewHolder holder = (HomePageItemViewHolder) baseHolder;

			// Switching on a null String throws, so every bound shortcut needs a non-null type.
			// Unknown types keep whatever icon the recycled view had.
			switch (shortcut.type) {
				case "ticket":
					holder.mIvIcon.setImageResource(R.mipmap.homepage_gongdanguanli);
					if (shortcut.view != null && !TextUtils.isEmpty(shortcut.view.title)) {
						// Overwrites the item's own name with the display title, so later reads of
						// shortcut.name see the rewritten value.
						shortcut.name = Utils.getTicketViewTitle(shortcut.view.title);
					}
					break;
				case "user":
					// engineer and service_desk share one icon; user_group and every other user
					// key share another.
					if ("engineer".equals(shortcut.typeKey)) {
						holder.mIvIcon.setImageResource(R.mipmap.homepage_kefuguanli);
					} else if ("service_desk".equals(shortcut.typeKey)) {
						holder.mIvIcon.setImageResource(R.mipmap.homepage_kefuguanli);
					} else if ("user_group".equals(shortcut.typeKey)) {
						holder.mIvIcon.setImageResource(R.mipmap.homepage_xzkehu);
					} else {
						holder.mIvIcon.setImageResource(R.mipmap.homepage_xzkehu);
					}
					break;
				case "chat":
					holder.mIvIcon.setImageResource(R.mipmap.homepage_chat);
					break;
				case "community":
					holder.mIvIcon.setImageResource(R.mipmap.homepage_sqgangli);
					break;
			}

			holder.mTvTitle.setText(shortcut.name);
			holder.mTvCount.setText(shortcut.count);
		}

		@Override
		protected int getLayout() {
			return R.layout.gridview_item_view;
		}

		private class HomePageItemViewHolder extends AbstractViewHolder {
			TextView  mTvTitle;

			TextView  mTvCount;
			ImageView mIvIcon;
		}
	}

	/**
	 * Removes every dashboard shortcut and every chat shortcut whose typeKey is chat_closed, then
	 * passes the rest to the adapter. Removing through the iterator avoids
	 * ConcurrentModificationException. The list from the response is modified in place.
	 */
	private void refreshControl(List<Shortcut> shortcutList) {
		ListIterator<Shortcut> iterator = shortcutList.listIterator();
		while (iterator.hasNext()) {
			Shortcut shortcut = iterator.next();
			if ("dashboard".equals(shortcut.type)) {
				iterator.remove();
			} else if (Utils.equals("chat", shortcut.type) && Utils.equals(shortcut.typeKey, "chat_closed")) {
				iterator.remove();
			}
		}
		mHomePageViewAdapter.addList(shortcutList);
	}

    /**
     * 首页数字请求
     *
     * @param isCache 是否使用缓存
     */
    private void requestCount(boolean isCache) {
        // Created only once. Index 0 places the network view first in llContent, sized from
        // llContent's current height.
        if (netWorkView == null) {
            netWorkView = new NetWorkView(getActivity());
            llContent.addView(netWorkView.getView(), 0, netWorkView.getParams(llContent.getHeight()));
            netWorkView.getView().setVisibility(View.GONE);
        }
        ConfigService.getInstance().getConsoleShortcuts(isCache, new EweiCallBack.RequestListener<ShortcutResult>() {
            @Override
            public void requestInfo(ShortcutResult entity, boolean isSucess, boolean fromCache) {
                // Only this shortcut callback stops the refresh spinner; the pie-chart callback
                // never touches it.
                mRefreshView.setRefreshing(false);
                if (isSucess && entity != null) {
                    netWorkView.getView().setVisibility(View.GONE);
                    refreshControl(entity.shortcuts);
                } else {
                    // On failure or a null entity the error view is shown with updateView(0), and
                    // its listener is replaced so a tap re-requests both shortcuts and chart
                    // without cache.
                    netWorkView.getView().setVisibility(View.VISIBLE);
                    netWorkView.updateView(0);
                    netWorkView.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            requestCount(false);
                            requestPieChart(false);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        });
    }

	/**
	 * 首页扇形图请求
	 *
	 * @param isCache 是否使用缓存
	 */
	private void requestPieChart(boolean isCache) {
		ReportService.getInstance().requestPieChart(isCache, new EweiCallBack.RequestListener<TicketStatePieChart>() {
			@Override
			public void requestInfo(TicketStatePieChart entity, boolean urlExists, boolean fromCache) {
				// The entity is passed on whatever the flags say; a null entity makes
				// refreshPieChart clear the chart and zero the labels.
				refreshPieChart(entity);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking runs only outside debug builds; onPause mirrors it with
		// onPageEnd under the same name.
		if (!EweiSettingConfig.isDebug()) {
			MobclickAgent.onPageStart("HomePageFragment");
			MobclickAgent.onResume(getActivity());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!EweiSettingConfig.isDebug()) {
			MobclickAgent.onPageEnd("HomePageFragment");
			MobclickAgent.onPause(getActivity());
		}
	}

	@Override
	public void onRefresh() {
		requestCount(false);
		requestPieChart(false);
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return false;
	}

	/**
	 * Posted by onEvent with a 10-second delay and removed again when a false 1003 event arrives
	 * first.
	 */
	private Runnable warningRunnable = new Runnable() {
		@Override
		public void run() {
			showNetworkBreaksWarning(true);
		}
	};
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * warningRunnable runs on that thread.
	 */
	private Handler warningHandler   = new Handler();
}
