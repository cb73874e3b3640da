/*
 * Builds its view in the constructor, so a caller sets the channel with setCodeMsgType and then
 * calls show(account). show clears the input and loads a picture through refreshCodeImage, which
 * also makes a new key. Confirm sends the typed code and that key through AccountService, and the
 * callback either dismisses the dialog or starts again with a fresh picture before telling the
 * listener.
 */
package com.talvelor.ai.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHttpAddress;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.ToastUtils;

import java.util.UUID;

/**
 * 获取验证码的Dialog
 * <p>
 * Asks for the picture code (captcha) before a verification code is sent to an email address or a
 * mobile phone. Type 1 sends the code for resetting the password, type 2 the code for binding
 * the account. Each show fetches a new picture, keyed by a random number that is sent along with
 * the typed code; tapping the picture fetches another. On success the dialog closes and the
 * listener gets true; on failure it stays open with a new picture and the listener gets false.
 */
public class VerificationCodeDialog extends AlertDialog {

    /**
     * 重置密码
     */
    private static final int TYPE_RESET_PASSWORD = 1;

    private Activity mActivity;
    /**
     * TYPE_RESET_PASSWORD selects the reset requests; any other value takes the binding requests.
     */
    private int mType;
    private RequestListener mRequestListener;
    private boolean mIsEmail;
    private String mAccount;
    /**
     * Key of the picture on screen; it is replaced on every refresh, so the typed code is always
     * sent with the key of the latest picture.
     */
    private String mVerifyCodeNo;

    private EditText mEtCode;
    private ImageView mIvCodeImg;
    private TextView mTvCodeMsg;

    public VerificationCodeDialog(Activity activity, int type, RequestListener requestListener) {
        super(activity);
        this.mActivity = activity;
        this.mType = type;
        this.mRequestListener = requestListener;
        initView();
    }

    private void initView() {
        View view = View.inflate(mActivity, R.layout.dialog_verification_code, null);
        setView(view);

        mEtCode = (EditText) view.findViewById(R.id.et_code_info);
        mIvCodeImg = (ImageView) view.findViewById(R.id.iv_dialog_code_img);
        mTvCodeMsg = (TextView) view.findViewById(R.id.tv_dialog_code_msg);
        LinearLayout llCodeChange = (LinearLayout) view.findViewById(R.id.ll_dialog_code_change);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);

        mEtCode.setHint("请输入图片验证码");
        tvCancel.setText("取消");
        tvConfirm.setText("确定");

        // Both the change link and the picture itself load a new picture.
        View.OnClickListener changeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCodeImage();
            }
        };
        llCodeChange.setOnClickListener(changeListener);
        mIvCodeImg.setOnClickListener(changeListener);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Cancel and confirm are views inside the layout, not dialog buttons, so confirming does
        // not close the dialog; only the request result does.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerificationCode();
            }
        });
    }

    /**
     * @param isEmail true to send the code by email, false by SMS
     */
    public void setCodeMsgType(boolean isEmail) {
        // Read by show and refreshCodeImage, so set it before show.
        this.mIsEmail = isEmail;
    }

    /**
     * Opens the dialog for the account (email address or mobile number) that gets the code.
     */
    public void show(String account) {
        this.mAccount = account;
        // Clearing the field drops a code typed for an earlier picture.
        mEtCode.setText("");
        mTvCodeMsg.setText((mIsEmail ? "验证码将发送至邮箱：" : "验证码将发送至手机：") + account);
        refreshCodeImage();
        show();
    }

    private void refreshCodeImage() {
        // A random UUID without dashes, 32 hex characters, is appended to the picture URL and
        // later sent with the typed code.
        mVerifyCodeNo = UUID.randomUUID().toString().replace("-", "");
        // Binding a phone identifies the picture by "uid", as the registration captcha does.
        String path = (mType != TYPE_RESET_PASSWORD && !mIsEmail)
                ? EweiHttpAddress.EWEI_REG_GET_CAPTCHA_CODE
                : EweiHttpAddress.EWEI_PASSWORD_GET_CAPTCHA_CODE;
        // Memory and disk caching are off, so each refresh fetches a new picture.
        Glide.with(mActivity)
                .load(EweiDeskInfo.getmHost() + path + mVerifyCodeNo)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIvCodeImg);
    }

    private void requestVerificationCode() {
        String code = mEtCode.getText().toString().trim();
        // An empty code shows a toast and sends nothing; the dialog stays open.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入图片验证码");
            return;
        }
        // The loading dialog appears only when the host is a BaseActivity.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog("发送中...");
        }
        EweiCallBack.RequestListener<Object> callBack = new EweiCallBack.RequestListener<Object>() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
                // After a failure the input is cleared and a new picture with a new key is loaded
                // for the next try.
                if (isSuccess) {
                    dismiss();
                } else {
                    mEtCode.setText("");
                    refreshCodeImage();
                }
                // When a listener is set, the loading dialog is not hidden here, so hiding it
                // falls to the listener's code.
                if (mRequestListener != null) {
                    mRequestListener.requestInfo(isSuccess);
                } else if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).hideLoadingDialog();
                }
            }
        };
        // The reset request by email is sent with the account alone; the other three also carry
        // the typed code and the picture key.
        if (mType == TYPE_RESET_PASSWORD) {
            if (mIsEmail) {
                AccountService.getInstance().requestPwdVerfCodeEmail(mAccount, callBack);
            } else {
                AccountService.getInstance().requestPwdVerfCodePhone(mAccount, code, mVerifyCodeNo, callBack);
            }
        } else {
            if (mIsEmail) {
                AccountService.getInstance().getBindingEmail(mAccount, code, mVerifyCodeNo, callBack);
            } else {
                AccountService.getInstance().getBindingPhone(mAccount, code, mVerifyCodeNo, callBack);
            }
        }
    }

    public interface RequestListener {
        /**
         * @param isSuccess whether the verification code was sent
         */
        void requestInfo(boolean isSuccess);
    }
}
