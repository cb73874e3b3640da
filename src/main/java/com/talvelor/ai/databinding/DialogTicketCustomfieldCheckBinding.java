/*
 * Wraps the dialog_ticket_customfield_check layout and exposes its single ToggleButton, tbCfCheck,
 * alongside the LinearLayout root. Both inflate overloads end in bind, so a tree without
 * tb_cf_check fails the same way whether it was inflated here or elsewhere.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogTicketCustomfieldCheckBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ToggleButton tbCfCheck;

    private DialogTicketCustomfieldCheckBinding(LinearLayout rootView, ToggleButton tbCfCheck) {
        this.rootView = rootView;
        this.tbCfCheck = tbCfCheck;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTicketCustomfieldCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind gets the layout root itself, then adds it to parent
     * only on request. attachToParent true with a null parent throws at addView.
     */
    public static DialogTicketCustomfieldCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_customfield_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketCustomfieldCheckBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "tbCfCheck";
            // The assignment casts the found view to ToggleButton, so a view of another type under
            // this ID raises ClassCastException rather than the missing-view exception.
            ToggleButton tbCfCheck = rootView.findViewById(R.id.tb_cf_check);
            if (tbCfCheck == null) {
                break missingId;
            }

            return new DialogTicketCustomfieldCheckBinding((LinearLayout) rootView, tbCfCheck);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
