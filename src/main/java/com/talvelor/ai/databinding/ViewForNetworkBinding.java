/*
 * Binds the view_for_network layout: a LinearLayout root with an ImageView, two TextViews, a
 * ProgressBar and a RelativeLayout. The inflate overloads inflate the layout, optionally add it to
 * a parent, and pass it to bind. bind resolves the five child IDs one after another and stops at
 * the first null. The result exposes the children as final fields, so every returned binding
 * carries all five non-null views.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ViewForNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView networkBg;

  /**
   * Declared as TextView, so whatever view holds network_btn in the layout must be a TextView or
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView networkBtn;

  @NonNull
  public final TextView networkMsg;

  @NonNull
  public final ProgressBar networkPb;

  @NonNull
  public final RelativeLayout networkRl;

  private ViewForNetworkBinding(@NonNull LinearLayout rootView, @NonNull ImageView networkBg,
      @NonNull TextView networkBtn, @NonNull TextView networkMsg, @NonNull ProgressBar networkPb,
      @NonNull RelativeLayout networkRl) {
    this.rootView = rootView;
    this.networkBg = networkBg;
    this.networkBtn = networkBtn;
    this.networkMsg = networkMsg;
    this.networkPb = networkPb;
    this.networkRl = networkRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields a detached root sized for that
    // parent. The addView below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_for_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForNetworkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // Five lookups run in alphabetical field order: networkBg, networkBtn, networkMsg, networkPb,
    // networkRl. If network_pb and network_rl are both absent, missingView is "networkPb" at the
    // break, so networkRl is never checked or reported.
    missingId: {
      missingView = "networkBg";
      ImageView networkBg = rootView.findViewById(R.id.network_bg);
      if (networkBg == null) {
        break missingId;
      }

      missingView = "networkBtn";
      TextView networkBtn = rootView.findViewById(R.id.network_btn);
      if (networkBtn == null) {
        break missingId;
      }

      missingView = "networkMsg";
      TextView networkMsg = rootView.findViewById(R.id.network_msg);
      if (networkMsg == null) {
        break missingId;
      }

      missingView = "networkPb";
      ProgressBar networkPb = rootView.findViewById(R.id.network_pb);
      if (networkPb == null) {
        break missingId;
      }

      missingView = "networkRl";
      RelativeLayout networkRl = rootView.findViewById(R.id.network_rl);
      if (networkRl == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all five children are found, so a wrong
      // root type is detected last.
      return new ViewForNetworkBinding((LinearLayout) rootView, networkBg, networkBtn, networkMsg,
          networkPb, networkRl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
