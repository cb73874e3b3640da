/*
 * Binds the widget_networklist layout: a FrameLayout root holding a ListView and an AndroidX
 * SwipeRefreshLayout. The inflate overloads inflate the layout and call bind. bind resolves both
 * IDs and throws NullPointerException naming the first missing one. Apart from the layout
 * resource, its lookups and fields match WidgetNetworklist1Binding, so callers can use the list
 * and refresh view the same way.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class WidgetNetworklistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listWidgetNetworklsit;

  /**
   * Non-null on every instance, because bind throws before construction if sr_widget_networklsit
   * is not found.
   */
  @NonNull
  public final SwipeRefreshLayout srWidgetNetworklsit;

  private WidgetNetworklistBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listWidgetNetworklsit,
      @NonNull SwipeRefreshLayout srWidgetNetworklsit) {
    this.rootView = rootView;
    this.listWidgetNetworklsit = listWidgetNetworklsit;
    this.srWidgetNetworklsit = srWidgetNetworklsit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNetworklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNetworklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passes. The addView below is the only place
    // the root joins parent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_networklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNetworklistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // If only sr_widget_networklsit is missing, the list lookup succeeds, missingView is
    // reassigned, and the message reads "Missing required view with ID: srWidgetNetworklsit".
    missingId: {
      missingView = "listWidgetNetworklsit";
      ListView listWidgetNetworklsit = rootView.findViewById(R.id.list_widget_networklsit);
      if (listWidgetNetworklsit == null) {
        break missingId;
      }

      missingView = "srWidgetNetworklsit";
      SwipeRefreshLayout srWidgetNetworklsit = rootView.findViewById(R.id.sr_widget_networklsit);
      if (srWidgetNetworklsit == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even though both
      // children were found.
      return new WidgetNetworklistBinding((FrameLayout) rootView, listWidgetNetworklsit,
          srWidgetNetworklsit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
