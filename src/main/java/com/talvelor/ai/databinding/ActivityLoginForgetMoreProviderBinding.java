/*
 * Maps the activity_login_forget_more_provider layout to typed fields: a button, an edit text, an
 * image and a text view under a LinearLayout root. Both inflate overloads funnel into bind. bind
 * resolves the four children by ID in turn and throws a NullPointerException naming the first one
 * it does not find.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

@SuppressWarnings("ALL")
public final class ActivityLoginForgetMoreProviderBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the given root view to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetNewpwd;

  @NonNull
  public final EditText etLoginProvider;

  @NonNull
  public final ImageView ivProviderDropdown;

  @NonNull
  public final TextView tvBackLogin;

  private ActivityLoginForgetMoreProviderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetNewpwd, @NonNull EditText etLoginProvider,
      @NonNull ImageView ivProviderDropdown, @NonNull TextView tvBackLogin) {
    this.rootView = rootView;
    this.btnResetNewpwd = btnResetNewpwd;
    this.etLoginProvider = etLoginProvider;
    this.ivProviderDropdown = ivProviderDropdown;
    this.tvBackLogin = tvBackLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginForgetMoreProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is built detached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForgetMoreProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_forget_more_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginForgetMoreProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Checks run in field order. With iv_provider_dropdown missing, the button and edit text are
    // found first, the error names ivProviderDropdown, and tv_back_login is never looked up.
    missingId: {
      Button btnResetNewpwd = rootView.findViewById(R.id.btn_reset_newpwd);
      if (btnResetNewpwd == null) {
        missingId = "btnResetNewpwd";
        break missingId;
      }
      EditText etLoginProvider = rootView.findViewById(R.id.et_login_provider);
      if (etLoginProvider == null) {
        missingId = "etLoginProvider";
        break missingId;
      }
      ImageView ivProviderDropdown = rootView.findViewById(R.id.iv_provider_dropdown);
      if (ivProviderDropdown == null) {
        missingId = "ivProviderDropdown";
        break missingId;
      }
      TextView tvBackLogin = rootView.findViewById(R.id.tv_back_login);
      if (tvBackLogin == null) {
        missingId = "tvBackLogin";
        break missingId;
      }
      // A layout whose top element is not a LinearLayout fails at this cast with
      // ClassCastException, after all four lookups have succeeded.
      return new ActivityLoginForgetMoreProviderBinding((LinearLayout) rootView, btnResetNewpwd,
          etLoginProvider, ivProviderDropdown, tvBackLogin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
