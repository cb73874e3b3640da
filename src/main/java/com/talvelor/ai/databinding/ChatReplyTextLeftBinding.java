/*
 * Wraps the chat_reply_text_left layout, whose single required child is held as a ReplyTextView.
 * inflate builds the tree, attaches it only when asked, and passes the root to bind. bind finds
 * that child by ID and constructs the object only if it exists.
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

/**
 * @Description 文本控件(左)，用于聊天界面
 */
public final class ChatReplyTextLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReplyTextView tvChatReplyText;

  private ChatReplyTextLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ReplyTextView tvChatReplyText) {
    this.rootView = rootView;
    this.tvChatReplyText = tvChatReplyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param purposes while attaching is decided separately.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_reply_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyTextLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // There is only one lookup, so a missing tv_chat_reply_text always produces the message ending
    // in "tvChatReplyText".
    missingId: {
      id = R.id.tv_chat_reply_text;
      missingId = "tvChatReplyText";
      // The assignment casts the found view to ReplyTextView, so a view of another class under
      // this ID fails with a ClassCastException rather than a null.
      ReplyTextView tvChatReplyText = rootView.findViewById(id);
      if (tvChatReplyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ChatReplyTextLeftBinding((LinearLayout) rootView, tvChatReplyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
