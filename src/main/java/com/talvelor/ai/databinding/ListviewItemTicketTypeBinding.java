/*
 * Wraps one list row layout that holds an image and a text view, giving typed, non-null handles to
 * both so callers avoid repeated lookups. Either inflate overload builds the row from its layout
 * resource and passes the root to bind. Callers can also call bind directly on a row view they
 * already have. bind either returns a binding with both fields set or throws before any instance
 * exists.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemTicketTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTicketTypeOption;

  @NonNull
  public final TextView tvTicketTypeName;

  private ListviewItemTicketTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTicketTypeOption, @NonNull TextView tvTicketTypeName) {
    this.rootView = rootView;
    this.ivTicketTypeOption = ivTicketTypeOption;
    this.tvTicketTypeName = tvTicketTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still build layout params
    // from it. The root is then added by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.listview_item_ticket_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketTypeBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // A failed lookup breaks out of this labeled block to the throw below, with missingId still
    // holding that view's field name. For example, a row without tv_ticket_type_name ends in
    // "Missing required view with ID: tvTicketTypeName".
    missingId: {
      id = R.id.iv_ticket_type_option;
      missingId = "ivTicketTypeOption";
      ImageView ivTicketTypeOption = rootView.findViewById(id);
      if (ivTicketTypeOption == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type_name;
      missingId = "tvTicketTypeName";
      TextView tvTicketTypeName = rootView.findViewById(id);
      if (tvTicketTypeName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListviewItemTicketTypeBinding((LinearLayout) rootView, ivTicketTypeOption,
          tvTicketTypeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
