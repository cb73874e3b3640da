/*
 * Gives typed access to the views of a common header layout with back, clear, finish and title
 * parts. inflate creates the layout and hands its root to bind. bind looks up the five required
 * child views by ID in order and stores them, with the root, in final fields through the private
 * constructor. If any view is absent, bind throws naming the first one it could not find, so a
 * returned binding has every field non-null.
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

public final class IncludeCommonBackClearTitleBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommonBack;

  @NonNull
  public final TextView tvCommonClear;

  @NonNull
  public final TextView tvCommonFinish;

  @NonNull
  public final TextView tvCommonTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewCommonSpan;

  private IncludeCommonBackClearTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommonBack, @NonNull TextView tvCommonClear,
      @NonNull TextView tvCommonFinish, @NonNull TextView tvCommonTitle,
      @NonNull View viewCommonSpan) {
    this.rootView = rootView;
    this.llCommonBack = llCommonBack;
    this.tvCommonClear = tvCommonClear;
    this.tvCommonFinish = tvCommonFinish;
    this.tvCommonTitle = tvCommonTitle;
    this.viewCommonSpan = viewCommonSpan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackClearTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackClearTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies LayoutParams and
    // the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.include_common_back_clear_title, parent, false);
    // A true attachToParent combined with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackClearTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    // Each step records the field name before its lookup; if tv_common_finish is absent, missingId
    // is tvCommonFinish when the break leaves the block.
    missingId: {
      id = R.id.ll_common_back;
      missingId = "llCommonBack";
      LinearLayout llCommonBack = rootView.findViewById(id);
      if (llCommonBack == null) {
        break missingId;
      }

      id = R.id.tv_common_clear;
      missingId = "tvCommonClear";
      TextView tvCommonClear = rootView.findViewById(id);
      if (tvCommonClear == null) {
        break missingId;
      }

      id = R.id.tv_common_finish;
      missingId = "tvCommonFinish";
      TextView tvCommonFinish = rootView.findViewById(id);
      if (tvCommonFinish == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      missingId = "tvCommonTitle";
      TextView tvCommonTitle = rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.view_common_span;
      missingId = "viewCommonSpan";
      View viewCommonSpan = rootView.findViewById(id);
      if (viewCommonSpan == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new IncludeCommonBackClearTitleBinding((LinearLayout) rootView, llCommonBack,
          tvCommonClear, tvCommonFinish, tvCommonTitle, viewCommonSpan);
    }
    // Only reachable through a break, and carries the first missing field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
