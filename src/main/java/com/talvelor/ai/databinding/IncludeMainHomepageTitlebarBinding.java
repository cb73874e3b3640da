/*
 * Binds the include_main_homepage_titlebar layout, a LinearLayout root with three ImageViews
 * (ivGlobalNotify, ivGlobalSearch, ivGlobalToggle), a logo ImageView and a name TextView.
 * Construction is private, so an instance comes only from bind, either directly or through an
 * inflate overload. bind checks the five IDs in the order the fields are declared and builds the
 * holder only after all succeed. The holder keeps no state beyond these final references and the
 * root.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class IncludeMainHomepageTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGlobalNotify;

  @NonNull
  public final ImageView ivGlobalSearch;

  @NonNull
  public final ImageView ivGlobalToggle;

  @NonNull
  public final ImageView mainHomepageTitlebarLogo;

  @NonNull
  public final TextView mainHomepageTitlebarName;

  private IncludeMainHomepageTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGlobalNotify, @NonNull ImageView ivGlobalSearch,
      @NonNull ImageView ivGlobalToggle, @NonNull ImageView mainHomepageTitlebarLogo,
      @NonNull TextView mainHomepageTitlebarName) {
    this.rootView = rootView;
    this.ivGlobalNotify = ivGlobalNotify;
    this.ivGlobalSearch = ivGlobalSearch;
    this.ivGlobalToggle = ivGlobalToggle;
    this.mainHomepageTitlebarLogo = mainHomepageTitlebarLogo;
    this.mainHomepageTitlebarName = mainHomepageTitlebarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainHomepageTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attach, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainHomepageTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation ignores attachToParent and always detaches. Attaching happens afterwards, so bind
    // sees the same root either way, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_main_homepage_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainHomepageTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivGlobalNotify";
      ImageView ivGlobalNotify = (ImageView) rootView.findViewById(R.id.iv_global_notify);
      if (ivGlobalNotify == null) {
        break missingId;
      }

      missingId = "ivGlobalSearch";
      ImageView ivGlobalSearch = (ImageView) rootView.findViewById(R.id.iv_global_search);
      if (ivGlobalSearch == null) {
        break missingId;
      }

      missingId = "ivGlobalToggle";
      ImageView ivGlobalToggle = (ImageView) rootView.findViewById(R.id.iv_global_toggle);
      if (ivGlobalToggle == null) {
        break missingId;
      }

      missingId = "mainHomepageTitlebarLogo";
      // Field names follow the resource names here too; for example, main_homepage_titlebar_logo
      // becomes mainHomepageTitlebarLogo. A rename in the layout must be matched in both the
      // lookup and the missingId string.
      ImageView mainHomepageTitlebarLogo =
          (ImageView) rootView.findViewById(R.id.main_homepage_titlebar_logo);
      if (mainHomepageTitlebarLogo == null) {
        break missingId;
      }

      missingId = "mainHomepageTitlebarName";
      TextView mainHomepageTitlebarName =
          (TextView) rootView.findViewById(R.id.main_homepage_titlebar_name);
      if (mainHomepageTitlebarName == null) {
        break missingId;
      }

      return new IncludeMainHomepageTitlebarBinding((LinearLayout) rootView, ivGlobalNotify,
          ivGlobalSearch, ivGlobalToggle, mainHomepageTitlebarLogo, mainHomepageTitlebarName);
    }
    // Only the first absent view is named: a root lacking both iv_global_search and
    // main_homepage_titlebar_name reports ivGlobalSearch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
