/*
 * Binds the linearlayout_ticket_editor layout to its single ListView child, lvTicketFields, and
 * requires a LinearLayout root. Both inflate overloads end in bind, which also works on an already
 * inflated view.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class LinearlayoutTicketEditorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvTicketFields;

    private LinearlayoutTicketEditorBinding(@NonNull LinearLayout rootView, @NonNull ListView lvTicketFields) {
        this.rootView = rootView;
        this.lvTicketFields = lvTicketFields;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LinearlayoutTicketEditorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LinearlayoutTicketEditorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false, so the result wraps the inflated root. Attaching happens
        // below and needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.linearlayout_ticket_editor, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearlayoutTicketEditorBinding bind(@NonNull View view) {
        ListView lvTicketFields = (ListView) view.findViewById(R.id.lv_ticket_fields);
        if (lvTicketFields != null) {
            return new LinearlayoutTicketEditorBinding((LinearLayout) view, lvTicketFields);
        }
        throw new NullPointerException("Missing required view with ID: ".concat("lvTicketFields"));
    }
}
