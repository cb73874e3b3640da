/*
 * Binds the activity_ticket_attachment layout, exposing a button, a ListView and a TextView under
 * a LinearLayout root. Either inflate overload creates the tree and calls bind, and bind may also
 * be given a tree that already exists. bind finds the three children in field order and builds the
 * object only when none is missing, so every public field is non-null.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityTicketAttachmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTaAdd;

    @NonNull
    public final ListView lvTaList;

    @NonNull
    public final TextView tvTaTip;

    /**
     * The arguments arrive in the order bind finds them. Since each has a different type, a swap
     * here would not compile.
     */
    private ActivityTicketAttachmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnTaAdd,
            @NonNull ListView lvTaList, @NonNull TextView tvTaTip) {
        this.rootView = rootView;
        this.btnTaAdd = btnTaAdd;
        this.lvTaList = lvTaList;
        this.tvTaTip = tvTaTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters are built for the root, so its layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent to build the root's layout parameters but does not attach,
        // and attaching happens through addView when attachToParent is true. That case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_ticket_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketAttachmentBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // Each lookup overwrites id and missingId just before it runs, so whatever a break leaves
        // in them names the first missing view. Later lookups are skipped.
        missingId: {
            id = R.id.btn_ta_add;
            missingId = "btnTaAdd";
            Button btnTaAdd = rootView.findViewById(id);
            if (btnTaAdd == null) {
                break missingId;
            }

            id = R.id.lv_ta_list;
            missingId = "lvTaList";
            ListView lvTaList = rootView.findViewById(id);
            if (lvTaList == null) {
                break missingId;
            }

            id = R.id.tv_ta_tip;
            missingId = "tvTaTip";
            TextView tvTaTip = rootView.findViewById(id);
            if (tvTaTip == null) {
                break missingId;
            }

            // All three lookups succeeded at this point, but the cast still requires the root to
            // be a LinearLayout.
            return new ActivityTicketAttachmentBinding((LinearLayout) rootView, btnTaAdd, lvTaList,
                    tvTaTip);
        }
        // For example, a layout with btn_ta_add but no lv_ta_list throws with "lvTaList", and
        // tv_ta_tip is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
