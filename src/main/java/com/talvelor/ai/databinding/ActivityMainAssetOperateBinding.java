/*
 * Binds the views of the activity_main_asset_operate layout to typed fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves each child by id and
 * returns an instance only when every lookup succeeds; otherwise it throws, naming the first
 * absent field. The instance keeps no state beyond its final view references, and getRoot hands
 * the LinearLayout root to the caller for placement.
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

public final class ActivityMainAssetOperateBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. None is ever null, because
   * bind builds an instance only after every lookup has found its view.
   */
  @NonNull
  public final EditText etAssetFieldAddress;

  @NonNull
  public final EditText etAssetFieldOperaterName;

  @NonNull
  public final EditText etAssetFieldRemark;

  @NonNull
  public final TextView tvAssetFieldDescription;

  @NonNull
  public final TextView tvAssetFieldOperateAt;

  @NonNull
  public final TextView tvAssetFieldOperateType;

  @NonNull
  public final TextView tvAssetTitileDescription;

  private ActivityMainAssetOperateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAssetFieldAddress, @NonNull EditText etAssetFieldOperaterName,
      @NonNull EditText etAssetFieldRemark, @NonNull TextView tvAssetFieldDescription,
      @NonNull TextView tvAssetFieldOperateAt, @NonNull TextView tvAssetFieldOperateType,
      @NonNull TextView tvAssetTitileDescription) {
    this.rootView = rootView;
    this.etAssetFieldAddress = etAssetFieldAddress;
    this.etAssetFieldOperaterName = etAssetFieldOperaterName;
    this.etAssetFieldRemark = etAssetFieldRemark;
    this.tvAssetFieldDescription = tvAssetFieldDescription;
    this.tvAssetFieldOperateAt = tvAssetFieldOperateAt;
    this.tvAssetFieldOperateType = tvAssetFieldOperateType;
    this.tvAssetTitileDescription = tvAssetTitileDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAssetOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters. The root
   * is added with addView afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityMainAssetOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_asset_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAssetOperateBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Lookups run in field order, and the first null breaks out of the labelled block, so later
      // views are not searched. If only et_asset_field_remark were absent, the first two lookups
      // would succeed and missingId would end as "etAssetFieldRemark".
      missingId = "etAssetFieldAddress";
      // findViewById checks the root itself before its descendants. Its result is cast to the
      // local's type, so a view of another class under this id fails with ClassCastException, not
      // with the missing-view error.
      EditText etAssetFieldAddress = rootView.findViewById(R.id.et_asset_field_address);
      if (etAssetFieldAddress == null) {
        break missingId;
      }

      missingId = "etAssetFieldOperaterName";
      EditText etAssetFieldOperaterName = rootView.findViewById(R.id.et_asset_field_operater_name);
      if (etAssetFieldOperaterName == null) {
        break missingId;
      }

      missingId = "etAssetFieldRemark";
      EditText etAssetFieldRemark = rootView.findViewById(R.id.et_asset_field_remark);
      if (etAssetFieldRemark == null) {
        break missingId;
      }

      missingId = "tvAssetFieldDescription";
      TextView tvAssetFieldDescription = rootView.findViewById(R.id.tv_asset_field_description);
      if (tvAssetFieldDescription == null) {
        break missingId;
      }

      missingId = "tvAssetFieldOperateAt";
      TextView tvAssetFieldOperateAt = rootView.findViewById(R.id.tv_asset_field_operate_at);
      if (tvAssetFieldOperateAt == null) {
        break missingId;
      }

      missingId = "tvAssetFieldOperateType";
      TextView tvAssetFieldOperateType = rootView.findViewById(R.id.tv_asset_field_operate_type);
      if (tvAssetFieldOperateType == null) {
        break missingId;
      }

      missingId = "tvAssetTitileDescription";
      TextView tvAssetTitileDescription = rootView.findViewById(R.id.tv_asset_titile_description);
      if (tvAssetTitileDescription == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout and runs only after all seven
      // lookups have passed.
      return new ActivityMainAssetOperateBinding((LinearLayout) rootView, etAssetFieldAddress,
          etAssetFieldOperaterName, etAssetFieldRemark, tvAssetFieldDescription,
          tvAssetFieldOperateAt, tvAssetFieldOperateType, tvAssetTitileDescription);
    }
    // Reached only through a break, so missingId holds the field name, not the resource id, for
    // example "Missing required view with ID: etAssetFieldRemark".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
