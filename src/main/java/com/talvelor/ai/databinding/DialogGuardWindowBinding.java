/*
 * Wraps the dialog_guard_window layout, whose binding exposes only its LinearLayout root. No child
 * views are looked up, so bind just checks and casts the root. The inflate overloads create the
 * tree and pass it to bind.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogGuardWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogGuardWindowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; manual attaching follows when requested.
    View root = inflater.inflate(R.layout.dialog_guard_window, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardWindowBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference it, a null root would otherwise pass the cast and
    // produce a binding with a null root, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new DialogGuardWindowBinding((LinearLayout) rootView);
  }
}
