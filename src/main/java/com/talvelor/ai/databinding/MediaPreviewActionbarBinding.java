/*
 * Binds a preview action bar rooted in a RelativeLayout with a title text, a back image and a done
 * button. It uses the same child ids and field names as the picker bar but inflates its own layout
 * resource. The inflate overloads feed the inflated root to bind, which returns a complete binding
 * or throws.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class MediaPreviewActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button done;

  private MediaPreviewActionbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView barTitle,
      @NonNull ImageView btnBack, @NonNull Button done) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.btnBack = btnBack;
    this.done = done;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root joins it through addView, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.media_preview_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewActionbarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // Checks run title, back, done. The first absent one ends the block, leaving its field name in
    // missingId for the exception message.
    missingId: {
      id = R.id.bar_title;
      missingId = "barTitle";
      TextView barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.done;
      missingId = "done";
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      // The bar's root must be a RelativeLayout for this construction to succeed.
      return new MediaPreviewActionbarBinding((RelativeLayout) rootView, barTitle, btnBack, done);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
