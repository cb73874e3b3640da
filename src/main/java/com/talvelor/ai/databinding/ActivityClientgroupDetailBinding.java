/*
 * Gives typed references to the eight views of the activity_clientgroup_detail layout, whose root
 * must be a LinearLayout. Both inflate overloads end in bind. bind looks up every view once, in a
 * fixed order, and passes the results to the private constructor, which is the only way an
 * instance is made. Nothing is shared between instances, and each bind call does its own lookups
 * on the given root.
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
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NavigationTabStrip;
import com.talvelor.ai.widget.scrollable.ScrollableLayout;

public final class ActivityClientgroupDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view is final and comes from a lookup that bind checked for null, so callers can
   * use these fields without null checks.
   */
  @NonNull
  public final LinearLayout llCgdHead;

  @NonNull
  public final NavigationTabStrip ntsCgdClient;

  @NonNull
  public final ScrollableLayout slCgd;

  @NonNull
  public final TextView tvCgdCreatetime;

  @NonNull
  public final TextView tvCgdName;

  @NonNull
  public final TextView tvCgdNote;

  @NonNull
  public final TextView tvCgdShare;

  @NonNull
  public final ViewPager vpCgd;

  private ActivityClientgroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCgdHead, @NonNull NavigationTabStrip ntsCgdClient,
      @NonNull ScrollableLayout slCgd, @NonNull TextView tvCgdCreatetime,
      @NonNull TextView tvCgdName, @NonNull TextView tvCgdNote, @NonNull TextView tvCgdShare,
      @NonNull ViewPager vpCgd) {
    this.rootView = rootView;
    this.llCgdHead = llCgdHead;
    this.ntsCgdClient = ntsCgdClient;
    this.slCgd = slCgd;
    this.tvCgdCreatetime = tvCgdCreatetime;
    this.tvCgdName = tvCgdName;
    this.tvCgdNote = tvCgdNote;
    this.tvCgdShare = tvCgdShare;
    this.vpCgd = vpCgd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientgroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the layout root's
    // layout_ attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientgroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attaching is always false here; the view is
    // added below only when attachToParent is true, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_clientgroup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientgroupDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // Lookups run in field order and only the first absent view is reported; if only tv_cgd_note
    // is absent, the first five lookups succeed and the message ends with tvCgdNote.
    missingId: {
      id = R.id.ll_cgd_head;
      missingName = "llCgdHead";
      LinearLayout llCgdHead = rootView.findViewById(id);
      if (llCgdHead == null) {
        break missingId;
      }

      id = R.id.nts_cgd_client;
      missingName = "ntsCgdClient";
      NavigationTabStrip ntsCgdClient = rootView.findViewById(id);
      if (ntsCgdClient == null) {
        break missingId;
      }

      id = R.id.sl_cgd;
      missingName = "slCgd";
      ScrollableLayout slCgd = rootView.findViewById(id);
      if (slCgd == null) {
        break missingId;
      }

      id = R.id.tv_cgd_createtime;
      missingName = "tvCgdCreatetime";
      TextView tvCgdCreatetime = rootView.findViewById(id);
      if (tvCgdCreatetime == null) {
        break missingId;
      }

      id = R.id.tv_cgd_name;
      missingName = "tvCgdName";
      TextView tvCgdName = rootView.findViewById(id);
      if (tvCgdName == null) {
        break missingId;
      }

      id = R.id.tv_cgd_note;
      missingName = "tvCgdNote";
      TextView tvCgdNote = rootView.findViewById(id);
      if (tvCgdNote == null) {
        break missingId;
      }

      id = R.id.tv_cgd_share;
      missingName = "tvCgdShare";
      TextView tvCgdShare = rootView.findViewById(id);
      if (tvCgdShare == null) {
        break missingId;
      }

      id = R.id.vp_cgd;
      missingName = "vpCgd";
      ViewPager vpCgd = rootView.findViewById(id);
      if (vpCgd == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityClientgroupDetailBinding((LinearLayout) rootView, llCgdHead, ntsCgdClient,
          slCgd, tvCgdCreatetime, tvCgdName, tvCgdNote, tvCgdShare, vpCgd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
