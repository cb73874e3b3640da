/*
 * Inflates listview_item_quick_reply, or wraps an already inflated view, and holds final
 * references to its LinearLayout root and two TextViews. bind finds both by ID before the private
 * constructor runs, and both inflate overloads go through it.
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

public final class ListviewItemQuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQrContent;

  @NonNull
  public final TextView tvQrTitle;

  private ListviewItemQuickReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQrContent, @NonNull TextView tvQrTitle) {
    this.rootView = rootView;
    this.tvQrContent = tvQrContent;
    this.tvQrTitle = tvQrTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done below, where a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemQuickReplyBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // tv_qr_content is checked before tv_qr_title, so when both are missing the message names
    // "tvQrContent".
    missingId: {
      missingId = "tvQrContent";
      TextView tvQrContent = rootView.findViewById(R.id.tv_qr_content);
      if (tvQrContent == null) {
        break missingId;
      }

      missingId = "tvQrTitle";
      TextView tvQrTitle = rootView.findViewById(R.id.tv_qr_title);
      if (tvQrTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ListviewItemQuickReplyBinding((LinearLayout) rootView, tvQrContent, tvQrTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
