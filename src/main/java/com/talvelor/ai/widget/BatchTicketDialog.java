/*
 * Shows a modal progress dialog while tickets are submitted one by one. The constructor inflates
 * the layout once. show(maxNum) then sets the total and resets the text and the donut, and
 * updataNowNum reports each step. The caller wires the cancel button through setCancelOnClick and
 * closes the dialog with dismiss.
 */
package com.talvelor.ai.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.talvelor.ai.R;
import com.talvelor.ai.utility.Utils;

public class BatchTicketDialog {
    private Activity context;
    private AlertDialog alertDialog;

    private TextView mBtnCancel;
    private TextView mTvDialogMsg;
    private DonutProgress mDProgress;

    private int mMaxNum;

    public BatchTicketDialog(Activity context) {
        this.context = context;
        dialogBuilder();
    }

    private void dialogBuilder() {
        alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater factory = context.getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.dialog_batch_ticket, null);
        alertDialog.setView(textEntryView);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        int width = Utils.getDisplayWidth(context);
        // The dialog is the screen width minus 160 px, for example 920 px on a 1080 px wide
        // display.
        lp.width = width - 160;
        alertDialog.getWindow().setAttributes(lp);
        // Back presses and outside touches do not close the dialog, so the caller must dismiss it.
        alertDialog.setCancelable(false);
        mBtnCancel = (TextView) textEntryView.findViewById(R.id.tv_dialog_cancel);
        mTvDialogMsg = (TextView) textEntryView.findViewById(R.id.tv_dialog_code_msg);
        mDProgress = (DonutProgress) textEntryView.findViewById(R.id.dp_dialog_donut_progress);
        // The progress scale is a percentage, matching the 0 to 100 value that updataNowNum
        // computes.
        mDProgress.setMax(100);
    }

    public void updataNowNum(int nowNum) {
        mTvDialogMsg.setText("正在提交第 " + nowNum + " / " + mMaxNum + " 张工单，请耐心等待...");
        // Integer division truncates, so ticket 3 of 7 gives 300 / 7 = 42. show must run first
        // with a positive total, because mMaxNum starts at 0.
        int percentage = nowNum * 100 / mMaxNum;
        mDProgress.setProgress((int) (percentage * 1f));
    }

    public void show(int maxNum) {
        mMaxNum = maxNum;
        mTvDialogMsg.setText("正在提交第 1 / " + maxNum + " 张工单，请耐心等待...");
        mDProgress.setProgress((int) 0f);
        alertDialog.show();
    }

    public boolean isShow() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void setCancelOnClick(View.OnClickListener onClickListener) {
        mBtnCancel.setOnClickListener(onClickListener);
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
