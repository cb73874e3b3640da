/*
 * Binds the widget_networklist1 layout: a FrameLayout root holding a ListView and a
 * SwipeRefreshLayout from AndroidX. The inflate overloads inflate the layout and call bind. bind
 * resolves list_widget_networklsit and then sr_widget_networklsit, and throws NullPointerException
 * naming the first one absent. WidgetNetworklistBinding looks up the same two IDs in
 * widget_networklist, so either binding works for a tree that has them and a FrameLayout root.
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

public final class WidgetNetworklist1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listWidgetNetworklsit;

  /**
   * The SwipeRefreshLayout and the ListView are separate fields. bind requires both, whatever
   * their nesting in the layout, since findViewById searches the whole tree under rootView.
   */
  @NonNull
  public final SwipeRefreshLayout srWidgetNetworklsit;

  private WidgetNetworklist1Binding(@NonNull FrameLayout rootView,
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
  public static WidgetNetworklist1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNetworklist1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attachToRoot false, so the root gets parent's
    // layout params without being added. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_networklist1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNetworklist1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // The list is looked up before the refresh layout. If both are missing, only
    // listWidgetNetworklsit appears in the message.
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

      // The cast requires a FrameLayout root and runs only after both children were found.
      return new WidgetNetworklist1Binding((FrameLayout) rootView, listWidgetNetworklsit,
          srWidgetNetworklsit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
