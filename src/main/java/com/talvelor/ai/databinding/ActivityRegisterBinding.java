/*
 * Holds typed references to the registration form's twelve views: six text inputs, a checkbox, a
 * button and four labels. inflate creates the tree from R.layout.activity_register and hands it to
 * bind. bind looks up each view by ID, stops at the first absent one with a NullPointerException,
 * and otherwise builds the binding through the private constructor. Callers read the public final
 * fields and use getRoot to place or show the whole layout.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegNext;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etRegCode;

  @NonNull
  public final EditText etRegProviderName;

  @NonNull
  public final EditText etRegProviderRealname;

  @NonNull
  public final EditText etRegPwd;

  @NonNull
  public final EditText etRegPwdAgain;

  @NonNull
  public final EditText etRegUsername;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvLoginServicePrivate;

  @NonNull
  public final TextView tvRegCode;

  @NonNull
  public final TextView tvRegLogin;

  /**
   * Arguments arrive in the same order bind resolves them. Six of them are EditTexts, so
   * reordering two would compile silently but connect the wrong input fields.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegNext,
      @NonNull CheckBox cb, @NonNull EditText etRegCode, @NonNull EditText etRegProviderName,
      @NonNull EditText etRegProviderRealname, @NonNull EditText etRegPwd,
      @NonNull EditText etRegPwdAgain, @NonNull EditText etRegUsername,
      @NonNull TextView tvLoginService, @NonNull TextView tvLoginServicePrivate,
      @NonNull TextView tvRegCode, @NonNull TextView tvRegLogin) {
    this.rootView = rootView;
    this.btnRegNext = btnRegNext;
    this.cb = cb;
    this.etRegCode = etRegCode;
    this.etRegProviderName = etRegProviderName;
    this.etRegProviderRealname = etRegProviderRealname;
    this.etRegPwd = etRegPwd;
    this.etRegPwdAgain = etRegPwdAgain;
    this.etRegUsername = etRegUsername;
    this.tvLoginService = tvLoginService;
    this.tvLoginServicePrivate = tvLoginServicePrivate;
    this.tvRegCode = tvRegCode;
    this.tvRegLogin = tvRegLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root directly, narrowing the View type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent's layout params without attaching. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Any failed lookup breaks out with the field name, so the first absent view wins. For
    // instance, if et_reg_pwd is missing, the first five lookups succeed, the sixth returns null
    // and the message ends with etRegPwd.
    missingId: {
      id = R.id.btn_reg_next;
      Button btnRegNext = rootView.findViewById(id);
      if (btnRegNext == null) {
        missingId = "btnRegNext";
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        missingId = "cb";
        break missingId;
      }

      id = R.id.et_reg_code;
      EditText etRegCode = rootView.findViewById(id);
      if (etRegCode == null) {
        missingId = "etRegCode";
        break missingId;
      }

      id = R.id.et_reg_provider_name;
      EditText etRegProviderName = rootView.findViewById(id);
      if (etRegProviderName == null) {
        missingId = "etRegProviderName";
        break missingId;
      }

      id = R.id.et_reg_provider_realname;
      EditText etRegProviderRealname = rootView.findViewById(id);
      if (etRegProviderRealname == null) {
        missingId = "etRegProviderRealname";
        break missingId;
      }

      id = R.id.et_reg_pwd;
      EditText etRegPwd = rootView.findViewById(id);
      if (etRegPwd == null) {
        missingId = "etRegPwd";
        break missingId;
      }

      id = R.id.et_reg_pwd_again;
      EditText etRegPwdAgain = rootView.findViewById(id);
      if (etRegPwdAgain == null) {
        missingId = "etRegPwdAgain";
        break missingId;
      }

      id = R.id.et_reg_username;
      EditText etRegUsername = rootView.findViewById(id);
      if (etRegUsername == null) {
        missingId = "etRegUsername";
        break missingId;
      }

      id = R.id.tv_login_service;
      TextView tvLoginService = rootView.findViewById(id);
      if (tvLoginService == null) {
        missingId = "tvLoginService";
        break missingId;
      }

      id = R.id.tv_login_service_private;
      TextView tvLoginServicePrivate = rootView.findViewById(id);
      if (tvLoginServicePrivate == null) {
        missingId = "tvLoginServicePrivate";
        break missingId;
      }

      id = R.id.tv_reg_code;
      TextView tvRegCode = rootView.findViewById(id);
      if (tvRegCode == null) {
        missingId = "tvRegCode";
        break missingId;
      }

      id = R.id.tv_reg_login;
      TextView tvRegLogin = rootView.findViewById(id);
      if (tvRegLogin == null) {
        missingId = "tvRegLogin";
        break missingId;
      }

      // All twelve lookups succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegNext, cb, etRegCode,
          etRegProviderName, etRegProviderRealname, etRegPwd, etRegPwdAgain, etRegUsername,
          tvLoginService, tvLoginServicePrivate, tvRegCode, tvRegLogin);
    }
    // Only reachable by break, so missingId is set; the text carries the field name rather than
    // the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
