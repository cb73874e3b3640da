/*
 * Wraps the comm_progress_dialog layout, exposing its LinearLayout root and one TextView. inflate
 * builds the tree, attaches it on request, and passes the root to bind. bind finds the text view
 * by ID and creates the object only if the view is there.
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

/**
 * @Description 公共加载Dialog界面
 */
public final class CommProgressDialogBinding implements ViewBinding {
  /**
   * Exposed solely through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadingMsg;

  private CommProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; whether to attach is decided by the
    // flag. Attaching with a null parent fails in addView.
    View root = inflater.inflate(R.layout.comm_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // This is the only required child, so any bind failure reports "tvLoadingMsg".
      id = R.id.tv_loading_msg;
      missingId = "tvLoadingMsg";
      TextView tvLoadingMsg = rootView.findViewById(id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // The root view passed in must be a LinearLayout for this cast to succeed.
      return new CommProgressDialogBinding((LinearLayout) rootView, tvLoadingMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
