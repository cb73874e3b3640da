/*
 * A fragment that shows a paged list of tickets filtered by one of several criteria set through
 * its factory methods: service desk, client user, user group, view, engineer, or a free search
 * key. A refresh resets to page 1 and first makes sure the static priority options are loaded from
 * the custom field cache. Then requestTicketList picks one service call by filter precedence and
 * passes this fragment as the callback. requestInfo handles the reply, showing empty or no-network
 * states on page 1 and handing rows to resolveData, which maps priority values to names, fills the
 * adapter and advances the page. Tapping a row opens TicketActivity, and the ticket it returns
 * replaces the matching row.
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
import com.talvelor.ai.ticket.adapter.TicketListAdapter1;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkTicketList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工单列表
 */
public class TicketListFragment1 extends BaseFragment implements AdapterView.OnItemClickListener, NetWorkTicketList.OnLoadListener, EweiCallBack.RequestListener<TicketListResult> {
    /**
     * Bundle keys for the factory arguments; onCreate reads all seven back, so any key a factory
     * did not set leaves its field null.
     */
    private static final String TICKETLIST_KEY = "ticketlist_key";
    private static final String TICKETLIST_USERID = "ticketlist_userid";
    private static final String TICKETLIST_GROUPID = "ticketlist_groupid";
    private static final String TICKETLIST_VIEWID = "ticketlist_viewid";
    private static final String TICKETLIST_VIEWTYPE = "ticketlist_viewtype";
    private static final String TICKETLIST_ENGINNER = "ticketlist_enginner";
    private static final String TICKETLIST_SERVICEDESK = "ticketlist_servicedesk";
    private NetWorkTicketList mTicketList;
    private TicketListAdapter1 mTicketListAdapter;
    private String key;
    private String userid;
    private String groupid;
    private String viewid;
    private String viewType;
    private String enginnerId;
    private String serviceDeskId;

    /**
     * Passed as includeFields on every list request made by requestTicketList.
     */
    private String includeFields = "no,uid,deleted,updatedAt,priority,id,createdAt,subject,user.id,user.name,requester.id," +
            "requester.name,serviceDesk.id,serviceDesk.name,updatedAt,status,engineer.user.id,engineer" +
            ".user.name,engineer.id,workflowTemplate.id,workflowTemplate.name,ticketComment.content," +
            "ticketComment.user.name,serviceCatalog.name,requester.userGroup.name,ticketTimeAxis.operateTypeValue,ticketTimeAxis.createdAt,ticketTimeAxis.operator.name,ticketTimeAxis.targetUser.name";
    /**
     * 当前页码
     */
    private int mPage = 1;
    /**
     * Page size sent with each request; resolveData also uses it to decide whether another page
     * can exist.
     */
    private int mCount = 10;
    /**
     * Overwritten by resolveData from each handled reply's _total.
     */
    private int mTotal = 0;
    private IReturnNumber iReturnNumber;
    /**
     * Static, so priority options loaded once are shared by every instance; requestCustomFieldList
     * reloads them only while the list is empty.
     */
    private static List<NameValue> mPriorityList = new ArrayList<NameValue>();
    /**
     * 是否正在获取数据，避免重复获取
     */
    private boolean isGetData = false;

    /**
     * Sets four filters at once, but requestTicketList uses userId first, then groupId, then
     * viewid, so viewid only applies when both ids are empty; key is sent along with a view
     * request.
     */
    public static TicketListFragment1 newInstance(String key, String viewid, String userId, String groupId) {
        TicketListFragment1 mFragment = new TicketListFragment1();
        Bundle mBundle = new Bundle();
        mBundle.putString(TICKETLIST_KEY, key);
        mBundle.putString(TICKETLIST_GROUPID, groupId);
        mBundle.putString(TICKETLIST_USERID, userId);
        mBundle.putString(TICKETLIST_VIEWID, viewid);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    public static TicketListFragment1 newInstanceFromView(String viewid, String viewType) {
        TicketListFragment1 mFragment = new TicketListFragment1();
        Bundle mBundle = new Bundle();
        mBundle.putString(TICKETLIST_VIEWID, viewid);
        mBundle.putString(TICKETLIST_VIEWTYPE, viewType);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    public static TicketListFragment1 newInstanceFromEng(String enginnerId) {
        TicketListFragment1 mFragment = new TicketListFragment1();
        Bundle mBundle = new Bundle();
        mBundle.putString(TICKETLIST_ENGINNER, enginnerId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    public static TicketListFragment1 newInstanceFromSd(String serviceDeskId) {
        TicketListFragment1 mFragment = new TicketListFragment1();
        Bundle mBundle = new Bundle();
        mBundle.putString(TICKETLIST_SERVICEDESK, serviceDeskId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected void initView(View base) {
        // Pull-up loading starts off; resolveData enables it once a reply shows that more pages
        // remain.
        mTicketList = (NetWorkTicketList) base.findViewById(R.id.xlv_xlistview_list);
        mTicketList.setPullLoadEnable(false);
        mTicketListAdapter = new TicketListAdapter1(getActivity());
        mTicketList.setAdapter(mTicketListAdapter);
        mTicketList.setOnLoadListener(this);
        mTicketList.setOnItemClickListener(this);
        // The retry goes through requestCustomFieldList so priority options are loaded before the
        // list; mPage is unchanged, so the page that failed is asked for again.
        mTicketList.setNoNetClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestCustomFieldList();
            }
        });
    }

    /**
     * 请求工单详情
     */
    public void requestTicketDetail(String ticketId) {
        // An empty id sends nothing; on success refreshTicket swaps the matching row, and failures
        // or null tickets are dropped silently.
        if (TextUtils.isEmpty(ticketId)) {
            return;
        }
        TicketService.getInstance().requestTicketDetail(ticketId, new EweiCallBack.RequestListener<Ticket>() {

            @Override
            public void requestInfo(Ticket t, boolean isSuccess, boolean isFinishing) {
                if (isSuccess && t != null) {
                    refreshTicket(t);
                }
            }
        });
    }

    @Override
    public void getData() {
        // Routing through onRefresh keeps the busy check and the page reset for the base
        // fragment's load.
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Ticket ticket = (Ticket) parent.getAdapter().getItem(position);
        if (ticket != null) {
            Intent mIntent = new Intent(getActivity(), TicketActivity.class);
            // The id goes as a string and the whole ticket as an extra; the same request code is
            // matched again in onActivityResult.
            mIntent.putExtra("ticketId", String.valueOf(ticket.id));
            mIntent.putExtra("ticket_info", ticket);
            startActivityForResult(mIntent, 0x08f);
        }
    }

    @Override
    public void onRefresh() {
        if (isGetData) {
            ToastUtils.showToast("正在获取数据，请稍等！");
            return;
        }
        // Resetting to page 1 before the request makes requestInfo treat the reply as a first page
        // rather than an appended one.
        mPage = 1;
        requestCustomFieldList();
    }

    /**
     * 取消加载转圈圈
     */
    private void cancelLoadUI() {
        // Clearing the flag here is what lets onRefresh and onLoadMore send again; requestInfo
        // calls this first on every reply, success or not.
        isGetData = false;
        mTicketList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        // Uses mPage as resolveData left it, which is already one past the last page shown.
        requestTicketList();
    }

    public void searchList(String key) {
        // The new key is used alone only when no other filter is set, or together with a view id.
        this.key = key;
        onRefresh();
    }

    private void requestTicketList() {
        if (isGetData) {
            ToastUtils.showToast("正在获取数据，请稍等！");
            return;
        }
        // Set before dispatch so a second refresh or load-more during the call is refused with a
        // toast.
        isGetData = true;
        mTicketList.showLoadingDialog();
        // The first non-empty filter wins; for example newInstance(key, viewid, "", "7") leaves
        // userid empty and groupid "7", so a user group search is sent and viewid is ignored.
        if (!TextUtils.isEmpty(serviceDeskId)) {
            // The id is inserted without quotes, so serviceDeskId "12" yields
            // {"serviceDesk":{"id":12}} as a JSON number.
            String searchJSON = String.format("{\"serviceDesk\":{\"id\":%1$s}}", serviceDeskId);
            TicketService.getInstance().searchTicketList("", mPage, mCount, searchJSON, includeFields, this);
        } else if (!TextUtils.isEmpty(userid)) {
            TicketService.getInstance().requestClientTicketList(userid, mPage, mCount, includeFields, this);
        } else if (!TextUtils.isEmpty(groupid)) {
            String searchJSON = String.format("{\"userGroupId\":%1$s}", groupid);
            TicketService.getInstance().searchTicketList("", mPage, mCount, searchJSON, includeFields, this);
        } else if (!TextUtils.isEmpty(viewid)) {
            // Besides the view id and key, the current engineer and user ids from EweiDeskInfo are
            // sent.
            TicketService.getInstance().requestTicketListFromView(key, EweiDeskInfo.getEngineerID(), EweiDeskInfo.getUserId(), viewid, mPage, mCount, includeFields, this);
        } else if (!TextUtils.isEmpty(enginnerId)) {
            TicketService.getInstance().requestEngineerTicketList(enginnerId, mPage, mCount, includeFields, this);
        } else {
            // When no filter argument and no key are set, nothing is requested, and the busy
            // flag and loading state are cleared so later requests are accepted.
            if (!TextUtils.isEmpty(key)) {
                TicketService.getInstance().searchTicketList(key, mPage, mCount, "", includeFields, this);
            } else {
                cancelLoadUI();
                mTicketList.hideNetWork();
            }
        }
    }

    @Override
    public void requestInfo(TicketListResult mResult, boolean isSuccess, boolean isFinishing) {
        cancelLoadUI();
        // mPage is still 1 for a first-page reply because resolveData increments it only after
        // handling the rows.
        if (mPage == 1) {
            if (isSuccess && mResult != null) {
                // A zero total or an empty ticket list both count as no data; the message names
                // the search key if one is set, else the engineer case, else a generic text.
                if (mResult._total == 0 || mResult.tickets == null || mResult.tickets.size() == 0) {
                    mTicketList.showNoData(2);
                    if (!TextUtils.isEmpty(key)) {
                        mTicketList.showNetMsg("没有找到“" + key + "”相关的工单");
                    } else {
                        if (!TextUtils.isEmpty(enginnerId)) {
                            mTicketList.showNetMsg("没有找到该客服相关的工单");
                        } else {
                            mTicketList.showNetMsg("没有相应工单");
                        }
                    }
                } else {
                    mTicketList.hideNetWork();
                    resolveData(mResult);
                }
                // For view lists the count is posted on the EventBus as type 2002 even when the
                // list is empty; Integer.valueOf throws if viewid is not numeric.
                if (!TextUtils.isEmpty(viewid)) {
                    EventBusNotify notify = new EventBusNotify();
                    notify.type = 2002;
                    notify.obj = new TicketViewCount(Integer.valueOf(viewid), Integer.valueOf(mResult._total));
                    EventBus.getDefault().post(notify);
                }
            } else {
                // A failed or null first-page reply shows the no-network state, whose click
                // retries through requestCustomFieldList.
                mTicketList.showNoNetWork();
            }
        } else {
            // On later pages a failed or empty reply is ignored and mPage is not advanced, so the
            // next load-more asks for the same page.
            if (mResult != null && mResult.tickets != null && mResult.tickets.size() > 0) {
                resolveData(mResult);
            }
        }
    }

    /**
     * 解析工单数据
     */
    private void resolveData(TicketListResult mListResult) {
        if (mListResult == null) {
            return;
        }
        mTotal = mListResult._total;
        if (iReturnNumber != null) {
            // The listener set through setListener gets the total on every handled reply.
            iReturnNumber.OnGetNumber(mTotal);
        }
        replacePriorityContent(mListResult.tickets);
        if (mListResult.tickets != null) {
            // Example with mCount 10 and a total of 25: page 2 returning 10 rows gives 20 < 25 and
            // keeps loading on; page 3 gives 30 >= 25 and turns it off, as does any page shorter
            // than 10.
            if (mListResult.tickets.size() < mCount || (mPage * mCount) >= mTotal) {
                mTicketList.setPullLoadEnable(false);
            } else {
                mTicketList.setPullLoadEnable(true);
            }
        } else {
            mTicketList.setPullLoadEnable(true);
        }
        // mPage is checked before its increment below, so page 1 goes to addList and later pages
        // to appendList.
        if (mPage == 1) {
            if (mTicketListAdapter != null) {
                mTicketListAdapter.addList(mListResult.tickets);
            }
        } else {
            if (mTicketListAdapter != null) {
                mTicketListAdapter.appendList(mListResult.tickets);
            }
        }
        // Advanced only after rows are handled, so the next onLoadMore requests the following
        // page.
        mPage++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (Utils.equals(requestCode, 0x08f)) {
                if (data != null) {
                    // Read back under the same extra key used to send the ticket in onItemClick.
                    Ticket mTicket = (Ticket) data.getSerializableExtra("ticket_info");
                    refreshTicket(mTicket);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新工单 信息
     */
    private void refreshTicket(Ticket ticket) {
        if (ticket == null) {
            return;
        }
        List<Ticket> mList = null;
        if (mTicketListAdapter != null) {
            mList = mTicketListAdapter.getList();
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        // Ids are compared as strings; only the first match is replaced and redrawn, and a ticket
        // with no match changes nothing.
        for (int i = 0; i < mList.size(); i++) {
            if (Utils.equals(mList.get(i).id + "", ticket.id + "")) {
                if (mTicketListAdapter != null) {
                    mTicketListAdapter.setData(i, ticket);
                    mTicketListAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 内存清理
        if (mTicketListAdapter != null) {
            // Empties the adapter's list when the fragment is destroyed.
            mTicketListAdapter.removeAll();
        }
    }

    private void requestCustomFieldList() {
        // With no priority options yet, the list is requested only if the cache reports ticket
        // fields were fetched; otherwise the no-network state is shown and isGetData is left
        // unchanged.
        if ((mPriorityList == null || mPriorityList.size() == 0)) {
            if (CustomFieldCache.getInstance().isGetTicketField()) {
                setPriorityList(CustomFieldCache.getInstance().getTicketFields());
                requestTicketList();
            } else {
                mTicketList.showNoNetWork();
            }
        } else {
            requestTicketList();
        }
    }

    /**
     * 设置优先级
     */
    private void setPriorityList(List<CustomField> list) {
        if (list == null) {
            return;
        }
        // The TypeToken carries the generic List<NameValue> type that Gson needs to build typed
        // elements.
        TypeToken<List<NameValue>> t_a = new TypeToken<List<NameValue>>() {
        };
        for (CustomField mCustomField : list) {
            if (!TextUtils.isEmpty(mCustomField.systemFieldKey)) {
                // Only the first field whose systemFieldKey is "priority" is used; its
                // customFieldOptions are parsed as a JSON list of name/value pairs, and a parse
                // error keeps the previous options.
                if ("priority".equals(mCustomField.systemFieldKey)) {
                    try {
                        mPriorityList = GsonUtils.getGsonUtils().fromJson(mCustomField.customFieldOptions, t_a.getType());
                    } catch (JsonSyntaxException mE) {
                        mE.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    private void replacePriorityContent(List<Ticket> list) {
        if (mPriorityList == null || list == null) {
            return;
        }
        // Each ticket's priority value becomes the option's name, so options [{name:"High",
        // value:"3"}] turn priority "3" into "High"; values with no matching option stay as sent.
        for (Ticket t : list) {
            for (NameValue l : mPriorityList) {
                if (Utils.equals(l.value, t.priority)) {
                    t.priority = l.name;
                }
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Delegates to the inner list view; before initView has set it, this reports that the list
        // cannot scroll.
        if (mTicketList != null) {
            return mTicketList.getListView().canScrollVertically(direction);
        }
        return false;
    }

    public void setListener(IReturnNumber iReturnNumber) {
        // Receives the ticket total each time resolveData handles a reply.
        this.iReturnNumber = iReturnNumber;
    }
}
