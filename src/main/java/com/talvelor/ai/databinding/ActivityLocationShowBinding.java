/*
 * Binds the activity_location_show layout, a LinearLayout holding a MapView and an address text
 * view. inflate produces the view tree and defers to bind. bind resolves both children by ID,
 * throws naming the first one it cannot find, and otherwise wraps them with the root in a new
 * instance.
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

import com.baidu.mapapi.map.MapView;
import com.talvelor.ai.R;

@SuppressWarnings("ALL")
public final class ActivityLocationShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mvBdmapShow;

  @NonNull
  public final TextView tvBdmapAddress;

  private ActivityLocationShowBinding(@NonNull LinearLayout rootView, @NonNull MapView mvBdmapShow,
      @NonNull TextView tvBdmapAddress) {
    this.rootView = rootView;
    this.mvBdmapShow = mvBdmapShow;
    this.tvBdmapAddress = tvBdmapAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_show, parent, false);
    // Setting attachToParent to true with a null parent makes the addView call throw
    // NullPointerException, since parent is not checked first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      // findViewById searches rootView and all its descendants, so the MapView may sit at any
      // depth below the root.
      MapView mvBdmapShow = rootView.findViewById(R.id.mv_bdmap_show);
      if (mvBdmapShow == null) {
        missingId = "mvBdmapShow";
        break missingId;
      }
      TextView tvBdmapAddress = rootView.findViewById(R.id.tv_bdmap_address);
      if (tvBdmapAddress == null) {
        missingId = "tvBdmapAddress";
        break missingId;
      }
      // Each call to bind makes a new instance. The binding stores only references, so the views
      // themselves stay owned by the tree they came from.
      return new ActivityLocationShowBinding((LinearLayout) rootView, mvBdmapShow, tvBdmapAddress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
