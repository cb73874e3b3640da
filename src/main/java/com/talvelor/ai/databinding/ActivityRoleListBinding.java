/*
 * Binds the activity_role_list layout, whose LinearLayout root must contain a NetWorkList under id
 * xlv_role_list, through the same inflate-then-bind path and missing-view check.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityRoleListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is non-null once the binding is built, because bind throws rather than construct
     * a binding without it.
     */
    @NonNull
    public final NetWorkList xlvRoleList;

    private ActivityRoleListBinding(@NonNull LinearLayout rootView, @NonNull NetWorkList xlvRoleList) {
        this.rootView = rootView;
        this.xlvRoleList = xlvRoleList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's root. A given parent
        // only supplies layout parameters, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_role_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoleListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its field name set.
        String missingId;
        missingId: {
            missingId = "xlvRoleList";
            NetWorkList xlvRoleList = rootView.findViewById(R.id.xlv_role_list);
            if (xlvRoleList == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the lookup succeeds, so a root of
            // another type throws a ClassCastException here.
            return new ActivityRoleListBinding((LinearLayout) rootView, xlvRoleList);
        }
        // Reached only when xlv_role_list is absent, giving "Missing required view with ID:
        // xlvRoleList".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
