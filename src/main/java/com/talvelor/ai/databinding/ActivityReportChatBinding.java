/*
 * Binds typed references to every view of the activity_report_chat layout so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind can also be called directly on a tree that already exists. bind looks up each of
 * the 37 child views by resource id, in a fixed order, and calls the private constructor only when
 * every lookup succeeds, so no field of an instance is ever null. The root itself must be a
 * LinearLayout, and getRoot returns that same object.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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

public final class ActivityReportChatBinding implements ViewBinding {
  /**
   * Holds the root of the tree privately and hands it out only through getRoot. It is the exact
   * view that bind received, cast to LinearLayout, not a copy of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor from a lookup that bind has
   * already checked for null, so callers can use it directly. The field refers to the live view in
   * the tree, so changes made through it show on screen.
   */
  @NonNull
  public final DotsView dvChatChannelReportDotsview;

  @NonNull
  public final DotsView dvChatQualityReportDotsview;

  @NonNull
  public final FrameLayout flChatCatalogReport;

  @NonNull
  public final FrameLayout flChatNumReport;

  @NonNull
  public final HorizontalScrollView hsvChatQualityReport;

  @NonNull
  public final ImageView ivChatCatalogFilter;

  @NonNull
  public final ImageView ivChatChannelFilter;

  @NonNull
  public final ImageView ivChatNumFilter;

  @NonNull
  public final ImageView ivChatQualityFilter;

  @NonNull
  public final LinearLayout llChatChannelReportInfo;

  @NonNull
  public final LinearLayout llChatNumReportInfo;

  /**
   * Bound from its own id, ll_chat_num_report_info2, separately from llChatNumReportInfo. Both
   * views must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout llChatNumReportInfo2;

  @NonNull
  public final RadioButton rbChatCatalogReportSpeed;

  @NonNull
  public final RadioButton rbChatChannelReportDistributed;

  @NonNull
  public final RadioButton rbChatChannelReportTime;

  @NonNull
  public final RadioButton rbChatNumReportSpeed;

  @NonNull
  public final RadioButton rbChatQualityDeal;

  @NonNull
  public final RadioButton rbChatQualityReportResponse;

  @NonNull
  public final RadioButton rbChatQualityReportScore;

  @NonNull
  public final RadioGroup rgChatChannelReport;

  @NonNull
  public final RadioGroup rgChatQualityReport;

  /**
   * Bound from R.id.textView4, and reported under the same name textView4 if that view is missing.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvChatCatalogReportTitle;

  @NonNull
  public final TextView tvChatChannelInfoNum;

  @NonNull
  public final TextView tvChatChannelInfoPerson;

  @NonNull
  public final TextView tvChatChannelInfoReuse;

  @NonNull
  public final TextView tvChatChannelReportTitle;

  @NonNull
  public final TextView tvChatNumInfoAccept;

  @NonNull
  public final TextView tvChatNumInfoAssist;

  @NonNull
  public final TextView tvChatNumInfoOverflow;

  @NonNull
  public final TextView tvChatNumInfoRequest;

  @NonNull
  public final TextView tvChatNumInfoResponse;

  @NonNull
  public final TextView tvChatNumInfoTicket;

  @NonNull
  public final TextView tvChatNumReportTitle;

  @NonNull
  public final TextView tvChatQualityReportTitle;

  /**
   * This class only looks up the two ViewPagers; it sets no adapter or listener on them, so
   * whoever uses the binding must wire up paging.
   */
  @NonNull
  public final ViewPager vpChatChannelReport;

  @NonNull
  public final ViewPager vpChatQualityReport;

  /**
   * Private, so bind is the only way to get an instance. It stores its arguments without checking
   * them and relies on bind having rejected every null first.
   */
  private ActivityReportChatBinding(@NonNull LinearLayout rootView,
      @NonNull DotsView dvChatChannelReportDotsview, @NonNull DotsView dvChatQualityReportDotsview,
      @NonNull FrameLayout flChatCatalogReport, @NonNull FrameLayout flChatNumReport,
      @NonNull HorizontalScrollView hsvChatQualityReport, @NonNull ImageView ivChatCatalogFilter,
      @NonNull ImageView ivChatChannelFilter, @NonNull ImageView ivChatNumFilter,
      @NonNull ImageView ivChatQualityFilter, @NonNull LinearLayout llChatChannelReportInfo,
      @NonNull LinearLayout llChatNumReportInfo, @NonNull LinearLayout llChatNumReportInfo2,
      @NonNull RadioButton rbChatCatalogReportSpeed, @NonNull RadioButton rbChatChannelReportDistributed,
      @NonNull RadioButton rbChatChannelReportTime, @NonNull RadioButton rbChatNumReportSpeed,
      @NonNull RadioButton rbChatQualityDeal, @NonNull RadioButton rbChatQualityReportResponse,
      @NonNull RadioButton rbChatQualityReportScore, @NonNull RadioGroup rgChatChannelReport,
      @NonNull RadioGroup rgChatQualityReport, @NonNull TextView textView4,
      @NonNull TextView tvChatCatalogReportTitle, @NonNull TextView tvChatChannelInfoNum,
      @NonNull TextView tvChatChannelInfoPerson, @NonNull TextView tvChatChannelInfoReuse,
      @NonNull TextView tvChatChannelReportTitle, @NonNull TextView tvChatNumInfoAccept,
      @NonNull TextView tvChatNumInfoAssist, @NonNull TextView tvChatNumInfoOverflow,
      @NonNull TextView tvChatNumInfoRequest, @NonNull TextView tvChatNumInfoResponse,
      @NonNull TextView tvChatNumInfoTicket, @NonNull TextView tvChatNumReportTitle,
      @NonNull TextView tvChatQualityReportTitle, @NonNull ViewPager vpChatChannelReport,
      @NonNull ViewPager vpChatQualityReport) {
    // The argument order must match the call in bind exactly. Many parameters share a type, so a
    // swapped pair would still compile but would wire the wrong view to a field.
    this.rootView = rootView;
    this.dvChatChannelReportDotsview = dvChatChannelReportDotsview;
    this.dvChatQualityReportDotsview = dvChatQualityReportDotsview;
    this.flChatCatalogReport = flChatCatalogReport;
    this.flChatNumReport = flChatNumReport;
    this.hsvChatQualityReport = hsvChatQualityReport;
    this.ivChatCatalogFilter = ivChatCatalogFilter;
    this.ivChatChannelFilter = ivChatChannelFilter;
    this.ivChatNumFilter = ivChatNumFilter;
    this.ivChatQualityFilter = ivChatQualityFilter;
    this.llChatChannelReportInfo = llChatChannelReportInfo;
    this.llChatNumReportInfo = llChatNumReportInfo;
    this.llChatNumReportInfo2 = llChatNumReportInfo2;
    this.rbChatCatalogReportSpeed = rbChatCatalogReportSpeed;
    this.rbChatChannelReportDistributed = rbChatChannelReportDistributed;
    this.rbChatChannelReportTime = rbChatChannelReportTime;
    this.rbChatNumReportSpeed = rbChatNumReportSpeed;
    this.rbChatQualityDeal = rbChatQualityDeal;
    this.rbChatQualityReportResponse = rbChatQualityReportResponse;
    this.rbChatQualityReportScore = rbChatQualityReportScore;
    this.rgChatChannelReport = rgChatChannelReport;
    this.rgChatQualityReport = rgChatQualityReport;
    this.textView4 = textView4;
    this.tvChatCatalogReportTitle = tvChatCatalogReportTitle;
    this.tvChatChannelInfoNum = tvChatChannelInfoNum;
    this.tvChatChannelInfoPerson = tvChatChannelInfoPerson;
    this.tvChatChannelInfoReuse = tvChatChannelInfoReuse;
    this.tvChatChannelReportTitle = tvChatChannelReportTitle;
    this.tvChatNumInfoAccept = tvChatNumInfoAccept;
    this.tvChatNumInfoAssist = tvChatNumInfoAssist;
    this.tvChatNumInfoOverflow = tvChatNumInfoOverflow;
    this.tvChatNumInfoRequest = tvChatNumInfoRequest;
    this.tvChatNumInfoResponse = tvChatNumInfoResponse;
    this.tvChatNumInfoTicket = tvChatNumInfoTicket;
    this.tvChatNumReportTitle = tvChatNumReportTitle;
    this.tvChatQualityReportTitle = tvChatQualityReportTitle;
    this.vpChatChannelReport = vpChatChannelReport;
    this.vpChatQualityReport = vpChatQualityReport;
  }

  /**
   * Fulfils ViewBinding with a narrower return type, so callers get the LinearLayout and can use
   * its layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no container: layout params on the root are not resolved against any
   * parent, and nothing is attached, so placing the returned root is left to the caller.
   */
  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false. With attachToParent true
   * and a null parent, parent.addView throws NullPointerException after the layout has already
   * been inflated.
   */
  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from the parent's type. It still returns the inflated root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.activity_report_chat, parent, false);
    if (attachToParent) {
      // Adding the root by hand has the same end result as attachToRoot true, but happens only
      // once the root is known, so bind still receives the layout's own root view.
      parent.addView(root);
    }
    // If the layout lacks any required view, bind throws, so inflate either returns a complete
    // binding or fails. When attachToParent is true, the root has already been added to the parent
    // and stays there even on that failure.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. findViewById searches rootView and all its
   * descendants, so a matching id anywhere under the root satisfies a lookup. If an id occurs more
   * than once, only the one view findViewById returns is bound.
   */
  @NonNull
  public static ActivityReportChatBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the field name of the first missing view.
    int id;
    // Every break is preceded by an assignment to this variable, and the block otherwise ends in a
    // return. By Java's definite-assignment rule, it is therefore always set when the throw below
    // runs.
    String missingId;
    // A labeled block stands in for deeply nested ifs. The first null exits straight to the throw
    // and skips all later lookups, so even when several views are absent, only one is reported.
    missingId: {
      // id is reassigned before each lookup and read only by findViewById. The error message uses
      // the field-name string instead, so it never shows the numeric resource id.
      id = R.id.dv_chat_channel_report_dotsview;
      // The result type is inferred from the declaration. A view that has this id but a different
      // class would throw ClassCastException here instead of taking the missing-view path.
      DotsView dvChatChannelReportDotsview = rootView.findViewById(id);
      if (dvChatChannelReportDotsview == null) {
        missingId = "dvChatChannelReportDotsview";
        break missingId;
      }

      id = R.id.dv_chat_quality_report_dotsview;
      DotsView dvChatQualityReportDotsview = rootView.findViewById(id);
      if (dvChatQualityReportDotsview == null) {
        missingId = "dvChatQualityReportDotsview";
        break missingId;
      }

      id = R.id.fl_chat_catalog_report;
      FrameLayout flChatCatalogReport = rootView.findViewById(id);
      if (flChatCatalogReport == null) {
        missingId = "flChatCatalogReport";
        break missingId;
      }

      id = R.id.fl_chat_num_report;
      FrameLayout flChatNumReport = rootView.findViewById(id);
      if (flChatNumReport == null) {
        missingId = "flChatNumReport";
        break missingId;
      }

      id = R.id.hsv_chat_quality_report;
      HorizontalScrollView hsvChatQualityReport = rootView.findViewById(id);
      if (hsvChatQualityReport == null) {
        missingId = "hsvChatQualityReport";
        break missingId;
      }

      id = R.id.iv_chat_catalog_filter;
      ImageView ivChatCatalogFilter = rootView.findViewById(id);
      if (ivChatCatalogFilter == null) {
        missingId = "ivChatCatalogFilter";
        break missingId;
      }

      id = R.id.iv_chat_channel_filter;
      ImageView ivChatChannelFilter = rootView.findViewById(id);
      if (ivChatChannelFilter == null) {
        missingId = "ivChatChannelFilter";
        break missingId;
      }

      id = R.id.iv_chat_num_filter;
      ImageView ivChatNumFilter = rootView.findViewById(id);
      if (ivChatNumFilter == null) {
        missingId = "ivChatNumFilter";
        break missingId;
      }

      id = R.id.iv_chat_quality_filter;
      ImageView ivChatQualityFilter = rootView.findViewById(id);
      if (ivChatQualityFilter == null) {
        missingId = "ivChatQualityFilter";
        break missingId;
      }

      id = R.id.ll_chat_channel_report_info;
      LinearLayout llChatChannelReportInfo = rootView.findViewById(id);
      if (llChatChannelReportInfo == null) {
        missingId = "llChatChannelReportInfo";
        break missingId;
      }

      id = R.id.ll_chat_num_report_info;
      LinearLayout llChatNumReportInfo = rootView.findViewById(id);
      if (llChatNumReportInfo == null) {
        missingId = "llChatNumReportInfo";
        break missingId;
      }

      id = R.id.ll_chat_num_report_info2;
      LinearLayout llChatNumReportInfo2 = rootView.findViewById(id);
      if (llChatNumReportInfo2 == null) {
        missingId = "llChatNumReportInfo2";
        break missingId;
      }

      // The seven RadioButtons are bound one by one and are not tied to either RadioGroup here;
      // any checked-state handling is left to the caller.
      id = R.id.rb_chat_catalog_report_speed;
      RadioButton rbChatCatalogReportSpeed = rootView.findViewById(id);
      if (rbChatCatalogReportSpeed == null) {
        missingId = "rbChatCatalogReportSpeed";
        break missingId;
      }

      id = R.id.rb_chat_channel_report_distributed;
      RadioButton rbChatChannelReportDistributed = rootView.findViewById(id);
      if (rbChatChannelReportDistributed == null) {
        missingId = "rbChatChannelReportDistributed";
        break missingId;
      }

      id = R.id.rb_chat_channel_report_time;
      RadioButton rbChatChannelReportTime = rootView.findViewById(id);
      if (rbChatChannelReportTime == null) {
        missingId = "rbChatChannelReportTime";
        break missingId;
      }

      id = R.id.rb_chat_num_report_speed;
      RadioButton rbChatNumReportSpeed = rootView.findViewById(id);
      if (rbChatNumReportSpeed == null) {
        missingId = "rbChatNumReportSpeed";
        break missingId;
      }

      id = R.id.rb_chat_quality_deal;
      RadioButton rbChatQualityDeal = rootView.findViewById(id);
      if (rbChatQualityDeal == null) {
        missingId = "rbChatQualityDeal";
        break missingId;
      }

      id = R.id.rb_chat_quality_report_response;
      RadioButton rbChatQualityReportResponse = rootView.findViewById(id);
      if (rbChatQualityReportResponse == null) {
        missingId = "rbChatQualityReportResponse";
        break missingId;
      }

      id = R.id.rb_chat_quality_report_score;
      RadioButton rbChatQualityReportScore = rootView.findViewById(id);
      if (rbChatQualityReportScore == null) {
        missingId = "rbChatQualityReportScore";
        break missingId;
      }

      id = R.id.rg_chat_channel_report;
      RadioGroup rgChatChannelReport = rootView.findViewById(id);
      if (rgChatChannelReport == null) {
        missingId = "rgChatChannelReport";
        break missingId;
      }

      id = R.id.rg_chat_quality_report;
      RadioGroup rgChatQualityReport = rootView.findViewById(id);
      if (rgChatQualityReport == null) {
        missingId = "rgChatQualityReport";
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        missingId = "textView4";
        break missingId;
      }

      id = R.id.tv_chat_catalog_report_title;
      TextView tvChatCatalogReportTitle = rootView.findViewById(id);
      if (tvChatCatalogReportTitle == null) {
        missingId = "tvChatCatalogReportTitle";
        break missingId;
      }

      id = R.id.tv_chat_channel_info_num;
      TextView tvChatChannelInfoNum = rootView.findViewById(id);
      if (tvChatChannelInfoNum == null) {
        missingId = "tvChatChannelInfoNum";
        break missingId;
      }

      id = R.id.tv_chat_channel_info_person;
      TextView tvChatChannelInfoPerson = rootView.findViewById(id);
      if (tvChatChannelInfoPerson == null) {
        missingId = "tvChatChannelInfoPerson";
        break missingId;
      }

      id = R.id.tv_chat_channel_info_reuse;
      TextView tvChatChannelInfoReuse = rootView.findViewById(id);
      if (tvChatChannelInfoReuse == null) {
        missingId = "tvChatChannelInfoReuse";
        break missingId;
      }

      id = R.id.tv_chat_channel_report_title;
      TextView tvChatChannelReportTitle = rootView.findViewById(id);
      if (tvChatChannelReportTitle == null) {
        missingId = "tvChatChannelReportTitle";
        break missingId;
      }

      id = R.id.tv_chat_num_info_accept;
      TextView tvChatNumInfoAccept = rootView.findViewById(id);
      if (tvChatNumInfoAccept == null) {
        missingId = "tvChatNumInfoAccept";
        break missingId;
      }

      id = R.id.tv_chat_num_info_assist;
      TextView tvChatNumInfoAssist = rootView.findViewById(id);
      if (tvChatNumInfoAssist == null) {
        missingId = "tvChatNumInfoAssist";
        break missingId;
      }

      id = R.id.tv_chat_num_info_overflow;
      TextView tvChatNumInfoOverflow = rootView.findViewById(id);
      if (tvChatNumInfoOverflow == null) {
        missingId = "tvChatNumInfoOverflow";
        break missingId;
      }

      id = R.id.tv_chat_num_info_request;
      TextView tvChatNumInfoRequest = rootView.findViewById(id);
      if (tvChatNumInfoRequest == null) {
        missingId = "tvChatNumInfoRequest";
        break missingId;
      }

      id = R.id.tv_chat_num_info_response;
      TextView tvChatNumInfoResponse = rootView.findViewById(id);
      if (tvChatNumInfoResponse == null) {
        missingId = "tvChatNumInfoResponse";
        break missingId;
      }

      // Worked case: if only tv_chat_num_info_ticket is absent, the 32 lookups above succeed and
      // this one returns null. bind then throws with the message "Missing required view with ID:
      // tvChatNumInfoTicket", and the four lookups after this one are never tried.
      id = R.id.tv_chat_num_info_ticket;
      TextView tvChatNumInfoTicket = rootView.findViewById(id);
      if (tvChatNumInfoTicket == null) {
        missingId = "tvChatNumInfoTicket";
        break missingId;
      }

      id = R.id.tv_chat_num_report_title;
      TextView tvChatNumReportTitle = rootView.findViewById(id);
      if (tvChatNumReportTitle == null) {
        missingId = "tvChatNumReportTitle";
        break missingId;
      }

      id = R.id.tv_chat_quality_report_title;
      TextView tvChatQualityReportTitle = rootView.findViewById(id);
      if (tvChatQualityReportTitle == null) {
        missingId = "tvChatQualityReportTitle";
        break missingId;
      }

      id = R.id.vp_chat_channel_report;
      ViewPager vpChatChannelReport = rootView.findViewById(id);
      if (vpChatChannelReport == null) {
        missingId = "vpChatChannelReport";
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 37 views were found.
      id = R.id.vp_chat_quality_report;
      ViewPager vpChatQualityReport = rootView.findViewById(id);
      if (vpChatQualityReport == null) {
        missingId = "vpChatQualityReport";
        break missingId;
      }

      // This cast is the only check on the root's own type. If the root is not a LinearLayout,
      // ClassCastException is thrown here, but only after all 37 lookups have passed.
      return new ActivityReportChatBinding((LinearLayout) rootView, dvChatChannelReportDotsview,
          dvChatQualityReportDotsview, flChatCatalogReport, flChatNumReport,
          hsvChatQualityReport, ivChatCatalogFilter, ivChatChannelFilter, ivChatNumFilter,
          ivChatQualityFilter, llChatChannelReportInfo, llChatNumReportInfo, llChatNumReportInfo2,
          rbChatCatalogReportSpeed, rbChatChannelReportDistributed, rbChatChannelReportTime,
          rbChatNumReportSpeed, rbChatQualityDeal, rbChatQualityReportResponse,
          rbChatQualityReportScore, rgChatChannelReport, rgChatQualityReport, textView4,
          tvChatCatalogReportTitle, tvChatChannelInfoNum, tvChatChannelInfoPerson,
          tvChatChannelInfoReuse, tvChatChannelReportTitle, tvChatNumInfoAccept,
          tvChatNumInfoAssist, tvChatNumInfoOverflow, tvChatNumInfoRequest, tvChatNumInfoResponse,
          tvChatNumInfoTicket, tvChatNumReportTitle, tvChatQualityReportTitle, vpChatChannelReport,
          vpChatQualityReport);
    }
    // Reached only through a break. NullPointerException is unchecked, so callers of bind and
    // inflate are not forced to catch it. Its message carries the field name chosen at the failing
    // lookup rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
