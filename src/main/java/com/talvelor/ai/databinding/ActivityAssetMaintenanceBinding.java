/*
 * Wraps the asset maintenance layout, a LinearLayout root with one EditText exposed as
 * etAssetMaintenance. inflate builds the tree from R.layout.activity_asset_maintenance, and bind
 * looks the EditText up by ID, so a binding exists only when that view is present.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityAssetMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAssetMaintenance;

  private ActivityAssetMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAssetMaintenance) {
    this.rootView = rootView;
    this.etAssetMaintenance = etAssetMaintenance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off in the inflater call and the later addView does the attaching when
    // asked, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_asset_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing EditText breaks out with missingId set and ends in a NullPointerException naming
    // etAssetMaintenance; the cast below also requires a LinearLayout root.
    missingId: {
      id = R.id.et_asset_maintenance;
      EditText etAssetMaintenance = rootView.findViewById(id);
      if (etAssetMaintenance == null) {
        missingId = "etAssetMaintenance";
        break missingId;
      }

      return new ActivityAssetMaintenanceBinding((LinearLayout) rootView, etAssetMaintenance);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
