/*
 * Wraps the dialog_ticket_customfield_option layout and exposes the ListView lvCfList under a
 * LinearLayout root. bind is the only place the tree is checked; the inflate overloads just
 * produce the root and pass it on.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogTicketCustomfieldOptionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ListView lvCfList;

    private DialogTicketCustomfieldOptionBinding(LinearLayout rootView, ListView lvCfList) {
        this.rootView = rootView;
        this.lvCfList = lvCfList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached tree, so the caller must add getRoot() to a container itself for it to be
     * shown.
     */
    public static DialogTicketCustomfieldOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTicketCustomfieldOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_customfield_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketCustomfieldOptionBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "lvCfList";
            // A missing lv_cf_list yields "Missing required view with ID: lvCfList"; the message
            // carries the field name, not the resource ID.
            ListView lvCfList = rootView.findViewById(R.id.lv_cf_list);
            if (lvCfList == null) {
                break missingId;
            }

            return new DialogTicketCustomfieldOptionBinding((LinearLayout) rootView, lvCfList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
