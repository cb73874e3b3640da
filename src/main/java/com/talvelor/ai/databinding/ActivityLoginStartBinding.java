/*
 * Binds the main login layout's twelve child views, including username and password inputs, a
 * provider domain row with a dropdown icon, a terms checkbox and several text links, to non-null
 * fields. Both inflate overloads finish in bind, and bind can also be applied directly to an
 * existing view. bind looks up each id in a fixed order and stops at the first one missing,
 * throwing with that field's name. getRoot returns the outer LinearLayout, which is the only
 * private field.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityLoginStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginConfirm;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final EditText etProviderDomain;

  @NonNull
  public final ImageView ivProviderDomainDropdown;

  @NonNull
  public final LinearLayout llLoginTermsOfService;

  @NonNull
  public final RelativeLayout rlProviderDomain;

  @NonNull
  public final TextView tvLoginForgetPwd;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvLoginServicePrivate;

  private ActivityLoginStartBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoginConfirm, @NonNull CheckBox cb, @NonNull EditText etLoginPwd,
      @NonNull EditText etLoginUsername, @NonNull EditText etProviderDomain,
      @NonNull ImageView ivProviderDomainDropdown, @NonNull LinearLayout llLoginTermsOfService,
      @NonNull RelativeLayout rlProviderDomain, @NonNull TextView tvLoginForgetPwd,
      @NonNull TextView tvLoginRegister, @NonNull TextView tvLoginService,
      @NonNull TextView tvLoginServicePrivate) {
    this.rootView = rootView;
    this.btnLoginConfirm = btnLoginConfirm;
    this.cb = cb;
    this.etLoginPwd = etLoginPwd;
    this.etLoginUsername = etLoginUsername;
    this.etProviderDomain = etProviderDomain;
    this.ivProviderDomainDropdown = ivProviderDomainDropdown;
    this.llLoginTermsOfService = llLoginTermsOfService;
    this.rlProviderDomain = rlProviderDomain;
    this.tvLoginForgetPwd = tvLoginForgetPwd;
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
  public static ActivityLoginStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the hierarchy detached, with no parent layout params, which suits an activity that
    // then calls setContentView with getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false on the inflater always yields the layout root itself; attaching, when asked
    // for, happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_login_start, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException; otherwise the root is
      // added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginStartBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so when a lookup returns null the break carries that
    // field's name down to the throw.
    missingId: {
      missingId = "btnLoginConfirm";
      Button btnLoginConfirm = (Button) rootView.findViewById(R.id.btn_login_confirm);
      if (btnLoginConfirm == null) {
        break missingId;
      }

      missingId = "cb";
      // This looks up the same id name, cb, as in the selection screen's binding, but only within
      // this root's own hierarchy.
      CheckBox cb = (CheckBox) rootView.findViewById(R.id.cb);
      if (cb == null) {
        break missingId;
      }

      missingId = "etLoginPwd";
      EditText etLoginPwd = (EditText) rootView.findViewById(R.id.et_login_pwd);
      if (etLoginPwd == null) {
        break missingId;
      }

      missingId = "etLoginUsername";
      EditText etLoginUsername = (EditText) rootView.findViewById(R.id.et_login_username);
      if (etLoginUsername == null) {
        break missingId;
      }

      missingId = "etProviderDomain";
      EditText etProviderDomain = (EditText) rootView.findViewById(R.id.et_provider_domain);
      if (etProviderDomain == null) {
        break missingId;
      }

      missingId = "ivProviderDomainDropdown";
      // The dropdown icon and the RelativeLayout row below are typed ImageView and RelativeLayout;
      // a view of another type under these ids throws ClassCastException rather than the
      // missing-view error.
      ImageView ivProviderDomainDropdown =
          (ImageView) rootView.findViewById(R.id.iv_provider_domain_dropdown);
      if (ivProviderDomainDropdown == null) {
        break missingId;
      }

      missingId = "llLoginTermsOfService";
      LinearLayout llLoginTermsOfService =
          (LinearLayout) rootView.findViewById(R.id.ll_login_terms_of_service);
      if (llLoginTermsOfService == null) {
        break missingId;
      }

      missingId = "rlProviderDomain";
      RelativeLayout rlProviderDomain =
          (RelativeLayout) rootView.findViewById(R.id.rl_provider_domain);
      if (rlProviderDomain == null) {
        break missingId;
      }

      missingId = "tvLoginForgetPwd";
      TextView tvLoginForgetPwd = (TextView) rootView.findViewById(R.id.tv_login_forget_pwd);
      if (tvLoginForgetPwd == null) {
        break missingId;
      }

      missingId = "tvLoginRegister";
      TextView tvLoginRegister = (TextView) rootView.findViewById(R.id.tv_login_register);
      if (tvLoginRegister == null) {
        break missingId;
      }

      missingId = "tvLoginService";
      TextView tvLoginService = (TextView) rootView.findViewById(R.id.tv_login_service);
      if (tvLoginService == null) {
        break missingId;
      }

      missingId = "tvLoginServicePrivate";
      TextView tvLoginServicePrivate =
          (TextView) rootView.findViewById(R.id.tv_login_service_private);
      if (tvLoginServicePrivate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twelve children are found; a root of
      // another type throws ClassCastException at this point.
      return new ActivityLoginStartBinding((LinearLayout) rootView, btnLoginConfirm, cb, etLoginPwd,
          etLoginUsername, etProviderDomain, ivProviderDomainDropdown, llLoginTermsOfService,
          rlProviderDomain, tvLoginForgetPwd, tvLoginRegister, tvLoginService,
          tvLoginServicePrivate);
    }
    // For example, a layout lacking tv_login_register but holding every id checked before it
    // yields "Missing required view with ID: tvLoginRegister".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
