/*
 * Holds typed references to the four text views of a ticket list row, found once under the row's
 * root so the row can be filled without searching the tree again. The inflate overloads build the
 * row from its layout and hand the root to bind. bind can also be used on an existing view, and it
 * either returns a binding with every field set or throws before constructing anything. Instances
 * never change after construction.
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

public final class ListviewItemTicketlist1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicketCustomer;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvTicketUpdatetime;

  /**
   * Private, so every instance comes through bind, which has already checked each of the four
   * views for null.
   */
  private ListviewItemTicketlist1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTicketCustomer, @NonNull TextView tvTicketStatus,
      @NonNull TextView tvTicketTitle, @NonNull TextView tvTicketUpdatetime) {
    this.rootView = rootView;
    this.tvTicketCustomer = tvTicketCustomer;
    this.tvTicketStatus = tvTicketStatus;
    this.tvTicketTitle = tvTicketTitle;
    this.tvTicketUpdatetime = tvTicketUpdatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketlist1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketlist1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachToParent is not forwarded to the
    // inflater. Attachment happens by hand through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_ticketlist1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketlist1Binding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // Lookups run in order: customer, status, title, then update time. They stop at the first
    // null, so only the first absent view is named even when several are absent. For example, a
    // row lacking both status and title reports tvTicketStatus.
    missingId: {
      id = R.id.tv_ticket_customer;
      missingId = "tvTicketCustomer";
      TextView tvTicketCustomer = rootView.findViewById(id);
      if (tvTicketCustomer == null) {
        break missingId;
      }

      id = R.id.tv_ticket_status;
      missingId = "tvTicketStatus";
      TextView tvTicketStatus = rootView.findViewById(id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_title;
      missingId = "tvTicketTitle";
      TextView tvTicketTitle = rootView.findViewById(id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_updatetime;
      missingId = "tvTicketUpdatetime";
      TextView tvTicketUpdatetime = rootView.findViewById(id);
      if (tvTicketUpdatetime == null) {
        break missingId;
      }

      // Succeeds only when the view handed to bind is a LinearLayout; otherwise this cast throws
      // ClassCastException after every lookup has passed.
      return new ListviewItemTicketlist1Binding((LinearLayout) rootView, tvTicketCustomer,
          tvTicketStatus, tvTicketTitle, tvTicketUpdatetime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
