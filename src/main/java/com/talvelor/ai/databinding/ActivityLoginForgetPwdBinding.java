/*
 * Wraps the activity_login_forget_pwd layout, a LinearLayout with a button, an email edit text and
 * a text view, in an object holding one field per view. inflate creates the tree and hands it to
 * bind. bind looks up the three children and either builds the binding or throws naming the first
 * missing one.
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

@SuppressWarnings("ALL")
public final class ActivityLoginForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetNewpwd;

  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final TextView tvBackLogin;

  private ActivityLoginForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetNewpwd, @NonNull EditText etLoginEmail,
      @NonNull TextView tvBackLogin) {
    this.rootView = rootView;
    this.btnResetNewpwd = btnResetNewpwd;
    this.etLoginEmail = etLoginEmail;
    this.tvBackLogin = tvBackLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result as the layout root; the addView below then attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.activity_login_forget_pwd, parent, false);
    // With attachToParent true and a null parent, the next line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginForgetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      Button btnResetNewpwd = rootView.findViewById(R.id.btn_reset_newpwd);
      if (btnResetNewpwd == null) {
        missingId = "btnResetNewpwd";
        break missingId;
      }
      // The email field is checked second, so its absence is reported only when btn_reset_newpwd
      // exists; without the button, the error names btnResetNewpwd instead.
      EditText etLoginEmail = rootView.findViewById(R.id.et_login_email);
      if (etLoginEmail == null) {
        missingId = "etLoginEmail";
        break missingId;
      }
      TextView tvBackLogin = rootView.findViewById(R.id.tv_back_login);
      if (tvBackLogin == null) {
        missingId = "tvBackLogin";
        break missingId;
      }
      return new ActivityLoginForgetPwdBinding((LinearLayout) rootView, btnResetNewpwd,
          etLoginEmail, tvBackLogin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
