/*
 * Shows a ticket's comments and operation logs as a list loaded 30 rows a page, and sends the
 * user's new replies from it. requestTicketLogList pages data in through TicketService, guarded by
 * a busy flag and a resumed flag. EventBus notifications and pushes from the WebSocket channel
 * subscribed in onResume refresh the list or fetch single new rows. The adapter calls back through
 * OnListenSendMsg: an attachment is uploaded first, then the reply is posted, and the row's
 * progress and failure views are updated from the result. mStatus must be set through
 * updateTicketLog before any reply can be sent.
 */
package com.talvelor.ai.ticket.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.PushInfo;
import com.talvelor.ai.entity.PushTicket;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketCmAndLog;
import com.talvelor.ai.entity.TicketCmAndLogResult;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.TicketReplyAdapter;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkListNoPadding;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketDetailReplyFragment extends BaseFragment implements TicketReplyAdapter.OnListenSendMsg, NetWorkListNoPadding.OnLoadListener {

    /**
     * Log tag used for the push payload and for parse and location errors.
     */
    private static final String TAG = "TicketReplyFragment";
    /**
     * Argument key under which newInstance stores the ticket id that onCreate reads back.
     */
    private static final String TICKET_ID = "ticket_id";
    /**
     * Page size passed to the server; it is also the threshold that decides whether
     * pull-to-load-more is enabled.
     */
    private static final int DATA_COUNT = 30;

    private NetWorkListNoPadding mReplyList;
    private TicketReplyAdapter mReplyAdapter;
    private String mTicketId;
    /**
     * Set only through updateTicketLog; sendTicketReply checks only whether it is empty and
     * refuses to send while it is.
     */
    private String mStatus;

    /**
     * Kept so that unsubscribeChannel can remove the same channel path that subscribeChannel
     * registered.
     */
    private String mChannel;

    /**
     * Next page to request: it starts at 1, onRefresh resets it to 1, and each successful load
     * sets it to the loaded page plus one.
     */
    private int mPage = 1;

    /**
     * True while a list request is in flight, so overlapping refresh and load-more calls are
     * dropped instead of queued.
     */
    private boolean isGetDataing;

    /**
     * Cleared in onPause and set in onResume, so list requests are skipped while the fragment is
     * not resumed.
     */
    private boolean isActivityNow = true;

    public static TicketDetailReplyFragment newInstance(String ticketId) {
        TicketDetailReplyFragment fragment = new TicketDetailReplyFragment();
        Bundle args = new Bundle();
        args.putString(TICKET_ID, ticketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime of the fragment; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            mTicketId = getArguments().getString(TICKET_ID);
        }
    }

    @Override
    protected void initView(View view) {
        mReplyList = (NetWorkListNoPadding) view.findViewById(R.id.xlv_ticket_reply);
        // Load-more stays off until a loaded page shows that more rows may exist.
        mReplyList.setPullLoadEnable(false);

        mReplyAdapter = new TicketReplyAdapter((BaseActivity) getActivity());
        mReplyAdapter.setOnListenSendMsg(this);
        mReplyList.setAdapter(mReplyAdapter);

        mReplyList.setOnLoadListener(this);
        mReplyList.setAnimation(false);
        // The adapter needs the ticket id as well as the rows, so it is passed on after the
        // adapter is created.
        mReplyAdapter.setThisTicketId(mTicketId);
    }

    @Override
    protected void getData() {
        requestTicketLogList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {
        // Events 2001 and 2006 reload from page 1 only when their payload is Boolean true; event
        // 1001 subscribes the channel again for the current ticket.
        switch (event.type) {
            case 2001:
                if (event.obj != null && (boolean) event.obj) {
                    onRefresh();
                }
                break;
            case 2006:
                if (event.obj != null && (boolean) event.obj) {
                    onRefresh();
                }
                break;
            case 1001:
                subscribeChannel(mTicketId);
                break;
            default:
                break;
        }
    }

    private void subscribeChannel(String id) {
        if (EweiDeskInfo.getWsService() != null) {
            // The channel path is built from the provider id and the ticket id, for example
            // "/provider/12/ticket/345" for provider 12 and ticket 345.
            mChannel = String.format("/provider/%1$s/ticket/%2$s", EweiDeskInfo.getProviderID(), id);
            EweiDeskInfo.getWsService().addSubscribeHandler(mChannel, mHandler);
        }
    }

    private void unsubscribeChannel() {
        if (EweiDeskInfo.getWsService() != null) {
            EweiDeskInfo.getWsService().removeSubscribeHandler(mChannel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityNow = true;

        // Set by setFromPush, this flag reloads the list once on the next resume and is then
        // cleared.
        if (mFromResume) {
            mFromResume = false;
            requestTicketLogList();
        }
        // The channel is subscribed on every resume but removed only in onDestroy.
        if (!TextUtils.isEmpty(mTicketId)) {
            subscribeChannel(mTicketId);
        }
    }

    private boolean mFromResume = false;

    public void setFromPush(boolean isfrompush) {
        mFromResume = isfrompush;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ticket_detail_reply;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityNow = false;
        if (mReplyAdapter != null) {
            // Stops any recording the adapter is playing once the fragment leaves the foreground.
            mReplyAdapter.stopPlayRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unsubscribeChannel();
        if (mReplyAdapter != null) {
            mReplyAdapter.removeAll();
            mReplyAdapter.onDestroy();
        }
    }

    public void updateTicketLog(String status) {
        this.mStatus = status;
    }

    /**
     * Receives WebSocket messages for the subscribed channel; only what 0 is handled, and its obj
     * is a JSON string.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    String info = (String) msg.obj;
                    LogUtils.i(TAG, info);
                    Type type = new TypeToken<List<PushInfo<PushTicket>>>() {
                    }.getType();
                    List<PushInfo<PushTicket>> pushInfo = null;

                    try {
                        Gson gson = GsonUtils.getGsonUtils();
                        // Parses the payload as a list of push records; malformed JSON is logged
                        // and leaves pushInfo null, so the message is ignored.
                        pushInfo = (List<PushInfo<PushTicket>>) NBSGsonInstrumentation.fromJson(gson, info, type);
                    } catch (JsonSyntaxException e) {
                        LogUtils.i(TAG, e.toString());
                    }
                    if (pushInfo != null && pushInfo.size() > 0) {
                        // Only the first record of the list is processed; records without data or
                        // with an empty type are dropped.
                        PushInfo<PushTicket> ticketpushinfo = pushInfo.get(0);
                        PushTicket pushTicket = ticketpushinfo.data;
                        if (pushTicket != null && !TextUtils.isEmpty(pushTicket.type)) {
                            procPushTicket(pushTicket);
                        }
                    }

                    break;
            }
        }
    };

    private void procPushTicket(PushTicket pushTicket) {
        // Comments whose userId matches the current user are not fetched here; rows the local user
        // sends reach the list through fillTicketLog. Logs are fetched only with the
        // ticket_operate_log permission, and any other type does nothing.
        if ("ticket_comment".equals(pushTicket.type) && !Utils.equals(pushTicket.userId, EweiDeskInfo.getUserId()))
            requestLastestTicketComment(String.valueOf(pushTicket.ticketCommentId));
        else if ("ticket_log".equals(pushTicket.type) && EweiPermission.isHasPermission("ticket_operate_log"))
            requestTicketLog(String.valueOf(pushTicket.ticketLogId));

        else if ("ticket_operation".equals(pushTicket.type))
            return;
    }

    private void requestTicketLog(String ticketlogId) {
        TicketService.getInstance().requestLastestTicketLog(ticketlogId, new EweiCallBack.RequestListener<TicketCmAndLog>() {
            @Override
            public void requestInfo(TicketCmAndLog result, boolean isSuccess, boolean isFromCache) {
                TicketCmAndLog c = result;
                if (c != null) {
                    // Each pushed row is appended and the list scrolls to position 0, where new
                    // rows are expected to appear.
                    mReplyAdapter.appendData(c);
                    mReplyList.getListView().setSelection(0);
                }
            }
        });
    }

    private void requestLastestTicketComment(String commentId) {
        // A comment already in the adapter is not fetched again, so a repeated push cannot add a
        // duplicate row.
        if (mReplyAdapter != null && mReplyAdapter.isHasComment(commentId)) {
            return;
        }
        TicketService.getInstance().requestLastestTicketComment(commentId, new EweiCallBack.RequestListener<TicketComment>() {
            @Override
            public void requestInfo(TicketComment result, boolean isSuccess, boolean isFromCache) {
                TicketComment c = result;
                if (c != null) {
                    mReplyAdapter.appendData(c);
                    mReplyList.getListView().setSelection(0);
                }
            }
        });
    }

    /**
     * Completes a locally composed comment and shows it at once, before it is sent. It stamps the
     * current user, the time in "yyyy-MM-dd HH:mm:ss", the location when allowed, the device maker
     * and a uid. A sendmsg of 0 is raised to 1 so the adapter treats the row as to be sent.
     */
    public void fillTicketLog(TicketComment ticketComment) {
        ticketComment.user = EweiDeskInfo.getUserInfo().user;
        String nowTime = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        ticketComment.createdAt = nowTime;
        PoiInfo poiInfo = null;
        if (getActivity() != null) {
            // The cast sits inside the try, so a host that is not a BaseActivity is only logged
            // and the comment is sent without a location.
            try {
                poiInfo = ((BaseActivity) getActivity()).getmPoiInfo();
            } catch (Exception e) {
                LogUtils.i(TAG, e.toString());
            }
        }
        // The address is attached only when location is switched on and the address is non-empty;
        // coordinates are added only if Utils.isLocation accepts them, with latitude passed first.
        if (poiInfo != null && EweiDeskInfo.isOpenLoction() && !TextUtils.isEmpty(poiInfo.address)) {
            ticketComment.address = poiInfo.address;
            if (poiInfo.location != null) {
                double axisx = poiInfo.location.longitude;
                double axisy = poiInfo.location.latitude;
                if (Utils.isLocation(axisy, axisx)) {
                    // Coordinates are rounded half-up to 10 decimal places, for example
                    // 116.40739812345678 becomes 116.4073981235.
                    ticketComment.axisX = new BigDecimal(poiInfo.location.longitude).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
                    ticketComment.axisY = new BigDecimal(poiInfo.location.latitude).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
            }
        }
        ticketComment.equipment = Build.MANUFACTURER;
        if (ticketComment.sendmsg == 0) {
            ticketComment.sendmsg = 1;//发送消息
        }
        ticketComment.uId = Utils.getUid();

        if (mReplyAdapter != null) {
            mReplyAdapter.appendData(ticketComment);
        }
        if (mReplyList != null) {
            mReplyList.getListView().setSelection(0);
        }
    }

    @Override
    public void onUploadQiniuCompleted(final TicketComment ticketComment, final ProgressBar item_sending_progress, final ImageView item_send_fail) {

        sendAttachmentReply(ticketComment, item_sending_progress, item_send_fail);
    }

    @Override
    public void onOnlySendMsg(final TicketComment ticketComment, final ProgressBar item_sending_progress, final ImageView item_send_fail) {
        sendTicketReply(ticketComment, item_sending_progress, item_send_fail);
    }

    /**
     * Only the first attachment is uploaded, so tc.attachments must hold at least one entry. On
     * success the id returned by the server is copied onto it before the reply is posted. A null
     * result marks the row failed with sendmsg 4 and shows the failure icon.
     */
    private void sendAttachmentReply(final TicketComment tc, final ProgressBar item_sending_progress, final ImageView item_send_fail) {
        Attachment attachment = tc.attachments.get(0);
        DownloadService.getInstance().saveAttachment(attachment, new EweiCallBack.RequestListener<Attachment>() {
            @Override
            public void requestInfo(Attachment result, boolean isSuccess, boolean isFromCache) {
                if (result != null) {
                    tc.attachments.get(0).id = result.id;
                    sendTicketReply(tc, item_sending_progress, item_send_fail);
                } else {//上传附件失败
                    tc.sendmsg = 4;
                    item_sending_progress.setVisibility(View.GONE);
                    item_send_fail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The ticket id must be a decimal integer string, because new Integer throws otherwise. An
     * empty mStatus shows a network-check toast and marks the row failed without any request. Type
     * 8 goes through sendTicketAssetReply; every other type is posted as "only_comment". Both
     * callbacks set sendmsg to 3 on success or 4 on failure and switch the row's progress and
     * failure views to match.
     */
    private void sendTicketReply(final TicketComment tc, final ProgressBar item_sending_progress, final ImageView item_send_fail) {
        tc.ticket = new Ticket();
        tc.ticket.id = new Integer(mTicketId);
        if (TextUtils.isEmpty(mStatus)) {
            showToast("请检查网络状态！");
            tc.sendmsg = 4;
            item_sending_progress.setVisibility(View.GONE);
            item_send_fail.setVisibility(View.VISIBLE);
            return;
        }
        if (Utils.equals(tc.type, Integer.valueOf(8))) {
            TicketService.getInstance().sendTicketAssetReply(tc, new EweiCallBack.RequestListener() {
                @Override
                public void requestInfo(Object result, boolean isSuccess, boolean isFromCache) {
                    if (isSuccess) {
                        tc.sendmsg = 3;//发送成功
                        item_sending_progress.setVisibility(View.GONE);
                        item_send_fail.setVisibility(View.GONE);
                    } else {
                        tc.sendmsg = 4;
                        item_sending_progress.setVisibility(View.GONE);
                        item_send_fail.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            TicketService.getInstance().sendTicketReply("only_comment", tc, new EweiCallBack.RequestListener() {
                @Override
                public void requestInfo(Object result, boolean isSuccess, boolean isFromCache) {
                    if (isSuccess) {
                        tc.sendmsg = 3;//发送成功
                        item_sending_progress.setVisibility(View.GONE);
                        item_send_fail.setVisibility(View.GONE);
                    } else {
                        tc.sendmsg = 4;
                        item_sending_progress.setVisibility(View.GONE);
                        item_send_fail.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until initView has created the list, otherwise it defers to the inner list
        // view.
        return mReplyList != null && mReplyList.getListView().canScrollVertically(direction);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, so the next result replaces the adapter's rows instead of extending
        // them.
        mPage = 1;
        requestTicketLogList();
    }

    /**
     * Ends the pull-refresh and load-more indicators once a request has answered.
     */
    private void cancelLoadUI() {
        mReplyList.stopLoad();
    }

    @Override
    public void onLoadMore() {
        requestTicketLogList();
    }

    private void requestTicketLogList() {
        if (TextUtils.isEmpty(mTicketId)) return;
        if (!isGetDataing && isActivityNow) {
            isGetDataing = true;
            // The page is copied to a local so the callback works with the page it requested, even
            // if onRefresh resets mPage before the answer arrives.
            final int page = mPage;
            TicketService.getInstance().requestTicketLogList(mTicketId, page, DATA_COUNT, new EweiCallBack.RequestListener<TicketCmAndLogResult>() {
                @Override
                public void requestInfo(TicketCmAndLogResult result, boolean isSuccess, boolean isFromCache) {
                    isGetDataing = false;
                    cancelLoadUI();
                    if (mReplyList == null) return;
                    if (isSuccess) {
                        mReplyList.hideNetWork();
                        if (result != null && result.ticketLogs != null) {
                            // A _total of 0 is treated as unknown, so the large default leaves the
                            // decision to the page size alone.
                            int dataCount = 9999999;
                            if (result._total != 0) {
                                dataCount = result._total;
                            }
                            // More pages are offered only when the page came back full and has not
                            // yet reached the total. With _total 75, page 1 gives 30 < 75 and
                            // enables load-more; page 3 returning 15 rows disables it.
                            if ((result.ticketLogs.size() >= DATA_COUNT) && page * DATA_COUNT < dataCount) {
                                mReplyList.setPullLoadEnable(true);
                            } else {
                                mReplyList.setPullLoadEnable(false);
                            }
                            Iterator<TicketCmAndLog> it = result.ticketLogs.iterator();
                            while (it.hasNext()) {
                                TicketCmAndLog log = it.next();
                                // Because && binds tighter than ||, a row is removed if it has
                                // operations and the user lacks ticket_operate_log. It is also
                                // removed if it is a comment outside any chat whose type is 1 to 3
                                // and which has no content and no attachments.
                                if (!EweiPermission.isHasPermission("ticket_operate_log") && log.operations != null && !log.operations.isEmpty() || (log.chat == null && log.ticketComment != null && log.ticketComment.chatId == null && log.ticketComment.type >= 1 && log.ticketComment.type <= 3 && TextUtils.isEmpty(log.ticketComment.content) && (log.ticketComment.attachments == null || log.ticketComment.attachments.isEmpty()))) {
                                    it.remove();
                                }
                            }

                            // Page 1 replaces the adapter's list and later pages are appended to
                            // it; the page counter moves on only after a result with a ticketLogs
                            // list.
                            if (page > 1) {
                                mReplyAdapter.appendList(result.ticketLogs);
                            } else {
                                mReplyAdapter.addList(result.ticketLogs);
                            }
                            mPage = page + 1;

                        }
                    } else if (mReplyAdapter != null && mReplyAdapter.getCount() == 0) {
                        mReplyList.showNoNetWork();
                    }
                }
            });
        }
    }
}
