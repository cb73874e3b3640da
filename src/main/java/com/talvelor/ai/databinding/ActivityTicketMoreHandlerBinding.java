/*
 * Gives typed access to the activity_ticket_more_handler layout: an expandable list, a search
 * field with its container, and a plain list. Inflation always ends in bind, so a binding is never
 * returned with any of those four views absent. A missing one raises NullPointerException instead.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;

public final class ActivityTicketMoreHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvTicketHandlerContainer;

  @NonNull
  public final ClearEditText multiselectGlobalSearch;

  @NonNull
  public final LinearLayout multiselectGlobalSearchLl;

  @NonNull
  public final ListView popwindowListSearch;

  private ActivityTicketMoreHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvTicketHandlerContainer,
      @NonNull ClearEditText multiselectGlobalSearch,
      @NonNull LinearLayout multiselectGlobalSearchLl, @NonNull ListView popwindowListSearch) {
    this.rootView = rootView;
    this.elvTicketHandlerContainer = elvTicketHandlerContainer;
    this.multiselectGlobalSearch = multiselectGlobalSearch;
    this.multiselectGlobalSearchLl = multiselectGlobalSearchLl;
    this.popwindowListSearch = popwindowListSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketMoreHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketMoreHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root take layout params from
    // it, yet makes inflate return the root itself. When attachToParent is set, addView does the
    // attaching, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_ticket_more_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketMoreHandlerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.elv_ticket_handler_container;
      missingId = "elvTicketHandlerContainer";
      // Lookups run in field-name order, which puts the expandable list first. Each lookup runs
      // only when every earlier one found its view, and a view with the id but another class
      // throws ClassCastException rather than counting as missing.
      ExpandableListView elvTicketHandlerContainer = rootView.findViewById(id);
      if (elvTicketHandlerContainer == null) {
        break missingId;
      }

      id = R.id.multiselect_global_search;
      missingId = "multiselectGlobalSearch";
      ClearEditText multiselectGlobalSearch = rootView.findViewById(id);
      if (multiselectGlobalSearch == null) {
        break missingId;
      }

      id = R.id.multiselect_global_search_ll;
      missingId = "multiselectGlobalSearchLl";
      LinearLayout multiselectGlobalSearchLl = rootView.findViewById(id);
      if (multiselectGlobalSearchLl == null) {
        break missingId;
      }

      id = R.id.popwindow_list_search;
      missingId = "popwindowListSearch";
      ListView popwindowListSearch = rootView.findViewById(id);
      if (popwindowListSearch == null) {
        break missingId;
      }

      // The constructor takes the views by position. The root and multiselectGlobalSearchLl are
      // both LinearLayout, so swapping those two arguments would still compile. The root must be a
      // LinearLayout or the cast throws.
      return new ActivityTicketMoreHandlerBinding((LinearLayout) rootView, elvTicketHandlerContainer,
          multiselectGlobalSearch, multiselectGlobalSearchLl, popwindowListSearch);
    }
    // Example: if the layout lacks elv_ticket_handler_container, the very first check breaks out
    // and none of the other three ids is searched. The message then ends in
    // elvTicketHandlerContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
