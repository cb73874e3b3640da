/*
 * Collects the controls of the activity_login layout into one object: a button, a check box, two
 * edit texts, a terms container and six text views under a LinearLayout root. Callers get it from
 * inflate, which creates the view tree and passes it to bind, or by calling bind on an existing
 * tree. bind resolves the eleven children one at a time in declaration order and gives up at the
 * first missing ID, so a returned binding always has every field set.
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

@SuppressWarnings("ALL")
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires so a
   * caller can place the whole tree at once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginNext;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final LinearLayout llLoginTermsOfService;

  @NonNull
  public final TextView tvLoginForEwei;

  @NonNull
  public final TextView tvLoginForgetPwd;

  @NonNull
  public final TextView tvLoginHideAttributes;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvLoginServicePrivate;

  /**
   * Private, so the only way to get an instance is through bind, which has already ensured that
   * each argument is non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginNext,
      @NonNull CheckBox cb, @NonNull EditText etLoginPwd, @NonNull EditText etLoginUsername,
      @NonNull LinearLayout llLoginTermsOfService, @NonNull TextView tvLoginForEwei,
      @NonNull TextView tvLoginForgetPwd, @NonNull TextView tvLoginHideAttributes,
      @NonNull TextView tvLoginRegister, @NonNull TextView tvLoginService,
      @NonNull TextView tvLoginServicePrivate) {
    this.rootView = rootView;
    this.btnLoginNext = btnLoginNext;
    this.cb = cb;
    this.etLoginPwd = etLoginPwd;
    this.etLoginUsername = etLoginUsername;
    this.llLoginTermsOfService = llLoginTermsOfService;
    this.tvLoginForEwei = tvLoginForEwei;
    this.tvLoginForgetPwd = tvLoginForgetPwd;
    this.tvLoginHideAttributes = tvLoginHideAttributes;
    this.tvLoginRegister = tvLoginRegister;
    this.tvLoginService = tvLoginService;
    this.tvLoginServicePrivate = tvLoginServicePrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the layout root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. Attaching is done
    // separately below, so the method returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Each lookup below either fills a local or records that field's name and breaks out of this
    // block. For example, a layout without tv_login_register passes the first eight checks and
    // then throws naming tvLoginRegister; the last two views are never checked.
    missingId: {
      Button btnLoginNext = rootView.findViewById(R.id.btn_login_next);
      if (btnLoginNext == null) {
        missingId = "btnLoginNext";
        break missingId;
      }
      CheckBox cb = rootView.findViewById(R.id.cb);
      if (cb == null) {
        missingId = "cb";
        break missingId;
      }
      EditText etLoginPwd = rootView.findViewById(R.id.et_login_pwd);
      if (etLoginPwd == null) {
        missingId = "etLoginPwd";
        break missingId;
      }
      EditText etLoginUsername = rootView.findViewById(R.id.et_login_username);
      if (etLoginUsername == null) {
        missingId = "etLoginUsername";
        break missingId;
      }
      LinearLayout llLoginTermsOfService = rootView.findViewById(R.id.ll_login_terms_of_service);
      if (llLoginTermsOfService == null) {
        missingId = "llLoginTermsOfService";
        break missingId;
      }
      TextView tvLoginForEwei = rootView.findViewById(R.id.tv_login_for_ewei);
      if (tvLoginForEwei == null) {
        missingId = "tvLoginForEwei";
        break missingId;
      }
      TextView tvLoginForgetPwd = rootView.findViewById(R.id.tv_login_forget_pwd);
      if (tvLoginForgetPwd == null) {
        missingId = "tvLoginForgetPwd";
        break missingId;
      }
      TextView tvLoginHideAttributes = rootView.findViewById(R.id.tv_login_hide_attributes);
      if (tvLoginHideAttributes == null) {
        missingId = "tvLoginHideAttributes";
        break missingId;
      }
      TextView tvLoginRegister = rootView.findViewById(R.id.tv_login_register);
      if (tvLoginRegister == null) {
        missingId = "tvLoginRegister";
        break missingId;
      }
      TextView tvLoginService = rootView.findViewById(R.id.tv_login_service);
      if (tvLoginService == null) {
        missingId = "tvLoginService";
        break missingId;
      }
      TextView tvLoginServicePrivate = rootView.findViewById(R.id.tv_login_service_private);
      if (tvLoginServicePrivate == null) {
        missingId = "tvLoginServicePrivate";
        break missingId;
      }
      // Casts the root to LinearLayout; a layout with any other top element throws
      // ClassCastException here, even though every child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLoginNext, cb, etLoginPwd,
          etLoginUsername, llLoginTermsOfService, tvLoginForEwei, tvLoginForgetPwd,
          tvLoginHideAttributes, tvLoginRegister, tvLoginService, tvLoginServicePrivate);
    }
    // The message joins the fixed prefix with the field name, e.g. "Missing required view with ID:
    // etLoginPwd", naming the Java field rather than the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
