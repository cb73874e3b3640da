/*
 * Holds typed references to the twenty-one required children of the activity_ticket_detail layout
 * under a LinearLayout root. They include image, text and layout views, a TabLayout with a
 * ViewPager, a RoundedImageView, a plain View and two included layouts. The inflate overloads
 * create the layout and pass its root to bind, which looks the children up by ID in field order.
 * The two includes are found as plain views and wrapped by their own binding classes' bind, so
 * their children are reached through those nested holders. The first missing ID makes bind throw a
 * NullPointerException naming it, and no holder is built.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.tabs.TabLayout;
import com.talvelor.ai.R;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTicketDetailCall;

  @NonNull
  public final ImageView ivTicketDetailHandler;

  @NonNull
  public final ImageView ivTicketDetailInfo;

  @NonNull
  public final ImageView ivTicketReplyRecordSignal;

  /**
   * Typed as plain View, so any widget carrying the ID line satisfies bind; no narrowing cast is
   * applied to it.
   */
  @NonNull
  public final View line;

  /**
   * A nested binding rather than a view. It wraps the view found under ll_homepage_warning, and
   * callers reach that included layout's children through it.
   */
  @NonNull
  public final IncludeCommonNetworkWarningBinding llHomepageWarning;

  @NonNull
  public final LinearLayout llTicketDetailCustomer;

  @NonNull
  public final LinearLayout llTicketDetailHandler;

  @NonNull
  public final LinearLayout llTicketDetailHead;

  /**
   * Like llHomepageWarning, this holds a wrapper binding, here IncludeChatReplyBottomBinding, made
   * from the view found under ll_ticket_reply_bottom.
   */
  @NonNull
  public final IncludeChatReplyBottomBinding llTicketReplyBottom;

  @NonNull
  public final RoundedImageView rivTicketDetailCustomer;

  @NonNull
  public final RelativeLayout rlTicketReplyRecord;

  /**
   * No link between tabLayout and vpTicketDetail is made here; bind only stores both.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTicketDetailCreator;

  @NonNull
  public final TextView tvTicketDetailGroup;

  @NonNull
  public final TextView tvTicketDetailHandler;

  @NonNull
  public final TextView tvTicketDetailInfo;

  @NonNull
  public final TextView tvTicketReplyDeltip;

  @NonNull
  public final TextView tvTicketReplyRecordTip;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final ViewPager vpTicketDetail;

  /**
   * Private, so instances come only from bind. bind passes every argument non-null and in this
   * exact order.
   */
  private ActivityTicketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTicketDetailCall, @NonNull ImageView ivTicketDetailHandler,
      @NonNull ImageView ivTicketDetailInfo, @NonNull ImageView ivTicketReplyRecordSignal,
      @NonNull View line, @NonNull IncludeCommonNetworkWarningBinding llHomepageWarning,
      @NonNull LinearLayout llTicketDetailCustomer, @NonNull LinearLayout llTicketDetailHandler,
      @NonNull LinearLayout llTicketDetailHead,
      @NonNull IncludeChatReplyBottomBinding llTicketReplyBottom,
      @NonNull RoundedImageView rivTicketDetailCustomer,
      @NonNull RelativeLayout rlTicketReplyRecord, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTicketDetailCreator, @NonNull TextView tvTicketDetailGroup,
      @NonNull TextView tvTicketDetailHandler, @NonNull TextView tvTicketDetailInfo,
      @NonNull TextView tvTicketReplyDeltip, @NonNull TextView tvTicketReplyRecordTip,
      @NonNull TextView tvTicketStatus, @NonNull ViewPager vpTicketDetail) {
    this.rootView = rootView;
    this.ivTicketDetailCall = ivTicketDetailCall;
    this.ivTicketDetailHandler = ivTicketDetailHandler;
    this.ivTicketDetailInfo = ivTicketDetailInfo;
    this.ivTicketReplyRecordSignal = ivTicketReplyRecordSignal;
    this.line = line;
    this.llHomepageWarning = llHomepageWarning;
    this.llTicketDetailCustomer = llTicketDetailCustomer;
    this.llTicketDetailHandler = llTicketDetailHandler;
    this.llTicketDetailHead = llTicketDetailHead;
    this.llTicketReplyBottom = llTicketReplyBottom;
    this.rivTicketDetailCustomer = rivTicketDetailCustomer;
    this.rlTicketReplyRecord = rlTicketReplyRecord;
    this.tabLayout = tabLayout;
    this.tvTicketDetailCreator = tvTicketDetailCreator;
    this.tvTicketDetailGroup = tvTicketDetailGroup;
    this.tvTicketDetailHandler = tvTicketDetailHandler;
    this.tvTicketDetailInfo = tvTicketDetailInfo;
    this.tvTicketReplyDeltip = tvTicketReplyDeltip;
    this.tvTicketReplyRecordTip = tvTicketReplyRecordTip;
    this.tvTicketStatus = tvTicketStatus;
    this.vpTicketDetail = vpTicketDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. With attachToParent true, addView below
    // attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // With twenty-one lookups, the block can end at any of them. Whichever break runs first
    // decides the name in the exception, and every lookup after it is skipped.
    missingId: {
      missingId = "ivTicketDetailCall";
      ImageView ivTicketDetailCall = rootView.findViewById(R.id.iv_ticket_detail_call);
      if (ivTicketDetailCall == null) {
        break missingId;
      }

      missingId = "ivTicketDetailHandler";
      ImageView ivTicketDetailHandler = rootView.findViewById(R.id.iv_ticket_detail_handler);
      if (ivTicketDetailHandler == null) {
        break missingId;
      }

      missingId = "ivTicketDetailInfo";
      ImageView ivTicketDetailInfo = rootView.findViewById(R.id.iv_ticket_detail_info);
      if (ivTicketDetailInfo == null) {
        break missingId;
      }

      missingId = "ivTicketReplyRecordSignal";
      ImageView ivTicketReplyRecordSignal = rootView.findViewById(R.id.iv_ticket_reply_record_signal);
      if (ivTicketReplyRecordSignal == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llHomepageWarning";
      // The include is first looked up as a plain View, so a missing include is reported as
      // llHomepageWarning by this block before its own binding is involved.
      View llHomepageWarning = rootView.findViewById(R.id.ll_homepage_warning);
      if (llHomepageWarning == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, and the holder keeps the wrapper, not the raw
      // view. Exceptions from the nested bind are not caught here and propagate out of this bind
      // unchanged.
      IncludeCommonNetworkWarningBinding binding_llHomepageWarning = IncludeCommonNetworkWarningBinding.bind(llHomepageWarning);

      missingId = "llTicketDetailCustomer";
      LinearLayout llTicketDetailCustomer = rootView.findViewById(R.id.ll_ticket_detail_customer);
      if (llTicketDetailCustomer == null) {
        break missingId;
      }

      missingId = "llTicketDetailHandler";
      LinearLayout llTicketDetailHandler = rootView.findViewById(R.id.ll_ticket_detail_handler);
      if (llTicketDetailHandler == null) {
        break missingId;
      }

      missingId = "llTicketDetailHead";
      LinearLayout llTicketDetailHead = rootView.findViewById(R.id.ll_ticket_detail_head);
      if (llTicketDetailHead == null) {
        break missingId;
      }

      missingId = "llTicketReplyBottom";
      View llTicketReplyBottom = rootView.findViewById(R.id.ll_ticket_reply_bottom);
      if (llTicketReplyBottom == null) {
        break missingId;
      }
      // Same check-then-wrap pattern as the warning include. If a later lookup fails, both
      // wrappers created so far are dropped along with the found views.
      IncludeChatReplyBottomBinding binding_llTicketReplyBottom = IncludeChatReplyBottomBinding.bind(llTicketReplyBottom);

      missingId = "rivTicketDetailCustomer";
      // The generic findViewById casts on assignment, so a view with this ID of another type
      // throws ClassCastException here instead of the missing-view exception.
      RoundedImageView rivTicketDetailCustomer = rootView.findViewById(R.id.riv_ticket_detail_customer);
      if (rivTicketDetailCustomer == null) {
        break missingId;
      }

      missingId = "rlTicketReplyRecord";
      RelativeLayout rlTicketReplyRecord = rootView.findViewById(R.id.rl_ticket_reply_record);
      if (rlTicketReplyRecord == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvTicketDetailCreator";
      TextView tvTicketDetailCreator = rootView.findViewById(R.id.tv_ticket_detail_creator);
      if (tvTicketDetailCreator == null) {
        break missingId;
      }

      missingId = "tvTicketDetailGroup";
      TextView tvTicketDetailGroup = rootView.findViewById(R.id.tv_ticket_detail_group);
      if (tvTicketDetailGroup == null) {
        break missingId;
      }

      missingId = "tvTicketDetailHandler";
      TextView tvTicketDetailHandler = rootView.findViewById(R.id.tv_ticket_detail_handler);
      if (tvTicketDetailHandler == null) {
        break missingId;
      }

      missingId = "tvTicketDetailInfo";
      TextView tvTicketDetailInfo = rootView.findViewById(R.id.tv_ticket_detail_info);
      if (tvTicketDetailInfo == null) {
        break missingId;
      }

      missingId = "tvTicketReplyDeltip";
      TextView tvTicketReplyDeltip = rootView.findViewById(R.id.tv_ticket_reply_deltip);
      if (tvTicketReplyDeltip == null) {
        break missingId;
      }

      missingId = "tvTicketReplyRecordTip";
      TextView tvTicketReplyRecordTip = rootView.findViewById(R.id.tv_ticket_reply_record_tip);
      if (tvTicketReplyRecordTip == null) {
        break missingId;
      }

      missingId = "tvTicketStatus";
      TextView tvTicketStatus = rootView.findViewById(R.id.tv_ticket_status);
      if (tvTicketStatus == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-one children,
      // including both includes, were found.
      missingId = "vpTicketDetail";
      ViewPager vpTicketDetail = rootView.findViewById(R.id.vp_ticket_detail);
      if (vpTicketDetail == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the two include slots receive the wrapper
      // bindings, not the raw views. The root cast requires a LinearLayout root.
      return new ActivityTicketDetailBinding((LinearLayout) rootView, ivTicketDetailCall,
          ivTicketDetailHandler, ivTicketDetailInfo, ivTicketReplyRecordSignal, line,
          binding_llHomepageWarning, llTicketDetailCustomer, llTicketDetailHandler,
          llTicketDetailHead, binding_llTicketReplyBottom, rivTicketDetailCustomer,
          rlTicketReplyRecord, tabLayout, tvTicketDetailCreator, tvTicketDetailGroup,
          tvTicketDetailHandler, tvTicketDetailInfo, tvTicketReplyDeltip, tvTicketReplyRecordTip,
          tvTicketStatus, vpTicketDetail);
    }
    // Example: if only tv_ticket_status is missing, the first nineteen lookups succeed and both
    // include wrappers are created. missingId then becomes tvTicketStatus, vp_ticket_detail is
    // never looked up, and everything built so far is dropped when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
