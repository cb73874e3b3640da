/*
 * Gives typed access to the five text views of one row built from
 * R.layout.listview_item_client_ticketlist. Both inflate overloads build the row and then call
 * bind. bind finds each view by ID and fails fast if any is absent. The object it returns keeps
 * the LinearLayout root and the five views in final fields, so a caller can fill a row without
 * repeated lookups.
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

public final class ListviewItemClientTicketlistBinding implements ViewBinding {
  /**
   * The same view that bind was given, cast to LinearLayout; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCtHandler;

  @NonNull
  public final TextView tvCtPriority;

  @NonNull
  public final TextView tvCtStatus;

  @NonNull
  public final TextView tvCtTitle;

  @NonNull
  public final TextView tvCtUpdatetime;

  /**
   * Private, so an instance can only come from bind, after every lookup has returned a non-null
   * view.
   */
  private ListviewItemClientTicketlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCtHandler, @NonNull TextView tvCtPriority, @NonNull TextView tvCtStatus,
      @NonNull TextView tvCtTitle, @NonNull TextView tvCtUpdatetime) {
    this.rootView = rootView;
    this.tvCtHandler = tvCtHandler;
    this.tvCtPriority = tvCtPriority;
    this.tvCtStatus = tvCtStatus;
    this.tvCtTitle = tvCtTitle;
    this.tvCtUpdatetime = tvCtUpdatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemClientTicketlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemClientTicketlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent instead of
    // the row, and bind would then search and cast the wrong view. A non-null parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.listview_item_client_ticketlist, parent, false);
    // In this branch parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemClientTicketlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // missingId is set to a field name just before that field's lookup, so a break leaves the name
    // of the view that was not found. Reaching the return means all five lookups succeeded.
    missingId: {
      missingId = "tvCtHandler";
      TextView tvCtHandler = rootView.findViewById(R.id.tv_ct_handler);
      if (tvCtHandler == null) {
        break missingId;
      }

      missingId = "tvCtPriority";
      TextView tvCtPriority = rootView.findViewById(R.id.tv_ct_priority);
      if (tvCtPriority == null) {
        break missingId;
      }

      missingId = "tvCtStatus";
      TextView tvCtStatus = rootView.findViewById(R.id.tv_ct_status);
      if (tvCtStatus == null) {
        break missingId;
      }

      missingId = "tvCtTitle";
      TextView tvCtTitle = rootView.findViewById(R.id.tv_ct_title);
      if (tvCtTitle == null) {
        break missingId;
      }

      missingId = "tvCtUpdatetime";
      TextView tvCtUpdatetime = rootView.findViewById(R.id.tv_ct_updatetime);
      if (tvCtUpdatetime == null) {
        break missingId;
      }

      // The row root must itself be a LinearLayout, or this cast throws ClassCastException even
      // when every ID exists.
      return new ListviewItemClientTicketlistBinding((LinearLayout) rootView, tvCtHandler,
          tvCtPriority, tvCtStatus, tvCtTitle, tvCtUpdatetime);
    }
    // Reached only through a break. Example: if tv_ct_status is absent, the message ends in
    // tvCtStatus, and the title and update-time lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
