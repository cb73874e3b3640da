/*
 * Runs a ticket review screen: the user marks the ticket as passed or not passed and, when
 * evaluation is enabled, answers a solved/unsolved question, gives up to three star ratings and
 * leaves feedback. On create, the views are bound, then the evaluation config is fetched and
 * applied, and only then is the ticket's saved evaluation fetched, so saved answers override
 * config defaults. Radio and rating listeners write every change into one shared Evaluate object.
 * Confirm validates that object and sends it with the pass flag and ticket id, returning RESULT_OK
 * on success.
 */
package com.talvelor.ai.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Evaluate;
import com.talvelor.ai.entity.EvaluateConfig;
import com.talvelor.ai.entity.EvaluateOptions;
import com.talvelor.ai.entity.EvaluateReview;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.List;

/**
 * A single instance serves as click, radio-group and rating listener, telling sources apart by
 * view id.
 */
public class TicketReviewtActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        RatingBar.OnRatingBarChangeListener {

    private static final String TAG = TicketReviewtActivity.class
            .getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private RadioButton mRbPass;
    private RadioButton mRbNotPass;
    private RadioGroup mRgIsPass;
    private TextView mTvConfirm;
    private RadioButton mRbSolve;
    private RadioButton mRbUnsolved;
    private RadioGroup mRgIssolve;
    private RatingBar mRbSatisfaction;
    private RatingBar mRbLoyalty;
    private RatingBar mRbRecommend;
    private EditText mEtContent;

    /**
     * Holds every answer in one place: the config and saved-evaluation loaders seed it, the
     * listeners overwrite it, and submission reads it.
     */
    private Evaluate resultValue;
    private Ticket mTicket;
    private LinearLayout mLLReviewContent;
    private TextView mTvTitleLoyalty;
    private LinearLayout mLLLoyalty;
    private LinearLayout mLLRecommend;
    private TextView mTvTitleRecommend;
    private TextView mTvTitleSolve;
    private TextView mTvTitleSatisfaction;
    private TextView mTvTitleSuggest;
    /**
     * 是否启用了评价配置
     */
    private boolean isEvaluateConfigOpen;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_review);
        // Review-pass starts as true, so a submission made without touching the pass/not-pass
        // group is sent as a pass.
        if (resultValue == null) {
            resultValue = new Evaluate();
            resultValue.isReviewPass = true;
        }
        // The ticket comes from the "ticket" intent extra; its id is read later when loading and
        // sending, so that extra must be present.
        mTicket = (Ticket) getIntent().getSerializableExtra("ticket");
        initControl();
        // Runs after initControl because the config callback writes straight into the bound views.
        getSuggestSet();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 获取评价配置集合
     */
    private void getSuggestSet() {
        showLoadingDialog("正在加载...");
        // The callback hides the loading dialog and applies the result whether or not the request
        // succeeded, so failures fall through to the null handling in analyticalData.
        TicketService.getInstance().getEvaluateConfig(new EweiCallBack.RequestListener<EvaluateConfig>() {
                    @Override
                    public void requestInfo(EvaluateConfig data, boolean success, boolean isNull) {
                        hideLoadingDialog();
                        analyticalData(data);
                    }
                }
        );
    }

    /**
     * 解析服务器返回的配置集合数据
     *
     * @param data 配置
     */
    private void analyticalData(EvaluateConfig data) {
        // A missing config is replaced by a fresh object so the rest of the setup still runs
        // instead of stopping here.
        if (data == null) {
            data = new EvaluateConfig();
        }
        this.isEvaluateConfigOpen = data.open;
        mLLReviewContent.setVisibility(data.open ? View.VISIBLE : View.GONE);
        List<EvaluateOptions> list = data.getQuestionOptions();
        // Options without a default get a non-empty placeholder, so in the checks below only a
        // default set explicitly to an empty string counts as empty.
        for (EvaluateOptions options : list) {
            if (options.defaultValue == null) {
                options.defaultValue = "flase";
            }
        }
        //标题
        mTvTitle.setText(data.title);
        //是否解决title
        mTvTitleSolve.setText(data.firstQuestionTitle);
        // Needs at least two options: index 0 labels the solved button and index 1 the unsolved
        // one.
        mRbSolve.setText(list.get(0).name);
        mRbUnsolved.setText(list.get(1).name);
        //是否解决
        if (TextUtils.isEmpty(list.get(0).defaultValue)) {
            resultValue.solved = true;
            mRbSolve.setChecked(true);
            mRbUnsolved.setChecked(false);
        } else if (TextUtils.isEmpty(list.get(1).defaultValue)) {
            mRbSolve.setChecked(false);
            mRbUnsolved.setChecked(true);
            resultValue.solved = false;
        } else {
            mRbSolve.setChecked(false);
            mRbUnsolved.setChecked(false);
            resultValue.solved = null;
        }
        //满意度title
        mTvTitleSatisfaction.setText(data.secondQuestionTitle);
        //满意度默认分数
        int satisfactionScore = 5;
        // Default scores must be decimal integer strings, since parseInt throws on anything else;
        // with none configured the rating falls back to 5.
        if (!TextUtils.isEmpty(data.secondQuestionDefaultScore)) {
            resultValue.score = data.secondQuestionDefaultScore;
            satisfactionScore = Integer.parseInt(data.secondQuestionDefaultScore);
        }
        // Stores the parsed number back as text, so a configured "03" ends up as score "3" and
        // rating 3.
        resultValue.score = String.valueOf(satisfactionScore);
        // setRating also fires onRatingChanged with fromUser false, which writes the same value
        // into resultValue again.
        mRbSatisfaction.setRating(satisfactionScore);
        //是否显示忠诚度
        if (data.loyaltyQuestionOpen) {
            mLLLoyalty.setVisibility(View.VISIBLE);
            //忠诚度title
            mTvTitleLoyalty.setText(data.loyaltyQuestionTitle);
            //忠诚度默认分数
            int loyaltyScore = 5;
            if (!TextUtils.isEmpty(data.loyaltyQuestionDefaultScore)) {
                resultValue.loyalty = data.loyaltyQuestionDefaultScore;
                loyaltyScore = Integer.parseInt(data.loyaltyQuestionDefaultScore);
            }
            resultValue.loyalty = String.valueOf(loyaltyScore);
            mRbLoyalty.setRating(loyaltyScore);
        } else {
            mLLLoyalty.setVisibility(View.GONE);
        }
        //是否显示推荐度
        if (data.recommendQuestionOpen) {
            mLLRecommend.setVisibility(View.VISIBLE);
            //推荐度title
            mTvTitleRecommend.setText(data.recommendQuestionTitle);
            //推荐度默认分数
            int recommendScore = 5;
            if (!TextUtils.isEmpty(data.recommendQuestionDefaultScore)) {
                resultValue.recommend = data.recommendQuestionDefaultScore;
                recommendScore = Integer.parseInt(data.recommendQuestionDefaultScore);
            }
            resultValue.recommend = String.valueOf(recommendScore);
            mRbRecommend.setRating(recommendScore);
        } else {
            mLLRecommend.setVisibility(View.GONE);
        }
        //意见反馈title
        mTvTitleSuggest.setText(data.description);
        //反馈内容
        mEtContent.setHint(data.content);
        // Chained from the config callback so the saved evaluation is applied last and wins over
        // config defaults.
        getTicketEvaluate();
    }

    /**
     * 获取工单评价内容
     */
    private void getTicketEvaluate() {
        showLoadingDialog("正在加载...");
        TicketService.getInstance().getTicketEvaluate(mTicket.id,
                new EweiCallBack.RequestListener<Evaluate>() {
                    @Override
                    public void requestInfo(Evaluate data, boolean success, boolean isNull) {
                        hideLoadingDialog();
                        // With no saved evaluation the config defaults stay as they are.
                        if (data != null) {
                            //是否解决
                            if (Boolean.TRUE.equals(data.solved)) {
                                resultValue.solved = true;
                                mRbSolve.setChecked(true);
                                mRbUnsolved.setChecked(false);
                            } else if (data.solved != null) {
                                mRbSolve.setChecked(false);
                                mRbUnsolved.setChecked(true);
                                resultValue.solved = false;
                            }
                            //满意度
                            int satisfactionScore = 5;
                            if (!TextUtils.isEmpty(data.score)) {
                                resultValue.score = data.score;
                                satisfactionScore = Integer.parseInt(data.score);
                            }
                            resultValue.score = String.valueOf(satisfactionScore);
                            mRbSatisfaction.setRating(satisfactionScore);

                            //忠诚度
                            int loyaltyScore = 5;
                            // Loyalty and recommend are written from saved data even when their
                            // sections are hidden.
                            if (!TextUtils.isEmpty(data.loyalty)) {
                                resultValue.loyalty = data.loyalty;
                                loyaltyScore = Integer.parseInt(data.loyalty);
                            }
                            resultValue.loyalty = String.valueOf(loyaltyScore);
                            mRbLoyalty.setRating(loyaltyScore);
                            //推荐度
                            int recommendScore = 5;
                            if (!TextUtils.isEmpty(data.recommend)) {
                                resultValue.recommend = data.recommend;
                                recommendScore = Integer.parseInt(data.recommend);
                            }
                            resultValue.recommend = String.valueOf(recommendScore);
                            mRbRecommend.setRating(recommendScore);

                            //反馈内容
                            if (!TextUtils.isEmpty(data.suggestion)) {
                                mEtContent.setText(data.suggestion);
                            }
                        }
                    }
                });
    }

    /**
     * Binds views and registers listeners; must finish before analyticalData touches these fields.
     */
    private void initControl() {
        initTitle("工单审核");

        mLLReviewContent = (LinearLayout) findViewById(R.id.ll_review_content);
        mRbPass = (RadioButton) findViewById(R.id.rb_suggest_pass);
        mRbNotPass = (RadioButton) findViewById(R.id.rb_suggest_notpass);
        mRgIsPass = (RadioGroup) findViewById(R.id.rg_suggest_ispass);
        mTvTitleSolve = (TextView) findViewById(R.id.tv_suggest_title_solve);
        mRbSolve = (RadioButton) findViewById(R.id.rb_suggest_solve);
        mRbUnsolved = (RadioButton) findViewById(R.id.rb_suggest_unsolved);
        mRgIssolve = (RadioGroup) findViewById(R.id.rg_suggest_issolve);
        mTvTitleSatisfaction = (TextView) findViewById(R.id.tv_suggest_title_satisfaction);
        mRbSatisfaction = (RatingBar) findViewById(R.id.rb_suggest_satisfaction);
        // All three bars share this activity as listener, and onRatingChanged tells them apart by
        // id.
        mRbSatisfaction.setOnRatingBarChangeListener(this);
        mLLLoyalty = (LinearLayout) findViewById(R.id.ll_content_loyalty);
        mTvTitleLoyalty = (TextView) findViewById(R.id.tv_suggest_title_loyalty);
        mRbLoyalty = (RatingBar) findViewById(R.id.rb_suggest_loyalty);
        mRbLoyalty.setOnRatingBarChangeListener(this);
        mLLRecommend = (LinearLayout) findViewById(R.id.ll_content_recommend);
        mTvTitleRecommend = (TextView) findViewById(R.id.tv_suggest_title_recommend);
        mRbRecommend = (RatingBar) findViewById(R.id.rb_suggest_recommend);
        mRbRecommend.setOnRatingBarChangeListener(this);
        mTvTitleSuggest = (TextView) findViewById(R.id.tv_suggest_title_suggest);
        mEtContent = (EditText) findViewById(R.id.et_suggest_content);
        mTvConfirm = (TextView) findViewById(R.id.tv_suggest_confirm);

        mTicket = (Ticket) getIntent().getSerializableExtra("ticket");

        mRgIsPass.setOnCheckedChangeListener(this);
        mRgIssolve.setOnCheckedChangeListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // Ratings are truncated to whole numbers, so a half-star value of 3.5 is stored as "3".
        switch (ratingBar.getId()) {
            case R.id.rb_suggest_satisfaction:
                this.resultValue.score = String.valueOf((int) rating);
                break;
            case R.id.rb_suggest_loyalty:
                this.resultValue.loyalty = String.valueOf((int) rating);
                break;
            case R.id.rb_suggest_recommend:
                this.resultValue.recommend = String.valueOf((int) rating);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the confirm button is handled; other clicks only pass through the surrounding
        // instrumentation calls.
        switch (view.getId()) {
            case R.id.tv_suggest_confirm:
                checkResultValue();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void checkResultValue() {
        // Validation applies only when evaluation is enabled: it rejects an unanswered solved
        // question or a visible score that compares equal to 0 via Utils.equals, and hidden
        // loyalty or recommend sections are ignored.
        if (this.isEvaluateConfigOpen && (this.resultValue.solved == null ||
                Utils.equals(this.resultValue.score, 0) ||
                (mLLLoyalty.getVisibility() == View.VISIBLE &&
                        Utils.equals(this.resultValue.loyalty, 0)) ||
                (mLLRecommend.getVisibility() == View.VISIBLE &&
                        Utils.equals(this.resultValue.recommend, 0))))
        //判断提交内容是否为空
        {
            new ComAlertDialog(this).onlyShowMessage("请您为当前工单评分后再点击提交");
        } else {
            // Feedback text is read once at submit time, not as the user types.
            this.resultValue.suggestion = mEtContent.getText().toString();
            sentTicketReview();
        }
    }

    /**
     * Builds the request from the shared answers and sends it; the loading dialog stays up until
     * the callback.
     */
    private void sentTicketReview() {
        showLoadingDialog("意见反馈中...");
        EvaluateReview evaluateReview = new EvaluateReview();
        boolean isReviewPass = this.resultValue.isReviewPass;
        // With evaluation disabled no answers are sent, only the pass flag and ticket id.
        if (this.isEvaluateConfigOpen) {
            evaluateReview.ticketEvaluate = this.resultValue;
        } else {
            evaluateReview.ticketEvaluate = null;
        }
        evaluateReview.isReviewPass = isReviewPass;
        evaluateReview.ticketId = mTicket.id;

        TicketService.getInstance().sentReview(evaluateReview, new EweiCallBack.RequestListener() {

                    @Override
                    public void requestInfo(Object data, boolean success,
                                            boolean isNull) {
                        hideLoadingDialog();
                        // On success the activity returns RESULT_OK with its original intent and
                        // closes; on failure it stays open so the user can try again.
                        if (success) {
                            setResult(Activity.RESULT_OK, getIntent());
                            finish();
                            showToast("工单审核成功!");
                        } else {
                            showToast("工单审核失败!");
                        }
                    }
                }
        );
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One handler serves both radio groups because their button ids are distinct; an id not
        // listed here, such as -1 after a group is cleared, leaves resultValue unchanged.
        switch (checkedId) {
            case R.id.rb_suggest_pass:
                this.resultValue.isReviewPass = true;
                break;
            case R.id.rb_suggest_notpass:
                this.resultValue.isReviewPass = false;
                break;
            case R.id.rb_suggest_solve:
                this.resultValue.solved = true;
                break;
            case R.id.rb_suggest_unsolved:
                this.resultValue.solved = false;
                break;
        }
    }

    /**
     * The lifecycle overrides report each event to the monitoring hooks around the super call;
     * restart reports both a begin before super and an end after it.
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
