/*
 * Binds the activity_update_domain layout, a LinearLayout root, to a holder with two children: the
 * editable etUdSubdomain and the etUdSubdomainEnd text view. The inflate overloads delegate to
 * bind, which looks the two up in that order and throws a NullPointerException naming the first
 * one absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityUpdateDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUdSubdomain;

  /**
   * Typed as TextView despite its et prefix; since EditText extends TextView, the view under
   * et_ud_subdomain_end may be either, but callers only get TextView methods through this field.
   */
  @NonNull
  public final TextView etUdSubdomainEnd;

  private ActivityUpdateDomainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etUdSubdomain, @NonNull TextView etUdSubdomainEnd) {
    this.rootView = rootView;
    this.etUdSubdomain = etUdSubdomain;
    this.etUdSubdomainEnd = etUdSubdomainEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root; attaching, when asked,
    // happens via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateDomainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.et_ud_subdomain;
      missingId = "etUdSubdomain";
      EditText etUdSubdomain = rootView.findViewById(id);
      if (etUdSubdomain == null) {
        break missingId;
      }

      id = R.id.et_ud_subdomain_end;
      missingId = "etUdSubdomainEnd";
      TextView etUdSubdomainEnd = rootView.findViewById(id);
      if (etUdSubdomainEnd == null) {
        break missingId;
      }

      return new ActivityUpdateDomainBinding((LinearLayout) rootView, etUdSubdomain,
          etUdSubdomainEnd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
