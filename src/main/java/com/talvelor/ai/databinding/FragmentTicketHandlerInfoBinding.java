/*
 * Binds the fragment_ticket_handler_info layout to a LinearLayout root and one ExpandableListView
 * found by id. inflate builds the tree and hands it to bind. bind either returns an instance with
 * both views set or throws, so holders of an instance can use both fields without null checks.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class FragmentTicketHandlerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvTicketHandlerContainer;

  private FragmentTicketHandlerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvTicketHandlerContainer) {
    this.rootView = rootView;
    this.elvTicketHandlerContainer = elvTicketHandlerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static FragmentTicketHandlerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketHandlerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from parent, and keeps the
    // return value the layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_ticket_handler_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketHandlerInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "elvTicketHandlerContainer";
      ExpandableListView elvTicketHandlerContainer = rootView.findViewById(R.id.elv_ticket_handler_container);
      if (elvTicketHandlerContainer == null) {
        break missingId;
      }

      return new FragmentTicketHandlerInfoBinding((LinearLayout) rootView,
          elvTicketHandlerContainer);
    }
    // The message names the field elvTicketHandlerContainer, not the resource id
    // elv_ticket_handler_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
