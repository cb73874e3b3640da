/*
 * Gives typed access to the three TextViews of the fragment_main_home_knowledge_item layout, whose
 * root must be a LinearLayout. inflate creates the tree and hands its root to bind. bind resolves
 * each child by id in a fixed order and either returns a holder of final references or throws,
 * naming the first absent view.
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

public final class FragmentMainHomeKnowledgeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvQuestionUpdatetime;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentMainHomeKnowledgeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionName, @NonNull TextView tvQuestionTitle,
      @NonNull TextView tvQuestionUpdatetime) {
    this.rootView = rootView;
    this.tvQuestionName = tvQuestionName;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvQuestionUpdatetime = tvQuestionUpdatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The tree stays detached until the addView below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_main_home_knowledge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeKnowledgeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its field name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_question_name;
      missingId = "tvQuestionName";
      TextView tvQuestionName = rootView.findViewById(id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      missingId = "tvQuestionTitle";
      TextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_question_updatetime;
      missingId = "tvQuestionUpdatetime";
      TextView tvQuestionUpdatetime = rootView.findViewById(id);
      if (tvQuestionUpdatetime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, even when all three ids were found.
      return new FragmentMainHomeKnowledgeItemBinding((LinearLayout) rootView, tvQuestionName,
          tvQuestionTitle, tvQuestionUpdatetime);
    }
    // For example, if tv_question_title is absent, missingId holds tvQuestionTitle at the break
    // and tv_question_updatetime is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
