/*
 * Binds a chat-assignment row whose LinearLayout root holds two buttons, two LinearLayout
 * sections, a RoundedImageView from the shapeimageview library and four text views. bind checks
 * all nine children in field order before calling the private constructor. Every public field is
 * therefore non-null once an instance exists. Rows can be made from a LayoutInflater, optionally
 * attaching them to a parent, or bound to a view inflated elsewhere.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemChatAssignBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Button found under btn_ca_agree; it sits first in the lookup order, so its absence masks any
     * other missing view.
     */
    @NonNull
    public final Button btnCaAgree;

    @NonNull
    public final Button btnCaReject;

    @NonNull
    public final LinearLayout llCaHandler;

    @NonNull
    public final LinearLayout llCaSummary;

    /**
     * Typed as the library's RoundedImageView, so the view inflated under riv_ca_handler must be
     * that class or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final RoundedImageView rivCaHandler;

    @NonNull
    public final TextView tvCaClient;

    @NonNull
    public final TextView tvCaContent;

    @NonNull
    public final TextView tvCaTimer;

    @NonNull
    public final TextView tvCaTopic;

    /**
     * Private; the nine views it receives come only from bind's successful lookups.
     */
    private ListviewItemChatAssignBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCaAgree, @NonNull Button btnCaReject,
            @NonNull LinearLayout llCaHandler, @NonNull LinearLayout llCaSummary,
            @NonNull RoundedImageView rivCaHandler, @NonNull TextView tvCaClient,
            @NonNull TextView tvCaContent, @NonNull TextView tvCaTimer,
            @NonNull TextView tvCaTopic) {
        this.rootView = rootView;
        this.btnCaAgree = btnCaAgree;
        this.btnCaReject = btnCaReject;
        this.llCaHandler = llCaHandler;
        this.llCaSummary = llCaSummary;
        this.rivCaHandler = rivCaHandler;
        this.tvCaClient = tvCaClient;
        this.tvCaContent = tvCaContent;
        this.tvCaTimer = tvCaTimer;
        this.tvCaTopic = tvCaTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Concrete LinearLayout root, returned as-is.
        return rootView;
    }

    @NonNull
    public static ListviewItemChatAssignBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemChatAssignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, is used only for layout params during inflation. Attaching
        // happens in the branch below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listview_item_chat_assign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemChatAssignBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Nine lookups run in the order below, and the first null ends the block. With
        // rivCaHandler and tvCaTimer both absent, the first four lookups succeed and the fifth
        // breaks. The message then names rivCaHandler, and the timer is never checked.
        missingId: {
            missingId = "btnCaAgree";
            Button btnCaAgree = (Button) rootView.findViewById(R.id.btn_ca_agree);
            if (btnCaAgree == null) {
                break missingId;
            }

            missingId = "btnCaReject";
            Button btnCaReject = (Button) rootView.findViewById(R.id.btn_ca_reject);
            if (btnCaReject == null) {
                break missingId;
            }

            missingId = "llCaHandler";
            LinearLayout llCaHandler = (LinearLayout) rootView.findViewById(R.id.ll_ca_handler);
            if (llCaHandler == null) {
                break missingId;
            }

            missingId = "llCaSummary";
            LinearLayout llCaSummary = (LinearLayout) rootView.findViewById(R.id.ll_ca_summary);
            if (llCaSummary == null) {
                break missingId;
            }

            missingId = "rivCaHandler";
            // A wrong class under riv_ca_handler surfaces as ClassCastException here, before the
            // null check, not as the missing-view exception.
            RoundedImageView rivCaHandler = (RoundedImageView) rootView.findViewById(R.id.riv_ca_handler);
            if (rivCaHandler == null) {
                break missingId;
            }

            missingId = "tvCaClient";
            TextView tvCaClient = (TextView) rootView.findViewById(R.id.tv_ca_client);
            if (tvCaClient == null) {
                break missingId;
            }

            missingId = "tvCaContent";
            TextView tvCaContent = (TextView) rootView.findViewById(R.id.tv_ca_content);
            if (tvCaContent == null) {
                break missingId;
            }

            missingId = "tvCaTimer";
            TextView tvCaTimer = (TextView) rootView.findViewById(R.id.tv_ca_timer);
            if (tvCaTimer == null) {
                break missingId;
            }

            missingId = "tvCaTopic";
            TextView tvCaTopic = (TextView) rootView.findViewById(R.id.tv_ca_topic);
            if (tvCaTopic == null) {
                break missingId;
            }

            // The root cast comes after all child checks, so a non-LinearLayout root is detected
            // only when every child exists.
            return new ListviewItemChatAssignBinding((LinearLayout) rootView, btnCaAgree, btnCaReject,
                    llCaHandler, llCaSummary, rivCaHandler, tvCaClient, tvCaContent, tvCaTimer,
                    tvCaTopic);
        }
        // Only reachable via break; missingId then holds the field name of the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
