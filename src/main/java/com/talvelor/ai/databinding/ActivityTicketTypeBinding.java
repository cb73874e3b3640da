/*
 * Binds the activity_ticket_type layout, a LinearLayout root, to a holder exposing its one
 * NetWorkList child as lvTicketTypeList. The inflate overloads and bind all converge on bind,
 * which either returns the holder or throws a NullPointerException naming lvTicketTypeList.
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

public final class ActivityTicketTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList lvTicketTypeList;

  private ActivityTicketTypeBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList lvTicketTypeList) {
    this.rootView = rootView;
    this.lvTicketTypeList = lvTicketTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the returned root is
    // detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketTypeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.lv_ticket_type_list;
      missingId = "lvTicketTypeList";
      NetWorkList lvTicketTypeList = rootView.findViewById(id);
      if (lvTicketTypeList == null) {
        break missingId;
      }

      // Only runs when lv_ticket_type_list was found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityTicketTypeBinding((LinearLayout) rootView, lvTicketTypeList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
