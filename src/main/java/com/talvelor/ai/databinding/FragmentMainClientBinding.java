/*
 * Wraps the fragment_main_client layout, exposing a NavigationTabStrip and a ViewPager under a
 * LinearLayout root. Inflation always ends in bind, which requires both views before building the
 * binding.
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

public final class FragmentMainClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tab strip and pager are separate fields, and bind does not link them.
   */
  @NonNull
  public final NavigationTabStrip ntsManageClient;

  @NonNull
  public final ViewPager vpCmDetail;

  private FragmentMainClientBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationTabStrip ntsManageClient, @NonNull ViewPager vpCmDetail) {
    this.rootView = rootView;
    this.ntsManageClient = ntsManageClient;
    this.vpCmDetail = vpCmDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the inflated root its LayoutParams; attaching happens only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainClientBinding bind(@NonNull View rootView) {
    // The first view not found breaks out; its field name goes into the exception.
    int id;
    String missingId;
    // The tab strip is looked up first, so when both ids are missing the message names
    // ntsManageClient.
    missingId: {
      missingId = "ntsManageClient";
      id = R.id.nts_manage_client;
      NavigationTabStrip ntsManageClient = rootView.findViewById(id);
      if (ntsManageClient == null) {
        break missingId;
      }

      missingId = "vpCmDetail";
      id = R.id.vp_cm_detail;
      ViewPager vpCmDetail = rootView.findViewById(id);
      if (vpCmDetail == null) {
        break missingId;
      }

      // Only reached with both views found; the cast assumes a LinearLayout root.
      return new FragmentMainClientBinding((LinearLayout) rootView, ntsManageClient, vpCmDetail);
    }
    // Reached only through a break; missingId then holds ntsManageClient or vpCmDetail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
