/*
 * Collects a handwritten signature for a ticket evaluation, uploads it as a JPEG and returns the
 * resulting signature id to the caller. The activity keeps one signature pad per orientation and
 * rebuilds its own layout in onConfigurationChanged. After each swap it copies what was drawn on
 * the previous orientation's pad into the new one. The isHasSign pair tracks whether each pad
 * holds strokes and gates both submit and clear. The isFirstSignAndHasBitmap pair marks a pad that
 * was filled by that copy rather than by the user. A successful upload puts signId on the launch
 * intent and finishes with RESULT_OK.
 */
package com.talvelor.ai.ticket;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.TempFileManager;
import com.talvelor.ai.utility.UploadUtils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.signature.views.SignaturePad;

public class TicketSignatureActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TicketSignatureActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private RoundedImageView mRivHead;
    private TextView mTvName;
    private SignaturePad mSignPad;
    private TextView mTvTip;
    private ImageView mIvClear;
    private TextView mTvConfirm;
    private TextView mTvTipLandscape;
    private ImageView mIvClearLandscape;
    private SignaturePad mSignPadLandscape;
    private Ticket ticket;
    /**
     * Set when the matching pad starts receiving strokes and cleared by its onClear callback;
     * while a flag is false, submit and the clear prompt for that pad do nothing.
     */
    private boolean isHasSign, isHasSignLandscape;
    private ComAlertDialog clearDialog;
    /**
     * True only right after a signature was carried over from the other orientation; while true,
     * onClear keeps the hint hidden, and the first new stroke or a confirmed clear resets it.
     */
    private boolean isFirstSignAndHasBitmap, isFirstSignAndHasBitmapLandscape;
    /**
     * Shown in the title bar in both orientations; falls back to a fixed default when the caller
     * passes none or an empty string.
     */
    private String evaluateTitleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_signature);
        ticket = (Ticket) getIntent().getSerializableExtra("ticket");
        evaluateTitleStr = getIntent().getStringExtra("evaluateTitle");
        if (TextUtils.isEmpty(evaluateTitleStr)) {
            evaluateTitleStr = "服务评价";
        }
        // Only the portrait controls are built at start; the landscape fields stay null until the
        // first switch to landscape, which is why later code null-checks them.
        initPortraitControl();
        NBSTraceEngine.exitMethod();
    }

    private void initPortraitControl() {
        initTitle(evaluateTitleStr);
        mRivHead = (RoundedImageView) findViewById(R.id.riv_sign_head);
        mTvName = (TextView) findViewById(R.id.tv_sign_name);
        // Both the name and the photo URL fall back to an empty string when no user info is
        // stored.
        mTvName.setText(EweiDeskInfo.getUserInfo() == null ? "" : EweiDeskInfo.getUserInfo().nickname);
        PicUtil.loadHeadPhoto(mRivHead, EweiDeskInfo.getUserInfo() != null ? EweiDeskInfo.getUserInfo().getPhotoUrl() : "");
        mSignPad = (SignaturePad) findViewById(R.id.sp_sign_pad);
        mTvTip = (TextView) findViewById(R.id.tv_sign_tip);
        mIvClear = (ImageView) findViewById(R.id.iv_sign_clear);
        mIvClear.setOnClickListener(this);
        mTvConfirm = (TextView) findViewById(R.id.tv_sign_confirm);
        mTvConfirm.setOnClickListener(this);
        // Hides the hint on the first stroke; a user stroke also ends the carried-over state, so a
        // later clear shows the hint again.
        mSignPad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                mTvTip.setVisibility(View.GONE);
                isHasSign = true;
                isFirstSignAndHasBitmap = false;
            }

            @Override
            public void onSigned() {
                isHasSign = true;
            }

            @Override
            public void onClear() {
                // A clear on a pad that still holds a carried-over bitmap leaves the hint hidden.
                if (!isFirstSignAndHasBitmap) {
                    mTvTip.setVisibility(View.VISIBLE);
                }
                isHasSign = false;
            }
        });
    }

    /**
     * The landscape layout has no confirm button, so submission goes through the title bar's
     * finish action, with the same has-signature gate as the portrait confirm.
     */
    private void initLandscapeControl() {
        initTitle(evaluateTitleStr, "finish");
        setFinishClick("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (isHasSignLandscape) {
                    Bitmap bitmap = mSignPadLandscape.getSignatureBitmap();
                    uploadInfo(bitmap);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mSignPadLandscape = (SignaturePad) findViewById(R.id.sp_sign_pad_landscape);
        mTvTipLandscape = (TextView) findViewById(R.id.tv_sign_tip_landscape);
        mIvClearLandscape = (ImageView) findViewById(R.id.iv_sign_clear_landscape);
        mIvClearLandscape.setOnClickListener(this);
        // Mirrors the portrait listener, using the landscape flags and hint.
        mSignPadLandscape.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                mTvTipLandscape.setVisibility(View.GONE);
                isHasSignLandscape = true;
                isFirstSignAndHasBitmapLandscape = false;
            }

            @Override
            public void onSigned() {
                isHasSignLandscape = true;
            }

            @Override
            public void onClear() {
                if (!isFirstSignAndHasBitmapLandscape) {
                    mTvTipLandscape.setVisibility(View.VISIBLE);
                }
                isHasSignLandscape = false;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait takes the else branch. The view fields of the
        // previous layout are not nulled, so the old pad still holds its drawing while the new
        // layout is set up.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_ticket_signature);
            initPortraitControl();
            showLoadingDialog("初始化...");
            // Carry the signature drawn in the other orientation over once the new layout is ready
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Runs 300 ms after the layout swap; the loading dialog covers that gap.
                    hideLoadingDialog();
                    Bitmap signatureBitmap = null;
                    if (mSignPadLandscape != null) {
                        // Takes the landscape strokes on a transparent background; they are copied
                        // only if the landscape pad was marked as signed, so an empty pad never
                        // hides the portrait hint.
                        signatureBitmap = mSignPadLandscape.getTransparentSignatureBitmap(true);
                    }
                    if (signatureBitmap != null && isHasSignLandscape) {
                        mSignPad.setSignatureBitmap(signatureBitmap);
                        mTvTip.setVisibility(View.GONE);
                        // Marks the portrait pad as holding copied content, which keeps onClear
                        // from showing the hint again.
                        isFirstSignAndHasBitmap = true;
                    }
                }
            }, 300);
        } else {
            setContentView(R.layout.activity_ticket_signature_landscape);
            initLandscapeControl();
            showLoadingDialog("初始化...");
            // Carry the signature drawn in the other orientation over once the new layout is ready
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    hideLoadingDialog();
                    Bitmap signatureBitmap = null;
                    if (mSignPad != null) {
                        // Same transfer in the other direction, gated on the portrait pad being
                        // signed.
                        signatureBitmap = mSignPad.getTransparentSignatureBitmap(true);
                    }
                    if (signatureBitmap != null && isHasSign) {
                        mSignPadLandscape.setSignatureBitmap(signatureBitmap);
                        isFirstSignAndHasBitmapLandscape = true;
                        mTvTipLandscape.setVisibility(View.GONE);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Portrait confirm submits the portrait pad; each clear button opens the prompt only when
        // its own pad holds strokes.
        switch (v.getId()) {
            case R.id.tv_sign_confirm:
                if (isHasSign) {
                    Bitmap bitmap = mSignPad.getSignatureBitmap();
                    uploadInfo(bitmap);
                }
                break;
            case R.id.iv_sign_clear_landscape:
                if (isHasSignLandscape) {
                    clearSign();
                }
                break;
            case R.id.iv_sign_clear:
                if (isHasSign) {
                    clearSign();
                }
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The dialog is built once and reused. Its cancel button wipes both pads, not only the visible
     * one, and first resets both carried-over flags so the resulting onClear callbacks show the
     * hints again. Its confirm button only dismisses.
     */
    private void clearSign() {
        if (clearDialog == null) {
            clearDialog = new ComAlertDialog(this).setTitleName("是否要重新签名？").setCancelText("是")
                    .setConfirmText("否");
            clearDialog.setCancelClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    isFirstSignAndHasBitmap = false;
                    isFirstSignAndHasBitmapLandscape = false;
                    if (mSignPadLandscape != null) {
                        mSignPadLandscape.clear();
                    }
                    if (mSignPad != null) {
                        mSignPad.clear();
                    }
                    clearDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            clearDialog.setConfirmClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    clearDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        clearDialog.show();
    }

    /**
     * A null bitmap is ignored; every attempt writes to a temp file with the same fixed name and
     * uploads it under that name.
     */
    private void uploadInfo(Bitmap bitmap) {
        if (bitmap != null) {
            String photoPath = TempFileManager.saveImageFile(this, "signaturetemp.jpg", bitmap);
            uploadToQiniu(photoPath, "signaturetemp.jpg");
        }
    }

    private UploadUtils uploadUtils;

    /**
     * Created lazily on the first upload and reused afterwards.
     */
    public UploadUtils getUploadUtils() {
        if (uploadUtils == null) {
            uploadUtils = new UploadUtils(this);
        }
        return uploadUtils;
    }

    private void uploadToQiniu(String pathname, final String fileName) {
        // The callback decides the outcome: only a success that also carries a non-null signId
        // finishes the activity.
        getUploadUtils().creatBuilder(pathname, fileName, "image/jpeg", true,
                new UploadUtils.IUploadInterface() {

                    @Override
                    public void uploadResult(boolean success, String imgUrl, boolean partSuccess, Integer signId) {
                        if (success && signId != null) {
                            // Reuses the launch intent as the result, so the caller gets back its
                            // own extras (ticket, evaluateTitle) plus signId as a string; for
                            // example, 42 becomes "42".
                            Intent intent = getIntent();
                            intent.putExtra("signId", String.valueOf(signId));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // Any failure, including a success without a signId, keeps the
                            // activity open so the user can submit again.
                            showToast("上传失败，请稍后再试！");
                        }
                    }
                }).compression(true).upload();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override from here on only reports the event to the networkbench agent
        // and then calls the superclass.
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
