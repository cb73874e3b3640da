/*
 * Wraps the chat_reply_article_right layout using the same three IDs and field names as the
 * left-hand article binding: an ImageView and two TextViews under a LinearLayout root. The inflate
 * overloads inflate this layout and call bind. Bind resolves each child in order and builds the
 * instance through the private constructor only when all three are found.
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
 * Binding classes for chat_reply_article_right.
 */
public final class ChatReplyArticleRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the constructor, with a view bind has already confirmed; the same applies to the
   * TextView fields below.
   */
  @NonNull
  public final ImageView ivChatReplyArticleLink;

  @NonNull
  public final TextView tvChatReplyArticleSummary;

  @NonNull
  public final TextView tvChatReplyArticleTitle;

  private ChatReplyArticleRightBinding(@NonNull LinearLayout rootView,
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
  public static ChatReplyArticleRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached, so the caller is responsible for
    // adding getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyArticleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView is called on it
    // afterwards, so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.chat_reply_article_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyArticleRightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first view that cannot be found sets missingId and breaks out of this block, so
    // construction is skipped.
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

      // This cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ChatReplyArticleRightBinding((LinearLayout) rootView, ivChatReplyArticleLink,
          tvChatReplyArticleSummary, tvChatReplyArticleTitle);
    }
    // Example: a tree holding the link and summary views but not tv_chat_reply_article_title
    // yields "Missing required view with ID: tvChatReplyArticleTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
