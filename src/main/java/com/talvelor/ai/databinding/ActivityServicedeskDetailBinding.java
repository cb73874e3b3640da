/*
 * Binds the activity_servicedesk_detail layout, exposing its tab strip and view pager as final
 * fields next to the LinearLayout root. Control runs from either inflate overload into bind, or
 * straight into bind for a tree the caller already holds. bind searches for each child by id in
 * turn and stops at the first one it cannot find.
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

public final class ActivityServicedeskDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NavigationTabStrip ntsSdTab;

    @NonNull
    public final ViewPager vpSdDetail;

    /**
     * Only bind calls this, so both child fields are always non-null lookups from the same tree as
     * rootView.
     */
    private ActivityServicedeskDetailBinding(@NonNull LinearLayout rootView, @NonNull NavigationTabStrip ntsSdTab, @NonNull ViewPager vpSdDetail) {
        this.rootView = rootView;
        this.ntsSdTab = ntsSdTab;
        this.vpSdDetail = vpSdDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServicedeskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServicedeskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching sizes the root for that parent. addView
        // then attaches it once, and only when asked, so a null parent is valid only with
        // attachToParent false.
        View root = inflater.inflate(R.layout.activity_servicedesk_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServicedeskDetailBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // The labeled block is a forward jump to the throw: any failed lookup breaks out, and the
        // last values written to id and missingId describe that failure.
        missingId: {
            id = R.id.nts_sd_tab;
            missingId = "ntsSdTab";
            NavigationTabStrip ntsSdTab = rootView.findViewById(id);
            if (ntsSdTab == null) {
                break missingId;
            }

            id = R.id.vp_sd_detail;
            missingId = "vpSdDetail";
            ViewPager vpSdDetail = rootView.findViewById(id);
            if (vpSdDetail == null) {
                break missingId;
            }

            // The root must be a LinearLayout, since a different root type fails this cast with
            // ClassCastException.
            return new ActivityServicedeskDetailBinding((LinearLayout) rootView, ntsSdTab, vpSdDetail);
        }
        // For example, a layout without nts_sd_tab fails here with "ntsSdTab", and vp_sd_detail is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
