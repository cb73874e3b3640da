/*
 * Holds typed references to the views of the activity_report_client layout, so callers can reach
 * them without doing their own lookups. A caller gets an instance in one of two ways: from
 * inflate, which builds R.layout.activity_report_client and hands its root to bind, or by calling
 * bind directly on a view tree built elsewhere. bind looks up every required child by its R.id in
 * a fixed order. It either passes all of them to the private constructor or throws on the first
 * one it cannot find. Once built, the instance holds only final references, and getRoot returns
 * the LinearLayout at the top of the tree.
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
 * Implementing ViewBinding lets code that accepts any binding reach the layout root through
 * getRoot. Every field here is final and assigned once by the constructor, so an instance never
 * changes which views it points to.
 */
public final class ActivityReportClientBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. This is the view passed to bind, cast to
   * LinearLayout, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once the object exists, because bind refuses to construct
   * the binding unless its findViewById lookup for that field returned a view.
   */
  @NonNull
  public final DotsView dvClientGroupReportDotsview;

  @NonNull
  public final DotsView dvClientReportDotsview;

  /**
   * Unlike the Client and ClientGroup sections, the Satisfied views have no RadioGroup, DotsView
   * or ViewPager among the lookups in bind; their container here is a FrameLayout rather than a
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout flSatisfiedReport;

  @NonNull
  public final ImageView ivClientFilter;

  @NonNull
  public final ImageView ivClientGroupFilter;

  @NonNull
  public final ImageView ivSatisfiedFilter;

  @NonNull
  public final LinearLayout llClientGroupReportInfo;

  @NonNull
  public final LinearLayout llClientReportInfo;

  @NonNull
  public final RadioButton rbClientGroupReportNum;

  @NonNull
  public final RadioButton rbClientGroupReportScore;

  @NonNull
  public final RadioButton rbClientReportNum;

  @NonNull
  public final RadioButton rbClientReportScore;

  @NonNull
  public final RadioButton rbTicketPriorityReportSpeed;

  @NonNull
  public final RadioGroup rgClientGroupReport;

  @NonNull
  public final RadioGroup rgClientReport;

  /**
   * Looked up by R.id.textView5 and treated as required, exactly like the descriptively named
   * fields.
   */
  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvClientGroupReportInfoEvaluate;

  @NonNull
  public final TextView tvClientGroupReportInfoIncrease;

  @NonNull
  public final TextView tvClientGroupReportInfoNum;

  @NonNull
  public final TextView tvClientGroupReportInfoRequest;

  @NonNull
  public final TextView tvClientGroupReportInfoRequestIncrease;

  @NonNull
  public final TextView tvClientGroupReportInfoScore;

  @NonNull
  public final TextView tvClientGroupReportTitle;

  @NonNull
  public final TextView tvClientReportInfoEvaluate;

  @NonNull
  public final TextView tvClientReportInfoIncrease;

  @NonNull
  public final TextView tvClientReportInfoNum;

  @NonNull
  public final TextView tvClientReportInfoRequest;

  @NonNull
  public final TextView tvClientReportInfoRequestIncrease;

  @NonNull
  public final TextView tvClientReportInfoScore;

  @NonNull
  public final TextView tvClientReportTitle;

  @NonNull
  public final TextView tvSatisfiedReportInfoEvaluate;

  @NonNull
  public final TextView tvSatisfiedReportInfoRate;

  @NonNull
  public final TextView tvSatisfiedReportInfoScore;

  @NonNull
  public final TextView tvSatisfiedReportTitle;

  /**
   * The two ViewPager fields are the last two lookups in bind, so either is reported missing only
   * when every earlier view was found.
   */
  @NonNull
  public final ViewPager vpClientGroupReport;

  @NonNull
  public final ViewPager vpClientReport;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * each argument is non-null. The parameter order must match the argument order at the single
   * call site in bind. Many parameters share a type, so a swapped pair of TextViews would still
   * compile and would silently bind the wrong views.
   */
  private ActivityReportClientBinding(@NonNull LinearLayout rootView,
      @NonNull DotsView dvClientGroupReportDotsview, @NonNull DotsView dvClientReportDotsview,
      @NonNull FrameLayout flSatisfiedReport, @NonNull ImageView ivClientFilter,
      @NonNull ImageView ivClientGroupFilter, @NonNull ImageView ivSatisfiedFilter,
      @NonNull LinearLayout llClientGroupReportInfo, @NonNull LinearLayout llClientReportInfo,
      @NonNull RadioButton rbClientGroupReportNum, @NonNull RadioButton rbClientGroupReportScore,
      @NonNull RadioButton rbClientReportNum, @NonNull RadioButton rbClientReportScore,
      @NonNull RadioButton rbTicketPriorityReportSpeed, @NonNull RadioGroup rgClientGroupReport,
      @NonNull RadioGroup rgClientReport, @NonNull TextView textView5,
      @NonNull TextView tvClientGroupReportInfoEvaluate,
      @NonNull TextView tvClientGroupReportInfoIncrease,
      @NonNull TextView tvClientGroupReportInfoNum,
      @NonNull TextView tvClientGroupReportInfoRequest,
      @NonNull TextView tvClientGroupReportInfoRequestIncrease,
      @NonNull TextView tvClientGroupReportInfoScore, @NonNull TextView tvClientGroupReportTitle,
      @NonNull TextView tvClientReportInfoEvaluate, @NonNull TextView tvClientReportInfoIncrease,
      @NonNull TextView tvClientReportInfoNum, @NonNull TextView tvClientReportInfoRequest,
      @NonNull TextView tvClientReportInfoRequestIncrease,
      @NonNull TextView tvClientReportInfoScore, @NonNull TextView tvClientReportTitle,
      @NonNull TextView tvSatisfiedReportInfoEvaluate,
      @NonNull TextView tvSatisfiedReportInfoRate, @NonNull TextView tvSatisfiedReportInfoScore,
      @NonNull TextView tvSatisfiedReportTitle, @NonNull ViewPager vpClientGroupReport,
      @NonNull ViewPager vpClientReport) {
    // The root is stored as given; no child lookup happens here, because bind has already resolved
    // every view before calling.
    this.rootView = rootView;
    this.dvClientGroupReportDotsview = dvClientGroupReportDotsview;
    this.dvClientReportDotsview = dvClientReportDotsview;
    this.flSatisfiedReport = flSatisfiedReport;
    this.ivClientFilter = ivClientFilter;
    this.ivClientGroupFilter = ivClientGroupFilter;
    this.ivSatisfiedFilter = ivSatisfiedFilter;
    this.llClientGroupReportInfo = llClientGroupReportInfo;
    this.llClientReportInfo = llClientReportInfo;
    this.rbClientGroupReportNum = rbClientGroupReportNum;
    this.rbClientGroupReportScore = rbClientGroupReportScore;
    this.rbClientReportNum = rbClientReportNum;
    this.rbClientReportScore = rbClientReportScore;
    this.rbTicketPriorityReportSpeed = rbTicketPriorityReportSpeed;
    this.rgClientGroupReport = rgClientGroupReport;
    this.rgClientReport = rgClientReport;
    this.textView5 = textView5;
    this.tvClientGroupReportInfoEvaluate = tvClientGroupReportInfoEvaluate;
    this.tvClientGroupReportInfoIncrease = tvClientGroupReportInfoIncrease;
    this.tvClientGroupReportInfoNum = tvClientGroupReportInfoNum;
    this.tvClientGroupReportInfoRequest = tvClientGroupReportInfoRequest;
    this.tvClientGroupReportInfoRequestIncrease = tvClientGroupReportInfoRequestIncrease;
    this.tvClientGroupReportInfoScore = tvClientGroupReportInfoScore;
    this.tvClientGroupReportTitle = tvClientGroupReportTitle;
    this.tvClientReportInfoEvaluate = tvClientReportInfoEvaluate;
    this.tvClientReportInfoIncrease = tvClientReportInfoIncrease;
    this.tvClientReportInfoNum = tvClientReportInfoNum;
    this.tvClientReportInfoRequest = tvClientReportInfoRequest;
    this.tvClientReportInfoRequestIncrease = tvClientReportInfoRequestIncrease;
    this.tvClientReportInfoScore = tvClientReportInfoScore;
    this.tvClientReportTitle = tvClientReportTitle;
    this.tvSatisfiedReportInfoEvaluate = tvSatisfiedReportInfoEvaluate;
    this.tvSatisfiedReportInfoRate = tvSatisfiedReportInfoRate;
    this.tvSatisfiedReportInfoScore = tvSatisfiedReportInfoScore;
    this.tvSatisfiedReportTitle = tvSatisfiedReportTitle;
    this.vpClientGroupReport = vpClientGroupReport;
    this.vpClientReport = vpClientReport;
  }

  /**
   * Returns the same object bind received, with the narrower LinearLayout return type. This is the
   * view a caller puts on screen, for example via setContentView or addView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching. With a null parent,
   * LayoutInflater does not create layout params for the root from a container.
   */
  @NonNull
  public static ActivityReportClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and attaches afterwards with addView when asked. The binding is
   * therefore always built from the layout's own root rather than from the parent.
   */
  @NonNull
  public static ActivityReportClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater use the parent to create layout
    // params for the root, while still returning the layout root itself, which bind needs. With
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_report_client, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing view therefore throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and whose subtree contains every id checked
   * below; the tree need not come from inflate. Any failure throws, so a returned binding always
   * has all fields set.
   */
  @NonNull
  public static ActivityReportClientBinding bind(@NonNull View rootView) {
    // On the first missing view, the field name is kept for the exception message.
    int id;
    // Assigned only just before a break, so by Java's definite-assignment rule it is certain to
    // hold a value when control reaches the throw after the block.
    String name;
    // The labeled block replaces deeply nested ifs. Every failed lookup breaks straight out to the
    // throw after the block, and only a run where all lookups succeed reaches the return inside
    // it.
    missingId: {
      // findViewById searches rootView and all its descendants. Lookups go in field-name order, so
      // with both flSatisfiedReport and ivClientFilter absent, the message names flSatisfiedReport
      // and the later views are never searched.
      id = R.id.dv_client_group_report_dotsview;
      DotsView dvClientGroupReportDotsview = rootView.findViewById(id);
      if (dvClientGroupReportDotsview == null) {
        name = "dvClientGroupReportDotsview";
        break missingId;
      }

      id = R.id.dv_client_report_dotsview;
      DotsView dvClientReportDotsview = rootView.findViewById(id);
      if (dvClientReportDotsview == null) {
        name = "dvClientReportDotsview";
        break missingId;
      }

      id = R.id.fl_satisfied_report;
      FrameLayout flSatisfiedReport = rootView.findViewById(id);
      if (flSatisfiedReport == null) {
        name = "flSatisfiedReport";
        break missingId;
      }

      id = R.id.iv_client_filter;
      ImageView ivClientFilter = rootView.findViewById(id);
      if (ivClientFilter == null) {
        name = "ivClientFilter";
        break missingId;
      }

      id = R.id.iv_client_group_filter;
      ImageView ivClientGroupFilter = rootView.findViewById(id);
      if (ivClientGroupFilter == null) {
        name = "ivClientGroupFilter";
        break missingId;
      }

      id = R.id.iv_satisfied_filter;
      ImageView ivSatisfiedFilter = rootView.findViewById(id);
      if (ivSatisfiedFilter == null) {
        name = "ivSatisfiedFilter";
        break missingId;
      }

      id = R.id.ll_client_group_report_info;
      LinearLayout llClientGroupReportInfo = rootView.findViewById(id);
      if (llClientGroupReportInfo == null) {
        name = "llClientGroupReportInfo";
        break missingId;
      }

      id = R.id.ll_client_report_info;
      LinearLayout llClientReportInfo = rootView.findViewById(id);
      if (llClientReportInfo == null) {
        name = "llClientReportInfo";
        break missingId;
      }

      id = R.id.rb_client_group_report_num;
      RadioButton rbClientGroupReportNum = rootView.findViewById(id);
      if (rbClientGroupReportNum == null) {
        name = "rbClientGroupReportNum";
        break missingId;
      }

      id = R.id.rb_client_group_report_score;
      RadioButton rbClientGroupReportScore = rootView.findViewById(id);
      if (rbClientGroupReportScore == null) {
        name = "rbClientGroupReportScore";
        break missingId;
      }

      id = R.id.rb_client_report_num;
      RadioButton rbClientReportNum = rootView.findViewById(id);
      if (rbClientReportNum == null) {
        name = "rbClientReportNum";
        break missingId;
      }

      id = R.id.rb_client_report_score;
      RadioButton rbClientReportScore = rootView.findViewById(id);
      if (rbClientReportScore == null) {
        name = "rbClientReportScore";
        break missingId;
      }

      id = R.id.rb_ticket_priority_report_speed;
      RadioButton rbTicketPriorityReportSpeed = rootView.findViewById(id);
      if (rbTicketPriorityReportSpeed == null) {
        name = "rbTicketPriorityReportSpeed";
        break missingId;
      }

      id = R.id.rg_client_group_report;
      RadioGroup rgClientGroupReport = rootView.findViewById(id);
      if (rgClientGroupReport == null) {
        name = "rgClientGroupReport";
        break missingId;
      }

      id = R.id.rg_client_report;
      RadioGroup rgClientReport = rootView.findViewById(id);
      if (rgClientReport == null) {
        name = "rgClientReport";
        break missingId;
      }

      // Every block repeats the same id, lookup, null-check pattern. Adding a view means adding a
      // block here, a field, a constructor parameter and an argument in the return, all in
      // matching positions.
      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        name = "textView5";
        break missingId;
      }

      id = R.id.tv_client_group_report_info_evaluate;
      TextView tvClientGroupReportInfoEvaluate = rootView.findViewById(id);
      if (tvClientGroupReportInfoEvaluate == null) {
        name = "tvClientGroupReportInfoEvaluate";
        break missingId;
      }

      id = R.id.tv_client_group_report_info_increase;
      TextView tvClientGroupReportInfoIncrease = rootView.findViewById(id);
      if (tvClientGroupReportInfoIncrease == null) {
        name = "tvClientGroupReportInfoIncrease";
        break missingId;
      }

      id = R.id.tv_client_group_report_info_num;
      TextView tvClientGroupReportInfoNum = rootView.findViewById(id);
      if (tvClientGroupReportInfoNum == null) {
        name = "tvClientGroupReportInfoNum";
        break missingId;
      }

      id = R.id.tv_client_group_report_info_request;
      TextView tvClientGroupReportInfoRequest = rootView.findViewById(id);
      if (tvClientGroupReportInfoRequest == null) {
        name = "tvClientGroupReportInfoRequest";
        break missingId;
      }

      id = R.id.tv_client_group_report_info_request_increase;
      TextView tvClientGroupReportInfoRequestIncrease = rootView.findViewById(id);
      if (tvClientGroupReportInfoRequestIncrease == null) {
        name = "tvClientGroupReportInfoRequestIncrease";
        break missingId;
      }

      id = R.id.tv_client_group_report_info_score;
      TextView tvClientGroupReportInfoScore = rootView.findViewById(id);
      if (tvClientGroupReportInfoScore == null) {
        name = "tvClientGroupReportInfoScore";
        break missingId;
      }

      id = R.id.tv_client_group_report_title;
      TextView tvClientGroupReportTitle = rootView.findViewById(id);
      if (tvClientGroupReportTitle == null) {
        name = "tvClientGroupReportTitle";
        break missingId;
      }

      id = R.id.tv_client_report_info_evaluate;
      TextView tvClientReportInfoEvaluate = rootView.findViewById(id);
      if (tvClientReportInfoEvaluate == null) {
        name = "tvClientReportInfoEvaluate";
        break missingId;
      }

      id = R.id.tv_client_report_info_increase;
      TextView tvClientReportInfoIncrease = rootView.findViewById(id);
      if (tvClientReportInfoIncrease == null) {
        name = "tvClientReportInfoIncrease";
        break missingId;
      }

      id = R.id.tv_client_report_info_num;
      TextView tvClientReportInfoNum = rootView.findViewById(id);
      if (tvClientReportInfoNum == null) {
        name = "tvClientReportInfoNum";
        break missingId;
      }

      id = R.id.tv_client_report_info_request;
      TextView tvClientReportInfoRequest = rootView.findViewById(id);
      if (tvClientReportInfoRequest == null) {
        name = "tvClientReportInfoRequest";
        break missingId;
      }

      id = R.id.tv_client_report_info_request_increase;
      TextView tvClientReportInfoRequestIncrease = rootView.findViewById(id);
      if (tvClientReportInfoRequestIncrease == null) {
        name = "tvClientReportInfoRequestIncrease";
        break missingId;
      }

      id = R.id.tv_client_report_info_score;
      TextView tvClientReportInfoScore = rootView.findViewById(id);
      if (tvClientReportInfoScore == null) {
        name = "tvClientReportInfoScore";
        break missingId;
      }

      id = R.id.tv_client_report_title;
      TextView tvClientReportTitle = rootView.findViewById(id);
      if (tvClientReportTitle == null) {
        name = "tvClientReportTitle";
        break missingId;
      }

      id = R.id.tv_satisfied_report_info_evaluate;
      TextView tvSatisfiedReportInfoEvaluate = rootView.findViewById(id);
      if (tvSatisfiedReportInfoEvaluate == null) {
        name = "tvSatisfiedReportInfoEvaluate";
        break missingId;
      }

      id = R.id.tv_satisfied_report_info_rate;
      TextView tvSatisfiedReportInfoRate = rootView.findViewById(id);
      if (tvSatisfiedReportInfoRate == null) {
        name = "tvSatisfiedReportInfoRate";
        break missingId;
      }

      id = R.id.tv_satisfied_report_info_score;
      TextView tvSatisfiedReportInfoScore = rootView.findViewById(id);
      if (tvSatisfiedReportInfoScore == null) {
        name = "tvSatisfiedReportInfoScore";
        break missingId;
      }

      id = R.id.tv_satisfied_report_title;
      TextView tvSatisfiedReportTitle = rootView.findViewById(id);
      if (tvSatisfiedReportTitle == null) {
        name = "tvSatisfiedReportTitle";
        break missingId;
      }

      // Both ViewPager lookups sit at the end of the chain. Moving a block changes which name is
      // reported when several views are missing, but not whether bind succeeds.
      id = R.id.vp_client_group_report;
      ViewPager vpClientGroupReport = rootView.findViewById(id);
      if (vpClientGroupReport == null) {
        name = "vpClientGroupReport";
        break missingId;
      }

      id = R.id.vp_client_report;
      ViewPager vpClientReport = rootView.findViewById(id);
      if (vpClientReport == null) {
        name = "vpClientReport";
        break missingId;
      }

      // Reached only when all 36 lookups returned a view. The cast assumes the layout root is a
      // LinearLayout; any other root type fails here with ClassCastException rather than with the
      // missing-view message.
      return new ActivityReportClientBinding((LinearLayout) rootView, dvClientGroupReportDotsview,
          dvClientReportDotsview, flSatisfiedReport, ivClientFilter, ivClientGroupFilter,
          ivSatisfiedFilter, llClientGroupReportInfo, llClientReportInfo, rbClientGroupReportNum,
          rbClientGroupReportScore, rbClientReportNum, rbClientReportScore,
          rbTicketPriorityReportSpeed, rgClientGroupReport, rgClientReport, textView5,
          tvClientGroupReportInfoEvaluate, tvClientGroupReportInfoIncrease,
          tvClientGroupReportInfoNum, tvClientGroupReportInfoRequest,
          tvClientGroupReportInfoRequestIncrease, tvClientGroupReportInfoScore,
          tvClientGroupReportTitle, tvClientReportInfoEvaluate, tvClientReportInfoIncrease,
          tvClientReportInfoNum, tvClientReportInfoRequest, tvClientReportInfoRequestIncrease,
          tvClientReportInfoScore, tvClientReportTitle, tvSatisfiedReportInfoEvaluate,
          tvSatisfiedReportInfoRate, tvSatisfiedReportInfoScore, tvSatisfiedReportTitle,
          vpClientGroupReport, vpClientReport);
    }
    // Reached only through a break. For example, a missing textView5 gives the message "Missing
    // required view with ID: textView5", which carries the field name from the failed block, not
    // the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
