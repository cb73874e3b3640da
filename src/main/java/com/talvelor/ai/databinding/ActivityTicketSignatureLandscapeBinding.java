/*
 * Binds the activity_ticket_signature_landscape layout, which holds a clear image, a SignaturePad
 * and a tip text. inflate always ends in bind, which returns a binding only when all three
 * _landscape ids resolve under the root and otherwise throws NullPointerException.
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

import com.talvelor.ai.R;
import com.talvelor.ai.widget.signature.views.SignaturePad;

public final class ActivityTicketSignatureLandscapeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the view bind searched, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignClearLandscape;

  @NonNull
  public final SignaturePad spSignPadLandscape;

  @NonNull
  public final TextView tvSignTipLandscape;

  private ActivityTicketSignatureLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSignClearLandscape, @NonNull SignaturePad spSignPadLandscape,
      @NonNull TextView tvSignTipLandscape) {
    this.rootView = rootView;
    this.ivSignClearLandscape = ivSignClearLandscape;
    this.spSignPadLandscape = spSignPadLandscape;
    this.tvSignTipLandscape = tvSignTipLandscape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketSignatureLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketSignatureLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind. The parent, when
    // given, supplies layout params, and addView attaches the root only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket_signature_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketSignatureLandscapeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_sign_clear_landscape;
      missingId = "ivSignClearLandscape";
      // Every id here carries the _landscape suffix, so a root whose views use only ids without it
      // fails at this first lookup.
      ImageView ivSignClearLandscape = rootView.findViewById(id);
      if (ivSignClearLandscape == null) {
        break missingId;
      }

      id = R.id.sp_sign_pad_landscape;
      missingId = "spSignPadLandscape";
      SignaturePad spSignPadLandscape = rootView.findViewById(id);
      if (spSignPadLandscape == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip_landscape;
      missingId = "tvSignTipLandscape";
      TextView tvSignTipLandscape = rootView.findViewById(id);
      if (tvSignTipLandscape == null) {
        break missingId;
      }

      // Reached only when all three views exist. A non-LinearLayout root makes this cast throw
      // ClassCastException.
      return new ActivityTicketSignatureLandscapeBinding((LinearLayout) rootView,
          ivSignClearLandscape, spSignPadLandscape, tvSignTipLandscape);
    }
    // Example: if tv_sign_tip_landscape alone is absent, the clear image and pad are found, the
    // third check breaks out, and the message ends in tvSignTipLandscape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
