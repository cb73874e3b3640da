/*
 * Binds the dialog_client_merge layout: one EditText and three TextViews under a LinearLayout
 * root. Callers inflate a fresh tree or bind an existing one. bind verifies that each of the four
 * ids is present before building the immutable binding, and throws a NullPointerException naming
 * the first missing view.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogClientMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so callers read the entered text through its getText.
   */
  @NonNull
  public final EditText etMergeEmail;

  @NonNull
  public final TextView tvMergeCancel;

  @NonNull
  public final TextView tvMergeConfirm;

  @NonNull
  public final TextView tvMergeTitle;

  private DialogClientMergeBinding(@NonNull LinearLayout rootView, @NonNull EditText etMergeEmail,
      @NonNull TextView tvMergeCancel, @NonNull TextView tvMergeConfirm,
      @NonNull TextView tvMergeTitle) {
    this.rootView = rootView;
    this.etMergeEmail = etMergeEmail;
    this.tvMergeCancel = tvMergeCancel;
    this.tvMergeConfirm = tvMergeConfirm;
    this.tvMergeTitle = tvMergeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClientMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root keeps default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClientMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. The parent, when given, only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_client_merge, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientMergeBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // Each null lookup breaks out of this block. Only a run where all four views are found reaches
    // the return.
    missingId: {
      missingId = "etMergeEmail";
      EditText etMergeEmail = rootView.findViewById(R.id.et_merge_email);
      if (etMergeEmail == null) {
        break missingId;
      }

      missingId = "tvMergeCancel";
      TextView tvMergeCancel = rootView.findViewById(R.id.tv_merge_cancel);
      if (tvMergeCancel == null) {
        break missingId;
      }

      missingId = "tvMergeConfirm";
      TextView tvMergeConfirm = rootView.findViewById(R.id.tv_merge_confirm);
      if (tvMergeConfirm == null) {
        break missingId;
      }

      missingId = "tvMergeTitle";
      TextView tvMergeTitle = rootView.findViewById(R.id.tv_merge_title);
      if (tvMergeTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new DialogClientMergeBinding((LinearLayout) rootView, etMergeEmail, tvMergeCancel,
          tvMergeConfirm, tvMergeTitle);
    }
    // For example, with etMergeEmail and tvMergeCancel found but no tv_merge_confirm, the message
    // ends in tvMergeConfirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
