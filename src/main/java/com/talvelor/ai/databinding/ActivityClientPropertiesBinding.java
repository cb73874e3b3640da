/*
 * Holds the client properties layout, a LinearLayout root with a content container and a ListView.
 * Both inflate methods pass the root to bind. bind finds the two views by ID and either builds the
 * instance or throws naming the first one missing.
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

public final class ActivityClientPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ListView lvCpList;

  /**
   * Private; only bind constructs instances, after both views are found.
   */
  private ActivityClientPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ListView lvCpList) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.lvCpList = lvCpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added once below when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_client_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientPropertiesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    // The content container is searched first; if it is missing, the list is never looked up and
    // the message names "llContent".
    missingId: {
      id = R.id.ll_content;
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lv_cp_list;
      missingId = "lvCpList";
      // The generic lookup casts to ListView at this assignment, so a view of another type here
      // throws ClassCastException.
      ListView lvCpList = rootView.findViewById(id);
      if (lvCpList == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ActivityClientPropertiesBinding((LinearLayout) rootView, llContent, lvCpList);
    }
    // Reached only through a break, with missingId naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
