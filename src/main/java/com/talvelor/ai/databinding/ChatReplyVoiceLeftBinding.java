/*
 * Wraps the chat_reply_voice_left layout, exposing its LinearLayout root, one ImageView and one
 * TextView. inflate builds the tree from the resource, adds it to a parent only when asked, and
 * hands the root to bind. bind looks up both children in order and builds the object only if both
 * are present. A returned instance therefore has no null fields.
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
 * @Description 语音控件(左)，用于聊天界面
 */
public final class ChatReplyVoiceLeftBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatReplyVoicePlay;

  @NonNull
  public final TextView tvChatReplyVoiceText;

  private ChatReplyVoiceLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatReplyVoicePlay, @NonNull TextView tvChatReplyVoiceText) {
    this.rootView = rootView;
    this.ivChatReplyVoicePlay = ivChatReplyVoicePlay;
    this.tvChatReplyVoiceText = tvChatReplyVoiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyVoiceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyVoiceLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params. The optional addView then attaches it, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_reply_voice_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyVoiceLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The image lookup comes first. If both children are missing, the exception names
    // "ivChatReplyVoicePlay", because the block is left before the text lookup runs.
    missingId: {
      id = R.id.iv_chat_reply_voice_play;
      missingId = "ivChatReplyVoicePlay";
      ImageView ivChatReplyVoicePlay = rootView.findViewById(id);
      if (ivChatReplyVoicePlay == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_voice_text;
      missingId = "tvChatReplyVoiceText";
      TextView tvChatReplyVoiceText = rootView.findViewById(id);
      if (tvChatReplyVoiceText == null) {
        break missingId;
      }

      // Both children were found by this point; the cast requires a LinearLayout root.
      return new ChatReplyVoiceLeftBinding((LinearLayout) rootView, ivChatReplyVoicePlay,
          tvChatReplyVoiceText);
    }
    // concat joins the fixed prefix with the name of the first view not found, which was recorded
    // just before its failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
