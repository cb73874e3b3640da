/*
 * Lets the user choose who a ticket is assigned to: a workflow template, a whole service desk, or
 * one engineer in a desk. initView builds an expandable list whose group 0 is a fixed workflow
 * group. getData then fires two independent requests: one fills that group with templates, the
 * other appends one group per desk and loads engineers for the ticket's desk. Engineer rows are
 * enriched later by three further requests (online status, ticket count, chat count), which the
 * inner adapter caches in maps and applies when a row is drawn. Picking anything opens a
 * confirmation dialog whose confirm button either returns the choice as the activity result or
 * opens TicketTurnActivity, depending on the "confirm" extra.
 */
package com.talvelor.ai.ticket.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerChatCount;
import com.talvelor.ai.entity.EngineerListResult;
import com.talvelor.ai.entity.EngineerOnlineStatus;
import com.talvelor.ai.entity.EngineerTicketCount;
import com.talvelor.ai.entity.HandlerData;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.ServiceDeskResult;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.WorkflowTemplate;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketTurnActivity;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.TicketTurnUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择工单处理人信息
 */

public class TicketHandlerFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Field list sent with the engineer search, limiting each engineer to the id, counts, user
     * name/id/email/photo and default desk that the row view and the dialogs read.
     */
    private static final String INCLUDEFIELDS = "id,countChat,countTicket,user.name,user.id,user.email," +
            "user.photo.id,user.photo.contentUrl,defaultServiceDesk.name,defaultServiceDesk.id";
    private ExpandableListView containerView;
    private TicketHandlerAdapter ticketHandlerAdapter;
    /**
     * Ticket passed in the "ticket_info" extra; may be null, in which case no desk is preselected
     * and TicketTurnUtils receives null.
     */
    private Ticket mTicketInfo;
    /**
     * Value 1 makes confirming open TicketTurnActivity; any other value, including the default 0
     * when the extra is absent, returns the choice to the caller and finishes.
     */
    private int mConfirm;

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports false for any direction, whatever the list's own scroll position.
        return false;
    }


    @Override
    protected void initView(View rootView) {
        //获取bundle数据
        mTicketInfo = (Ticket) getActivity().getIntent().getSerializableExtra("ticket_info");
        mConfirm = getActivity().getIntent().getIntExtra("confirm", 0);

        containerView = (ExpandableListView) rootView.findViewById(R.id.elv_ticket_handler_container);
        ticketHandlerAdapter = new TicketHandlerAdapter(getContext());
        // The workflow group carries a String as its group data; the adapter and both click
        // handlers tell it apart from desk groups only by that type. addGroupData clears earlier
        // groups, so this must run before any desk groups are appended.
        ticketHandlerAdapter.addGroupData(new HandlerData("工作流"));
        containerView.setAdapter(ticketHandlerAdapter);
        // The default indicator is removed because getGroupView draws its own arrow.
        containerView.setGroupIndicator(null);
        containerView.setOnGroupClickListener(this);
        containerView.setOnChildClickListener(this);
    }


    @Override
    protected void getData() {
        // Both requests run at once and their callbacks may arrive in either order; that is fine
        // because one only fills the String group and the other only appends desk groups after it.
        requestServiceDeskList();
        requestWorkflowList();
    }

    private void requestServiceDeskList() {
        // Page 1 with Integer.MAX_VALUE as page size asks for every desk in a single page.
        TicketService.getInstance().requestServiceDeskList(1, Integer.MAX_VALUE, "", new EweiCallBack.RequestListener<ServiceDeskResult>() {
            @Override
            public void requestInfo(ServiceDeskResult result, boolean success, boolean fromCache) {
                //解析数据
                if (result != null) {
                    // Only the null check gates this; the success flag is not consulted, and a
                    // null result leaves just the workflow group in the list.
                    processData(result.serviceDesks);
                }
            }
        });
    }

    /**
     * Appends one group per desk after the workflow group, then loads engineers for the ticket's
     * current desk (or the first desk) and expands it. A null or empty list appends no desk group
     * and stops there.
     */
    private void processData(List<ServiceDesk> serviceDesks) {
        ticketHandlerAdapter.appendGroupList(serviceDesks);
        if (serviceDesks == null || serviceDesks.isEmpty()) {
            return;
        }
        // Defaults to the first desk. The loop keeps the last desk whose id equals the ticket's
        // desk id; e.g. desks with ids [5, 7] and a ticket on desk 7 give index 1.
        int index = 0;
        for (int i = 0; i < serviceDesks.size(); i++) {
            ServiceDesk serviceDesk = serviceDesks.get(i);
            if (mTicketInfo != null && mTicketInfo.serviceDesk != null && Utils.equals(serviceDesk.id, mTicketInfo.serviceDesk.id)) {
                index = i;
            }
        }
        // 第一组是工作流，客服组从下标1开始
        requestEngineerList(ticketHandlerAdapter.getGroup(index + 1));
        // With index 1 from the example, group 2 (the second desk) is loaded and expanded, since
        // group 0 is the workflow group.
        containerView.expandGroup(index + 1);
        final int finalIndex = index;
        //延时定位到默认组
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                containerView.setSelectedGroup(finalIndex + 1);
            }
        }, 600);
    }

    private void requestWorkflowList() {
        // The dialog is hidden in the callback whether the request succeeds or fails.
        showLoadingDialog(null);
        // One page of up to 9999 templates; anything beyond that is not fetched.
        Page page = new Page(1, 9999);
        TicketService.getInstance().requestWorkflowList(page, new EweiCallBack.RequestListener<List<WorkflowTemplate>>() {
            @Override
            public void requestInfo(List<WorkflowTemplate> result, boolean success, boolean fromCache) {
                hideLoadingDialog();
                if (!success || result == null) {
                    showToast("获取工作流信息失败");
                } else {
                    if (result.isEmpty()) {
                        // An empty list leaves the workflow group without children, so expanding
                        // it shows nothing.
                        showToast("工作流列表为空");
                    } else {
                        ticketHandlerAdapter.setChildList(result);
                    }
                }
            }
        });
    }

    private void requestEngineerList(final HandlerData itemGroup) {
        // Only desk groups load engineers; the workflow group falls through without a request or a
        // loading dialog.
        if (itemGroup.groupData instanceof ServiceDesk) {
            // Builds the JSON filter by string formatting; a desk id of 42 gives {"status":1,
            // "serviceDesk":{"id":42}}, asking for status-1 engineers of that desk.
            String filterValue = String.format("{\"status\":1, \"serviceDesk\":{\"id\":%1$s}}", ((ServiceDesk) itemGroup.groupData).id.toString());
            showLoadingDialog("");
            EngineerService.getInstance().searchEngineerList("", 1, Integer.MAX_VALUE, filterValue, INCLUDEFIELDS, new EweiCallBack.RequestListener<EngineerListResult>() {
                @Override
                public void requestInfo(EngineerListResult result, boolean success, boolean fromCache) {
                    hideLoadingDialog();
                    if (!success || result == null || result.engineers == null) {
                        showToast("获取客服信息失败");
                    } else {
                        if (result.engineers.isEmpty()) {
                            showToast("客服列表为空");
                            // Marking the group hides its arrow and changes later header clicks
                            // from re-requesting engineers to opening the desk assignment dialog.
                            itemGroup.setNoNeedChild(true);
                            ticketHandlerAdapter.notifyDataSetChanged();
                        } else {
                            // Engineers are appended to this exact group object, which the adapter
                            // finds by reference.
                            ticketHandlerAdapter.setChildList(itemGroup, result.engineers);
                            //获取在线状态
                            getUserOnline(result.engineers);
                            //获取工单数量
                            countTicketByEngineerIds(result.engineers);
                            //获取会话数量
                            countChatByEngineerIds(result.engineers);
                        }
                    }
                }
            });
        }
    }

    private void countTicketByEngineerIds(List<Engineer> engineers) {
        // Engineers that are null or have a null id are skipped, so the request can carry fewer
        // ids than there are rows.
        List<Integer> ids = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.id != null) {
                ids.add(engineer.id);
            }
        }
        EngineerService.getInstance().countTicketByEngineerIds(ids, new EweiCallBack.RequestListener<List<EngineerTicketCount>>() {
            @Override
            public void requestInfo(List<EngineerTicketCount> result, boolean success, boolean fromCache) {
                // A failed or empty response changes nothing; rows keep showing their current
                // counts.
                if (result == null || result.isEmpty()) {
                } else {
                    ticketHandlerAdapter.setCountTicketMap(result);
                }
            }
        });
    }

    private void countChatByEngineerIds(List<Engineer> engineers) {
        List<Integer> ids = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.id != null) {
                ids.add(engineer.id);
            }
        }
        EngineerService.getInstance().countChatByEngineerIds(ids, new EweiCallBack.RequestListener<List<EngineerChatCount>>() {
            @Override
            public void requestInfo(List<EngineerChatCount> result, boolean success, boolean fromCache) {
                if (result == null || result.isEmpty()) {
                } else {
                    ticketHandlerAdapter.setCountChatMap(result);
                }
            }
        });
    }

    /**
     * 获取客服列表在线信息
     */
    private void getUserOnline(final List<Engineer> engineers) {
        // Status is keyed by user id, not engineer id, so this collects user.id and skips
        // engineers without a user.
        List<Integer> userIds = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.user != null) {
                userIds.add(engineer.user.id);
            }
        }
        EngineerService.getInstance().listOnlineByUserIds(userIds, new EweiCallBack.RequestListener<List<EngineerOnlineStatus>>() {
            @Override
            public void requestInfo(List<EngineerOnlineStatus> result, boolean success, boolean fromCache) {
                // Nothing is updated on failure or an empty list; device icons stay as the
                // engineer objects already have them.
                if (result == null || result.isEmpty()) {
                } else {
                    ticketHandlerAdapter.setOnlineStatus(result);
                }
            }
        });
    }


    /**
     * Confirmation for assigning to a workflow. Without the confirm mode the template is returned
     * with type 3; with it, TicketTurnActivity is started with request code 12 and turn type
     * "assign_workflow", and this screen stays open.
     */
    private void showHandlerDialog(final WorkflowTemplate wft) {
        new ComAlertDialog(getActivity()).setTitleName("将工单分派给：" + wft.name)
                .setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mConfirm != 1) {
                            Intent starterIntent = new Intent();
                            starterIntent.putExtra("wft", wft);
                            // Result types used by the three dialogs: 1 for an engineer, 2 for a
                            // desk, 3 for a workflow.
                            starterIntent.putExtra("type", 3);
                            getActivity().setResult(Activity.RESULT_OK, starterIntent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), TicketTurnActivity.class);
                            intent.putExtra("ticket_turn_info", TicketTurnUtils.setData(mTicketInfo, wft));
                            intent.putExtra("ticket_turn_type", "assign_workflow");
                            // Started from the activity, so the result for request code 12 goes to
                            // the activity's onActivityResult, not to this fragment.
                            getActivity().startActivityForResult(intent, 12);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }).show();
    }

    private void showHandlerDialog(final Engineer engineer, final ServiceDesk serviceDesk) {
        // The desk name comes from the clicked group, else from the engineer's default desk, else
        // stays empty; desk "Support" and user name N give the title line "Support-N".
        String serviceDeskName = "";
        if (serviceDesk != null) {
            serviceDeskName = serviceDesk.name;
        } else {
            if (engineer.defaultServiceDesk != null) {
                serviceDeskName = engineer.defaultServiceDesk.name;
            }
        }
        String employeeName = serviceDeskName + "-" + engineer.getUserName();
        new ComAlertDialog(getActivity()).setTitleName("将工单分派给：\n" + employeeName)
                .setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mConfirm != 1) {
                            Intent starterIntent = new Intent();
                            starterIntent.putExtra("engineer", engineer);
                            // serviceDesk is sent as given, even when the title fell back to the
                            // engineer's default desk.
                            starterIntent.putExtra("svcdesk", serviceDesk);
                            starterIntent.putExtra("type", 1);
                            getActivity().setResult(Activity.RESULT_OK, starterIntent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), TicketTurnActivity.class);
                            intent.putExtra("ticket_turn_info", TicketTurnUtils.setData(mTicketInfo, engineer, serviceDesk));
                            intent.putExtra("ticket_turn_type", "assign");
                            getActivity().startActivityForResult(intent, 12);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }).show();
    }

    /**
     * Desk-level assignment uses result type 2 and the same "assign" turn type as the engineer
     * case; only the data built by TicketTurnUtils differs.
     */
    private void showHandlerDialog(final ServiceDesk serviceDesk) {
        new ComAlertDialog(getActivity()).setTitleName("将工单分派给：" + serviceDesk.name)
                .setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mConfirm != 1) {
                            Intent starterIntent = new Intent();
                            starterIntent.putExtra("svcdesk", serviceDesk);
                            starterIntent.putExtra("type", 2);
                            getActivity().setResult(Activity.RESULT_OK, starterIntent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), TicketTurnActivity.class);
                            intent.putExtra("ticket_turn_info", TicketTurnUtils.setData(mTicketInfo, serviceDesk));
                            intent.putExtra("ticket_turn_type", "assign");
                            getActivity().startActivityForResult(intent, 12);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }).show();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Every path returns false, so the list still expands or collapses the group itself after
        // this runs.
        HandlerData itemGroup = ticketHandlerAdapter.getGroup(groupPosition);
        if (itemGroup != null) {
            if (itemGroup.groupData instanceof String) {
                // do nothing now
                return false;
            } else {
                if (itemGroup.groupData instanceof ServiceDesk) {
                    // A desk group that has neither children nor the empty mark has not been
                    // loaded yet, so the first click fetches its engineers while the list expands
                    // it empty.
                    if (!(itemGroup.isHasChild() || itemGroup.isNoNeedChild())) {
                        requestEngineerList(itemGroup);
                    } else if (itemGroup.isNoNeedChild()) {
                        // A desk known to have no engineers opens the desk assignment dialog
                        // instead; a group that already has children does nothing extra.
                        showHandlerDialog((ServiceDesk) itemGroup.groupData);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        HandlerData itemGroup = ticketHandlerAdapter.getGroup(groupPosition);
        if (itemGroup != null) {
            Object itemChild = itemGroup.get(childPosition);
            // The child's type decides the dialog; an engineer's group data is cast to
            // ServiceDesk, which holds because engineers are only added to desk groups.
            if (itemChild instanceof WorkflowTemplate) {
                showHandlerDialog((WorkflowTemplate) itemChild);
            } else {
                if (itemChild instanceof Engineer) {
                    showHandlerDialog((Engineer) itemChild, (ServiceDesk) itemGroup.groupData);
                }
            }
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ticket_handler_info;
    }


    /**
     * Groups are HandlerData objects: a String for the workflow group, a ServiceDesk for each
     * desk. The three maps are shared by all desk groups, so an engineer listed under two desks
     * shows the same counts and status in both.
     */
    class TicketHandlerAdapter extends BaseExpandableListAdapter {

        private ArrayList<HandlerData> groupData;
        /**
         * Keys are built as "" + id, so Integer 7 maps to "7"; getChildView builds lookup keys the
         * same way.
         */
        private Map<String, EngineerOnlineStatus> statusMap;
        private Map<String, Integer> countTicketMap;
        private Map<String, Integer> countChatMap;
        private Context mContext;

        public TicketHandlerAdapter(Context context) {
            groupData = new ArrayList<>();
            statusMap = new HashMap<>();
            countTicketMap = new HashMap<>();
            countChatMap = new HashMap<>();
            mContext = context;
        }

        public void addGroupData(HandlerData data) {
            if (data != null) {
                // Replaces all groups with the single given one; a null argument leaves the list
                // untouched.
                groupData.clear();
                groupData.add(data);
                notifyDataSetChanged();
            }
        }

        public void setOnlineStatus(List<EngineerOnlineStatus> statuses) {
            for (EngineerOnlineStatus status : statuses) {
                // The first value stored for a key wins; later responses for the same user do not
                // overwrite it, so reloading engineers cannot refresh their status.
                if (!statusMap.containsKey("" + status.userId)) {
                    statusMap.put("" + status.userId, status);
                }
            }
            notifyDataSetChanged();
        }

        public void setCountTicketMap(List<EngineerTicketCount> countTickets) {
            for (EngineerTicketCount countTicket : countTickets) {
                // Same first-value-wins rule as online status: a count cached for an engineer id
                // is never replaced.
                if (!countTicketMap.containsKey("" + countTicket.engineerId)) {
                    countTicketMap.put("" + countTicket.engineerId, countTicket.count);
                }
            }
            notifyDataSetChanged();
        }

        public void setCountChatMap(List<EngineerChatCount> countChats) {
            for (EngineerChatCount countChat : countChats) {
                if (!countChatMap.containsKey("" + countChat.engineerId)) {
                    countChatMap.put("" + countChat.engineerId, countChat.count);
                }
            }
            notifyDataSetChanged();
        }

        public void setChildList(List<WorkflowTemplate> wfTemplates) {
            // Appends to every String group rather than replacing, so a second call would list
            // each template twice.
            if (wfTemplates != null && wfTemplates.size() > 0 && groupData != null) {
                for (HandlerData headData : groupData) {
                    if (headData.groupData instanceof String) {
                        headData.childrenData.addAll(wfTemplates);
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void appendGroupList(List<ServiceDesk> serviceDesks) {
            // Desk groups go after any existing groups in server order; the list is refreshed even
            // when nothing was added.
            if (serviceDesks != null && serviceDesks.size() > 0 && groupData != null) {
                for (ServiceDesk item : serviceDesks) {
                    groupData.add(new HandlerData(item));
                }
            }
            notifyDataSetChanged();
        }

        public void setChildList(Object groupData, List<Engineer> groupList) {
            if (groupList != null && groupList.size() > 0 && this.groupData != null) {
                for (HandlerData headData : this.groupData) {
                    // Matching is by reference, so a group object no longer in the list receives
                    // nothing.
                    if (headData == groupData) {
                        headData.childrenData.addAll(groupList);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupData.get(groupPosition).size();
        }

        @Override
        public HandlerData getGroup(int groupPosition) {
            return groupData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupData.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which shift as groups are appended, so hasStableIds reports
            // false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHeadHolder headHolder;
            // Header rows are recycled through the holder stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tree_head_node, parent, false);
                headHolder = new ViewHeadHolder();
                headHolder.mIvTreeArrow = (ImageView) convertView.findViewById(R.id.iv_tree_arrow_icon);
                headHolder.mTvHeadName = (TextView) convertView.findViewById(R.id.iv_tree_head_name);
                headHolder.mIvHeadIcon = (ImageView) convertView.findViewById(R.id.iv_tree_head_icon);
                convertView.setTag(headHolder);
            } else {
                headHolder = (ViewHeadHolder) convertView.getTag();
            }
            final HandlerData headData = getGroup(groupPosition);
            if (headData.groupData instanceof String) {
                headHolder.mTvHeadName.setText("工作流");
                headHolder.mIvHeadIcon.setImageResource(R.mipmap.cell_header_workflow);
                // Clears any desk listener left on a recycled header so the workflow name is not
                // clickable.
                headHolder.mTvHeadName.setOnClickListener(null);
            } else if (headData.groupData instanceof ServiceDesk) {
                headHolder.mTvHeadName.setText(Utils.chgServiceDeskName(((ServiceDesk) headData.groupData).name));
                headHolder.mIvHeadIcon.setImageResource(R.mipmap.cell_header_group);
                // Tapping the desk name opens the assignment dialog directly; the clickable
                // TextView consumes that tap, so onGroupClick runs only for taps elsewhere on the
                // header.
                headHolder.mTvHeadName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        showHandlerDialog((ServiceDesk) headData.groupData);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            headHolder.mIvTreeArrow.setImageResource(isExpanded ? R.mipmap.denglu_xiala : R.mipmap.geren_shezhi_xiayiye);
            // Desks marked as having no engineers get no arrow, since expanding them shows
            // nothing.
            headHolder.mIvTreeArrow.setVisibility(headData.isNoNeedChild() ? View.GONE : View.VISIBLE);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so a recycled row of
            // the other layout is never reused.
            Object object = getGroup(groupPosition).get(childPosition);
            if (object instanceof WorkflowTemplate) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tree_workflow_node, null, false);
                TextView workflowName = (TextView) convertView.findViewById(R.id.iv_tree_workflow_name);
                workflowName.setText(((WorkflowTemplate) object).name);
            } else if (object instanceof Engineer) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tree_engineer_node_item, null, false);
                RoundedImageView head = (RoundedImageView) convertView.findViewById(R.id.riv_engr_head);
                TextView nameView = (TextView) convertView.findViewById(R.id.tv_engr_name);
                LinearLayout ll_related = (LinearLayout) convertView.findViewById(R.id.ll_engr_related);
                TextView ticketView = (TextView) convertView.findViewById(R.id.tv_engr_ticket_amount);
                TextView sessionView = (TextView) convertView.findViewById(R.id.tv_engr_session_amount);
                TextView email = (TextView) convertView.findViewById(R.id.tv_engr_email);
                ImageView webDeviceView = (ImageView) convertView.findViewById(R.id.iv_engr_device_web);
                ImageView iosDeviceView = (ImageView) convertView.findViewById(R.id.iv_engr_device_ios);
                ImageView androidDeviceView = (ImageView) convertView.findViewById(R.id.iv_engr_device_android);
                head.setVisibility(View.VISIBLE);
                ll_related.setVisibility(View.VISIBLE);
                Engineer engineer = (Engineer) object;
                PicUtil.loadHeadPhoto(head, engineer.getPhotoUrl());
                nameView.setText(engineer.user.name);
                email.setText(engineer.user.email);
                // Cached counts are copied onto the engineer object itself, so they stay on it; a
                // missing count shows as "0".
                if (countChatMap.containsKey("" + engineer.id)) {
                    engineer.countChat = countChatMap.get("" + engineer.id);
                }
                if (countTicketMap.containsKey("" + engineer.id)) {
                    engineer.countTicket = countTicketMap.get("" + engineer.id);
                }
                ticketView.setText(engineer.countTicket == null ? "0" : "" + engineer.countTicket);
                sessionView.setText(engineer.countChat == null ? "0" : "" + engineer.countChat);
                // Online info is looked up by user id and applied through setOnlineInfo; the login
                // and online flags read below come from the engineer object.
                if (statusMap.containsKey("" + engineer.getUserId())) {
                    engineer.setOnlineInfo(statusMap.get("" + engineer.getUserId()));
                }

                // Each platform icon shows only when its login flag is true, with the on or off
                // image chosen by its online flag; a null flag counts as false.
                if (engineer.androidLogin != null && engineer.androidLogin) {
                    androidDeviceView.setVisibility(View.VISIBLE);
                    androidDeviceView.setImageResource(engineer.androidOnline != null && engineer.androidOnline ? R.mipmap.online_device_android_on : R.mipmap.online_device_android_off);
                } else {
                    androidDeviceView.setVisibility(View.GONE);
                }
                if (engineer.webLogin != null && engineer.webLogin) {
                    webDeviceView.setVisibility(View.VISIBLE);
                    webDeviceView.setImageResource(engineer.webOnline != null && engineer.webOnline ? R.mipmap.online_device_web_on : R.mipmap.online_device_web_off);
                } else {
                    webDeviceView.setVisibility(View.GONE);
                }
                if (engineer.iosLogin != null && engineer.iosLogin) {
                    iosDeviceView.setVisibility(View.VISIBLE);
                    iosDeviceView.setImageResource(engineer.iosOnline != null && engineer.iosOnline ? R.mipmap.online_device_ios_on : R.mipmap.online_device_ios_off);
                } else {
                    iosDeviceView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the list to deliver onChildClick.
            return true;
        }

        /**
         * Holds the three header views found once at inflation, so recycled headers skip the
         * findViewById calls.
         */
        public class ViewHeadHolder {
            private ImageView mIvTreeArrow;
            private TextView mTvHeadName;
            private ImageView mIvHeadIcon;
        }
    }
}
