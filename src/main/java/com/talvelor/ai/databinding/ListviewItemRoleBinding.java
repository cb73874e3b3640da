/*
 * Inflates listview_item_role, or wraps an already inflated view, and holds final references to
 * its LinearLayout root and two TextViews. Both inflate overloads go through bind, which needs
 * both children found by ID before the private constructor runs.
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

public final class ListviewItemRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvRoleTime;

  private ListviewItemRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRoleName,
      @NonNull TextView tvRoleTime) {
    this.rootView = rootView;
    this.tvRoleName = tvRoleName;
    this.tvRoleTime = tvRoleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true, addView below adds
    // the root and parent must then be non-null.
    View root = inflater.inflate(R.layout.listview_item_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemRoleBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // A layout lacking tv_role_name fails immediately with "Missing required view with ID:
    // tvRoleName", before tv_role_time is searched.
    missingId: {
      missingId = "tvRoleName";
      TextView tvRoleName = rootView.findViewById(R.id.tv_role_name);
      if (tvRoleName == null) {
        break missingId;
      }

      missingId = "tvRoleTime";
      TextView tvRoleTime = rootView.findViewById(R.id.tv_role_time);
      if (tvRoleTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ListviewItemRoleBinding((LinearLayout) rootView, tvRoleName, tvRoleTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
