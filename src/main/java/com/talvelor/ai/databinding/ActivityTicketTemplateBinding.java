/*
 * Binds the activity_ticket_template layout, whose root must be a LinearLayout, to a holder
 * exposing its single NetWorkList child as xlvTtList. Inflating through either overload or calling
 * bind on an existing root leads to the same lookup of xlv_tt_list.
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

public final class ActivityTicketTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList xlvTtList;

  private ActivityTicketTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvTtList) {
    this.rootView = rootView;
    this.xlvTtList = xlvTtList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when the caller wants it
    // attached; addView then does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ticket_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketTemplateBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.xlv_tt_list;
      missingId = "xlvTtList";
      NetWorkList xlvTtList = rootView.findViewById(id);
      if (xlvTtList == null) {
        break missingId;
      }

      return new ActivityTicketTemplateBinding((LinearLayout) rootView, xlvTtList);
    }
    // Reached only when xlv_tt_list is absent, giving the message Missing required view with ID:
    // xlvTtList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
