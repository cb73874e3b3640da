/*
 * Holds typed references to the views of the dialog_ticket_customfield_base layout, whose root
 * must be a LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, and
 * bind builds an instance only when all five child views are found by ID. The fields are final, so
 * a binding keeps the same view objects for its whole life.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogTicketCustomfieldBaseBinding implements ViewBinding {
    /**
     * Same object the binding was built from; getRoot returns it unchanged.
     */
    private final LinearLayout rootView;

    public final LinearLayout llCfCancelConfirm;

    public final LinearLayout llCfConnet;

    public final TextView tvCfCancel;

    public final TextView tvCfConfirm;

    public final TextView tvCfTitle;

    private DialogTicketCustomfieldBaseBinding(LinearLayout rootView, LinearLayout llCfCancelConfirm,
            LinearLayout llCfConnet, TextView tvCfCancel, TextView tvCfConfirm, TextView tvCfTitle) {
        this.rootView = rootView;
        this.llCfCancelConfirm = llCfCancelConfirm;
        this.llCfConnet = llCfConnet;
        this.tvCfCancel = tvCfCancel;
        this.tvCfConfirm = tvCfConfirm;
        this.tvCfTitle = tvCfTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTicketCustomfieldBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root's layout parameters can be resolved
     * against it. Attaching is done separately with addView, so parent must not be null when
     * attachToParent is true.
     */
    public static DialogTicketCustomfieldBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_customfield_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketCustomfieldBaseBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        // Lookups run in field order and stop at the first miss. If tv_cf_confirm is absent, the
        // message ends in tvCfConfirm and tv_cf_title is never searched for.
        missingId: {
            missingId = "llCfCancelConfirm";
            LinearLayout llCfCancelConfirm = rootView.findViewById(R.id.ll_cf_cancel_confirm);
            if (llCfCancelConfirm == null) {
                break missingId;
            }

            missingId = "llCfConnet";
            LinearLayout llCfConnet = rootView.findViewById(R.id.ll_cf_connet);
            if (llCfConnet == null) {
                break missingId;
            }

            missingId = "tvCfCancel";
            TextView tvCfCancel = rootView.findViewById(R.id.tv_cf_cancel);
            if (tvCfCancel == null) {
                break missingId;
            }

            missingId = "tvCfConfirm";
            TextView tvCfConfirm = rootView.findViewById(R.id.tv_cf_confirm);
            if (tvCfConfirm == null) {
                break missingId;
            }

            missingId = "tvCfTitle";
            TextView tvCfTitle = rootView.findViewById(R.id.tv_cf_title);
            if (tvCfTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // when all five children were found.
            return new DialogTicketCustomfieldBaseBinding((LinearLayout) rootView, llCfCancelConfirm, llCfConnet,
                    tvCfCancel, tvCfConfirm, tvCfTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
