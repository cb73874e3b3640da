/*
 * Gives typed access to the four views of the activity_ticket_handler layout. Both inflate
 * overloads end in bind, which looks up every required id under the root and either builds the
 * binding or throws. So an instance only exists when all four views were found, and its final
 * fields keep pointing at those same views for as long as the binding lives.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;

public final class ActivityTicketHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText multiselectGlobalSearch;

  @NonNull
  public final LinearLayout multiselectGlobalSearchLl;

  @NonNull
  public final ListView popwindowListSearch;

  @NonNull
  public final FrameLayout xlvChangeFragment;

  private ActivityTicketHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText multiselectGlobalSearch,
      @NonNull LinearLayout multiselectGlobalSearchLl, @NonNull ListView popwindowListSearch,
      @NonNull FrameLayout xlvChangeFragment) {
    this.rootView = rootView;
    this.multiselectGlobalSearch = multiselectGlobalSearch;
    this.multiselectGlobalSearchLl = multiselectGlobalSearchLl;
    this.popwindowListSearch = popwindowListSearch;
    this.xlvChangeFragment = xlvChangeFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind needs that root. A non-null parent still supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ticket_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketHandlerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.multiselect_global_search;
      missingId = "multiselectGlobalSearch";
      // findViewById searches rootView and its descendants and yields null when no view has the
      // id. A view with this id but a different class fails the assignment's cast with
      // ClassCastException instead.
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

      id = R.id.xlv_change_fragment;
      missingId = "xlvChangeFragment";
      FrameLayout xlvChangeFragment = rootView.findViewById(id);
      if (xlvChangeFragment == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout's top element to
      // be a LinearLayout.
      return new ActivityTicketHandlerBinding((LinearLayout) rootView, multiselectGlobalSearch,
          multiselectGlobalSearchLl, popwindowListSearch, xlvChangeFragment);
    }
    // Example: if only popwindow_list_search is absent, the first two lookups pass and the third
    // breaks out. xlv_change_fragment is never searched, and the message ends in
    // popwindowListSearch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
