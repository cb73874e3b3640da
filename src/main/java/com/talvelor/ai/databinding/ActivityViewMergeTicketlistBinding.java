/*
 * Wraps the activity_view_merge_ticketlist layout and keeps direct, final references to its
 * LinearLayout root, a ClearEditText and a NetWorkList. Both inflate overloads inflate the layout
 * and hand the root to bind. Bind looks up each child by ID and builds the instance through the
 * private constructor, so every instance passes through bind and stays tied to one view tree.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

/**
 * Binding classes for activity_view_merge_ticketlist.
 */
public final class ActivityViewMergeTicketlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetTicketListKey;

  @NonNull
  public final NetWorkList xlvXlistviewList;

  private ActivityViewMergeTicketlistBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetTicketListKey, @NonNull NetWorkList xlvXlistviewList) {
    this.rootView = rootView;
    this.cetTicketListKey = cetTicketListKey;
    this.xlvXlistviewList = xlvXlistviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMergeTicketlistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is attached nowhere, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMergeTicketlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params here. With
    // attachToParent true the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_view_merge_ticketlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMergeTicketlistBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup breaks out of this labelled block, which skips the return and reaches the
    // throw with the name of the first missing view.
    missingId: {
      id = R.id.cet_ticket_list_key;
      ClearEditText cetTicketListKey = rootView.findViewById(id);
      if (cetTicketListKey == null) {
        missingId = "cetTicketListKey";
        break missingId;
      }

      id = R.id.xlv_xlistview_list;
      NetWorkList xlvXlistviewList = rootView.findViewById(id);
      if (xlvXlistviewList == null) {
        missingId = "xlvXlistviewList";
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityViewMergeTicketlistBinding((LinearLayout) rootView, cetTicketListKey,
          xlvXlistviewList);
    }
    // Example: if the tree has cet_ticket_list_key but not xlv_xlistview_list, the message ends in
    // xlvXlistviewList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
