/*
 * Wraps the chat_reply_text_right layout, exposing its root and one TextView child. inflate
 * creates the tree, attaches it on request, and calls bind. bind resolves the child by ID and
 * builds the object only when it is found.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * @Description 文本控件(右)，用于聊天界面
 */
public final class ChatReplyTextRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChatReplyText;

  private ChatReplyTextRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChatReplyText) {
    this.rootView = rootView;
    this.tvChatReplyText = tvChatReplyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params come from it, while attaching waits for the
    // flag below. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.chat_reply_text_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyTextRightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // This is the same ID as in the left-hand text binding, but it is read here as a plain
      // TextView. The assignment succeeds for TextView or any subclass of it.
      id = R.id.tv_chat_reply_text;
      missingId = "tvChatReplyText";
      TextView tvChatReplyText = rootView.findViewById(id);
      // A null here breaks out with missingId set to "tvChatReplyText", and the message below is
      // built from it.
      if (tvChatReplyText == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a LinearLayout.
      return new ChatReplyTextRightBinding((LinearLayout) rootView, tvChatReplyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
