/*
 * Binds the indicator image and name text view of the listview_item_chat_servicedesk layout, whose
 * root must be a LinearLayout. The inflate overloads inflate that layout and pass the root to
 * bind, which looks up both views in order and throws, naming the first missing one, instead of
 * returning a partial binding.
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

public final class ListviewItemChatServicedeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCsIndicator;

  @NonNull
  public final TextView tvCsName;

  private ListviewItemChatServicedeskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCsIndicator, @NonNull TextView tvCsName) {
    this.rootView = rootView;
    this.ivCsIndicator = ivCsIndicator;
    this.tvCsName = tvCsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemChatServicedeskBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no container-based layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemChatServicedeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_chat_servicedesk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemChatServicedeskBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // If iv_cs_indicator is missing, the break happens before tv_cs_name is checked and the
      // message names ivCsIndicator even if both are absent.
      id = R.id.iv_cs_indicator;
      missingName = "ivCsIndicator";
      ImageView ivCsIndicator = rootView.findViewById(id);
      if (ivCsIndicator == null) {
        break missingId;
      }

      id = R.id.tv_cs_name;
      missingName = "tvCsName";
      TextView tvCsName = rootView.findViewById(id);
      if (tvCsName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ListviewItemChatServicedeskBinding((LinearLayout) rootView, ivCsIndicator,
          tvCsName);
    }
    // Only reachable through a break, so missingName is always set when this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
