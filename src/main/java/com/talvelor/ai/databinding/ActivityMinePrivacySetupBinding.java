/*
 * Binds the activity_mine_privacy_setup layout, whose LinearLayout root has a single required
 * ToggleButton. inflate builds the tree and calls bind, which finds that toggle or throws naming
 * it, then wraps both views in a holder of final references.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMinePrivacySetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton mineSetupLoction;

  private ActivityMinePrivacySetupBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton mineSetupLoction) {
    this.rootView = rootView;
    this.mineSetupLoction = mineSetupLoction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePrivacySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePrivacySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_privacy_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePrivacySetupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.mine_setup_loction;
      missingId = "mineSetupLoction";
      ToggleButton mineSetupLoction = rootView.findViewById(id);
      if (mineSetupLoction == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view that is not a LinearLayout,
      // even if the toggle is found.
      return new ActivityMinePrivacySetupBinding((LinearLayout) rootView, mineSetupLoction);
    }
    // With one lookup, the message can only be "Missing required view with ID: mineSetupLoction".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
