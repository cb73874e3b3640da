/*
 * Binds the notification_custom_builder layout, a LinearLayout with an icon, a title and a text
 * view, into one final holder. inflate creates the view tree and passes it to bind, which looks
 * the three views up and throws if any is absent.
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

/**
 * A view binding for {@code notification_custom_builder.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class NotificationCustomBuilderBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout to fill it.
     */
    private final LinearLayout rootView;

    public final ImageView notificationIcon;

    public final TextView notificationText;

    public final TextView notificationTitle;

    private NotificationCustomBuilderBinding(LinearLayout rootView, ImageView notificationIcon,
                             TextView notificationText, TextView notificationTitle) {
        this.rootView = rootView;
        this.notificationIcon = notificationIcon;
        this.notificationText = notificationText;
        this.notificationTitle = notificationTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NotificationCustomBuilderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attach set to false even when attachToParent is true, and is added
     * with addView after; a null parent is usable here only when attachToParent is false.
     */
    public static NotificationCustomBuilderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_custom_builder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationCustomBuilderBinding bind(View rootView) {
        String id;
        missingId: {
            // Lookups run icon, text, title, so a layout missing both text and title reports
            // notificationText.
            ImageView notificationIcon = rootView.findViewById(R.id.notification_icon);
            if (notificationIcon == null) {
                id = "notificationIcon";
                break missingId;
            }

            TextView notificationText = rootView.findViewById(R.id.notification_text);
            if (notificationText == null) {
                id = "notificationText";
                break missingId;
            }

            TextView notificationTitle = rootView.findViewById(R.id.notification_title);
            if (notificationTitle == null) {
                id = "notificationTitle";
                break missingId;
            }

            // All three views are non-null here, since each null result breaks out before this
            // point.
            return new NotificationCustomBuilderBinding((LinearLayout) rootView, notificationIcon,
                    notificationText, notificationTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
