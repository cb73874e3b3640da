/*
 * Holds typed references to the client detail layout: a LinearLayout root with a header of image,
 * name, group and email, a ScrollableLayout, a NavigationTabStrip and a ViewPager. Inflation and
 * binding form one path: both inflate methods pass the root to bind. bind looks up the ten views
 * in field order and builds the instance only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first field it could not find. Each field is final and public,
 * so callers read views directly and cannot swap them after binding.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.widget.NavigationTabStrip;
import com.talvelor.ai.widget.scrollable.ScrollableLayout;

public final class ActivityClientDetailBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClientDetailCall;

  @NonNull
  public final LinearLayout llClientDetailHead;

  @NonNull
  public final LinearLayout llClientDetailInfo;

  /**
   * Custom tab strip from the app's widget package, held by its concrete type so its own methods
   * can be called without a cast.
   */
  @NonNull
  public final NavigationTabStrip ntsClientDetail;

  /**
   * RoundedImageView from the shape image view library rather than a plain ImageView.
   */
  @NonNull
  public final RoundedImageView rivClientDetailHead;

  /**
   * ScrollableLayout from the app's scrollable widget package.
   */
  @NonNull
  public final ScrollableLayout slClientDetail;

  @NonNull
  public final TextView tvClientDetailEmail;

  @NonNull
  public final TextView tvClientDetailGroup;

  @NonNull
  public final TextView tvClientDetailName;

  /**
   * androidx ViewPager.
   */
  @NonNull
  public final ViewPager vpClientDetail;

  /**
   * Private so every instance comes from bind, after each of the ten views has been checked for
   * null.
   */
  private ActivityClientDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClientDetailCall, @NonNull LinearLayout llClientDetailHead,
      @NonNull LinearLayout llClientDetailInfo, @NonNull NavigationTabStrip ntsClientDetail,
      @NonNull RoundedImageView rivClientDetailHead, @NonNull ScrollableLayout slClientDetail,
      @NonNull TextView tvClientDetailEmail, @NonNull TextView tvClientDetailGroup,
      @NonNull TextView tvClientDetailName, @NonNull ViewPager vpClientDetail) {
    this.rootView = rootView;
    this.ivClientDetailCall = ivClientDetailCall;
    this.llClientDetailHead = llClientDetailHead;
    this.llClientDetailInfo = llClientDetailInfo;
    this.ntsClientDetail = ntsClientDetail;
    this.rivClientDetailHead = rivClientDetailHead;
    this.slClientDetail = slClientDetail;
    this.tvClientDetailEmail = tvClientDetailEmail;
    this.tvClientDetailGroup = tvClientDetailGroup;
    this.tvClientDetailName = tvClientDetailName;
    this.vpClientDetail = vpClientDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate never adds the view itself and the add below
    // happens at most once. A non-null parent still supplies layout params, and attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_client_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    // Ten lookups run in field order; the first miss breaks out with missingId naming it. If only
    // tv_client_detail_group is absent, for instance, name and pager are never searched and the
    // message ends with "tvClientDetailGroup".
    missingId: {
      id = R.id.iv_client_detail_call;
      missingId = "ivClientDetailCall";
      // findViewById searches rootView and every descendant and returns null when no view carries
      // the ID.
      ImageView ivClientDetailCall = rootView.findViewById(id);
      if (ivClientDetailCall == null) {
        break missingId;
      }

      id = R.id.ll_client_detail_head;
      missingId = "llClientDetailHead";
      LinearLayout llClientDetailHead = rootView.findViewById(id);
      if (llClientDetailHead == null) {
        break missingId;
      }

      id = R.id.ll_client_detail_info;
      missingId = "llClientDetailInfo";
      LinearLayout llClientDetailInfo = rootView.findViewById(id);
      if (llClientDetailInfo == null) {
        break missingId;
      }

      id = R.id.nts_client_detail;
      missingId = "ntsClientDetail";
      NavigationTabStrip ntsClientDetail = rootView.findViewById(id);
      if (ntsClientDetail == null) {
        break missingId;
      }

      id = R.id.riv_client_detail_head;
      missingId = "rivClientDetailHead";
      // The generic lookup casts to RoundedImageView at this assignment, so a plain ImageView
      // under this ID throws ClassCastException.
      RoundedImageView rivClientDetailHead = rootView.findViewById(id);
      if (rivClientDetailHead == null) {
        break missingId;
      }

      id = R.id.sl_client_detail;
      missingId = "slClientDetail";
      ScrollableLayout slClientDetail = rootView.findViewById(id);
      if (slClientDetail == null) {
        break missingId;
      }

      id = R.id.tv_client_detail_email;
      missingId = "tvClientDetailEmail";
      TextView tvClientDetailEmail = rootView.findViewById(id);
      if (tvClientDetailEmail == null) {
        break missingId;
      }

      id = R.id.tv_client_detail_group;
      missingId = "tvClientDetailGroup";
      TextView tvClientDetailGroup = rootView.findViewById(id);
      if (tvClientDetailGroup == null) {
        break missingId;
      }

      id = R.id.tv_client_detail_name;
      missingId = "tvClientDetailName";
      TextView tvClientDetailName = rootView.findViewById(id);
      if (tvClientDetailName == null) {
        break missingId;
      }

      id = R.id.vp_client_detail;
      missingId = "vpClientDetail";
      ViewPager vpClientDetail = rootView.findViewById(id);
      if (vpClientDetail == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast requires the root to be a LinearLayout.
      return new ActivityClientDetailBinding((LinearLayout) rootView, ivClientDetailCall,
          llClientDetailHead, llClientDetailInfo, ntsClientDetail, rivClientDetailHead,
          slClientDetail, tvClientDetailEmail, tvClientDetailGroup, tvClientDetailName,
          vpClientDetail);
    }
    // Reached only by a break, so missingId names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
