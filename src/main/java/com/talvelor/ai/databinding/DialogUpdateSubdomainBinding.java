/*
 * Holds the dialog_update_subdomain layout's LinearLayout root and its three TextViews:
 * tvUsChange, tvUsDomain and tvUsKnow. The inflate methods produce the view tree, and bind
 * resolves the three children by ID in that order before building the instance.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogUpdateSubdomainBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvUsChange;

    public final TextView tvUsDomain;

    public final TextView tvUsKnow;

    /**
     * Private, so every instance goes through bind and its null checks, and no field can hold
     * null.
     */
    private DialogUpdateSubdomainBinding(LinearLayout rootView, TextView tvUsChange, TextView tvUsDomain,
            TextView tvUsKnow) {
        this.rootView = rootView;
        this.tvUsChange = tvUsChange;
        this.tvUsDomain = tvUsDomain;
        this.tvUsKnow = tvUsKnow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent and no attaching, for a tree the caller places itself.
     */
    public static DialogUpdateSubdomainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUpdateSubdomainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update_subdomain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUpdateSubdomainBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            // With tv_us_change present but tv_us_domain and tv_us_know absent, the break happens
            // at the second lookup. The message then names tvUsDomain, and the third lookup never
            // runs.
            missingId = "tvUsChange";
            TextView tvUsChange = rootView.findViewById(R.id.tv_us_change);
            if (tvUsChange == null) {
                break missingId;
            }

            missingId = "tvUsDomain";
            TextView tvUsDomain = rootView.findViewById(R.id.tv_us_domain);
            if (tvUsDomain == null) {
                break missingId;
            }

            missingId = "tvUsKnow";
            TextView tvUsKnow = rootView.findViewById(R.id.tv_us_know);
            if (tvUsKnow == null) {
                break missingId;
            }

            return new DialogUpdateSubdomainBinding((LinearLayout) rootView, tvUsChange, tvUsDomain, tvUsKnow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
