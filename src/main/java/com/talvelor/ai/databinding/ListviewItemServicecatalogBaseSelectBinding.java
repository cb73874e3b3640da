/*
 * Inflates listview_item_servicecatalog_base_select, or wraps an already inflated view, and keeps
 * final references to its LinearLayout root, an ImageView and a TextView. Both inflate overloads
 * end in bind, which must find both children by ID before the private constructor builds the
 * instance.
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

public final class ListviewItemServicecatalogBaseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBaseSelectOption;

  @NonNull
  public final TextView tvItemServicecatalogName;

  private ListviewItemServicecatalogBaseSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBaseSelectOption, @NonNull TextView tvItemServicecatalogName) {
    this.rootView = rootView;
    this.ivBaseSelectOption = ivBaseSelectOption;
    this.tvItemServicecatalogName = tvItemServicecatalogName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemServicecatalogBaseSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemServicecatalogBaseSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, where a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_servicecatalog_base_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemServicecatalogBaseSelectBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // iv_base_select_option is checked first, so a layout missing only the ImageView fails with
    // "Missing required view with ID: ivBaseSelectOption".
    missingId: {
      missingId = "ivBaseSelectOption";
      ImageView ivBaseSelectOption = rootView.findViewById(R.id.iv_base_select_option);
      if (ivBaseSelectOption == null) {
        break missingId;
      }

      missingId = "tvItemServicecatalogName";
      TextView tvItemServicecatalogName = rootView.findViewById(R.id.tv_item_servicecatalog_name);
      if (tvItemServicecatalogName == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new ListviewItemServicecatalogBaseSelectBinding((LinearLayout) rootView,
          ivBaseSelectOption, tvItemServicecatalogName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
