/*
 * Binds an action bar layout rooted in a RelativeLayout, holding a title text, a back image and a
 * done button. MediaMainViewBinding also uses its bind on the view it finds under R.id.top.
 * inflate creates the bar and routes its root through bind, which returns only when all three
 * children exist.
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

public final class MediaPickerActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button done;

  private MediaPickerActionbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView barTitle,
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
  public static MediaPickerActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so it happens only on request. A true attachToParent with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.media_picker_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerActionbarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // Lookup order is title, back, done. For example, a bar lacking btn_back throws with "btnBack"
    // and never checks done.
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

      // When reached through MediaMainViewBinding, the view found under R.id.top must itself be a
      // RelativeLayout, or this cast throws.
      return new MediaPickerActionbarBinding((RelativeLayout) rootView, barTitle, btnBack, done);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
