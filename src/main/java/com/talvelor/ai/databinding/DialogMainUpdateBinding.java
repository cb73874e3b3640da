/*
 * Binds the dialog_main_update layout: a LinearLayout root with four TextViews. The inflate
 * overloads build the tree and pass it to bind. bind checks the cancel, description, ok and title
 * ids in that order, then creates a binding whose final fields never change. If any id is absent
 * it throws a NullPointerException naming the first one missing.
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

public final class DialogMainUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCfUpdateCancel;

  @NonNull
  public final TextView tvCfUpdateDescription;

  @NonNull
  public final TextView tvCfUpdateOk;

  @NonNull
  public final TextView tvCfUpdateTitle;

  private DialogMainUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCfUpdateCancel, @NonNull TextView tvCfUpdateDescription,
      @NonNull TextView tvCfUpdateOk, @NonNull TextView tvCfUpdateTitle) {
    this.rootView = rootView;
    this.tvCfUpdateCancel = tvCfUpdateCancel;
    this.tvCfUpdateDescription = tvCfUpdateDescription;
    this.tvCfUpdateOk = tvCfUpdateOk;
    this.tvCfUpdateTitle = tvCfUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so callers add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which leaves attaching to the explicit branch below.
    View root = inflater.inflate(R.layout.dialog_main_update, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // A break leaves the block at once, so later lookups are skipped and the throw below runs.
    missingId: {
      missingId = "tvCfUpdateCancel";
      TextView tvCfUpdateCancel = rootView.findViewById(R.id.tv_cf_update_cancel);
      if (tvCfUpdateCancel == null) {
        break missingId;
      }

      missingId = "tvCfUpdateDescription";
      // If the view with this id is not a TextView, the generic result's implicit cast throws
      // ClassCastException instead of the missing-view error.
      TextView tvCfUpdateDescription = rootView.findViewById(R.id.tv_cf_update_description);
      if (tvCfUpdateDescription == null) {
        break missingId;
      }

      missingId = "tvCfUpdateOk";
      TextView tvCfUpdateOk = rootView.findViewById(R.id.tv_cf_update_ok);
      if (tvCfUpdateOk == null) {
        break missingId;
      }

      missingId = "tvCfUpdateTitle";
      TextView tvCfUpdateTitle = rootView.findViewById(R.id.tv_cf_update_title);
      if (tvCfUpdateTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogMainUpdateBinding((LinearLayout) rootView, tvCfUpdateCancel,
          tvCfUpdateDescription, tvCfUpdateOk, tvCfUpdateTitle);
    }
    // For example, if only tv_cf_update_ok is absent, the cancel and description lookups pass and
    // the message ends in tvCfUpdateOk.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
