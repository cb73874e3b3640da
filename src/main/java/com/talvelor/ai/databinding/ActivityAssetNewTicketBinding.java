/*
 * Wraps R.layout.activity_asset_new_ticket: a LinearLayout root with one required ListView,
 * exposed as lvAssetTicketList. inflate creates the tree and calls bind, which finds the ListView
 * by ID and constructs the wrapper, or throws when it is absent.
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

public final class ActivityAssetNewTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAssetTicketList;

  private ActivityAssetNewTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAssetTicketList) {
    this.rootView = rootView;
    this.lvAssetTicketList = lvAssetTicketList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below is the one place the root joins the
    // parent, and it runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_asset_new_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetNewTicketBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // On a null lookup the break jumps past the return, so the NullPointerException carries the
    // field name lvAssetTicketList.
    missingId: {
      id = R.id.lv_asset_ticket_list;
      ListView lvAssetTicketList = rootView.findViewById(id);
      if (lvAssetTicketList == null) {
        missingId = "lvAssetTicketList";
        break missingId;
      }

      return new ActivityAssetNewTicketBinding((LinearLayout) rootView, lvAssetTicketList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
