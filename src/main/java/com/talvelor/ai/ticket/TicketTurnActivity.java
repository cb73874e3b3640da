/*
 * Lets an agent attach a message to a ticket state change (grab, accept, assign, pending, solved,
 * node moves and similar) and send it. The intent supplies a TicketUpdate and a type string.
 * onCreate checks both, then initView builds the emoji pager and keyboard toggling, and initData
 * sets the title, hint and Finish-button rules for that type. sentReply builds a TicketComment,
 * attaches it to the update and picks a TicketService call by type. requestListener handles the
 * result: on success it clears the box, broadcasts an EventBus notice, returns the comment as the
 * activity result and closes the screen.
 */
package com.talvelor.ai.ticket;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.search.core.PoiInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHelpDeskApplication;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.entity.TicketUpdate;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.emoji.EmojiUtils;
import com.talvelor.ai.widget.emoji.EmojiconData;
import com.talvelor.ai.widget.emoji.GlobalOnItemClickManagerUtils;
import com.talvelor.ai.widget.emoji.adapter.EmotionGridViewAdapter;
import com.talvelor.ai.widget.emoji.adapter.EmotionPagerAdapter;
import com.talvelor.ai.widget.emoji.keyboardview.EmojiIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity registers itself as the click listener for the Finish button, so onClick here is
 * the single entry point for sending.
 */
public class TicketTurnActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TicketTurnActivity.class.getSimpleName();
    /**
     * Holds a trace unit for the performance-instrumentation library; nothing in this class reads
     * it.
     */
    public NBSTraceUnit _nbs_trace;
    private String dataType;//工单流转参数类型
    /**
     * Flipped by the lock icon and read by sentReply, which stores its negation in
     * TicketComment.open. The "solved" type hides the lock and forces it back to false.
     */
    private boolean isPublic = false;
    private boolean isCanEmpty;//评论时是否为空判断

    private EditText mEtReplyInfo;
    private TextView mTvTextSize;
    private ImageView mIvLock;
    private LinearLayout mLLEmojiContent;
    private ImageView mIvEmojiIcon;//表情图标
    private ViewPager mVpEmotionContent;
    private EmojiIndicatorView mEivllPointGroup;//表情包指示点
    private LinearLayout mLLTicketTurnInfo;//私密与公开的linearlayout

    /**
     * The update object passed in by the caller; sentReply fills its ticketComment field, and the
     * assign paths send this whole object to the server.
     */
    private TicketUpdate mTupdateInfo;
    /**
     * The comment last built by sentReply; kept in a field because the asynchronous callback
     * returns it to the caller on success.
     */
    private TicketComment tempTc;

    private EmojiUtils emojiUtils;
    private EmotionPagerAdapter mEpaEmojiAdapter;//表情包
    /**
     * Tracks whether the soft keyboard or the emoji panel is showing; switchNowStatus is the only
     * place that changes it.
     */
    private EmojiconData.KeyboardStatus nowStatus = EmojiconData.KeyboardStatus.Default;

    /**
     * The message length limit; above it the Finish button is disabled and a negative overflow
     * count is shown.
     */
    private static final int TURN_TEXT_MAX_SIZE = 800;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any other work, and every exit from this method must call
        // exitMethod to close the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_turn);
        mTupdateInfo = (TicketUpdate) getIntent().getSerializableExtra("ticket_turn_info");
        dataType = getIntent().getStringExtra("ticket_turn_type");

        // Without the update or a non-empty type, no title, hint or send path can be chosen, so
        // the screen closes at once. finish and onDestroy null-check the views and emojiUtils for
        // this early-exit case.
        if (mTupdateInfo == null || dataType == null || TextUtils.isEmpty(dataType)) {
            showToast("工单流转数据出错，请重试");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }

        // Created before initView and initData because sentReply later uses it to convert emoji
        // text before sending.
        emojiUtils = new EmojiUtils(this);

        // initView must run first: initData sets hints and listeners on views that initView looks
        // up.
        initView();
        initData();
        NBSTraceEngine.exitMethod();
    }

    private void initView() {
        mEtReplyInfo = (EditText) findViewById(R.id.et_ticket_turn_info);
        mTvTextSize = (TextView) findViewById(R.id.tv_ticket_turn_text_size);
        mIvLock = (ImageView) findViewById(R.id.iv_ticket_turn_lock);

        mLLEmojiContent = (LinearLayout) findViewById(R.id.ll_ticket_turn_emoji_info);
        mIvEmojiIcon = (ImageView) findViewById(R.id.iv_ticket_turn_chat);
        mVpEmotionContent = (ViewPager) findViewById(R.id.vp_complate_emotion_layout);
        mEivllPointGroup = (EmojiIndicatorView) findViewById(R.id.ll_point_group);

        mLLTicketTurnInfo = (LinearLayout) findViewById(R.id.ll_ticket_turn_info);

        // Each tap swaps the icon and the background of the input row, then inverts isPublic.
        // Starting from false, the first tap shows the dianji icon with the lock background and
        // leaves isPublic true.
        mIvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (isPublic) {
                    mIvLock.setImageResource(R.mipmap.suo);
                    mLLTicketTurnInfo.setBackgroundResource(R.drawable.shape_chat_reply_unlock_bk);
                } else {
                    mIvLock.setImageResource(R.mipmap.suo_dianji);
                    mLLTicketTurnInfo.setBackgroundResource(R.drawable.shape_chat_reply_lock_bk);
                }
                isPublic = !isPublic;
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Toggles between the emoji panel and the soft keyboard, based on the current nowStatus.
        mIvEmojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switchNowStatus(nowStatus == EmojiconData.KeyboardStatus.Emoji ?
                        EmojiconData.KeyboardStatus.Default : EmojiconData.KeyboardStatus.Emoji);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The emoji grids must exist before the panel can be shown. The shared item-click helper
        // is then bound to the reply box, so taps on any grid cell go into that EditText.
        initEmotion();
        GlobalOnItemClickManagerUtils mGlobalOnItemClickManagerUtils = GlobalOnItemClickManagerUtils.getInstance();
        mGlobalOnItemClickManagerUtils.attachToEditText(mEtReplyInfo);

        // Starts in keyboard mode, which hides the emoji panel and focuses the reply box.
        switchNowStatus(EmojiconData.KeyboardStatus.Default);

        mVpEmotionContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previous page inside the listener so the indicator can animate from
            // the old dot to the new one.
            int oldPagerPos = 0;
            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // 更新指示灯位置
                mEivllPointGroup.playByStartPointToNext(oldPagerPos, position);

                oldPagerPos = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 公共判断切换那一种显示
     *
     * @param nowStatus 要切换到的显示状态
     */
    private void switchNowStatus(EmojiconData.KeyboardStatus nowStatus) {
        // The field is updated before the views change, so the next tap on the emoji icon toggles
        // to the other state.
        this.nowStatus = nowStatus;
        switch (nowStatus) {
            case Default:
                //editText软键盘形式
                mLLEmojiContent.setVisibility(View.GONE);
                mIvEmojiIcon.setImageResource(R.mipmap.btn_cmt_bar_emoji);

                // Focusability is restored and focus requested before showSoftInput, because the
                // input method is shown for the focused view. The cursor is then moved to the end
                // of the existing text.
                mEtReplyInfo.setFocusable(true);
                mEtReplyInfo.setFocusableInTouchMode(true);
                mEtReplyInfo.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.showSoftInput(mEtReplyInfo, 0);
                mEtReplyInfo.setSelection(mEtReplyInfo.getText().toString().length());
                break;
            // Hides the keyboard right away; the panel becomes visible 200 ms later on the main
            // thread, so the two are not laid out at the same time.
            case Emoji:
                //表情形式
                hideSoftKeyboard(mEtReplyInfo);
                // 延迟显示表情面板
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLLEmojiContent.setVisibility(View.VISIBLE);
                    }
                }, 200);
                mIvEmojiIcon.setImageResource(R.mipmap.jianpan);
                break;
        }
    }

    private void initEmotion() {
        // Lays out 7 columns with padding on both sides and between columns, so 8 paddings are
        // taken from the width. For example, a width of 1080 and a padding of 42 give (1080 - 336)
        // / 7 = 106 per cell, and a height of 106 * 3 + 252 = 570 for three rows.
        int screenWidth = Utils.getDisplayWidth(this);
        //padding
        int padding = Utils.dp2px(this, 14);
        //每个表情的宽度
        int emotionSpacing = (screenWidth - padding * 8) / 7;
        int gridHeight = emotionSpacing * 3 + padding * 6;
        List<GridView> emotionViews = new ArrayList<>();
        List<Integer> tempList = new ArrayList<>();
        int selByte;
        // Splits the emoji indices into pages of 20. For example, 45 entries give pages of 20, 20
        // and 5; the last partial page is added after the loop.
        for (selByte = 0; selByte < EmojiconData.EMOJI_DATA.length; selByte++) {
            tempList.add(selByte);
            if (tempList.size() == 20) {
                emotionViews.add(createEmotionGridView(tempList, screenWidth, padding, emotionSpacing, gridHeight));
                tempList = new ArrayList<>();
            }
        }
        if (tempList.size() > 0) {
            emotionViews.add(createEmotionGridView(tempList, screenWidth, padding, emotionSpacing, gridHeight));
        }

        // 初始化指示器
        mEivllPointGroup.initIndicator(emotionViews.size());
        // 显示第一页
        mEpaEmojiAdapter = new EmotionPagerAdapter(emotionViews);
        mVpEmotionContent.setAdapter(mEpaEmojiAdapter);

        // The pager height is fixed to the computed grid height so that every page has the same
        // size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, gridHeight);
        mVpEmotionContent.setLayoutParams(params);
    }

    /**
     * Builds one page: a 7-column grid with the same padding used in the size math, and double
     * padding between rows. All pages share one item-click listener, so the selected emoji goes
     * into the EditText bound in initView.
     */
    private GridView createEmotionGridView(List<Integer> list, int screenWidth, int padding, int emotionSize, int gridHeight) {
        GridView gv = new GridView(this);
        gv.setSelector(android.R.color.transparent);

        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(2 * padding);
        gv.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, gridHeight));

        EmotionGridViewAdapter gvAdapter = new EmotionGridViewAdapter(TicketTurnActivity.this, list, emotionSize);
        gv.setAdapter(gvAdapter);

        gv.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance().getOnItemClickListener());
        return gv;
    }

    /**
     * Each known type sets its own hint and title. A type not listed leaves an empty title and the
     * layout's default hint.
     */
    private void initData() {
        String titleStr = "";
        switch (dataType) {
            case "grab":
                mEtReplyInfo.setHint("如未输入留言将默认回复“我来处理”");
                titleStr = "抢单";
                break;
            case "grab_to_solved ":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "抢单并处理完毕";
                break;
            case "grab_to_pending":
                mEtReplyInfo.setHint("如未输入留言将默认回复“我来处理”");
                titleStr = "抢单并置为暂停";
                break;
            case "accept":
                mEtReplyInfo.setHint("如未输入留言将默认回复“确认接单”");
                titleStr = "接单";
                break;
            case "accept_to_solved":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "接单并处理完毕";
                break;
            case "accept_to_pending":
                mEtReplyInfo.setHint("如未输入留言将默认回复“确认接单”");
                titleStr = "接单并置为暂停";
                break;
            case "to_mine":
                mEtReplyInfo.setHint("如未输入留言将默认回复“我来处理”");
                titleStr = "我来处理";
                break;
            case "reset":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "重置工单";
                break;
            case "out_pending":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "取消暂停";
                break;
            // For "solved" the lock is hidden and the row is forced to the unlocked look, so the
            // message is always sent with isPublic false.
            case "solved":
                mEtReplyInfo.setHint("请输入留言");
                mIvLock.setVisibility(View.GONE);
                mIvLock.setImageResource(R.mipmap.suo);
                mEtReplyInfo.setBackgroundResource(R.drawable.shape_chat_reply_unlock_bk);
                isPublic = false;
                titleStr = "处理完毕";
                break;
            case "pending":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "暂停工单";
                break;
            // Both assign types show the target name from the update in the hint, matching the
            // default text sentReply uses when the box is empty.
            case "assign":
            case "assign_workflow":
                mEtReplyInfo.setHint("如未输入留言将默认回复“工单交由" + mTupdateInfo.to + "处理”");
                titleStr = "工单分派";
                break;
            case "previous_node":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "退回上一个节点";
                break;
            case "next_node":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "转交下一个节点";
                break;
            case "add_as_solution ":
                mEtReplyInfo.setHint("请输入留言");
                titleStr = "添加解决方案";
                break;
        }
        initTitle(titleStr, "finish");
        setFinishClick("完成", this);
        //隐藏表情显示软键盘
        mEtReplyInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isSoftInputShow()) {
                    switchNowStatus(EmojiconData.KeyboardStatus.Default);
                }
                return false;
            }
        });
        //判断留言框字数
        mEtReplyInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-reads the whole text on every change. Within the limit, the Finish button
                // depends on isCanEmpty or on non-empty text. Over the limit, the button is always
                // disabled and the overflow is shown, for example 805 characters show "-5".
                int textLength = mEtReplyInfo.getText().toString().length();
                if (textLength <= TURN_TEXT_MAX_SIZE) {
                    mTvTextSize.setVisibility(View.INVISIBLE);
                    // isCanEmpty is read at call time, so the value set later by setFinishType
                    // applies to every edit.
                    if (isCanEmpty || (!TextUtils.isEmpty(mEtReplyInfo.getText().toString()))) {
                        mTvFinish.setTextColor(getResources().getColor(R.color.white));
                        mTvFinish.setEnabled(true);
                    } else {
                        mTvFinish.setTextColor(getResources().getColor(R.color.et_hint_color));
                        mTvFinish.setEnabled(false);
                    }
                } else {
                    mTvTextSize.setVisibility(View.VISIBLE);
                    mTvTextSize.setTextColor(getResources().getColor(R.color.chat_warning));
                    mTvTextSize.setText("-" + (textLength - TURN_TEXT_MAX_SIZE));
                    mTvFinish.setTextColor(getResources().getColor(R.color.et_hint_color));
                    mTvFinish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets the initial button state, because the text watcher only runs once the text changes.
        setFinishType();
    }

    /**
     * 设置完成按钮的初始状态
     *
     */
    private void setFinishType() {
        // Types that have a default reply allow an empty box, so Finish starts enabled. All other
        // types start disabled until text is typed.
        switch (dataType) {
            case "grab":
            case "to_mine":
            case "grab_to_pending":
            case "accept_to_pending":
            case "assign":
            case "assign_workflow":
            case "accept":
                mTvFinish.setTextColor(getResources().getColor(R.color.white));
                mTvFinish.setEnabled(true);
                isCanEmpty = true;
                break;
            // These two cases hide the lock and then fall through to the default branch, so they
            // also start with Finish disabled and empty text not allowed.
            case "grab_to_solved ":
            case "accept_to_solved":
                mIvLock.setVisibility(View.GONE);
            default:
                mTvFinish.setTextColor(getResources().getColor(R.color.et_hint_color));
                mTvFinish.setEnabled(false);
                isCanEmpty = false;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the Finish button id is handled; any other view passed here is ignored.
        switch (v.getId()) {
            case R.id.tv_common_finish:
                sentReply();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void finish() {
        // The reply box is null when onCreate closes the screen before initView has run.
        if (mEtReplyInfo != null) {
            hideSoftKeyboard(mEtReplyInfo);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the emoji helper and clears the field so it is not used after destruction.
        if (emojiUtils != null) {
            emojiUtils.onDestroy();
            emojiUtils = null;
        }
    }

    /**
     * 点击回复按钮
     */
    private void sentReply() {
        //存储一个临时的回复内容，成功时在跳会聊天界面时更新
        tempTc = new TicketComment();
        // open is the negation of isPublic. The content is trimmed, then converted by
        // emoji2SystemCode before sending.
        tempTc.open = !isPublic;
        tempTc.type = 1;
        tempTc.content = emojiUtils.emoji2SystemCode(mEtReplyInfo.getText().toString().trim());
        tempTc.user = EweiDeskInfo.getUserInfo().user;
        tempTc.createdAt = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");

        // Location is added only when the previous activity holds a point of interest, location is
        // turned on and the address is non-empty. Coordinates are added only if they also pass
        // Utils.isLocation.
        BaseActivity lastActivity = EweiHelpDeskApplication.getLastActivity();
        if (lastActivity != null) {
            PoiInfo mPoiInfo = lastActivity.getmPoiInfo();
            if (null != mPoiInfo) {
                if (EweiDeskInfo.isOpenLoction() && !TextUtils.isEmpty(mPoiInfo.address)) {
                    tempTc.address = mPoiInfo.address;
                    if (null != mPoiInfo.location && Utils.isLocation(mPoiInfo.location.latitude, mPoiInfo.location.longitude)) {
                        // new BigDecimal(double) keeps the exact binary value; setScale then
                        // rounds half-up to 10 decimal places before converting back, so longitude
                        // goes into axisX and latitude into axisY.
                        BigDecimal bigDecimal = new BigDecimal(mPoiInfo.location.longitude);
                        tempTc.axisX = bigDecimal.setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();

                        BigDecimal bigDecimal2 = new BigDecimal(mPoiInfo.location.latitude);
                        tempTc.axisY = bigDecimal2.setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                }
            }
        }
        tempTc.equipment = Build.MANUFACTURER;
        tempTc.ticket = new Ticket();
        tempTc.ticket.id = mTupdateInfo.id;
        tempTc.uId = Utils.getUid();

        // The comment is attached by reference, so default text set later in this method is also
        // seen by the assign calls, which send mTupdateInfo.
        mTupdateInfo.ticketComment = tempTc;

        // Sends when the raw text is empty, so a default reply can apply, or when it has
        // non-whitespace content. Text made only of whitespace instead shows the blank-reply
        // dialog.
        if (TextUtils.isEmpty(mEtReplyInfo.getText().toString()) || !TextUtils.isEmpty(mEtReplyInfo.getText().toString().trim())) {
            try {
                switch (dataType) {
                    case "grab_to_solved ":
                    case "grab_to_pending":
                    case "grab":
                        //发送评论：未填写留言,自动转为我来处理
                        if (TextUtils.isEmpty(tempTc.content)) {
                            tempTc.content = "我来处理";
                        }
                        showLoadingDialog(null);
                        TicketService.getInstance().sendTicketReply(dataType, tempTc, requestListener);
                        break;
                    case "accept_to_solved":
                    case "accept_to_pending":
                    case "accept":
                        //发送评论：未填写留言,自动转为确认接单
                        if (TextUtils.isEmpty(tempTc.content)) {
                            tempTc.content = "确认接单";
                        }
                        showLoadingDialog(null);
                        TicketService.getInstance().sendTicketReply(dataType, tempTc, requestListener);
                        break;
                    case "reset":
                    case "solved":
                    case "pending":
                    case "out_pending":
                        //此种情况：不能为空 未填写提示
                        if (TextUtils.isEmpty(tempTc.content)) {
                            ToastUtils.showToast("回复不能为空");
                            return;
                        }
                        showLoadingDialog(null);
                        TicketService.getInstance().sendTicketReply(dataType, tempTc, requestListener);
                        break;
                    // Sent through a separate solution endpoint, which takes only the comment.
                    case "add_as_solution ":
                        //不能为空 未填写提示
                        if (TextUtils.isEmpty(tempTc.content)) {
                            ToastUtils.showToast("回复不能为空");
                            return;
                        }
                        showLoadingDialog(null);
                        TicketService.getInstance().sendTicketAsSolution(tempTc, requestListener);
                        break;
                    case "to_mine":
                        //未填写留言,自动转为我来处理
                        if (TextUtils.isEmpty(tempTc.content)) {
                            tempTc.content = "我来处理";
                        }
                        showLoadingDialog(null);
                        //工单分配给坐席
                        if (mTupdateInfo.engineerId != null) {
                            TicketService.getInstance().sendAssignToEngineer(String.valueOf(mTupdateInfo.id), mTupdateInfo, requestListener);
                        }
                        break;
                    // If engineerId is set the ticket goes to that engineer; otherwise it goes to
                    // a service desk. Both calls send the update with its comment.
                    case "assign":
                        //未填写留言,自动转为工单交由XXX处理
                        if (TextUtils.isEmpty(tempTc.content)) {
                            tempTc.content = "工单交由 " + mTupdateInfo.to + " 处理";
                        }
                        showLoadingDialog(null);
                        //工单分配给坐席
                        if (mTupdateInfo.engineerId != null) {
                            TicketService.getInstance().sendAssignToEngineer(String.valueOf(mTupdateInfo.id), mTupdateInfo, requestListener);
                        } else {
                            //工单分配给技能组
                            TicketService.getInstance().sendAssignToServicedesk(String.valueOf(mTupdateInfo.id), mTupdateInfo, requestListener);
                        }
                        break;
                    case "assign_workflow":
                        //未填写留言,自动转为工单交由XXX处理
                        if (TextUtils.isEmpty(tempTc.content)) {
                            tempTc.content = "工单交由 " + mTupdateInfo.to + " 处理";
                        }
                        showLoadingDialog(null);
                        // Sent as a workflow assignment, and only when the update names a workflow
                        // template.
                        if (mTupdateInfo.activitiWorkflowTemplateId != null) {
                            TicketService.getInstance().sendAssignToWorkflow(mTupdateInfo, requestListener);
                        }
                        break;
                    // These types are accepted here but send no request.
                    case "out_suspended":
                    case "out_delete":
                    case "delete":
                        //不做处理
                        break;
                    case "next_node":
                    case "previous_node":
                        //不能为空
                        if (TextUtils.isEmpty(tempTc.content)) {
                            ToastUtils.showToast("回复不能为空");
                            return;
                        }
                        showLoadingDialog(null);
                        // Both node moves share one service call, with the type string telling
                        // them apart.
                        TicketService.getInstance().ticketToNextOrPrevious(dataType, String.valueOf(mTupdateInfo.id), tempTc, requestListener);
                        break;
                }
            } catch (Exception e) {
                // Any exception while building or sending a request is only logged, and nothing
                // tells the user.
                LogUtils.e(TAG, e.toString());
            }
        } else {
            new ComAlertDialog(TicketTurnActivity.this).onlyShowMessage("不能发布空白回复。").show();
        }
    }

    /**
     * 接口回调：工单流转
     */
    private EweiCallBack.RequestListener requestListener = new EweiCallBack.RequestListener() {
        @Override
        public void requestInfo(Object maxFlag, boolean isSuccess, boolean success) {
            hideLoadingDialog();
            if (isSuccess) {
                mEtReplyInfo.setText("");
                ToastUtils.showToast("回复成功！");
                EventBusNotify notify = new EventBusNotify();
                notify.type = 2001;
                notify.obj = true;
                EventBus.getDefault().post(notify);

                getIntent().putExtra("ticket_comment_info", tempTc);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the instrumentation library and then calls
        // the framework method.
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
        // Restart is bracketed by begin and end calls around super.onRestart.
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
        // The application state monitor is told about start and stop before the superclass methods
        // run.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
