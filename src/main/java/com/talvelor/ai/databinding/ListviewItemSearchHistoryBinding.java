/*
 * Inflates listview_item_search_history, or wraps an already inflated view, and holds final
 * references to its LinearLayout root and its single TextView, which bind must find by ID before
 * the private constructor runs.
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

public final class ListviewItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShRecord;

  private ListviewItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvShRecord) {
    this.rootView = rootView;
    this.tvShRecord = tvShRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.listview_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // Only one lookup, so the sole failure message is "Missing required view with ID: tvShRecord".
    missingId: {
      missingId = "tvShRecord";
      TextView tvShRecord = rootView.findViewById(R.id.tv_sh_record);
      if (tvShRecord == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ListviewItemSearchHistoryBinding((LinearLayout) rootView, tvShRecord);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
