/*
 * Displays the user's list of ticket views with optional ticket counts, plus a header button for
 * creating tickets. A fetch from TicketService drops views the user may not manage, then a second
 * fetch supplies a saved order. The list is sorted, handed to the adapter, and counts are
 * requested for the leading views up to a divider given by the server. Single count changes also
 * arrive as EventBus events while the fragment is registered. Tapping a view opens its ticket
 * list; the header button opens a new-ticket screen or an action sheet that also offers batch
 * dispatch, whose result is reported in a dialog.
 */
package com.talvelor.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.TicketView;
import com.talvelor.ai.entity.TicketViewCount;
import com.talvelor.ai.entity.ViewSequenceResult;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.NewTicketActivity;
import com.talvelor.ai.ticket.TicketListActivity;
import com.talvelor.ai.ticket.batch.BatchTicketActivity;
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

public class TicketViewFragment extends Fragment implements
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, NetWorkList.OnLoadListener {

    /**
     * Root view kept across onCreateView calls so the list and adapter survive view recreation;
     * only the first inflation registers with EventBus.
     */
    private View view;

    private NetWorkList netWorkList;

    // 视图列表适配器
    private TicketViewListAdatper comViewAdp;

    // 视图列表
    private List<TicketView> allServiceDeskView;

    /**
     * Number of leading views, counted after sorting, whose ticket counts are fetched; null means
     * no counts are requested.
     */
    private Integer dividerPosition;

    private ImageView mIvAddTicket;

    // 视图排序比较器：先按位置，再按id
    private static final Comparator<? super TicketView> COMP_TICKETVIEW_POSITION = (Comparator<TicketView>) (t1, t2) -> {
        // Both fields are boxed and compared with compareTo; for example, two views at position
        // 1.0 with ids 9 and 5 put id 5 first.
        int result = t1.position.compareTo(t2.position);
        return result == 0 ? t1.id.compareTo(t2.id) : result;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view can have only one parent, so the cached root is detached from its old container
        // before being returned, and the list is reloaded without cache.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            requestTicketView(false);
            return view;
        }
        // Registration happens only on this first-inflation path, which pairs with the single
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_main_workorder, null);
        initControl(view);
        // The first load passes true to allow cached data; later loads from reuse, refresh and
        // retry pass false.
        requestTicketView(true);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify eventNotify) {
        // Type 2002 carries one TicketViewCount; events with no object or no count are ignored.
        if (eventNotify.type == 2002) {
            final TicketViewCount ticketViewCount = (TicketViewCount) eventNotify.obj;
            if (ticketViewCount != null && ticketViewCount.ticketCount != null) {
                if (comViewAdp != null) {
                    comViewAdp.updateViewCount(ticketViewCount);

                }
            }
        }
    }

    private void initControl(View view) {
        netWorkList = (NetWorkList) view.findViewById(R.id.nt_ticket_view_content);
        // head info
        View action_bar = View.inflate(getActivity(),
                R.layout.fragment_main_workorder_sys, null);
        mIvAddTicket = (ImageView) action_bar.findViewById(R.id.iv_add_ticket_icon);
        // Batch creation needs both the provider licence and the user permission; the button is
        // hidden only when neither creation path is allowed.
        boolean hasCreateTicketPermission = EweiPermission.isHasPermission("ticket_create");
        boolean hasBatchCreatePermission = EweiProviderLicenseCheck.isHasBatchCreateTicket()
                && EweiPermission.isHasPermission("batch_ticket_create");
        if (!hasCreateTicketPermission && !hasBatchCreatePermission) {
            //如果没有新建工单和批量新建工单功能权限则隐藏
            mIvAddTicket.setVisibility(View.GONE);
        } else {
            mIvAddTicket.setOnClickListener(view1 -> {
               // With the batch licence, a click opens the action sheet, which lists only the
               // items the user has permission for. Otherwise it goes straight to the new-ticket
               // screen when checkLicenceRight returns false; a true result blocks it.
               if (EweiProviderLicenseCheck.isHasBatchCreateTicket()) {
                   //创建工单或批量创建工单
                   showCreateAction();
               } else {
                   if (!EweiProviderLicenseCheck.checkLicenceRight(getContext())) {
                       //校验通过
                       startActivity(new Intent(getContext(),NewTicketActivity.class));
                   }
                }
            });
        }
        // The header goes in before the adapter is set, which older ListView releases require.
        netWorkList.getListView().addHeaderView(action_bar);
        // 显示的列表信息
        comViewAdp = new TicketViewListAdatper(getActivity());
        netWorkList.setAdapter(comViewAdp);
        netWorkList.setOnItemClickListener(this);
        netWorkList.setOnLoadListener(this);
        netWorkList.setAnimation(false);
        // Tapping the no-network view retries the load without cache.
        netWorkList.setNoNetClickListener(view1 -> requestTicketView(false));
    }

    private void showCreateAction() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext())
                .builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true);
        if (EweiPermission.isHasPermission("ticket_create")) {
            //新建工单
            actionSheetDialog.addSheetItem(new ActionSheetDialog.
                    SheetItem("新建工单", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // A true result from the licence check stops navigation here, as it
                            // does on the direct header click.
                            if (EweiProviderLicenseCheck.checkLicenceRight(getContext())) {
                                return;
                            }
                            //新建工单
                            startActivity(new Intent(getContext(),NewTicketActivity.class));
                        }
            }));
        }
        //批量新建工单
        if (EweiPermission.isHasPermission("batch_ticket_create")
                && EweiProviderLicenseCheck.isHasBatchCreateTicket()) {
            actionSheetDialog.addSheetItem(new ActionSheetDialog.
                    SheetItem("多客服批量派单", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (EweiProviderLicenseCheck.checkLicenceRight(getContext())) {
                                return;
                            }
                            // Request code 113 is matched in onActivityResult to report how many
                            // tickets were dispatched.
                            startActivityForResult(new Intent(getContext(),BatchTicketActivity.class),113);

                        }
                    }));
        }
        actionSheetDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 113) {
                // A missing extra yields 0 and no dialog; for example, a value of 3 shows a
                // message that 3 tickets were dispatched.
                int count = data.getIntExtra("ticket_batch_num", 0);
                if (count != 0) {
                    new ComAlertDialog(getActivity()).onlyShowMessage("已成功派发 " + count + " 张工单，请等待客服响应")
                            .setConfirmText("知道了");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestTicketView(final boolean loadCache) {
        TicketService.getInstance().requestTicketView(loadCache, (ticketViewResult, isSuccess, isFromCache) -> {
            // The loading indicator is stopped on every outcome, success or failure.
            netWorkList.stopLoad();
            if (isSuccess && ticketViewResult != null) {
                netWorkList.hideNetWork();
                Utils.chgTicketViewTitle(ticketViewResult.list);
                // The list is created once and cleared on later loads rather than replaced.
                if (allServiceDeskView == null) {
                    allServiceDeskView = new ArrayList<>();
                } else {
                    allServiceDeskView.clear();
                }
                for (TicketView ticketView : ticketViewResult.list) {
                    // Suspended and deleted views are matched by either their display title or
                    // their title key. They are dropped unless the user has the matching manage
                    // permission.
                    if ( ("隔离区".equals(ticketView.title) || "VIEW_TITLE_TICKET_SUSPENDED".equals(ticketView.title))
                            && !EweiPermission.isHasPermission("ticket_suspended_manage")) {
                        continue;
                    }
                    if (("回收站".equals(ticketView.title) || "VIEW_TITLE_TICKET_DELETED".equals(ticketView.title))&& !EweiPermission.isHasPermission("ticket_deleted_manage")) {
                        continue;
                    }
                    allServiceDeskView.add(ticketView);
                }
                this.dividerPosition = ticketViewResult.dividerPosition;
                // Ordering runs after every successful load, so the saved sequence is applied
                // again on each refresh.
                getViewSequence();
            } else {
                netWorkList.showNoNetWork();
            }
        });
    }

    private void getViewSequence() {
        TicketService.getInstance().getViewSequence(new EweiCallBack.RequestListener<ViewSequenceResult>() {

                    @Override
                    public void requestInfo(ViewSequenceResult result, boolean isSuccess,
                                            boolean isFromCache) {
                        // Without a usable non-empty sequence, the views keep the positions they
                        // arrived with and are sorted on those.
                        if (isSuccess && result != null && result.viewSequence != null
                                && !TextUtils.isEmpty(result.viewSequence.sequence)) {
                            doViewSequence(result.viewSequence.sequence);
                        } else {
                            setTicketView();
                        }
                    }
                });
    }

    /**
     * Each id in the comma-separated sequence gives its matching view a position equal to its
     * index. For example, "12,7,30" sets view 12 to 0.0, view 7 to 1.0 and view 30 to 2.0. Views
     * not named keep their server position, and ids with no matching view are skipped.
     */
    private void doViewSequence(String sequence) {
        String[] ids = sequence.split(",");
        if (ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                for (TicketView ticketView : allServiceDeskView) {
                    if (Utils.equals(ticketView.id, ids[i])) {
                        ticketView.position = i * 1.0;
                        break;
                    }
                }
            }
        }
        setTicketView();

    }

    private void setTicketView() {
        // Sorting happens in place on the fragment's list, which is then given to the adapter.
        Collections.sort(allServiceDeskView, COMP_TICKETVIEW_POSITION);
        comViewAdp.addList(allServiceDeskView);
        if (dividerPosition != null) {
            List<Integer> list = new ArrayList<>();
            // Bounded by both the divider and the list size. For example, a divider of 3 with 5
            // views requests counts for the first three sorted ids, and a divider of 8 with 5
            // views requests all five.
            for (int i = 0; i < dividerPosition && i < allServiceDeskView.size(); i++) {
                list.add(allServiceDeskView.get(i).id);
            }
            getTicketViewCount(list);
        }
    }

    private void getTicketViewCount(List<Integer> viewIds) {
        TicketService.getInstance().getTicketCountWithViewIds(viewIds, (list, isSuccess, isFromCache) -> {
            if (isSuccess && list != null) {
                comViewAdp.updateViewCount(list);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is skipped in debug builds; the page name must match the one
        // ended in onPause.
        if (!EweiSettingConfig.isDebug()) {
            MobclickAgent.onPageStart("TicketViewFragment");
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only here matches the single registration made on first inflation, because
        // the cached root view and its subscription outlive view recreation.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        TicketView ticketView = (TicketView) parent.getAdapter().getItem(position);
        // Rows for which the adapter returns no TicketView open nothing.
        if (ticketView != null) {
            Intent intent = new Intent(getActivity(), TicketListActivity.class);
            // The id is sent as a string extra, and the display name and title key go as separate
            // extras.
            intent.putExtra("viewId", String.valueOf(ticketView.id));
            intent.putExtra("viewTitle", ticketView.titleName);
            intent.putExtra("viewType", ticketView.title);
            startActivity(intent);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always bypasses the cache.
        requestTicketView(false);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Static, so it holds no reference to the fragment; the TicketView items it lists have their
     * count fields updated in place.
     */
    private static class TicketViewListAdatper extends BaseListAdapter<TicketView> {

        public TicketViewListAdatper(Context context) {
            super(context);
        }

        private class ItemViewHolder extends AbstractViewHolder {
            ImageView mIvViewIcon;
            TextView tvTicketViewNum;
            TextView tvTicketViewTitle;

            private ItemViewHolder() {
                super();
            }
        }

        /**
         * Updates at most one view, and only one that already has a count, so views past the
         * divider stay without a number. It refreshes the list even when nothing matched.
         */
        public void updateViewCount(TicketViewCount ticketViewCount) {
            for (TicketView ticketView : this.getList()) {
                if (ticketView.count != null && Utils.equals(ticketViewCount.viewId, ticketView.id)) {
                    ticketView.count = ticketViewCount.ticketCount;
                    break;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Applies each count to the first view with the matching id, even if that view had no
         * count before. A null or empty list changes nothing and does not refresh the list.
         */
        public void updateViewCount(List<TicketViewCount> list) {
            if (list != null && !list.isEmpty()) {
                for (final TicketViewCount ticketViewCount : list) {
                    for (TicketView ticketView : this.getList()) {
                        if (Utils.equals(ticketViewCount.viewId, ticketView.id)) {
                            ticketView.count = ticketViewCount.ticketCount;
                            break;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }


        @Override
        protected AbstractViewHolder getViewHolder(View convertView) {
            ItemViewHolder viewholder = new ItemViewHolder();
            viewholder.tvTicketViewTitle = (TextView) convertView.findViewById(R.id.tv_ticket_view_title);
            viewholder.tvTicketViewNum = (TextView) convertView.findViewById(R.id.tv_ticket_view_num);
            return viewholder;
        }

        @Override
        protected void bindView(AbstractViewHolder holder, TicketView item, int position) {
            final ItemViewHolder viewholder = (ItemViewHolder) holder;
                viewholder.tvTicketViewNum.setTextColor(EweiDeskInfo.getResources().getColor(R.color.text_button));
            viewholder.tvTicketViewTitle.setText(item.titleName);
            // A null count hides the number; any set value, including 0, is shown.
            if (item.count == null) {
                viewholder.tvTicketViewNum.setVisibility(View.GONE);
            } else {
                viewholder.tvTicketViewNum.setVisibility(View.VISIBLE);
                viewholder.tvTicketViewNum.setText(String.valueOf(item.count));
            }
        }

        @Override
        protected int getLayout() {
            return R.layout.fragment_main_workorder_item;
        }
    }
}
