/*
 * Inflates listview_item_mine_dnd_time, or wraps an already inflated view, and holds final
 * references to its LinearLayout root and two TextViews. Each inflate path funnels into bind,
 * which checks both children before building the instance through the private constructor.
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

public final class ListviewItemMineDndTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDndTime;

  @NonNull
  public final TextView tvDndTitle;

  private ListviewItemMineDndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDndTime, @NonNull TextView tvDndTitle) {
    this.rootView = rootView;
    this.tvDndTime = tvDndTime;
    this.tvDndTitle = tvDndTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemMineDndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemMineDndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a true attachToParent adds the view afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_mine_dnd_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemMineDndTimeBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // tv_dnd_time is looked up first, so if both views are missing the exception names "tvDndTime"
    // only.
    missingId: {
      missingId = "tvDndTime";
      TextView tvDndTime = rootView.findViewById(R.id.tv_dnd_time);
      if (tvDndTime == null) {
        break missingId;
      }

      missingId = "tvDndTitle";
      TextView tvDndTitle = rootView.findViewById(R.id.tv_dnd_title);
      if (tvDndTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new ListviewItemMineDndTimeBinding((LinearLayout) rootView, tvDndTime, tvDndTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
