/*
 * Binds the ewei_tag layout and exposes the ImageView eweiTagClose and the TextView eweiTagText
 * under a LinearLayout root. Instances are created only through bind, called directly or after one
 * of the inflate overloads inflates the layout.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class EweiTagBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView eweiTagClose;

    public final TextView eweiTagText;

    private EweiTagBinding(LinearLayout rootView, ImageView eweiTagClose, TextView eweiTagText) {
        this.rootView = rootView;
        this.eweiTagClose = eweiTagClose;
        this.eweiTagText = eweiTagText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EweiTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the tag goes straight into parent. parent must then be non-null, or
     * addView throws after the layout is inflated.
     */
    public static EweiTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ewei_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EweiTagBinding bind(View rootView) {
        // On a missing view, breaks out with the field name of that view
        String missingId;
        missingId: {
            missingId = "eweiTagClose";
            // The close image is looked up before the text, so a tree missing both reports
            // eweiTagClose.
            ImageView eweiTagClose = rootView.findViewById(R.id.ewei_tag_close);
            if (eweiTagClose == null) {
                break missingId;
            }

            missingId = "eweiTagText";
            TextView eweiTagText = rootView.findViewById(R.id.ewei_tag_text);
            if (eweiTagText == null) {
                break missingId;
            }

            return new EweiTagBinding((LinearLayout) rootView, eweiTagClose, eweiTagText);
        }
        // Reached only through a break, when missingId holds the field name of the first view not
        // found. For example, it is eweiTagText when only the close image exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
