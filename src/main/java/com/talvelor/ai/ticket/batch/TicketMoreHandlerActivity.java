/*
 * Lets the user pick several engineers, each paired with a service desk, and hands the picks back
 * to the caller. On create it reads earlier picks from the "ticket_engineer" extra, loads every
 * service desk as a group of an expandable list, loads engineers for the first desk at once, and
 * loads other desks' engineers when their group is first clicked. A debounced search box fills a
 * second list with matching engineers. Both lists share the selection map and three caches (online
 * status, ticket counts, chat counts) filled by follow-up requests, and every cache or selection
 * change refreshes both adapters. Tapping finish returns the map under the same extra key with
 * RESULT_OK.
 */
package com.talvelor.ai.ticket.batch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.BatchPerson;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerChatCount;
import com.talvelor.ai.entity.EngineerListResult;
import com.talvelor.ai.entity.EngineerOnlineStatus;
import com.talvelor.ai.entity.EngineerTicketCount;
import com.talvelor.ai.entity.HandlerMoreData;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.ServiceDeskResult;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own finish-click, group-click and child-click listener, so all tap handling for the
 * tree and the title bar lives in the methods below.
 */
public class TicketMoreHandlerActivity extends BaseActivity implements View.OnClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    public NBSTraceUnit _nbs_trace;

    ExpandableListView containerView;
    TicketMoreHandlerAdapter ticketHandlerAdapter;

    /**
     * Field list sent with both engineer searches so each result carries counts, user name, email
     * and photo, and the default service desk that the search list uses to build selection keys.
     */
    private String INCLUDEFIELDS = "id,countChat,countTicket,user.name,user.id,user.email,user.photo.id,user.photo.contentUrl,defaultServiceDesk.name,defaultServiceDesk.id";
    /**
     * Selection state: a key from BatchPerson.getBatchKey() is present exactly while that
     * engineer/desk pair is picked. onCreate replaces this map with the caller's map, and onClick
     * sends the same instance back.
     */
    public HashMap<String,BatchPerson> mBatchPerson = new HashMap<>();

    private ClearEditText multiselectSearch;
    private ListView listSearch;
    private TicketMoreEngineerListAdapter mEngrSearchAdapter;
    /**
     * Online status per user, keyed by the user id turned into a string, e.g. user id 42 is stored
     * under "42". Filled by setOnlineStatus and read while binding rows in both adapters.
     */
    private Map<String, EngineerOnlineStatus> statusMap = new HashMap<>();
    /**
     * Ticket and chat counts per engineer, keyed by the engineer id as a string. Only the first
     * value that arrives for an id is kept, because the setters put only when the key is absent.
     */
    private Map<String,Integer> countTicketMap = new HashMap<>();
    private Map<String,Integer> countChatMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The NBS tracing call here and exitMethod at the end bracket the whole onCreate body.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_more_handler);

        // Unchecked cast: the extra must be a HashMap<String, BatchPerson>, the type onClick
        // writes. When the caller sends none, an empty map is used so later toggles and lookups
        // never meet null.
        mBatchPerson = (HashMap<String, BatchPerson>) getIntent().getSerializableExtra("ticket_engineer");
        if (mBatchPerson == null) {
            mBatchPerson = new HashMap<>();
        }

        initControl();

        // Runs after initControl because its callback writes into ticketHandlerAdapter and expands
        // containerView, both created there.
        requestServiceDeskList();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        // setFinishClick(this) sends the title bar's finish tap to onClick, which matches it by
        // the tv_common_finish id.
        initTitle("\u5904\u7406\u4eba", "finish");
        setFinishClick(this);

        containerView = (ExpandableListView) findViewById(R.id.elv_ticket_handler_container);
        containerView = (ExpandableListView) findViewById(R.id.elv_ticket_handler_container);
        ticketHandlerAdapter = new TicketMoreHandlerAdapter(this);
        containerView.setAdapter(ticketHandlerAdapter);
        // The built-in group indicator is removed because getGroupView draws its own arrow and
        // hides it for desks with no engineers.
        containerView.setGroupIndicator(null);

        containerView.setOnGroupClickListener(this);
        containerView.setOnChildClickListener(this);

        initSearch();
    }

    private void initSearch() {
        multiselectSearch = (ClearEditText) findViewById(R.id.multiselect_global_search);

        mEngrSearchAdapter = new TicketMoreEngineerListAdapter(this);
        listSearch = (ListView) findViewById(R.id.popwindow_list_search);
        listSearch.setAdapter(mEngrSearchAdapter);
        // A search hit is toggled with the engineer's default service desk. The tree builds its
        // key from the same kind of pair, so picking a person here and under that desk's group
        // flips the same entry.
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                hideSoftKeyboard();
                Engineer ticketEngineer = (Engineer) mEngrSearchAdapter.getItem(position);
                setSelect(ticketEngineer, ticketEngineer.defaultServiceDesk);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // An empty query hides and clears the result list at once. Any other text restarts a 600
        // ms timer, so typing "a", "ab", "abc" quickly sends one search for "abc" after the pause.
        multiselectSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so a query of only spaces counts as empty.
                final String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    dismissSearchPop();
                } else {
                    // debounce: only search once typing pauses
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler.postDelayed(searchRunnable, 600L);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only a GONE list is made visible; a list in any other state is left as it is.
     */
    private void showSearchPop() {
        if (listSearch.getVisibility() == View.GONE) {
            listSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the adapter on hide means old results are not shown the next time the list appears
     * before a new search returns.
     */
    private void dismissSearchPop() {
        if (listSearch.getVisibility() == View.VISIBLE) {
            listSearch.setVisibility(View.GONE);
            mEngrSearchAdapter.removeAll();
        }
    }

    /**
     * Created while the activity is being built, so it posts to the main thread and searchRunnable
     * may touch views directly.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the text again when the timer fires rather than keeping the text from the
            // keystroke. A pending run that fires after the box was emptied therefore hides the
            // list instead of searching.
            String key = multiselectSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                showSearchPop();
                searchEngineerList(key);
            } else {
                dismissSearchPop();
            }
        }
    };

    private void searchEngineerList(String key) {
        // The criteria JSON filters on status 1 and inserts the current engineer id from
        // EweiDeskInfo unquoted. Page 1 with size 100 caps the hits at 100.
        String criteria = String.format("{\"status\":1,\"engineerId\":%1$s}", EweiDeskInfo.getEngineerID());

        EngineerService.getInstance().searchEngineerList(key, 1, 100, criteria,
                INCLUDEFIELDS, new EweiCallBack.RequestListener<EngineerListResult>() {
                    @Override
                    public void requestInfo(EngineerListResult result, boolean isSuccess, boolean isLocalData) {
                        // Each response replaces the whole result list. The three follow-up
                        // requests then fill the status and count caches, which refresh this list
                        // when they answer.
                        if (result != null) {
                            mEngrSearchAdapter.removeAll();
                            mEngrSearchAdapter.addList(result.engineers);
                            getUserOnline(result.engineers);
                            countTicketByEngineerIds(result.engineers);
                            countChatByEngineerIds(result.engineers);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the finish view is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_common_finish: {
                Intent result = new Intent();
                // Returns the live selection map, including entries received from the caller that
                // were not toggled off.
                result.putExtra("ticket_engineer", mBatchPerson);
                setResult(RESULT_OK, result);
                finish();
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    private void requestServiceDeskList() {
        // Asks for page 1 with size Integer.MAX_VALUE and an empty filter so all desks come back
        // in one response.
        TicketService.getInstance().requestServiceDeskList(1, Integer.MAX_VALUE, "",
                new EweiCallBack.RequestListener<ServiceDeskResult>() {
                    @Override
                    public void requestInfo(ServiceDeskResult result, boolean isSuccess, boolean isLocalData) {
                        if (result != null) {
                            processData(result.serviceDesks);
                        }
                    }
                });
    }


    /**
     * Appends one group per desk. With no groups, nothing is loaded or expanded. Otherwise
     * engineers for group 0 are requested, group 0 is expanded, and after 600 ms a fresh
     * main-thread Handler selects group 0.
     */
    private void processData(List<ServiceDesk> serviceDesks) {
        ticketHandlerAdapter.appendGroupList(serviceDesks);
        if (ticketHandlerAdapter.getGroupCount() == 0) {
            return;
        }

        requestEngineerList(ticketHandlerAdapter.getGroup(0));

        containerView.expandGroup(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                containerView.setSelectedGroup(0);
            }
        }, 600L);
    }


    /**
     * Loads all active engineers of one desk into its group, showing a loading dialog until the
     * reply. An empty list marks the group as needing no children, so onGroupClick stops asking
     * and the arrow is hidden. A failed or null reply only shows a toast and leaves the group
     * empty, so the next click on it asks again.
     */
    private void requestEngineerList(final HandlerMoreData eweiGroupData) {
        // groupData.id must be non-null, since toString() is called on it to fill the criteria.
        String criteria = String.format("{\"status\":1, \"serviceDesk\":{\"id\":%1$s}}",
                eweiGroupData.groupData.id.toString());

        showLoadingDialog("");
        EngineerService.getInstance().searchEngineerList("", 1, Integer.MAX_VALUE, criteria, INCLUDEFIELDS,
                new EweiCallBack.RequestListener<EngineerListResult>() {
                    @Override
                    public void requestInfo(EngineerListResult result, boolean isSuccess, boolean isLocalData) {
                        hideLoadingDialog();
                        if (isSuccess && result != null && result.engineers != null) {
                            if (result.engineers.isEmpty()) {
                                showToast("\u5ba2\u670d\u5217\u8868\u4e3a\u7a7a");
                                eweiGroupData.setNoNeedChild(true);
                                ticketHandlerAdapter.notifyDataSetChanged();
                            } else {
                                ticketHandlerAdapter.setChildList(eweiGroupData, result.engineers);
                                getUserOnline(result.engineers);
                                countTicketByEngineerIds(result.engineers);
                                countChatByEngineerIds(result.engineers);
                            }
                        } else {
                            showToast("\u83b7\u53d6\u5ba2\u670d\u4fe1\u606f\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * Collects non-null engineer ids and asks for their ticket counts. Null engineers and null ids
     * are skipped. A null or empty reply leaves the cache unchanged.
     */
    private void countTicketByEngineerIds(List<Engineer> engineers) {
        List<Integer> engineerIds = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null &&engineer.id != null) {
                engineerIds.add(engineer.id);
            }
        }

        EngineerService.getInstance().countTicketByEngineerIds(engineerIds,  new EweiCallBack.RequestListener<List<EngineerTicketCount>>() {
            @Override
            public void requestInfo(List<EngineerTicketCount> ticketCountlist, boolean isSuccess, boolean isLocalData) {
                if (ticketCountlist != null && !ticketCountlist.isEmpty()) {
                    setCountTicketMap(ticketCountlist);
                }

            }
        });
    }

    /**
     * Same flow as countTicketByEngineerIds, but for chat counts. The callback parameter named
     * ticketCountlist holds chat counts here.
     */
    private void countChatByEngineerIds(List<Engineer> engineers) {
        List<Integer> engineerIds = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null &&engineer.id != null) {
                engineerIds.add(engineer.id);
            }
        }

        EngineerService.getInstance().countChatByEngineerIds(engineerIds,  new EweiCallBack.RequestListener<List<EngineerChatCount>>() {
            @Override
            public void requestInfo(List<EngineerChatCount> ticketCountlist, boolean isSuccess, boolean isLocalData) {
                if (ticketCountlist != null && !ticketCountlist.isEmpty()) {
                    setCountChatMap(ticketCountlist);
                }

            }
        });
    }

    /**
     * Collects the user ids of engineers that have a user object and asks which devices those
     * users are online on. Non-empty replies go to setOnlineStatus.
     */
    private void getUserOnline(List<Engineer> engineers) {
        List<Integer> userIds = new ArrayList<>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.user != null) {
                userIds.add(engineer.user.id);
            }
        }
        EngineerService.getInstance().listOnlineByUserIds(userIds, new EweiCallBack.RequestListener<List<EngineerOnlineStatus>>() {
            @Override
            public void requestInfo(List<EngineerOnlineStatus> onlineStatusList, boolean isSuccess, boolean isLocalData) {
                if (onlineStatusList != null && !onlineStatusList.isEmpty()) {
                    setOnlineStatus(onlineStatusList);
                }
            }
        });
    }

    /**
     * Merges statuses into statusMap and redraws both lists. Because a user already in the map is
     * skipped, the first status received for a user stays for the life of the activity.
     */
    public void setOnlineStatus(List<EngineerOnlineStatus> statusList) {
        for (EngineerOnlineStatus onlineStatus : statusList) {
            if (!statusMap.containsKey(onlineStatus.userId + "")) {
                statusMap.put(onlineStatus.userId + "", onlineStatus);
            }
        }

        if (ticketHandlerAdapter != null) {
            ticketHandlerAdapter.notifyDataSetChanged();
        }

        if (mEngrSearchAdapter != null) {
            mEngrSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores ticket counts by engineer id, first value wins, then redraws both lists. getChildView
     * copies these counts into the rows it draws.
     */
    public void setCountTicketMap(List<EngineerTicketCount> list) {
        for (EngineerTicketCount ticketCount : list) {
            if (!countTicketMap.containsKey(ticketCount.engineerId + "")) {
                countTicketMap.put(ticketCount.engineerId + "", ticketCount.count);
            }
        }
        if (ticketHandlerAdapter != null) {
            ticketHandlerAdapter.notifyDataSetChanged();
        }

        if (mEngrSearchAdapter != null) {
            mEngrSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chat-count twin of setCountTicketMap, with the same first-value-wins rule and the same
     * refresh of both adapters.
     */
    public void setCountChatMap(List<EngineerChatCount> list) {
        for (EngineerChatCount ticketCount : list) {
            if (!countChatMap.containsKey(ticketCount.engineerId + "")) {
                countChatMap.put(ticketCount.engineerId + "", ticketCount.count);
            }
        }
        if (ticketHandlerAdapter != null) {
            ticketHandlerAdapter.notifyDataSetChanged();
        }

        if (mEngrSearchAdapter != null) {
            mEngrSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads a desk's engineers lazily, only when isHasChild() and isNoNeedChild() are both false.
     * Returning false lets ExpandableListView still expand or collapse the group as usual.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        HandlerMoreData group = ticketHandlerAdapter.getGroup(groupPosition);
        if (group != null && !group.isHasChild() && !group.isNoNeedChild()) {
            requestEngineerList(group);
        }
        return false;
    }


    /**
     * Toggles the tapped engineer paired with the desk of the group it sits under. Returning false
     * keeps the list's default click handling.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        HandlerMoreData group = ticketHandlerAdapter.getGroup(groupPosition);
        if (group != null) {
            setSelect(group.get(childPosition),group.groupData);
        }

        return false;
    }


    /**
     * Toggle: a present key is removed and an absent one is added, so tapping the same row twice
     * leaves the map as it was. Both adapters are refreshed so the check icons in the tree and in
     * the search list agree.
     */
    private void setSelect(Engineer engineer, ServiceDesk serviceDesk) {
        BatchPerson batchPerson = new BatchPerson(engineer, serviceDesk);

        if (mBatchPerson.containsKey(batchPerson.getBatchKey())) {
            mBatchPerson.remove(batchPerson.getBatchKey());
        } else {
            mBatchPerson.put(batchPerson.getBatchKey(), batchPerson);
        }

        if (ticketHandlerAdapter != null) {
            ticketHandlerAdapter.notifyDataSetChanged();
        }

        if (mEngrSearchAdapter != null) {
            mEngrSearchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds a throwaway BatchPerson only to get its key, so selection checks use the same key
     * rule as setSelect.
     */
    private boolean isSelect(Engineer engineer, ServiceDesk serviceDesk) {
        BatchPerson batchPerson = new BatchPerson(engineer, serviceDesk);

        return mBatchPerson.containsKey(batchPerson.getBatchKey());
    }

    /**
     * This and the lifecycle overrides that follow only report to the NBS monitoring hooks around
     * the super call and add no behaviour of their own.
     */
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

    /**
     * Tree adapter: one HandlerMoreData group per service desk, holding that desk in groupData and
     * its engineers as children. Row binding reads the activity's selection map and caches.
     */
    class TicketMoreHandlerAdapter extends BaseExpandableListAdapter {

        private ArrayList<HandlerMoreData> groupData = new ArrayList<HandlerMoreData>();
        private Context mContext;

        public TicketMoreHandlerAdapter(Context context) {
            super();
            mContext = context;
        }

        /**
         * Replaces all groups with the single given group; a null argument is ignored.
         */
        public void addGroupData(HandlerMoreData eweiGroup) {
            if (eweiGroup != null) {
                groupData.clear();
                groupData.add(eweiGroup);
                notifyDataSetChanged();
            }
        }

        /**
         * Appends without clearing, so feeding the same desk list twice would give each desk two
         * groups. It notifies even when the list is null or empty.
         */
        public void appendGroupList(List<ServiceDesk> serviceDeskList) {
            if (serviceDeskList != null && serviceDeskList.size() > 0) {
                if (groupData != null) {
                    for (ServiceDesk serviceDesk : serviceDeskList) {
                        groupData.add(new HandlerMoreData(serviceDesk));
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Finds the target group by reference (==), not equals, and appends the engineers to its
         * children. A group object not in the list gets nothing, and a null or empty engineer list
         * changes nothing but still redraws.
         */
        public void setChildList(HandlerMoreData eweiGroup, List<Engineer> engineerList) {
            if (engineerList != null && engineerList.size() > 0) {
                if (groupData != null) {
                    for (HandlerMoreData groupData : groupData) {
                        if (groupData == eweiGroup) {
                            ((HandlerMoreData) groupData).childrenData.addAll(engineerList);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupData.size();
        }

        /**
         * Child count comes from HandlerMoreData.size(), so an unloaded group reports whatever
         * that holds before setChildList runs.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return groupData.get(groupPosition).size();
        }


        @Override
        public HandlerMoreData getGroup(int groupPosition) {
            return groupData.get(groupPosition);
        }

        @Override
        public Engineer getChild(int groupPosition, int childPosition) {
            return groupData.get(groupPosition).get(childPosition);
        }

        /**
         * Ids are plain positions, which fits hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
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

        /**
         * Reuses convertView with a tag-held ViewHeadHolder. The arrow image follows isExpanded
         * and is hidden for groups marked as needing no children.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHeadHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tree_head_node, parent, false);
                holder = new ViewHeadHolder();
                holder.mIvTreeArrow = (ImageView) convertView.findViewById(R.id.iv_tree_arrow_icon);
                holder.mTvHeadName = (TextView) convertView.findViewById(R.id.iv_tree_head_name);
                holder.mIvHeadIcon = (ImageView) convertView.findViewById(R.id.iv_tree_head_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHeadHolder) convertView.getTag();
            }
            HandlerMoreData headNode = getGroup(groupPosition);
            holder.mTvHeadName.setText(Utils.chgServiceDeskName(headNode.groupData.name));
            holder.mIvHeadIcon.setImageResource(R.mipmap.cell_header_group);
            holder.mIvTreeArrow.setImageResource(isExpanded ? R.mipmap.denglu_xiala
                    : R.mipmap.geren_shezhi_xiayiye);
            holder.mIvTreeArrow.setVisibility(headNode.isNoNeedChild() ? View.GONE : View.VISIBLE);
            return convertView;
        }

        /**
         * Inflates a fresh row on every call rather than reusing convertView, and binds one
         * engineer of the given group with that group's desk used for the selection check.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            HandlerMoreData headNode = getGroup(groupPosition);
            Engineer node = headNode.get(childPosition);

            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tree_more_engineer_node_item, null,
                    false);

            RoundedImageView mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_engr_head);
            TextView mTvName = (TextView) convertView.findViewById(R.id.tv_engr_name);

            LinearLayout mLLRelated = (LinearLayout) convertView.findViewById(R.id.ll_engr_related);
            TextView mTvTicketAmount = (TextView)convertView.findViewById(R.id.tv_engr_ticket_amount);
            TextView mTvSessAmount = (TextView)convertView.findViewById(R.id.tv_engr_session_amount) ;
            TextView mTvEngrEmail = (TextView) convertView.findViewById(R.id.tv_engr_email);
            ImageView mIvEngDeviceWeb = (ImageView) convertView.findViewById(R.id.iv_engr_device_web);
            ImageView mIvEngDeviceIOS = (ImageView) convertView.findViewById(R.id.iv_engr_device_ios);
            ImageView mIvEngDeviceAndroid = (ImageView) convertView.findViewById(R.id.iv_engr_device_android);
            final ImageView mIvOption = (ImageView) convertView.findViewById(R.id.iv_base_select_option);

            if (isSelect(node,headNode.groupData)) {
                mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);
            } else {
                mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
            }

            mRivHead.setVisibility(View.VISIBLE);
            mLLRelated.setVisibility(View.VISIBLE);
            String picUrl = node.getPhotoUrl();
            PicUtil.loadHeadPhoto(mRivHead, picUrl);

            mTvName.setText(node.user.name);
            mTvEngrEmail.setText(node.user.email);
            // Copies cached counts into the Engineer object, so the row shows the latest value
            // held in the maps. A count still null after this is shown as "0".
            if (countChatMap.containsKey(node.id+"")) {
                node.countChat = countChatMap.get(node.id+"");
            }

            if (countTicketMap.containsKey(node.id+"")) {
                node.countTicket = countTicketMap.get(node.id+"");
            }

            mTvTicketAmount.setText(node.countTicket == null ? "0" : node.countTicket+"");
            mTvSessAmount.setText(node.countChat == null ? "0" : node.countChat+"");

            // setOnlineInfo writes the cached status onto the engineer, and the device icons below
            // then read its login and online flags.
            if (statusMap.containsKey(node.getUserId() + "")) {
                EngineerOnlineStatus onlineStatus = statusMap.get(node.getUserId() + "");
                node.setOnlineInfo(onlineStatus);
            }

            // Each platform icon is hidden unless its login flag is true. A shown icon uses the on
            // image only when the matching online flag is true, so androidLogin true with
            // androidOnline null shows the off image.
            if (node.androidLogin != null && node.androidLogin) {
                mIvEngDeviceAndroid.setVisibility(View.VISIBLE);
                mIvEngDeviceAndroid.setImageResource((node.androidOnline!=null && node.androidOnline)
                        ? R.mipmap.online_device_android_on : R.mipmap.online_device_android_off);
            } else {
                mIvEngDeviceAndroid.setVisibility(View.GONE);
            }

            if (node.webLogin != null && node.webLogin) {
                mIvEngDeviceWeb.setVisibility(View.VISIBLE);
                mIvEngDeviceWeb.setImageResource((node.webOnline!=null && node.webOnline)
                        ? R.mipmap.online_device_web_on : R.mipmap.online_device_web_off);
            } else {
                mIvEngDeviceWeb.setVisibility(View.GONE);
            }

            if (node.iosLogin != null && node.iosLogin) {
                mIvEngDeviceIOS.setVisibility(View.VISIBLE);
                mIvEngDeviceIOS.setImageResource((node.iosOnline!=null&&node.iosOnline) ? R.mipmap.online_device_ios_on : R.mipmap.online_device_ios_off);
            } else {
                mIvEngDeviceIOS.setVisibility(View.GONE);
            }

            return convertView;
        }



        /**
         * Returning true keeps child rows enabled, which lets taps reach onChildClick.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Caches the three header views so a recycled group row skips the findViewById lookups.
         */
        public class ViewHeadHolder {
            private ImageView mIvTreeArrow;
            private TextView mTvHeadName;
            private ImageView mIvHeadIcon;

        }
    }


    /**
     * Adapter for the flat search results, built on BaseListAdapter: it supplies the row layout, a
     * holder made from a row view, and the binding of one Engineer to that holder.
     */
    class TicketMoreEngineerListAdapter extends BaseListAdapter<Engineer> {
        public TicketMoreEngineerListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayout() {
            return R.layout.listview_item_engineer_list;
        }

        @Override
        protected AbstractViewHolder getViewHolder(View convertView) {
            ItemViewHolder holder = new ItemViewHolder();
            holder.mIvOption = (ImageView) convertView.findViewById(R.id.iv_engr_option);
            // The option icon is made visible once when the holder is built, and bindView only
            // swaps its image.
            holder.mIvOption.setVisibility(View.VISIBLE);
            holder.mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_engr_head);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_engr_name);

            holder.mLLRelated = (LinearLayout) convertView.findViewById(R.id.ll_engr_related);
            holder.mTvTicketAmount = (TextView)convertView.findViewById(R.id.tv_engr_ticket_amount);
            holder.mTvSessAmount = (TextView)convertView.findViewById(R.id.tv_engr_session_amount) ;
            holder.mTvEngrEmail = (TextView) convertView.findViewById(R.id.tv_engr_email);
            holder.mIvEngDeviceWeb = (ImageView) convertView.findViewById(R.id.iv_engr_device_web);
            holder.mIvEngDeviceIOS = (ImageView) convertView.findViewById(R.id.iv_engr_device_ios);
            holder.mIvEngDeviceAndroid = (ImageView) convertView.findViewById(R.id.iv_engr_device_android);
            return holder;
        }

        @Override
        protected void bindView(AbstractViewHolder viewHolder, Engineer node, int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            // Keys the selection with the engineer's default service desk, the same pair that
            // onItemClick toggles.
            if (!isSelect(node,node.defaultServiceDesk)) {
                holder.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
            } else {
                holder.mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);
            }

            holder.mRivHead.setVisibility(View.VISIBLE);
            holder.mLLRelated.setVisibility(View.VISIBLE);
            String picUrl = node.getPhotoUrl();
            PicUtil.loadHeadPhoto(holder.mRivHead, picUrl);

            holder.mTvName.setText(node.user.name);
            holder.mTvEngrEmail.setText(node.user.email);
            // Counts come straight from the engineer's own fields, filled from the search reply
            // through INCLUDEFIELDS; the count maps are not read here, and null is shown as "0".
            holder.mTvTicketAmount.setText(node.countTicket == null ? "0" : node.countTicket+"");
            holder.mTvSessAmount.setText(node.countChat == null ? "0" : node.countChat+"");

            // Same status merge as in getChildView, so device icons follow statusMap in both
            // lists.
            if (statusMap.containsKey(node.getUserId() + "")) {
                EngineerOnlineStatus onlineStatus = statusMap.get(node.getUserId() + "");
                node.setOnlineInfo(onlineStatus);
            }

            // Same login/online rules as the tree rows: hidden when not logged in on that
            // platform, off image unless the online flag is true.
            if (node.androidLogin != null && node.androidLogin) {
                holder.mIvEngDeviceAndroid.setVisibility(View.VISIBLE);
                holder.mIvEngDeviceAndroid.setImageResource((node.androidOnline!=null && node.androidOnline)
                        ? R.mipmap.online_device_android_on : R.mipmap.online_device_android_off);
            } else {
                holder.mIvEngDeviceAndroid.setVisibility(View.GONE);
            }

            if (node.webLogin != null && node.webLogin) {
                holder.mIvEngDeviceWeb.setVisibility(View.VISIBLE);
                holder.mIvEngDeviceWeb.setImageResource((node.webOnline!=null && node.webOnline)
                        ? R.mipmap.online_device_web_on : R.mipmap.online_device_web_off);
            } else {
                holder.mIvEngDeviceWeb.setVisibility(View.GONE);
            }

            if (node.iosLogin != null && node.iosLogin) {
                holder.mIvEngDeviceIOS.setVisibility(View.VISIBLE);
                holder.mIvEngDeviceIOS.setImageResource((node.iosOnline!=null&&node.iosOnline) ? R.mipmap.online_device_ios_on : R.mipmap.online_device_ios_off);
            } else {
                holder.mIvEngDeviceIOS.setVisibility(View.GONE);
            }
        }

        /**
         * Holds every view bindView touches, found once per row in getViewHolder.
         */
        private class ItemViewHolder extends AbstractViewHolder {
            ImageView mIvOption;
            RoundedImageView mRivHead;
            TextView mTvName;

            LinearLayout mLLRelated;
            TextView mTvTicketAmount;
            TextView mTvSessAmount;
            TextView mTvEngrEmail;
            ImageView mIvEngDeviceWeb;
            ImageView mIvEngDeviceIOS;
            ImageView mIvEngDeviceAndroid;

            private ItemViewHolder() {
                super();
            }
        }
    }


}
