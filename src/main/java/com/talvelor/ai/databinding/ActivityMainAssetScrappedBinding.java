/*
 * Binds the activity_main_asset_scrapped layout, two EditText views and one TextView, to final
 * fields. inflate creates the tree and delegates to bind, which returns an instance only when all
 * three children exist. Otherwise bind throws, naming the first absent one.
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

public final class ActivityMainAssetScrappedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAssetFieldScrappedReason;

  @NonNull
  public final EditText etAssetFieldScrappedRemark;

  @NonNull
  public final TextView tvAssetFieldScrappedTime;

  private ActivityMainAssetScrappedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAssetFieldScrappedReason, @NonNull EditText etAssetFieldScrappedRemark,
      @NonNull TextView tvAssetFieldScrappedTime) {
    this.rootView = rootView;
    this.etAssetFieldScrappedReason = etAssetFieldScrappedReason;
    this.etAssetFieldScrappedRemark = etAssetFieldScrappedRemark;
    this.tvAssetFieldScrappedTime = tvAssetFieldScrappedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAssetScrappedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAssetScrappedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_asset_scrapped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAssetScrappedBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Lookups go in order and stop at the first null. If only tv_asset_field_scrapped_time were
      // missing, both EditText views would be found and missingId would end as
      // "tvAssetFieldScrappedTime".
      missingId = "etAssetFieldScrappedReason";
      EditText etAssetFieldScrappedReason = rootView.findViewById(R.id.et_asset_field_scrapped_reason);
      if (etAssetFieldScrappedReason == null) {
        break missingId;
      }

      missingId = "etAssetFieldScrappedRemark";
      EditText etAssetFieldScrappedRemark = rootView.findViewById(R.id.et_asset_field_scrapped_remark);
      if (etAssetFieldScrappedRemark == null) {
        break missingId;
      }

      missingId = "tvAssetFieldScrappedTime";
      TextView tvAssetFieldScrappedTime = rootView.findViewById(R.id.tv_asset_field_scrapped_time);
      if (tvAssetFieldScrappedTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root itself is a LinearLayout.
      return new ActivityMainAssetScrappedBinding((LinearLayout) rootView,
          etAssetFieldScrappedReason, etAssetFieldScrappedRemark, tvAssetFieldScrappedTime);
    }
    // missingId here is the field name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
