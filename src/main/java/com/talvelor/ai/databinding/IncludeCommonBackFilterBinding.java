/*
 * Wraps a header layout with a back area, a time-filter area and a title, exposing each as a final
 * typed field. inflate builds the tree and calls bind. bind finds the three views by ID in a fixed
 * order and returns a binding only when all of them exist; otherwise it throws, naming the first
 * absent one.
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

public final class IncludeCommonBackFilterBinding implements ViewBinding {
  /**
   * The layout root; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommonBack;

  @NonNull
  public final LinearLayout llCommonFilterTime;

  @NonNull
  public final TextView tvCommonTitle;

  private IncludeCommonBackFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommonBack, @NonNull LinearLayout llCommonFilterTime,
      @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.llCommonBack = llCommonBack;
    this.llCommonFilterTime = llCommonFilterTime;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-derived LayoutParams until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; when attaching is requested,
    // addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_common_back_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    // Lookups run in the order back, filter time, title; a break reports the name set just before
    // the failing lookup, for example llCommonFilterTime when that view is missing.
    missingId: {
      id = R.id.ll_common_back;
      missingId = "llCommonBack";
      LinearLayout llCommonBack = rootView.findViewById(id);
      if (llCommonBack == null) {
        break missingId;
      }

      id = R.id.ll_common_filter_time;
      missingId = "llCommonFilterTime";
      LinearLayout llCommonFilterTime = rootView.findViewById(id);
      if (llCommonFilterTime == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      missingId = "tvCommonTitle";
      TextView tvCommonTitle = rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // All three views were found; the root cast fails with ClassCastException if the root is not
      // a LinearLayout.
      return new IncludeCommonBackFilterBinding((LinearLayout) rootView, llCommonBack,
          llCommonFilterTime, tvCommonTitle);
    }
    // The message names the first missing field, not its resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
