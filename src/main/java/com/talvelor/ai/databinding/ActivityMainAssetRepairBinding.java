/*
 * Maps the activity_main_asset_repair layout onto one TextView and five EditText fields. A caller
 * gets an instance either from inflate, which creates the tree, or from bind on an existing tree.
 * bind checks every required child, in a fixed order, before the private constructor runs. A
 * missing child ends the call with a NullPointerException that names the field.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMainAssetRepairBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept so getRoot can return it with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are final and non-null for the life of the instance, since the constructor is
   * reached only after every lookup has succeeded.
   */
  @NonNull
  public final EditText etAssetFieldRepairAmount;

  @NonNull
  public final EditText etAssetFieldRepairInfo;

  @NonNull
  public final EditText etAssetFieldRepairName;

  @NonNull
  public final EditText etAssetFieldRepairReason;

  @NonNull
  public final EditText etAssetFieldRepairRemark;

  @NonNull
  public final TextView tvAssetFieldRepairTime;

  /**
   * Private, so bind is the only place that creates instances and vouches for the non-null
   * arguments.
   */
  private ActivityMainAssetRepairBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAssetFieldRepairAmount, @NonNull EditText etAssetFieldRepairInfo,
      @NonNull EditText etAssetFieldRepairName, @NonNull EditText etAssetFieldRepairReason,
      @NonNull EditText etAssetFieldRepairRemark, @NonNull TextView tvAssetFieldRepairTime) {
    this.rootView = rootView;
    this.etAssetFieldRepairAmount = etAssetFieldRepairAmount;
    this.etAssetFieldRepairInfo = etAssetFieldRepairInfo;
    this.etAssetFieldRepairName = etAssetFieldRepairName;
    this.etAssetFieldRepairReason = etAssetFieldRepairReason;
    this.etAssetFieldRepairRemark = etAssetFieldRepairRemark;
    this.tvAssetFieldRepairTime = tvAssetFieldRepairTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAssetRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. The root joins parent only through the explicit addView
   * when attachToParent is true, and parent must not be null in that case.
   */
  @NonNull
  public static ActivityMainAssetRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_asset_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these six ids, not only on one made by inflate.
   */
  @NonNull
  public static ActivityMainAssetRepairBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Each missingId assignment comes before its lookup, so a break always reports the view that
      // was just searched. If et_asset_field_repair_reason were absent, amount, info and name
      // would be found first and the message would name etAssetFieldRepairReason.
      missingId = "etAssetFieldRepairAmount";
      EditText etAssetFieldRepairAmount = rootView.findViewById(R.id.et_asset_field_repair_amount);
      if (etAssetFieldRepairAmount == null) {
        break missingId;
      }

      missingId = "etAssetFieldRepairInfo";
      EditText etAssetFieldRepairInfo = rootView.findViewById(R.id.et_asset_field_repair_info);
      if (etAssetFieldRepairInfo == null) {
        break missingId;
      }

      missingId = "etAssetFieldRepairName";
      EditText etAssetFieldRepairName = rootView.findViewById(R.id.et_asset_field_repair_name);
      if (etAssetFieldRepairName == null) {
        break missingId;
      }

      missingId = "etAssetFieldRepairReason";
      EditText etAssetFieldRepairReason = rootView.findViewById(R.id.et_asset_field_repair_reason);
      if (etAssetFieldRepairReason == null) {
        break missingId;
      }

      missingId = "etAssetFieldRepairRemark";
      EditText etAssetFieldRepairRemark = rootView.findViewById(R.id.et_asset_field_repair_remark);
      if (etAssetFieldRepairRemark == null) {
        break missingId;
      }

      missingId = "tvAssetFieldRepairTime";
      // Typed as TextView, so a view of any TextView subclass, EditText included, passes this
      // lookup.
      TextView tvAssetFieldRepairTime = rootView.findViewById(R.id.tv_asset_field_repair_time);
      if (tvAssetFieldRepairTime == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other class throws
      // ClassCastException here.
      return new ActivityMainAssetRepairBinding((LinearLayout) rootView, etAssetFieldRepairAmount,
          etAssetFieldRepairInfo, etAssetFieldRepairName, etAssetFieldRepairReason,
          etAssetFieldRepairRemark, tvAssetFieldRepairTime);
    }
    // Only a break reaches this line, so the message always carries the failing field's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
