/*
 * Binds the activity_login_reset_pwd layout to one final field per control: a button, three edit
 * texts and three text views under a LinearLayout root. inflate builds the tree and calls bind.
 * bind resolves the seven children in declaration order and stops at the first missing ID with a
 * NullPointerException naming its field. A returned binding therefore holds seven non-null
 * references, and getRoot returns the root for placing on screen.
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
public final class ActivityLoginResetPwdBinding implements ViewBinding {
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

  /**
   * Typed as TextView, unlike the EditText fields above, so only TextView members are reachable
   * through this field.
   */
  @NonNull
  public final TextView etResetUsername;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvResetCode;

  private ActivityLoginResetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetBegin, @NonNull EditText etResetCode, @NonNull EditText etResetPwd,
      @NonNull EditText etResetPwdAgain, @NonNull TextView etResetUsername,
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
  public static ActivityLoginResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument, if any, only shapes layout parameters. Attaching happens below, so the
    // layout root is what reaches bind.
    View root = inflater.inflate(R.layout.activity_login_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginResetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Seven lookups follow, each breaking out on null. For example, a layout missing only
    // et_reset_username gets through the button and three edit texts, then throws naming
    // etResetUsername; tvBackLogin and tvResetCode are left unchecked.
    missingId: {
      Button btnResetBegin = rootView.findViewById(R.id.btn_reset_begin);
      if (btnResetBegin == null) {
        missingId = "btnResetBegin";
        break missingId;
      }
      EditText etResetCode = rootView.findViewById(R.id.et_reset_code);
      if (etResetCode == null) {
        missingId = "etResetCode";
        break missingId;
      }
      EditText etResetPwd = rootView.findViewById(R.id.et_reset_pwd);
      if (etResetPwd == null) {
        missingId = "etResetPwd";
        break missingId;
      }
      EditText etResetPwdAgain = rootView.findViewById(R.id.et_reset_pwd_again);
      if (etResetPwdAgain == null) {
        missingId = "etResetPwdAgain";
        break missingId;
      }
      TextView etResetUsername = rootView.findViewById(R.id.et_reset_username);
      if (etResetUsername == null) {
        missingId = "etResetUsername";
        break missingId;
      }
      TextView tvBackLogin = rootView.findViewById(R.id.tv_back_login);
      if (tvBackLogin == null) {
        missingId = "tvBackLogin";
        break missingId;
      }
      TextView tvResetCode = rootView.findViewById(R.id.tv_reset_code);
      if (tvResetCode == null) {
        missingId = "tvResetCode";
        break missingId;
      }
      // The cast of rootView to LinearLayout throws ClassCastException if the layout's top element
      // is another type.
      return new ActivityLoginResetPwdBinding((LinearLayout) rootView, btnResetBegin, etResetCode,
          etResetPwd, etResetPwdAgain, etResetUsername, tvBackLogin, tvResetCode);
    }
    // missingId is always assigned here, because the block can only be exited by a break that sets
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
