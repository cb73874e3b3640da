/*
 * Shows a service evaluation form whose titles, options and default scores come from an evaluation
 * config fetched through TicketService, then hands off to TicketSignatureActivity for a signature
 * before returning. onCreate builds the views and requests the config. analyticalData fills the
 * form and seeds resultValue, and the radio and rating listeners keep resultValue in step with
 * user input. Submit checks that every visible question is answered and launches the signature
 * screen with request code 490. onActivityResult adds the comment and signature id to resultValue
 * and returns it to this activity's caller with RESULT_OK.
 */
package com.talvelor.ai.ticket;

import android.app.Activity;
import android.content.Intent;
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
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

public class TicketSuggestActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, RatingBar.OnRatingBarChangeListener {

    private static final String TAG = "SuggestActivity";
    public NBSTraceUnit _nbs_trace;
    private TextView mTvTitleSuggest;
    private EditText mEtContent;
    private TextView mTvConfirm;
    private Ticket mTicket;
    private TextView mTvTitleLoyalty;
    private TextView mTvTitleRecommend;
    private RatingBar mRbLoyalty;
    private RatingBar mRbRecommend;
    /**
     * The evaluation being built: scores are kept as strings, and solved is a nullable Boolean
     * where null means no choice yet. suggestion and signature are filled only after signing.
     */
    private Evaluate resultValue;
    private RadioGroup mRgIssolve;
    private TextView mTvTitleSolve;
    private RadioButton mRbSolve;
    private RadioButton mRbUnsolved;
    private TextView mTvTitleSatisfaction;
    private RatingBar mRbSatisfaction;
    private LinearLayout mLLRecommend;
    private LinearLayout mLLLoyalty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_suggest);
        if (resultValue == null) {
            resultValue = new Evaluate();
        }
        initControl();
        // The config is loaded after initControl because analyticalData writes into the views that
        // initControl looks up.
        getSuggestSet();
        NBSTraceEngine.exitMethod();
    }

    private void getSuggestSet() {
        showLoadingDialog("正在加载...");
        TicketService.getInstance().getEvaluateConfig(new EweiCallBack.RequestListener<EvaluateConfig>() {

            @Override
            public void requestInfo(EvaluateConfig t, boolean isSuccess, boolean isPart) {
                // The loading dialog closes whether or not the request succeeded; a null config is
                // replaced with an empty one in analyticalData.
                hideLoadingDialog();
                analyticalData(t);

            }
        });
    }

    private void analyticalData(EvaluateConfig t) {
        if (t == null) {
            t = new EvaluateConfig();
        }
        // Options without a default get a non-empty placeholder, so below only an option whose
        // default is an empty string counts as preselected.
        for (EvaluateOptions option : t.getQuestionOptions()) {
            if (option.defaultValue == null) {
                option.defaultValue = "flase";
            }
        }

        mTvTitle.setText(t.title);
        mTvTitleSolve.setText(t.firstQuestionTitle);
        // Index 0 labels the solved button and index 1 the unsolved button, so the config is
        // expected to supply at least two options.
        mRbSolve.setText(t.getQuestionOptions().get(0).name);
        mRbUnsolved.setText(t.getQuestionOptions().get(1).name);
        // Option 0 wins when both defaults are empty. If neither is empty, no button is checked
        // and solved stays null, which blocks submit until the user picks one.
        if (TextUtils.isEmpty(t.getQuestionOptions().get(0).defaultValue)) {
            resultValue.solved = true;
            mRbSolve.setChecked(true);
            mRbUnsolved.setChecked(false);
        } else if (TextUtils.isEmpty(t.getQuestionOptions().get(1).defaultValue)) {
            mRbSolve.setChecked(false);
            mRbUnsolved.setChecked(true);
            resultValue.solved = false;
        } else {
            mRbSolve.setChecked(false);
            mRbUnsolved.setChecked(false);
            resultValue.solved = null;
        }
        mTvTitleSatisfaction.setText(t.secondQuestionTitle);
        // Scores default to 5 when the config gives none. A default such as "3" is parsed, stored
        // back as "3" and shown as three stars; a non-numeric default makes Integer.parseInt throw
        // NumberFormatException.
        int score = 5;
        if (!TextUtils.isEmpty(t.secondQuestionDefaultScore)) {
            resultValue.score = t.secondQuestionDefaultScore;
            score = Integer.parseInt(t.secondQuestionDefaultScore);
        }
        resultValue.score = String.valueOf(score);
        mRbSatisfaction.setRating(score);
        // The loyalty and recommend sections are shown only when the config opens them; their
        // visibility later decides whether checkResultValue validates them.
        if (t.loyaltyQuestionOpen) {
            mLLLoyalty.setVisibility(View.VISIBLE);
            mTvTitleLoyalty.setText(t.loyaltyQuestionTitle);
            score = 5;
            if (!TextUtils.isEmpty(t.loyaltyQuestionDefaultScore)) {
                resultValue.loyalty = t.loyaltyQuestionDefaultScore;
                score = Integer.parseInt(t.loyaltyQuestionDefaultScore);
            }

            resultValue.loyalty = String.valueOf(score);
            mRbLoyalty.setRating(score);
        } else {
            mLLLoyalty.setVisibility(View.GONE);
        }
        if (t.recommendQuestionOpen) {
            mLLRecommend.setVisibility(View.VISIBLE);
            mTvTitleRecommend.setText(t.recommendQuestionTitle);
            score = 5;
            if (!TextUtils.isEmpty(t.recommendQuestionDefaultScore)) {
                resultValue.recommend = t.recommendQuestionDefaultScore;
                score = Integer.parseInt(t.recommendQuestionDefaultScore);
            }
            resultValue.recommend = String.valueOf(score);
            mRbRecommend.setRating(score);
        } else {
            mLLRecommend.setVisibility(View.GONE);
        }
        mTvTitleSuggest.setText(t.description);
        mEtContent.setHint(t.content);
    }

    private void initControl() {
        initTitle("服务评价");
        mTvTitleSolve = (TextView) findViewById(R.id.tv_suggest_title_solve);
        mRbSolve = (RadioButton) findViewById(R.id.rb_suggest_solve);
        mRbUnsolved = (RadioButton) findViewById(R.id.rb_suggest_unsolved);
        mRgIssolve = (RadioGroup) findViewById(R.id.rg_suggest_issolve);
        mTvTitleSatisfaction = (TextView) findViewById(R.id.tv_suggest_title_satisfaction);
        mRbSatisfaction = (RatingBar) findViewById(R.id.rb_suggest_satisfaction);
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
        // The ticket is only passed through to the signature screen.
        mTicket = (Ticket) getIntent().getSerializableExtra("ticket");
        mRgIssolve.setOnCheckedChangeListener(this);
        mTvConfirm.setOnClickListener(this);


    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.rb_suggest_loyalty:
                resultValue.loyalty = String.valueOf((int) rating);
                break;
            case R.id.rb_suggest_recommend:
                resultValue.recommend = String.valueOf((int) rating);
                break;
            case R.id.rb_suggest_satisfaction:
                resultValue.score = String.valueOf((int) rating);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_suggest_confirm:
                checkResultValue();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void checkResultValue() {
        // Blocks submit when solved has no choice, or when the satisfaction score, or a visible
        // loyalty or recommend score, matches 0 by Utils.equals; hidden sections are not checked.
        if (resultValue.solved == null || Utils.equals(resultValue.score, 0) || (mLLLoyalty.getVisibility() == View.VISIBLE && Utils.equals(resultValue.loyalty, 0)) || (mLLRecommend.getVisibility() == View.VISIBLE && Utils.equals(resultValue.recommend, 0))) {
            new ComAlertDialog(this).onlyShowMessage("请您为本次服务评分后再点击提交");
            return;
        }
        Intent intent = new Intent(this, TicketSignatureActivity.class);
        intent.putExtra("ticket", mTicket);
        // Passes the title currently shown, which analyticalData set from the config, so both
        // screens share it.
        intent.putExtra("evaluateTitle", mTvTitle.getText().toString());
        startActivityForResult(intent, 490);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful signature finishes this screen; a cancelled signature leaves the form
        // as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 490) {
            // The comment text is read only here, at completion, rather than tracked while typing.
            resultValue.suggestion = mEtContent.getText().toString();
            String signId = data.getStringExtra("signId");
            resultValue.signature = new Evaluate.SignatureID();
            resultValue.signature.id = signId;
            // The returned intent is the one the signature screen sent back, so it already carries
            // ticket, evaluateTitle and signId alongside resultValue.
            data.putExtra("resultValue", resultValue);
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two buttons leave solved unchanged.
        switch (checkedId) {
            case R.id.rb_suggest_solve:
                resultValue.solved = true;
                break;
            case R.id.rb_suggest_unsolved:
                resultValue.solved = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Like the overrides below, this reports the lifecycle event to the networkbench agent and
        // then calls the superclass.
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
