/*
 * Binds the dialog_main_bad_token layout, a LinearLayout root holding two TextViews. inflate
 * creates the tree and hands it to bind, which checks tv_cf_ok and then tv_login_out_msg. It
 * returns a binding only when both exist, and otherwise throws a NullPointerException naming the
 * first absent one.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogMainBadTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCfOk;

  @NonNull
  public final TextView tvLoginOutMsg;

  private DialogMainBadTokenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCfOk,
      @NonNull TextView tvLoginOutMsg) {
    this.rootView = rootView;
    this.tvCfOk = tvCfOk;
    this.tvLoginOutMsg = tvLoginOutMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainBadTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainBadTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated; the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.dialog_main_bad_token, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainBadTokenBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // Lookup order decides the error. If both views are missing, only tvCfOk is reported because
    // the first break ends the block.
    missingId: {
      missingId = "tvCfOk";
      TextView tvCfOk = rootView.findViewById(R.id.tv_cf_ok);
      if (tvCfOk == null) {
        break missingId;
      }

      missingId = "tvLoginOutMsg";
      TextView tvLoginOutMsg = rootView.findViewById(R.id.tv_login_out_msg);
      if (tvLoginOutMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogMainBadTokenBinding((LinearLayout) rootView, tvCfOk, tvLoginOutMsg);
    }
    // missingId is set before every lookup, so here it names the view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
