/*
 * Holds typed references to the about screen's views: a RelativeLayout root with one ImageView and
 * three TextViews. Both inflate overloads build the view tree and pass it to bind, which finds
 * every required child by ID and returns the wrapper. bind can also be called alone to wrap a tree
 * inflated elsewhere. All fields are final, so the references never change after construction.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eweiSplashLogo;

  @NonNull
  public final TextView eweiSplashName;

  @NonNull
  public final TextView tvLoginService;

  @NonNull
  public final TextView tvLoginServicePrivate;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView eweiSplashLogo, @NonNull TextView eweiSplashName,
      @NonNull TextView tvLoginService, @NonNull TextView tvLoginServicePrivate) {
    this.rootView = rootView;
    this.eweiSplashLogo = eweiSplashLogo;
    this.eweiSplashName = eweiSplashName;
    this.tvLoginService = tvLoginService;
    this.tvLoginServicePrivate = tvLoginServicePrivate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container,
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterward lets a given parent supply layout
    // params, while the attachToParent flag alone decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup breaks out of this labeled block to the throw below with missingId set.
    // Lookups run in declared order, so if both the logo and the name are absent the message names
    // eweiSplashLogo.
    missingId: {
      id = R.id.ewei_splash_logo;
      ImageView eweiSplashLogo = rootView.findViewById(id);
      if (eweiSplashLogo == null) {
        missingId = "eweiSplashLogo";
        break missingId;
      }

      id = R.id.ewei_splash_name;
      TextView eweiSplashName = rootView.findViewById(id);
      if (eweiSplashName == null) {
        missingId = "eweiSplashName";
        break missingId;
      }

      id = R.id.tv_login_service;
      TextView tvLoginService = rootView.findViewById(id);
      if (tvLoginService == null) {
        missingId = "tvLoginService";
        break missingId;
      }

      id = R.id.tv_login_service_private;
      TextView tvLoginServicePrivate = rootView.findViewById(id);
      if (tvLoginServicePrivate == null) {
        missingId = "tvLoginServicePrivate";
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails here with ClassCastException.
      return new ActivityAboutBinding((RelativeLayout) rootView, eweiSplashLogo, eweiSplashName,
          tvLoginService, tvLoginServicePrivate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
