/*
 * Wraps R.layout.activity_chat_concurrent, a LinearLayout root with one required ListView exposed
 * as lvChatConcurrentList. inflate builds the tree and calls bind, which finds the ListView by ID
 * and returns the binding, or throws when it is missing.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityChatConcurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvChatConcurrentList;

  private ActivityChatConcurrentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvChatConcurrentList) {
    this.rootView = rootView;
    this.lvChatConcurrentList = lvChatConcurrentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatConcurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatConcurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params unless attachToParent
    // calls for addView.
    View root = inflater.inflate(R.layout.activity_chat_concurrent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatConcurrentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With a single lookup, a null ListView breaks to the throw and the message names
    // lvChatConcurrentList; a root that is not a LinearLayout fails at the cast in the return
    // instead.
    missingId: {
      id = R.id.lv_chat_concurrent_list;
      ListView lvChatConcurrentList = rootView.findViewById(id);
      if (lvChatConcurrentList == null) {
        missingId = "lvChatConcurrentList";
        break missingId;
      }

      return new ActivityChatConcurrentBinding((LinearLayout) rootView, lvChatConcurrentList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
