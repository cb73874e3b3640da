/*
 * Holds typed references to the six child views of the include_common_back_title layout, whose
 * root is a RelativeLayout. Both inflate overloads funnel into bind, which resolves the children
 * in a fixed order and constructs the holder only after every lookup succeeds, so each public
 * field is non-null for the life of the instance. The fields and root are final and set once in
 * the private constructor.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class IncludeCommonBackTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCommonSetIcon;

  @NonNull
  public final LinearLayout llCommonBack;

  @NonNull
  public final LinearLayout llCommonMore;

  @NonNull
  public final LinearLayout llCommonSet;

  @NonNull
  public final TextView tvCommonFinish;

  @NonNull
  public final TextView tvCommonTitle;

  private IncludeCommonBackTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCommonSetIcon, @NonNull LinearLayout llCommonBack,
      @NonNull LinearLayout llCommonMore, @NonNull LinearLayout llCommonSet,
      @NonNull TextView tvCommonFinish, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.ivCommonSetIcon = ivCommonSetIcon;
    this.llCommonBack = llCommonBack;
    this.llCommonMore = llCommonMore;
    this.llCommonSet = llCommonSet;
    this.tvCommonFinish = tvCommonFinish;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added with addView
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_common_back_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackTitleBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivCommonSetIcon";
      // findViewById searches the root and its descendants. A view found under this ID that is not
      // an ImageView fails the cast with ClassCastException rather than taking the null path.
      ImageView ivCommonSetIcon = (ImageView) rootView.findViewById(R.id.iv_common_set_icon);
      if (ivCommonSetIcon == null) {
        break missingId;
      }

      missingId = "llCommonBack";
      LinearLayout llCommonBack = (LinearLayout) rootView.findViewById(R.id.ll_common_back);
      if (llCommonBack == null) {
        break missingId;
      }

      missingId = "llCommonMore";
      LinearLayout llCommonMore = (LinearLayout) rootView.findViewById(R.id.ll_common_more);
      if (llCommonMore == null) {
        break missingId;
      }

      missingId = "llCommonSet";
      LinearLayout llCommonSet = (LinearLayout) rootView.findViewById(R.id.ll_common_set);
      if (llCommonSet == null) {
        break missingId;
      }

      missingId = "tvCommonFinish";
      TextView tvCommonFinish = (TextView) rootView.findViewById(R.id.tv_common_finish);
      if (tvCommonFinish == null) {
        break missingId;
      }

      missingId = "tvCommonTitle";
      TextView tvCommonTitle = (TextView) rootView.findViewById(R.id.tv_common_title);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws after all six lookups
      // have passed.
      return new IncludeCommonBackTitleBinding((RelativeLayout) rootView, ivCommonSetIcon,
          llCommonBack, llCommonMore, llCommonSet, tvCommonFinish, tvCommonTitle);
    }
    // The message names the first field whose lookup failed. Later lookups are not attempted, so
    // only one missing view is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
