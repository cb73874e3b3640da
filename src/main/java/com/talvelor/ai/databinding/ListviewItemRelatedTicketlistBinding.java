/*
 * Inflates listview_item_related_ticketlist, or wraps an already inflated view, and keeps final
 * references to its LinearLayout root and three TextViews. Both inflate overloads call bind, which
 * requires every child to be found by ID before the private constructor is used.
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

public final class ListviewItemRelatedTicketlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final TextView tvTicketTime;

  @NonNull
  public final TextView tvTicketTitle;

  private ListviewItemRelatedTicketlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTicketStatus, @NonNull TextView tvTicketTime,
      @NonNull TextView tvTicketTitle) {
    this.rootView = rootView;
    this.tvTicketStatus = tvTicketStatus;
    this.tvTicketTime = tvTicketTime;
    this.tvTicketTitle = tvTicketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemRelatedTicketlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemRelatedTicketlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; attachment is a separate addView
    // below that needs parent to be non-null.
    View root = inflater.inflate(R.layout.listview_item_related_ticketlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemRelatedTicketlistBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // Checks run status, time, title; if tv_ticket_status is present but tv_ticket_time is not,
    // missingId ends as "tvTicketTime" and tv_ticket_title is never looked up.
    missingId: {
      missingId = "tvTicketStatus";
      TextView tvTicketStatus = rootView.findViewById(R.id.tv_ticket_status);
      if (tvTicketStatus == null) {
        break missingId;
      }

      missingId = "tvTicketTime";
      TextView tvTicketTime = rootView.findViewById(R.id.tv_ticket_time);
      if (tvTicketTime == null) {
        break missingId;
      }

      missingId = "tvTicketTitle";
      TextView tvTicketTitle = rootView.findViewById(R.id.tv_ticket_title);
      if (tvTicketTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ListviewItemRelatedTicketlistBinding((LinearLayout) rootView, tvTicketStatus,
          tvTicketTime, tvTicketTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
