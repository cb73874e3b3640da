/*
 * Wraps the ticket_reply_text layout so callers reach its LinearLayout root and its single
 * ReplyTextView through typed fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind can also be called on a tree inflated elsewhere, as long as that tree contains the
 * tv_ticket_reply_text ID.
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
import com.talvelor.ai.widget.ReplyTextView;

public final class TicketReplyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReplyTextView tvTicketReplyText;

  private TicketReplyTextBinding(@NonNull LinearLayout rootView,
      @NonNull ReplyTextView tvTicketReplyText) {
    this.rootView = rootView;
    this.tvTicketReplyText = tvTicketReplyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater size the root with
    // parent's layout params without adding it. The add happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ticket_reply_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    missingId: {
      missingView = "tvTicketReplyText";
      ReplyTextView tvTicketReplyText = rootView.findViewById(R.id.tv_ticket_reply_text);
      if (tvTicketReplyText == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException instead of the NullPointerException used for missing children.
      return new TicketReplyTextBinding((LinearLayout) rootView, tvTicketReplyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
