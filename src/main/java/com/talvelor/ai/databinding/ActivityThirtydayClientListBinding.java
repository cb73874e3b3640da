/*
 * Binds the activity_thirtyday_client_list layout: a LinearLayout root and one FrameLayout held as
 * xlvClientFrame. Either inflate overload leads to bind, which finds the frame by id and then
 * builds the object. bind also works alone on a view tree that is already inflated.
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

public final class ActivityThirtydayClientListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout xlvClientFrame;

    /**
     * Only called from bind, once the frame lookup has returned a view.
     */
    private ActivityThirtydayClientListBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout xlvClientFrame) {
        this.rootView = rootView;
        this.xlvClientFrame = xlvClientFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThirtydayClientListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout parameters for the root, so the root's
        // layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThirtydayClientListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout parameters without attaching it. The explicit
        // addView below does the attaching, and only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_thirtyday_client_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThirtydayClientListBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // Only one lookup, so failing it is the sole path out of this block to the throw.
        missingId: {
            id = R.id.xlv_client_frame;
            missingId = "xlvClientFrame";
            FrameLayout xlvClientFrame = rootView.findViewById(id);
            if (xlvClientFrame == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout, as the cast throws
            // ClassCastException otherwise.
            return new ActivityThirtydayClientListBinding((LinearLayout) rootView, xlvClientFrame);
        }
        // Reached only when xlv_client_frame was not found, giving a message that ends in
        // "xlvClientFrame".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
