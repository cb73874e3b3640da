/*
 * Binds the activity_splash layout, exposing an ImageView and a TextView under a LinearLayout
 * root. Callers either inflate, which runs bind on the new tree, or call bind directly on an
 * existing view. bind finds the logo first and then the name, and builds the object only when both
 * exist.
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

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView eweiSplashLogo;

    @NonNull
    public final TextView eweiSplashName;

    /**
     * Kept private so that instances only come from bind, after both views were found.
     */
    private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView eweiSplashLogo, @NonNull TextView eweiSplashName) {
        this.rootView = rootView;
        this.eweiSplashLogo = eweiSplashLogo;
        this.eweiSplashName = eweiSplashName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating against a null parent leaves the root without parent-built layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies the root's layout parameters while the inflater is told not to
        // attach, and the addView below attaches the root only when attachToParent is true. In
        // that case the parent must not be null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // id and missingId are set before each search, so the name reported after a break matches
        // the lookup that failed. Lookups after a failure are never made.
        missingId: {
            id = R.id.ewei_splash_logo;
            missingId = "eweiSplashLogo";
            ImageView eweiSplashLogo = rootView.findViewById(id);
            if (eweiSplashLogo == null) {
                break missingId;
            }

            id = R.id.ewei_splash_name;
            missingId = "eweiSplashName";
            TextView eweiSplashName = rootView.findViewById(id);
            if (eweiSplashName == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivitySplashBinding((LinearLayout) rootView, eweiSplashLogo, eweiSplashName);
        }
        // For example, a layout with the logo but no ewei_splash_name throws with
        // "eweiSplashName".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
