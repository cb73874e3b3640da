/*
 * Runs the screen for one support chat: it loads the chat whose id comes in the intent, shows its
 * message log, and lets the user send text, emoji, voice, images, video, scan results, locations,
 * quick replies and knowledge articles. Outgoing messages go from fillChatLog into
 * sendMessageReply. That method uploads a local attachment when there is one, registers it, then
 * posts the reply, and it updates the row's send state in ChatReplyAdapter at each step. New
 * messages arrive from a per-chat socket subscription handled by MyChatHandler. A 40-second timer
 * polls the log whenever no push arrived in the last period. EventBus codes tie these together,
 * turning pushes, timer ticks and network changes into reloads of the chat detail or the log,
 * while maxId, isGetingData and isActivityNow gate and shape each log request.
 */
package com.talvelor.ai.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.chat.adapter.ChatReplyAdapter;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatConfig;
import com.talvelor.ai.entity.ChatFinish;
import com.talvelor.ai.entity.ChatFinishMessage;
import com.talvelor.ai.entity.ChatHandler;
import com.talvelor.ai.entity.ChatLog;
import com.talvelor.ai.entity.ChatLogResult;
import com.talvelor.ai.entity.ChatOperate;
import com.talvelor.ai.entity.ChatPush;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.PushInfo;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.otherui.ArticleListActivity;
import com.talvelor.ai.otherui.LocationActivity;
import com.talvelor.ai.otherui.QuickReplyActivity;
import com.talvelor.ai.scan.CaptureActivity;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.CameraUtils;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.PermissionUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.UploadUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.audio.AudioRecordManager;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.emoji.EmojiUtils;
import com.talvelor.ai.widget.emoji.EmojiconData;
import com.talvelor.ai.widget.emoji.GlobalOnItemClickManagerUtils;
import com.talvelor.ai.widget.emoji.adapter.EmotionGridViewAdapter;
import com.talvelor.ai.widget.emoji.adapter.EmotionPagerAdapter;
import com.talvelor.ai.widget.emoji.keyboardview.EmojiIndicatorView;
import com.talvelor.ai.widget.media.entity.Media;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click, text-change, mic-level, resend and list-refresh listener, so
 * initControl and iniReplyBoxView wire those callbacks by passing this.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AudioRecordManager.UpdateMicStatusListener, ChatReplyAdapter.OnListenSendMsg, NetWorkList.OnLoadListener {
    private final static String TAG = ChatActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    private LinearLayout mLLBottom;
    private TextView mTvSubject;
    //聊天记录列表
    private NetWorkList mChatReplyList;
    private TextView mTvTip, mTvForceJoin;
    private ImageView mIvChatLock;
    private EditText mEetChatReply;
    private LinearLayout mLLChatMoreAdd;//添加聊天信息布局
    private Button mBtnChatSpeak, mBtnChatSend;
    private ImageView mIvChatIconOne, mIvChatIconTwo, mIvChatIconAddMore;
    private TextView mTvName;

    /**
     * Chat id from the intent extra; detail, reply, finish and quit requests parse it as an int,
     * so it must hold a number.
     */
    private String mChatId;
    private String mChannel;
    /**
     * When true, new messages are built with isPublic false; the lock icon click flips it.
     */
    private boolean mIsLock = false;//消息私密标记
    /**
     * Comes from the intent and is cleared after a successful force join, or when a forced
     * transfer picks the current user. It decides whether the reply bar or the force-join button
     * is shown and which actions the more menu offers.
     */
    private boolean isChatLeader = false;//当前用户是否是会话主导者

    /**
     * Starts as an empty User so fillChatLog always has a sender, even when no login info is
     * stored.
     */
    private User mUser = new User();
    private Chat mChat;
    private ChatReplyAdapter mChatAdapter;

    //录音按钮
    private RelativeLayout mRLVoice;
    private ImageView mIvVoiceSignal;
    private TextView mTvVoiceTip;
    private AudioRecordManager mAudioRecord;

    private View homepageWarning;//请求没有网络布局
    private TextView mTvWarning;//没有网络的文字
    //输入框下面的布局
    private TextView mTvWatch;
    private TextView mTvPhoto;
    private TextView mTvVideo;
    private TextView mTvScan;
    private TextView mTvLocation;
    private TextView mTvFastReply;
    private TextView mTvHelpDoc;
    private CameraUtils cameraUtils;

    private EmojiIndicatorView mEivllPointGroup;
    private ViewPager mVpEmotionContent;
    private LinearLayout mLLChatEmoji;
    private EmotionPagerAdapter mEpaEmojiAdapter;

    private ComAlertDialog comAlertDialog;

    private ActionSheetDialog mediaSheetDialog;

    private UploadUtils uploadUtils;

    //第三方表情管理
    private EmojiUtils emojiUtils;

    //扫码回执
    private ComAlertDialog scanAlertDialog;

    /**
     * Highest log id seen so far. A value of 0 means no log has been loaded yet, which makes
     * requestChatLogList take the full-list path instead of the incremental merge path.
     */
    private int maxId = 0;
    /**
     * Set while a log request is in flight, so timer ticks, pushes and refreshes that overlap it
     * are dropped rather than stacked.
     */
    private boolean isGetingData;
    private Timer timer;
    /**
     * Each socket push sets this true and each timer tick clears it; a tick that finds it still
     * false posts event 3000, which reloads the log. Example: a push at 10 s makes the 40 s tick
     * skip; with no push until 80 s, the 80 s tick posts 3000.
     */
    private boolean isGetWithInMinute;//40s内是否有数据返回
    /**
     * False between onPause and onResume; requestChatLogList returns without requesting while it
     * is false.
     */
    private boolean isActivityNow = true;

    /**
     * Last state passed to switchNowStatus; the emoji icon uses it to toggle between Emoji and
     * Default.
     */
    private EmojiconData.KeyboardStatus nowStatus;

    /**
     * Shows the network warning. Event 1003 posts it with a 10 s delay and removes it if the
     * connection returns first, so short drops never show the banner.
     */
    private Runnable warningRunnable = new Runnable() {
        @Override
        public void run() {
            showNetworkBreaksWarning(true);
        }
    };
    /**
     * Main-thread handler that only carries warningRunnable, so removeCallbacks on it cancels
     * exactly the pending warning.
     */
    private Handler warningHandler = new Handler();

    //取消录音指示
    private boolean isVoiceInit = false;
    /**
     * The isVoiceInit flag above turns true only once voiceRunnable has actually run. The release
     * handler checks it, so a press shorter than the 500 ms start delay sends nothing.
     */
    private Handler voiceHandler = new Handler();
    /**
     * Runs 500 ms after the talk button is pressed. It hides the loading dialog, shows the
     * recording panel and starts recording; if starting throws, it hides the panel and stops the
     * recorder again.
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

    //会话配置信息，主要用于是否需要服务目录
    private ChatConfig mChatConfig;
    /**
     * Socket subscription handler for this chat. onCreate creates it before subscribeChannel can
     * run, and onDestroy drops its pending messages.
     */
    private Handler mMyChatHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        // Registered here and unregistered in onDestroy; onEvent receives timer ticks, push
        // results and network changes on the main thread.
        EventBus.getDefault().register(this);

        mChatId = getIntent().getStringExtra("chat_info_chatid");
        isChatLeader = getIntent().getBooleanExtra("chat_info_isleader", false);
        mMyChatHandler = new MyChatHandler(this);
        emojiUtils = new EmojiUtils(this);
        // The chat id is published to ChatNewMsgPool so new-message alerts can tell that this chat
        // is the one currently open.
        ChatNewMsgPool.setNowChatId(mChatId);

        if (EweiDeskInfo.getUserInfo() != null && EweiDeskInfo.getUserInfo().user != null)
            mUser = EweiDeskInfo.getUserInfo().user;
        // Views must exist before requestChatDetail, because its callback writes to the title, the
        // tip and the bottom bar.
        initControl();//初始化控件
        requestChatDetail();//获取会话信息
        ConfigService.getInstance().requestQiniuToken();//获取七牛token
        getChatConfig();
        // RESULT_OK is set up front so the caller gets OK however the screen is closed; chatFinish
        // and chatQuit set it again with the intent.
        setResult(RESULT_OK);
        NBSTraceEngine.exitMethod();
    }

    private void getChatConfig() {
        // Fetches the chat configuration in the background. A null reply keeps the previous value,
        // and while the value is null chatFinish skips the service-catalog check.
        ChatService.getInstance().getChatConfig(new EweiCallBack.RequestListener<ChatConfig>() {
            @Override
            public void requestInfo(ChatConfig data, boolean isSuccess, boolean haveError) {
                if (data != null) mChatConfig = data;
            }
        });
    }

    /**
     * 获取会话信息
     */
    private void requestChatDetail() {
        // Shows a loading dialog, then on success stores the chat, reloads the log, fills the
        // header and sets the bottom area by status. Closed and canceled chats show a fixed tip; a
        // true isLicenceRight() shows an expiry or usage tip. Any other state starts the poll
        // timer, shows either force-join (for a leader) or the reply bar, and subscribes to the
        // chat's socket channel. A failed request shows the no-network view and hides the reply
        // bar.
        showLoadingDialog("初始化中....");
        ChatService.getInstance().getChatDetail(Integer.valueOf(mChatId), new EweiCallBack.RequestListener<Chat>() {
            @Override
            public void requestInfo(Chat data, boolean isSuccess, boolean haveError) {
                hideLoadingDialog();
                if (isSuccess && data != null) {
                    mChat = data;
                    if (mChatAdapter != null) {
                        // A second loading dialog covers the log request; requestChatLogList hides
                        // it even when it returns early.
                        showLoadingDialog("");
                        requestChatLogList(false);
                    }
                    mTvSubject.setText(data.firstMessage);
                    if (data.user != null)
                        mTvName.setText(data.user.name);
                    if (Utils.equals("closed", mChat.status)) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mLLBottom.setVisibility(View.GONE);
                        mTvTip.setText("会话已结束");
                        mTvForceJoin.setVisibility(View.GONE);
                    } else if (Utils.equals("canceled", mChat.status)) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mLLBottom.setVisibility(View.GONE);
                        mTvTip.setText("会话已取消");
                        mTvForceJoin.setVisibility(View.GONE);
                    } else if (EweiProviderLicenseCheck.isLicenceRight()) {//如果数据量超过最大值或者授权到期，针对当前的以结束和已取消的会话不做处理
                        mTvTip.setVisibility(View.VISIBLE);
                        mLLBottom.setVisibility(View.GONE);
                        mTvForceJoin.setVisibility(View.GONE);
                        if (EweiProviderLicenseCheck.isDeadline()) {
                            mTvTip.setText("系统授权已过期");
                        } else {
                            mTvTip.setText("系统数据用量已超限");
                        }
                    } else {//可操作状态
                        // Reached on every successful detail load of an open chat, so reloads call
                        // initTimeTask and subscribeChannel again.
                        initTimeTask();
                        mTvTip.setVisibility(View.GONE);
                        if (isChatLeader) {//主导者强制加入会话
                            mTvForceJoin.setVisibility(View.VISIBLE);
                            mLLBottom.setVisibility(View.GONE);
                        } else {
                            mTvForceJoin.setVisibility(View.GONE);
                            mLLBottom.setVisibility(View.VISIBLE);
                        }
                        subscribeChannel(mChatId);
                    }
                } else {
                    // Tapping the no-network view calls requestChatDetail again, as wired in
                    // initControl.
                    mChatReplyList.showNoNetWork();
                    mLLBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the timer once and schedules a 40 s fixed-rate task on it; an existing timer is
     * reused, so each call adds one more periodic task. The task runs on the timer thread and only
     * posts an EventBus event, which onEvent handles on the main thread.
     */
    private void initTimeTask() {
        if (timer == null) {
            timer = new Timer();
            isGetWithInMinute = false;
        }

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!isGetWithInMinute) {
                    EventBusNotify notify = new EventBusNotify();
                    // Code 3000 is the one onEvent turns into a log reload.
                    notify.type = 3000;
                    EventBus.getDefault().post(notify);
                }
                isGetWithInMinute = false;
            }
        }, 40000L, 40000L);//定时器,40秒更新一次状态

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        // Maps EventBus codes to actions: 3000 reloads the log, and 3001 and 30012 reload the chat
        // detail. Codes 1003 and 1006 carry a Boolean in obj, which must not be null here. For
        // 1003, true arms the warning for 10 s later, and false hides it at once and cancels any
        // pending one. For 1006, only true reloads the detail.
        switch (notify.type) {
            case 3000:
                requestChatLogList(false);
                break;
            case 3001:
            case 30012:
                requestChatDetail();
                break;
            case 1003:
                if ((Boolean) notify.obj) {
                    warningHandler.postDelayed(warningRunnable, 10 * 1000);
                } else {
                    showNetworkBreaksWarning(false);
                    warningHandler.removeCallbacks(warningRunnable);
                }
                break;
            case 1006:
                if ((Boolean) notify.obj) {//有网络
                    requestChatDetail();
                }
                break;
        }
    }

    /**
     * 长连接检测 是否已经连接服务器,检测网络状态更新 显示网络异常提醒
     *
     * @param isGrat
     */
    private void showNetworkBreaksWarning(boolean isGrat) {
        // Does nothing until initControl has bound both views. Hiding the warning also reloads the
        // chat detail and posts event 1005 so other screens can reload their data.
        if (homepageWarning != null && mTvWarning != null) {
            if (isGrat) {
                mTvWarning.setText(R.string.network_warning);
                homepageWarning.setVisibility(View.VISIBLE);
            } else {
                requestChatDetail();
                homepageWarning.setVisibility(View.GONE);
                //发出广播，其他页面重新获取数据
                EventBusNotify notify = new EventBusNotify();
                notify.type = 1005;
                EventBus.getDefault().post(notify);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the open-chat id in ChatNewMsgPool and, when the chat was loaded, records its uid
        // there through setTipNumTime.
        ChatNewMsgPool.clearChatId();//提示新消息时判断当前打开页面时否是当前会话
        if (mChat != null) {//提示新消息的时候，判断该会话最后更新的会话时间
            ChatNewMsgPool.setTipNumTime(mChat.uid);
        }

        // After unregistering and unsubscribing, no more events or pushes reach this screen;
        // removing the handler's queued messages also drops pushes already delivered but not yet
        // handled.
        EventBus.getDefault().unregister(this);
        unsubscribeChannel();
        if (mMyChatHandler != null) {
            mMyChatHandler.removeCallbacksAndMessages(null);
        }
        if (emojiUtils != null) {
            emojiUtils.onDestroy();
            emojiUtils = null;
        }
        if (mChatAdapter != null) {
            mChatAdapter.removeAllData();
            mChatAdapter.onDestroy();
            mChatAdapter = null;
        }
        //停止定时器
        if (timer != null) {
            // Cancelling stops the 40 s poll; the field is nulled so a later initTimeTask would
            // build a new timer.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While this is false, requestChatLogList returns early, so pushes and ticks received in
        // the background do not reload the log until a new trigger arrives after onResume.
        isActivityNow = false;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        isActivityNow = true;
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Binds the header, status tip, reply box, voice panel and log list. The log list supports
        // only pull-to-refresh, whose onRefresh reloads the full log; loading more at the bottom
        // is turned off.
        homepageWarning = findViewById(R.id.ll_homepage_warning);
        mTvWarning = (TextView) findViewById(R.id.tv_homepage_warning);
        mTvSubject = (TextView) findViewById(R.id.tv_cmn_bm_titles);
        mTvName = (TextView) findViewById(R.id.tv_cmn_bm_title_name);

        ((LinearLayout) findViewById(R.id.ll_cmn_bm_back)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_cmn_bm_more)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_cmn_bm_info)).setOnClickListener(this);

        mLLBottom = (LinearLayout) findViewById(R.id.ll_chat_reply_bottom);
        mTvTip = (TextView) findViewById(R.id.tv_chat_reply_tip);
        mTvForceJoin = (TextView) findViewById(R.id.tv_chat_force_join);
        mTvForceJoin.setOnClickListener(this);


        //聊天回复
        iniReplyBoxView();

        //按住说话
        mBtnChatSpeak.setOnTouchListener(new VoiceTouchListen());
        mRLVoice = (RelativeLayout) findViewById(R.id.rl_chat_reply_record);
        mIvVoiceSignal = (ImageView) findViewById(R.id.iv_chat_reply_record_signal);
        mTvVoiceTip = (TextView) findViewById(R.id.tv_chat_reply_record_tip);
        // The recorder is given this activity, which implements its UpdateMicStatusListener.
        mAudioRecord = new AudioRecordManager(ChatActivity.this);

        //显示聊天回复记录的列表
        mChatReplyList = (NetWorkList) findViewById(R.id.xlv_chatlog_reply);
        mChatReplyList.setPullLoadEnable(false);
        // The adapter gets this activity as its resend listener, so a resend on a failed row calls
        // onReSendMsg.
        mChatAdapter = new ChatReplyAdapter(ChatActivity.this);
        mChatAdapter.setOnListenSendMsg(this);
        mChatReplyList.setAdapter(mChatAdapter);
        mChatReplyList.setOnLoadListener(this);
        mChatReplyList.setAnimation(false);
        mChatReplyList.setNoNetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestChatDetail();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 聊天输入框布局
     */
    private void iniReplyBoxView() {
        // Binds the reply bar and the attachment panel, wires each panel entry to onClick, and
        // builds the emoji pager before the bar is put into its Default state.
        mIvChatLock = (ImageView) findViewById(R.id.iv_chat_lock);//是否是私有标识
        mIvChatLock.setOnClickListener(this);
        mIvChatIconOne = (ImageView) findViewById(R.id.iv_chat_icon_1);
        mIvChatIconTwo = (ImageView) findViewById(R.id.iv_chat_icon_2);

        mIvChatIconAddMore = (ImageView) findViewById(R.id.iv_chat_icon_add_more);//更多视图

        mEetChatReply = (EditText) findViewById(R.id.eet_chat_reply);//聊天输入框
        mBtnChatSpeak = (Button) findViewById(R.id.btn_chat_speak);//语音输入
        mBtnChatSend = (Button) findViewById(R.id.btn_chat_send);//发送
        mLLChatMoreAdd = (LinearLayout) findViewById(R.id.ll_chat_addition);//更多，添加
        mLLChatEmoji = (LinearLayout) findViewById(R.id.ll_chat_emoji_info);

        mIvChatIconAddMore.setOnClickListener(this);
        mIvChatIconOne.setOnClickListener(this);
        mIvChatIconTwo.setOnClickListener(this);
        mBtnChatSend.setOnClickListener(this);


        mTvWatch = (TextView) findViewById(R.id.tv_camera);
        mTvPhoto = (TextView) findViewById(R.id.tv_picture);
        mTvVideo = (TextView) findViewById(R.id.tv_video);
        mTvScan = (TextView) findViewById(R.id.tv_scan);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mTvFastReply = (TextView) findViewById(R.id.tv_fast_reply);
        mTvHelpDoc = (TextView) findViewById(R.id.tv_help_doc);

        mTvWatch.setOnClickListener(this);
        mTvPhoto.setOnClickListener(this);
        mTvVideo.setOnClickListener(this);
        mTvScan.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvFastReply.setOnClickListener(this);
        mTvHelpDoc.setOnClickListener(this);
        //文字的监听
        mEetChatReply.addTextChangedListener(this);
        mEetChatReply.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the box while the soft keyboard is up returns the bar to Default;
                // returning false leaves the touch to the EditText, so normal editing still
                // happens.
                if (isSoftInputShow()) {
                    switchNowStatus(EmojiconData.KeyboardStatus.Default);
                }
                return false;
            }
        });
        //emotion
        mVpEmotionContent = (ViewPager) findViewById(R.id.vp_complate_emotion_layout);//EmotionPagerAdapter
        mEivllPointGroup = (EmojiIndicatorView) findViewById(R.id.ll_point_group);
        initEmotion();
        // Emoji grid taps are written into this EditText through the shared click manager that
        // createEmotionGridView attaches to each page.
        GlobalOnItemClickManagerUtils.getInstance().attachToEditText(mEetChatReply);
        // 初始化默认状态
        switchNowStatus(EmojiconData.KeyboardStatus.Default);
        // Moves the page indicator from the previously selected page to the new one; oldPagerPos
        // keeps that previous index between calls.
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
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    //底部按钮的改变
    private void switchNowStatus(EmojiconData.KeyboardStatus status) {
        // Sets the reply bar for one of four states. Voice, Emoji and More hide the soft keyboard
        // first and change the panels 200 ms later, after the keyboard has had time to close.
        // Default shows the text box, focuses it, asks for the keyboard and moves the cursor to
        // the end. In Default and Emoji the send button shows only when the box has text, with the
        // add-more icon in its place otherwise.
        nowStatus = status;
        switch (status) {
            case Voice://语音
                hideSoftKeyboard(mEetChatReply);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mLLChatMoreAdd.setVisibility(View.GONE);
                        mLLChatEmoji.setVisibility(View.GONE);
                    }
                }, 200L);
            /*
             * 设置中间区域是emotion还是more按钮
             */
                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);
            /*
             * 切换最左边的按钮
             */
                mIvChatIconAddMore.setVisibility(View.VISIBLE);
                // The left icon shows a keyboard while in Voice, so the next tap on it returns to
                // Default.
                mIvChatIconOne.setImageResource(R.mipmap.jianpan);
                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);
            /*
             * 隐藏发送按钮
             */
                mBtnChatSend.setVisibility(View.GONE);
            /*
             * 显示语音按钮
             */
                mBtnChatSpeak.setVisibility(View.VISIBLE);
            /*
             * 输入框
             */
                mEetChatReply.setVisibility(View.GONE);
                break;
            case Default://普通状态，没有任何多余控件显示
                mLLChatMoreAdd.setVisibility(View.GONE);
                mLLChatEmoji.setVisibility(View.GONE);
            /*
             * 设置中间区域更多按钮
             */
                mIvChatIconOne.setImageResource(R.mipmap.yuyin);
                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);
            /*
             * 隐藏语音按钮
             */
                mBtnChatSpeak.setVisibility(View.GONE);
            /*
             * 设置edittext
             */
                mEetChatReply.setVisibility(View.VISIBLE);
            /*
             *判断是否显示发送
             */
                if (!TextUtils.isEmpty(mEetChatReply.getText().toString())) {
                    mIvChatIconAddMore.setVisibility(View.GONE);
                    mBtnChatSend.setVisibility(View.VISIBLE);
                } else {
                    mIvChatIconAddMore.setVisibility(View.VISIBLE);
                    mBtnChatSend.setVisibility(View.GONE);
                }
                mEetChatReply.setFocusable(true);
                mEetChatReply.setFocusableInTouchMode(true);
                mEetChatReply.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(mEetChatReply, 0);
                }
                // The cursor goes to the end so text put in by a quick reply continues from its
                // last character.
                mEetChatReply.setSelection(mEetChatReply.getText().toString().length());
                break;
            case Emoji://emotion键盘区域
                hideSoftKeyboard(mEetChatReply);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mLLChatMoreAdd.setVisibility(View.GONE);
                        mLLChatEmoji.setVisibility(View.VISIBLE);
                    }
                }, 200L);
            /*
             * 设置中间区域是emotion还是more按钮
             */

                mIvChatIconOne.setImageResource(R.mipmap.yuyin);
                // The emoji icon shows a keyboard while the emoji panel is open; tapping it again
                // goes back to Default through onClick.
                mIvChatIconTwo.setImageResource(R.mipmap.jianpan);
            /*
             * 隐藏语音按钮
             */
                mBtnChatSpeak.setVisibility(View.GONE);
            /*
             * 设置edittext
             */
                mEetChatReply.setVisibility(View.VISIBLE);
            /*
             * 判断edittext是否为空
             */
                if (mEetChatReply != null && TextUtils.isEmpty(mEetChatReply.getText().toString())) {
                    mIvChatIconAddMore.setVisibility(View.VISIBLE);
                    mBtnChatSend.setVisibility(View.GONE);
                } else {
                    mIvChatIconAddMore.setVisibility(View.GONE);
                    mBtnChatSend.setVisibility(View.VISIBLE);
                }
                break;
            case More://添加
                hideSoftKeyboard(mEetChatReply);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // More toggles the panel, so a second tap while it is visible hides it;
                        // the emoji panel always closes.
                        mLLChatMoreAdd.setVisibility(mLLChatMoreAdd.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        mLLChatEmoji.setVisibility(View.GONE);
                    }
                }, 200L);

                // Only the emoji icon is reset here; the other controls keep whatever the previous
                // state set.
                mIvChatIconTwo.setImageResource(R.mipmap.btn_cmt_bar_emoji);
                break;
        }

    }

    //初始化emotion
    private void initEmotion() {
        // Splits the emoji list into pages of 20 and sizes each page for 7 columns and 3 rows. The
        // cell size is (width − 8 × pad) / 7 and the page height is 3 cells plus 6 pads. Example:
        // width 1080 px and pad 42 px give (1080 − 336) / 7 = 106 px cells and 3 × 106 + 6 × 42 =
        // 570 px height.
        int width = Utils.getDisplayWidth(this);
        int pad = Utils.dp2px(this, 14);
        int column = (width - pad * 8) / 7;
        int row = 3;
        int count = EmojiconData.EMOJI_DATA.length;
        List<GridView> gvLists = new ArrayList<GridView>();
        int itemWidth = width;
        int itemHeight = column * row + pad * 6;
        GridView gv;
        // 获取页数
        List<Integer> subGrid = new ArrayList<Integer>();
        int page = 20;
        for (int x = 0; x < count; x++) {
            subGrid.add(x);
            // A page is flushed as soon as it holds 20 indexes; for example, 45 entries give pages
            // of 20 and 20 here and 5 left over.
            if (subGrid.size() == page) {
                gv = createEmotionGridView(subGrid, width, pad, column, itemHeight);
                gvLists.add(gv);
                subGrid = new ArrayList<Integer>();
            }
        }
        // The leftover becomes a shorter last page; none is added when the count divides evenly by
        // 20.
        if (subGrid.size() > 0) {
            gv = createEmotionGridView(subGrid, width, pad, column, itemHeight);
            gvLists.add(gv);
        }
        // The indicator gets one dot per page, matching the pager's page count.
        mEivllPointGroup.initIndicator(gvLists.size());
        mEpaEmojiAdapter = new EmotionPagerAdapter(gvLists);
        mVpEmotionContent.setAdapter(mEpaEmojiAdapter);
        // The pager's height is fixed to the page height computed above, so pages are not measured
        // again.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        mVpEmotionContent.setLayoutParams(params);
    }

    /**
     * Builds one emoji page as a 7-column grid. The width parameter is the cell size passed to the
     * adapter, and item taps go to the shared listener that writes into the reply box.
     */
    private GridView createEmotionGridView(List<Integer> data, int gvWidth, int pad, int width, int gvHeight) {
        GridView gv = new GridView(this);
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        gv.setPadding(pad, pad, pad, pad);
        gv.setHorizontalSpacing(pad);
        gv.setVerticalSpacing(pad * 2);
        gv.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, gvHeight));
        EmotionGridViewAdapter gvAdapter = new EmotionGridViewAdapter(ChatActivity.this, data, width);
        gv.setAdapter(gvAdapter);
        gv.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance().getOnItemClickListener());
        return gv;
    }


    /**
     * 订阅
     *
     * @param channel
     */
    private void subscribeChannel(String channel) {
        // Does nothing without a socket service or a channel id. The path joins the provider id
        // and the chat id: provider 7 and chat 123 give /provider/7/chat/123. mChannel is kept so
        // unsubscribeChannel removes the same path, and pushes on it arrive in MyChatHandler.
        if (EweiDeskInfo.getWsService() == null || TextUtils.isEmpty(channel))
            return;

        mChannel = String.format("/provider/%1$s/chat/%2$s", EweiDeskInfo.getProviderID(), channel);

        EweiDeskInfo.getWsService().addSubscribeHandler(mChannel, mMyChatHandler);

    }

    private void unsubscribeChannel() {
        if (EweiDeskInfo.getWsService() != null) {
            EweiDeskInfo.getWsService().removeSubscribeHandler(mChannel);
        }

    }

    /**
     * Shown after a forced transfer away from this user. Back and outside taps cannot cancel it;
     * confirming quits the chat, while the cancel button only closes the dialog. Its width is the
     * screen width less 80 px.
     */
    private void showTransferFinishDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(ChatActivity.this).create();
        View v = getLayoutInflater().inflate(R.layout.dialog_chat_close, null);
        dialog.setView(v);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams optings = dialog.getWindow().getAttributes();
        optings.width = Utils.getDisplayWidth(ChatActivity.this) - 80;
        dialog.getWindow().setAttributes(optings);
        dialog.setCancelable(false);
        ((TextView) v.findViewById(R.id.tv_chat_cf_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                chatQuit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((TextView) v.findViewById(R.id.tv_chat_cf_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void fillChatLog(ChatLog cl) {
        // Stamps a new message with the current user, the local time and a fresh uid when it has
        // none. It adds the message to the list at once, scrolls down and sends it. The uid is how
        // later status updates find this row in the adapter.
        cl.user = mUser;
        cl.createdAt = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        cl.sendmsg = 0;
        if (TextUtils.isEmpty(cl.uid))
            cl.uid = Utils.getUid();
        mChatAdapter.addData(cl);
        mChatReplyList.getListView().setSelection(mChatReplyList.getBottom());
        sendMessageReply(cl);
    }

    /**
     * 发送消息
     *
     * @param cl
     */
    public void sendMessageReply(ChatLog cl) {
        // Marks the row as sending (2). An attachment without a server id is uploaded first;
        // anything else goes straight to sendChatReply, including resends whose attachment already
        // got an id. Status 1 marks failure and 0 success in the callbacks further on.
        mChatAdapter.updateMessageType(cl.uid, 2);//发送中
        if (cl.attachment != null && cl.attachment.id == null)
            uploadFileToQiniu(cl);
        else
            sendChatReply(cl);
    }

    public UploadUtils getUploadUtils() {
        // Creates the uploader on first use and keeps it for later uploads.
        if (uploadUtils == null)
            uploadUtils = new UploadUtils(ChatActivity.this);
        return uploadUtils;
    }

    private void uploadFileToQiniu(final ChatLog cl) {
        // JPEG and PNG images are compressed into a file named by a fresh uid and are then treated
        // as JPEG, with fileName set to that uid plus .jpg. Other types, including ones with no
        // content type, upload from localUrl unchanged. On success the returned URL is stored and
        // sendAttachmentReply registers the attachment; on failure the row is marked failed (1).
        String filename = Utils.getUid();
        Attachment att = cl.attachment;
        String localFile = att.localUrl;
        if (TextUtils.isEmpty(att.contentType))//语音，视频类型
            localFile = att.localUrl;
        else if ("image/jpeg".equals(att.contentType)//图片类型
                || "image/png".equals(att.contentType)) {
            localFile = PicUtil.compression(ChatActivity.this, att.localUrl, filename,
                    (att.isOriginalImg != null && att.isOriginalImg),
                    att.formPhoto);
            att.fileName = filename + ".jpg";
            att.contentType = "image/jpeg";
        }
        // The size is taken after compression, so it describes the file actually uploaded rather
        // than the original.
        cl.attachment.size = FileUtil.getFileOrFilesSize(localFile);
        getUploadUtils().creatBuilder(localFile, filename, att.contentType, false, new UploadUtils.IUploadInterface() {
            @Override
            public void uploadResult(boolean result, String url, boolean isChart, Integer waterMark) {
                if (result) {
                    cl.attachment.contentUrl = url;
                    sendAttachmentReply(cl); //发送消息
                } else if (mChatAdapter != null)
                    mChatAdapter.updateMessageType(cl.uid, 1);//发送失败
            }
        }).upload(false);
    }

    @Override
    public void onReSendMsg(ChatLog cl) {
        // Called by the adapter for a failed row. It reruns the whole send path, so an attachment
        // that never got an id is uploaded again.
        sendMessageReply(cl);
    }

    private void sendAttachmentReply(final ChatLog cl) {
        // Registers the uploaded attachment and stores the returned id before sending the chat
        // reply, so a later resend skips the upload; a null result marks the row failed.
        DownloadService.getInstance().saveAttachment(cl.attachment, new EweiCallBack.RequestListener<Attachment>() {
            @Override
            public void requestInfo(Attachment data, boolean b, boolean b1) {
                if (data != null) {
                    cl.attachment.id = data.id;
                    sendChatReply(cl);
                } else if (mChatAdapter != null) {
                    mChatAdapter.updateMessageType(cl.uid, 1);
                }
            }
        });

    }

    /**
     * 发送消息
     *
     * @param cl
     */
    private void sendChatReply(final ChatLog cl) {
        //发送消息
        ChatService.getInstance().sendChatReply(Integer.parseInt(mChatId), cl, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean haveError) {
                // Success marks the row sent (0) and scrolls to the bottom; a failed request marks
                // it failed (1).
                if (isSuccess) {
                    if (mChatAdapter != null)
                        mChatAdapter.updateMessageType(cl.uid, 0);//发送成功
                    mChatReplyList.getListView().setSelection(mChatReplyList.getBottom());
                } else {
                    if (mChatAdapter != null)
                        mChatAdapter.updateMessageType(cl.uid, 1);
                }
            }
        });
    }

    /**
     * 请求列表
     */
    private void requestChatLogList(final boolean isToTop) {
        // Skips the request while another is running or the screen is paused, but still hides any
        // loading dialog the caller opened. The callback uses maxId to tell a first or refreshed
        // load (maxId 0) from an incremental one after a push or timer tick. An empty or failed
        // reply changes nothing except stopping the list's refresh animation.
        if (isGetingData || !isActivityNow) {
            hideLoadingDialog();
            return;
        }
        isGetingData = true;
        ChatService.getInstance().requestChatLogList(mChatId, maxId, 1,
                Integer.MAX_VALUE, new EweiCallBack.RequestListener<ChatLogResult>() {
                    @Override
                    public void requestInfo(ChatLogResult data, boolean isSuccess, boolean haveError) {
                        // The busy flag is cleared first, so an empty or failed reply does not
                        // block later requests.
                        isGetingData = false;
                        hideLoadingDialog();
                        if (mChatReplyList != null)
                            mChatReplyList.stopLoad();
                        if (mChatAdapter != null && isSuccess && data != null && data.list != null && data.list.size() > 0) {
                            if (mChatReplyList != null)
                                mChatReplyList.hideNetWork();
                            // A non-zero maxId means a log is already shown, so results are
                            // merged; otherwise the list is filled from this batch.
                            if (maxId > 0)
                                refreshListForPush(data.list);//长连接推送
                            else
                                refreshList(data.list, isToTop);
                        }
                    }
                });
    }

    private void refreshList(List<ChatLog> data, boolean isToTop) {
        // Raises maxId to the largest id in the batch, skipping null ids, then adds the batch. It
        // scrolls to the bottom, or to the top after a pull-to-refresh.
        for (ChatLog cl : data) {
            if (cl.id != null && cl.id >= maxId)
                maxId = cl.id;
        }
        mChatAdapter.addDatas(data);
        if (!isToTop)
            mChatReplyList.getListView().setSelection(mChatReplyList.getBottom());
        else
            mChatReplyList.getListView().setSelection(0);
    }

    private void refreshListForPush(List<ChatLog> lclog) {
        if (lclog == null) {
            return;
        }
        // First collapses duplicates already in the adapter, then drops from the new batch each
        // entry the adapter already holds. This way polling and pushes that return overlapping
        // logs add each message once. maxId is raised only while scanning against a non-empty
        // list; with an empty adapter the batch is appended unchanged. The contains check depends
        // on ChatLog equality.
        mChatAdapter.removeRepeatData();
        List<ChatLog> listPrevious = mChatAdapter.getDatas();
        if (listPrevious != null && listPrevious.size() > 0) {
            ListIterator<ChatLog> listIterator = lclog.listIterator();
            while (listIterator.hasNext()) {
                ChatLog cl = listIterator.next();
                if (cl.id != null && cl.id >= maxId)
                    maxId = cl.id;
                if (listPrevious.contains(cl)) {
                    listIterator.remove();
                }
            }
        }

        mChatAdapter.appendDatas(lclog);
        mChatReplyList.getListView().setSelection(mChatReplyList.getBottom());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets maxId to 0, so the next load takes the full-list path and scrolls
        // to the top.
        maxId = 0;
        requestChatLogList(true);
    }

    @Override
    public void onLoadMore() {
    }

    public CameraUtils getCameraUtils() {
        // Creates the camera helper on first use and keeps it, so onActivityResult can read the
        // file of the last capture from the same instance.
        if (cameraUtils == null)
            cameraUtils = new CameraUtils(ChatActivity.this);
        return cameraUtils;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Routes every header, reply-bar and panel click. The more menu opens only for a loaded
        // chat that is not closed, and the info page is opened for result 19.
        switch (v.getId()) {
            case R.id.ll_cmn_bm_back://返回
                hideSoftKeyboard(mEetChatReply);
                finish();
                break;
            case R.id.ll_cmn_bm_more://更多操作
                if (mChat != null && !"closed".equals(mChat.status)) {
                    showActionDialog();
                }
                break;
            case R.id.ll_cmn_bm_info:///会话详情页
                if (mChat != null) {
                    Intent intent = new Intent(ChatActivity.this, ChatDetailAcitivity.class);
                    intent.putExtra("chat_info_chat", mChat);
                    intent.putExtra("chat_info_isleader", isChatLeader);
                    startActivityForResult(intent, 19);
                }
                break;
            case R.id.iv_chat_lock://消息是否公开的标识
                // Restyles the bar for the state being entered, then flips mIsLock; messages built
                // afterwards are public only while it is false.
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
            case R.id.iv_chat_icon_1://语音状态切换
                // The talk button's visibility tells whether Voice is on, so this toggles between
                // Voice and Default.
                switchNowStatus(mBtnChatSpeak.getVisibility() == View.VISIBLE ? EmojiconData.KeyboardStatus.Default : EmojiconData.KeyboardStatus.Voice);
                break;
            case R.id.iv_chat_icon_2: //切换emotion和系统键盘
                switchNowStatus((nowStatus == EmojiconData.KeyboardStatus.Emoji) ? EmojiconData.KeyboardStatus.Default : EmojiconData.KeyboardStatus.Emoji);
                break;
            case R.id.iv_chat_icon_add_more://更多
                switchNowStatus(EmojiconData.KeyboardStatus.More);
                break;
            case R.id.btn_chat_send: //发送
                addTextReply();
                break;
            case R.id.tv_camera:
                getCameraUtils().chooseCamera();
                break;
            case R.id.tv_picture: //图片
                getCameraUtils().chooseLocalImage();
                break;
            case R.id.tv_video:
                showCameraChoose();
                break;
            case R.id.tv_scan: //扫码
                chooseScanCode();
                break;
            case R.id.tv_location: //定位
                chooseMapLocation();
                break;
            case R.id.tv_fast_reply: //快捷回复
                chooseQuickReply();
                break;
            case R.id.tv_help_doc: //帮助文档
                chooseArticleReply();
                break;
            case R.id.tv_chat_force_join: //强制加入
                forceToJoinChat();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showCameraChoose() {
        // Builds the video action sheet once and reuses it; both items go through getCameraUtils,
        // which returns the helper set here.
        if (cameraUtils == null)
            cameraUtils = new CameraUtils(this);
        if (mediaSheetDialog == null) {
            mediaSheetDialog = new ActionSheetDialog(this).builder()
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

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Retries the camera action after its permission request is granted: 1302 retries the
        // photo capture and 13021 the video recording.
        switch (requestCode) {
            case 1302://拍摄
                getCameraUtils().chooseCamera();
                break;
            case 13021://拍摄视频
                getCameraUtils().chooseVideo();
                break;
        }
    }

    //定位
    private void chooseMapLocation() {
        // The chosen place comes back as request 450 in onActivityResult.
        startActivityForResult(new Intent(this, LocationActivity.class), 450);
    }

    //强制加入
    private void forceToJoinChat() {
        // On success the user is no longer the leader, and event 3006 is posted for other screens.
        // The detail is then reloaded, which now shows the reply bar instead of the force-join
        // button.
        if (TextUtils.isEmpty(mChatId)) {
            return;
        }
        showLoadingDialog(null);
        ChatService.getInstance().forceToJoinChat(mChatId, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean haveError) {
                hideLoadingDialog();
                if (isSuccess) {
                    isChatLeader = false;
                    EventBusNotify notify = new EventBusNotify();
                    notify.type = 3006;
                    EventBus.getDefault().post(notify);
                    requestChatDetail();//重新请求状态
                } else {
                    showToast("加入会话失败，请重试！");
                }
            }
        });
    }

    //发送消息
    private void addTextReply() {
        String content = mEetChatReply.getText().toString();
        // Clearing the box also swaps send back to add-more through onTextChanged; emoji in the
        // text are converted by emojiUtils before the message is built.
        mEetChatReply.setText("");
        ChatLog cl = new ChatLog();
        cl.isPublic = !mIsLock;
        cl.type = "text";
        cl.content = emojiUtils.emoji2SystemCode(content);
        fillChatLog(cl);//添加内容
    }

    private void addImageReply(String path, boolean isOriginal, boolean formPhoto) {
        // Builds an image message with size and dimensions read from the local file; isOriginal
        // and formPhoto are passed to the compression step in uploadFileToQiniu.
        ChatLog cl = new ChatLog();
        cl.isPublic = !mIsLock;
        cl.type = "image";
        Attachment at = new Attachment();
        at.fileName = FileUtil.getFileName(path);
        at.contentType = FileUtil.getMimeType(path, this);
        at.size = FileUtil.getFileOrFilesSize(path);
        int[] widthHeight = FileUtil.getImageWidthAndHeight(path);
        at.width = widthHeight[0];
        at.height = widthHeight[1];
        at.localUrl = path;
        at.isOriginalImg = isOriginal;
        at.formPhoto = formPhoto;
        cl.attachment = at;
        fillChatLog(cl);
    }

    private void addAudioReply(String path, long time) {
        // Builds a voice message. The cast binds to time before dividing, so 3500 ms becomes 3 s;
        // width and height are zero.
        ChatLog cl = new ChatLog();
        cl.isPublic = !mIsLock;
        cl.type = "audio";
        Attachment at = new Attachment();
        at.fileName = FileUtil.getFileName(path);
        at.contentType = FileUtil.getMimeType(path, this);
        at.size = FileUtil.getFileOrFilesSize(path);
        at.audioTime = (int) time / 1000;
        at.width = 0;
        at.height = 0;
        at.localUrl = path;
        cl.attachment = at;
        fillChatLog(cl);
    }

    private void addVideoReply(String path) {
        // Builds a video message from the local file; no dimensions are read, so both are zero.
        ChatLog cl = new ChatLog();
        cl.isPublic = !mIsLock;
        cl.type = "video";
        Attachment at = new Attachment();
        at.fileName = FileUtil.getFileName(path);
        at.contentType = FileUtil.getMimeType(path, this);
        at.size = FileUtil.getFileOrFilesSize(path);
        at.width = 0;
        at.height = 0;
        at.localUrl = path;
        cl.attachment = at;
        fillChatLog(cl);
    }

    //扫码
    private void chooseScanCode() {
        // Opens the scanner only when camera permission is already granted; the scanned text
        // returns as request 440.
        if (!PermissionUtils.checkCameraPermission(ChatActivity.this))
            return;
        startActivityForResult(new Intent(ChatActivity.this, CaptureActivity.class),
                440);
    }

    private void addScanReply(final String link) {
        // Reuses one confirm dialog but sets the title and confirm listener on each call, so
        // confirming sends the link from the latest scan as a text message.
        if (scanAlertDialog == null) {
            scanAlertDialog = new ComAlertDialog(ChatActivity.this);
            scanAlertDialog.setConfirmText("发送")
                    .setCancelText("取消");
        }
        scanAlertDialog.setTitleName(link);
        scanAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                scanAlertDialog.dismiss();
                ChatLog cl = new ChatLog();
                cl.isPublic = !mIsLock;
                cl.type = "text";
                cl.content = link;
                fillChatLog(cl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        scanAlertDialog.show();
    }

    private void addLocationReply(String path, PoiInfo poiInfo) {
        // Builds a location message. Address and coordinates come from the PoiInfo, whose location
        // must be set, and the image at path is attached and uploaded like a picture.
        ChatLog cl = new ChatLog();
        cl.isPublic = !mIsLock;
        cl.type = "location";
        cl.msgAddress = poiInfo.address;
        cl.msgLatitude = poiInfo.location.latitude + "";
        cl.msgLongitude = poiInfo.location.longitude + "";
        cl.attachment = new Attachment();
        cl.attachment.fileName = FileUtil.getFileName(path);
        cl.attachment.contentType = FileUtil.getMimeType(path, this);
        cl.attachment.size = FileUtil.getFileOrFilesSize(path);
        int[] widthHeight = FileUtil.getImageWidthAndHeight(path);
        cl.attachment.width = widthHeight[0];
        cl.attachment.height = widthHeight[1];
        cl.attachment.localUrl = path;
        fillChatLog(cl);

    }

    //快捷回复
    private void chooseQuickReply() {
        // The selected reply comes back as request 460 and is put into the box rather than sent.
        startActivityForResult(new Intent(ChatActivity.this, QuickReplyActivity.class),
                460);
    }

    //智能回复
    private void chooseArticleReply() {
        startActivityForResult(new Intent(ChatActivity.this, ArticleListActivity.class),
                470);
    }

    private void addArticleReply(int id) {
        // Builds a knowledge message that carries only the question id picked in the article list.
        ChatLog cl = new ChatLog();
        cl.isPublic = !mIsLock;
        cl.type = "knowledge";
        cl.questionId = id;
        fillChatLog(cl);
    }

    //===========================================Result===========================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and every case except 410 reads data, which must then be
        // non-null.
        if (resultCode == RESULT_OK) {
            List<Media> medias;
            String path;
            boolean isOriginalSelect;
            switch (requestCode) {
                case 420://选择图片，需要返回原图标记
                    medias = data.getParcelableArrayListExtra("select_result");
                    isOriginalSelect = data.getBooleanExtra("original_check_result", false);
                    if (medias != null && medias.size() > 0) {
                        // Picked images are sent one by one with growing delays. index is
                        // incremented before use, so the first goes after 600 ms, the second after
                        // 900 ms, and so on in 300 ms steps.
                        int index = 1;
                        for (final Media media : medias) {
                            index++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addImageReply(media.path, isOriginalSelect, false);
                                }
                            }, index * 300);
                        }
                    }
                    break;
                case 410://拍摄的照片
                    // Uses the camera file that the shared CameraUtils instance holds from the
                    // capture it started.
                    addImageReply(getCameraUtils().getmCameraFile(), true, true);
                    getCameraUtils().scannerScanFile();
                    break;
                case 431://选择视频
                    medias = data.getParcelableArrayListExtra("select_result");
                    if (medias != null && medias.size() > 0) {
                        // Only the first selected video is sent.
                        addVideoReply(medias.get(0).path);
                    }
                    break;
                case 430://录制视频，录制视频成功了就行，不需要拿到视频的Uri
                    path = data.getStringExtra("code_video");
                    // A failed recording can return the text "null", which is treated like an
                    // empty path.
                    if (!TextUtils.isEmpty(path) && !"null".equals(path))//录制视频如果失败了，path的值会是null
                        addVideoReply(path);
                    else
                        showToast("无法获取视频文件！");
                    break;
                case 440://扫码
                    String scanContent = data.getStringExtra("scanInfo");
                    if (!TextUtils.isEmpty(scanContent)) {
                        addScanReply(scanContent);
                    }
                    break;
                case 450://定位信息
                    Bundle result = data.getExtras();
                    PoiInfo poi = null;
                    if (result != null) {
                        poi = result.getParcelable("poiinfo");
                    }
                    String urlPath = data.getStringExtra("path");
                    // Both the map image path and the PoiInfo are required; if either is missing,
                    // only a toast is shown.
                    if (!TextUtils.isEmpty(urlPath) && poi != null) {
                        addLocationReply(urlPath, poi);
                    } else {
                        showToast("无法获取定位信息!");
                    }
                    break;
                case 460://快捷回复
                    String content = data.getStringExtra("reply");
                    if (!TextUtils.isEmpty(content)) {
                        mEetChatReply.setText(content);
                        // Switching to Default shows the box, focuses it and places the cursor
                        // after the inserted text.
                        switchNowStatus(EmojiconData.KeyboardStatus.Default);
                    }
                    break;
                case 470://智能回复
                    int questionId = data.getIntExtra("questionId", 0);
                    // A questionId of 0 is the missing-extra default, so nothing is sent.
                    if (questionId > 0) {
                        addArticleReply(questionId);
                    }
                    break;
                case 17://强制转接聊天
                    // Result of showChatAssignListActivity(3). If the chosen handler is this user,
                    // the leader flag drops, and the detail is reloaded either way; the ch extra
                    // must be present.
                    ChatHandler cas = (ChatHandler) data.getSerializableExtra("ch");
                    if (Utils.equals(EweiDeskInfo.getUserId(), cas.userId)) {
                        isChatLeader = false;
                    }
                    requestChatDetail();
                    break;
                case 14://邀请其他人加入会话
                    // Invite (14) and transfer (15) both need a chat id and a user list before any
                    // request is made.
                    String id = data.getStringExtra("chatId");
                    String des = data.getStringExtra("description");
                    ArrayList<ChatHandler> users = (ArrayList<ChatHandler>) data.getSerializableExtra("chs");
                    if (!TextUtils.isEmpty(id) && users != null) {
                        inviteChat(id, users, des);
                    }
                    break;
                case 15://转移会话
                    String transid = data.getStringExtra("chatId");
                    String transdes = data.getStringExtra("description");
                    ArrayList<ChatHandler> transusers = (ArrayList<ChatHandler>) data.getSerializableExtra("chs");
                    if (!TextUtils.isEmpty(transid) && transusers != null) {
                        transferChat(transid, transusers, transdes);
                    }
                    break;
                case 19://关闭会话
                    // Result from the chat detail page: a closed chat ends this screen, otherwise
                    // the detail is reloaded to reflect joins made there.
                    boolean isClose = data.getBooleanExtra("chat_info_isclose", false);
                    if (isClose) {
                        finish();
                    } else {
                        requestChatDetail();//有加入会话的操作
                    }
                    break;
            }
        }
    }


    private void transferChat(String id, List<ChatHandler> users, String des) {
        // Sends the chosen users and description as a forced transfer; on success this user quits
        // the chat, which also closes the screen.
        ChatOperate cop = new ChatOperate();
        cop.description = des;
        cop.users = users;
        ChatService.getInstance().forceTransferChat(id, cop, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object object, boolean success, boolean isReLogin) {
                if (success) {
                    chatQuit();
                }
            }
        });
    }

    private void inviteChat(String id, List<ChatHandler> users, String des) {
        // Invites the chosen users; only success gives the user feedback.
        ChatOperate cop = new ChatOperate();
        cop.description = des;
        cop.users = users;
        ChatService.getInstance().inviteChat(id, cop, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean haveError) {
                if (isSuccess) {
                    showToast("邀请会话成功！");
                }
            }
        });
    }

    private void showActionDialog() {
        // Builds the menu for the user's role. A leader gets force join, plus force transfer with
        // the chat_force_transfer permission. Otherwise myRoleName decides: handler gets the
        // end-chat items, with the ticket-closing one only when a ticket is linked; partner gets
        // quit; leader gets quit plus force transfer with permission. Any other or empty role
        // shows nothing. Force join and force transfer run only when checkLicenceRight returns
        // false.
        ActionSheetDialog actionDialog1 = new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true)
                .setCancelable(true);
        ActionSheetDialog.SheetItem itemf = new ActionSheetDialog.SheetItem("结束会话", ActionSheetDialog.SheetItemColor.Gray,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        chatFinish("close_chat");
                    }
                });
        ActionSheetDialog.SheetItem itemt = new ActionSheetDialog.SheetItem("结束会话，工单继续跟踪", ActionSheetDialog.SheetItemColor.Gray,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        chatFinish("go_ticket");
                    }
                });
        ActionSheetDialog.SheetItem itemc = new ActionSheetDialog.SheetItem("结束会话，结束关联工单", ActionSheetDialog.SheetItemColor.Gray,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        chatFinish("completed");
                    }
                });
        ActionSheetDialog.SheetItem itemquit = new ActionSheetDialog.SheetItem("退出会话", ActionSheetDialog.SheetItemColor.Gray,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showChatQuitDialog();
                    }
                });
        ActionSheetDialog.SheetItem itemjoin = new ActionSheetDialog.SheetItem("强制加入会话", ActionSheetDialog.SheetItemColor.Gray,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (!EweiProviderLicenseCheck.checkLicenceRight(ChatActivity.this))
                            forceToJoinChat();
                    }
                });
        ActionSheetDialog.SheetItem itemAssign = new ActionSheetDialog.SheetItem("强制转接会话", ActionSheetDialog.SheetItemColor.Gray,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (!EweiProviderLicenseCheck.checkLicenceRight(ChatActivity.this))
                            showChatAssignListActivity(3);
                    }
                });

        if (isChatLeader) {//当前用户是会话主导者
            actionDialog1.addSheetItem(itemjoin);
            if (EweiPermission.isHasPermission("chat_force_transfer")) {
                actionDialog1.addSheetItem(itemAssign);
            }
            actionDialog1.show();
        } else {//区分一下是处理人和组员
            if (!TextUtils.isEmpty(mChat.myRoleName)) {
                switch (mChat.myRoleName) {
                    case "handler"://处理人
                        actionDialog1.addSheetItem(itemf);
                        actionDialog1.addSheetItem(itemt);
                        if (mChat.ticket != null)
                            actionDialog1.addSheetItem(itemc);
                        actionDialog1.show();
                        break;
                    case "partner"://组员
                        actionDialog1.addSheetItem(itemquit).show();
                        break;
                    case "leader"://leader
                        actionDialog1.addSheetItem(itemquit);
                        if (EweiPermission.isHasPermission("chat_force_transfer")) {
                            actionDialog1.addSheetItem(itemAssign);
                        }
                        actionDialog1.show();
                        break;
                }
            }

        }

    }

    private void showChatAssignListActivity(int type) {
        // Maps the list type to the request code onActivityResult expects: 2 gives 15 (transfer),
        // 3 gives 17 (forced transfer) and 4 gives 14 (invite). Any other type uses 0, which no
        // result case handles.
        Intent i = new Intent(this, ChatAssignListActivity.class);
        i.putExtra("type", type);
        i.putExtra("chat_info_chatid", mChatId);
        i.putExtra("chat_info_handler_id", mChat.getUserId());
        int requestCode = 0;
        switch (type) {
            case 2:
                requestCode = 15;
                break;
            case 3:
                requestCode = 17;
                break;
            case 4:
                requestCode = 14;
                break;
        }
        startActivityForResult(i, requestCode);
    }


    private void showChatQuitDialog() {
        // Builds the confirm dialog once. Quitting needs stored user info, and the dialog closes
        // either way.
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(ChatActivity.this);
            comAlertDialog.setTitleName("确定退出当前会话吗")
                    .setConfirmText("确定")
                    .setCancelText("取消");
            comAlertDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (EweiDeskInfo.getUserInfo() != null) {
                        chatQuit();
                    } else {
                        showToast("退出会话失败！");
                    }
                    comAlertDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        comAlertDialog.show();
    }

    /**
     * 结束会话
     *
     * @param type
     */
    private void chatFinish(String type) {
        // type is close_chat, go_ticket or completed, as passed by the menu items. When the config
        // requires a service catalog and the chat has none, a message is shown instead of sending
        // the request. On success, event 3011 is posted with the chat id, and for go_ticket the
        // message JSON may name a ticket, which is opened before this screen closes.
        if (mChatId == null) {
            return;
        }
        if (mChatConfig != null && mChatConfig.serviceCatalogRequired &&
                mChat.serviceCatalog == null) {
            new ComAlertDialog(ChatActivity.this).onlyShowMessage("您还没有为当前会话指定服务目录，请前往“会话信息”页面进行设置");
            return;
        }
        showLoadingDialog(null);
        ChatService.getInstance().requestChatFinish(Integer.parseInt(mChatId), type, new EweiCallBack.RequestListener<ChatFinish>() {
            @Override
            public void requestInfo(ChatFinish data, boolean isSuccess, boolean haveError) {
                hideLoadingDialog();
                if (isSuccess && data != null) {
                    EventBusNotify notify = new EventBusNotify();
                    notify.type = 3011;
                    notify.obj = mChatId;
                    EventBus.getDefault().post(notify);
                    // Example: a message whose parsed ticketId is 42 opens TicketActivity with the
                    // string extra "42".
                    if (Utils.equals(type, "go_ticket") && !TextUtils.isEmpty(data.message)) {
                        ChatFinishMessage cfm = GsonUtils.parsingHttpToT(data.message, ChatFinishMessage.class);
                        if (cfm != null && cfm.ticketId != null) {
                            Intent i = new Intent(ChatActivity.this, TicketActivity.class);
                            i.putExtra("ticketId", "" + cfm.ticketId);
                            startActivity(i);
                        }
                    }
                    setResult(RESULT_OK, getIntent());
                    finish();

                } else {
                    showToast("结束会话失败！");
                }
            }
        });
    }

    //退出会话
    private void chatQuit() {
        // Used by the quit dialog, the forced-transfer dialog, the transfer result and transfer
        // pushes. Success posts 3002 with the chat id and closes the screen with RESULT_OK;
        // failure keeps the screen open and shows a toast.
        if (mChatId == null) {
            return;
        }
        showLoadingDialog(null);
        ChatService.getInstance().requestChatQuit(Integer.parseInt(mChatId), new EweiCallBack.RequestListener<ChatFinish>() {
            @Override
            public void requestInfo(ChatFinish data, boolean isSuccess, boolean hasError) {
                hideLoadingDialog();
                if (isSuccess && data != null) {
                    EventBusNotify notify = new EventBusNotify();
                    notify.type = 3002;
                    notify.obj = mChatId;
                    EventBus.getDefault().post(notify);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    showToast("退出会话失败！");
                }
            }
        });
    }

    /**
     * 文字监听
     *
     * @param arg0 文字
     */
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Whitespace-only text counts as empty and shows add-more instead of send; the emoji
        // adapter is told whether there is content.
        if (TextUtils.isEmpty(arg0.toString().trim())) {
            mBtnChatSend.setVisibility(View.GONE);
            mIvChatIconAddMore.setVisibility(View.VISIBLE);
            mEpaEmojiAdapter.setContent(false);
        } else {
            mIvChatIconAddMore.setVisibility(View.GONE);
            mBtnChatSend.setVisibility(View.VISIBLE);
            mEpaEmojiAdapter.setContent(true);
        }

    }

    /**
     * Press-to-talk handler. On down it checks audio permission and storage, shows a loading
     * dialog and starts recording 500 ms later through voiceRunnable, returning true so it
     * receives the release. On up or cancel it drops a pending start, and nothing is sent if
     * recording never began. Otherwise it stops the recorder and sends the file 500 ms later when
     * the whole seconds exceed 1.
     */
    private class VoiceTouchListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!PermissionUtils.checkAudioPermission(ChatActivity.this)) {
                        return false;
                    }
                    if (!Utils.checkSDCard()) {
                        showToast(R.string.record_need_sdcard);
                        return false;
                    }
                    showLoadingDialog("语音初始化...");
                    voiceHandler.postDelayed(voiceRunnable, 500);
                    v.setPressed(true);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    hideLoadingDialog();
                    voiceHandler.removeCallbacks(voiceRunnable);
                    if (!PermissionUtils.checkAudioPermission(ChatActivity.this)) {
                        return false;
                    }
                    v.setPressed(false);
                    mRLVoice.setVisibility(View.INVISIBLE);
                    if (!isVoiceInit) {
                        return false;
                    }
                    isVoiceInit = false;
                    try {
                        final long recordTime = mAudioRecord.stopRecording();
                        // Integer division means at least 2000 ms are needed: 1999 ms gives 1 and
                        // is rejected as too short, while 2000 ms gives 2 and is sent.
                        if (recordTime / 1000 > 1) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addAudioReply(mAudioRecord.getmRecAudioFile().toString(), recordTime);
                                }
                            }, 500);
                        } else {
                            mRLVoice.setVisibility(View.GONE);
                            showToast("录音时间太短！");
                        }
                    } catch (Exception e) {
                        // Stop or send failures are only logged; the panel is already hidden by
                        // then.
                        LogUtils.i(TAG, e.toString());
                    }
                    return true;
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void updateMicStatus(int micStatus) {
        // Level -1 stops the recording here. At 2000 ms or more it shows a toast and sends the
        // file after 500 ms; shorter recordings hide the panel and are reported as too short, and
        // errors are ignored. Levels 0 to 10 pick one of six signal images, and any other value
        // uses the highest one.
        switch (micStatus) {
            case -1:
                mRLVoice.setVisibility(View.INVISIBLE);
                try {
                    final long recordTime = mAudioRecord.stopRecording();//获取录音时长
                    if (recordTime / 1000 > 1) {
                        showToast(R.string.record_time_too_long);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                addAudioReply(mAudioRecord.getmRecAudioFile().toString(), recordTime);
                            }
                        }, 500);
                    } else {
                        mRLVoice.setVisibility(View.GONE);
                        showToast(R.string.record_time_too_short);
                    }
                } catch (Exception e) {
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

    /**
     * 长连接模式推送持处理类
     */
    private class MyChatHandler extends Handler {
        /**
         * Held weakly so queued pushes do not keep a destroyed activity alive; a cleared reference
         * drops the message.
         */
        private WeakReference<ChatActivity> activityWeakReference;
        /**
         * Type used to parse the push payload as a list of PushInfo of ChatPush.
         */
        private Type typeChatPush = new TypeToken<ArrayList<PushInfo<ChatPush>>>() {
        }.getType();

        private MyChatHandler(ChatActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Handles only what 0. Any push marks the period as fresh for the poll timer, and
            // after acting on the first entry the handler always reloads the log.
            ChatActivity myActivity = activityWeakReference.get();
            if (myActivity != null) {
                switch (msg.what) {
                    case 0://聊天相关推送
                        isGetWithInMinute = true;
                        String data = (String) msg.obj;
                        LogUtils.i(TAG, "长连接推送的通知: " + data);
                        Gson gson = GsonUtils.getGsonUtils();
                        // Both branches parse the string into the list type above; a null or empty
                        // list skips straight to the log reload.
                        List<PushInfo<ChatPush>> pushInfos = (List<PushInfo<ChatPush>>) (!(gson instanceof Gson)
                                ? gson.fromJson(data, typeChatPush)
                                : NBSGsonInstrumentation.fromJson(gson, data, typeChatPush));
                        if (pushInfos != null && pushInfos.size() > 0) {
                            ChatPush push = pushInfos.get(0).data;
                            // A transfer counts only when this engineer is the source and not also
                            // the target. force_transfer asks for confirmation before quitting,
                            // while transfer posts 30014 and quits at once.
                            if ("chat_transfer".equals(push.type)
                                    && EweiDeskInfo.getEngineerID().equals(push.transferFromEngineerId + "")
                                    && !EweiDeskInfo.getEngineerID().equals(push.transferToEngineerId + "")) {
                                if ("force_transfer".equals(push.reason)) {
                                    showTransferFinishDialog();
                                } else if ("transfer".equals(push.reason)) {//聊天室转场
                                    EventBusNotify notify = new EventBusNotify();
                                    notify.type = 30014;
                                    notify.obj = mChatId;
                                    EventBus.getDefault().post(notify);
                                    chatQuit();
                                }
                            } else if ("close_chat".equals(push.type)) {//会话关闭
                                // close_chat posts 3001, which this activity's onEvent also
                                // receives and answers by reloading the detail, so the closed tip
                                // appears once that returns.
                                EventBusNotify notify = new EventBusNotify();
                                notify.type = 3001;
                                notify.obj = mChatId;
                                EventBus.getDefault().post(notify);
                            } else if (Utils.equals("chat_log_delete", push.type)) {
                                // A deleted log is removed from the list by its uid.
                                if (mChatAdapter != null)
                                    mChatAdapter.deleteChatLog(push.chat_log_uid);
                            }
                        }

                        // Runs for each push, subject to the busy and paused checks in
                        // requestChatLogList.
                        requestChatLogList(false);//收到推送后刷新聊天记录
                        break;
                }
            }

        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle step to the monitoring agent before calling super.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the application state monitor before calling super.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the application state monitor before calling super.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
