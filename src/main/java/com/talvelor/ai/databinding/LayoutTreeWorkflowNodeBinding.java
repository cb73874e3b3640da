/*
 * Binds the layout_tree_workflow_node layout to an arrow ImageView and a name TextView, with a
 * RelativeLayout root. Callers get an instance from an inflate overload, which ends in bind, or
 * from bind on an existing view, and then use the two public final fields.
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

public final class LayoutTreeWorkflowNodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTreeArrowIcon;

    /**
     * Its type comes from the cast in bind, so it is a TextView, whatever its prefix.
     */
    @NonNull
    public final TextView ivTreeWorkflowName;

    private LayoutTreeWorkflowNodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTreeArrowIcon, @NonNull TextView ivTreeWorkflowName) {
        this.rootView = rootView;
        this.ivTreeArrowIcon = ivTreeArrowIcon;
        this.ivTreeWorkflowName = ivTreeWorkflowName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTreeWorkflowNodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches by itself, so the returned binding always wraps the workflow row's
     * own root. Passing attachToParent true with a null viewGroup fails at addView.
     */
    @NonNull
    public static LayoutTreeWorkflowNodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_tree_workflow_node, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTreeWorkflowNodeBinding bind(@NonNull View view) {
        String str;
        ImageView ivTreeArrowIcon = (ImageView) view.findViewById(R.id.iv_tree_arrow_icon);
        if (ivTreeArrowIcon != null) {
            TextView ivTreeWorkflowName = (TextView) view.findViewById(R.id.iv_tree_workflow_name);
            if (ivTreeWorkflowName != null) {
                return new LayoutTreeWorkflowNodeBinding((RelativeLayout) view, ivTreeArrowIcon, ivTreeWorkflowName);
            }
            str = "ivTreeWorkflowName";
        } else {
            str = "ivTreeArrowIcon";
        }
        // The message names only one missing view; for example ivTreeArrowIcon when neither child
        // exists.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
