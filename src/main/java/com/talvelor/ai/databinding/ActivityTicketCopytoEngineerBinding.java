/*
 * Holds typed references to the four required children of the activity_ticket_copyto_engineer
 * layout: a ClearEditText, its surrounding LinearLayout, a NavigationTabStrip and an androidx
 * ViewPager, under a LinearLayout root. The inflate overloads create the layout and hand its root
 * to bind. bind resolves each ID in field order and returns the holder only when all are present.
 * Otherwise it throws a NullPointerException naming the first absent child, and nothing partial is
 * kept.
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
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NavigationTabStrip;

public final class ActivityTicketCopytoEngineerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText multiselectGlobalSearch;

  @NonNull
  public final LinearLayout multiselectGlobalSearchLl;

  @NonNull
  public final NavigationTabStrip ntsManageClient;

  /**
   * This is the androidx ViewPager class, so any adapter set on it must be an androidx
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager vpCopytoEngineer;

  private ActivityTicketCopytoEngineerBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText multiselectGlobalSearch,
      @NonNull LinearLayout multiselectGlobalSearchLl, @NonNull NavigationTabStrip ntsManageClient,
      @NonNull ViewPager vpCopytoEngineer) {
    this.rootView = rootView;
    this.multiselectGlobalSearch = multiselectGlobalSearch;
    this.multiselectGlobalSearchLl = multiselectGlobalSearchLl;
    this.ntsManageClient = ntsManageClient;
    this.vpCopytoEngineer = vpCopytoEngineer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketCopytoEngineerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketCopytoEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_copyto_engineer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketCopytoEngineerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Lookups run in field order, and the first break ends the block. Example: if both
    // nts_manage_client and vp_copyto_engineer are missing, only ntsManageClient is reported.
    missingId: {
      missingId = "multiselectGlobalSearch";
      ClearEditText multiselectGlobalSearch = rootView.findViewById(R.id.multiselect_global_search);
      if (multiselectGlobalSearch == null) {
        break missingId;
      }

      missingId = "multiselectGlobalSearchLl";
      LinearLayout multiselectGlobalSearchLl = rootView.findViewById(R.id.multiselect_global_search_ll);
      if (multiselectGlobalSearchLl == null) {
        break missingId;
      }

      missingId = "ntsManageClient";
      // The generic findViewById casts on assignment, so a view with this ID of another type
      // throws ClassCastException here rather than being reported as missing.
      NavigationTabStrip ntsManageClient = rootView.findViewById(R.id.nts_manage_client);
      if (ntsManageClient == null) {
        break missingId;
      }

      missingId = "vpCopytoEngineer";
      ViewPager vpCopytoEngineer = rootView.findViewById(R.id.vp_copyto_engineer);
      if (vpCopytoEngineer == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout; the children follow the
      // constructor's parameter order.
      return new ActivityTicketCopytoEngineerBinding((LinearLayout) rootView, multiselectGlobalSearch,
          multiselectGlobalSearchLl, ntsManageClient, vpCopytoEngineer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
