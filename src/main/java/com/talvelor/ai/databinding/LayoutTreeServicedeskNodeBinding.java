/*
 * Binds the layout_tree_servicedesk_node layout to its two children, an arrow ImageView and a name
 * TextView, through a private constructor that only bind reaches. Both inflate overloads end in
 * bind, and getRoot returns the bound RelativeLayout.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class LayoutTreeServicedeskNodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTreeArrowIcon;

    /**
     * Its type comes from the cast in bind, so it is a TextView and takes text setters.
     */
    @NonNull
    public final TextView ivTreeServicedeskName;

    private LayoutTreeServicedeskNodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTreeArrowIcon, @NonNull TextView ivTreeServicedeskName) {
        this.rootView = rootView;
        this.ivTreeArrowIcon = ivTreeArrowIcon;
        this.ivTreeServicedeskName = ivTreeServicedeskName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTreeServicedeskNodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is handed to the inflater only for layout params. The root is attached by the
     * explicit addView, which needs a non-null viewGroup when attachToParent is true.
     */
    @NonNull
    public static LayoutTreeServicedeskNodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_tree_servicedesk_node, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTreeServicedeskNodeBinding bind(@NonNull View view) {
        String str;
        ImageView ivTreeArrowIcon = (ImageView) view.findViewById(R.id.iv_tree_arrow_icon);
        if (ivTreeArrowIcon != null) {
            TextView ivTreeServicedeskName = (TextView) view.findViewById(R.id.iv_tree_servicedesk_name);
            if (ivTreeServicedeskName != null) {
                return new LayoutTreeServicedeskNodeBinding((RelativeLayout) view, ivTreeArrowIcon, ivTreeServicedeskName);
            }
            str = "ivTreeServicedeskName";
        } else {
            str = "ivTreeArrowIcon";
        }
        // Carries the name chosen above; for example "Missing required view with ID:
        // ivTreeServicedeskName" when only the name view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
