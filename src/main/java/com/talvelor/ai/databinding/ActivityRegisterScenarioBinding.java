/*
 * Binds the registration-scenario layout, whose only required child is one list view. inflate
 * creates the tree from R.layout.activity_register_scenario and passes it to bind. bind checks
 * that child and either returns a binding or throws naming the missing field.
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

public final class ActivityRegisterScenarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList xlvRegisterScenarioList;

  private ActivityRegisterScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvRegisterScenarioList) {
    this.rootView = rootView;
    this.xlvRegisterScenarioList = xlvRegisterScenarioList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent's layout params without attaching. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_register_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterScenarioBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.xlv_register_scenario_list;
      // The lookup covers rootView and its descendants. A view with this ID that is not a
      // NetWorkList throws ClassCastException on assignment.
      NetWorkList xlvRegisterScenarioList = rootView.findViewById(id);
      if (xlvRegisterScenarioList == null) {
        missingId = "xlvRegisterScenarioList";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityRegisterScenarioBinding((LinearLayout) rootView, xlvRegisterScenarioList);
    }
    // Reached only when xlv_register_scenario_list is absent from the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
