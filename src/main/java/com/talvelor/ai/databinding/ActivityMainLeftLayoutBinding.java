/*
 * Binds the activity_main_left_layout tree, a RelativeLayout root with image, text and container
 * views, to public final fields. inflate creates the tree and hands its root to bind.
 * ActivityMainBinding.bind also calls bind directly with the drawer panel found in its own tree,
 * so this class serves both standalone and nested use. bind searches each id in a fixed order and
 * constructs an instance only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing field.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ActivityMainLeftLayoutBinding implements ViewBinding {
  /**
   * The root view, typed RelativeLayout because bind casts to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every view field here, final and never null once an instance exists, because the
   * constructor runs only after all lookups succeed.
   */
  @NonNull
  public final ImageView ivMainSetIcon;

  @NonNull
  public final ImageView ivMainSetUpdatePoint;

  /**
   * Several container fields are LinearLayout while minefragmentMinesetup, minefragmentSetting and
   * rlMainHead are RelativeLayout. Changing a container's class in the layout needs the matching
   * field and lookup type changed too, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout minefragmentAccount;

  /**
   * Typed as TextView, so any TextView subclass under this id also passes the lookup.
   */
  @NonNull
  public final TextView minefragmentBinginfoMsg;

  @NonNull
  public final LinearLayout minefragmentBinginfoNo;

  @NonNull
  public final LinearLayout minefragmentEnterpriseinfo;

  @NonNull
  public final LinearLayout minefragmentEnterpriseinfoNo;

  @NonNull
  public final LinearLayout minefragmentMinefeedback;

  @NonNull
  public final LinearLayout minefragmentMinepersonaldata;

  @NonNull
  public final RelativeLayout minefragmentMinesetup;

  @NonNull
  public final LinearLayout minefragmentOut;

  @NonNull
  public final RelativeLayout minefragmentSetting;

  @NonNull
  public final TextView minefragmentVersionInformation;

  /**
   * Typed as the imported RoundedImageView class, so a plain ImageView under riv_mine_head fails
   * the cast in bind.
   */
  @NonNull
  public final RoundedImageView rivMineHead;

  @NonNull
  public final RelativeLayout rlMainHead;

  @NonNull
  public final TextView tvMineCompanyName;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvMineRole;

  @NonNull
  public final TextView tvMineServiceDesk;

  /**
   * Private, and the arguments follow the field order, so a call with swapped views of the same
   * type would still compile. bind is the only caller.
   */
  private ActivityMainLeftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMainSetIcon, @NonNull ImageView ivMainSetUpdatePoint,
      @NonNull LinearLayout minefragmentAccount, @NonNull TextView minefragmentBinginfoMsg,
      @NonNull LinearLayout minefragmentBinginfoNo,
      @NonNull LinearLayout minefragmentEnterpriseinfo,
      @NonNull LinearLayout minefragmentEnterpriseinfoNo,
      @NonNull LinearLayout minefragmentMinefeedback,
      @NonNull LinearLayout minefragmentMinepersonaldata, @NonNull RelativeLayout minefragmentMinesetup,
      @NonNull LinearLayout minefragmentOut, @NonNull RelativeLayout minefragmentSetting,
      @NonNull TextView minefragmentVersionInformation, @NonNull RoundedImageView rivMineHead,
      @NonNull RelativeLayout rlMainHead, @NonNull TextView tvMineCompanyName,
      @NonNull TextView tvMineName, @NonNull TextView tvMineRole,
      @NonNull TextView tvMineServiceDesk) {
    this.rootView = rootView;
    this.ivMainSetIcon = ivMainSetIcon;
    this.ivMainSetUpdatePoint = ivMainSetUpdatePoint;
    this.minefragmentAccount = minefragmentAccount;
    this.minefragmentBinginfoMsg = minefragmentBinginfoMsg;
    this.minefragmentBinginfoNo = minefragmentBinginfoNo;
    this.minefragmentEnterpriseinfo = minefragmentEnterpriseinfo;
    this.minefragmentEnterpriseinfoNo = minefragmentEnterpriseinfoNo;
    this.minefragmentMinefeedback = minefragmentMinefeedback;
    this.minefragmentMinepersonaldata = minefragmentMinepersonaldata;
    this.minefragmentMinesetup = minefragmentMinesetup;
    this.minefragmentOut = minefragmentOut;
    this.minefragmentSetting = minefragmentSetting;
    this.minefragmentVersionInformation = minefragmentVersionInformation;
    this.rivMineHead = rivMineHead;
    this.rlMainHead = rlMainHead;
    this.tvMineCompanyName = tvMineCompanyName;
    this.tvMineName = tvMineName;
    this.tvMineRole = tvMineRole;
    this.tvMineServiceDesk = tvMineServiceDesk;
  }

  /**
   * Returns the root with its RelativeLayout type. ActivityMainBinding still finds this same view
   * in its own tree under main_left_drawer_layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters. When
   * attachToParent is true, the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityMainLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that holds all these ids, such as the drawer panel passed in by
   * ActivityMainBinding.bind. findViewById also matches the root itself, so an id on the root view
   * counts as found.
   */
  @NonNull
  public static ActivityMainLeftLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Lookups run in field order, and the first null breaks out of the labelled block. If only
      // minefragment_out were absent, the ten lookups before it would succeed and missingId would
      // end as "minefragmentOut".
      missingId = "ivMainSetIcon";
      // The result of findViewById is cast to the local's declared type, so a view of an unrelated
      // class under this id throws ClassCastException rather than the missing-view error.
      ImageView ivMainSetIcon = rootView.findViewById(R.id.iv_main_set_icon);
      if (ivMainSetIcon == null) {
        break missingId;
      }

      missingId = "ivMainSetUpdatePoint";
      ImageView ivMainSetUpdatePoint = rootView.findViewById(R.id.iv_main_set_update_point);
      if (ivMainSetUpdatePoint == null) {
        break missingId;
      }

      missingId = "minefragmentAccount";
      LinearLayout minefragmentAccount = rootView.findViewById(R.id.minefragment_account);
      if (minefragmentAccount == null) {
        break missingId;
      }

      missingId = "minefragmentBinginfoMsg";
      TextView minefragmentBinginfoMsg = rootView.findViewById(R.id.minefragment_binginfo_msg);
      if (minefragmentBinginfoMsg == null) {
        break missingId;
      }

      missingId = "minefragmentBinginfoNo";
      LinearLayout minefragmentBinginfoNo = rootView.findViewById(R.id.minefragment_binginfo_no);
      if (minefragmentBinginfoNo == null) {
        break missingId;
      }

      missingId = "minefragmentEnterpriseinfo";
      LinearLayout minefragmentEnterpriseinfo = rootView.findViewById(R.id.minefragment_enterpriseinfo);
      if (minefragmentEnterpriseinfo == null) {
        break missingId;
      }

      missingId = "minefragmentEnterpriseinfoNo";
      LinearLayout minefragmentEnterpriseinfoNo = rootView.findViewById(R.id.minefragment_enterpriseinfo_no);
      if (minefragmentEnterpriseinfoNo == null) {
        break missingId;
      }

      missingId = "minefragmentMinefeedback";
      LinearLayout minefragmentMinefeedback = rootView.findViewById(R.id.minefragment_minefeedback);
      if (minefragmentMinefeedback == null) {
        break missingId;
      }

      missingId = "minefragmentMinepersonaldata";
      LinearLayout minefragmentMinepersonaldata = rootView.findViewById(R.id.minefragment_minepersonaldata);
      if (minefragmentMinepersonaldata == null) {
        break missingId;
      }

      missingId = "minefragmentMinesetup";
      // Declared RelativeLayout, unlike the LinearLayout containers around it, so the layout must
      // keep this class under minefragment_minesetup.
      RelativeLayout minefragmentMinesetup = rootView.findViewById(R.id.minefragment_minesetup);
      if (minefragmentMinesetup == null) {
        break missingId;
      }

      missingId = "minefragmentOut";
      LinearLayout minefragmentOut = rootView.findViewById(R.id.minefragment_out);
      if (minefragmentOut == null) {
        break missingId;
      }

      missingId = "minefragmentSetting";
      RelativeLayout minefragmentSetting = rootView.findViewById(R.id.minefragment_setting);
      if (minefragmentSetting == null) {
        break missingId;
      }

      missingId = "minefragmentVersionInformation";
      TextView minefragmentVersionInformation = rootView.findViewById(R.id.minefragment_version_information);
      if (minefragmentVersionInformation == null) {
        break missingId;
      }

      missingId = "rivMineHead";
      // A lookup that finds a plain ImageView here throws ClassCastException on assignment, before
      // the null check runs.
      RoundedImageView rivMineHead = rootView.findViewById(R.id.riv_mine_head);
      if (rivMineHead == null) {
        break missingId;
      }

      missingId = "rlMainHead";
      RelativeLayout rlMainHead = rootView.findViewById(R.id.rl_main_head);
      if (rlMainHead == null) {
        break missingId;
      }

      missingId = "tvMineCompanyName";
      TextView tvMineCompanyName = rootView.findViewById(R.id.tv_mine_company_name);
      if (tvMineCompanyName == null) {
        break missingId;
      }

      missingId = "tvMineName";
      TextView tvMineName = rootView.findViewById(R.id.tv_mine_name);
      if (tvMineName == null) {
        break missingId;
      }

      missingId = "tvMineRole";
      TextView tvMineRole = rootView.findViewById(R.id.tv_mine_role);
      if (tvMineRole == null) {
        break missingId;
      }

      missingId = "tvMineServiceDesk";
      TextView tvMineServiceDesk = rootView.findViewById(R.id.tv_mine_service_desk);
      if (tvMineServiceDesk == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout. It runs only after every lookup
      // has passed, so a wrong root class surfaces only once all children exist.
      return new ActivityMainLeftLayoutBinding((RelativeLayout) rootView, ivMainSetIcon,
          ivMainSetUpdatePoint, minefragmentAccount, minefragmentBinginfoMsg, minefragmentBinginfoNo,
          minefragmentEnterpriseinfo, minefragmentEnterpriseinfoNo, minefragmentMinefeedback,
          minefragmentMinepersonaldata, minefragmentMinesetup, minefragmentOut, minefragmentSetting,
          minefragmentVersionInformation, rivMineHead, rlMainHead, tvMineCompanyName, tvMineName,
          tvMineRole, tvMineServiceDesk);
    }
    // Reached only through a break, so missingId is the field name of the lookup that returned
    // null. When this bind runs from ActivityMainBinding.bind, the exception passes through that
    // call unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
