/*
 * Inflates the listview_item_location layout, or wraps an already inflated view, and keeps final
 * references to its LinearLayout root and three child views. Both inflate overloads end in bind,
 * which finds every child by ID before calling the private constructor, so a binding exists only
 * when all three were found.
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

public final class ListviewItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoiChoose;

  @NonNull
  public final TextView tvPoiAddr;

  @NonNull
  public final TextView tvPoiName;

  private ListviewItemLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPoiChoose, @NonNull TextView tvPoiAddr, @NonNull TextView tvPoiName) {
    this.rootView = rootView;
    this.ivPoiChoose = ivPoiChoose;
    this.tvPoiAddr = tvPoiAddr;
    this.tvPoiName = tvPoiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the view gets no parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLocationBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // If tv_poi_addr is absent, missingId is "tvPoiAddr" and the message reads "Missing required
    // view with ID: tvPoiAddr".
    missingId: {
      missingId = "ivPoiChoose";
      ImageView ivPoiChoose = rootView.findViewById(R.id.iv_poi_choose);
      if (ivPoiChoose == null) {
        break missingId;
      }

      missingId = "tvPoiAddr";
      TextView tvPoiAddr = rootView.findViewById(R.id.tv_poi_addr);
      if (tvPoiAddr == null) {
        break missingId;
      }

      missingId = "tvPoiName";
      TextView tvPoiName = rootView.findViewById(R.id.tv_poi_name);
      if (tvPoiName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ListviewItemLocationBinding((LinearLayout) rootView, ivPoiChoose, tvPoiAddr,
          tvPoiName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
