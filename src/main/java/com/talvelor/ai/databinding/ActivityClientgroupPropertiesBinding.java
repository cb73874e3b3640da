/*
 * Gives typed references to the two views of the activity_clientgroup_properties layout, whose
 * root must be a LinearLayout. inflate leads to bind, which looks up llContent and then lvCgpList,
 * and throws naming the first one absent.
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

public final class ActivityClientgroupPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ListView lvCgpList;

  private ActivityClientgroupPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ListView lvCgpList) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.lvCgpList = lvCgpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientgroupPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientgroupPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clientgroup_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientgroupPropertiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // If ll_content is absent, lv_cgp_list is never looked up and the message ends with llContent.
    missingId: {
      id = R.id.ll_content;
      missingName = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lv_cgp_list;
      missingName = "lvCgpList";
      ListView lvCgpList = rootView.findViewById(id);
      if (lvCgpList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityClientgroupPropertiesBinding((LinearLayout) rootView, llContent, lvCgpList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
