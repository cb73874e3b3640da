/*
 * Gives a typed reference to the single NetWorkList of the activity_engineer_list_multiselect
 * layout, whose root must be a LinearLayout. inflate leads to bind, which builds the binding only
 * when that view is found and otherwise throws NullPointerException naming xlvEngineerList.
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

public final class ActivityEngineerListMultiselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList xlvEngineerList;

  private ActivityEngineerListMultiselectBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvEngineerList) {
    this.rootView = rootView;
    this.xlvEngineerList = xlvEngineerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngineerListMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngineerListMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView runs only for a true flag, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_engineer_list_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngineerListMultiselectBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // The lookup searches the root and its descendants; a root that is not a LinearLayout fails at
    // the cast below.
    missingId: {
      id = R.id.xlv_engineer_list;
      missingName = "xlvEngineerList";
      NetWorkList xlvEngineerList = rootView.findViewById(id);
      if (xlvEngineerList == null) {
        break missingId;
      }

      return new ActivityEngineerListMultiselectBinding((LinearLayout) rootView, xlvEngineerList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
