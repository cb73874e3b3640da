/*
 * Binds the activity_ticket_signature layout: a clear image, a RoundedImageView, a SignaturePad
 * and three text views. Inflation always funnels into bind, which requires all six views and
 * throws a NullPointerException naming the first absent one. getRoot then returns the LinearLayout
 * those lookups ran against.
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
import com.talvelor.ai.widget.signature.views.SignaturePad;

public final class ActivityTicketSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignClear;

  /**
   * RoundedImageView comes from the shapeimageview library, so the layout element with this id
   * must be that class for the lookup's cast to pass.
   */
  @NonNull
  public final RoundedImageView rivSignHead;

  @NonNull
  public final SignaturePad spSignPad;

  @NonNull
  public final TextView tvSignConfirm;

  @NonNull
  public final TextView tvSignName;

  @NonNull
  public final TextView tvSignTip;

  private ActivityTicketSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSignClear, @NonNull RoundedImageView rivSignHead,
      @NonNull SignaturePad spSignPad, @NonNull TextView tvSignConfirm,
      @NonNull TextView tvSignName, @NonNull TextView tvSignTip) {
    this.rootView = rootView;
    this.ivSignClear = ivSignClear;
    this.rivSignHead = rivSignHead;
    this.spSignPad = spSignPad;
    this.tvSignConfirm = tvSignConfirm;
    this.tvSignName = tvSignName;
    this.tvSignTip = tvSignTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not the parent, which is what
    // bind searches. addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketSignatureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_sign_clear;
      missingId = "ivSignClear";
      // Lookups go in field-name order, clear image first. Each later lookup runs only if every
      // earlier view was found.
      ImageView ivSignClear = rootView.findViewById(id);
      if (ivSignClear == null) {
        break missingId;
      }

      id = R.id.riv_sign_head;
      missingId = "rivSignHead";
      RoundedImageView rivSignHead = rootView.findViewById(id);
      if (rivSignHead == null) {
        break missingId;
      }

      id = R.id.sp_sign_pad;
      missingId = "spSignPad";
      SignaturePad spSignPad = rootView.findViewById(id);
      if (spSignPad == null) {
        break missingId;
      }

      id = R.id.tv_sign_confirm;
      missingId = "tvSignConfirm";
      TextView tvSignConfirm = rootView.findViewById(id);
      if (tvSignConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      missingId = "tvSignName";
      TextView tvSignName = rootView.findViewById(id);
      if (tvSignName == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      missingId = "tvSignTip";
      TextView tvSignTip = rootView.findViewById(id);
      if (tvSignTip == null) {
        break missingId;
      }

      // The constructor takes three TextViews by position, so the confirm, name and tip views must
      // stay in that order. The cast requires a LinearLayout root.
      return new ActivityTicketSignatureBinding((LinearLayout) rootView, ivSignClear, rivSignHead,
          spSignPad, tvSignConfirm, tvSignName, tvSignTip);
    }
    // Example: if only sp_sign_pad is absent, the first two lookups pass and the third breaks out.
    // The three text views are never searched, and the message ends in spSignPad.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
