/*
 * Gives typed access to the ten views of one row built from R.layout.listview_item_engineer_list.
 * Those views are four ImageViews, a nested LinearLayout, a RoundedImageView from the
 * shapeimageview library and four TextViews. inflate builds the row and hands it to bind. bind
 * resolves the views in alphabetical order of field name and builds the binding only if none is
 * missing. Every field is final and non-null, so each instance belongs to exactly one inflated
 * row.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemEngineerListBinding implements ViewBinding {
  /**
   * The root passed to bind; it is a different object from llEngrRelated, which is a LinearLayout
   * found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEngrDeviceAndroid;

  @NonNull
  public final ImageView ivEngrDeviceIos;

  @NonNull
  public final ImageView ivEngrDeviceWeb;

  @NonNull
  public final ImageView ivEngrOption;

  /**
   * A container inside the row, looked up by ID like the leaf views.
   */
  @NonNull
  public final LinearLayout llEngrRelated;

  /**
   * Typed as the library's RoundedImageView; a plain ImageView under riv_engr_head would fail the
   * typed assignment in bind.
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
   * The argument order must match the order bind passes views in. Several parameters share a type,
   * so swapping two of them (for example the Android and iOS device icons) would still compile but
   * point each field at the wrong view.
   */
  private ListviewItemEngineerListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEngrDeviceAndroid, @NonNull ImageView ivEngrDeviceIos,
      @NonNull ImageView ivEngrDeviceWeb, @NonNull ImageView ivEngrOption,
      @NonNull LinearLayout llEngrRelated, @NonNull RoundedImageView rivEngrHead,
      @NonNull TextView tvEngrEmail, @NonNull TextView tvEngrName,
      @NonNull TextView tvEngrSessionAmount, @NonNull TextView tvEngrTicketAmount) {
    this.rootView = rootView;
    this.ivEngrDeviceAndroid = ivEngrDeviceAndroid;
    this.ivEngrDeviceIos = ivEngrDeviceIos;
    this.ivEngrDeviceWeb = ivEngrDeviceWeb;
    this.ivEngrOption = ivEngrOption;
    this.llEngrRelated = llEngrRelated;
    this.rivEngrHead = rivEngrHead;
    this.tvEngrEmail = tvEngrEmail;
    this.tvEngrName = tvEngrName;
    this.tvEngrSessionAmount = tvEngrSessionAmount;
    this.tvEngrTicketAmount = tvEngrTicketAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemEngineerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemEngineerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the row, not the parent; a non-null parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.listview_item_engineer_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemEngineerListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // missingId is updated to each field name before its lookup, so a break leaves it naming the
    // view that failed; success exits through the return inside the block.
    missingId: {
      missingId = "ivEngrDeviceAndroid";
      // The generic findViewById casts on assignment, so an ID held by an incompatible view type
      // throws ClassCastException instead of reaching the null check.
      ImageView ivEngrDeviceAndroid = rootView.findViewById(R.id.iv_engr_device_android);
      if (ivEngrDeviceAndroid == null) {
        break missingId;
      }

      missingId = "ivEngrDeviceIos";
      ImageView ivEngrDeviceIos = rootView.findViewById(R.id.iv_engr_device_ios);
      if (ivEngrDeviceIos == null) {
        break missingId;
      }

      missingId = "ivEngrDeviceWeb";
      ImageView ivEngrDeviceWeb = rootView.findViewById(R.id.iv_engr_device_web);
      if (ivEngrDeviceWeb == null) {
        break missingId;
      }

      missingId = "ivEngrOption";
      ImageView ivEngrOption = rootView.findViewById(R.id.iv_engr_option);
      if (ivEngrOption == null) {
        break missingId;
      }

      missingId = "llEngrRelated";
      // A nested container is required as strictly as the leaf views; its absence alone prevents
      // the binding.
      LinearLayout llEngrRelated = rootView.findViewById(R.id.ll_engr_related);
      if (llEngrRelated == null) {
        break missingId;
      }

      missingId = "rivEngrHead";
      RoundedImageView rivEngrHead = rootView.findViewById(R.id.riv_engr_head);
      if (rivEngrHead == null) {
        break missingId;
      }

      missingId = "tvEngrEmail";
      TextView tvEngrEmail = rootView.findViewById(R.id.tv_engr_email);
      if (tvEngrEmail == null) {
        break missingId;
      }

      missingId = "tvEngrName";
      TextView tvEngrName = rootView.findViewById(R.id.tv_engr_name);
      if (tvEngrName == null) {
        break missingId;
      }

      missingId = "tvEngrSessionAmount";
      TextView tvEngrSessionAmount = rootView.findViewById(R.id.tv_engr_session_amount);
      if (tvEngrSessionAmount == null) {
        break missingId;
      }

      missingId = "tvEngrTicketAmount";
      TextView tvEngrTicketAmount = rootView.findViewById(R.id.tv_engr_ticket_amount);
      if (tvEngrTicketAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, even with all ten views present.
      return new ListviewItemEngineerListBinding((LinearLayout) rootView, ivEngrDeviceAndroid,
          ivEngrDeviceIos, ivEngrDeviceWeb, ivEngrOption, llEngrRelated, rivEngrHead, tvEngrEmail,
          tvEngrName, tvEngrSessionAmount, tvEngrTicketAmount);
    }
    // Example: if riv_engr_head is missing, the first five lookups succeed, the sixth breaks with
    // missingId "rivEngrHead", and the four text views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
