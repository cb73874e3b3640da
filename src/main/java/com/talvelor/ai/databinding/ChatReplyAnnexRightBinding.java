/*
 * Wraps the chat_reply_annex_right layout with the same four view IDs and field names as the
 * left-hand annex binding: an ImageView and three TextViews under a LinearLayout root. The inflate
 * overloads inflate this layout and delegate to bind. Bind resolves the children in a fixed order
 * and builds the instance through the private constructor only when all four are found.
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
 * Binding classes for chat_reply_annex_right.
 */
public final class ChatReplyAnnexRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only in the constructor, after bind has checked it is non-null; the same holds for the
   * TextView fields that follow.
   */
  @NonNull
  public final ImageView ivChatReplyAnnexIcon;

  @NonNull
  public final TextView tvChatReplyAnnexDl;

  @NonNull
  public final TextView tvChatReplyAnnexSize;

  @NonNull
  public final TextView tvChatReplyAnnexTitle;

  private ChatReplyAnnexRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatReplyAnnexIcon, @NonNull TextView tvChatReplyAnnexDl,
      @NonNull TextView tvChatReplyAnnexSize, @NonNull TextView tvChatReplyAnnexTitle) {
    this.rootView = rootView;
    this.ivChatReplyAnnexIcon = ivChatReplyAnnexIcon;
    this.tvChatReplyAnnexDl = tvChatReplyAnnexDl;
    this.tvChatReplyAnnexSize = tvChatReplyAnnexSize;
    this.tvChatReplyAnnexTitle = tvChatReplyAnnexTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyAnnexRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor laid out with a parent's params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyAnnexRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time. When attachToParent is true,
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_reply_annex_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyAnnexRightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each missing view sets missingId and breaks out of the block. Falling out this way skips the
    // return, so no partially filled binding is ever built.
    missingId: {
      // The lookup covers the whole subtree below rootView, not just its direct children.
      id = R.id.iv_chat_reply_annex_icon;
      ImageView ivChatReplyAnnexIcon = rootView.findViewById(id);
      if (ivChatReplyAnnexIcon == null) {
        missingId = "ivChatReplyAnnexIcon";
        break missingId;
      }

      id = R.id.tv_chat_reply_annex_dl;
      TextView tvChatReplyAnnexDl = rootView.findViewById(id);
      if (tvChatReplyAnnexDl == null) {
        missingId = "tvChatReplyAnnexDl";
        break missingId;
      }

      id = R.id.tv_chat_reply_annex_size;
      TextView tvChatReplyAnnexSize = rootView.findViewById(id);
      if (tvChatReplyAnnexSize == null) {
        missingId = "tvChatReplyAnnexSize";
        break missingId;
      }

      id = R.id.tv_chat_reply_annex_title;
      TextView tvChatReplyAnnexTitle = rootView.findViewById(id);
      if (tvChatReplyAnnexTitle == null) {
        missingId = "tvChatReplyAnnexTitle";
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is anything other than a
      // LinearLayout.
      return new ChatReplyAnnexRightBinding((LinearLayout) rootView, ivChatReplyAnnexIcon,
          tvChatReplyAnnexDl, tvChatReplyAnnexSize, tvChatReplyAnnexTitle);
    }
    // Reached only after a break. Example: a tree lacking only tv_chat_reply_annex_title gives
    // "Missing required view with ID: tvChatReplyAnnexTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
