/*
 * Holds the views of one ticket priority list row: an ImageView and a TextView from
 * R.layout.listview_item_ticket_priority. The inflate methods create the row and pass it to bind.
 * bind looks up both views under the root and throws NullPointerException naming the first one it
 * cannot find. Otherwise it wraps both views, with the root cast to LinearLayout.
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

public final class ListviewItemTicketPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTicketPriorityOption;

  @NonNull
  public final TextView tvTicketPriorityName;

  private ListviewItemTicketPriorityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTicketPriorityOption, @NonNull TextView tvTicketPriorityName) {
    this.rootView = rootView;
    this.ivTicketPriorityOption = ivTicketPriorityOption;
    this.tvTicketPriorityName = tvTicketPriorityName;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout and returns the same root that
   * bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachToRoot false keeps the inflated row
    // as the return value.
    View root = inflater.inflate(R.layout.listview_item_ticket_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketPriorityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivTicketPriorityOption";
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // the view with this ID is not an ImageView.
      ImageView ivTicketPriorityOption = (ImageView) rootView.findViewById(R.id.iv_ticket_priority_option);
      if (ivTicketPriorityOption == null) {
        break missingId;
      }

      missingId = "tvTicketPriorityName";
      TextView tvTicketPriorityName = (TextView) rootView.findViewById(R.id.tv_ticket_priority_name);
      if (tvTicketPriorityName == null) {
        break missingId;
      }

      return new ListviewItemTicketPriorityBinding((LinearLayout) rootView, ivTicketPriorityOption,
          tvTicketPriorityName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
