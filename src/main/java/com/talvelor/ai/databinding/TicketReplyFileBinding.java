/*
 * Binds the ticket_reply_file layout: a RelativeLayout root holding an ImageView and three
 * TextViews (tvChatReplyAnnexDl, tvChatReplyAnnexSize, tvTicketReplyText). Both inflate overloads
 * produce the root and pass it to bind, which checks the four ids in declaration order. bind stops
 * at the first absent view by throwing NullPointerException. Once built, the holder's fields are
 * final, so each access returns the same view found at bind time.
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

public final class TicketReplyFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatReplyAnnexIcon;

  @NonNull
  public final TextView tvChatReplyAnnexDl;

  @NonNull
  public final TextView tvChatReplyAnnexSize;

  @NonNull
  public final TextView tvTicketReplyText;

  private TicketReplyFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChatReplyAnnexIcon, @NonNull TextView tvChatReplyAnnexDl,
      @NonNull TextView tvChatReplyAnnexSize, @NonNull TextView tvTicketReplyText) {
    this.rootView = rootView;
    this.ivChatReplyAnnexIcon = ivChatReplyAnnexIcon;
    this.tvChatReplyAnnexDl = tvChatReplyAnnexDl;
    this.tvChatReplyAnnexSize = tvChatReplyAnnexSize;
    this.tvTicketReplyText = tvTicketReplyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment is a separate addView call. That call
    // throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.ticket_reply_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivChatReplyAnnexIcon";
      ImageView ivChatReplyAnnexIcon = rootView.findViewById(R.id.iv_chat_reply_annex_icon);
      if (ivChatReplyAnnexIcon == null) {
        break missingId;
      }

      missingId = "tvChatReplyAnnexDl";
      TextView tvChatReplyAnnexDl = rootView.findViewById(R.id.tv_chat_reply_annex_dl);
      if (tvChatReplyAnnexDl == null) {
        break missingId;
      }

      missingId = "tvChatReplyAnnexSize";
      TextView tvChatReplyAnnexSize = rootView.findViewById(R.id.tv_chat_reply_annex_size);
      if (tvChatReplyAnnexSize == null) {
        break missingId;
      }

      // This is the fourth and last lookup. For example, with the first three views found and
      // tv_ticket_reply_text absent, the message ends in tvTicketReplyText.
      missingId = "tvTicketReplyText";
      TextView tvTicketReplyText = rootView.findViewById(R.id.tv_ticket_reply_text);
      if (tvTicketReplyText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new TicketReplyFileBinding((RelativeLayout) rootView, ivChatReplyAnnexIcon,
          tvChatReplyAnnexDl, tvChatReplyAnnexSize, tvTicketReplyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
