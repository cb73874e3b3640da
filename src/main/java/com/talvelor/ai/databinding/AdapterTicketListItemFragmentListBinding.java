/*
 * Wraps one adapter_ticket_list_item_fragment_list row. It holds the same ten TextView fields,
 * looked up from the same IDs in the same order, as the binding for adapter_ticket_list_item, but
 * it inflates a different layout. The inflate overloads inflate that layout and call bind. Bind
 * resolves each TextView, fails on the first one missing, and otherwise builds the instance
 * through the private constructor. The fields are final, so one binding always refers to one row's
 * views.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * Binding classes for adapter_ticket_list_item_fragment_list.
 */
public final class AdapterTicketListItemFragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the nine TextView fields after it, this is set once by the constructor from a view that
   * bind has already confirmed exists.
   */
  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView tvTicketGroup;

  @NonNull
  public final TextView tvTicketGroupClient;

  @NonNull
  public final TextView tvTicketOpt;

  @NonNull
  public final TextView tvTicketOptName;

  @NonNull
  public final TextView tvTicketOptTargetUser;

  @NonNull
  public final TextView tvTicketServiceDirectory;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvTicketUpdatetime;

  private AdapterTicketListItemFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView priority, @NonNull TextView tvTicketGroup,
      @NonNull TextView tvTicketGroupClient, @NonNull TextView tvTicketOpt,
      @NonNull TextView tvTicketOptName, @NonNull TextView tvTicketOptTargetUser,
      @NonNull TextView tvTicketServiceDirectory, @NonNull TextView tvTicketStatus,
      @NonNull TextView tvTicketTitle, @NonNull TextView tvTicketUpdatetime) {
    this.rootView = rootView;
    this.priority = priority;
    this.tvTicketGroup = tvTicketGroup;
    this.tvTicketGroupClient = tvTicketGroupClient;
    this.tvTicketOpt = tvTicketOpt;
    this.tvTicketOptName = tvTicketOptName;
    this.tvTicketOptTargetUser = tvTicketOptTargetUser;
    this.tvTicketServiceDirectory = tvTicketServiceDirectory;
    this.tvTicketStatus = tvTicketStatus;
    this.tvTicketTitle = tvTicketTitle;
    this.tvTicketUpdatetime = tvTicketUpdatetime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTicketListItemFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated row is unattached and gets no parent layout params; the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTicketListItemFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only shapes layout params. With
    // attachToParent true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_ticket_list_item_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTicketListItemFragmentListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block separates success from failure. Every null lookup breaks out with
    // missingId set, and only a run where all ten lookups succeed reaches the return.
    missingId: {
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth in the row layout.
      id = R.id.priority;
      TextView priority = rootView.findViewById(id);
      if (priority == null) {
        missingId = "priority";
        break missingId;
      }

      id = R.id.tv_ticket_group;
      TextView tvTicketGroup = rootView.findViewById(id);
      if (tvTicketGroup == null) {
        missingId = "tvTicketGroup";
        break missingId;
      }

      id = R.id.tv_ticket_group_client;
      TextView tvTicketGroupClient = rootView.findViewById(id);
      if (tvTicketGroupClient == null) {
        missingId = "tvTicketGroupClient";
        break missingId;
      }

      id = R.id.tv_ticket_opt;
      TextView tvTicketOpt = rootView.findViewById(id);
      if (tvTicketOpt == null) {
        missingId = "tvTicketOpt";
        break missingId;
      }

      id = R.id.tv_ticket_opt_name;
      TextView tvTicketOptName = rootView.findViewById(id);
      if (tvTicketOptName == null) {
        missingId = "tvTicketOptName";
        break missingId;
      }

      // Example of ordering: if tv_ticket_opt_targetUser and tv_ticket_status are both absent, the
      // error names tvTicketOptTargetUser, since its check comes first and stops the scan.
      id = R.id.tv_ticket_opt_targetUser;
      TextView tvTicketOptTargetUser = rootView.findViewById(id);
      if (tvTicketOptTargetUser == null) {
        missingId = "tvTicketOptTargetUser";
        break missingId;
      }

      id = R.id.tv_ticket_service_directory;
      TextView tvTicketServiceDirectory = rootView.findViewById(id);
      if (tvTicketServiceDirectory == null) {
        missingId = "tvTicketServiceDirectory";
        break missingId;
      }

      id = R.id.tv_ticket_status;
      TextView tvTicketStatus = rootView.findViewById(id);
      if (tvTicketStatus == null) {
        missingId = "tvTicketStatus";
        break missingId;
      }

      id = R.id.tv_ticket_title;
      TextView tvTicketTitle = rootView.findViewById(id);
      if (tvTicketTitle == null) {
        missingId = "tvTicketTitle";
        break missingId;
      }

      id = R.id.tv_ticket_updatetime;
      TextView tvTicketUpdatetime = rootView.findViewById(id);
      if (tvTicketUpdatetime == null) {
        missingId = "tvTicketUpdatetime";
        break missingId;
      }

      // Casting assumes the row's root is a RelativeLayout; a different root type throws
      // ClassCastException at this line.
      return new AdapterTicketListItemFragmentListBinding((RelativeLayout) rootView, priority,
          tvTicketGroup, tvTicketGroupClient, tvTicketOpt, tvTicketOptName, tvTicketOptTargetUser,
          tvTicketServiceDirectory, tvTicketStatus, tvTicketTitle, tvTicketUpdatetime);
    }
    // Only a break lands here, so missingId is always set. A tree without tv_ticket_title produces
    // "Missing required view with ID: tvTicketTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
