/*
 * Binds the activity_ticket_priority layout, whose single required child is a ListView. Inflation
 * always hands its result to bind, which returns the binding or throws when that list is absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityTicketPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvTicketPriorityList;

  private ActivityTicketPriorityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvTicketPriorityList) {
    this.rootView = rootView;
    this.lvTicketPriorityList = lvTicketPriorityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not the parent, because attachToRoot is false. addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_ticket_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketPriorityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.lv_ticket_priority_list;
      missingId = "lvTicketPriorityList";
      // A view with this id that is not a ListView fails the assignment's cast rather than giving
      // null.
      ListView lvTicketPriorityList = rootView.findViewById(id);
      if (lvTicketPriorityList == null) {
        break missingId;
      }

      return new ActivityTicketPriorityBinding((LinearLayout) rootView, lvTicketPriorityList);
    }
    // With only one lookup, this line is reached solely when lv_ticket_priority_list is absent, so
    // the message always ends in lvTicketPriorityList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
