/*
 * Holds typed references to the two required children of the activity_ticket_batch_failure layout,
 * a ListView and a TextView, under a LinearLayout root. Both inflate overloads create the layout
 * and pass its root to bind. bind finds each child by ID in a fixed order and either builds the
 * holder or throws, naming the first child it could not find. All fields are final and set once,
 * so a holder never changes after it is built.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityTicketBatchFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvBatchTicketList;

  @NonNull
  public final TextView tvBatchTicketNumInfo;

  private ActivityTicketBatchFailureBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvBatchTicketList, @NonNull TextView tvBatchTicketNumInfo) {
    this.rootView = rootView;
    this.lvBatchTicketList = lvBatchTicketList;
    this.tvBatchTicketNumInfo = tvBatchTicketNumInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBatchFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBatchFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params here. Attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket_batch_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBatchFailureBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Reaching the return at the end of this block means both lookups succeeded. Any break skips
    // the rest of the block and goes straight to the throw.
    missingId: {
      missingId = "lvBatchTicketList";
      ListView lvBatchTicketList = rootView.findViewById(R.id.lv_batch_ticket_list);
      if (lvBatchTicketList == null) {
        break missingId;
      }

      missingId = "tvBatchTicketNumInfo";
      TextView tvBatchTicketNumInfo = rootView.findViewById(R.id.tv_batch_ticket_num_info);
      if (tvBatchTicketNumInfo == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; a root of another type
      // raises ClassCastException here.
      return new ActivityTicketBatchFailureBinding((LinearLayout) rootView, lvBatchTicketList,
          tvBatchTicketNumInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
