/*
 * Binds the dialog_only_title layout: a LinearLayout root holding a nested LinearLayout and three
 * TextViews. inflate builds the tree and hands it to bind. bind finds the four ids in order, then
 * returns a binding or throws a NullPointerException naming the first one missing.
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

public final class DialogOnlyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, so bind requires the view with this id to be one.
   */
  @NonNull
  public final LinearLayout llDlgCancel;

  @NonNull
  public final TextView tvDlgCancel;

  @NonNull
  public final TextView tvDlgConfirm;

  @NonNull
  public final TextView tvDlgTitle;

  private DialogOnlyTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDlgCancel, @NonNull TextView tvDlgCancel,
      @NonNull TextView tvDlgConfirm, @NonNull TextView tvDlgTitle) {
    this.rootView = rootView;
    this.llDlgCancel = llDlgCancel;
    this.tvDlgCancel = tvDlgCancel;
    this.tvDlgConfirm = tvDlgConfirm;
    this.tvDlgTitle = tvDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_only_title, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlyTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // A break leaves this block for the throw; a complete pass returns before it.
    missingId: {
      missingId = "llDlgCancel";
      LinearLayout llDlgCancel = rootView.findViewById(R.id.ll_dlg_cancel);
      if (llDlgCancel == null) {
        break missingId;
      }

      missingId = "tvDlgCancel";
      TextView tvDlgCancel = rootView.findViewById(R.id.tv_dlg_cancel);
      if (tvDlgCancel == null) {
        break missingId;
      }

      missingId = "tvDlgConfirm";
      TextView tvDlgConfirm = rootView.findViewById(R.id.tv_dlg_confirm);
      if (tvDlgConfirm == null) {
        break missingId;
      }

      missingId = "tvDlgTitle";
      TextView tvDlgTitle = rootView.findViewById(R.id.tv_dlg_title);
      if (tvDlgTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogOnlyTitleBinding((LinearLayout) rootView, llDlgCancel, tvDlgCancel,
          tvDlgConfirm, tvDlgTitle);
    }
    // For example, if ll_dlg_cancel is absent, the message ends in llDlgCancel and no later
    // lookups run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
