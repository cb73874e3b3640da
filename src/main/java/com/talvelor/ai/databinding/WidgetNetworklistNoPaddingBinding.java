/*
 * Binds the widget_networklist_no_padding layout, a FrameLayout root holding a ListView and a
 * SwipeRefreshLayout, to typed fields. Both inflate overloads end in bind, which resolves every
 * child by ID before calling the private constructor, so a returned instance never holds a null
 * view.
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

public final class WidgetNetworklistNoPaddingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listWidgetNetworklsit;

  @NonNull
  public final SwipeRefreshLayout srWidgetNetworklsit;

  private WidgetNetworklistNoPaddingBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listWidgetNetworklsit, @NonNull SwipeRefreshLayout srWidgetNetworklsit) {
    this.rootView = rootView;
    this.listWidgetNetworklsit = listWidgetNetworklsit;
    this.srWidgetNetworklsit = srWidgetNetworklsit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to derive layout params from.
   */
  @NonNull
  public static WidgetNetworklistNoPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNetworklistNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done by hand below, because attaching during inflate would
    // return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.widget_networklist_no_padding, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNetworklistNoPaddingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.list_widget_networklsit;
      missingId = "listWidgetNetworklsit";
      ListView listWidgetNetworklsit = rootView.findViewById(id);
      if (listWidgetNetworklsit == null) {
        break missingId;
      }

      id = R.id.sr_widget_networklsit;
      missingId = "srWidgetNetworklsit";
      SwipeRefreshLayout srWidgetNetworklsit = rootView.findViewById(id);
      if (srWidgetNetworklsit == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other view type throws ClassCastException.
      return new WidgetNetworklistNoPaddingBinding((FrameLayout) rootView, listWidgetNetworklsit,
          srWidgetNetworklsit);
    }
    // Reached only by a break: if the list is found but the refresh view is not, the message names
    // srWidgetNetworklsit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
