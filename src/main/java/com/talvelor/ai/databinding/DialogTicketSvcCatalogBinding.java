/*
 * Binds the dialog_ticket_svc_catalog layout: a LinearLayout root with the ListView lvSvcCtgList
 * and the TextView tvSvcCtgTitle. Instances come only from bind, called directly or through the
 * inflate overloads, and keep the same view objects for their whole life.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogTicketSvcCatalogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ListView lvSvcCtgList;

    public final TextView tvSvcCtgTitle;

    private DialogTicketSvcCatalogBinding(LinearLayout rootView, ListView lvSvcCtgList, TextView tvSvcCtgTitle) {
        this.rootView = rootView;
        this.lvSvcCtgList = lvSvcCtgList;
        this.tvSvcCtgTitle = tvSvcCtgTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTicketSvcCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters for the inflated root. The tree is added to it only
     * when attachToParent is true, and bind runs either way.
     */
    public static DialogTicketSvcCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ticket_svc_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTicketSvcCatalogBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "lvSvcCtgList";
            // The list is checked before the title, so a layout missing both reports lvSvcCtgList.
            ListView lvSvcCtgList = rootView.findViewById(R.id.lv_svc_ctg_list);
            if (lvSvcCtgList == null) {
                break missingId;
            }

            missingId = "tvSvcCtgTitle";
            TextView tvSvcCtgTitle = rootView.findViewById(R.id.tv_svc_ctg_title);
            if (tvSvcCtgTitle == null) {
                break missingId;
            }

            // Both children have been found by now, so only the LinearLayout cast of the root can
            // still fail.
            return new DialogTicketSvcCatalogBinding((LinearLayout) rootView, lvSvcCtgList, tvSvcCtgTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
