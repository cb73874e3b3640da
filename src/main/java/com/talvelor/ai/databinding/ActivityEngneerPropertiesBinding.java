/*
 * Gives a typed reference to the single list view of the activity_engneer_properties layout, whose
 * root must be a LinearLayout. inflate leads to bind, which returns a binding when lv_ep_list is
 * found and otherwise throws naming lvEpList.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityEngneerPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvEpList;

  private ActivityEngneerPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvEpList) {
    this.rootView = rootView;
    this.lvEpList = lvEpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngneerPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngneerPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView runs only when attachToParent is true, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_engneer_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngneerPropertiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // A root that is not a LinearLayout passes the lookup but fails at the cast with
    // ClassCastException.
    missingId: {
      id = R.id.lv_ep_list;
      missingName = "lvEpList";
      ListView lvEpList = rootView.findViewById(id);
      if (lvEpList == null) {
        break missingId;
      }

      return new ActivityEngneerPropertiesBinding((LinearLayout) rootView, lvEpList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
