/*
 * Wraps the include_common_back_title1 layout in a typed holder for its back row and title text.
 * Callers get one through either inflate overload, which inflates the layout and hands the root to
 * bind, or through bind on a view already in the tree. bind looks up each child by ID and builds
 * the instance only when both are found.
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

public final class IncludeCommonBackTitle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCmnBssBack;

  @NonNull
  public final TextView tvCmnBssTitle;

  private IncludeCommonBackTitle1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCmnBssBack, @NonNull TextView tvCmnBssTitle) {
    this.rootView = rootView;
    this.llCmnBssBack = llCmnBssBack;
    this.tvCmnBssTitle = tvCmnBssTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_common_back_title1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackTitle1Binding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "llCmnBssBack";
      LinearLayout llCmnBssBack = (LinearLayout) rootView.findViewById(R.id.ll_cmn_bss_back);
      if (llCmnBssBack == null) {
        break missingId;
      }

      missingId = "tvCmnBssTitle";
      TextView tvCmnBssTitle = (TextView) rootView.findViewById(R.id.tv_cmn_bss_title);
      if (tvCmnBssTitle == null) {
        break missingId;
      }

      return new IncludeCommonBackTitle1Binding((LinearLayout) rootView, llCmnBssBack,
          tvCmnBssTitle);
    }
    // Reached only by a break. For example, a root lacking tv_cmn_bss_title throws with a message
    // ending in tvCmnBssTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
