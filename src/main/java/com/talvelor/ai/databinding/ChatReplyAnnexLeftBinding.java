/*
 * Wraps the chat_reply_annex_left layout, exposing one ImageView and three TextViews under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. Bind
 * finds each child by ID, in the order icon, dl, size, title, and only then calls the private
 * constructor. The final fields mean a binding instance is fixed to the views of the one tree it
 * was built from.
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
 * Binding classes for chat_reply_annex_left.
 */
public final class ChatReplyAnnexLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the constructor; bind guarantees it is non-null, as it does for the three
   * TextViews below.
   */
  @NonNull
  public final ImageView ivChatReplyAnnexIcon;

  @NonNull
  public final TextView tvChatReplyAnnexDl;

  @NonNull
  public final TextView tvChatReplyAnnexSize;

  @NonNull
  public final TextView tvChatReplyAnnexTitle;

  private ChatReplyAnnexLeftBinding(@NonNull LinearLayout rootView,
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
  public static ChatReplyAnnexLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached and without parent layout params; the caller must
    // add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyAnnexLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call and handled manually afterwards. That means
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_reply_annex_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyAnnexLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first lookup that returns null breaks out with missingId naming that field, skipping
    // construction and going straight to the throw.
    missingId: {
      // findViewById checks rootView itself and all of its descendants, so nesting depth inside
      // the layout does not matter.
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

      // The root must be a LinearLayout for this cast; another root type throws ClassCastException
      // instead of the missing-view error.
      return new ChatReplyAnnexLeftBinding((LinearLayout) rootView, ivChatReplyAnnexIcon,
          tvChatReplyAnnexDl, tvChatReplyAnnexSize, tvChatReplyAnnexTitle);
    }
    // Example: if iv_chat_reply_annex_icon is present but tv_chat_reply_annex_dl is not, the
    // message ends in tvChatReplyAnnexDl, and the later size and title views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
