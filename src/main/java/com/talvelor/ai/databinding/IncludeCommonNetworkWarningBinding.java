/*
 * Binds the include_common_network_warning layout, a LinearLayout root with one TextView, to a
 * typed holder. Inflating runs through bind, which requires tv_homepage_warning to be present and
 * otherwise fails with a NullPointerException naming tvHomepageWarning.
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

public final class IncludeCommonNetworkWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomepageWarning;

  private IncludeCommonNetworkWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHomepageWarning) {
    this.rootView = rootView;
    this.tvHomepageWarning = tvHomepageWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonNetworkWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonNetworkWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only supplies layout params. The manual addView below
    // runs only for attachToParent true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_common_network_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonNetworkWarningBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "tvHomepageWarning";
      TextView tvHomepageWarning = (TextView) rootView.findViewById(R.id.tv_homepage_warning);
      if (tvHomepageWarning == null) {
        break missingId;
      }

      // With a single lookup, this line is reached only when the TextView exists. A root that is
      // not a LinearLayout throws ClassCastException here.
      return new IncludeCommonNetworkWarningBinding((LinearLayout) rootView, tvHomepageWarning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
