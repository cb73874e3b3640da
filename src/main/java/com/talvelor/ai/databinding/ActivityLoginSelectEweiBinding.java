/*
 * Binds the start-of-login selection layout's nine child views, including a checkbox, a host input
 * and two LinearLayout sections, to fields that are never null. Callers either inflate through one
 * of the inflate overloads, which always finish in bind, or call bind on a view they already hold.
 * bind searches for each id in a fixed order and stops at the first view not found, throwing with
 * that field's name. getRoot gives back the outer LinearLayout that holds all of these views.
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

public final class ActivityLoginSelectEweiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginEweiNext;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etLoginEweiHost;

  @NonNull
  public final LinearLayout llCommonBack;

  @NonNull
  public final LinearLayout llLoginTermsOfService;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvLoginEweiHttp;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvLoginServicePrivate;

  private ActivityLoginSelectEweiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoginEweiNext, @NonNull CheckBox cb, @NonNull EditText etLoginEweiHost,
      @NonNull LinearLayout llCommonBack, @NonNull LinearLayout llLoginTermsOfService,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvLoginEweiHttp,
      @NonNull TextView tvLoginService, @NonNull TextView tvLoginServicePrivate) {
    this.rootView = rootView;
    this.btnLoginEweiNext = btnLoginEweiNext;
    this.cb = cb;
    this.etLoginEweiHost = etLoginEweiHost;
    this.llCommonBack = llCommonBack;
    this.llLoginTermsOfService = llLoginTermsOfService;
    this.tvCommonTitle = tvCommonTitle;
    this.tvLoginEweiHttp = tvLoginEweiHttp;
    this.tvLoginService = tvLoginService;
    this.tvLoginServicePrivate = tvLoginServicePrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSelectEweiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the view is created detached and
    // has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSelectEweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so the returned view is always the layout
    // root; bind relies on that to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_login_select_ewei, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the view is appended after any
      // children the parent already has.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSelectEweiBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns any failed lookup into a jump to the throw, while missingId keeps
    // the name that was set just before that lookup.
    missingId: {
      missingId = "btnLoginEweiNext";
      Button btnLoginEweiNext = (Button) rootView.findViewById(R.id.btn_login_ewei_next);
      if (btnLoginEweiNext == null) {
        break missingId;
      }

      missingId = "cb";
      // The id is simply cb; the field keeps that same name and is reported as "cb" if absent.
      CheckBox cb = (CheckBox) rootView.findViewById(R.id.cb);
      if (cb == null) {
        break missingId;
      }

      missingId = "etLoginEweiHost";
      EditText etLoginEweiHost = (EditText) rootView.findViewById(R.id.et_login_ewei_host);
      if (etLoginEweiHost == null) {
        break missingId;
      }

      missingId = "llCommonBack";
      LinearLayout llCommonBack = (LinearLayout) rootView.findViewById(R.id.ll_common_back);
      if (llCommonBack == null) {
        break missingId;
      }

      missingId = "llLoginTermsOfService";
      // This and llCommonBack are looked up as LinearLayout; a view of another type under these
      // ids would fail the cast.
      LinearLayout llLoginTermsOfService =
          (LinearLayout) rootView.findViewById(R.id.ll_login_terms_of_service);
      if (llLoginTermsOfService == null) {
        break missingId;
      }

      missingId = "tvCommonTitle";
      TextView tvCommonTitle = (TextView) rootView.findViewById(R.id.tv_common_title);
      if (tvCommonTitle == null) {
        break missingId;
      }

      missingId = "tvLoginEweiHttp";
      TextView tvLoginEweiHttp = (TextView) rootView.findViewById(R.id.tv_login_ewei_http);
      if (tvLoginEweiHttp == null) {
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

      // Reached only after all nine lookups succeed, so every constructor argument is non-null.
      return new ActivityLoginSelectEweiBinding((LinearLayout) rootView, btnLoginEweiNext, cb,
          etLoginEweiHost, llCommonBack, llLoginTermsOfService, tvCommonTitle, tvLoginEweiHttp,
          tvLoginService, tvLoginServicePrivate);
    }
    // If, say, tv_login_service is absent but every earlier id exists, missingId is
    // "tvLoginService" and the exception names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
