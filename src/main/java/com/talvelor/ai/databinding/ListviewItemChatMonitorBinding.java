/*
 * Binds a monitoring row of four text views, client, engineer, timer and topic, under a
 * LinearLayout root. inflate creates the row and delegates to bind. bind must find all four text
 * views, in field order, before the private constructor runs. When a view is absent, bind throws a
 * NullPointerException naming the first missing field instead of returning a partly filled
 * binding.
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

public final class ListviewItemChatMonitorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * First child checked; it is reported ahead of any other missing view.
     */
    @NonNull
    public final TextView tvCmClient;

    @NonNull
    public final TextView tvCmEngineer;

    @NonNull
    public final TextView tvCmTimer;

    @NonNull
    public final TextView tvCmTopic;

    /**
     * Only reached from bind with four verified text views.
     */
    private ListviewItemChatMonitorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCmClient, @NonNull TextView tvCmEngineer,
            @NonNull TextView tvCmTimer, @NonNull TextView tvCmTopic) {
        this.rootView = rootView;
        this.tvCmClient = tvCmClient;
        this.tvCmEngineer = tvCmEngineer;
        this.tvCmTimer = tvCmTimer;
        this.tvCmTopic = tvCmTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the concrete LinearLayout root passed to bind.
        return rootView;
    }

    @NonNull
    public static ListviewItemChatMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so XML layout params on the root are not applied against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemChatMonitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params during inflation. The following branch performs
        // the attach, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.listview_item_chat_monitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemChatMonitorBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Checks stop at the first null. If both the timer and the topic are absent, the message
        // names tvCmTimer, because the topic lookup is skipped.
        missingId: {
            missingId = "tvCmClient";
            TextView tvCmClient = (TextView) rootView.findViewById(R.id.tv_cm_client);
            if (tvCmClient == null) {
                break missingId;
            }

            missingId = "tvCmEngineer";
            TextView tvCmEngineer = (TextView) rootView.findViewById(R.id.tv_cm_engineer);
            if (tvCmEngineer == null) {
                break missingId;
            }

            missingId = "tvCmTimer";
            // Any view under tv_cm_timer that is not a TextView makes this cast throw
            // ClassCastException before the null check.
            TextView tvCmTimer = (TextView) rootView.findViewById(R.id.tv_cm_timer);
            if (tvCmTimer == null) {
                break missingId;
            }

            missingId = "tvCmTopic";
            TextView tvCmTopic = (TextView) rootView.findViewById(R.id.tv_cm_topic);
            if (tvCmTopic == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here, but only once all four children were
            // found.
            return new ListviewItemChatMonitorBinding((LinearLayout) rootView, tvCmClient,
                    tvCmEngineer, tvCmTimer, tvCmTopic);
        }
        // The reported name is the camelCase field, not the tv_cm_* id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
