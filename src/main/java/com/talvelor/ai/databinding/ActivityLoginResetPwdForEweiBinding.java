/*
 * Binds the reset-password layout's seven child views to non-null fields, so callers reach them
 * without their own lookups. Both inflate overloads end in bind, and bind can also be called on a
 * view already on hand. bind either returns a fully filled instance or throws, so no field is ever
 * left null. getRoot returns the outer LinearLayout, for example for setContentView.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityLoginResetPwdForEweiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetBegin;

  @NonNull
  public final EditText etResetCode;

  @NonNull
  public final EditText etResetPwd;

  @NonNull
  public final EditText etResetPwdAgain;

  @NonNull
  public final EditText etResetUsername;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvResetCode;

  private ActivityLoginResetPwdForEweiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetBegin, @NonNull EditText etResetCode, @NonNull EditText etResetPwd,
      @NonNull EditText etResetPwdAgain, @NonNull EditText etResetUsername,
      @NonNull TextView tvBackLogin, @NonNull TextView tvResetCode) {
    this.rootView = rootView;
    this.btnResetBegin = btnResetBegin;
    this.etResetCode = etResetCode;
    this.etResetPwd = etResetPwd;
    this.etResetPwdAgain = etResetPwdAgain;
    this.etResetUsername = etResetUsername;
    this.tvBackLogin = tvBackLogin;
    this.tvResetCode = tvResetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginResetPwdForEweiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached, so the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginResetPwdForEweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach=false, so bind receives the layout's own root rather than
    // the parent; parent is passed only so the inflater can build matching layout params.
    View root = inflater.inflate(R.layout.activity_login_reset_pwd_for_ewei, parent, false);
    if (attachToParent) {
      // attachToParent=true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginResetPwdForEweiBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records its field name before the lookup, so a break leaves missingId naming the
    // first view that was not found.
    missingId: {
      missingId = "btnResetBegin";
      Button btnResetBegin = (Button) rootView.findViewById(R.id.btn_reset_begin);
      if (btnResetBegin == null) {
        break missingId;
      }

      missingId = "etResetCode";
      EditText etResetCode = (EditText) rootView.findViewById(R.id.et_reset_code);
      if (etResetCode == null) {
        break missingId;
      }

      missingId = "etResetPwd";
      EditText etResetPwd = (EditText) rootView.findViewById(R.id.et_reset_pwd);
      if (etResetPwd == null) {
        break missingId;
      }

      missingId = "etResetPwdAgain";
      EditText etResetPwdAgain = (EditText) rootView.findViewById(R.id.et_reset_pwd_again);
      if (etResetPwdAgain == null) {
        break missingId;
      }

      missingId = "etResetUsername";
      EditText etResetUsername = (EditText) rootView.findViewById(R.id.et_reset_username);
      if (etResetUsername == null) {
        break missingId;
      }

      missingId = "tvBackLogin";
      TextView tvBackLogin = (TextView) rootView.findViewById(R.id.tv_back_login);
      if (tvBackLogin == null) {
        break missingId;
      }

      missingId = "tvResetCode";
      TextView tvResetCode = (TextView) rootView.findViewById(R.id.tv_reset_code);
      if (tvResetCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout, or a child whose type differs from its cast, throws
      // ClassCastException instead.
      return new ActivityLoginResetPwdForEweiBinding((LinearLayout) rootView, btnResetBegin,
          etResetCode, etResetPwd, etResetPwdAgain, etResetUsername, tvBackLogin, tvResetCode);
    }
    // For example, if et_reset_code is missing, the message ends with "etResetCode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
