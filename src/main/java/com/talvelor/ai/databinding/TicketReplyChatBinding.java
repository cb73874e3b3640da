/*
 * Binds the ticket_reply_chat layout, whose RelativeLayout root contains an ImageView held as
 * eweiIncludeChat, a RelativeLayout held as llTicketChat and a TextView for the reply text. bind
 * resolves the three children by id and returns a holder whose fields are all non-null. The
 * inflate overloads only create the root and defer to bind.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class TicketReplyChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eweiIncludeChat;

  @NonNull
  public final RelativeLayout llTicketChat;

  @NonNull
  public final TextView tvTicketReplyText;

  private TicketReplyChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView eweiIncludeChat, @NonNull RelativeLayout llTicketChat,
      @NonNull TextView tvTicketReplyText) {
    this.rootView = rootView;
    this.eweiIncludeChat = eweiIncludeChat;
    this.llTicketChat = llTicketChat;
    this.tvTicketReplyText = tvTicketReplyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. The parent, if any,
    // still supplies layout params, and a requested attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ticket_reply_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "eweiIncludeChat";
      ImageView eweiIncludeChat = rootView.findViewById(R.id.ewei_include_chat);
      if (eweiIncludeChat == null) {
        break missingId;
      }

      // If the image lookup succeeds and this one fails, the exception names llTicketChat and the
      // text view is never looked up.
      missingId = "llTicketChat";
      RelativeLayout llTicketChat = rootView.findViewById(R.id.ll_ticket_chat);
      if (llTicketChat == null) {
        break missingId;
      }

      missingId = "tvTicketReplyText";
      TextView tvTicketReplyText = rootView.findViewById(R.id.tv_ticket_reply_text);
      if (tvTicketReplyText == null) {
        break missingId;
      }

      // ClassCastException here if rootView is not a RelativeLayout.
      return new TicketReplyChatBinding((RelativeLayout) rootView, eweiIncludeChat, llTicketChat,
          tvTicketReplyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
