/*
 * Gives typed references to the five views of the activity_global_search layout, whose root must
 * be a LinearLayout. Both inflate overloads delegate to bind, which looks up each view once in
 * order and hands them to the private constructor. The first absent view stops the lookups and is
 * named in a NullPointerException.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;

public final class ActivityGlobalSearchBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetGlobalSearch;

  @NonNull
  public final ImageView ivSearchHistory;

  @NonNull
  public final ListView lvSearchList;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchClear;

  private ActivityGlobalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetGlobalSearch, @NonNull ImageView ivSearchHistory,
      @NonNull ListView lvSearchList, @NonNull TextView tvSearchCancel,
      @NonNull TextView tvSearchClear) {
    this.rootView = rootView;
    this.cetGlobalSearch = cetGlobalSearch;
    this.ivSearchHistory = ivSearchHistory;
    this.lvSearchList = lvSearchList;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchClear = tvSearchClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attaching is always false here; addView runs
    // only for a true flag, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // If only tv_search_cancel is absent, the three lookups before it succeed, tv_search_clear is
    // never looked up, and the message ends with tvSearchCancel.
    missingId: {
      id = R.id.cet_global_search;
      missingName = "cetGlobalSearch";
      ClearEditText cetGlobalSearch = rootView.findViewById(id);
      if (cetGlobalSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_history;
      missingName = "ivSearchHistory";
      ImageView ivSearchHistory = rootView.findViewById(id);
      if (ivSearchHistory == null) {
        break missingId;
      }

      id = R.id.lv_search_list;
      missingName = "lvSearchList";
      ListView lvSearchList = rootView.findViewById(id);
      if (lvSearchList == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      missingName = "tvSearchCancel";
      TextView tvSearchCancel = rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_clear;
      missingName = "tvSearchClear";
      TextView tvSearchClear = rootView.findViewById(id);
      if (tvSearchClear == null) {
        break missingId;
      }

      return new ActivityGlobalSearchBinding((LinearLayout) rootView, cetGlobalSearch,
          ivSearchHistory, lvSearchList, tvSearchCancel, tvSearchClear);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
