/*
 * Maps the widget_networklist_ticket layout onto typed fields: a FrameLayout root, a ListView and
 * a SwipeRefreshLayout. Inflation always goes through bind, which finds each child by ID and
 * throws on the first absent one, so the private constructor only ever receives non-null views.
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

public final class WidgetNetworklistTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listWidgetNetworklsit;

  @NonNull
  public final SwipeRefreshLayout srWidgetNetworklsit;

  private WidgetNetworklistTicketBinding(@NonNull FrameLayout rootView,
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
   * Shortcut for inflating without a parent; the new root is returned unattached.
   */
  @NonNull
  public static WidgetNetworklistTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNetworklistTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than the parent, while the
    // parent still lets the inflater build fitting layout params.
    View root = inflater.inflate(R.layout.widget_networklist_ticket, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNetworklistTicketBinding bind(@NonNull View rootView) {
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

      // bind may be called on any view, but this cast succeeds only when that view is a
      // FrameLayout.
      return new WidgetNetworklistTicketBinding((FrameLayout) rootView, listWidgetNetworklsit,
          srWidgetNetworklsit);
    }
    // missingId holds the name set just before the failed lookup; a tree lacking the list view
    // yields a message ending in listWidgetNetworklsit, and the refresh view is then never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
