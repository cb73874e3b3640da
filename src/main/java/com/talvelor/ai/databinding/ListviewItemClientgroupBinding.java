/*
 * Wraps one row built from R.layout.listview_item_clientgroup. inflate creates the row and passes
 * it to bind. bind finds the count, create-time and name text views and stores them with the
 * LinearLayout root. After construction every field is final and non-null, so callers can set text
 * on the row directly.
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

public final class ListviewItemClientgroupBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot hands this same instance back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCgCount;

  @NonNull
  public final TextView tvCgCreatetime;

  @NonNull
  public final TextView tvCgName;

  /**
   * Only bind calls this, and only once all three lookups have returned views.
   */
  private ListviewItemClientgroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCgCount, @NonNull TextView tvCgCreatetime, @NonNull TextView tvCgName) {
    this.rootView = rootView;
    this.tvCgCount = tvCgCount;
    this.tvCgCreatetime = tvCgCreatetime;
    this.tvCgName = tvCgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemClientgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemClientgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With true the inflater would return the
    // parent rather than the row, and bind would then look inside the wrong view.
    View root = inflater.inflate(R.layout.listview_item_clientgroup, parent, false);
    // This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemClientgroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Any failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the throw.
    missingId: {
      missingId = "tvCgCount";
      TextView tvCgCount = rootView.findViewById(R.id.tv_cg_count);
      if (tvCgCount == null) {
        break missingId;
      }

      missingId = "tvCgCreatetime";
      TextView tvCgCreatetime = rootView.findViewById(R.id.tv_cg_createtime);
      if (tvCgCreatetime == null) {
        break missingId;
      }

      missingId = "tvCgName";
      TextView tvCgName = rootView.findViewById(R.id.tv_cg_name);
      if (tvCgName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ListviewItemClientgroupBinding((LinearLayout) rootView, tvCgCount, tvCgCreatetime,
          tvCgName);
    }
    // Example: a layout without tv_cg_createtime fails on the second lookup and reports
    // tvCgCreatetime; tv_cg_name is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
