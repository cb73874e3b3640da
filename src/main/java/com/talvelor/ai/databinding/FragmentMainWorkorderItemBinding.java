/*
 * Gives typed access to the fragment_main_workorder_item layout, a LinearLayout root with two
 * TextViews. inflate makes the tree and passes the root to bind. bind finds both TextViews in
 * order and returns a holder, or throws naming the first one absent.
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

public final class FragmentMainWorkorderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicketViewNum;

  @NonNull
  public final TextView tvTicketViewTitle;

  /**
   * Private, so a holder exists only after bind has found both TextViews.
   */
  private FragmentMainWorkorderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTicketViewNum, @NonNull TextView tvTicketViewTitle) {
    this.rootView = rootView;
    this.tvTicketViewNum = tvTicketViewNum;
    this.tvTicketViewTitle = tvTicketViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWorkorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWorkorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; parent only supplies layout params, and
    // attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.fragment_main_workorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWorkorderItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its field name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_ticket_view_num;
      missingId = "tvTicketViewNum";
      TextView tvTicketViewNum = rootView.findViewById(id);
      if (tvTicketViewNum == null) {
        break missingId;
      }

      id = R.id.tv_ticket_view_title;
      missingId = "tvTicketViewTitle";
      TextView tvTicketViewTitle = rootView.findViewById(id);
      if (tvTicketViewTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and is reached only after both lookups returned
      // non-null.
      return new FragmentMainWorkorderItemBinding((LinearLayout) rootView, tvTicketViewNum,
          tvTicketViewTitle);
    }
    // If tv_ticket_view_num is absent, tv_ticket_view_title is never searched and the message
    // names tvTicketViewNum.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
