/*
 * Binds the dialog_chat_postscript layout to four typed fields: an EditText and three TextViews.
 * inflate creates the tree and passes its root to bind, which checks the four ids in a fixed order
 * and returns a binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing view.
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

public final class DialogChatPostscriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so callers read the typed content through its getText.
   */
  @NonNull
  public final EditText etCpContent;

  @NonNull
  public final TextView tvCpCancel;

  @NonNull
  public final TextView tvCpConfirm;

  @NonNull
  public final TextView tvCpTitle;

  private DialogChatPostscriptBinding(@NonNull LinearLayout rootView, @NonNull EditText etCpContent,
      @NonNull TextView tvCpCancel, @NonNull TextView tvCpConfirm, @NonNull TextView tvCpTitle) {
    this.rootView = rootView;
    this.etCpContent = etCpContent;
    this.tvCpCancel = tvCpCancel;
    this.tvCpConfirm = tvCpConfirm;
    this.tvCpTitle = tvCpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatPostscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatPostscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Passing the parent only gives the root matching
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_chat_postscript, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatPostscriptBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // A break skips the rest of the lookups and the return, and lands on the throw below.
    missingId: {
      missingId = "etCpContent";
      EditText etCpContent = rootView.findViewById(R.id.et_cp_content);
      if (etCpContent == null) {
        break missingId;
      }

      missingId = "tvCpCancel";
      TextView tvCpCancel = rootView.findViewById(R.id.tv_cp_cancel);
      if (tvCpCancel == null) {
        break missingId;
      }

      missingId = "tvCpConfirm";
      TextView tvCpConfirm = rootView.findViewById(R.id.tv_cp_confirm);
      if (tvCpConfirm == null) {
        break missingId;
      }

      missingId = "tvCpTitle";
      TextView tvCpTitle = rootView.findViewById(R.id.tv_cp_title);
      if (tvCpTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogChatPostscriptBinding((LinearLayout) rootView, etCpContent, tvCpCancel,
          tvCpConfirm, tvCpTitle);
    }
    // missingId is always assigned before each lookup, so it holds the name of the view that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
