/*
 * Inflates the activity_mine_feedback layout and binds its root LinearLayout and one EditText;
 * bind fails with an exception unless that EditText is present.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMineFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedbackContent;

  private ActivityMineFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFeedbackContent) {
    this.rootView = rootView;
    this.etFeedbackContent = etFeedbackContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflated layout as the result, since true would make LayoutInflater
    // return the parent. Attachment follows only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mine_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFeedbackBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    missingId: {
      missingId = "etFeedbackContent";
      // Searched in rootView and its descendants. A null result breaks to the throw, and a view
      // with this ID that is not an EditText fails the cast.
      EditText etFeedbackContent = (EditText) rootView.findViewById(R.id.et_feedback_content);
      if (etFeedbackContent == null) {
        break missingId;
      }

      return new ActivityMineFeedbackBinding((LinearLayout) rootView, etFeedbackContent);
    }
    // With et_feedback_content absent, the message reads "Missing required view with ID:
    // etFeedbackContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
