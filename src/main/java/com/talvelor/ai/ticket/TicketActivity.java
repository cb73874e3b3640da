/*
 * Shows one ticket's detail screen, with a header for the requester, handler and status, a
 * two-page pager holding a properties fragment and a reply-log fragment, and a reply bar that
 * builds text, image, audio, video, location, scan, asset, article and signature comments and
 * passes them to the reply fragment. onCreate reads the ticket id and builds the views and pages,
 * then requestTicketDetail loads the ticket through an access-checking call. On success that load
 * stores mTicket, recomputes the workflow, owner and desk flags, and redraws the header and bottom
 * bar. The "more" sheet is assembled per ticket status from prebuilt items, gated by permission
 * strings and those flags. Most actions open other screens for a result, and onActivityResult
 * routes each request code back into a reload or a new comment. EventBus events trigger reloads
 * and the network bar, and the lifecycle methods forward to tracing hooks.
 */
package com.talvelor.ai.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.search.core.PoiInfo;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.client.ClientGroupPropertiesActivity;
import com.talvelor.ai.client.ClientPropertiesActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.Evaluate;
import com.talvelor.ai.entity.EvaluateConfig;
import com.talvelor.ai.entity.EvaluateOptions;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.entity.TicketExtra;
import com.talvelor.ai.entity.TicketSubscription;
import com.talvelor.ai.entity.TicketUpdate;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.otherui.ArticleListActivity;
import com.talvelor.ai.otherui.LocationActivity;
import com.talvelor.ai.otherui.QuickReplyActivity;
import com.talvelor.ai.scan.CaptureActivity;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.fragment.TicketDetailPropertiesFragment;
import com.talvelor.ai.ticket.fragment.TicketDetailReplyFragment;
import com.talvelor.ai.utility.AssetUtils;
import com.talvelor.ai.utility.CameraUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.PermissionUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.TicketTurnUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.audio.AudioRecordManager;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.emoji.EmojiUtils;
import com.talvelor.ai.widget.emoji.EmojiconData;
import com.talvelor.ai.widget.emoji.GlobalOnItemClickManagerUtils;
import com.talvelor.ai.widget.emoji.adapter.EmotionGridViewAdapter;
import com.talvelor.ai.widget.emoji.adapter.EmotionPagerAdapter;
import com.talvelor.ai.widget.emoji.keyboardview.EmojiIndicatorView;
import com.talvelor.ai.widget.media.entity.Media;
import com.talvelor.ai.widget.scrollable.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情
 */
public class TicketActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
        AudioRecordManager.UpdateMicStatusListener {

    /**
     * Tag passed to LogUtils when stopping an audio recording throws.
     */
    private static final String TAG = TicketActivity.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    private ImageView mIvRequesterInfo;
    private ImageView mIvCall;
    private TextView mTvCreator;
    private TextView mTvGroup;
    private TextView mTvRequesterInfo;
    private LinearLayout mLLHandler;
    private RoundedImageView mRivCustomerHead;
    private LinearLayout mLLDetailCustomer;
    private TextView mTvHandler;
    private TextView mTvTicketStatus;
    private ImageView mIvHanderDetail;
    private ImageView mIvChatLock;
    private TextView mTvDeleteTip;
    private ImageView mIvChatIconOne;
    private ImageView mIvChatIconTwo;
    private ImageView mIvChatIconAddMore;
    /**
     * Reply input box; whether its text is empty decides if the plus icon or the send button is
     * visible, both in switchNowStatus and in onTextChanged.
     */
    private EditText mEetChatReply;
    /**
     * Hold-to-talk button, visible only in the Voice keyboard status; onClick reads its visibility
     * to decide whether icon one switches back to the keyboard or over to voice.
     */
    private Button mBtnChatSpeak;
    private Button mBtnChatSend;
    private LinearLayout mLLChatMoreAdd;
    private LinearLayout mLLChatEmoji;
    //添加部分
    private TextView mTvCamera;
    private TextView mTvPhoto;
    private TextView mTvVideo;
    private TextView mTvScan;
    private TextView mTvLocation;
    private TextView mTvFastReply;
    private TextView mTvHelpDoc;
    //viewpage
    private List<BaseFragment> mFragments;
    private ViewPager mPager;
    private TicketDetailPropertiesFragment mPropertiesFragment;
    private TicketDetailReplyFragment mReplyFragment;
    private TicketFragmentStatePagerAdapter mTicketFragmentStatePagerAdapter;
    //表情
    private EmojiIndicatorView mEivllPointGroup;
    private ViewPager mVpEmotionContent;
    private EmotionPagerAdapter mEpaEmojiAdapter;
    //包含部分
    private View mLLBottom;

    private ScrollableLayout mScrollLayout;
    private View homepageWarning;
    private TextView mTvWarning;
    /**
     * Private-reply toggle flipped by the lock icon; every add*Reply method sets comment.open to
     * its negation, so while it is true new comments go out with open false.
     */
    private boolean mIsLock = false;
    //语音相关
    private AudioRecordManager mAudioRecord; //获取语音的工具类
    //语音布局
    private RelativeLayout mRLVoice;
    private ImageView mIvVoiceSignal;
    private TextView mTvVoiceTip;

    /**
     * Shared by the solve and delete confirmations; each caller resets title, button texts and
     * click listeners before show, so the listeners of the latest caller are the ones in effect.
     */
    private ComAlertDialog comAlertDialog;
    /**
     * Created once with fixed button texts; addScanReply replaces only the title and confirm
     * listener for each scanned value.
     */
    private ComAlertDialog scanAlertDialog;
    /**
     * Built lazily on the first denied load and reused, so repeated denied reloads never stack
     * dialogs.
     */
    private ComAlertDialog noRightDialog;

    /**
     * Evaluation config; null until getEvaluateInfo's callback runs, and non-null afterwards
     * because that callback assigns a new EvaluateConfig even when nothing is returned.
     * showSolveDialog treats null as "ask about a signature".
     */
    private EvaluateConfig erResult;

    private TabLayout mNtsTabStrip;
    private Ticket mTicket; //工单
    private String mTicketId; // 工单id
    /**
     * Workflow step name; starts as "none" and is replaced by getTicketWorkFlowNodePosition.
     * showActionList matches "start", "middle", "end" and "none"; any other value adds no node
     * items.
     */
    private String mWorkFlowNodePosition = "none";
    /**
     * Recomputed by updateControlInfo on every successful detail load; until the first load all
     * three stay false.
     */
    boolean isWorkflow = false;
    boolean isMyTicket = false;
    boolean isMyServiceDesk = false;
    private ActionSheetDialog mediaSheetDialog;
    /**
     * The sheet items are created once when the activity is built and reused by every
     * showActionList call; their listeners read mTicket at click time, so they act on the most
     * recently loaded ticket. A true result from the licence check stops the action, matching
     * refreshBottomBar where a true licence result hides the reply bar.
     */
    private ActionSheetDialog.SheetItem ticketGrabItem
            = new ActionSheetDialog.SheetItem("抢单", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                startTurnActivity(TicketTurnUtils.setData(mTicket), "grab");
            }
        }
    });
    private ActionSheetDialog.SheetItem ticketAcceptItem
            = new ActionSheetDialog.SheetItem("接单",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                startTurnActivity(TicketTurnUtils.setData(mTicket), "accept");
            }
        }
    });
    /**
     * Unlike plain accept, this goes through showSolveDialog, so the evaluation and signature
     * settings apply before the turn screen opens.
     */
    private ActionSheetDialog.SheetItem ticketAcceptToSolvedItem
            = new ActionSheetDialog.SheetItem("接单并处理完毕",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                showSolveDialog("accept_to_solved");
            }
        }
    });
    private ActionSheetDialog.SheetItem ticketAcceptToPendingItem
            = new ActionSheetDialog.SheetItem("接单并置为暂停",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                startTurnActivity(TicketTurnUtils.setData(mTicket), "accept_to_pending");
            }
        }
    });
    private ActionSheetDialog.SheetItem ticketGrabToSolvedItem
            = new ActionSheetDialog.SheetItem("抢单并处理完毕",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                showSolveDialog("grab_to_solved ");
            }
        }
    });

    private ActionSheetDialog.SheetItem ticketGrabToPendingItem
            = new ActionSheetDialog.SheetItem("抢单并置为暂停",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                startTurnActivity(TicketTurnUtils.setData(mTicket), "grab_to_pending");
            }
        }
    });

    /**
     * Unlike grab and accept, this item does not consult the licence check; the current user is
     * passed into the turn data.
     */
    private ActionSheetDialog.SheetItem ticketToMineItem
            = new ActionSheetDialog.SheetItem("我来处理",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            //默认选中自己
            startTurnActivity(TicketTurnUtils.setData(mTicket, EweiDeskInfo.getUserInfo()), "to_mine");
        }
    });
    /**
     * The review screen answers with request code 4110, which onActivityResult turns into a detail
     * reload.
     */
    private ActionSheetDialog.SheetItem ticketReviewItem
            = new ActionSheetDialog.SheetItem("审核工单",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            Intent intent = new Intent(TicketActivity.this, TicketReviewtActivity.class);
            intent.putExtra("ticket", mTicket);
            startActivityForResult(intent, 4110);
        }
    });
    private ActionSheetDialog.SheetItem ticketAsSolutionItem
            = new ActionSheetDialog.SheetItem("添加解决方案",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            startTurnActivity(TicketTurnUtils.setData(mTicket, EweiDeskInfo.getUserInfo()), "add_as_solution ");
        }
    });
    private ActionSheetDialog.SheetItem ticketResetItem
            = new ActionSheetDialog.SheetItem("重置工单",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            //重置工单
            startTurnActivity(TicketTurnUtils.setData(mTicket, EweiDeskInfo.getUserInfo()), "reset");
        }
    });
    private ActionSheetDialog.SheetItem ticketOutPendingItem
            = new ActionSheetDialog.SheetItem("取消暂停",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            //取消暂停的工单
            startTurnActivity(TicketTurnUtils.setData(mTicket, EweiDeskInfo.getUserInfo()), "out_pending");
        }
    });
    /**
     * Undo-delete and release-from-isolation both go through showDeleteTicketDialog, so the server
     * call only happens after the confirm button.
     */
    private ActionSheetDialog.SheetItem ticketOutDeleteItem
            = new ActionSheetDialog.SheetItem("撤销删除",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            // 撤销删除的工单
            showDeleteTicketDialog("out_delete");
        }
    });
    private ActionSheetDialog.SheetItem ticketOutSuspendedItem
            = new ActionSheetDialog.SheetItem("撤销隔离",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            showDeleteTicketDialog("out_suspended");
        }
    });
    ActionSheetDialog.SheetItem ticketPreviousNodeItem
            = new ActionSheetDialog.SheetItem("退回上一个节点",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            //退回上一个节点
            startTurnActivity(TicketTurnUtils.setData(mTicket, EweiDeskInfo.getUserInfo()), "previous_node");
        }
    });
    ActionSheetDialog.SheetItem ticketNextNodeItem
            = new ActionSheetDialog.SheetItem("转交下一个节点",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            //转交下一个节点
            startTurnActivity(TicketTurnUtils.setData(mTicket, EweiDeskInfo.getUserInfo()), "next_node");
        }
    });
    /**
     * A successful merge returns request code 4120; onActivityResult then marks the local ticket
     * deleted and closes this screen.
     */
    private ActionSheetDialog.SheetItem ticketMergeItem
            = new ActionSheetDialog.SheetItem("合并到另一张工单",
            ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            //选择合并工单
            Intent intent = new Intent(TicketActivity.this, TicketMergeListActivity.class);
            intent.putExtra("ticket_info", mTicket);
            startActivityForResult(intent, 4120);
        }
    });
    /**
     * Deletion waits for the confirm button of the shared dialog and then calls deleteTicket.
     */
    private ActionSheetDialog.SheetItem ticketDeleteItem
            = new ActionSheetDialog.SheetItem("删除工单",
            ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            showDeleteTicketDialog("delete");
        }
    });
    private ActionSheetDialog.SheetItem ticketSolvedItem
            = new ActionSheetDialog.SheetItem("处理完毕",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            //完结工单
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                showSolveDialog("solved");
            }
        }
    });
    private ActionSheetDialog.SheetItem ticketPendingItem
            = new ActionSheetDialog.SheetItem("暂停工单", ActionSheetDialog.SheetItemColor.Black,
            new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    //暂停
                    if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                        startTurnActivity(TicketTurnUtils.setData(mTicket, EweiDeskInfo.getUserInfo()), "pending");
                    }
                }
            });
    /**
     * The subscription result updates isSubscription, which decides whether the next sheet offers
     * add or cancel.
     */
    private ActionSheetDialog.SheetItem ticketAddSubscriptionItem
            = new ActionSheetDialog.SheetItem("星标关注",
            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            ticketSubscription(true);
        }
    });
    private ActionSheetDialog.SheetItem ticketCancelSubscriptionItem
            = new ActionSheetDialog.SheetItem("取消星标关注",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            ticketSubscription(false);
        }
    });
    /**
     * Opens the new-ticket screen with the current ticket and the ticket_copy flag; it is started
     * without a result, so nothing here reacts when it closes.
     */
    private ActionSheetDialog.SheetItem ticketCopyItem
            = new ActionSheetDialog.SheetItem("克隆工单",
            ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (!EweiProviderLicenseCheck.checkLicenceRight(TicketActivity.this)) {
                Intent intent = new Intent(TicketActivity.this, NewTicketActivity.class);
                intent.putExtra("ticket_info", mTicket);
                intent.putExtra("ticket_copy", true);
                startActivity(intent);
            }
        }
    });

    /**
     * Becomes true after the first successful detail load and is never reset. refreshBottomBar
     * does nothing while it is false, and a failed load hides the bottom views only if it is still
     * false.
     */
    private boolean isGetTicketInfo = false;
    /**
     * Set to true by requestTicketSubscriptions when this ticket appears in the list, and set to
     * the requested value by ticketSubscription on success.
     */
    private boolean isSubscription;
    /**
     * Read again in addSignatureReply, after the evaluation is sent, to continue to the turn
     * screen with the same action.
     */
    private String mSolveType; // the solve action waiting for the customer's signature
    private EmojiUtils emojiUtils;
    private CameraUtils cameraUtils;
    /**
     * Last status given to switchNowStatus; icon two reads it to toggle between Emoji and Default.
     */
    private EmojiconData.KeyboardStatus nowStatus;
    /**
     * True only once voiceRunnable has run; the release handler checks it so a tap shorter than
     * the 500 ms start delay never calls stopRecording.
     */
    private boolean isVoiceInit = false;
    private Handler voiceHandler = new Handler();
    /**
     * Posted 500 ms after the speak button is pressed. It marks the recorder as started before
     * trying, shows the recording overlay, and on any exception hides the overlay and stops the
     * recorder.
     */
    private Runnable voiceRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoadingDialog();
            isVoiceInit = true;
            try {
                mRLVoice.setVisibility(View.VISIBLE);
                mTvVoiceTip.setText(getString(R.string.record_finger_leave));
                mAudioRecord.startRecording();
            } catch (Exception e) {
                mRLVoice.setVisibility(View.GONE);
                mAudioRecord.stopRecording();
            }
        }
    };

    /**
     * A 1003 event carrying true posts this 10 seconds later; a 1003 event carrying false cancels
     * it and hides the bar immediately.
     */
    private Runnable warningRunnable = new Runnable() {
        @Override
        public void run() {
            showNetworkBreaksWarning(true);
        }
    };

    private Handler warningHandler = new Handler();

    /**
     * 设置工单的status
     *
     * @param mTicket
     */
    private void setStatus(Ticket mTicket) {
        // Expects a non-null status, since switching on a null String throws; an unknown value
        // leaves the badge as it was. "deleted" and "suspended" reuse the closed background and
        // differ only in text.
        switch (mTicket.getStatus()) {
            case "new":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_new);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("待分配");
                break;
            case "open":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_open);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("进行中");
                break;
            case "solved":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_solved);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("已解决");
                break;

            case "closed":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("关闭");
                break;
            case "pending":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_pending);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("暂停");
                break;
            case "deleted":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("已删除");
                break;
            case "suspended":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("隔离");
                break;

            case "assigned":
                mTvTicketStatus.setBackgroundResource(R.drawable.shape_ticket_status_assigned);
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.white));
                mTvTicketStatus.setText("待接单");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every return path must reach exitMethod so each startTracing is paired, including the
        // early exit for a missing id.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        //注册EventBus
        EventBus.getDefault().register(this);
        mTicketId = getIntent().getStringExtra("ticketId");
        boolean fromPush = getIntent().getBooleanExtra("ticket_frompush", false);
        // May be null; initControl then reaches refreshControl, which returns at once, and the
        // header stays empty until the network load completes.
        mTicket = (Ticket) getIntent().getSerializableExtra("ticket_info");
        // Without an id nothing can be requested, so the screen closes before any view or fragment
        // is built.
        if (TextUtils.isEmpty(mTicketId)) {
            showToast("参数错误，请重试！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        //初始化
        initControl();
        //EvaluateConfig
        getEvaluateInfo();
        //获得七牛云token
        ConfigService.getInstance().requestQiniuToken();
        //CustomFiled缓存
        CustomFieldCache.init();
        //EmojiUtils
        emojiUtils = new EmojiUtils(this);
        if (!TextUtils.isEmpty(mTicketId)) {
            // Global "currently open ticket" id; onResume sets it again and onDestroy clears it.
            EweiDeskInfo.setThisTicketId(mTicketId);
            // The fragments must exist before setFromPush and before the requests, because the
            // request callbacks call into mReplyFragment and mPropertiesFragment.
            initPage(); //1
            mReplyFragment.setFromPush(fromPush);
            //请求详情（能否访问在这个方法里面判断）
            requestTicketDetail(); // 2
            requestTicketSubscriptions(); //3
        }
        NBSTraceEngine.exitMethod();
    }


    private void initControl() {

        // The "more" button set here is handled in onClick under ll_common_more, which opens
        // showActionList.
        initTitle("工单主题", "more");
        setMoreClick(this);
        homepageWarning = (View) findViewById(R.id.ll_homepage_warning);
        mTvWarning = (TextView) findViewById(R.id.tv_homepage_warning);
        //头信息
        mTvCreator = (TextView) findViewById(R.id.tv_ticket_detail_creator);
        mTvGroup = (TextView) findViewById(R.id.tv_ticket_detail_group);
        // Only some header views get listeners here; the call icon's listener is attached later in
        // refreshControl, and only when the requester has a phone number.
        mTvGroup.setOnClickListener(this);
        mTvRequesterInfo = (TextView) findViewById(R.id.tv_ticket_detail_info);
        //电话
        mIvRequesterInfo = (ImageView) findViewById(R.id.iv_ticket_detail_info);
        mIvCall = (ImageView) findViewById(R.id.iv_ticket_detail_call);
        //处理人
        mLLHandler = (LinearLayout) findViewById(R.id.ll_ticket_detail_handler);
        mLLHandler.setOnClickListener(this);
        mRivCustomerHead = (RoundedImageView) findViewById(R.id.riv_ticket_detail_customer);
        mLLDetailCustomer = (LinearLayout) findViewById(R.id.ll_ticket_detail_customer);

        mTvHandler = (TextView) findViewById(R.id.tv_ticket_detail_handler);
        mIvHanderDetail = (ImageView) findViewById(R.id.iv_ticket_detail_handler);

        // 回复的相关控制信息
        mLLBottom = findViewById(R.id.ll_ticket_reply_bottom);
        mTvDeleteTip = (TextView) findViewById(R.id.tv_ticket_reply_deltip);
        //回复框相关
        iniReplyBoxView();
        //声音相关
        mBtnChatSpeak = (Button) findViewById(R.id.btn_chat_speak);
        mBtnChatSpeak.setOnTouchListener(new VoiceTouchListen());
        //语音的相关布局
        mRLVoice = (RelativeLayout) findViewById(R.id.rl_ticket_reply_record);
        mIvVoiceSignal = (ImageView) findViewById(R.id.iv_ticket_reply_record_signal);
        mTvVoiceTip = (TextView) findViewById(R.id.tv_ticket_reply_record_tip);
        // The activity itself is passed in, and it implements UpdateMicStatusListener through
        // updateMicStatus.
        mAudioRecord = new AudioRecordManager(this);

        // 获取到tabLayout
        mNtsTabStrip = (TabLayout) findViewById(R.id.tab_layout);

        mTvTicketStatus = (TextView) findViewById(R.id.tv_ticket_status);

        // Draws any ticket passed in the intent right away, before the network load replaces it.
        refreshControl();
    }

    // 初始化回复框的相关信息，状态
    private void iniReplyBoxView() {
        mIvChatLock = (ImageView) findViewById(R.id.iv_chat_lock);
        mIvChatLock.setOnClickListener(this);
        mIvChatIconOne = (ImageView) findViewById(R.id.iv_chat_icon_1);
        mIvChatIconTwo = (ImageView) findViewById(R.id.iv_chat_icon_2);
        mIvChatIconAddMore = (ImageView) findViewById(R.id.iv_chat_icon_add_more);
        mEetChatReply = (EditText) findViewById(R.id.eet_chat_reply);
        mBtnChatSpeak = (Button) findViewById(R.id.btn_chat_speak);
        mBtnChatSend = (Button) findViewById(R.id.btn_chat_send);
        mLLChatMoreAdd = (LinearLayout) findViewById(R.id.ll_chat_addition);
        mLLChatEmoji = (LinearLayout) findViewById(R.id.ll_chat_emoji_info);

        // 相关的图标监听监听
        mIvChatIconAddMore.setOnClickListener(this);
        mIvChatIconOne.setOnClickListener(this);
        mIvChatIconTwo.setOnClickListener(this);
        mBtnChatSend.setOnClickListener(this);

        // 添加部分
        mTvCamera = (TextView) findViewById(R.id.tv_camera);
        mTvCamera.setOnClickListener(this);
        mTvPhoto = (TextView) findViewById(R.id.tv_picture);
        mTvPhoto.setOnClickListener(this);
        mTvVideo = (TextView) findViewById(R.id.tv_video);
        mTvVideo.setOnClickListener(this);
        mTvScan = (TextView) findViewById(R.id.tv_scan);
        mTvScan.setOnClickListener(this);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mTvLocation.setOnClickListener(this);
        mTvFastReply = (TextView) findViewById(R.id.tv_fast_reply);
        mTvFastReply.setOnClickListener(this);
        mTvHelpDoc = (TextView) findViewById(R.id.tv_help_doc);
        mTvHelpDoc.setOnClickListener(this);

        // onTextChanged on this watcher swaps the plus icon and send button and tells the emoji
        // adapter whether the box has content.
        mEetChatReply.addTextChangedListener(this);
        // Returns false so the EditText still handles focus and cursor placement; it only resets
        // the panels when the soft keyboard is already showing.
        mEetChatReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isSoftInputShow()) {
                    //修改面板数据,隐藏于显示
                    switchNowStatus(EmojiconData.KeyboardStatus.Default);
                }
                return false; //不消费
            }
        });
        // 表情的相关内容
        mVpEmotionContent = (ViewPager) findViewById(R.id.vp_complate_emotion_layout);
        mEivllPointGroup = (EmojiIndicatorView) findViewById(R.id.ll_point_group);
        initEmotion();
        //表情的点击监听绑定到输入框
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
        globalOnItemClickManager.attachToEditText(mEetChatReply);

        // 默认的选中的下标
        switchNowStatus(EmojiconData.KeyboardStatus.Default);

        // oldPagerPos remembers the previous page so the indicator can animate from the old dot to
        // the new one; it starts at 0, the first page.
        mVpEmotionContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int oldPagerPos = 0;

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                mEivllPointGroup.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 转换 表情，更多，键盘状态
     *
     * @param status
     */
    private void switchNowStatus(EmojiconData.KeyboardStatus status) {

        nowStatus = status; // 赋值到当前的内容

        switch (status) {
            case Default:
                // 键盘隐藏
                mLLChatMoreAdd.setVisibility(View.GONE); // 更多
                mLLChatEmoji.setVisibility(View.GONE); // emoji
                mIvChatIconOne.setImageResource(R.mipmap.yuyin); // 一对中的第一个默认是语音 二对中的第1个默认是表情
                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);
                mBtnChatSpeak.setVisibility(View.GONE);
                mEetChatReply.setVisibility(View.VISIBLE); // 设置独立的编辑框可视化

                // 如果编辑框内是空的，显示加号监听，如果输入内容则显示发送
                if (TextUtils.isEmpty(mEetChatReply.getText().toString())) {
                    mIvChatIconAddMore.setVisibility(View.VISIBLE); // 加号显示
                    mBtnChatSend.setVisibility(View.GONE); // 发送隐藏
                } else {
                    mIvChatIconAddMore.setVisibility(View.GONE); // 加号隐藏
                    mBtnChatSend.setVisibility(View.VISIBLE); // 发送显示
                }

                //判断焦点获取
                mEetChatReply.setFocusable(true);
                mEetChatReply.setFocusableInTouchMode(true);
                mEetChatReply.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mEetChatReply, 0);
                }
                // Puts the cursor after the last character, so text inserted earlier, such as a
                // quick reply, is continued rather than overwritten.
                mEetChatReply.setSelection(mEetChatReply.getText().toString().length());
                break;
            case Emoji:

                hideSoftKeyboard(mEetChatReply); // 需要隐藏 内容表达出来

                // 需要人为争取的延迟显示
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLLChatMoreAdd.setVisibility(View.GONE); // 更多
                        mLLChatEmoji.setVisibility(View.VISIBLE);
                    }
                }, 200); // 0.2s之后显示

                mIvChatIconOne.setImageResource(R.mipmap.yuyin); // 一对中的第一个默认是语音 二对中的第1个默认是表情
                mIvChatIconTwo.setImageResource(R.mipmap.jianpan);
                mBtnChatSpeak.setVisibility(View.GONE);
                mEetChatReply.setVisibility(View.VISIBLE); // 设置独立的编辑框可视化
                if (mEetChatReply != null && TextUtils.isEmpty(mEetChatReply.getText().toString())) {
                    mIvChatIconAddMore.setVisibility(View.VISIBLE); // 加号显示
                    mBtnChatSend.setVisibility(View.GONE); // 发送隐藏
                } else {
                    mIvChatIconAddMore.setVisibility(View.GONE); // 加号隐藏
                    mBtnChatSend.setVisibility(View.VISIBLE); // 发送显示
                }
                break;
            // Toggles the plus panel: pressing plus twice closes it. Only icon two is reset, so
            // from Voice the speak button and the keyboard icon stay as they were.
            case More:
                hideSoftKeyboard(mEetChatReply);

                // 需要人为争取的延迟显示
                Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int nowVisibly = mLLChatMoreAdd.getVisibility();
                        mLLChatMoreAdd.setVisibility(nowVisibly == View.VISIBLE ? View.GONE : View.VISIBLE); // 更多
                        mLLChatEmoji.setVisibility(View.GONE); // 表情
                    }
                }, 200); // 0.2s之后显示
                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);
                break;
            case Voice:

                hideSoftKeyboard(mEetChatReply);

                // 需要人为争取的延迟显示
                Handler handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLLChatMoreAdd.setVisibility(View.GONE); // 更多
                        mLLChatEmoji.setVisibility(View.GONE); // emoji
                    }
                }, 200); // 0.2s之后隐藏

                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);

                // 当前布局的大体变化
                //键盘图标可视化，语音按钮可视化
                mIvChatIconAddMore.setVisibility(View.VISIBLE); // 加号显示

                mIvChatIconOne.setImageResource(R.mipmap.jianpan); // 一对中的第一个默认是语音 二对中的第1个默认是表情
                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);
                mBtnChatSend.setVisibility(View.GONE);
                mBtnChatSpeak.setVisibility(View.VISIBLE);
                mEetChatReply.setVisibility(View.GONE); //编辑框不可视化，显示语音功能
                break;
        }

    }

    /**
     * Splits the emoji set into pages of 20 on seven-column grids sized from the screen width.
     * With width 1080 px and padding 42 px: columnWidth = (1080 − 42×8)/7 = 106 and gvHeight =
     * 42×6 + 106×3 = 570. The 8 paddings are two sides plus six column gaps; the 6 are top and
     * bottom padding plus two vertical gaps of twice the padding between three rows. For 85 emojis
     * the loop makes 4 full pages and a last page of 5.
     */
    private void initEmotion() {
        int barWidth = Utils.getDisplayWidth(this);
        int gridPadding = Utils.dp2px(this, 14);//动态计算item的间距
        int columnWidth = (barWidth - gridPadding * 8) / 7;
        int gvHeight = gridPadding * 6 + columnWidth * 3;//动态计算高度
        List<GridView> viewList = new ArrayList<>();
        List<Integer> dataList = new ArrayList<>();
        for (int x = 0; x < EmojiconData.EMOJI_DATA.length; x++) {
            dataList.add(x);
            if (dataList.size() == 20) {
                viewList.add(createEmotionGridView(dataList, barWidth, gridPadding, columnWidth, gvHeight));
                // A fresh list after each full page keeps every grid adapter on its own 20
                // indices.
                dataList = new ArrayList<>();
            }
        }
        //将剩下的数据添加到viewlist中
        if (dataList.size() > 0) {
            viewList.add(createEmotionGridView(dataList, barWidth, gridPadding, columnWidth, gvHeight));
        }
        //设置指标视图
        mEivllPointGroup.initIndicator(viewList.size());
        mEpaEmojiAdapter = new EmotionPagerAdapter(viewList);
        mVpEmotionContent.setAdapter(mEpaEmojiAdapter);
        //设置高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                barWidth, gvHeight);
        mVpEmotionContent.setLayoutParams(layoutParams);
    }

    /**
     * Builds one emoji page; each grid gets the shared click listener from
     * GlobalOnItemClickManagerUtils, so any page inserts into the same reply box.
     */
    private GridView createEmotionGridView(List<Integer> dataList, int barWidth, int gridPadding, int columnWidth, int gvHeight) {
        GridView gv = new GridView(this);
        //设置点击背景透明
        gv.setSelector(android.R.color.transparent);
        //设置7列
        gv.setNumColumns(7);
        gv.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
        gv.setHorizontalSpacing(gridPadding);
        gv.setVerticalSpacing(gridPadding * 2);
        //设置g中的布局参数
        gv.setLayoutParams(new ViewGroup.LayoutParams(barWidth, gvHeight));
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(this, dataList, columnWidth);
        gv.setAdapter(adapter);
        //添加item的监听
        gv.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance().getOnItemClickListener());
        return gv;
    }

    /**
     * Both fragments are created from mTicketId, not from mTicket, so they can load their own data
     * before the detail arrives.
     */
    private void initPage() {
        mReplyFragment = TicketDetailReplyFragment.newInstance(mTicketId);
        mPropertiesFragment = TicketDetailPropertiesFragment.newInstance(mTicketId);
        mFragments = new ArrayList<>();
        mFragments.add(mPropertiesFragment);
        mFragments.add(mReplyFragment);

        mPager = (ViewPager) findViewById(R.id.vp_ticket_detail);
        mTicketFragmentStatePagerAdapter = new TicketFragmentStatePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mTicketFragmentStatePagerAdapter);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mNtsTabStrip.setupWithViewPager(mPager);
        // The properties page is shown first; the reply bar is reconsidered only when page 1 is
        // selected or a detail load completes.
        mPager.setCurrentItem(0);
    }

    // 刷新详情
    private void refreshControl() {
        if (mTicket == null) {
            return;
        }
        //标题
        if (TextUtils.isEmpty(mTicket.subject)) {
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(mTicket.subject);
        }
        //用户头像
        if (mTicket.requester != null) {
            //创建人
            mTvCreator.setText(mTicket.requester.name);
            //所属客户组
            if (mTicket.requester.userGroup != null) {
                // The group name is shown in parentheses, and as "()" when the requester has no
                // group.
                mTvGroup.setText("(" + mTicket.requester.userGroup.name + ")");
            } else {
                mTvGroup.setText("()");
            }
            //电话信息
            if (TextUtils.isEmpty(mTicket.requester.mobilePhone) && TextUtils.isEmpty(mTicket.requester.contactMobilePhone)) {
                mIvCall.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(mTicket.requester.email) && TextUtils.isEmpty(mTicket.requester.contactEmail)) {
                    mTvRequesterInfo.setText("-");
                } else {
                    mTvRequesterInfo.setText(!TextUtils.isEmpty(mTicket.requester.email) ? mTicket.requester.email : mTicket.requester.contactEmail);
                }
            } else {
                // The click listener is attached only when a phone exists; otherwise the icon is
                // invisible and cannot be tapped.
                mIvCall.setOnClickListener(this);
                mIvCall.setVisibility(View.VISIBLE);
                mTvRequesterInfo.setText(!TextUtils.isEmpty(mTicket.requester.mobilePhone) ? mTicket.requester.mobilePhone : mTicket.requester.contactMobilePhone);
            }

            PicUtil.loadClientHeadPhoto(mRivCustomerHead, mTicket.requester == null ? "" : mTicket.requester.getPhotoUrl());
            mRivCustomerHead.setOnClickListener(this);
            mLLDetailCustomer.setOnClickListener(this);
        }
        String serviceDeskName = "";
        if (mTicket.serviceDesk != null) {
            serviceDeskName = Utils.chgServiceDeskName(mTicket.serviceDesk.name);
        }
        String engineerName = "";
        if (mTicket.engineer != null && mTicket.engineer.user != null) {
            engineerName = mTicket.engineer.user.name;
        }

        // Handler text is "desk/engineer" when an engineer is assigned, for example
        // "Support/Alice", and just the desk name otherwise, which can be empty.
        if (!TextUtils.isEmpty(engineerName)) {
            mTvHandler.setText(serviceDeskName + "/" + engineerName);
        } else {
            mTvHandler.setText(serviceDeskName);
        }

        // 切换工单回复部分的界面信息
        refreshBottomBar();

        // 通知工单回复界面的刷新
        if (Utils.haveNet(this) && mTicket != null) {
            if (mReplyFragment != null) {
                mReplyFragment.updateTicketLog(mTicket.getStatus());
            }
        } else {
            showToast("请检查网络状态！");
        }

        //状态相关
        setStatus(mTicket);

    }

    /**
     * A successful return from the group screen, request code 4100, reloads the detail and the
     * properties fragment.
     */
    private void requestClientGroupDetail(Integer groupId) {
        // 进入客户组详情
        showLoadingDialog("");
        ClientService.getInstance().requestClientGroupDetail(groupId, new EweiCallBack.RequestListener<UserGroup>() {
            @Override
            public void requestInfo(UserGroup userGroup, boolean result, boolean isFinish) {
                hideLoadingDialog();
                // Same rule as the ticket detail request: a false isFinish means access is
                // denied, so the group screen is opened only when it is true.
                if (!isFinish) {
                    ToastUtils.showToast("您没有权限查看此客户组");
                    return;
                }
                if (userGroup != null) {
                    Intent intent = new Intent(TicketActivity.this, ClientGroupPropertiesActivity.class);
                    intent.putExtra("userGroup", userGroup);
                    startActivityForResult(intent, 4100);
                }
            }
        });
    }

    /**
     * The returned user only confirms that the client exists and is visible; the intent carries
     * the ticket's own requester object. A denied request shows a toast only when isFinish is
     * false.
     */
    private void requestClientDetail(Integer clientId) {
        showLoadingDialog(null);
        ClientService.getInstance().getClientDetailAccessable(String.valueOf(clientId), new EweiCallBack.RequestListener<User>() {
            @Override
            public void requestInfo(User user, boolean result, boolean isFinish) {
                hideLoadingDialog();
                if (result && user != null) {//判断客户是否存在
                    Intent intent = new Intent(TicketActivity.this, ClientPropertiesActivity.class);
                    intent.putExtra("user", mTicket.requester);
                    startActivityForResult(intent, 0);
                } else {
                    if (!isFinish) {
                        showToast("您没有权限查看此用户!");
                    }
                }
            }
        });
    }

    /**
     * The ticket status decides first, then the licence check runs last and overrides it. For
     * example, an open ticket on page 1 with ticket_reply shows the bar, but if the licence is
     * expired the bar is hidden again and the tip reads the expiry text.
     */
    private void refreshBottomBar() {

        // 不显示
        if (!isGetTicketInfo) {
            return;
        }

        // 详情获得成功了才开始修改界面

        // 如果工单不正常的话，需要显示提示
        switch (mTicket.getStatus()) {
            case "closed":
                mTvDeleteTip.setText("工单已关闭");
                mLLBottom.setVisibility(View.GONE);
                mTvDeleteTip.setVisibility(View.VISIBLE);
                break;
            case "deleted":
                mTvDeleteTip.setText("工单已删除");
                mLLBottom.setVisibility(View.GONE);
                mTvDeleteTip.setVisibility(View.VISIBLE);
                break;
            case "suspended":
                mLLBottom.setVisibility(View.GONE);
                mTvDeleteTip.setVisibility(View.VISIBLE);
                mTvDeleteTip.setText("工单已隔离");
                break;
            default:
                // For other statuses only page 1 changes anything; on page 0 the bar was already
                // hidden by MyOnPageChangeListener.
                if (mPager.getCurrentItem() == 1) {

                    if (EweiPermission.isHasPermission("ticket_reply")) {
                        mLLBottom.setVisibility(View.VISIBLE);
                        mTvDeleteTip.setVisibility(View.GONE);
                    } else {
                        mLLBottom.setVisibility(View.GONE);
                        mTvDeleteTip.setVisibility(View.VISIBLE);
                        mTvDeleteTip.setText("无工单回复权限");
                        showToast("无工单回复权限");
                    }

                }
                break;
        }

        //判断许可证
        if (EweiProviderLicenseCheck.isLicenceRight()) {
            mLLBottom.setVisibility(View.GONE);
            mTvDeleteTip.setVisibility(View.VISIBLE);

            if (EweiProviderLicenseCheck.isDeadline()) {
                //已过期
                mTvDeleteTip.setText("系统授权已过期");
            } else {
                //超过容量
                mTvDeleteTip.setText("系统数据用量已超限");
            }
        }

    }


    // 客户弹窗
    private void showClientDialog() {
        if (mTicket == null) {
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder().setCanceledOnTouchOutside(true)
                .setCancelable(true);
        if (mTicket.requester != null && !TextUtils.isEmpty(mTicket.requester.type) && "customer".equals(mTicket.requester.type)) {
            actionSheetDialog.addSheetItem("查看客户资料", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    requestClientDetail(mTicket.requester.id);
                }
            });
        }
        actionSheetDialog.addSheetItem("更换客户", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(TicketActivity.this, TicketRequesterActivity.class);
                // Requires a non-null requester, since its id string is read when the item is
                // tapped.
                intent.putExtra("clientId", mTicket.requester.getIdString());
                startActivityForResult(intent, 2);
            }
        }).show();
    }

    /**
     * Builds the "more" sheet for the current status; items appear in the order they are added,
     * and an unrecognised status shows an empty sheet. Workflow tickets need ticket_force_handle
     * for actions a non-owner would otherwise get.
     */
    private void showActionList() {
        if (mTicket == null) {
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(TicketActivity.this)
                .builder().setCanceledOnTouchOutside(true)
                .setCancelable(true);
        switch (mTicket.getStatus()) {
            case "new":
                // Members of the ticket's service desk get grab actions instead; others can only
                // take the ticket over, and on a workflow ticket only with ticket_force_handle.
                if (!isMyServiceDesk && (!isWorkflow || EweiPermission.isHasPermission("ticket_force_handle"))) {
                    actionSheetDialog.addSheetItem(ticketToMineItem);
                }
                //拿单的前提是你有该服务台的权限
                if (isMyServiceDesk) {
                    actionSheetDialog.addSheetItem(ticketGrabItem);
                    if (EweiPermission.isHasPermission("ticket_reply_pending")) {
                        actionSheetDialog.addSheetItem(ticketGrabToPendingItem);
                    }
                    // Grab-and-solve is offered only on non-workflow tickets, because a workflow
                    // ticket must pass through its nodes.
                    if (!isWorkflow && EweiPermission.isHasPermission("ticket_reply_solved")) {
                        actionSheetDialog.addSheetItem(ticketGrabToSolvedItem);
                    }
                }
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                if (EweiPermission.isHasPermission("ticket_merge")) {
                    actionSheetDialog.addSheetItem(ticketMergeItem);
                }
                if (EweiPermission.isHasPermission("ticket_delete")) {
                    actionSheetDialog.addSheetItem(ticketDeleteItem);
                }
                break;


            case "assigned":
                //待接单
                if (!isMyTicket && (!isWorkflow || EweiPermission.isHasPermission("ticket_force_handle"))) {
                    actionSheetDialog.addSheetItem(ticketToMineItem);
                }
                if (isMyTicket) {
                    actionSheetDialog.addSheetItem(ticketAcceptItem);
                    if (EweiPermission.isHasPermission("ticket_reply_pending")) {
                        actionSheetDialog.addSheetItem(ticketAcceptToPendingItem);
                    }
                    if (!isWorkflow && EweiPermission.isHasPermission("ticket_reply_solved")) {
                        actionSheetDialog.addSheetItem(ticketAcceptToSolvedItem);
                    }
                }
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                if (EweiPermission.isHasPermission("ticket_merge")) {
                    actionSheetDialog.addSheetItem(ticketMergeItem);
                }
                if (EweiPermission.isHasPermission("ticket_delete")) {
                    actionSheetDialog.addSheetItem(ticketDeleteItem);
                }
                break;
            case "open":
                //进行中
                //如果是审批流工单
                if (isWorkflow) {
                    //如果不是自己的工单却具有强制处理权限,显示我来处理
                    if (!isMyTicket && EweiPermission.isHasPermission("ticket_force_handle")) {
                        actionSheetDialog.addSheetItem(ticketToMineItem);
                    }
                    //如果是自己的工单或者具有强制处理权限，显示工作流操作按钮
                    if (isMyTicket || EweiPermission.isHasPermission("ticket_force_handle")) {
                        if (EweiPermission.isHasPermission("ticket_reply_pending")) {
                            actionSheetDialog.addSheetItem(ticketPendingItem);
                        }
                        // The node position picks the workflow moves: "start" offers next only,
                        // "middle" offers previous then next, "end" offers previous and solve, and
                        // "none" offers solve; solve still needs ticket_reply_solved.
                        switch (mWorkFlowNodePosition) {
                            case "start":
                                actionSheetDialog.addSheetItem(ticketNextNodeItem);
                                break;
                            case "middle":
                                actionSheetDialog.addSheetItem(ticketPreviousNodeItem).addSheetItem(ticketNextNodeItem);
                                break;
                            case "end":
                                actionSheetDialog.addSheetItem(ticketPreviousNodeItem);
                                if (EweiPermission.isHasPermission("ticket_reply_solved")) {
                                    actionSheetDialog.addSheetItem(ticketSolvedItem);
                                }
                                break;
                            case "none":
                                if (EweiPermission.isHasPermission("ticket_reply_solved")) {
                                    actionSheetDialog.addSheetItem(ticketSolvedItem);
                                }
                                break;
                        }
                    }

                } else {
                    // On a non-workflow ticket anyone who is not the assignee may take it over,
                    // with no permission check.
                    if (!isMyTicket) {
                        actionSheetDialog.addSheetItem(ticketToMineItem);
                    }
                    if (isMyTicket || EweiPermission.isHasPermission("ticket_force_handle")) {
                        if (EweiPermission.isHasPermission("ticket_reply_pending")) {
                            actionSheetDialog.addSheetItem(ticketPendingItem);
                        }
                        if (EweiPermission.isHasPermission("ticket_reply_solved")) {
                            actionSheetDialog.addSheetItem(ticketSolvedItem);
                        }
                    }
                }
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                if (EweiPermission.isHasPermission("ticket_merge")) {
                    actionSheetDialog.addSheetItem(ticketMergeItem);
                }
                if (EweiPermission.isHasPermission("ticket_delete")) {
                    actionSheetDialog.addSheetItem(ticketDeleteItem);
                }
                break;
            case "solved":
                // A solved ticket offers adding a solution and resetting under ticket_reply, plus
                // review under ticket_review.
                if (EweiPermission.isHasPermission("ticket_reply")) {
                    actionSheetDialog.addSheetItem(ticketAsSolutionItem);
                    //重置工单
                    actionSheetDialog.addSheetItem(ticketResetItem);
                }
                if (EweiPermission.isHasPermission("ticket_review")) {
                    actionSheetDialog.addSheetItem(ticketReviewItem);
                }
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                if (EweiPermission.isHasPermission("ticket_merge")) {
                    actionSheetDialog.addSheetItem(ticketMergeItem);
                }
                if (EweiPermission.isHasPermission("ticket_delete")) {
                    actionSheetDialog.addSheetItem(ticketDeleteItem);
                }
                break;
            case "closed":
                //关闭
                if (EweiPermission.isHasPermission("ticket_delete")) {
                    actionSheetDialog.addSheetItem(ticketDeleteItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                break;
            case "pending":
                // 暂停
                // 如果是审批流工单
                if (isWorkflow) {
                    //如果不是自己的工单却具有强制处理权限,显示我来处理
                    if (!isMyTicket && EweiPermission.isHasPermission("ticket_force_handle")) {
                        actionSheetDialog.addSheetItem(ticketToMineItem);
                    }
                    //如果是自己的工单或者具有强制处理权限，显示工作流操作按钮
                    if (isMyTicket || EweiPermission.isHasPermission("ticket_force_handle")) {
                        if (EweiPermission.isHasPermission("ticket_reply_pending")) {
                            actionSheetDialog.addSheetItem(ticketOutPendingItem);
                        }
                        switch (mWorkFlowNodePosition) {
                            case "start":
                                actionSheetDialog.addSheetItem(ticketNextNodeItem);
                                break;
                            case "middle":
                                actionSheetDialog.addSheetItem(ticketPreviousNodeItem).addSheetItem(ticketNextNodeItem);
                                break;
                            case "end":
                                actionSheetDialog.addSheetItem(ticketPreviousNodeItem);
                                if (EweiPermission.isHasPermission("ticket_reply_solved")) {
                                    actionSheetDialog.addSheetItem(ticketSolvedItem);
                                }
                                break;
                            case "none":
                                if (EweiPermission.isHasPermission("ticket_reply_solved")) {
                                    actionSheetDialog.addSheetItem(ticketSolvedItem);
                                }
                                break;
                        }
                    }
                } else {
                    if (!isMyTicket) {
                        actionSheetDialog.addSheetItem(ticketToMineItem);
                    }
                    if (isMyTicket || EweiPermission.isHasPermission("ticket_force_handle")) {
                        if (EweiPermission.isHasPermission("ticket_reply_pending")) {
                            actionSheetDialog.addSheetItem(ticketOutPendingItem);
                        }
                        if (EweiPermission.isHasPermission("ticket_reply_solved")) {
                            actionSheetDialog.addSheetItem(ticketSolvedItem);
                        }
                    }
                }
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                if (EweiPermission.isHasPermission("ticket_merge")) {
                    actionSheetDialog.addSheetItem(ticketMergeItem);
                }
                if (EweiPermission.isHasPermission("ticket_delete")) {
                    actionSheetDialog.addSheetItem(ticketDeleteItem);
                }
                break;

            case "deleted":
                //已删除
                actionSheetDialog.addSheetItem(ticketOutDeleteItem);
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                break;
            case "suspended":
                //隔离
                actionSheetDialog.addSheetItem(ticketOutSuspendedItem);
                if (EweiPermission.isHasPermission("ticket_delete")) {
                    actionSheetDialog.addSheetItem(ticketDeleteItem);
                }
                if (EweiPermission.isHasPermission("ticket_create")) {
                    actionSheetDialog.addSheetItem(ticketCopyItem);
                }
                if (isSubscription) {
                    actionSheetDialog.addSheetItem(ticketCancelSubscriptionItem);
                } else {
                    actionSheetDialog.addSheetItem(ticketAddSubscriptionItem);
                }
                break;
        }
        actionSheetDialog.show();
    }

    // 跳转到工单转交界面
    private void startTurnActivity(TicketUpdate mTicket, String actionType) {
        Intent intent = new Intent(TicketActivity.this, TicketTurnActivity.class);
        intent.putExtra("ticket_turn_info", mTicket);
        intent.putExtra("ticket_turn_type", actionType);
        startActivityForResult(intent, 12);
    }

    // 展示解决工单的对话框，确认解决方案
    private void showSolveDialog(final String actionType) {
        mSolveType = actionType;

        if (erResult != null) {
            if (!erResult.open || "noSign".equals(erResult.signSet)) {
                //不开启
                showSolveReplyDialog(actionType);
            } else {
                if ("mustSign".equals(erResult.signSet)) {
                    //必须签字
                    Intent intent = new Intent(TicketActivity.this, TicketSuggestActivity.class);
                    intent.putExtra("ticket", mTicket);
                    startActivityForResult(intent, 480);
                } else if ("dependOnEngineer".equals(erResult.signSet)) {
                    //由工程师决定
                    showSolveTicketDialog(actionType);
                } else {
                    //其他情况弹窗询问签字
                    showSolveTicketDialog(actionType);
                }

            }
        } else {
            showSolveTicketDialog(actionType);
        }

    }

    /**
     * Replaces a null defaultValue on each question option with a fixed string, so options leave
     * this callback non-null. The option list must be non-null when info is present, since
     * iterating it would otherwise throw.
     */
    private void getEvaluateInfo() {
        TicketService.getInstance().getEvaluateConfig(new EweiCallBack.RequestListener<EvaluateConfig>() {
            @Override
            public void requestInfo(EvaluateConfig info, boolean result, boolean isFinish) {
                hideLoadingDialog();
                erResult = new EvaluateConfig();
                if (info != null) {
                    erResult = info;
                    List<EvaluateOptions> list = erResult.getQuestionOptions();
                    for (EvaluateOptions evaluateOptions : list) {
                        //判断null 的情况
                        if (evaluateOptions.defaultValue == null) {
                            evaluateOptions.defaultValue = "flase";
                        }
                    }
                }
            }
        });
    }

    // 处理完毕的回复，修改工单信息
    private void showSolveReplyDialog(String status) {
        // 获取修信息，判断是否有修改过
        if (mPropertiesFragment.checkIsUpdate()) {
            startTurnActivity(TicketTurnUtils.setData(mTicket), status);
        }
    }

    /**
     * Stops on a licence problem or when checkIsUpdate returns false. Otherwise confirm opens the
     * signature screen with code 480, whose result later resumes through mSolveType, and cancel
     * goes straight to the turn screen.
     */
    private void showSolveTicketDialog(String status) {

        if (EweiProviderLicenseCheck.checkLicenceRight(this)) {
            return;
        }

        // 获取修信息，判断是否有修改过
        if (!mPropertiesFragment.checkIsUpdate()) {
            return;
        }

        // 展示给用户选择是否签字确认
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
        }
        comAlertDialog.setTitleName("是否进行签字确认").setConfirmText("签字确认")
                .setCancelText("不进行签字");
        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(TicketActivity.this, TicketSuggestActivity.class);
                intent.putExtra("ticket", mTicket);
                startActivityForResult(intent, 480);
                comAlertDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        comAlertDialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startTurnActivity(TicketTurnUtils.setData(mTicket), status);
                comAlertDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        comAlertDialog.show();
    }

    // 展示删除工单的对话框
    private void showDeleteTicketDialog(String type) {
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
        }
        comAlertDialog.setCancelText("取消");
        comAlertDialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                comAlertDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        switch (type) {
            case "out_delete":
                comAlertDialog.setTitleName("撤销删除工单").setConfirmText("确认");
                comAlertDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        cancelDeleteTicket();
                        comAlertDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case "delete":
                comAlertDialog.setTitleName("删除工单").setConfirmText("删除");
                comAlertDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        deleteTicket();
                        comAlertDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case "out_suspended":
                comAlertDialog.setTitleName("移除隔离区").setConfirmText("确定");
                comAlertDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        removeSuspendedTicket();
                        comAlertDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
        }
        comAlertDialog.show();
    }

    // 删除工单
    private void deleteTicket() {
        showLoadingDialog(null);
        TicketService.getInstance().deleteTicket(mTicketId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean result, boolean isFinish) {
                hideLoadingDialog();
                if (!result) {
                    showToast("删除工单失败");
                    return;
                } else {
                    requestTicketDetail();
                    //通知属性更新
                    mPropertiesFragment.requestTicketDetail();
                }
            }
        });
    }

    //移除隔离区
    private void removeSuspendedTicket() {
        showLoadingDialog(null);
        TicketService.getInstance().removeSuspendedTicket(mTicketId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean result, boolean isFinish) {
                hideLoadingDialog();
                if (result) {
                    requestTicketDetail();
                } else {
                    showToast("移除隔离区失败");
                }
            }
        });
    }

    // 撤销删除工单
    private void cancelDeleteTicket() {

        // 合并后删除的，就是无法恢复的
        if (!TextUtils.isEmpty(mTicket.deleteType) && "merger".equals(mTicket.deleteType)) {
            // 合并后
            showToast("合并后删除的工单不可恢复");
            return;
        }

        showLoadingDialog(null);
        TicketService.getInstance().cancelDeleteTicket(mTicketId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean result, boolean isFinish) {
                hideLoadingDialog();
                if (result) {
                    requestTicketDetail();
                } else {
                    showToast("撤销删除工单失败");
                }
            }
        });
    }

    /**
     * Every early return must call onClickEventExit so it pairs with onClickEventEnter, just like
     * the normal exit at the end.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_chat_icon_1://动态切换 语音和键盘
                // Uses the speak button's visibility as the current mode: visible means voice, so
                // the tap returns to the keyboard.
                switchNowStatus(mBtnChatSpeak.getVisibility() == View.VISIBLE ? EmojiconData.KeyboardStatus.Default : EmojiconData.KeyboardStatus.Voice);
                break;
            case R.id.iv_chat_icon_2: // 表情和键盘切换
                switchNowStatus(nowStatus == EmojiconData.KeyboardStatus.Emoji ? EmojiconData.KeyboardStatus.Default : EmojiconData.KeyboardStatus.Emoji);
                break;
            case R.id.iv_chat_icon_add_more: //更多
                switchNowStatus(EmojiconData.KeyboardStatus.More);
                break;
            case R.id.iv_chat_lock:
                // The branch reads the old value, and the flag flips only after the backgrounds
                // are set.
                if (mIsLock) {
                    mIvChatLock.setImageResource(R.mipmap.suo);
                    mEetChatReply.setBackgroundResource(R.drawable.shape_chat_reply_unlock_bk);
                    mLLChatMoreAdd.setBackgroundResource(R.color.text_btn);
                    mLLBottom.setBackgroundResource(R.color.bottom_reply);
                    mBtnChatSpeak.setBackgroundResource(R.color.text_btn);
                } else {
                    mIvChatLock.setImageResource(R.mipmap.suo_dianji);
                    mEetChatReply.setBackgroundResource(R.drawable.shape_chat_reply_lock_bk);
                    mLLChatMoreAdd.setBackgroundResource(R.color.bottom_reply_private_bg);
                    mLLBottom.setBackgroundResource(R.color.bottom_reply_private_bg);
                    mBtnChatSpeak.setBackgroundResource(R.color.privacy_reply);
                }
                mIsLock = !mIsLock;
                break;
            case R.id.btn_chat_send://发送文本消息
                addTextReply();
                // Cleared after the comment is handed to the reply fragment; clearing fires
                // onTextChanged, which puts the plus icon back.
                mEetChatReply.setText("");
                break;
            case R.id.iv_ticket_detail_call://拨打电话
                // Same phone order as the header: mobilePhone first, then contactMobilePhone; with
                // neither, the tap does nothing.
                String mobilePhone = mTicket.requester.mobilePhone;
                if (TextUtils.isEmpty(mobilePhone)) {
                    mobilePhone = mTicket.requester.contactMobilePhone;
                }
                if (!TextUtils.isEmpty(mobilePhone)) {
                    CallDialog callDialog = new CallDialog(this);
                    callDialog.setPhone(mobilePhone).show();
                }
                break;
            case R.id.ll_ticket_detail_customer:
            case R.id.riv_ticket_detail_customer:
                showClientDialog();
                break;
            case R.id.ll_ticket_detail_handler: //详情按钮
                // 判断编辑权限
                if (!EweiPermission.isHasPermission("ticket_update")) {
                    showToast("无编辑工单属性权限");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (mTicket == null || mTicket.getStatus() == null
                        || "deleted".equals(mTicket.getStatus())
                        || "closed".equals(mTicket.getStatus())
                        || "solved".equals(mTicket.status)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (isWorkflow && !EweiPermission.isHasPermission("ticket_force_handle")) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                Intent intent = new Intent(this, TicketHandlerActivity.class);
                intent.putExtra("ticket_info", mTicket);
                intent.putExtra("confirm", 1);
                // Request code 13 is handled together with 12 in onActivityResult.
                startActivityForResult(intent, 13);
                break;
            // 加号的相关监听
            case R.id.tv_camera:
                getCameraUtils().chooseCamera(); // 开启相机
                break;
            case R.id.tv_picture:
                getCameraUtils().chooseLocalImage();
                break;
            case R.id.tv_video:
                showCameraChoose();
                break;
            case R.id.tv_scan: // 扫描
                chooseScanCode();
                break;
            case R.id.tv_location: // 定位
                chooseMapLocation();
                break;
            case R.id.tv_fast_reply: // 快捷回复
                chooseQuickReply();
                break;
            case R.id.tv_help_doc: // 帮助文档
                chooseArticleReply();
                break;
            case R.id.ll_common_more: // 操作列表
                showActionList();
                break;
            // 标题相关
            case R.id.ll_cmn_bm_back:
                hideSoftKeyboard(mEetChatReply);
                finish();
                break;
            case R.id.tv_ticket_detail_group:
                //进入到客户组的详情界面
                if (mTicket != null && mTicket.requester != null
                        && mTicket.requester.userGroup != null && mTicket.requester.userGroup.id != null) {
                    requestClientGroupDetail(mTicket.requester.userGroup.id);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case 1302: // 开始相机
                getCameraUtils().chooseCamera();
                break;
            case 13021: // 拍照视频
                getCameraUtils().chooseVideo();
                break;
        }

    }

    // 选择工单视频（本地和录制）
    private void showCameraChoose() {

        if (cameraUtils == null) {
            cameraUtils = new CameraUtils(this);
        }
        if (mediaSheetDialog == null) {
            // 选择视频部分
            mediaSheetDialog = new ActionSheetDialog(this)
                    .builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .addSheetItem("选择视频", ActionSheetDialog.SheetItemColor.Gray,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    getCameraUtils().chooseLocalVideo();
                                }
                            })
                    .addSheetItem("录制视频", ActionSheetDialog.SheetItemColor.Gray,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    getCameraUtils().chooseVideo();
                                }
                            });
        }
        mediaSheetDialog.show();
    }

    // 初始化CameraUtils
    public CameraUtils getCameraUtils() {
        if (cameraUtils == null) {
            cameraUtils = new CameraUtils(this);
        }
        return cameraUtils;
    }

    // 准备开始扫码
    private void chooseScanCode() {

        // When the camera permission is missing, the scan is not started; the check itself handles
        // asking.
        if (!PermissionUtils.checkCameraPermission(this)) { // 判断和请求相机权限
            return;
        }

        Intent intent = new Intent(TicketActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 440);
    }

    // 定位选择
    private void chooseMapLocation() {
        // Location, quick reply and help article screens answer with codes 450, 460 and 470, each
        // turned into a reply in onActivityResult.
        Intent intent = new Intent(TicketActivity.this, LocationActivity.class);
        startActivityForResult(intent, 450);
    }

    // 快捷回复选择
    private void chooseQuickReply() {
        Intent intent = new Intent(TicketActivity.this, QuickReplyActivity.class);
        startActivityForResult(intent, 460);
    }

    // 帮助文档
    private void chooseArticleReply() {
        Intent intent = new Intent(TicketActivity.this, ArticleListActivity.class);
        startActivityForResult(intent, 470);
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Every close, including back, the merge result and the no-right dialog, returns RESULT_OK
     * with the current ticket, so the caller can update its list entry.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("ticket_info", mTicket);
        setResult(RESULT_OK, data);
        hideSoftKeyboard();
        super.finish();
    }

    /**
     * Clears the global current-ticket id so events are no longer matched to this screen, and
     * releases the emoji helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EweiDeskInfo.setThisTicketId("");
        if (emojiUtils != null) {
            emojiUtils.onDestroy();
            emojiUtils = null;
        }
    }

    /**
     * Only RESULT_OK is handled; cancelled screens change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4110:
                    //审核完成
                    requestTicketDetail();
                    break;
                case 4120:
                    //工单合并
                    mTicket.status = "deleted";
                    finish();
                    break;
                case 410:
                    // 处理拍照完成后的逻辑
                    addImageReply(getCameraUtils().getmCameraFile(), true, true);
                    getCameraUtils().scannerScanFile();
                    break;
                case 430:
                    String videoPath = data.getStringExtra("code_video");
                    // Both an empty path and the literal text "null" are treated as no video.
                    if (!TextUtils.isEmpty(videoPath) && !"null".equals(videoPath)) {
                        addVideoReply(videoPath);
                    } else {
                        showToast("无法获取视频文件！");
                    }
                    break;
                case 420:
                    // 处理选图完成后的逻辑 data里面有Media路径
                    final ArrayList<Media> result = data.getParcelableArrayListExtra("select_result");
                    final boolean isOriginalImg = data.getBooleanExtra("original_check_result", false);
                    // Each picked image is posted with an increasing delay: i is raised before
                    // use, so the first is added at 600 ms, the second at 900 ms, the third at
                    // 1200 ms.
                    if (result != null && result.size() > 0) { // 适当的做些延迟展示
                        int i = 1;
                        for (final Media media : result) {
                            i++;
                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            addImageReply(media.path, isOriginalImg, false);
                                        }
                                    }, i * 300);
                        }
                    }
                    break;
                case 431:
                    // 处理选择视频完成后
                    final ArrayList<Media> resultVideo = data.getParcelableArrayListExtra("select_result");
                    if (resultVideo != null && resultVideo.size() > 0) {
                        addVideoReply(resultVideo.get(0).path);
                    }
                    break;
                case 440:
                    String content = data.getStringExtra("scanInfo");
                    if (!TextUtils.isEmpty(content)) {
                        checkScanReply(content);
                    }
                    break;
                case 450:
                    // 展示地图信息，同时回复部分展示地址
                    Bundle bundle = data.getExtras();
                    PoiInfo mCurrentInfo = null;
                    if (bundle != null) {
                        // Both the point info and the snapshot path are needed; missing either
                        // shows a toast and sends nothing.
                        mCurrentInfo = bundle.getParcelable("poiinfo");
                    }
                    String mCurrentPic = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(mCurrentPic) && mCurrentInfo != null) {
                        addLocationReply(mCurrentPic, mCurrentInfo);
                    } else {
                        showToast("无法获取定位信息!");
                    }
                    break;
                case 460://判断快捷回复结果
                    String replyInfo = data.getStringExtra("reply");
                    if (!TextUtils.isEmpty(replyInfo)) {
                        mEetChatReply.setText(replyInfo);
                        switchNowStatus(EmojiconData.KeyboardStatus.Default);
                    }
                    break;
                case 470://帮助文档结果
                    int questionId = data.getIntExtra("questionId", 0);
                    // A missing extra defaults to 0 and is ignored, since only positive ids become
                    // an article reply.
                    if (questionId > 0) {
                        addArticleReply(questionId);
                    }
                    break;
                case 4100:
                    //客户组属性更新
                    requestTicketDetail();
                    mPropertiesFragment.getData();
                    break;
                case 2:
                    String clientId = data.getStringExtra("clientId");
                    String clientName = data.getStringExtra("clientName");
                    // Picking the same requester returns early; otherwise the local requester is
                    // replaced before the server call, and a success reloads without the loading
                    // dialog.
                    if (String.valueOf(mTicket.requester.id).equals(clientId)) {
                        return;
                    }
                    mTicket.requester = new User(clientId, clientName);
                    //更改客户
                    TicketService.getInstance().updateRequester(String.valueOf(mTicket.id), clientId, new EweiCallBack.RequestListener() {
                        @Override
                        public void requestInfo(Object o, boolean result, boolean isFinish) {
                            if (result) {
                                showToast("更改客户成功");
                                requestTicketDetail(false);//此工单有新数据，所以更新
                                return;
                            }
                            showToast("更改客户失败");
                        }
                    });
                    break;
                case 480:
                    //签字评价
                    Evaluate evaluate = (Evaluate) data.getSerializableExtra("resultValue");
                    // The evaluator id is taken from the ticket's user when present; otherwise the
                    // new User keeps its default id.
                    if (evaluate != null) {
                        evaluate.evaluator = new User();
                        if (mTicket != null && mTicket.user != null && mTicket.user.id != null) {
                            evaluate.evaluator.id = mTicket.user.id;
                        }
                        addSignatureReply(evaluate);
                    }
                    break;
                // The reload refreshes the ticket, and any comment returned by the turn or handler
                // screen is inserted into the log directly with sendmsg 3.
                case 13:
                case 12:
                    //需要更新log
                    requestTicketDetail(); //请求工单详情
                    TicketComment newTicketComment = (TicketComment) data.getSerializableExtra("ticket_comment_info");
                    if (newTicketComment != null) {
                        newTicketComment.sendmsg = 3;
                        mReplyFragment.fillTicketLog(newTicketComment);
                    }
                    break;
            }
        }
    }

    /**************
     * 语音
     *******************************/
    @Override
    public void updateMicStatus(int voiceLevel) {
        switch (voiceLevel) {
            case -1:
                mRLVoice.setVisibility(View.INVISIBLE);
                isVoiceInit = false;
                try {
                    final long time = mAudioRecord.stopRecording();
                    // Integer division in milliseconds: 1999 ms gives 1 and is rejected as too
                    // short, 2000 ms gives 2 and is sent 500 ms later.
                    if (time / 1000 > 1) {
                        showToast(R.string.record_time_too_long);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addAudioReply(mAudioRecord.getmRecAudioFile().toString(), time);
                            }
                        }, 500);
                    } else {
                        mRLVoice.setVisibility(View.GONE);
                        showToast(R.string.record_time_too_short);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, e.toString());
                }
                break;
            case 0:
            case 1:
                mIvVoiceSignal.setImageResource(R.mipmap.chat_icon_voice1);
                break;
            case 2:
            case 3:
                mIvVoiceSignal.setImageResource(R.mipmap.chat_icon_voice2);
                break;
            case 4:
                mIvVoiceSignal.setImageResource(R.mipmap.chat_icon_voice3);
                break;
            case 5:
                mIvVoiceSignal.setImageResource(R.mipmap.chat_icon_voice4);
                break;
            case 6:
            case 7:
                mIvVoiceSignal.setImageResource(R.mipmap.chat_icon_voice5);
                break;
            case 8:
            case 9:
            case 10:
                mIvVoiceSignal.setImageResource(R.mipmap.chat_icon_voice6);
                break;
            default:
                mIvVoiceSignal.setImageResource(R.mipmap.chat_icon_voice6);
                break;
        }
    }

    /****************************************添加回复逻辑******************************************************************/
    private void addTextReply() {// 添加文本数据
        TicketComment comment = new TicketComment();
        comment.open = !mIsLock;
        comment.type = 1;
        comment.content = emojiUtils.emoji2SystemCode(mEetChatReply.getText().toString().trim());
        if (TextUtils.isEmpty(comment.content)) {
            showToast("回复消息不能为空");
            return;
        }
        mReplyFragment.fillTicketLog(comment); // 向父布局的聊天窗口中添加信息
    }

    /**
     * Type 2 carries one attachment; width and height come from the image file, and isOriginalImg
     * is passed through from the picker's original-image checkbox.
     */
    private void addImageReply(String imagePath, boolean isOriginalImg, boolean deleteOriginal) {// 添加图片
        TicketComment comment = new TicketComment();
        comment.open = !mIsLock;
        comment.type = 2;
        Attachment attachment = new Attachment();
        attachment.fileName = FileUtil.getFileName(imagePath);
        attachment.contentType = FileUtil.getMimeType(imagePath, this);
        attachment.size = FileUtil.getFileOrFilesSize(imagePath);
        int[] ints = FileUtil.getImageWidthAndHeight(imagePath);
        attachment.width = ints[0];
        attachment.height = ints[1];
        attachment.localUrl = imagePath;
        attachment.isOriginalImg = isOriginalImg;
        attachment.formPhoto = deleteOriginal;
        comment.attachments.add(attachment);
        mReplyFragment.fillTicketLog(comment); // 向父布局的聊天窗口中添加信息
    }

    private void addAudioReply(String audioPath, long audioTime) {
        TicketComment comment = new TicketComment();
        comment.open = !mIsLock;
        comment.type = 2;
        Attachment attachment = new Attachment();
        attachment.fileName = FileUtil.getFileName(audioPath);
        attachment.contentType = FileUtil.getMimeType(audioPath, this);
        attachment.size = FileUtil.getFileOrFilesSize(audioPath);
        // The cast applies before the division, so 2500 ms becomes 2 seconds.
        attachment.audioTime = (int) audioTime / 1000;
        attachment.width = 0;
        attachment.height = 0;
        attachment.localUrl = audioPath;
        comment.attachments.add(attachment);
        mReplyFragment.fillTicketLog(comment); // 向父布局的聊天窗口中添加信息
    }

    private void addVideoReply(String videoPath) {
        TicketComment comment = new TicketComment();
        comment.open = !mIsLock;
        comment.type = 2;
        Attachment attachment = new Attachment();
        attachment.fileName = FileUtil.getFileName(videoPath);
        attachment.contentType = FileUtil.getMimeType(videoPath, this);
        attachment.size = FileUtil.getFileOrFilesSize(videoPath);
        attachment.width = 0;
        attachment.height = 0;
        attachment.localUrl = videoPath;
        comment.attachments.add(attachment);
        mReplyFragment.fillTicketLog(comment); // 向父布局的聊天窗口中添加信息
    }

    /**
     * Only a URL that is an asset URL, with asset permission and a provider id equal to the
     * current provider, triggers the asset lookup; every other scan falls through to a plain scan
     * reply.
     */
    private void checkScanReply(String content) {
        // 先查询是否有资产的功能
        if (Utils.isURL(content) && AssetUtils.isAssetUrl(content) && EweiAssetInfo.isIsHasPermissionsForProvider()) { // 有查看资产的权限
            // 判断扫码里面的providerId 是否为当前用户的，
            String providerId = AssetUtils.getAssetProviderId(content);
            if (Utils.equals(providerId, EweiDeskInfo.getProviderID())) {
                showLoadingDialog("");
                final String tempContent = content;
                AssetService.getInstance().findNameAndNoByUuid(AssetUtils.getAssetUuid(tempContent), new EweiCallBack.RequestListener<AssetDetail>() {
                    @Override
                    public void requestInfo(AssetDetail info, boolean result, boolean isFinish) {
                        hideLoadingDialog();
                        if (result) {
                            // A successful call with no asset or an empty number is reported as no
                            // access or not found.
                            if (info == null || TextUtils.isEmpty(info.no)) {
                                showToast("无权限访问或资产不存在！");
                                return;
                            }
                            showAssetDialog(info, tempContent);
                        } else {
                            showToast("获取资产信息失败，请重试！");
                        }
                    }
                });
                return;
            }
        }
        addScanReply(content);
    }

    // 资产确认弹出框
    private void showAssetDialog(final AssetDetail resultData, final String resultUrl) {
        final AlertDialog assertSmart = new AlertDialog.Builder(this).create();
        View assertSmartView = getLayoutInflater().inflate(R.layout.dialog_ticket_asset, null);
        assertSmart.setView(assertSmartView);
        assertSmart.show();
        assertSmart.getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams params2 = assertSmart.getWindow().getAttributes();
        params2.width = Utils.getDisplayWidth(this) - 120;
        assertSmart.getWindow().setAttributes(params2);
        assertSmart.setCancelable(true);
        TextView assetName = (TextView) assertSmartView.findViewById(R.id.tv_ticket_asset_title);
        TextView assetExt = (TextView) assertSmartView.findViewById(R.id.tv_ticket_asset_subtitle);
        assetName.setText(resultData.name);
        assetExt.setText("编码 " + resultData.no);

        TextView mTvDialogCancel = (TextView) assertSmartView.findViewById(R.id.tv_dialog_asset_cancel);
        mTvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                assertSmart.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView mTvDialogOk = (TextView) assertSmartView.findViewById(R.id.tv_dialog_asset_ok);
        mTvDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 单独的类型
                addAssetReply(new TicketExtra(resultData.name, "编码 " + resultData.no, resultUrl));
                assertSmart.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    // 添加资产回复
    private void addAssetReply(TicketExtra extra) {
        TicketComment comment = new TicketComment();
        comment.open = !mIsLock;
        comment.type = 8; // 区别开
        comment.extra = GsonUtils.toJson(extra);
        if (mReplyFragment != null) {
            mReplyFragment.fillTicketLog(comment);
        }
    }

    /**
     * Type 6 sends the raw scanned text, only after the user confirms it in the dialog.
     */
    private void addScanReply(final String content) {// 添加扫码数据
        if (scanAlertDialog == null) {
            scanAlertDialog = new ComAlertDialog(this);
            scanAlertDialog.setConfirmText("发送").setCancelText("取消");
        }
        scanAlertDialog.setTitleName(content);
        scanAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                scanAlertDialog.dismiss();
                TicketComment comment = new TicketComment();
                comment.open = !mIsLock;
                comment.type = 6;
                comment.content = content;
                if (mReplyFragment != null) {
                    mReplyFragment.fillTicketLog(comment); // 向父布局的聊天窗口中添加信息
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        scanAlertDialog.show();
    }

    /**
     * Type 5 stores "latitude,longitude,address" with six decimals, for example 31.2304 and
     * 121.4737 become "31.230400,121.473700,<address>", and attaches the map snapshot.
     */
    private void addLocationReply(String locationPath, PoiInfo info) {
        TicketComment comment = new TicketComment();
        comment.open = !mIsLock;
        comment.type = 5;
        comment.content = String.format("%1$f,%2$f,%3$s", info.location.latitude, info.location.longitude, info.address);
        Attachment attachment = new Attachment();
        attachment.fileName = FileUtil.getFileName(locationPath);
        attachment.contentType = FileUtil.getMimeType(locationPath, this);
        attachment.size = FileUtil.getFileOrFilesSize(locationPath);
        int[] ints = FileUtil.getImageWidthAndHeight(locationPath);
        attachment.width = ints[0];
        attachment.height = ints[1];
        attachment.localUrl = locationPath;
        comment.attachments.add(attachment);
        mReplyFragment.fillTicketLog(comment); // 向父布局的聊天窗口中添加信息
    }

    /**
     * Type 3 refers to a help article by questionId only.
     */
    private void addArticleReply(int questionId) { // 添加帮助文档
        TicketComment comment = new TicketComment();
        comment.open = !mIsLock;
        comment.type = 3;
        comment.questionId = questionId;
        mReplyFragment.fillTicketLog(comment); // 向父布局的聊天窗口中添加信息
    }

    /**
     * mTicketId must be numeric for Integer.valueOf. The detail reloads whatever the result; on
     * success the flow resumes with the stored mSolveType.
     */
    private void addSignatureReply(Evaluate evaluate) {
        showLoadingDialog("意见反馈中...");
        TicketService.getInstance().sentEvaluate(Integer.valueOf(mTicketId), evaluate, getmPoiInfo(), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean result, boolean isFinish) {
                hideLoadingDialog();
                requestTicketDetail();
                if (result) {
                    showToast("意见反馈成功!");
                    showSolveReplyDialog(mSolveType);
                } else {
                    showToast("意见反馈失败!");
                }
            }
        });
    }

    /**
     * 语音的监听函数
     */
    private class VoiceTouchListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!PermissionUtils.checkAudioPermission(TicketActivity.this)) {
                        return false;
                    }
                    if (!Utils.checkSDCard()) {
                        showToast(R.string.record_need_sdcard);
                        return false;
                    }
                    showLoadingDialog("语音初始化...");
                    //延时开始录音
                    voiceHandler.postDelayed(voiceRunnable, 500);
                    v.setPressed(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Returning false on move leaves the press state alone; finger movement does
                    // not cancel the recording.
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    hideLoadingDialog();
                    voiceHandler.removeCallbacks(voiceRunnable);
                    if (!PermissionUtils.checkAudioPermission(TicketActivity.this)) {
                        return false;
                    }
                    v.setPressed(false);
                    mRLVoice.setVisibility(View.INVISIBLE);
                    if (!isVoiceInit) {
                        return false;
                    }
                    isVoiceInit = false;
                    try {
                        final long time = mAudioRecord.stopRecording();
                        if (time / 1000 > 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addAudioReply(mAudioRecord.getmRecAudioFile().toString(), time);
                                }
                            }, 500);
                        } else {
                            mRLVoice.setVisibility(View.GONE);
                            showToast("录音时间太短！");
                        }
                    } catch (Exception e) {
                        LogUtils.i(TAG, e.toString());
                    }
                    return true;
            }
            return false;
        }
    }


    /**
     * 页面的右划左划相关显示
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            switch (position) {
                case 0:
                    mLLBottom.setVisibility(View.GONE);
                    hideSoftKeyboard(mEetChatReply);
                    break;
                case 1:
                    if (mTicket != null) {
                        refreshBottomBar();
                    } else {
                        mLLBottom.setVisibility(View.GONE);
                    }
                    break;
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }
    }

    /**
     * ViewPager的Adapter
     */
    class TicketFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        public TicketFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = position == 0 ? "工作内容" : "沟通记录";
            return title;
        }
    }

    /**
     * Whitespace-only text counts as empty, so the plus icon stays until a visible character is
     * typed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            mBtnChatSend.setVisibility(View.GONE);
            mIvChatIconAddMore.setVisibility(View.VISIBLE);
            mEpaEmojiAdapter.setContent(false);
        } else {
            mIvChatIconAddMore.setVisibility(View.GONE);
            mBtnChatSend.setVisibility(View.VISIBLE);
            mEpaEmojiAdapter.setContent(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The global current-ticket id is set again on every resume, while onDestroy clears it.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        EweiDeskInfo.setThisTicketId(mTicketId);
    }

    /**
     * 状态提示条展现，消失
     */
    private void showNetworkBreaksWarning(boolean isShow) {
        if (homepageWarning != null && mTvWarning != null) {
            if (isShow) {
                mTvWarning.setText(R.string.network_warning);
                homepageWarning.setVisibility(View.VISIBLE);

            } else {
                homepageWarning.setVisibility(View.GONE);
                EventBusNotify eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 1005;
                EventBus.getDefault().post(eventBusNotify);
            }
        }
    }


    /**
     * 1003 handles network changes; 20011 reloads quietly when the list contains this ticket's id;
     * 2001 reloads, with a dialog only when obj is true; 1006 reloads when obj is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        switch (notify.type) {
            case 1003: // 网络状态变化
                boolean isConnect = (boolean) notify.obj;
                if (isConnect) {
                    warningHandler.postDelayed(warningRunnable, 10 * 1000);// 10s后执行warningRunnable。
                } else {
                    showNetworkBreaksWarning(false);
                    warningHandler.removeCallbacks(warningRunnable);
                }
                break;
            case 20011: // 工单刷新
                List<Integer> ticketIds = null;
                if (notify.obj != null) {
                    ticketIds = (List<Integer>) notify.obj;
                }
                // mTicketId must parse as an integer to be compared with the event's id list.
                if (ticketIds != null && !ticketIds.isEmpty() && ticketIds.contains(Integer.parseInt(mTicketId))) {
                    requestTicketDetail(false);//此工单有新数据，所以更新
                }
                break;
            case 2001:
                requestTicketDetail(notify.obj != null && (boolean) notify.obj);
                break;
            case 1006:
                // Unboxing requires a non-null obj for this type.
                if ((Boolean) notify.obj) {
                    requestTicketDetail(false);
                }
                break;
        }
    }


    // 获取节点位置
    private void getTicketWorkFlowNodePosition() {
        TicketService.getInstance().getTicketWorkFlowNodePosition(Integer.valueOf(mTicketId), new EweiCallBack.RequestListener<String>() {
            @Override
            public void requestInfo(String stepName, boolean result, boolean isFinish) {
                if (!TextUtils.isEmpty(stepName)) {
                    mWorkFlowNodePosition = stepName;
                }
            }
        });
    }

    //请求数据 步骤1
    private void requestTicketDetail() {
        requestTicketDetail(true);
    }


    // 请求是否已经关注该工单
    private void requestTicketSubscriptions() {
        TicketService.getInstance().requestTicketSubscriptions(mTicketId, new EweiCallBack.RequestListener<List<TicketSubscription>>() {
            @Override
            public void requestInfo(List<TicketSubscription> result, boolean requestResult, boolean isFinish) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                for (TicketSubscription subscription : result) {
                    if (Utils.equals(mTicketId, ("" + subscription.ticketId))) {
                        isSubscription = true;
                        break;
                    }
                }
            }
        });
    }

    // 添加工单订阅
    private void ticketSubscription(final boolean isAdd) {
        TicketService.getInstance().ticketSubscription(mTicketId, isAdd, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object o, boolean result, boolean isFinish) {
                if (result) {
                    isSubscription = isAdd;
                    showToast(isSubscription ? "已添加星标关注" : "已取消星标关注");
                } else {
                    showToast("操作失败，请重试");
                }
            }
        });
    }

    /**
     * Non-cancelable, and confirm closes the screen, so a ticket the user may not see cannot stay
     * open.
     */
    private void showNoRight() {
        if (noRightDialog == null) {
            noRightDialog = new ComAlertDialog(this).setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }).setTitleName("您没有权限查看此工单!").hideCancelText();
            noRightDialog.setCancelable(false);
        }
        if (!noRightDialog.isShowing()) {
            noRightDialog.show();
        }
    }

    //请求数据 步骤2
    private void requestTicketDetail(final boolean showDialog) {
        if (TextUtils.isEmpty(mTicketId)) {
            return;
        }
        if (showDialog) {
            showLoadingDialog(null);
        }
        // 先调用接口,判断是否有权限去查看此工单
        TicketService.getInstance().getTicketDetailAccessable(mTicketId, "", new EweiCallBack.RequestListener<Ticket>() {
            @Override
            public void requestInfo(Ticket info, boolean result, boolean isFinish) {
                hideLoadingDialog();
                if (!isFinish) {
                    showNoRight();
                    return;
                }
                if (result && info != null) {
                    // 详情赋值
                    isGetTicketInfo = true;
                    mTicket = info;
                    //通知属性更新
                    if (mPropertiesFragment != null) {
                        mPropertiesFragment.requestTicketDetail();
                    }
                    // The step position is fetched only for engine-driven workflows, though
                    // isWorkflow is also true for workflowTemplate.
                    if (mTicket.activitiWorkflowTemplateId != null) {
                        getTicketWorkFlowNodePosition();
                    }

                    updateControlInfo(mTicket);
                    refreshControl();
                } else {
                    //尚未获取到详情的情况
                    if (!isGetTicketInfo) {
                        mTvDeleteTip.setVisibility(View.GONE);
                        mLLBottom.setVisibility(View.GONE);
                        mReplyFragment.onRefresh();
                    }
                    showToast("获取工单详情失败");
                }
            }
        });
    }

    //1.工作流，审批流
    //2.是否服务台服务员
    //3.是否为指派的员工
    private void updateControlInfo(Ticket info) {
        // The flags are recomputed from every loaded detail, so a ticket that stops being a
        // workflow, changes engineer or changes desk is reflected on the next reload.
        isWorkflow = info.workflowTemplate != null || info.activitiWorkflowTemplateId != null;
        // isMyTicket compares the engineer id with the current engineer; isMyServiceDesk scans the
        // current user's desks for the ticket's desk. The user info and its desk list must be
        // non-null.
        isMyTicket = (info.engineer != null) && Utils.equals(info.engineer.id, EweiDeskInfo.getEngineerID());
        isMyServiceDesk = false;
        if (info.serviceDesk != null) {
            for (ServiceDesk serviceDesk : EweiDeskInfo.getUserInfo().serviceDesks) {
                if (Utils.equals(serviceDesk.id, info.serviceDesk.id)) {
                    isMyServiceDesk = true;
                    break;
                }
            }
        }
    }

    /*************************************************************************************************
     * @ 生命周期，Activity状态监听 start
     ********************************************************************************************/
    @Override
    protected void onStart() {
        // The lifecycle overrides forward to tracing hooks around the normal super calls and add
        // no screen logic.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
}
