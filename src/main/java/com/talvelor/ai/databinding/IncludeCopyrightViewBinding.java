/*
 * Gives typed access to the include_copyright_view layout: a LinearLayout root holding
 * ivEweiCopyright, llEweiLogoInfo and tvEweiCopyright. A caller either inflates the layout,
 * optionally adding it to a parent, or binds an existing root. Either way bind checks the three
 * IDs in field order and throws on the first one absent, so a built instance always has all three
 * references.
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

public final class IncludeCopyrightViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEweiCopyright;

  @NonNull
  public final LinearLayout llEweiLogoInfo;

  @NonNull
  public final TextView tvEweiCopyright;

  private IncludeCopyrightViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEweiCopyright, @NonNull LinearLayout llEweiLogoInfo,
      @NonNull TextView tvEweiCopyright) {
    this.rootView = rootView;
    this.ivEweiCopyright = ivEweiCopyright;
    this.llEweiLogoInfo = llEweiLogoInfo;
    this.tvEweiCopyright = tvEweiCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCopyrightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCopyrightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_copyright_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCopyrightViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivEweiCopyright";
      ImageView ivEweiCopyright = (ImageView) rootView.findViewById(R.id.iv_ewei_copyright);
      if (ivEweiCopyright == null) {
        break missingId;
      }

      missingId = "llEweiLogoInfo";
      // Because this is a lookup by ID over the whole subtree, ll_ewei_logo_info may sit at any
      // depth below the root, not only as a direct child.
      LinearLayout llEweiLogoInfo = (LinearLayout) rootView.findViewById(R.id.ll_ewei_logo_info);
      if (llEweiLogoInfo == null) {
        break missingId;
      }

      missingId = "tvEweiCopyright";
      TextView tvEweiCopyright = (TextView) rootView.findViewById(R.id.tv_ewei_copyright);
      if (tvEweiCopyright == null) {
        break missingId;
      }

      return new IncludeCopyrightViewBinding((LinearLayout) rootView, ivEweiCopyright,
          llEweiLogoInfo, tvEweiCopyright);
    }
    // For example, a root missing only ll_ewei_logo_info passes the first lookup and throws here
    // with llEweiLogoInfo in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
