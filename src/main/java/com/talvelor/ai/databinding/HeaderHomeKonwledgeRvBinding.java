/*
 * Binds header_home_konwledge_rv, whose root is a RelativeLayout rather than a LinearLayout, and
 * exposes tvMore and tvTitle. The inflate overloads delegate to bind, which resolves tvMore first
 * and then tvTitle and returns an instance only when both exist.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class HeaderHomeKonwledgeRvBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, which narrows the View return type
   * declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private HeaderHomeKonwledgeRvBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeKonwledgeRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeKonwledgeRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_home_konwledge_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeKonwledgeRvBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_more;
      missingName = "tvMore";
      TextView tvMore = rootView.findViewById(id);
      // A missing tvMore stops the lookups here, so tvTitle is not looked up and the message names
      // tvMore.
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the inflated root has that type.
      return new HeaderHomeKonwledgeRvBinding((RelativeLayout) rootView, tvMore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
