/*
 * Binds the listview_item_asset_properties layout to five children: a check ImageView, two
 * LinearLayouts (llField and llFieldCheck) and two TextViews for a field's name and content.
 * Callers inflate through an overload that ends in bind, or call bind on a recycled row, and then
 * set values through the public final fields. getRoot returns the bound LinearLayout root.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemAssetPropertiesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The type comes from the cast in bind; an ImageView distinct from the llFieldCheck container,
     * which is bound by its own ID.
     */
    @NonNull
    public final ImageView ivFieldCheck;

    @NonNull
    public final LinearLayout llField;

    @NonNull
    public final LinearLayout llFieldCheck;

    @NonNull
    public final TextView tvFieldContent;

    @NonNull
    public final TextView tvFieldName;

    /**
     * Private and reached only from bind, so every argument has already been checked against null.
     */
    private ListviewItemAssetPropertiesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFieldCheck, @NonNull LinearLayout llField, @NonNull LinearLayout llFieldCheck, @NonNull TextView tvFieldContent, @NonNull TextView tvFieldName) {
        this.rootView = rootView;
        this.ivFieldCheck = ivFieldCheck;
        this.llField = llField;
        this.llFieldCheck = llFieldCheck;
        this.tvFieldContent = tvFieldContent;
        this.tvFieldName = tvFieldName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemAssetPropertiesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and then attaches by hand, so the result wraps this row's root.
     * attachToParent true with a null viewGroup fails at addView.
     */
    @NonNull
    public static ListviewItemAssetPropertiesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.listview_item_asset_properties, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemAssetPropertiesBinding bind(@NonNull View view) {
        String str;
        ImageView ivFieldCheck = (ImageView) view.findViewById(R.id.iv_field_check);
        if (ivFieldCheck != null) {
            LinearLayout llField = (LinearLayout) view.findViewById(R.id.ll_field);
            if (llField != null) {
                LinearLayout llFieldCheck = (LinearLayout) view.findViewById(R.id.ll_field_check);
                if (llFieldCheck != null) {
                    TextView tvFieldContent = (TextView) view.findViewById(R.id.tv_field_content);
                    if (tvFieldContent != null) {
                        TextView tvFieldName = (TextView) view.findViewById(R.id.tv_field_name);
                        if (tvFieldName != null) {
                            // Reached only when all five lookups have found a view.
                            return new ListviewItemAssetPropertiesBinding((LinearLayout) view, ivFieldCheck, llField, llFieldCheck, tvFieldContent, tvFieldName);
                        }
                        str = "tvFieldName";
                    } else {
                        str = "tvFieldContent";
                    }
                } else {
                    str = "llFieldCheck";
                }
            } else {
                str = "llField";
            }
        } else {
            // For example, a layout without iv_field_check yields "Missing required view with ID:
            // ivFieldCheck", and the other four are not looked up.
            str = "ivFieldCheck";
        }
        // Reports a single missing view per call, never a list, so a caller sees the first absent
        // ID only.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
