/*
 * Wraps the asset log screen: a LinearLayout root whose one required child is a NetWorkList,
 * exposed as xlvXlistviewAssetLogList. inflate creates the tree from R.layout.activity_asset_log
 * and passes it to bind, which resolves the list by ID and returns the wrapper.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityAssetLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList xlvXlistviewAssetLogList;

  private ActivityAssetLogBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvXlistviewAssetLogList) {
    this.rootView = rootView;
    this.xlvXlistviewAssetLogList = xlvXlistviewAssetLogList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no container, so the caller attaches
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_asset_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetLogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If the list is absent, missingId is set and the break skips construction. The caller then
    // gets a NullPointerException naming xlvXlistviewAssetLogList rather than a binding with a
    // null field.
    missingId: {
      id = R.id.xlv_xlistview_asset_log_list;
      NetWorkList xlvXlistviewAssetLogList = rootView.findViewById(id);
      if (xlvXlistviewAssetLogList == null) {
        missingId = "xlvXlistviewAssetLogList";
        break missingId;
      }

      return new ActivityAssetLogBinding((LinearLayout) rootView, xlvXlistviewAssetLogList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
