/*
 * Binds the dialog_update_subdomain_confirm layout and exposes three TextViews, tvUscCancel,
 * tvUscConfirm and tvUscDomain, under a LinearLayout root. Instances are created only through
 * bind, which needs all three IDs in the tree; the inflate overloads inflate the layout and pass
 * its root on.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogUpdateSubdomainConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvUscCancel;

    public final TextView tvUscConfirm;

    public final TextView tvUscDomain;

    private DialogUpdateSubdomainConfirmBinding(LinearLayout rootView, TextView tvUscCancel, TextView tvUscConfirm,
            TextView tvUscDomain) {
        this.rootView = rootView;
        this.tvUscCancel = tvUscCancel;
        this.tvUscConfirm = tvUscConfirm;
        this.tvUscDomain = tvUscDomain;
    }

    /**
     * The return type is narrowed from View to LinearLayout so callers can use the root as a
     * LinearLayout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogUpdateSubdomainConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent before bind checks its children. A missing child therefore
     * throws after the root is already inside parent.
     */
    public static DialogUpdateSubdomainConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update_subdomain_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUpdateSubdomainConfirmBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            // missingId is reassigned before each lookup, so at any break it names the view that
            // was just not found.
            missingId = "tvUscCancel";
            TextView tvUscCancel = rootView.findViewById(R.id.tv_usc_cancel);
            if (tvUscCancel == null) {
                break missingId;
            }

            missingId = "tvUscConfirm";
            TextView tvUscConfirm = rootView.findViewById(R.id.tv_usc_confirm);
            if (tvUscConfirm == null) {
                break missingId;
            }

            missingId = "tvUscDomain";
            TextView tvUscDomain = rootView.findViewById(R.id.tv_usc_domain);
            if (tvUscDomain == null) {
                break missingId;
            }

            return new DialogUpdateSubdomainConfirmBinding((LinearLayout) rootView, tvUscCancel, tvUscConfirm,
                    tvUscDomain);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
