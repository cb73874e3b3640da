/*
 * Gives typed access to the two text views of the activity_location_search_result layout, an
 * address field and a name field under a LinearLayout root. inflate creates the tree and passes it
 * to bind. bind can also be called directly on a view inflated elsewhere, as long as it carries
 * both IDs.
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

@SuppressWarnings("ALL")
public final class ActivityLocationSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPoiinfoAddr;

  @NonNull
  public final TextView tvPoiinfoName;

  private ActivityLocationSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPoiinfoAddr, @NonNull TextView tvPoiinfoName) {
    this.rootView = rootView;
    this.tvPoiinfoAddr = tvPoiinfoAddr;
    this.tvPoiinfoName = tvPoiinfoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no container layout parameters are applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // The address is looked up before the name, so a layout missing both reports only
    // tvPoiinfoAddr. The name check is reached only after the address view is found.
    missingId: {
      TextView tvPoiinfoAddr = rootView.findViewById(R.id.tv_poiinfo_addr);
      if (tvPoiinfoAddr == null) {
        missingId = "tvPoiinfoAddr";
        break missingId;
      }
      TextView tvPoiinfoName = rootView.findViewById(R.id.tv_poiinfo_name);
      if (tvPoiinfoName == null) {
        missingId = "tvPoiinfoName";
        break missingId;
      }
      return new ActivityLocationSearchResultBinding((LinearLayout) rootView, tvPoiinfoAddr,
          tvPoiinfoName);
    }
    // Only reached through a break, so missingId is always assigned when this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
