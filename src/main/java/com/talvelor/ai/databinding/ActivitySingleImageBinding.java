/*
 * Binds the activity_single_image layout, holding its IntensifyImageView and a LinearLayout found
 * by id next to the LinearLayout root. The inflate overloads build the tree and call bind, which
 * finds the image and then the layout, and fails at the first one missing. Callers read the views
 * through the public final fields.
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
import com.talvelor.ai.widget.preview.IntensifyImageView;

public final class ActivitySingleImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IntensifyImageView intensifyImage;

    @NonNull
    public final LinearLayout llRoot;

    /**
     * Private, so both arguments come from bind's lookups on the same rootView.
     */
    private ActivitySingleImageBinding(@NonNull LinearLayout rootView,
            @NonNull IntensifyImageView intensifyImage, @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.intensifyImage = intensifyImage;
        this.llRoot = llRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySingleImageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater builds no layout parameters for the root, so its
        // layout_ attributes go unused.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent for its layout parameters and attached only by
        // addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_single_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingleImageBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // Each lookup records its id and field name before searching, so a break leaves both
        // describing the view that is missing.
        missingId: {
            id = R.id.intensify_image;
            missingId = "intensifyImage";
            IntensifyImageView intensifyImage = rootView.findViewById(id);
            if (intensifyImage == null) {
                break missingId;
            }

            // findViewById also checks the view it is called on. If the root itself has the
            // ll_root id, llRoot is the same object as rootView.
            id = R.id.ll_root;
            missingId = "llRoot";
            LinearLayout llRoot = rootView.findViewById(id);
            if (llRoot == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ActivitySingleImageBinding((LinearLayout) rootView, intensifyImage, llRoot);
        }
        // For example, a tree holding ll_root but no intensify_image throws with "intensifyImage",
        // since that lookup comes first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
