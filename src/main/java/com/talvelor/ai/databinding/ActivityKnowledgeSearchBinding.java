/*
 * Gives a typed reference to the single RecyclerView of the activity_knowledge_search layout,
 * whose root must be a LinearLayout. inflate leads to bind, which builds the binding when that
 * view is found and otherwise throws NullPointerException naming reKnowledge.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityKnowledgeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reKnowledge;

  private ActivityKnowledgeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reKnowledge) {
    this.rootView = rootView;
    this.reKnowledge = reKnowledge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView runs only for a true flag, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_knowledge_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // The lookup searches the root and its descendants; a root that is not a LinearLayout fails at
    // the cast below.
    missingId: {
      id = R.id.re_knowledge;
      missingName = "reKnowledge";
      RecyclerView reKnowledge = rootView.findViewById(id);
      if (reKnowledge == null) {
        break missingId;
      }

      return new ActivityKnowledgeSearchBinding((LinearLayout) rootView, reKnowledge);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
