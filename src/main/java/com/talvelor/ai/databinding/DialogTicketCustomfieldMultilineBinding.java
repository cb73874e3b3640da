/*
 * Gives typed access to the dialog_ticket_customfield_multiline layout: its LinearLayout root and
 * the EditText etCfContent. Callers get an instance from either inflate overload or from bind on
 * an existing tree, and all three routes go through bind.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogTicketCustomfieldMultilineBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etCfContent;

    private DialogTicketCustomfieldMultilineBinding(LinearLayout rootView, EditText etCfContent) {
        this.rootView = rootView;
        this.etCfContent = etCfContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTicketCustomfieldMultilineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attachToRoot, so the inflater returns the layout root
     * itself, which bind needs. With true it would return parent instead.
     */
    public static DialogTicketCustomfieldMultilineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_customfield_multiline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketCustomfieldMultilineBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "etCfContent";
            // Uses the same ID, et_cf_content, as the text dialog's PasteEditText; here the view
            // only has to be an EditText.
            EditText etCfContent = rootView.findViewById(R.id.et_cf_content);
            if (etCfContent == null) {
                break missingId;
            }

            return new DialogTicketCustomfieldMultilineBinding((LinearLayout) rootView, etCfContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
