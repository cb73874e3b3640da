/*
 * Inflates listview_item_question_dynamic, or wraps an already inflated view, and keeps final
 * references to its LinearLayout root and three TextViews. Both inflate paths end in bind, which
 * finds every child by ID before the private constructor builds the instance, so the public fields
 * are never null.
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

public final class ListviewItemQuestionDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionCreatetime;

  @NonNull
  public final TextView tvQuestionCreator;

  @NonNull
  public final TextView tvQuestionTitle;

  private ListviewItemQuestionDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionCreatetime, @NonNull TextView tvQuestionCreator,
      @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.tvQuestionCreatetime = tvQuestionCreatetime;
    this.tvQuestionCreator = tvQuestionCreator;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemQuestionDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemQuestionDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; passing parent only lets it build layout params for the
    // root, and a true attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.listview_item_question_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemQuestionDynamicBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // tv_question_createtime is checked first, then tv_question_creator, then tv_question_title; a
    // layout lacking only the creator view produces "Missing required view with ID:
    // tvQuestionCreator".
    missingId: {
      missingId = "tvQuestionCreatetime";
      TextView tvQuestionCreatetime = rootView.findViewById(R.id.tv_question_createtime);
      if (tvQuestionCreatetime == null) {
        break missingId;
      }

      missingId = "tvQuestionCreator";
      TextView tvQuestionCreator = rootView.findViewById(R.id.tv_question_creator);
      if (tvQuestionCreator == null) {
        break missingId;
      }

      missingId = "tvQuestionTitle";
      TextView tvQuestionTitle = rootView.findViewById(R.id.tv_question_title);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout, so a root of any other type throws ClassCastException here.
      return new ListviewItemQuestionDynamicBinding((LinearLayout) rootView, tvQuestionCreatetime,
          tvQuestionCreator, tvQuestionTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
