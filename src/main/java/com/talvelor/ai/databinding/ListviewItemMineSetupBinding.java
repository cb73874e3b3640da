/*
 * Inflates listview_item_mine_setup, or wraps an already inflated view, and holds final references
 * to its LinearLayout root and single TextView, which bind must find before the private
 * constructor runs.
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

public final class ListviewItemMineSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSetupTitle;

  private ListviewItemMineSetupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSetupTitle) {
    this.rootView = rootView;
    this.tvSetupTitle = tvSetupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemMineSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemMineSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; when attachToParent is true the view is added to
    // parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.listview_item_mine_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemMineSetupBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // With one required view, the only possible message is "Missing required view with ID:
    // tvSetupTitle".
    missingId: {
      missingId = "tvSetupTitle";
      TextView tvSetupTitle = rootView.findViewById(R.id.tv_setup_title);
      if (tvSetupTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ListviewItemMineSetupBinding((LinearLayout) rootView, tvSetupTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
