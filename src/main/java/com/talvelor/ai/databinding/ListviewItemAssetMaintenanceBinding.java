/*
 * Binds the listview_item_asset_maintenance layout to three TextViews, for name, time and title,
 * under a LinearLayout root. An instance comes from an inflate overload, which always ends in
 * bind, or from bind on a view inflated elsewhere. The binding holds only final references to
 * these views, and getRoot returns the bound root.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemAssetMaintenanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each of the three TextView fields is assigned once in the constructor and is never null
     * after bind returns.
     */
    @NonNull
    public final TextView tvMaintenanceName;

    @NonNull
    public final TextView tvMaintenanceTime;

    @NonNull
    public final TextView tvMaintenanceTitle;

    private ListviewItemAssetMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMaintenanceName, @NonNull TextView tvMaintenanceTime, @NonNull TextView tvMaintenanceTitle) {
        this.rootView = rootView;
        this.tvMaintenanceName = tvMaintenanceName;
        this.tvMaintenanceTime = tvMaintenanceTime;
        this.tvMaintenanceTitle = tvMaintenanceTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemAssetMaintenanceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false, so the binding wraps the item root, not the parent. viewGroup
     * supplies layout params; when attachToParent is true it must be non-null for the addView
     * below.
     */
    @NonNull
    public static ListviewItemAssetMaintenanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.listview_item_asset_maintenance, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemAssetMaintenanceBinding bind(@NonNull View view) {
        String str;
        TextView tvMaintenanceName = (TextView) view.findViewById(R.id.tv_maintenance_name);
        if (tvMaintenanceName != null) {
            TextView tvMaintenanceTime = (TextView) view.findViewById(R.id.tv_maintenance_time);
            if (tvMaintenanceTime != null) {
                TextView tvMaintenanceTitle = (TextView) view.findViewById(R.id.tv_maintenance_title);
                if (tvMaintenanceTitle != null) {
                    return new ListviewItemAssetMaintenanceBinding((LinearLayout) view, tvMaintenanceName, tvMaintenanceTime, tvMaintenanceTitle);
                }
                str = "tvMaintenanceTitle";
            } else {
                str = "tvMaintenanceTime";
            }
        } else {
            // For example, if tv_maintenance_name is absent, time and title are never looked up,
            // and the message reads "Missing required view with ID: tvMaintenanceName".
            str = "tvMaintenanceName";
        }
        // Thrown rather than returning null, so callers can use every field without checks.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
