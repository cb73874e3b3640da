/*
 * Binds the activity_login_for_ewei layout, a LinearLayout root holding a button, two edit texts
 * and two text views, to typed fields. inflate builds the tree and passes it to bind. bind looks
 * up the five children in field order and throws on the first absent one, so an instance exists
 * only when all five are present.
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
public final class ActivityLoginForEweiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginNext;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final TextView tvLoginForEwei;

  @NonNull
  public final TextView tvLoginForgetPwd;

  private ActivityLoginForEweiBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginNext,
      @NonNull EditText etLoginPwd, @NonNull EditText etLoginUsername,
      @NonNull TextView tvLoginForEwei, @NonNull TextView tvLoginForgetPwd) {
    this.rootView = rootView;
    this.btnLoginNext = btnLoginNext;
    this.etLoginPwd = etLoginPwd;
    this.etLoginUsername = etLoginUsername;
    this.tvLoginForEwei = tvLoginForEwei;
    this.tvLoginForgetPwd = tvLoginForgetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginForEweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForEweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When attachToParent is true, the view is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login_for_ewei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginForEweiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // The labelled block is left either by returning the finished binding or by a break that has
    // set missingId, so the throw after it runs only on failure.
    missingId: {
      Button btnLoginNext = rootView.findViewById(R.id.btn_login_next);
      if (btnLoginNext == null) {
        missingId = "btnLoginNext";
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
      // ActivityLoginBinding also uses this ID, but the lookup searches only within rootView, so
      // the same ID in another layout does not interfere.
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
      // Every argument is known to be non-null at this point; only the root cast can still fail,
      // if the top element is not a LinearLayout.
      return new ActivityLoginForEweiBinding((LinearLayout) rootView, btnLoginNext, etLoginPwd,
          etLoginUsername, tvLoginForEwei, tvLoginForgetPwd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
