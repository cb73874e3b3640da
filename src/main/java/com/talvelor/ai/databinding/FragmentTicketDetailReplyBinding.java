/*
 * Binds the fragment_ticket_detail_reply layout: its LinearLayout root and one
 * NetWorkListNoPadding child found by id. inflate creates the tree, and bind does the lookup and
 * throws a NullPointerException if the id is absent.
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
import com.talvelor.ai.widget.NetWorkListNoPadding;

public final class FragmentTicketDetailReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkListNoPadding xlvTicketReply;

  private FragmentTicketDetailReplyBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkListNoPadding xlvTicketReply) {
    this.rootView = rootView;
    this.xlvTicketReply = xlvTicketReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_detail_reply, parent, false);
    if (attachToParent) {
      // The one-argument inflate always passes false, so only callers of this overload with
      // attachToParent true reach addView, and they must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketDetailReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "xlvTicketReply";
      // The lookup must yield a NetWorkListNoPadding. A view of another class under
      // xlv_ticket_reply fails this assignment with ClassCastException.
      NetWorkListNoPadding xlvTicketReply = rootView.findViewById(R.id.xlv_ticket_reply);
      if (xlvTicketReply == null) {
        break missingId;
      }

      return new FragmentTicketDetailReplyBinding((LinearLayout) rootView, xlvTicketReply);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
