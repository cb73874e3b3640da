/*
 * Holds the ticket list layout, a LinearLayout root around one NetWorkList. Either inflate method
 * leads to bind, which finds the list by ID and builds the instance, or throws naming the field
 * when the list is absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityChatTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList lvCtList;

  /**
   * Private; bind is the only path to an instance.
   */
  private ActivityChatTicketBinding(@NonNull LinearLayout rootView, @NonNull NetWorkList lvCtList) {
    this.rootView = rootView;
    this.lvCtList = lvCtList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added once when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.lv_ct_list;
      missingId = "lvCtList";
      // The generic lookup casts to NetWorkList here, so a view of another type under this ID
      // throws ClassCastException instead of taking the null path.
      NetWorkList lvCtList = rootView.findViewById(id);
      if (lvCtList == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ActivityChatTicketBinding((LinearLayout) rootView, lvCtList);
    }
    // Reached only when lv_ct_list is missing, so the message always names "lvCtList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
