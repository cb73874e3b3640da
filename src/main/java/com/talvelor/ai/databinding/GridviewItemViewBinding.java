/*
 * Binds gridview_item_view. After inflation, bind fetches an ImageView and two TextViews from the
 * LinearLayout root and keeps them in final fields alongside the root. The lookups run in field
 * order (icon, count, title), and the first one missing aborts construction with a
 * NullPointerException naming that field.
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

public final class GridviewItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because findViewById searches the whole subtree, this may be any descendant of the root, not
   * only a direct child.
   */
  @NonNull
  public final ImageView ivGvIcon;

  @NonNull
  public final TextView tvGvCount;

  @NonNull
  public final TextView tvGvTitle;

  private GridviewItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGvIcon,
      @NonNull TextView tvGvCount, @NonNull TextView tvGvTitle) {
    this.rootView = rootView;
    this.ivGvIcon = ivGvIcon;
    this.tvGvCount = tvGvCount;
    this.tvGvTitle = tvGvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the inflated root, so the cast in bind is
    // applied to the layout's own root element.
    View root = inflater.inflate(R.layout.gridview_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_gv_icon;
      missingName = "ivGvIcon";
      ImageView ivGvIcon = rootView.findViewById(id);
      if (ivGvIcon == null) {
        break missingId;
      }

      id = R.id.tv_gv_count;
      missingName = "tvGvCount";
      TextView tvGvCount = rootView.findViewById(id);
      if (tvGvCount == null) {
        break missingId;
      }

      id = R.id.tv_gv_title;
      missingName = "tvGvTitle";
      TextView tvGvTitle = rootView.findViewById(id);
      if (tvGvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new GridviewItemViewBinding((LinearLayout) rootView, ivGvIcon, tvGvCount, tvGvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
