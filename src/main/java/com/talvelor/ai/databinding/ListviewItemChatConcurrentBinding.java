/*
 * Binds a small row with a count text view and an image view inside a LinearLayout root. inflate
 * builds the row and bind resolves both children before any instance exists. The field
 * tvChatConcurrentOption is declared as an ImageView, so the view under tv_chat_concurrent_option
 * must be an ImageView.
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

public final class ListviewItemChatConcurrentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChatConcurrentNum;

    /**
     * ImageView despite its tv prefix; code that sets text must not assume a TextView here.
     */
    @NonNull
    public final ImageView tvChatConcurrentOption;

    /**
     * Only bind creates instances, after both children are confirmed present.
     */
    private ListviewItemChatConcurrentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvChatConcurrentNum, @NonNull ImageView tvChatConcurrentOption) {
        this.rootView = rootView;
        this.tvChatConcurrentNum = tvChatConcurrentNum;
        this.tvChatConcurrentOption = tvChatConcurrentOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemChatConcurrentBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row; the caller is responsible for adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemChatConcurrentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The explicit addView handles that, and it throws a
        // NullPointerException if attachToParent is true with no parent.
        View root = inflater.inflate(R.layout.listview_item_chat_concurrent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemChatConcurrentBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // The num lookup runs first, so if both views are absent the message names
        // tvChatConcurrentNum only.
        missingId: {
            missingId = "tvChatConcurrentNum";
            TextView tvChatConcurrentNum = (TextView) rootView.findViewById(R.id.tv_chat_concurrent_num);
            if (tvChatConcurrentNum == null) {
                break missingId;
            }

            missingId = "tvChatConcurrentOption";
            // If the view under this id is not an ImageView, this cast throws ClassCastException
            // before the null check runs.
            ImageView tvChatConcurrentOption = (ImageView) rootView.findViewById(R.id.tv_chat_concurrent_option);
            if (tvChatConcurrentOption == null) {
                break missingId;
            }

            return new ListviewItemChatConcurrentBinding((LinearLayout) rootView, tvChatConcurrentNum,
                    tvChatConcurrentOption);
        }
        // Message carries the field name left in missingId by the failed step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
