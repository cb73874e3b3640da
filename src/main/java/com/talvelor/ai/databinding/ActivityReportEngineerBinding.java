/*
 * Holds typed references to the views of the activity_report_engineer layout. A caller obtains one
 * from inflate, which inflates R.layout.activity_report_engineer and passes its root on, or from
 * bind on an existing tree. bind resolves each required child by id in a fixed order and throws on
 * the first one absent; otherwise it passes them all to the private constructor. After that the
 * instance only hands out its final references, with getRoot giving the top-level LinearLayout.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.DotsView;

/**
 * As a ViewBinding, the root is available through getRoot to code written against the interface.
 * All fields are final and assigned once in the constructor.
 */
public final class ActivityReportEngineerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null after construction, because bind constructs the object only when
   * every findViewById call returned a view. Only the Engineer section has a DotsView, RadioGroup
   * and ViewPager among these lookups; the Servicedesk section has none of them.
   */
  @NonNull
  public final DotsView dvEngineerReportDotsview;

  @NonNull
  public final FrameLayout flServicedeskReport;

  @NonNull
  public final ImageView ivEngineerFilter;

  @NonNull
  public final ImageView ivServicedeskFilter;

  @NonNull
  public final LinearLayout llEngineerReportInfo;

  @NonNull
  public final LinearLayout llServicedeskReportInfo;

  @NonNull
  public final RadioButton rbEngineerReportSpeed;

  @NonNull
  public final RadioButton rbEngineerReportTime;

  @NonNull
  public final RadioButton rbServicedeskReportSpeed;

  @NonNull
  public final RadioGroup rgEngineerReport;

  @NonNull
  public final TextView tvEngineerReportInfoNum;

  @NonNull
  public final TextView tvEngineerReportInfoSpeed;

  @NonNull
  public final TextView tvEngineerReportInfoTime;

  @NonNull
  public final TextView tvEngineerReportTitle;

  @NonNull
  public final TextView tvServicedeskReportInfoNum;

  @NonNull
  public final TextView tvServicedeskReportInfoSpeed;

  @NonNull
  public final TextView tvServicedeskReportTitle;

  @NonNull
  public final ViewPager vpEngineerReport;

  /**
   * Only bind calls this, so each argument is already known to be non-null. Several parameters
   * share a type, so the order here must stay aligned with the call in bind; a swap would compile
   * and bind the wrong view.
   */
  private ActivityReportEngineerBinding(@NonNull LinearLayout rootView,
      @NonNull DotsView dvEngineerReportDotsview, @NonNull FrameLayout flServicedeskReport,
      @NonNull ImageView ivEngineerFilter, @NonNull ImageView ivServicedeskFilter,
      @NonNull LinearLayout llEngineerReportInfo, @NonNull LinearLayout llServicedeskReportInfo,
      @NonNull RadioButton rbEngineerReportSpeed, @NonNull RadioButton rbEngineerReportTime,
      @NonNull RadioButton rbServicedeskReportSpeed, @NonNull RadioGroup rgEngineerReport,
      @NonNull TextView tvEngineerReportInfoNum, @NonNull TextView tvEngineerReportInfoSpeed,
      @NonNull TextView tvEngineerReportInfoTime, @NonNull TextView tvEngineerReportTitle,
      @NonNull TextView tvServicedeskReportInfoNum, @NonNull TextView tvServicedeskReportInfoSpeed,
      @NonNull TextView tvServicedeskReportTitle, @NonNull ViewPager vpEngineerReport) {
    this.rootView = rootView;
    this.dvEngineerReportDotsview = dvEngineerReportDotsview;
    this.flServicedeskReport = flServicedeskReport;
    this.ivEngineerFilter = ivEngineerFilter;
    this.ivServicedeskFilter = ivServicedeskFilter;
    this.llEngineerReportInfo = llEngineerReportInfo;
    this.llServicedeskReportInfo = llServicedeskReportInfo;
    this.rbEngineerReportSpeed = rbEngineerReportSpeed;
    this.rbEngineerReportTime = rbEngineerReportTime;
    this.rbServicedeskReportSpeed = rbServicedeskReportSpeed;
    this.rgEngineerReport = rgEngineerReport;
    this.tvEngineerReportInfoNum = tvEngineerReportInfoNum;
    this.tvEngineerReportInfoSpeed = tvEngineerReportInfoSpeed;
    this.tvEngineerReportInfoTime = tvEngineerReportInfoTime;
    this.tvEngineerReportTitle = tvEngineerReportTitle;
    this.tvServicedeskReportInfoNum = tvServicedeskReportInfoNum;
    this.tvServicedeskReportInfoSpeed = tvServicedeskReportInfoSpeed;
    this.tvServicedeskReportTitle = tvServicedeskReportTitle;
    this.vpEngineerReport = vpEngineerReport;
  }

  /**
   * Returns the exact object bind received, typed as LinearLayout, for a caller to place on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivityReportEngineerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The binding is built from the layout's own root in both cases; attaching, when requested,
   * happens only after inflation.
   */
  @NonNull
  public static ActivityReportEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root rather than parent, while
    // still using parent, when given, to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_report_engineer, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws after root is already in parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout containing the 18 ids checked below, whether or
   * not inflate produced it.
   */
  @NonNull
  public static ActivityReportEngineerBinding bind(@NonNull View rootView) {
    // On the first missing view, the field name is kept for the exception message.
    int id;
    // Set only right before a break, which makes it definitely assigned wherever the throw after
    // the block can be reached.
    String name;
    // Any failed lookup breaks out to the throw. Only a run in which every view is found reaches
    // the return inside the block.
    missingId: {
      // Lookups run in field-name order and stop at the first null. With both ivEngineerFilter and
      // vpEngineerReport absent, the message names ivEngineerFilter.
      id = R.id.dv_engineer_report_dotsview;
      DotsView dvEngineerReportDotsview = rootView.findViewById(id);
      if (dvEngineerReportDotsview == null) {
        name = "dvEngineerReportDotsview";
        break missingId;
      }

      id = R.id.fl_servicedesk_report;
      FrameLayout flServicedeskReport = rootView.findViewById(id);
      if (flServicedeskReport == null) {
        name = "flServicedeskReport";
        break missingId;
      }

      id = R.id.iv_engineer_filter;
      ImageView ivEngineerFilter = rootView.findViewById(id);
      if (ivEngineerFilter == null) {
        name = "ivEngineerFilter";
        break missingId;
      }

      id = R.id.iv_servicedesk_filter;
      ImageView ivServicedeskFilter = rootView.findViewById(id);
      if (ivServicedeskFilter == null) {
        name = "ivServicedeskFilter";
        break missingId;
      }

      id = R.id.ll_engineer_report_info;
      LinearLayout llEngineerReportInfo = rootView.findViewById(id);
      if (llEngineerReportInfo == null) {
        name = "llEngineerReportInfo";
        break missingId;
      }

      id = R.id.ll_servicedesk_report_info;
      LinearLayout llServicedeskReportInfo = rootView.findViewById(id);
      if (llServicedeskReportInfo == null) {
        name = "llServicedeskReportInfo";
        break missingId;
      }

      id = R.id.rb_engineer_report_speed;
      RadioButton rbEngineerReportSpeed = rootView.findViewById(id);
      if (rbEngineerReportSpeed == null) {
        name = "rbEngineerReportSpeed";
        break missingId;
      }

      id = R.id.rb_engineer_report_time;
      RadioButton rbEngineerReportTime = rootView.findViewById(id);
      if (rbEngineerReportTime == null) {
        name = "rbEngineerReportTime";
        break missingId;
      }

      id = R.id.rb_servicedesk_report_speed;
      RadioButton rbServicedeskReportSpeed = rootView.findViewById(id);
      if (rbServicedeskReportSpeed == null) {
        name = "rbServicedeskReportSpeed";
        break missingId;
      }

      id = R.id.rg_engineer_report;
      RadioGroup rgEngineerReport = rootView.findViewById(id);
      if (rgEngineerReport == null) {
        name = "rgEngineerReport";
        break missingId;
      }

      id = R.id.tv_engineer_report_info_num;
      TextView tvEngineerReportInfoNum = rootView.findViewById(id);
      if (tvEngineerReportInfoNum == null) {
        name = "tvEngineerReportInfoNum";
        break missingId;
      }

      id = R.id.tv_engineer_report_info_speed;
      TextView tvEngineerReportInfoSpeed = rootView.findViewById(id);
      if (tvEngineerReportInfoSpeed == null) {
        name = "tvEngineerReportInfoSpeed";
        break missingId;
      }

      id = R.id.tv_engineer_report_info_time;
      TextView tvEngineerReportInfoTime = rootView.findViewById(id);
      if (tvEngineerReportInfoTime == null) {
        name = "tvEngineerReportInfoTime";
        break missingId;
      }

      id = R.id.tv_engineer_report_title;
      TextView tvEngineerReportTitle = rootView.findViewById(id);
      if (tvEngineerReportTitle == null) {
        name = "tvEngineerReportTitle";
        break missingId;
      }

      id = R.id.tv_servicedesk_report_info_num;
      TextView tvServicedeskReportInfoNum = rootView.findViewById(id);
      if (tvServicedeskReportInfoNum == null) {
        name = "tvServicedeskReportInfoNum";
        break missingId;
      }

      id = R.id.tv_servicedesk_report_info_speed;
      TextView tvServicedeskReportInfoSpeed = rootView.findViewById(id);
      if (tvServicedeskReportInfoSpeed == null) {
        name = "tvServicedeskReportInfoSpeed";
        break missingId;
      }

      id = R.id.tv_servicedesk_report_title;
      TextView tvServicedeskReportTitle = rootView.findViewById(id);
      if (tvServicedeskReportTitle == null) {
        name = "tvServicedeskReportTitle";
        break missingId;
      }

      id = R.id.vp_engineer_report;
      ViewPager vpEngineerReport = rootView.findViewById(id);
      if (vpEngineerReport == null) {
        name = "vpEngineerReport";
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here instead of the missing-view message.
      return new ActivityReportEngineerBinding((LinearLayout) rootView, dvEngineerReportDotsview,
          flServicedeskReport, ivEngineerFilter, ivServicedeskFilter, llEngineerReportInfo,
          llServicedeskReportInfo, rbEngineerReportSpeed, rbEngineerReportTime,
          rbServicedeskReportSpeed, rgEngineerReport, tvEngineerReportInfoNum,
          tvEngineerReportInfoSpeed, tvEngineerReportInfoTime, tvEngineerReportTitle,
          tvServicedeskReportInfoNum, tvServicedeskReportInfoSpeed, tvServicedeskReportTitle,
          vpEngineerReport);
    }
    // Reached only through a break. For example, a missing vpEngineerReport produces "Missing
    // required view with ID: vpEngineerReport".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
