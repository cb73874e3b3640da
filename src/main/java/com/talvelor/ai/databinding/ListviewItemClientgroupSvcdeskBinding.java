/*
 * Holds typed references to one row built from R.layout.listview_item_clientgroup_svcdesk: an
 * ImageView and two TextViews under a LinearLayout root. inflate creates the row and always
 * finishes by calling bind. bind looks the three views up in a fixed order and returns an instance
 * only if all are found. The fields are final, so one binding stays tied to one inflated row for
 * its whole life.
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

public final class ListviewItemClientgroupSvcdeskBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind. If it is absent, the error names it even when the text views are
   * missing too.
   */
  @NonNull
  public final ImageView ivCgSvcdeskOption;

  @NonNull
  public final TextView tvCgSvcdeskCreatetime;

  @NonNull
  public final TextView tvCgSvcdeskName;

  /**
   * Reachable only from bind, so every argument here has already passed a null check.
   */
  private ListviewItemClientgroupSvcdeskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCgSvcdeskOption, @NonNull TextView tvCgSvcdeskCreatetime,
      @NonNull TextView tvCgSvcdeskName) {
    this.rootView = rootView;
    this.ivCgSvcdeskOption = ivCgSvcdeskOption;
    this.tvCgSvcdeskCreatetime = tvCgSvcdeskCreatetime;
    this.tvCgSvcdeskName = tvCgSvcdeskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemClientgroupSvcdeskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned row is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemClientgroupSvcdeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching is done by hand below, so the inflater returns the
    // row itself rather than its parent.
    View root = inflater.inflate(R.layout.listview_item_clientgroup_svcdesk, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemClientgroupSvcdeskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each lookup writes the field name into missingId before searching, so a break carries the
    // name of the view that failed.
    missingId: {
      missingId = "ivCgSvcdeskOption";
      // findViewById is generic here. If the ID belongs to a view that is not an ImageView, this
      // assignment throws ClassCastException before the null check runs.
      ImageView ivCgSvcdeskOption = rootView.findViewById(R.id.iv_cg_svcdesk_option);
      if (ivCgSvcdeskOption == null) {
        break missingId;
      }

      missingId = "tvCgSvcdeskCreatetime";
      TextView tvCgSvcdeskCreatetime = rootView.findViewById(R.id.tv_cg_svcdesk_createtime);
      if (tvCgSvcdeskCreatetime == null) {
        break missingId;
      }

      missingId = "tvCgSvcdeskName";
      TextView tvCgSvcdeskName = rootView.findViewById(R.id.tv_cg_svcdesk_name);
      if (tvCgSvcdeskName == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root, whatever view type the layout actually starts with.
      return new ListviewItemClientgroupSvcdeskBinding((LinearLayout) rootView, ivCgSvcdeskOption,
          tvCgSvcdeskCreatetime, tvCgSvcdeskName);
    }
    // Only a break gets here. Example: a missing tv_cg_svcdesk_name gives "Missing required view
    // with ID: tvCgSvcdeskName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
