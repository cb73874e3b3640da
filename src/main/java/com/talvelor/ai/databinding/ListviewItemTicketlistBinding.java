/*
 * Binds a ticket list row with five text views: customer, handler, status, title and update time.
 * It exposes them as final, non-null fields so each row is searched once. The two inflate
 * overloads create the row from its layout resource and route the root through bind. bind checks
 * each view in turn, and the constructor runs only after all five are found, so a returned binding
 * is always complete.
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

public final class ListviewItemTicketlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicketCustomer;

  @NonNull
  public final TextView tvTicketHandler;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvTicketUpdatetime;

  /**
   * Reachable only from bind, which guarantees none of the five views passed here is null.
   */
  private ListviewItemTicketlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTicketCustomer, @NonNull TextView tvTicketHandler,
      @NonNull TextView tvTicketStatus, @NonNull TextView tvTicketTitle,
      @NonNull TextView tvTicketUpdatetime) {
    this.rootView = rootView;
    this.tvTicketCustomer = tvTicketCustomer;
    this.tvTicketHandler = tvTicketHandler;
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
  public static ListviewItemTicketlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The root is attached afterwards
    // by addView, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.listview_item_ticketlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketlistBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // The five lookups go customer, handler, status, title, update time. The first one returning
    // null jumps past the return to the throw, naming that field. For example, a missing
    // tv_ticket_handler gives "Missing required view with ID: tvTicketHandler", whatever follows
    // it.
    missingId: {
      id = R.id.tv_ticket_customer;
      missingId = "tvTicketCustomer";
      TextView tvTicketCustomer = rootView.findViewById(id);
      if (tvTicketCustomer == null) {
        break missingId;
      }

      id = R.id.tv_ticket_handler;
      missingId = "tvTicketHandler";
      TextView tvTicketHandler = rootView.findViewById(id);
      if (tvTicketHandler == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ListviewItemTicketlistBinding((LinearLayout) rootView, tvTicketCustomer,
          tvTicketHandler, tvTicketStatus, tvTicketTitle, tvTicketUpdatetime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
