/*
 * Binds the view_for_servicecatalog_title layout: a LinearLayout root holding a TextView and an
 * untyped child View. inflate delegates to bind. bind finds both IDs and throws
 * NullPointerException naming the first one absent. Callers reach the two children through the
 * public final fields.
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

public final class ViewForServicecatalogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckTitleInfo;

  /**
   * Typed only as View, so the view with view_check_info can be any widget; unlike the other
   * fields, its assignment in bind cannot throw ClassCastException.
   */
  @NonNull
  public final View viewCheckInfo;

  private ViewForServicecatalogTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCheckTitleInfo, @NonNull View viewCheckInfo) {
    this.rootView = rootView;
    this.tvCheckTitleInfo = tvCheckTitleInfo;
    this.viewCheckInfo = viewCheckInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForServicecatalogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForServicecatalogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches the root separately and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_for_servicecatalog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForServicecatalogTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // tv_check_title_info is looked up first. If both IDs are missing, the message names
    // tvCheckTitleInfo.
    missingId: {
      missingView = "tvCheckTitleInfo";
      TextView tvCheckTitleInfo = rootView.findViewById(R.id.tv_check_title_info);
      if (tvCheckTitleInfo == null) {
        break missingId;
      }

      missingView = "viewCheckInfo";
      View viewCheckInfo = rootView.findViewById(R.id.view_check_info);
      if (viewCheckInfo == null) {
        break missingId;
      }

      return new ViewForServicecatalogTitleBinding((LinearLayout) rootView, tvCheckTitleInfo,
          viewCheckInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
