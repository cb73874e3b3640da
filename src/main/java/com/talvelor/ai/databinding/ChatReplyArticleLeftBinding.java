/*
 * Wraps the chat_reply_article_left layout: an ImageView and two TextViews inside a LinearLayout
 * root. The inflate overloads inflate the layout and hand the root to bind. Bind looks up the
 * link, summary and title views in that order and builds the instance through the private
 * constructor. Its final fields keep one binding tied to one view tree.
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

/**
 * Binding classes for chat_reply_article_left.
 */
public final class ChatReplyArticleLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the constructor; bind ensures it and the two TextViews below are non-null.
   */
  @NonNull
  public final ImageView ivChatReplyArticleLink;

  @NonNull
  public final TextView tvChatReplyArticleSummary;

  @NonNull
  public final TextView tvChatReplyArticleTitle;

  private ChatReplyArticleLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatReplyArticleLink, @NonNull TextView tvChatReplyArticleSummary,
      @NonNull TextView tvChatReplyArticleTitle) {
    this.rootView = rootView;
    this.ivChatReplyArticleLink = ivChatReplyArticleLink;
    this.tvChatReplyArticleSummary = tvChatReplyArticleSummary;
    this.tvChatReplyArticleTitle = tvChatReplyArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyArticleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no parent layout params; the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyArticleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attachment happens below. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_reply_article_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyArticleLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null lookup records the field name and breaks out of this block, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.iv_chat_reply_article_link;
      ImageView ivChatReplyArticleLink = rootView.findViewById(id);
      if (ivChatReplyArticleLink == null) {
        missingId = "ivChatReplyArticleLink";
        break missingId;
      }

      id = R.id.tv_chat_reply_article_summary;
      TextView tvChatReplyArticleSummary = rootView.findViewById(id);
      if (tvChatReplyArticleSummary == null) {
        missingId = "tvChatReplyArticleSummary";
        break missingId;
      }

      id = R.id.tv_chat_reply_article_title;
      TextView tvChatReplyArticleTitle = rootView.findViewById(id);
      if (tvChatReplyArticleTitle == null) {
        missingId = "tvChatReplyArticleTitle";
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new ChatReplyArticleLeftBinding((LinearLayout) rootView, ivChatReplyArticleLink,
          tvChatReplyArticleSummary, tvChatReplyArticleTitle);
    }
    // Example: if tv_chat_reply_article_summary is missing, the message ends in
    // tvChatReplyArticleSummary, and the title view is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
