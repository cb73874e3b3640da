/*
 * Binds the include_main_workorder_titlebar layout, a LinearLayout root holding ivWoNotify,
 * ivWoSearch, ivWoToggle and tvWoTitle. Callers either inflate, with an optional parent and attach
 * flag, or bind an existing root. bind resolves the four IDs in order and returns the holder only
 * if none is missing; otherwise it throws a NullPointerException naming the first missing field.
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

public final class IncludeMainWorkorderTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWoNotify;

  @NonNull
  public final ImageView ivWoSearch;

  @NonNull
  public final ImageView ivWoToggle;

  @NonNull
  public final TextView tvWoTitle;

  private IncludeMainWorkorderTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWoNotify, @NonNull ImageView ivWoSearch, @NonNull ImageView ivWoToggle,
      @NonNull TextView tvWoTitle) {
    this.rootView = rootView;
    this.ivWoNotify = ivWoNotify;
    this.ivWoSearch = ivWoSearch;
    this.ivWoToggle = ivWoToggle;
    this.tvWoTitle = tvWoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainWorkorderTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and has no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainWorkorderTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call. When asked, the root is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_main_workorder_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainWorkorderTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivWoNotify";
      // Each cast assumes the found view has the declared type. A mismatched view type under this
      // ID throws ClassCastException, not the NullPointerException below.
      ImageView ivWoNotify = (ImageView) rootView.findViewById(R.id.iv_wo_notify);
      if (ivWoNotify == null) {
        break missingId;
      }

      missingId = "ivWoSearch";
      ImageView ivWoSearch = (ImageView) rootView.findViewById(R.id.iv_wo_search);
      if (ivWoSearch == null) {
        break missingId;
      }

      missingId = "ivWoToggle";
      ImageView ivWoToggle = (ImageView) rootView.findViewById(R.id.iv_wo_toggle);
      if (ivWoToggle == null) {
        break missingId;
      }

      missingId = "tvWoTitle";
      TextView tvWoTitle = (TextView) rootView.findViewById(R.id.tv_wo_title);
      if (tvWoTitle == null) {
        break missingId;
      }

      // The three ImageView arguments share a type, so their order must follow the constructor's
      // ivWoNotify, ivWoSearch, ivWoToggle order.
      return new IncludeMainWorkorderTitlebarBinding((LinearLayout) rootView, ivWoNotify,
          ivWoSearch, ivWoToggle, tvWoTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
