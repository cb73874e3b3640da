/*
 * Wraps the list row built from R.layout.listview_item_servicedesk and keeps direct references to
 * its three TextViews, so callers look the views up once rather than on every use. inflate builds
 * the view tree and hands it to bind. bind resolves each child by ID and either constructs the
 * holder or throws, naming the first view it could not find. bind can also wrap a row that was
 * inflated elsewhere, and a holder's fields never change after construction.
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

public final class ListviewItemServicedeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCgSvcdeskCreatetime;

  @NonNull
  public final TextView tvCgSvcdeskName;

  @NonNull
  public final TextView tvCgSvcdeskNum;

  private ListviewItemServicedeskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCgSvcdeskCreatetime, @NonNull TextView tvCgSvcdeskName,
      @NonNull TextView tvCgSvcdeskNum) {
    this.rootView = rootView;
    this.tvCgSvcdeskCreatetime = tvCgSvcdeskCreatetime;
    this.tvCgSvcdeskName = tvCgSvcdeskName;
    this.tvCgSvcdeskNum = tvCgSvcdeskNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemServicedeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemServicedeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // while still returning the row itself, not the parent. The row is then attached by hand
    // below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.listview_item_servicedesk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemServicedeskBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break carries the name of the view that failed.
    // For example, if only tv_cg_svcdesk_name is absent, the message ends in tvCgSvcdeskName and
    // tv_cg_svcdesk_num is never looked up.
    missingId: {
      missingId = "tvCgSvcdeskCreatetime";
      TextView tvCgSvcdeskCreatetime = (TextView) rootView.findViewById(R.id.tv_cg_svcdesk_createtime);
      if (tvCgSvcdeskCreatetime == null) {
        break missingId;
      }

      missingId = "tvCgSvcdeskName";
      TextView tvCgSvcdeskName = (TextView) rootView.findViewById(R.id.tv_cg_svcdesk_name);
      if (tvCgSvcdeskName == null) {
        break missingId;
      }

      missingId = "tvCgSvcdeskNum";
      TextView tvCgSvcdeskNum = (TextView) rootView.findViewById(R.id.tv_cg_svcdesk_num);
      if (tvCgSvcdeskNum == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the top element of the layout is not a
      // LinearLayout.
      return new ListviewItemServicedeskBinding((LinearLayout) rootView, tvCgSvcdeskCreatetime,
          tvCgSvcdeskName, tvCgSvcdeskNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
