/*
 * Wraps the chat_reply_pic_right layout in typed fields, using the same four child IDs and field
 * names as the left-hand picture binding. The flow is the same too: inflate builds the tree from
 * the resource, attaches it to a parent only on request, and delegates to bind. bind resolves each
 * child by ID and builds the object only when all four are found. A returned instance therefore
 * never carries a null field.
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
 * @Description 图片控件(右)，用于聊天界面
 */
public final class ChatReplyPicRightBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which hands it back typed as RelativeLayout.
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

  private ChatReplyPicRightBinding(@NonNull RelativeLayout rootView,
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
  public static ChatReplyPicRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyPicRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the root gets layout params derived from it, while attach is
    // deferred to the check below. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.chat_reply_pic_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyPicRightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId before the lookup, so breaking out of the labelled block on
    // a null leaves them naming that view. The throw below then reports it; for example, a missing
    // riv_chat_reply_pic yields "Missing required view with ID: rivChatReplyPic".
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

      // Reached only after all four lookups are non-null. The root must be a RelativeLayout or the
      // cast throws.
      return new ChatReplyPicRightBinding((RelativeLayout) rootView, ivChatReplyPicBk,
          ivChatReplyPlay, rivChatReplyPic, tvChatReplyMapAddr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
