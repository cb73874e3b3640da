/*
 * Builds a loading dialog from the comm_progress_dialog layout and styles it in code: white
 * centred text, a translucent black box with rounded corners, and a window with a transparent
 * background so only the box shows. createDialog is a plain factory, and setMessage changes the
 * text of an existing dialog.
 */
package com.talvelor.ai.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvelor.ai.R;

/**
 * 公共加载Dialog
 * <p>
 * A small dialog with a loading message, shown by the base screens while a request runs.
 */
public class CommProgressDialog extends Dialog {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private TextView mTvLoadingMsg;

    public CommProgressDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.comm_progress_dialog, null);
        mTvLoadingMsg = view.findViewById(R.id.tv_loading_msg);
        mTvLoadingMsg.setText(DEFAULT_MESSAGE);
        mTvLoadingMsg.setTextColor(Color.WHITE);
        mTvLoadingMsg.setGravity(Gravity.CENTER);
        // The window is transparent, so the content carries its own dark rounded box.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // #CC000000 is black at about 80% opacity.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        // This is 20dp on every side, which is 40px at density 2.
        int padding = (int) (20 * density);
        view.setPadding(padding, padding, padding, padding);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // Without this, the window's own background would show around the rounded box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static CommProgressDialog createDialog(Context context) {
        return new CommProgressDialog(context);
    }

    /**
     * Sets the text under the loading sign; an empty message shows the default "加载中...". A null
     * dialog is ignored.
     */
    public static void setMessage(CommProgressDialog dialog, String msg) {
        if (dialog == null || dialog.mTvLoadingMsg == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both restore the default text.
        dialog.mTvLoadingMsg.setText(TextUtils.isEmpty(msg) ? DEFAULT_MESSAGE : msg);
    }
}
