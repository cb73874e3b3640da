/*
 * Binds a chat row that exposes only its LinearLayout root and looks up no child views. inflate
 * builds the row and passes it to bind. bind checks the root for null and then casts it, so any
 * non-null LinearLayout yields a binding.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemChatNormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Takes only the root, because this binding looks up no child views.
     */
    private ListviewItemChatNormalBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemChatNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemChatNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView; a true flag with a null parent fails there
        // with a NullPointerException.
        View root = inflater.inflate(R.layout.listview_item_chat_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemChatNormalBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this null check is the only validation. A null root
        // throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root that is not a LinearLayout throws ClassCastException here.
        return new ListviewItemChatNormalBinding((LinearLayout) rootView);
    }
}
