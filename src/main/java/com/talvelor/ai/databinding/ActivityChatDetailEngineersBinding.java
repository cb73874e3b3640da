/*
 * Holds the engineers layout, a LinearLayout root with one GridView. Both inflate methods end in
 * bind, which finds the grid by ID and either builds the instance or throws if the grid is absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityChatDetailEngineersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvChatEngineer;

  /**
   * Private; only bind creates instances, and only after the grid has been found.
   */
  private ActivityChatDetailEngineersBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvChatEngineer) {
    this.rootView = rootView;
    this.gvChatEngineer = gvChatEngineer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailEngineersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailEngineersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so a non-null parent supplies layout params and the add
    // happens once below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_chat_detail_engineers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailEngineersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.gv_chat_engineer;
      missingId = "gvChatEngineer";
      // The generic lookup casts to GridView here, so a view of another type under this ID throws
      // ClassCastException.
      GridView gvChatEngineer = rootView.findViewById(id);
      if (gvChatEngineer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityChatDetailEngineersBinding((LinearLayout) rootView, gvChatEngineer);
    }
    // Reached only through the break, with missingId still set to "gvChatEngineer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
