/*
 * Lets an agent pick online engineers to assign, transfer, force-transfer or invite into a chat,
 * with the mode taken from the "type" extra. On create it loads the chat's participants and then
 * the online engineers. It filters the engineers by mode, groups them by service desk into the
 * expandable list, and keeps the filtered flat list as the base for keyword search. Assign and
 * force transfer act on one tapped engineer after a confirm dialog. Transfer and invite collect
 * selections in the adapter and send them from the submit button, with an optional postscript. A
 * successful request shows a toast, may post an EventBus notice and set a result, and then closes
 * the screen.
 */
package com.talvelor.ai.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.chat.adapter.ChatAssignListAdapter;
import com.talvelor.ai.entity.ChatHandler;
import com.talvelor.ai.entity.ChatOperate;
import com.talvelor.ai.entity.ChatParticipant;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Photo;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click, child-click, text-watcher and adapter refresh listener, so every UI event
 * is routed through the methods below.
 */
public class ChatAssignListActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ChatAssignListAdapter.AfterRefreshData, TextWatcher {

    public NBSTraceUnit _nbs_trace;

    //分派Type
    public static final int TYPE_ASSIGN = 1;
    //转接Type
    public static final int TYPE_TRANSFER = 2;
    //强制转接Type
    public static final int TYPE_FORCE_TRANSFER = 3;
    //邀请会话
    public static final int TYPE_INVITE = 4;
    //分配标识
    private int mType;

    private ClearEditText mCetSearch;
    private TextView mTvPostscript;
    private ExpandableListView mElvEngrList;
    private ChatAssignListAdapter mChatAssignListAdapter;

    /**
     * Engineers left after mode filtering in fillInDatas, and the base for keyword search; it is
     * null until the first online-engineer response is filled in.
     */
    private List<ChatHandler> mChatHandlers;
    /**
     * Created on first use and reused; each showConfirmDialog call resets its title and confirm
     * listener for the engineer just tapped.
     */
    private ComAlertDialog comAlertDialog;
    private String mChatId;
    /**
     * Signed-in user's id; in transfer mode this user is dropped from the list so a chat is never
     * transferred to oneself.
     */
    private Integer mUserId;
    /**
     * Current handler of the chat from the intent, defaulting to 0; in force-transfer mode that
     * handler is dropped from the list.
     */
    private Integer mHandlerId;
    /**
     * Postscript dialog, built on first use and shown again afterwards.
     */
    private AlertDialog alertDialog;
    /**
     * Set only when the postscript dialog is confirmed. Transfer and invite fall back to a
     * generated sentence when it is empty, while force transfer sends it unchanged, even if it is
     * null.
     */
    private String mDescript;//附言字段

    private List<Integer> mUserIds = new ArrayList<>();//邀请会话时，用来判断哪些人已经参与该会话
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts a performance trace for this screen, which exitMethod closes at the end of
        // onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_assign_list);
        // A missing or unknown type yields 0, which matches no case: the title stays empty, the
        // submit button shows, nothing is filtered and a tap does nothing.
        mType = getIntent().getIntExtra("type", 0);
        mChatId = getIntent().getStringExtra("chat_info_chatid");
        mHandlerId = getIntent().getIntExtra("chat_info_handler_id", 0);
        mUserId = EweiDeskInfo.getUserInfo().getUserId();
        // initControl must run first so the adapter exists before the participant and engineer
        // callbacks hand it data.
        initControl();
        getChatParticipants();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        String strTitle = "";
        switch (mType) {
            case TYPE_ASSIGN:
                strTitle = "分派会话";
                break;
            case TYPE_TRANSFER:
                strTitle = "转接会话";
                break;
            case TYPE_FORCE_TRANSFER:
                strTitle = "强制转接";
                break;
            case TYPE_INVITE:
                strTitle = "邀请会话";
                break;
        }
        initTitle(strTitle, "finish");
        // Only transfer and invite collect several selections, so only they get a submit button;
        // assign and force transfer act per tap, and INVISIBLE keeps the button's space in the
        // title bar.
        if (mType != TYPE_ASSIGN && mType != TYPE_FORCE_TRANSFER) {
            setFinishClick("提交", this);
        } else {
            mTvFinish.setVisibility(View.INVISIBLE);
        }

        mCetSearch = (ClearEditText)findViewById(R.id.cet_ca_req_search);
        mCetSearch.addTextChangedListener(this);

        mTvPostscript = (TextView) findViewById(R.id.tv_ca_postscript);
        // Assign requests carry no description, so the postscript entry is hidden in that mode.
        if (mType == TYPE_ASSIGN) {
            mTvPostscript.setVisibility(View.GONE);
        } else {
            mTvPostscript.setOnClickListener(this);
        }

        mElvEngrList = (ExpandableListView) findViewById(R.id.elv_ca_list);
        // Null removes the default expand arrow from the group rows.
        mElvEngrList.setGroupIndicator(null);
        mElvEngrList.setOnChildClickListener(this);
        // Starts empty; fillInDatas and searchDatas later hand it groups and children through
        // addDatas.
        mChatAssignListAdapter = new ChatAssignListAdapter(this, null, null);
        mElvEngrList.setAdapter(mChatAssignListAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the box reloads participants and engineers from the service, while any other
        // text filters the cached list locally without a request.
        String content = editable.toString();
        if (TextUtils.isEmpty(content)) {
            getChatParticipants();
        } else {
            searchDatas(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click for performance tracing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_ca_postscript:
                //附言
                showPostscriptDialog();
                break;
            case R.id.tv_common_finish:
                //提交
                ArrayList<ChatHandler> users = mChatAssignListAdapter.getSelectedItems();
                // An empty selection closes the screen without sending anything.
                if (users != null && users.size() > 0) {
                    switch (mType) {
                        case TYPE_TRANSFER:
                            transferChat(users);
                            break;
                        case TYPE_INVITE:
                            inviteChat(users);
                            break;
                    }
                } else {
                    finish();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 邀请参与
     * @param users
     */
    private void inviteChat(final List<ChatHandler> users) {
        // All selected handlers go in one invite request; the message is prefixed with 【邀请】 and
        // either names the current user or carries the postscript.
        ChatOperate operation = new ChatOperate();
        if (TextUtils.isEmpty(mDescript)) {
            operation.description = "【邀请】" + EweiDeskInfo.getUserInfo().getUserName() + "邀请你加入会话";
        } else {
            operation.description = "【邀请】附言内容：" + mDescript;
        }
        operation.users = users;
        showLoadingDialog(null);
        ChatService.getInstance().inviteChat(mChatId, operation, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean isEmpty) {
                hideLoadingDialog();
                // The screen closes only on success; on failure it stays open so the same
                // selection can be resubmitted.
                if (isSuccess) {
                    showToast("邀请会话成功！");
                    finish();
                } else {
                    showToast("邀请会话失败！");
                }
            }
        });
    }
    /**
     * 强制转接
     * @param chatHandler
     */
    private void forceTransferChat(final ChatHandler chatHandler) {
        // The single confirmed engineer is wrapped in a one-element user list.
        ChatOperate operation = new ChatOperate();
        operation.description = mDescript;
        operation.users = new ArrayList<>();
        operation.users.add(chatHandler);
        showLoadingDialog(null);
        ChatService.getInstance().forceTransferChat(mChatId, operation, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean isEmpty) {
                hideLoadingDialog();
                if (isSuccess) {
                    showToast("强制转接成功！");
                    EventBusNotify eventBusNotify = new EventBusNotify();
                    // Subscribers receive notice type 3007, and the chosen handler goes back to
                    // the caller as extra "ch" on the same intent that already holds "chatId".
                    eventBusNotify.type = 3007;
                    EventBus.getDefault().post(eventBusNotify);
                    getIntent().putExtra("ch", chatHandler);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    showToast("强制转接失败！");
                }
            }
        });
    }

    /**
     * 转接会话
     *
     * @param users
     */
    private void transferChat(final List<ChatHandler> users) {
        // Same flow as inviteChat, but the message is prefixed with 【转接】 and goes to the transfer
        // endpoint.
        ChatOperate operation = new ChatOperate();
        if (TextUtils.isEmpty(mDescript)) {
            operation.description = "【转接】" + EweiDeskInfo.getUserInfo().getUserName() + "将会话转接给你";
        } else {
            operation.description = "【转接】附言内容：" + mDescript;
        }
        operation.users = users;
        showLoadingDialog(null);
        ChatService.getInstance().transferChat(mChatId, operation, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean isEmpty) {
                hideLoadingDialog();
                // Only success closes the screen; a failure leaves the selection in place.
                if (isSuccess) {
                    showToast("请求转接会话成功！");
                    finish();
                } else {
                    showToast("转接会话失败！");
                }
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Child rows are the Engineer objects built in fillInDatas or searchDatas; a null child is
        // reported as not handled.
        Engineer info = (Engineer)mChatAssignListAdapter.getChild(groupPosition, childPosition);
        if (info == null) return false;
        switch (mType) {
            case TYPE_ASSIGN://分派会话给哪位工程师
                showConfirmDialog(info);
                break;
            case TYPE_TRANSFER://转接会话给哪位工程师
            case TYPE_INVITE://邀请哪位工程师加入会话
                // Transfer and invite only pass a ChatHandler rebuilt from the engineer's ids and
                // name to the adapter's clickItem; the request itself is sent from the submit
                // button.
                ChatHandler detial = new ChatHandler();
                detial.engineerId = info.id;
                detial.userId = info.getUserId();
                detial.userName = info.getUserName();
                mChatAssignListAdapter.clickItem(detial);
                break;
            case TYPE_FORCE_TRANSFER://强制转接给哪位工程师
                showConfirmDialog(info);
                break;
        }
        // Any non-null child counts as handled, even in a mode with no matching case.
        return true;
    }

    /**
     * 显示编写附言对话框
     */
    private void showPostscriptDialog() {
        // Built only once, so text typed but not confirmed stays in the field when the dialog is
        // reopened.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
            View postView = getLayoutInflater().inflate(R.layout.dialog_chat_postscript, null);
            alertDialog.setView(postView);
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            // The width is the display width minus 120, e.g. 1080 gives a 960-wide dialog.
            lp.width = Utils.getDisplayWidth(this) - 120;
            alertDialog.getWindow().setAttributes(lp);
            final EditText etDescript = (EditText) postView.findViewById(R.id.et_cp_content);
            TextView tvCancel = (TextView) postView.findViewById(R.id.tv_cp_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Cancel hides the keyboard and leaves mDescript as it was.
                    hideSoftKeyboard(etDescript);
                    alertDialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            TextView tvConfirm = (TextView) postView.findViewById(R.id.tv_cp_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    hideSoftKeyboard(etDescript);
                    // Confirming an empty field stores an empty string, which sends transfer and
                    // invite back to the generated message.
                    mDescript = etDescript.getText().toString();
                    alertDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            alertDialog.show();
        }
    }

    private void showConfirmDialog(final Engineer info) {
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setCancelText("取消");
        }
        // Only assign and force transfer open this dialog, so only they set a title.
        switch (mType) {
            case TYPE_ASSIGN://分派会话给哪位工程师
                comAlertDialog.setTitleName(String.format("确定将会话分派给%1$s客服吗？",info.getUserName()));
                break;
            case TYPE_FORCE_TRANSFER://强制转接给哪位工程师
                comAlertDialog.setTitleName(String.format("确定将会话强制转接给%1$s客服吗？",info.getUserName()));
                break;
        }
        // Replaced on every call so the listener holds the engineer just tapped.
        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                comAlertDialog.dismiss();
                // Put on the launching intent, which assignChat and forceTransferChat later return
                // as the result.
                getIntent().putExtra("chatId", mChatId);
                if (mType == TYPE_ASSIGN) {
                    assignChat(mChatId, info.getUserId());
                } else if (mType == TYPE_FORCE_TRANSFER) {
                    ChatHandler detial = new ChatHandler();
                    detial.engineerId = info.id;
                    detial.userId = info.getUserId();
                    detial.userName = info.getUserName();
                    forceTransferChat(detial);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        comAlertDialog.show();
    }

    /**
     * 分派会话
     *
     * @param chatId 会话Id
     * @param userId 分派给谁
     */
    public void assignChat(final String chatId, final int userId) {
        // Sends the engineer's user id rather than the engineer id.
        showLoadingDialog(null);
        ChatService.getInstance().assignChat(chatId, userId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean isEmpty) {
                hideLoadingDialog();
                if (isSuccess) {
                    EventBusNotify eventBusNotify = new EventBusNotify();
                    // On success subscribers receive notice type 3003, and the caller gets chatId
                    // and userId with RESULT_OK.
                    eventBusNotify.type = 3003;
                    EventBus.getDefault().post(eventBusNotify);
                    Intent intent = getIntent();
                    intent.putExtra("chatId", mChatId);
                    intent.putExtra("userId", userId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("分派会话失败！");
                }
            }
        });
    }

    private void getChatParticipants() {
        // Asks only for the listed participant fields; user.id is the only one read below.
        String fields = "id,type,chat.id,user.id,user.name,createdAt";
        showLoadingDialog(null);
        ChatService.getInstance().getChatParticipant(mChatId, fields, new EweiCallBack.RequestListener<List<ChatParticipant>>() {
            @Override
            public void requestInfo(List<ChatParticipant> data, boolean isSuccess, boolean isEmpty) {
                hideLoadingDialog();
                // On failure nothing more is loaded and the list stays as it was.
                if (isSuccess) {
                    // Cleared first so repeated loads, for example after clearing the search box,
                    // don't pile up ids.
                    mUserIds.clear();
                    if (data != null && data.size() > 0) {
                        for (ChatParticipant info : data) {
                            mUserIds.add(info.user.id);
                        }
                    }
                    // Engineers are fetched only after participants arrive, because invite
                    // filtering in fillInDatas reads mUserIds.
                    getOnlineEngineers();
                }
            }
        });
    }

    /**
     * 获取在线客服列表
     */
    private void getOnlineEngineers() {
        showLoadingDialog(null);
        ChatService.getInstance().getOnlineEngineers(new EweiCallBack.RequestListener<List<ChatHandler>>() {
            @Override
            public void requestInfo(List<ChatHandler> data, boolean isSuccess, boolean isEmpty) {
                hideLoadingDialog();
                // Any non-null list is shown, whatever isSuccess says; only a null list counts as
                // failure.
                if (data != null) {
                    fillInDatas(data);
                } else {
                    showToast("获取在线客服列表失败!");
                }
            }
        });
    }

    /**
     * 加载显示数据
     *
     * @param origInfos 原始数据
     */
    private void fillInDatas(List<ChatHandler> origInfos) {
        if (origInfos == null) return;
        int size = origInfos.size();
        // An empty list hands nothing to the adapter, so the previous display stays.
        if (size > 0) {
            // A ListIterator lets rows be removed during the pass; the caller's list is changed in
            // place.
            ListIterator<ChatHandler> it = origInfos.listIterator();
            while (it.hasNext()) {
                ChatHandler chatHandler = it.next();
                switch (mType) {
                    case TYPE_ASSIGN://分派会话给哪位工程师
                        break;
                    case TYPE_TRANSFER://转接会话给哪位工程师,不能转接给自己
                        if (Utils.equals(chatHandler.userId, mUserId)) {
                            it.remove();
                        }
                        break;
                    case TYPE_FORCE_TRANSFER://强制转接给哪位工程师
                        if (Utils.equals(chatHandler.userId, mHandlerId)) {
                            it.remove();
                        }
                        break;
                    case TYPE_INVITE:
                        //移除已经参与的客服
                        for (Integer userId : mUserIds) {
                            if (Utils.equals(chatHandler.userId, userId)) {
                                it.remove();
                                break;
                            }
                        }
                        break;
                }
            }
            // Copies the filtered list as the base for later keyword searches.
            mChatHandlers = new ArrayList<>(origInfos);
            List<ServiceDesk> listGroup = new ArrayList<>();
            Map<Integer, List<Engineer>> mapChild = new HashMap<>();
            // Groups by servicedeskId in first-seen order; e.g. handlers in desks 5, 7 and 5 give
            // groups [5, 7] with two and one children.
            for (ChatHandler chatHandler : origInfos) {
                List<Engineer> listChild = mapChild.get(chatHandler.servicedeskId);
                if (listChild == null) {
                    ServiceDesk serviceDesk = new ServiceDesk();
                    serviceDesk.id = chatHandler.servicedeskId;
                    serviceDesk.name = chatHandler.servicedeskName;
                    listGroup.add(serviceDesk);
                    listChild = new ArrayList<>();
                }
                Engineer engineer = new Engineer();
                engineer.id = chatHandler.engineerId;
                engineer.nickname = chatHandler.engineeNickname;
                engineer.user = new User();
                engineer.user.id = chatHandler.userId;
                engineer.user.name = chatHandler.userName;
                engineer.user.nickname = chatHandler.userNickName;
                engineer.user.email = chatHandler.userEmail;
                engineer.user.photo = new Photo();
                engineer.user.photo.contentUrl = chatHandler.contentUrl;
                listChild.add(engineer);
                // Re-putting an existing list is harmless; the put only matters for a newly
                // created list.
                mapChild.put(chatHandler.servicedeskId, listChild);
            }
            mChatAssignListAdapter.addDatas(listGroup, mapChild);
        }
    }

    /**
     * 加载显示搜索数据
     *
     * @param content 关键字
     */
    private void searchDatas(String content) {
        if (TextUtils.isEmpty(content)) return;
        // Works on a copy from Utils.deepCopyList so the removals below leave mChatHandlers
        // intact.
        List<ChatHandler> datas = Utils.deepCopyList(mChatHandlers);
        // With no cached engineers the current display stays unchanged.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        List<ServiceDesk> listGroup = new ArrayList<>();
        Map<Integer, List<Engineer>> mapChild = new HashMap<>();
        ListIterator<ChatHandler> it = datas.listIterator();
        while (it.hasNext()) {
            ChatHandler chatHandler = it.next();
            // Names and emails are lowercased along with the keyword, e.g. "AN" matches a user
            // named "Dana".
            String userName = chatHandler.userName == null ? "" : chatHandler.userName;
            String email = chatHandler.userEmail == null ? "" : chatHandler.userEmail;
            // Matches the keyword case-insensitively against user name or email. A null name or
            // email is treated as empty and so does not match.
            if (userName.toLowerCase().indexOf(content.toLowerCase()) != -1 || email.toLowerCase().indexOf(content.toLowerCase()) != -1) {
                List<Engineer> listChild = mapChild.get(chatHandler.servicedeskId);
                if (listChild == null) {
                    ServiceDesk serviceDesk = new ServiceDesk();
                    serviceDesk.id = chatHandler.servicedeskId;
                    serviceDesk.name = chatHandler.servicedeskName;
                    listGroup.add(serviceDesk);
                    listChild = new ArrayList<>();
                }
                Engineer engineer = new Engineer();
                engineer.id = chatHandler.engineerId;
                engineer.nickname = chatHandler.engineeNickname;
                engineer.user = new User();
                engineer.user.id = chatHandler.userId;
                engineer.user.name = chatHandler.userName;
                engineer.user.nickname = chatHandler.userNickName;
                engineer.user.email = chatHandler.userEmail;
                engineer.user.photo = new Photo();
                engineer.user.photo.contentUrl = chatHandler.contentUrl;
                listChild.add(engineer);
                mapChild.put(chatHandler.servicedeskId, listChild);
            } else {
                // Only the copy loses non-matching rows; the adapter receives just the grouped
                // matches.
                it.remove();
            }
        }
        mChatAssignListAdapter.addDatas(listGroup, mapChild);
    }

    @Override
    public void onExpandGroup(int groupPosition) {
        for (int i = 0; i < groupPosition; i++) {
            mElvEngrList.expandGroup(i);
        }
    }

    /**
     * These lifecycle overrides only report to the performance monitor around the super calls.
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
