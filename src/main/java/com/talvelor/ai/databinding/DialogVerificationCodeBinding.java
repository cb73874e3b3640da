/*
 * Binds the dialog_verification_code layout: an EditText etCodeInfo, an ImageView ivDialogCodeImg,
 * a LinearLayout llDialogCodeChange and three TextViews (tvDialogCancel, tvDialogCodeMsg and
 * tvDialogConfirm), all under a LinearLayout root. bind resolves the six children by ID in
 * declaration order and builds the binding only when all are present. Both inflate overloads
 * inflate the layout and finish in bind. Every field is final, so an instance keeps these
 * references for its whole life.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogVerificationCodeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etCodeInfo;

    public final ImageView ivDialogCodeImg;

    public final LinearLayout llDialogCodeChange;

    public final TextView tvDialogCancel;

    public final TextView tvDialogCodeMsg;

    public final TextView tvDialogConfirm;

    /**
     * Only bind calls this, after checking each argument, so every public field is non-null.
     */
    private DialogVerificationCodeBinding(LinearLayout rootView, EditText etCodeInfo, ImageView ivDialogCodeImg,
            LinearLayout llDialogCodeChange, TextView tvDialogCancel, TextView tvDialogCodeMsg,
            TextView tvDialogConfirm) {
        this.rootView = rootView;
        this.etCodeInfo = etCodeInfo;
        this.ivDialogCodeImg = ivDialogCodeImg;
        this.llDialogCodeChange = llDialogCodeChange;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogCodeMsg = tvDialogCodeMsg;
        this.tvDialogConfirm = tvDialogConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogVerificationCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent false with a non-null parent gives the root layout parameters from
     * that parent without adding it, which leaves placement to the caller.
     */
    public static DialogVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_verification_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVerificationCodeBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        // The six lookups run in sequence. With et_code_info and iv_dialog_code_img present but
        // ll_dialog_code_change missing, the code breaks on the third, reports llDialogCodeChange
        // and skips the last three.
        missingId: {
            missingId = "etCodeInfo";
            EditText etCodeInfo = rootView.findViewById(R.id.et_code_info);
            if (etCodeInfo == null) {
                break missingId;
            }

            missingId = "ivDialogCodeImg";
            ImageView ivDialogCodeImg = rootView.findViewById(R.id.iv_dialog_code_img);
            if (ivDialogCodeImg == null) {
                break missingId;
            }

            missingId = "llDialogCodeChange";
            // A LinearLayout is expected under ll_dialog_code_change; another view type with this
            // ID throws ClassCastException here instead of reaching the null check.
            LinearLayout llDialogCodeChange = rootView.findViewById(R.id.ll_dialog_code_change);
            if (llDialogCodeChange == null) {
                break missingId;
            }

            missingId = "tvDialogCancel";
            TextView tvDialogCancel = rootView.findViewById(R.id.tv_dialog_cancel);
            if (tvDialogCancel == null) {
                break missingId;
            }

            missingId = "tvDialogCodeMsg";
            TextView tvDialogCodeMsg = rootView.findViewById(R.id.tv_dialog_code_msg);
            if (tvDialogCodeMsg == null) {
                break missingId;
            }

            missingId = "tvDialogConfirm";
            TextView tvDialogConfirm = rootView.findViewById(R.id.tv_dialog_confirm);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            // The root is cast only after all six children are found, so a wrong root type
            // surfaces as ClassCastException, not as a missing-view error.
            return new DialogVerificationCodeBinding((LinearLayout) rootView, etCodeInfo, ivDialogCodeImg,
                    llDialogCodeChange, tvDialogCancel, tvDialogCodeMsg, tvDialogConfirm);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
