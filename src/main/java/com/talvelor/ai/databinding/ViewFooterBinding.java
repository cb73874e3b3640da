/*
 * Binds the view_footer layout: a RelativeLayout root containing a message TextView and a
 * ProgressBar. inflate creates the tree, optionally attaches it, and delegates to bind. bind
 * returns a binding only when both IDs resolve, and otherwise throws NullPointerException with the
 * missing field's name.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ViewFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadMessage;

  @NonNull
  public final ProgressBar loadProgress;

  private ViewFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadMessage,
      @NonNull ProgressBar loadProgress) {
    this.rootView = rootView;
    this.loadMessage = loadMessage;
    this.loadProgress = loadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is not added twice; the explicit addView below attaches
    // it, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // load_message is checked before load_progress. When both are absent, the thrown message names
    // loadMessage.
    missingId: {
      missingView = "loadMessage";
      TextView loadMessage = rootView.findViewById(R.id.load_message);
      if (loadMessage == null) {
        break missingId;
      }

      missingView = "loadProgress";
      ProgressBar loadProgress = rootView.findViewById(R.id.load_progress);
      if (loadProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. A footer layout whose root is
      // another type fails with ClassCastException, not the missing-view error.
      return new ViewFooterBinding((RelativeLayout) rootView, loadMessage, loadProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
