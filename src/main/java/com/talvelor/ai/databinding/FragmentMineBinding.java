/*
 * Holds typed references to twelve child views of the fragment_mine layout plus its RelativeLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each id in declaration
 * order, stops at the first one absent and throws, so a returned instance always has every field
 * non-null. Code that already has an inflated tree can call bind directly and skip inflate.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. getRoot narrows ViewBinding's View
   * return type to RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout minefragmentAccount;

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
  public final LinearLayout minefragmentSetting;

  @NonNull
  public final TextView minefragmentVersionInformation;

  /**
   * The view found under riv_mine_head must be this library type or a subclass of it; a plain
   * ImageView under that id fails the assignment in bind.
   */
  @NonNull
  public final RoundedImageView rivMineHead;

  @NonNull
  public final RelativeLayout rlMainHead;

  @NonNull
  public final TextView tvMineName;

  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout minefragmentAccount, @NonNull TextView minefragmentBinginfoMsg,
      @NonNull LinearLayout minefragmentBinginfoNo,
      @NonNull LinearLayout minefragmentEnterpriseinfo,
      @NonNull LinearLayout minefragmentEnterpriseinfoNo,
      @NonNull LinearLayout minefragmentMinefeedback,
      @NonNull LinearLayout minefragmentMinepersonaldata, @NonNull LinearLayout minefragmentSetting,
      @NonNull TextView minefragmentVersionInformation, @NonNull RoundedImageView rivMineHead,
      @NonNull RelativeLayout rlMainHead, @NonNull TextView tvMineName) {
    this.rootView = rootView;
    this.minefragmentAccount = minefragmentAccount;
    this.minefragmentBinginfoMsg = minefragmentBinginfoMsg;
    this.minefragmentBinginfoNo = minefragmentBinginfoNo;
    this.minefragmentEnterpriseinfo = minefragmentEnterpriseinfo;
    this.minefragmentEnterpriseinfoNo = minefragmentEnterpriseinfoNo;
    this.minefragmentMinefeedback = minefragmentMinefeedback;
    this.minefragmentMinepersonaldata = minefragmentMinepersonaldata;
    this.minefragmentSetting = minefragmentSetting;
    this.minefragmentVersionInformation = minefragmentVersionInformation;
    this.rivMineHead = rivMineHead;
    this.rlMainHead = rlMainHead;
    this.tvMineName = tvMineName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so its layout params are generated
    // from parent. The returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation. A null parent with attachToParent true
      // throws at this call before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    // The labeled block lets every failed lookup jump straight to the throw below. A full run
    // returns from inside the block and never reaches the throw.
    missingId: {
      missingId = "minefragmentAccount";
      // findViewById checks rootView itself and then its descendants, returning the first match or
      // null.
      LinearLayout minefragmentAccount = rootView.findViewById(R.id.minefragment_account);
      if (minefragmentAccount == null) {
        break missingId;
      }

      missingId = "minefragmentBinginfoMsg";
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view with this id but of another class fails with ClassCastException, not with the
      // missing-view message.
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

      missingId = "minefragmentSetting";
      LinearLayout minefragmentSetting = rootView.findViewById(R.id.minefragment_setting);
      if (minefragmentSetting == null) {
        break missingId;
      }

      missingId = "minefragmentVersionInformation";
      TextView minefragmentVersionInformation = rootView.findViewById(R.id.minefragment_version_information);
      if (minefragmentVersionInformation == null) {
        break missingId;
      }

      missingId = "rivMineHead";
      RoundedImageView rivMineHead = rootView.findViewById(R.id.riv_mine_head);
      if (rivMineHead == null) {
        break missingId;
      }

      missingId = "rlMainHead";
      RelativeLayout rlMainHead = rootView.findViewById(R.id.rl_main_head);
      if (rlMainHead == null) {
        break missingId;
      }

      missingId = "tvMineName";
      TextView tvMineName = rootView.findViewById(R.id.tv_mine_name);
      if (tvMineName == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout. Any other root
      // type fails here with ClassCastException, after all twelve lookups have already succeeded.
      return new FragmentMineBinding((RelativeLayout) rootView, minefragmentAccount,
          minefragmentBinginfoMsg, minefragmentBinginfoNo, minefragmentEnterpriseinfo,
          minefragmentEnterpriseinfoNo, minefragmentMinefeedback, minefragmentMinepersonaldata,
          minefragmentSetting, minefragmentVersionInformation, rivMineHead, rlMainHead,
          tvMineName);
    }
    // Worked case: if minefragment_setting is absent, missingId was last set to
    // minefragmentSetting, so the message ends in that name. The four later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
