/*
 * Binds a chat row whose LinearLayout root contains a nested LinearLayout content area and five
 * text views. The inflate overloads produce the row and hand it to bind. bind resolves
 * llChatMyContent first and then the text views, each in field order. Construction happens only
 * when all six lookups succeed, so every public field of an existing binding refers to a view
 * inside the same root.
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

public final class ListviewItemChatMyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested LinearLayout separate from the root, looked up by ll_chat_my_content; it is the first
     * view bind checks.
     */
    @NonNull
    public final LinearLayout llChatMyContent;

    @NonNull
    public final TextView tvMcClient;

    @NonNull
    public final TextView tvMcEngineer;

    @NonNull
    public final TextView tvMcTimer;

    /**
     * Text view under tv_mc_tip_num; it is checked fifth, so it is reported only when the five
     * earlier lookups succeeded.
     */
    @NonNull
    public final TextView tvMcTipNum;

    @NonNull
    public final TextView tvMcTopic;

    /**
     * Private, so instances exist only after bind verified all six children.
     */
    private ListviewItemChatMyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llChatMyContent, @NonNull TextView tvMcClient,
            @NonNull TextView tvMcEngineer, @NonNull TextView tvMcTimer,
            @NonNull TextView tvMcTipNum, @NonNull TextView tvMcTopic) {
        this.rootView = rootView;
        this.llChatMyContent = llChatMyContent;
        this.tvMcClient = tvMcClient;
        this.tvMcEngineer = tvMcEngineer;
        this.tvMcTimer = tvMcTimer;
        this.tvMcTipNum = tvMcTipNum;
        this.tvMcTopic = tvMcTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Hands back the root LinearLayout given to bind.
        return rootView;
    }

    @NonNull
    public static ListviewItemChatMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; nothing is added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemChatMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is never requested from the inflater. The addView below does it instead and
        // throws a NullPointerException when asked to attach to a null parent.
        View root = inflater.inflate(R.layout.listview_item_chat_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemChatMyBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Each failed lookup leaves its own field name in missingId. For example, a row missing
        // only tv_mc_tip_num passes the first four checks and stops at the fifth with
        // "tvMcTipNum". The topic lookup then never runs.
        missingId: {
            missingId = "llChatMyContent";
            // If ll_chat_my_content resolves to a view that is not a LinearLayout, this cast
            // throws ClassCastException, not the missing-view exception.
            LinearLayout llChatMyContent = (LinearLayout) rootView.findViewById(R.id.ll_chat_my_content);
            if (llChatMyContent == null) {
                break missingId;
            }

            missingId = "tvMcClient";
            TextView tvMcClient = (TextView) rootView.findViewById(R.id.tv_mc_client);
            if (tvMcClient == null) {
                break missingId;
            }

            missingId = "tvMcEngineer";
            TextView tvMcEngineer = (TextView) rootView.findViewById(R.id.tv_mc_engineer);
            if (tvMcEngineer == null) {
                break missingId;
            }

            missingId = "tvMcTimer";
            TextView tvMcTimer = (TextView) rootView.findViewById(R.id.tv_mc_timer);
            if (tvMcTimer == null) {
                break missingId;
            }

            missingId = "tvMcTipNum";
            TextView tvMcTipNum = (TextView) rootView.findViewById(R.id.tv_mc_tip_num);
            if (tvMcTipNum == null) {
                break missingId;
            }

            missingId = "tvMcTopic";
            TextView tvMcTopic = (TextView) rootView.findViewById(R.id.tv_mc_topic);
            if (tvMcTopic == null) {
                break missingId;
            }

            // The root cast is the last step, after all six children were confirmed.
            return new ListviewItemChatMyBinding((LinearLayout) rootView, llChatMyContent, tvMcClient,
                    tvMcEngineer, tvMcTimer, tvMcTipNum, tvMcTopic);
        }
        // Only reachable via break out of the labeled block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
