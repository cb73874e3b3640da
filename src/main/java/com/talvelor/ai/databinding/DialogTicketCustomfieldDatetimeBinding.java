/*
 * Binds the dialog_ticket_customfield_datetime layout: a LinearLayout root holding tvCfDatainfo
 * and the TextView tvCfMsgInfo. Inflation and binding share one path, so bind alone decides
 * whether an instance is created.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogTicketCustomfieldDatetimeBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout, not TextView. bind casts whatever view carries tv_cf_datainfo to that
     * type.
     */
    public final LinearLayout tvCfDatainfo;

    public final TextView tvCfMsgInfo;

    private DialogTicketCustomfieldDatetimeBinding(LinearLayout rootView, LinearLayout tvCfDatainfo,
            TextView tvCfMsgInfo) {
        this.rootView = rootView;
        this.tvCfDatainfo = tvCfDatainfo;
        this.tvCfMsgInfo = tvCfMsgInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout parameters from, so the root's own
     * layout_ attributes are not applied when it is inflated.
     */
    public static DialogTicketCustomfieldDatetimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTicketCustomfieldDatetimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_customfield_datetime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketCustomfieldDatetimeBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "tvCfDatainfo";
            // Looked up first. If it is missing, tv_cf_msgInfo is not searched for and the message
            // ends in tvCfDatainfo.
            LinearLayout tvCfDatainfo = rootView.findViewById(R.id.tv_cf_datainfo);
            if (tvCfDatainfo == null) {
                break missingId;
            }

            missingId = "tvCfMsgInfo";
            TextView tvCfMsgInfo = rootView.findViewById(R.id.tv_cf_msgInfo);
            if (tvCfMsgInfo == null) {
                break missingId;
            }

            return new DialogTicketCustomfieldDatetimeBinding((LinearLayout) rootView, tvCfDatainfo, tvCfMsgInfo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
