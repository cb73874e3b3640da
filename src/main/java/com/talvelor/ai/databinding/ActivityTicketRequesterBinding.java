/*
 * Binds the activity_ticket_requester layout: a search field, a TextView used as its button, and a
 * NetWorkList list. Every inflate call routes through bind. Callers get either a binding holding
 * all three views or a NullPointerException naming the first one that was not found.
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
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityTicketRequesterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetTicketReqSearch;

  @NonNull
  public final TextView tvTicketReqSearchBtn;

  @NonNull
  public final NetWorkList xlvTicketReqList;

  private ActivityTicketRequesterBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetTicketReqSearch, @NonNull TextView tvTicketReqSearchBtn,
      @NonNull NetWorkList xlvTicketReqList) {
    this.rootView = rootView;
    this.cetTicketReqSearch = cetTicketReqSearch;
    this.tvTicketReqSearchBtn = tvTicketReqSearchBtn;
    this.xlvTicketReqList = xlvTicketReqList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketRequesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketRequesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root that bind must search, while
    // the parent still provides layout params. Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_ticket_requester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketRequesterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.cet_ticket_req_search;
      missingId = "cetTicketReqSearch";
      // Lookups go search field, button, then list. A later lookup never runs once an earlier one
      // returns null.
      ClearEditText cetTicketReqSearch = rootView.findViewById(id);
      if (cetTicketReqSearch == null) {
        break missingId;
      }

      id = R.id.tv_ticket_req_search_btn;
      missingId = "tvTicketReqSearchBtn";
      TextView tvTicketReqSearchBtn = rootView.findViewById(id);
      if (tvTicketReqSearchBtn == null) {
        break missingId;
      }

      id = R.id.xlv_ticket_req_list;
      missingId = "xlvTicketReqList";
      // findViewById's result is cast to NetWorkList, so the element with this id must be that
      // class or a subclass, or ClassCastException is thrown.
      NetWorkList xlvTicketReqList = rootView.findViewById(id);
      if (xlvTicketReqList == null) {
        break missingId;
      }

      // The root's top element must be a LinearLayout for this cast to succeed.
      return new ActivityTicketRequesterBinding((LinearLayout) rootView, cetTicketReqSearch,
          tvTicketReqSearchBtn, xlvTicketReqList);
    }
    // Example: if only tv_ticket_req_search_btn is absent, the search field is found, the second
    // check breaks out, and xlv_ticket_req_list is never searched. The message ends in
    // tvTicketReqSearchBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
