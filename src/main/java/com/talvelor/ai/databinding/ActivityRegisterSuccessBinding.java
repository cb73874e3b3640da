/*
 * Binds the registration-success layout: one button and three labels under a LinearLayout root.
 * inflate builds the tree from R.layout.activity_register_success and calls bind. bind resolves
 * the four IDs in order, throwing on the first one missing, so a returned binding has every field
 * set. getRoot returns the root for the caller to display.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegBegin;

  @NonNull
  public final TextView tvRegCompany;

  @NonNull
  public final TextView tvRegUrl;

  @NonNull
  public final TextView tvRegUsername;

  /**
   * Three parameters are TextViews, so their order must match bind's call exactly; a swap would
   * compile but point fields at the wrong labels.
   */
  private ActivityRegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegBegin, @NonNull TextView tvRegCompany, @NonNull TextView tvRegUrl,
      @NonNull TextView tvRegUsername) {
    this.rootView = rootView;
    this.btnRegBegin = btnRegBegin;
    this.tvRegCompany = tvRegCompany;
    this.tvRegUrl = tvRegUrl;
    this.tvRegUsername = tvRegUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent provide layout params without attaching. attachToParent true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null lookup breaks to the throw with that field's name. For example, if tv_reg_url is
    // absent, btnRegBegin and tvRegCompany resolve, the third lookup returns null and the message
    // ends with tvRegUrl.
    missingId: {
      id = R.id.btn_reg_begin;
      Button btnRegBegin = rootView.findViewById(id);
      if (btnRegBegin == null) {
        missingId = "btnRegBegin";
        break missingId;
      }

      id = R.id.tv_reg_company;
      TextView tvRegCompany = rootView.findViewById(id);
      if (tvRegCompany == null) {
        missingId = "tvRegCompany";
        break missingId;
      }

      id = R.id.tv_reg_url;
      TextView tvRegUrl = rootView.findViewById(id);
      if (tvRegUrl == null) {
        missingId = "tvRegUrl";
        break missingId;
      }

      id = R.id.tv_reg_username;
      TextView tvRegUsername = rootView.findViewById(id);
      if (tvRegUsername == null) {
        missingId = "tvRegUsername";
        break missingId;
      }

      // All four views were found. A non-LinearLayout root makes this cast throw
      // ClassCastException.
      return new ActivityRegisterSuccessBinding((LinearLayout) rootView, btnRegBegin, tvRegCompany,
          tvRegUrl, tvRegUsername);
    }
    // Only a break reaches here, so missingId is assigned. The message names the field, not the
    // XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
