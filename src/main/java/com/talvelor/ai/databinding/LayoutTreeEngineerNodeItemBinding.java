/*
 * Inflates or wraps the layout_tree_engineer_node_item layout and keeps typed references to its
 * RelativeLayout root and nine children: three ImageViews, a LinearLayout, a RoundedImageView from
 * the shapeimageview library, and four TextViews. inflate builds the tree and passes it to bind.
 * bind finds each child by ID in a fixed order, and at the first absent one it stops and throws
 * with that field's name. A binding that is returned therefore has every field non-null. Filling
 * in the views is left to the caller.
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

public final class LayoutTreeEngineerNodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEngrDeviceAndroid;

  @NonNull
  public final ImageView ivEngrDeviceIos;

  @NonNull
  public final ImageView ivEngrDeviceWeb;

  @NonNull
  public final LinearLayout llEngrRelated;

  /**
   * The view under R.id.riv_engr_head must be a RoundedImageView from the shapeimageview library,
   * since bind assigns the lookup to that type.
   */
  @NonNull
  public final RoundedImageView rivEngrHead;

  @NonNull
  public final TextView tvEngrEmail;

  @NonNull
  public final TextView tvEngrName;

  @NonNull
  public final TextView tvEngrSessionAmount;

  @NonNull
  public final TextView tvEngrTicketAmount;

  /**
   * Private, so instances come only from bind, with arguments in the same order as the fields.
   */
  private LayoutTreeEngineerNodeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEngrDeviceAndroid, @NonNull ImageView ivEngrDeviceIos,
      @NonNull ImageView ivEngrDeviceWeb, @NonNull LinearLayout llEngrRelated,
      @NonNull RoundedImageView rivEngrHead, @NonNull TextView tvEngrEmail,
      @NonNull TextView tvEngrName, @NonNull TextView tvEngrSessionAmount,
      @NonNull TextView tvEngrTicketAmount) {
    this.rootView = rootView;
    this.ivEngrDeviceAndroid = ivEngrDeviceAndroid;
    this.ivEngrDeviceIos = ivEngrDeviceIos;
    this.ivEngrDeviceWeb = ivEngrDeviceWeb;
    this.llEngrRelated = llEngrRelated;
    this.rivEngrHead = rivEngrHead;
    this.tvEngrEmail = tvEngrEmail;
    this.tvEngrName = tvEngrName;
    this.tvEngrSessionAmount = tvEngrSessionAmount;
    this.tvEngrTicketAmount = tvEngrTicketAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTreeEngineerNodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTreeEngineerNodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is this node's root. parent only shapes
    // its layout params, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_tree_engineer_node_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTreeEngineerNodeItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // id and missingName are overwritten before each of the nine lookups, so after a break they
    // describe the child that failed.
    missingId: {
      // The lookups run in field order, and only the first missing ID is reported even if several
      // children are absent.
      id = R.id.iv_engr_device_android;
      missingName = "ivEngrDeviceAndroid";
      ImageView ivEngrDeviceAndroid = rootView.findViewById(id);
      if (ivEngrDeviceAndroid == null) {
        break missingId;
      }

      id = R.id.iv_engr_device_ios;
      missingName = "ivEngrDeviceIos";
      ImageView ivEngrDeviceIos = rootView.findViewById(id);
      if (ivEngrDeviceIos == null) {
        break missingId;
      }

      id = R.id.iv_engr_device_web;
      missingName = "ivEngrDeviceWeb";
      ImageView ivEngrDeviceWeb = rootView.findViewById(id);
      if (ivEngrDeviceWeb == null) {
        break missingId;
      }

      id = R.id.ll_engr_related;
      missingName = "llEngrRelated";
      LinearLayout llEngrRelated = rootView.findViewById(id);
      if (llEngrRelated == null) {
        break missingId;
      }

      id = R.id.riv_engr_head;
      missingName = "rivEngrHead";
      // If the view under this ID is not a RoundedImageView, the generic findViewById assignment
      // throws ClassCastException instead of reaching the null check.
      RoundedImageView rivEngrHead = rootView.findViewById(id);
      if (rivEngrHead == null) {
        break missingId;
      }

      id = R.id.tv_engr_email;
      missingName = "tvEngrEmail";
      TextView tvEngrEmail = rootView.findViewById(id);
      if (tvEngrEmail == null) {
        break missingId;
      }

      id = R.id.tv_engr_name;
      missingName = "tvEngrName";
      TextView tvEngrName = rootView.findViewById(id);
      if (tvEngrName == null) {
        break missingId;
      }

      id = R.id.tv_engr_session_amount;
      missingName = "tvEngrSessionAmount";
      TextView tvEngrSessionAmount = rootView.findViewById(id);
      if (tvEngrSessionAmount == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all nine children were found.
      id = R.id.tv_engr_ticket_amount;
      missingName = "tvEngrTicketAmount";
      TextView tvEngrTicketAmount = rootView.findViewById(id);
      if (tvEngrTicketAmount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutTreeEngineerNodeItemBinding((RelativeLayout) rootView, ivEngrDeviceAndroid,
          ivEngrDeviceIos, ivEngrDeviceWeb, llEngrRelated, rivEngrHead, tvEngrEmail, tvEngrName,
          tvEngrSessionAmount, tvEngrTicketAmount);
    }
    // For example, if the three device icons and llEngrRelated are found but riv_engr_head is not,
    // the message ends with rivEngrHead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
