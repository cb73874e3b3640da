/*
 * Binds the listview_item_asset_attachment layout to its time and title TextViews under a
 * LinearLayout root. Both inflate overloads end in bind, which also accepts an inflated view. The
 * binding holds only final references, and getRoot returns the bound root.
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

public final class ListviewItemAssetAttachmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both public fields are set once by the constructor and always refer to views inside getRoot.
     */
    @NonNull
    public final TextView tvAttachmentTime;

    @NonNull
    public final TextView tvAttachmentTitle;

    private ListviewItemAssetAttachmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAttachmentTime, @NonNull TextView tvAttachmentTitle) {
        this.rootView = rootView;
        this.tvAttachmentTime = tvAttachmentTime;
        this.tvAttachmentTitle = tvAttachmentTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemAssetAttachmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListviewItemAssetAttachmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false; viewGroup serves for layout params, and the explicit
        // addView below requires it to be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.listview_item_asset_attachment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemAssetAttachmentBinding bind(@NonNull View view) {
        String str;
        TextView tvAttachmentTime = (TextView) view.findViewById(R.id.tv_attachment_time);
        if (tvAttachmentTime != null) {
            TextView tvAttachmentTitle = (TextView) view.findViewById(R.id.tv_attachment_title);
            if (tvAttachmentTitle != null) {
                return new ListviewItemAssetAttachmentBinding((LinearLayout) view, tvAttachmentTime, tvAttachmentTitle);
            }
            str = "tvAttachmentTitle";
        } else {
            str = "tvAttachmentTime";
        }
        // For example, when only tv_attachment_title is absent the message reads "Missing required
        // view with ID: tvAttachmentTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
