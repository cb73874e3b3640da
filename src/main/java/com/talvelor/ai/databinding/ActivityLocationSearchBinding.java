/*
 * Binds the activity_location_search layout, whose LinearLayout root holds a single NetWorkList
 * result list, to a typed field. Either inflate overload ends in bind, which checks for that one
 * view and builds the instance.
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

@SuppressWarnings("ALL")
public final class ActivityLocationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList lvSearchBdmapResult;

  private ActivityLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList lvSearchBdmapResult) {
    this.rootView = rootView;
    this.lvSearchBdmapResult = lvSearchBdmapResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the return value as the inflated
    // root, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      // If the layout lacks lv_search_bdmap_result, the lookup yields null and control leaves the
      // block to throw with the name lvSearchBdmapResult.
      NetWorkList lvSearchBdmapResult = rootView.findViewById(R.id.lv_search_bdmap_result);
      if (lvSearchBdmapResult == null) {
        missingId = "lvSearchBdmapResult";
        break missingId;
      }
      // getRoot later returns this cast root, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityLocationSearchBinding((LinearLayout) rootView, lvSearchBdmapResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
