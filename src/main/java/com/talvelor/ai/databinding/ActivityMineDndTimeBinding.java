/*
 * Inflates the activity_mine_dnd_time layout and binds its root LinearLayout and a single
 * ListView. bind throws if the ListView is not found, so a returned instance always holds both.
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

public final class ActivityMineDndTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDndTimeList;

  private ActivityMineDndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvDndTimeList) {
    this.rootView = rootView;
    this.lvDndTimeList = lvDndTimeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineDndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineDndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated layout as the return value. A true flag then adds it to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.activity_mine_dnd_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineDndTimeBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    missingId: {
      missingId = "lvDndTimeList";
      // Searches rootView and its subtree. A view with this ID that is not a ListView throws
      // ClassCastException instead of reaching the null check.
      ListView lvDndTimeList = (ListView) rootView.findViewById(R.id.lv_dnd_time_list);
      if (lvDndTimeList == null) {
        break missingId;
      }

      return new ActivityMineDndTimeBinding((LinearLayout) rootView, lvDndTimeList);
    }
    // Only reached when the lookup returned null, giving "Missing required view with ID:
    // lvDndTimeList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
