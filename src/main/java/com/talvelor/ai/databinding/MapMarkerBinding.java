/*
 * Binds a marker layout made of a LinearLayout with a single text label and exposes that label as
 * tvMapMarker. inflate builds the layout and delegates to bind, which throws if the label is
 * absent.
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

public final class MapMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMapMarker;

  private MapMarkerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMapMarker) {
    this.rootView = rootView;
    this.tvMapMarker = tvMapMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. Attaching is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // With only one lookup, the throw below can only ever name tvMapMarker.
    missingId: {
      id = R.id.tv_map_marker;
      missingId = "tvMapMarker";
      TextView tvMapMarker = rootView.findViewById(id);
      if (tvMapMarker == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new MapMarkerBinding((LinearLayout) rootView, tvMapMarker);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
