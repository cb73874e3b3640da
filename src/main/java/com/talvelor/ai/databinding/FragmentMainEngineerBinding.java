/*
 * Binds the fragment_main_engineer layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up the NavigationTabStrip and the ViewPager by id
 * and wraps them, with the root, in a holder of final references. Callers hand getRoot to the
 * fragment and reach the two children through the public fields; a tree that lacks either id fails
 * in bind rather than later.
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

public final class FragmentMainEngineerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationTabStrip ntsManageEngineer;

  @NonNull
  public final ViewPager vpCmDetail;

  private FragmentMainEngineerBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationTabStrip ntsManageEngineer, @NonNull ViewPager vpCmDetail) {
    this.rootView = rootView;
    this.ntsManageEngineer = ntsManageEngineer;
    this.vpCmDetail = vpCmDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainEngineerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the root gets layout params that fit it.
    // With attachToRoot true, LayoutInflater would return parent instead, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_main_engineer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainEngineerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its field name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.nts_manage_engineer;
      missingId = "ntsManageEngineer";
      NavigationTabStrip ntsManageEngineer = rootView.findViewById(id);
      if (ntsManageEngineer == null) {
        break missingId;
      }

      id = R.id.vp_cm_detail;
      missingId = "vpCmDetail";
      ViewPager vpCmDetail = rootView.findViewById(id);
      if (vpCmDetail == null) {
        break missingId;
      }

      return new FragmentMainEngineerBinding((LinearLayout) rootView, ntsManageEngineer,
          vpCmDetail);
    }
    // For example, a tree with nts_manage_engineer but no vp_cm_detail reaches here with missingId
    // set to vpCmDetail, giving Missing required view with ID: vpCmDetail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
