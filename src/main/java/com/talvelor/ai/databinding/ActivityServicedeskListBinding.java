/*
 * Binds the activity_servicedesk_list layout, whose one required child is a FrameLayout held next
 * to the LinearLayout root. Either inflate overload builds the tree and passes it to bind, which
 * checks that child and builds the object. Nothing changes after construction.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityServicedeskListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout xlvServicedeskFrame;

    /**
     * Reached only from bind, after xlvServicedeskFrame has been found under rootView.
     */
    private ActivityServicedeskListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout xlvServicedeskFrame) {
        this.rootView = rootView;
        this.xlvServicedeskFrame = xlvServicedeskFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServicedeskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServicedeskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here, and addView attaches the root
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_servicedesk_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServicedeskListBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // Holds a single lookup, so a break can only mean that xlv_servicedesk_frame is absent
        // from this tree.
        missingId: {
            id = R.id.xlv_servicedesk_frame;
            missingId = "xlvServicedeskFrame";
            FrameLayout xlvServicedeskFrame = rootView.findViewById(id);
            if (xlvServicedeskFrame == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a layout with another root type throws
            // ClassCastException.
            return new ActivityServicedeskListBinding((LinearLayout) rootView, xlvServicedeskFrame);
        }
        // Reached only after the frame lookup failed, so the message always ends in
        // "xlvServicedeskFrame".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
