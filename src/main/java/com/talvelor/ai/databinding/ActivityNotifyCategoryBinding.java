/*
 * Binds the activity_notify_category layout: a LinearLayout root holding the app's
 * NavigationTabStrip and an AndroidX ViewPager. inflate builds the tree and delegates to bind.
 * bind requires both children and returns them with the root in a holder of final references, or
 * throws naming the first missing one.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NavigationTabStrip;

public final class ActivityNotifyCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the app's own NavigationTabStrip class, so the view under nts_manage_global_notify must
   * be that type, or bind throws ClassCastException.
   */
  @NonNull
  public final NavigationTabStrip ntsManageGlobalNotify;

  @NonNull
  public final ViewPager vpNcDetail;

  private ActivityNotifyCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationTabStrip ntsManageGlobalNotify, @NonNull ViewPager vpNcDetail) {
    this.rootView = rootView;
    this.ntsManageGlobalNotify = ntsManageGlobalNotify;
    this.vpNcDetail = vpNcDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, since attachToRoot is false; an optional manual
    // addView follows.
    View root = inflater.inflate(R.layout.activity_notify_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.nts_manage_global_notify;
      missingId = "ntsManageGlobalNotify";
      NavigationTabStrip ntsManageGlobalNotify = rootView.findViewById(id);
      if (ntsManageGlobalNotify == null) {
        break missingId;
      }

      id = R.id.vp_nc_detail;
      missingId = "vpNcDetail";
      ViewPager vpNcDetail = rootView.findViewById(id);
      if (vpNcDetail == null) {
        break missingId;
      }

      return new ActivityNotifyCategoryBinding((LinearLayout) rootView, ntsManageGlobalNotify,
          vpNcDetail);
    }
    // If the tab strip is missing, the ViewPager is never looked up and the message names
    // ntsManageGlobalNotify.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
