/*
 * Shows a confirmation dialog for calling a phone number set with setPhone. The constructor
 * inflates the layout and wires both buttons, so setPhone can be chained straight after
 * construction and before show. Cancel only dismisses. Confirm checks the call permission against
 * the application's last activity, then either starts an ACTION_CALL intent and dismisses, or
 * shows a toast and leaves the dialog open.
 */
package com.talvelor.ai.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiHelpDeskApplication;
import com.talvelor.ai.utility.PermissionUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;

public class CallDialog extends AlertDialog {

    private TextView tvPhone;
    private TextView tvCancel;
    private TextView tvConfirm;

    public CallDialog(Context context) {
        super(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alert = builder.create();
        initView(context);

    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_phone_call, null);
        setView(view);
        // The window is adjusted here, before show, so the custom background and narrowed width
        // apply on first display.
        getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 80 less than what Utils.getDisplayWidth returns, e.g. 1080 becomes 1000,
        // leaving a margin at the sides.
        lp.width = Utils.getDisplayWidth(getContext()) - 80;
        getWindow().setAttributes(lp);

        tvPhone = (TextView) view.findViewById(R.id.tv_phone_call_num);
        tvCancel = (TextView) view.findViewById(R.id.tv_phone_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_phone_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                boolean hasCallPermission = checkCallPermission();
                if (hasCallPermission) {
                    // Trimming drops surrounding spaces from the shown number, so "tel:" is
                    // followed directly by the number.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvPhone.getText().toString().trim()));
                    getContext().startActivity(intent);
                    dismiss();
                } else {
                    // The dialog is not dismissed on this path, so it stays open and confirm can
                    // be tapped again.
                    ToastUtils.showToast("获取拨打电话权限失败！");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private boolean checkCallPermission() {
        // The check runs against the application's last recorded activity rather than this
        // dialog's context.
        return PermissionUtils.checkCallPermission(EweiHelpDeskApplication.getLastActivity());
    }

    public CallDialog setPhone(String phone) {
        tvPhone.setText(phone);
        return this;
    }
}
