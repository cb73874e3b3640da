/*
 * Gives a typed reference to the single list view of the activity_clientgroup_svcdesk_list layout,
 * whose root must be a LinearLayout. inflate leads to bind, which builds the binding only when the
 * view is found and otherwise throws NullPointerException naming lvCgSvcdeskList.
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

public final class ActivityClientgroupSvcdeskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvCgSvcdeskList;

  private ActivityClientgroupSvcdeskListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvCgSvcdeskList) {
    this.rootView = rootView;
    this.lvCgSvcdeskList = lvCgSvcdeskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientgroupSvcdeskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientgroupSvcdeskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView runs only for a true flag and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clientgroup_svcdesk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientgroupSvcdeskListBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // The lookup searches the root and its descendants; a root that is not a LinearLayout fails at
    // the cast below.
    missingId: {
      id = R.id.lv_cg_svcdesk_list;
      missingName = "lvCgSvcdeskList";
      ListView lvCgSvcdeskList = rootView.findViewById(id);
      if (lvCgSvcdeskList == null) {
        break missingId;
      }

      return new ActivityClientgroupSvcdeskListBinding((LinearLayout) rootView, lvCgSvcdeskList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
