/*
 * Gives typed access to the six views of the ticket list row in
 * R.layout.listview_item_ticket_special: five TextViews and one Button. inflate creates the row
 * and delegates to bind. bind resolves each ID in turn and throws NullPointerException carrying
 * the field name of the first lookup that returns null. Otherwise it builds a holder over the root
 * LinearLayout whose fields never change. bind can also wrap a row inflated elsewhere, as long as
 * its IDs and view classes match.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemTicketSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicketCustomer;

  @NonNull
  public final TextView tvTicketHandler;

  /**
   * Typed as Button, not TextView, so the cast in bind requires the view with
   * R.id.tv_ticket_operating to be a Button.
   */
  @NonNull
  public final Button tvTicketOperating;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvTicketUpdatetime;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ListviewItemTicketSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTicketCustomer, @NonNull TextView tvTicketHandler,
      @NonNull Button tvTicketOperating, @NonNull TextView tvTicketStatus,
      @NonNull TextView tvTicketTitle, @NonNull TextView tvTicketUpdatetime) {
    this.rootView = rootView;
    this.tvTicketCustomer = tvTicketCustomer;
    this.tvTicketHandler = tvTicketHandler;
    this.tvTicketOperating = tvTicketOperating;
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
  public static ListviewItemTicketSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params, because attachToRoot is false.
    // Attaching with attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.listview_item_ticket_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketSpecialBinding bind(@NonNull View rootView) {
    String missingId;
    // The label lets any failed lookup jump straight to the throw with missingId already set. For
    // example, a row lacking tv_ticket_status reports tvTicketStatus, and tv_ticket_title and
    // tv_ticket_updatetime are then never looked up.
    missingId: {
      missingId = "tvTicketCustomer";
      TextView tvTicketCustomer = (TextView) rootView.findViewById(R.id.tv_ticket_customer);
      if (tvTicketCustomer == null) {
        break missingId;
      }

      missingId = "tvTicketHandler";
      TextView tvTicketHandler = (TextView) rootView.findViewById(R.id.tv_ticket_handler);
      if (tvTicketHandler == null) {
        break missingId;
      }

      missingId = "tvTicketOperating";
      // If the view found under this ID is not a Button, the cast throws ClassCastException rather
      // than the NullPointerException used for absent views.
      Button tvTicketOperating = (Button) rootView.findViewById(R.id.tv_ticket_operating);
      if (tvTicketOperating == null) {
        break missingId;
      }

      missingId = "tvTicketStatus";
      TextView tvTicketStatus = (TextView) rootView.findViewById(R.id.tv_ticket_status);
      if (tvTicketStatus == null) {
        break missingId;
      }

      missingId = "tvTicketTitle";
      TextView tvTicketTitle = (TextView) rootView.findViewById(R.id.tv_ticket_title);
      if (tvTicketTitle == null) {
        break missingId;
      }

      missingId = "tvTicketUpdatetime";
      TextView tvTicketUpdatetime = (TextView) rootView.findViewById(R.id.tv_ticket_updatetime);
      if (tvTicketUpdatetime == null) {
        break missingId;
      }

      return new ListviewItemTicketSpecialBinding((LinearLayout) rootView, tvTicketCustomer,
          tvTicketHandler, tvTicketOperating, tvTicketStatus, tvTicketTitle, tvTicketUpdatetime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
