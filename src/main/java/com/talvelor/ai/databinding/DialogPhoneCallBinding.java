/*
 * Binds the dialog_phone_call layout: a LinearLayout root with three TextViews. Callers inflate a
 * new tree or bind an existing one. bind looks up the number, cancel and confirm ids in that
 * order. It throws a NullPointerException naming the first one absent, and otherwise returns a
 * binding with all three set.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogPhoneCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhoneCallNum;

  @NonNull
  public final TextView tvPhoneCancel;

  @NonNull
  public final TextView tvPhoneConfirm;

  private DialogPhoneCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPhoneCallNum, @NonNull TextView tvPhoneCancel,
      @NonNull TextView tvPhoneConfirm) {
    this.rootView = rootView;
    this.tvPhoneCallNum = tvPhoneCallNum;
    this.tvPhoneCancel = tvPhoneCancel;
    this.tvPhoneConfirm = tvPhoneConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so attaching happens only below. A given
    // parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.dialog_phone_call, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCallBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // Any null lookup breaks to the throw; the return is reached only when all three are found.
    missingId: {
      missingId = "tvPhoneCallNum";
      TextView tvPhoneCallNum = rootView.findViewById(R.id.tv_phone_call_num);
      if (tvPhoneCallNum == null) {
        break missingId;
      }

      missingId = "tvPhoneCancel";
      TextView tvPhoneCancel = rootView.findViewById(R.id.tv_phone_cancel);
      if (tvPhoneCancel == null) {
        break missingId;
      }

      missingId = "tvPhoneConfirm";
      TextView tvPhoneConfirm = rootView.findViewById(R.id.tv_phone_confirm);
      if (tvPhoneConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogPhoneCallBinding((LinearLayout) rootView, tvPhoneCallNum, tvPhoneCancel,
          tvPhoneConfirm);
    }
    // For example, with tv_phone_call_num present but tv_phone_cancel absent, the message ends in
    // tvPhoneCancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
