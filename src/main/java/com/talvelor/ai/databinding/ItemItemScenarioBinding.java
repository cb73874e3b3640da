/*
 * Inflates or wraps the item_item_scenario layout and keeps typed references to its LinearLayout
 * root and the single TextView tv_industry_name. inflate builds the tree and then calls bind,
 * which looks the TextView up and throws if it is absent. Callers holding an already inflated row
 * can call bind directly.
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

public final class ItemItemScenarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndustryName;

  private ItemItemScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIndustryName) {
    this.rootView = rootView;
    this.tvIndustryName = tvIndustryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; attaching, when requested, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_item_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemScenarioBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_industry_name;
      missingName = "tvIndustryName";
      TextView tvIndustryName = rootView.findViewById(id);
      // An absent TextView breaks to the throw, with the message naming tvIndustryName.
      if (tvIndustryName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemItemScenarioBinding((LinearLayout) rootView, tvIndustryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
