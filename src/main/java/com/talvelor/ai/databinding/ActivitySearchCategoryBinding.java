/*
 * Gives typed access to the activity_search_category layout's tab strip and view pager, so callers
 * avoid repeated lookups by id. Both inflate overloads build the view tree and pass it to bind,
 * which finds the two children and builds the object; bind can also be called on a tree that
 * already exists. Once built, the object only holds fixed references.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NavigationTabStrip;

public final class ActivitySearchCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NavigationTabStrip ntsManageSc;

    @NonNull
    public final ViewPager vpScDetail;

    /**
     * Private, so an instance only comes from bind, after every lookup has returned a non-null
     * view.
     */
    private ActivitySearchCategoryBinding(@NonNull LinearLayout rootView, @NonNull NavigationTabStrip ntsManageSc, @NonNull ViewPager vpScDetail) {
        this.rootView = rootView;
        this.ntsManageSc = ntsManageSc;
        this.vpScDetail = vpScDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build layout parameters from, so the
        // root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters that fit it, and attaching
        // is left to addView below. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_search_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchCategoryBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // Each step sets id and missingId before searching, so a break leaves them naming the
        // first view not found. Views are checked in field order, and any later ones are skipped.
        missingId: {
            id = R.id.nts_manage_sc;
            missingId = "ntsManageSc";
            NavigationTabStrip ntsManageSc = rootView.findViewById(id);
            if (ntsManageSc == null) {
                break missingId;
            }

            id = R.id.vp_sc_detail;
            missingId = "vpScDetail";
            ViewPager vpScDetail = rootView.findViewById(id);
            if (vpScDetail == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ActivitySearchCategoryBinding((LinearLayout) rootView, ntsManageSc, vpScDetail);
        }
        // Only reached through a break. If the tab strip is found but the pager is not, the
        // message ends in "vpScDetail".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
