/*
 * Gives typed access to the link-reply layout ticket_reply_url: a RelativeLayout root holding an
 * ImageView, an inner RelativeLayout and two TextViews. The inflate overloads create the tree,
 * optionally add it to a parent, and hand it to bind. bind resolves all four child IDs and throws
 * NullPointerException as soon as one is absent. The fields are final and set only by the private
 * constructor, so every instance that bind returns has all four views.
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

public final class TicketReplyUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatReplyLinkIcon;

  /**
   * Declared as RelativeLayout, so the view carrying ll_ticket_url must be one. Any other View
   * subclass makes the assignment in bind throw ClassCastException rather than report it as
   * missing.
   */
  @NonNull
  public final RelativeLayout llTicketUrl;

  @NonNull
  public final TextView tvChatReplyUrl;

  @NonNull
  public final TextView tvTicketReplyRulTitle;

  private TicketReplyUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChatReplyLinkIcon, @NonNull RelativeLayout llTicketUrl,
      @NonNull TextView tvChatReplyUrl, @NonNull TextView tvTicketReplyRulTitle) {
    this.rootView = rootView;
    this.ivChatReplyLinkIcon = ivChatReplyLinkIcon;
    this.llTicketUrl = llTicketUrl;
    this.tvChatReplyUrl = tvChatReplyUrl;
    this.tvTicketReplyRulTitle = tvTicketReplyRulTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToRoot stays false, and
    // the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.ticket_reply_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyUrlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // Lookups run in field-name alphabetical order, which decides the reported name when several
    // views are absent. If tvChatReplyUrl and tvTicketReplyRulTitle are both missing, the break
    // happens while missingView is "tvChatReplyUrl", so only that name reaches the message.
    missingId: {
      missingView = "ivChatReplyLinkIcon";
      ImageView ivChatReplyLinkIcon = rootView.findViewById(R.id.iv_chat_reply_link_icon);
      if (ivChatReplyLinkIcon == null) {
        break missingId;
      }

      missingView = "llTicketUrl";
      RelativeLayout llTicketUrl = rootView.findViewById(R.id.ll_ticket_url);
      if (llTicketUrl == null) {
        break missingId;
      }

      missingView = "tvChatReplyUrl";
      TextView tvChatReplyUrl = rootView.findViewById(R.id.tv_chat_reply_url);
      if (tvChatReplyUrl == null) {
        break missingId;
      }

      missingView = "tvTicketReplyRulTitle";
      TextView tvTicketReplyRulTitle = rootView.findViewById(R.id.tv_ticket_reply_rul_title);
      if (tvTicketReplyRulTitle == null) {
        break missingId;
      }

      return new TicketReplyUrlBinding((RelativeLayout) rootView, ivChatReplyLinkIcon, llTicketUrl,
          tvChatReplyUrl, tvTicketReplyRulTitle);
    }
    // Reached only through a break. The message carries the Java field name, not the XML ID: a
    // missing tv_chat_reply_url reads "Missing required view with ID: tvChatReplyUrl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
