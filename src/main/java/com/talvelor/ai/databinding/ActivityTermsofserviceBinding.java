/*
 * Binds the activity_termsofservice layout: a LinearLayout root and one WebView exposed as
 * webBrowser. The inflate overloads build the tree and hand it to bind, which checks for the
 * WebView and wraps both views. The references stay the same for the instance's lifetime.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityTermsofserviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webBrowser;

    /**
     * Private, so the WebView reference always comes from bind's successful lookup.
     */
    private ActivityTermsofserviceBinding(@NonNull LinearLayout rootView, @NonNull WebView webBrowser) {
        this.rootView = rootView;
        this.webBrowser = webBrowser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsofserviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsofserviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout parameters are built, and attaching stays
        // with addView. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_termsofservice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsofserviceBinding bind(@NonNull View rootView) {
        // missingId holds the field name of the view being looked up
        int id;
        String missingId;
        // Guards the single field. If web_browser is missing, the break skips the return and
        // control reaches the throw.
        missingId: {
            id = R.id.web_browser;
            missingId = "webBrowser";
            WebView webBrowser = rootView.findViewById(id);
            if (webBrowser == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast fails with ClassCastException.
            return new ActivityTermsofserviceBinding((LinearLayout) rootView, webBrowser);
        }
        // Only the WebView lookup can break here, so the message always ends in "webBrowser".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
