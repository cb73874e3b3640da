/*
 * Binds the dialog_ticket_customfield_text layout and exposes the app's PasteEditText widget as
 * etCfContent under a LinearLayout root. Both inflate overloads end in bind, which either returns
 * a complete instance or throws.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.PasteEditText;

public final class DialogTicketCustomfieldTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PasteEditText etCfContent;

    private DialogTicketCustomfieldTextBinding(LinearLayout rootView, PasteEditText etCfContent) {
        this.rootView = rootView;
        this.etCfContent = etCfContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTicketCustomfieldTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView with a NullPointerException, after
     * inflation has already run.
     */
    public static DialogTicketCustomfieldTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_customfield_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketCustomfieldTextBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "etCfContent";
            // The view under et_cf_content must be a PasteEditText; a plain EditText with that ID
            // throws ClassCastException at this assignment.
            PasteEditText etCfContent = rootView.findViewById(R.id.et_cf_content);
            if (etCfContent == null) {
                break missingId;
            }

            return new DialogTicketCustomfieldTextBinding((LinearLayout) rootView, etCfContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
