/*
 * Binds the ticket_reply_article layout: a LinearLayout root with an ImageView for the link and
 * two TextViews for body and title. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up all three children by id and only then constructs the holder, so every
 * public field is non-null once an instance exists.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class TicketReplyArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTicketReplyArticleLink;

  @NonNull
  public final TextView tvTicketReplyArticleBody;

  @NonNull
  public final TextView tvTicketReplyArticleTitle;

  private TicketReplyArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTicketReplyArticleLink, @NonNull TextView tvTicketReplyArticleBody,
      @NonNull TextView tvTicketReplyArticleTitle) {
    this.rootView = rootView;
    this.ivTicketReplyArticleLink = ivTicketReplyArticleLink;
    this.tvTicketReplyArticleBody = tvTicketReplyArticleBody;
    this.tvTicketReplyArticleTitle = tvTicketReplyArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params here. The optional addView
    // below attaches the root and fails with NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.ticket_reply_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      // Lookups run image first, then body, then title. If both text views are missing, only
      // tvTicketReplyArticleBody appears in the exception message.
      missingId = "ivTicketReplyArticleLink";
      ImageView ivTicketReplyArticleLink = rootView.findViewById(R.id.iv_ticket_reply_article_link);
      if (ivTicketReplyArticleLink == null) {
        break missingId;
      }

      missingId = "tvTicketReplyArticleBody";
      TextView tvTicketReplyArticleBody = rootView.findViewById(R.id.tv_ticket_reply_article_body);
      if (tvTicketReplyArticleBody == null) {
        break missingId;
      }

      missingId = "tvTicketReplyArticleTitle";
      TextView tvTicketReplyArticleTitle = rootView.findViewById(R.id.tv_ticket_reply_article_title);
      if (tvTicketReplyArticleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the passed view is not a LinearLayout.
      return new TicketReplyArticleBinding((LinearLayout) rootView, ivTicketReplyArticleLink,
          tvTicketReplyArticleBody, tvTicketReplyArticleTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
