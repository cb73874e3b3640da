/*
 * Shows the open tickets of one customer from a chat and lets the agent either link the chat to
 * one of them or open its details. onCreate reads the user and chat ids from the Intent and builds
 * the list. requestCustomFieldList then fills the shared priority list from the custom field cache
 * before requestTicketList loads every matching ticket in a single page. Tapping a row stores it
 * in chatTicket and opens a reused action sheet whose two items read that field. Linking calls the
 * chat service and finishes with the ticket as the result; viewing starts TicketActivity and
 * merges the edited ticket back into the list on return.
 */
package com.talvelor.ai.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.chat.adapter.ChatTicketListAdapter;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketListResult;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NetWorkList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户相关工单界面
 */
public class RelatedTicketActivity extends BaseActivity implements AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    /**
     * Log tag used when the priority options fail to parse.
     */
    private static final String TAG = RelatedTicketActivity.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    private String mUserId;
    private String mChatId;

    private ActionSheetDialog actionSheetDialog;

    private Ticket chatTicket;

    /**
     * Static, so it outlives this screen: once it is non-empty, later instances skip the custom
     * field cache and go straight to the ticket request.
     */
    private static List<NameValue> mPriorityList = new ArrayList<>();

    private NetWorkList mTicketList;

    private ChatTicketListAdapter ctAdapter;

    /**
     * The ids are read before initView and the request so that the selector built in
     * requestTicketList has the requester id; a missing extra leaves the field null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_ticket);
        mUserId = getIntent().getStringExtra("chat_info_userid");
        mChatId = getIntent().getStringExtra("chat_info_chatid");
        initView();
        requestCustomFieldList();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Load-more is switched off, matching requestTicketList asking for every row in one page;
     * refresh still reaches onRefresh through the load listener.
     */
    private void initView() {
        initTitle("客户相关工单");

        mTicketList = (NetWorkList) findViewById(R.id.lv_ct_list);

        ctAdapter = new ChatTicketListAdapter(this);
        mTicketList.setAdapter(ctAdapter);
        mTicketList.setOnLoadListener(this);
        mTicketList.setPullLoadEnable(false);
        mTicketList.setOnItemClickListener(this);
    }

    /**
     * The sheet is built only on the first tap and then reused. Its listeners read chatTicket at
     * click time, so setting chatTicket before show makes both items act on the row just tapped. A
     * null ticket returns before chatTicket changes.
     */
    private void showSheetDialog(Ticket ticket) {
        if (ticket == null)
            return;

        chatTicket = ticket;
        if (null == actionSheetDialog) {
            actionSheetDialog = new ActionSheetDialog(this).builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true);
            actionSheetDialog.addSheetItem(new ActionSheetDialog.SheetItem("关联工单", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            setChatToTicket();
                        }
                    }));
            actionSheetDialog.addSheetItem(new ActionSheetDialog.SheetItem("查看工单详情", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            goToTicket();
                        }
                    }));
        }
        actionSheetDialog.show();
    }

    /**
     * Request code 143 is the value onActivityResult checks before merging the returned ticket
     * back into the list.
     */
    private void goToTicket() {
        Intent intent = new Intent(this, TicketActivity.class);
        intent.putExtra("ticketId", String.valueOf(chatTicket.id));
        intent.putExtra("ticket_info", chatTicket);
        startActivityForResult(intent, 143);
    }

    /**
     * Only a RESULT_OK reply to code 143 with a non-null Intent is used; any other result is
     * ignored, and super is called in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (Utils.equals(requestCode, 143)) {
                if (data != null) {
                    Ticket ticket = (Ticket) data.getSerializableExtra("ticket_info");
                    refreshTicket(ticket);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both ids are turned into strings before comparing, so id 57 matches 57 whatever numeric type
     * each side has. Only the first matching row is replaced and redrawn. A ticket with no
     * matching row, or an empty list, changes nothing.
     */
    private void refreshTicket(Ticket ticket) {
        if (ticket == null)
            return;
        final List<Ticket> tickets = ctAdapter.getList();
        if (tickets != null && tickets.size() > 0) {
            for (int i = 0; i < tickets.size(); i++) {
                final Ticket item = tickets.get(i);
                if (Utils.equals("" + item.id, "" + ticket.id)) {
                    if (ctAdapter != null) {
                        ctAdapter.setData(i, ticket);
                        ctAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    /**
     * There are three outcomes. A non-empty priority list goes straight to the ticket request.
     * Otherwise, if the cache reports ticket fields, they are parsed first. Otherwise no request
     * is made and the list shows the no-network state. If the fields hold no priority entry, the
     * list stays empty and the next refresh takes the cache path again.
     */
    private void requestCustomFieldList() {
        if (mPriorityList != null && mPriorityList.size() != 0) {
            requestTicketList();
        } else {
            if (CustomFieldCache.getInstance().isGetTicketField()) {
                List<CustomField> customFields = CustomFieldCache.getInstance().getTicketFields();
                setPriorityList(customFields);
                requestTicketList();
            } else {
                mTicketList.showNoNetWork();
            }
        }
    }

    /**
     * Only the first field whose systemFieldKey is "priority" is read; its customFieldOptions JSON
     * is parsed into NameValue pairs and replaces the static list. Fields with an empty key are
     * skipped. A parse error is logged and leaves the earlier list in place, because the
     * assignment never runs.
     */
    private void setPriorityList(List<CustomField> customFields){
        if(customFields == null)
            return;
        TypeToken<List<NameValue>> typeToken = new TypeToken<List<NameValue>>() { };

        for (CustomField customField : customFields) {
            if (TextUtils.isEmpty(customField.systemFieldKey))
                continue;
            if ("priority".equals(customField.systemFieldKey)) {
                try {
                    Gson gson = GsonUtils.getGsonUtils();
                    Type type = typeToken.getType();
                    mPriorityList = (List<NameValue>) (gson instanceof Gson
                            ? NBSGsonInstrumentation.fromJson(gson, customField.customFieldOptions, type)
                            : gson.fromJson(customField.customFieldOptions, type));
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
                break;
            }
        }
    }

    private void requestTicketList() {
        showLoadingDialog(null);

        // The filter keeps tickets whose requester is this customer and whose status is new, open
        // or pending. The id is spliced in without quotes, so mUserId "42" gives
        // {"$eq":{"requester.id":42}}.
        String selector = "{\"$and\":" +
                "[" +
                "{\"$eq\":{\"requester.id\":"+mUserId+"}}," +
                "{\"$in\":{\"status\":[\"new\",\"open\",\"pending\"]}}" + "]} ";

        // Page 1 with a page size of Integer.MAX_VALUE asks for every match at once; the
        // comma-separated string names the ticket fields requested.
        TicketService.getInstance().getFilterTickets(1, Integer.MAX_VALUE, true, selector, "no,uid," +
                "deleted,updatedAt,priority,id,createdAt,subject,user.id," +
                "user.name,requester.id,requester.name,serviceDesk.id,serviceDesk.name,updatedAt,status," +
                "engineer.user.id,engineer.user.name,engineer.id,workflowTemplate.id,workflowTemplate.name", new EweiCallBack.RequestListener<TicketListResult>() {
            @Override
            public void requestInfo(TicketListResult info, boolean success, boolean loadFinished) {
                // The loading dialog and the list's load indicator are cleared first, so they end
                // on success and failure alike.
                hideLoadingDialog();
                cancelLoadUI();
                if (success) {
                    mTicketList.hideNetWork();
                    if (info != null && info.tickets != null && info.tickets.size() > 0) {
                        // Rows are handed to addList. An empty or missing result shows the no-data
                        // state with a message saying there is no ticket to link.
                        ctAdapter.addList(info.tickets);
                    } else {
                        mTicketList.showNoData(2);
                        mTicketList.showNetMsg("没有可关联的工单");
                    }
                } else {
                    mTicketList.showNoNetWork();
                }
            }
        });
    }

    /**
     * Sends the ticket number, not its id, together with the chat id. On success the result is a
     * fresh Ticket holding only id, subject and no; it is placed on this activity's own launching
     * Intent and returned with RESULT_OK before finishing. On failure a retry toast is shown and
     * the screen stays open.
     */
    private void setChatToTicket() {
        final Ticket tempTicket = new Ticket();
        tempTicket.id = chatTicket.id;
        tempTicket.subject = chatTicket.subject;
        tempTicket.no = chatTicket.no;

        showLoadingDialog(null);
        ChatService.getInstance().setChatToTicket(tempTicket.no, mChatId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object object, boolean success, boolean loadFinished) {
                hideLoadingDialog();
                if (success) {
                    showToast("关联工单成功");
                    getIntent().putExtra("chat_info_ticket", tempTicket);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                } else {
                    showToast("关联工单失败，请重试！");
                }
            }
        });
    }

    /**
     * A refresh reruns the whole chain, including the priority check.
     */
    @Override
    public void onRefresh() {
        requestCustomFieldList();
    }

    private void cancelLoadUI() {
        mTicketList.stopLoad();
    }

    /**
     * Only stops the load indicator, since all rows arrive in the first page.
     */
    @Override
    public void onLoadMore() {
        cancelLoadUI();
    }

    /**
     * The row object comes from the list's adapter at the clicked position. The enter and exit
     * hooks bracket the handling for the monitoring agent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Ticket ticket = (Ticket) parent.getAdapter().getItem(position);
        if (ticket != null) {
            showSheetDialog(ticket);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * This and the following lifecycle overrides only report the callback to the monitoring agent
     * around the call to super.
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
}
