/*
 * Wraps the chat_reply_pic_left layout in typed fields. Either inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * four child views by resource ID and passes them, with the root, to the private constructor.
 * Every lookup must succeed before an instance exists, so each public field is non-null on any
 * returned object. The class holds no other state, and instances come only from inflate or bind.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

/**
 * @Description 图片控件(左)，用于聊天界面
 */
public final class ChatReplyPicLeftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatReplyPicBk;

  @NonNull
  public final ImageView ivChatReplyPlay;

  @NonNull
  public final RoundedImageView rivChatReplyPic;

  @NonNull
  public final TextView tvChatReplyMapAddr;

  private ChatReplyPicLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChatReplyPicBk, @NonNull ImageView ivChatReplyPlay,
      @NonNull RoundedImageView rivChatReplyPic, @NonNull TextView tvChatReplyMapAddr) {
    this.rootView = rootView;
    this.ivChatReplyPicBk = ivChatReplyPicBk;
    this.ivChatReplyPlay = ivChatReplyPlay;
    this.rivChatReplyPic = rivChatReplyPic;
    this.tvChatReplyMapAddr = tvChatReplyMapAddr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyPicLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyPicLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach stays false, so the inflater can build the root's layout
    // params from the parent while attaching happens only on request in the next step. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.chat_reply_pic_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyPicLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookups run in field order, and the labelled block is left at the first null, so
    // missingId still names the first absent view. For example, if iv_chat_reply_play is missing,
    // the message ends in "ivChatReplyPlay" and the view already found is dropped.
    missingId: {
      id = R.id.iv_chat_reply_pic_bk;
      missingId = "ivChatReplyPicBk";
      ImageView ivChatReplyPicBk = rootView.findViewById(id);
      if (ivChatReplyPicBk == null) {
        break missingId;
      }

      id = R.id.iv_chat_reply_play;
      missingId = "ivChatReplyPlay";
      ImageView ivChatReplyPlay = rootView.findViewById(id);
      if (ivChatReplyPlay == null) {
        break missingId;
      }

      id = R.id.riv_chat_reply_pic;
      missingId = "rivChatReplyPic";
      RoundedImageView rivChatReplyPic = rootView.findViewById(id);
      if (rivChatReplyPic == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_map_addr;
      missingId = "tvChatReplyMapAddr";
      TextView tvChatReplyMapAddr = rootView.findViewById(id);
      if (tvChatReplyMapAddr == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ChatReplyPicLeftBinding((RelativeLayout) rootView, ivChatReplyPicBk,
          ivChatReplyPlay, rivChatReplyPic, tvChatReplyMapAddr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
