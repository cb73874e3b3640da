/*
 * Binds an engineer list row whose LinearLayout root contains two ImageViews, a RoundedImageView
 * and three text views. Callers obtain an instance only through inflate or bind. bind looks up the
 * six children in field order and builds the binding once all are found. If any child is missing,
 * it throws a NullPointerException naming the first gap, and no partial binding is returned.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemChatEngineerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first, so a row lacking iv_ce_bottom is reported under this name regardless of any
     * other missing view.
     */
    @NonNull
    public final ImageView ivCeBottom;

    @NonNull
    public final ImageView ivCeCheck;

    /**
     * Must be the shapeimageview RoundedImageView type, since bind casts the view found under
     * riv_ce_head to it.
     */
    @NonNull
    public final RoundedImageView rivCeHead;

    @NonNull
    public final TextView tvCeChatCount;

    @NonNull
    public final TextView tvCeEmail;

    @NonNull
    public final TextView tvCeName;

    /**
     * Private; the arguments are guaranteed non-null because bind breaks out before reaching the
     * constructor on any null.
     */
    private ListviewItemChatEngineerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCeBottom, @NonNull ImageView ivCeCheck,
            @NonNull RoundedImageView rivCeHead, @NonNull TextView tvCeChatCount,
            @NonNull TextView tvCeEmail, @NonNull TextView tvCeName) {
        this.rootView = rootView;
        this.ivCeBottom = ivCeBottom;
        this.ivCeCheck = ivCeCheck;
        this.rivCeHead = rivCeHead;
        this.tvCeChatCount = tvCeChatCount;
        this.tvCeEmail = tvCeEmail;
        this.tvCeName = tvCeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Exposes the same root that bind received.
        return rootView;
    }

    @NonNull
    public static ListviewItemChatEngineerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the row is returned without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemChatEngineerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below; a true attach flag combined with a null parent
        // throws a NullPointerException there.
        View root = inflater.inflate(R.layout.listview_item_chat_engineer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemChatEngineerBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Six ordered checks. If tv_ce_email alone is missing, the first four succeed and the
        // fifth breaks, so the message ends in tvCeEmail and tvCeName is never looked up.
        missingId: {
            missingId = "ivCeBottom";
            ImageView ivCeBottom = (ImageView) rootView.findViewById(R.id.iv_ce_bottom);
            if (ivCeBottom == null) {
                break missingId;
            }

            missingId = "ivCeCheck";
            ImageView ivCeCheck = (ImageView) rootView.findViewById(R.id.iv_ce_check);
            if (ivCeCheck == null) {
                break missingId;
            }

            missingId = "rivCeHead";
            // A view of another class under riv_ce_head makes this cast throw ClassCastException
            // instead of reporting a missing view.
            RoundedImageView rivCeHead = (RoundedImageView) rootView.findViewById(R.id.riv_ce_head);
            if (rivCeHead == null) {
                break missingId;
            }

            missingId = "tvCeChatCount";
            TextView tvCeChatCount = (TextView) rootView.findViewById(R.id.tv_ce_chat_count);
            if (tvCeChatCount == null) {
                break missingId;
            }

            missingId = "tvCeEmail";
            TextView tvCeEmail = (TextView) rootView.findViewById(R.id.tv_ce_email);
            if (tvCeEmail == null) {
                break missingId;
            }

            missingId = "tvCeName";
            TextView tvCeName = (TextView) rootView.findViewById(R.id.tv_ce_name);
            if (tvCeName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, after every child lookup
            // passed.
            return new ListviewItemChatEngineerBinding((LinearLayout) rootView, ivCeBottom,
                    ivCeCheck, rivCeHead, tvCeChatCount, tvCeEmail, tvCeName);
        }
        // missingId holds the name set by the step that broke out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
