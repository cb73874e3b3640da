/*
 * Binds one row built from R.layout.listview_item_customfield_option: an ImageView and a TextView
 * inside a LinearLayout root. inflate builds the row and passes it to bind, which checks for both
 * views before building the binding. A caller then uses the two public fields to show the row's
 * image and value.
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

public final class ListviewItemCustomfieldOptionBinding implements ViewBinding {
  /**
   * The row root passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCfOption;

  @NonNull
  public final TextView tvCfValue;

  /**
   * Private; bind is the only caller, after both lookups have succeeded.
   */
  private ListviewItemCustomfieldOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCfOption, @NonNull TextView tvCfValue) {
    this.rootView = rootView;
    this.ivCfOption = ivCfOption;
    this.tvCfValue = tvCfValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemCustomfieldOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemCustomfieldOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; this keeps the returned view the row, which bind
    // needs as its root.
    View root = inflater.inflate(R.layout.listview_item_customfield_option, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemCustomfieldOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // The image view is searched first, so when both views are missing the error names ivCfOption.
    missingId: {
      missingId = "ivCfOption";
      ImageView ivCfOption = rootView.findViewById(R.id.iv_cf_option);
      if (ivCfOption == null) {
        break missingId;
      }

      missingId = "tvCfValue";
      TextView tvCfValue = rootView.findViewById(R.id.tv_cf_value);
      if (tvCfValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListviewItemCustomfieldOptionBinding((LinearLayout) rootView, ivCfOption,
          tvCfValue);
    }
    // Example: if only tv_cf_value is missing, ivCfOption is found, missingId advances to
    // tvCfValue, and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
