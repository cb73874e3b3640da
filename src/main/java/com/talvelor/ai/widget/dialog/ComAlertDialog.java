/*
 * Builds a reusable message dialog with a title, a cancel button inside a container that can be
 * hidden, and a confirm button. Configuration is done through chained setters that return the
 * dialog; they rely on the constructor having inflated the layout and found the views. Cancel
 * dismisses by default, while confirm does nothing until one of the confirm setters installs a
 * listener. onlyShowMessage combines these into a single-button notice, and string titles are cut
 * to a line limit once the text view has been laid out.
 */
package com.talvelor.ai.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;

public class ComAlertDialog extends AlertDialog {

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private LinearLayout mLLCancel;

    public ComAlertDialog(Context context) {
        super(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alert = builder.create();
        initView(context);

    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_only_title, null);
        setView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_dlg_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_dlg_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_dlg_confirm);
        mLLCancel = (LinearLayout) view.findViewById(R.id.ll_dlg_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public ComAlertDialog setTitleName(String titleName) {
        // Two lines is the default limit for string titles.
        return setTitleName(2, titleName);
    }

    public ComAlertDialog setTitleName(int showLines, String titleName) {
        // The text is not set right away; it appears on the next global layout pass, when the line
        // count can be measured.
        setMaxEcplise(tvTitle, showLines, titleName);
        return this;
    }

    public ComAlertDialog setTitleName(int titleName) {
        // Titles given as a resource id are set directly, with no line limit.
        tvTitle.setText(titleName);
        return this;
    }

    public ComAlertDialog setConfirmText(String confirmName) {
        tvConfirm.setText(confirmName);
        return this;
    }

    public ComAlertDialog setCancelText(String cancelText) {
        tvCancel.setText(cancelText);
        return this;
    }

    public ComAlertDialog hideCancelText() {
        mLLCancel.setVisibility(View.GONE);
        return this;
    }

    public ComAlertDialog showCancelText() {
        mLLCancel.setVisibility(View.VISIBLE);
        return this;
    }

    public ComAlertDialog removeConfirmClick() {
        tvConfirm.setOnClickListener(null);
        return this;
    }

    public ComAlertDialog setConfirmClick(final View.OnClickListener onClickListener) {
        tvConfirm.setOnClickListener(onClickListener);
        // This wrapper replaces the listener set on the line above, so the caller's listener runs
        // first and the dialog is then dismissed; a null listener just dismisses.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return this;
    }

    public ComAlertDialog setCancelClick(final View.OnClickListener onClickListener) {
        // This replaces the default dismissing listener, so the dialog closes on cancel only if
        // the given listener dismisses it.
        tvCancel.setOnClickListener(onClickListener);
        return this;
    }

    public ComAlertDialog setConfirmClickDismiss() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return this;
    }

    public ComAlertDialog onlyShowMessage(String message) {
        // Returns early while already showing, so a repeated call does not overwrite the visible
        // message or call show again.
        if (isShowing()) {
            return this;
        }
        hideCancelText();
        setTitleName(message);
        setConfirmClickDismiss();
        show();
        return this;
    }

    /**
     * 一直显示textview的最大行数，超过maxLines行的话就省略显示
     */
    private void setMaxEcplise(final TextView mTextView, final int maxLines, final String content) {
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Setting the full text first lets getLineCount and getLayout report how
                        // it wraps at the current width.
                        mTextView.setText(content);
                        int lineCount = mTextView.getLineCount();
                        // Example: with maxLines 2, if line index 1 ends at character 40,
                        // subSequence(0, 39) keeps characters 0 to 38 and "..." is appended.
                        if (lineCount > maxLines) {
                            int lineEndIndex = mTextView.getLayout()
                                    .getLineEnd(maxLines - 1);
                            String text = content.subSequence(0,
                                    (lineEndIndex - 1))
                                    + "...";
                            mTextView.setText(text);
                            removeGlobalOnLayoutListener(
                                    mTextView.getViewTreeObserver(), this);
                        } else {
                            // The listener is removed once the text fits or has been shortened.
                            removeGlobalOnLayoutListener(
                                    mTextView.getViewTreeObserver(), this);
                        }
                    }

                });

    }

    @SuppressWarnings("deprecation")
    private void removeGlobalOnLayoutListener(ViewTreeObserver obs,
                                              ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (obs == null) return;

        // Below API level 16 only the deprecated removeGlobalOnLayoutListener exists; from 16 on,
        // removeOnGlobalLayoutListener is used.
        if (Build.VERSION.SDK_INT < 16) {
            obs.removeGlobalOnLayoutListener(listener);
        } else {
            obs.removeOnGlobalLayoutListener(listener);
        }
    }
}
