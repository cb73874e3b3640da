/*
 * Holds the client password reset layout: a LinearLayout root with a PasteEditText input and two
 * ToggleButtons, one under an email ID and one under a phone ID. Either inflate method leads to
 * bind. bind looks up the three views in field order and builds the instance, or throws a
 * NullPointerException naming the first view missing.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.PasteEditText;

public final class ActivityClientResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PasteEditText from the app's widget package, held by its concrete type so its own methods need
   * no cast.
   */
  @NonNull
  public final PasteEditText etClientPasswordInfo;

  @NonNull
  public final ToggleButton tbClientPasswordEmail;

  @NonNull
  public final ToggleButton tbClientPasswordPhone;

  /**
   * Private; only bind creates instances, with every view already checked for null.
   */
  private ActivityClientResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasteEditText etClientPasswordInfo, @NonNull ToggleButton tbClientPasswordEmail,
      @NonNull ToggleButton tbClientPasswordPhone) {
    this.rootView = rootView;
    this.etClientPasswordInfo = etClientPasswordInfo;
    this.tbClientPasswordEmail = tbClientPasswordEmail;
    this.tbClientPasswordPhone = tbClientPasswordPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the add below is the only one; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_client_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    // Lookups run input first, then email toggle, then phone toggle. If the email toggle is
    // absent, the phone toggle is never searched and the message names "tbClientPasswordEmail".
    missingId: {
      id = R.id.et_client_password_info;
      missingId = "etClientPasswordInfo";
      // The generic lookup casts to PasteEditText at this assignment, so a plain EditText under
      // this ID throws ClassCastException.
      PasteEditText etClientPasswordInfo = rootView.findViewById(id);
      if (etClientPasswordInfo == null) {
        break missingId;
      }

      id = R.id.tb_client_password_email;
      missingId = "tbClientPasswordEmail";
      ToggleButton tbClientPasswordEmail = rootView.findViewById(id);
      if (tbClientPasswordEmail == null) {
        break missingId;
      }

      id = R.id.tb_client_password_phone;
      missingId = "tbClientPasswordPhone";
      ToggleButton tbClientPasswordPhone = rootView.findViewById(id);
      if (tbClientPasswordPhone == null) {
        break missingId;
      }

      // Runs only when all three views resolve; the cast requires the root to be a LinearLayout.
      return new ActivityClientResetPasswordBinding((LinearLayout) rootView, etClientPasswordInfo,
          tbClientPasswordEmail, tbClientPasswordPhone);
    }
    // Reached only by a break, so missingId holds the field name of the view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
