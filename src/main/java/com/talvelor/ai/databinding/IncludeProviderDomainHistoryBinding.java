/*
 * Wraps the include_provider_domain_history layout, a LinearLayout root with an llHistoryList
 * container and an lvHistoryList ListView. Inflating passes the new root to bind, which looks up
 * both IDs in that order and builds the holder only when both exist.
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

public final class IncludeProviderDomainHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHistoryList;

  @NonNull
  public final ListView lvHistoryList;

  private IncludeProviderDomainHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHistoryList, @NonNull ListView lvHistoryList) {
    this.rootView = rootView;
    this.llHistoryList = llHistoryList;
    this.lvHistoryList = lvHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProviderDomainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProviderDomainHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since inflation itself never
    // attaches.
    View root = inflater.inflate(R.layout.include_provider_domain_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProviderDomainHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "llHistoryList";
      LinearLayout llHistoryList = (LinearLayout) rootView.findViewById(R.id.ll_history_list);
      if (llHistoryList == null) {
        break missingId;
      }

      missingId = "lvHistoryList";
      // The holder only exposes the ListView; this binding sets no adapter on it, so filling it is
      // up to the caller.
      ListView lvHistoryList = (ListView) rootView.findViewById(R.id.lv_history_list);
      if (lvHistoryList == null) {
        break missingId;
      }

      return new IncludeProviderDomainHistoryBinding((LinearLayout) rootView, llHistoryList,
          lvHistoryList);
    }
    // For example, a root that has ll_history_list but lacks lv_history_list throws with
    // lvHistoryList in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
