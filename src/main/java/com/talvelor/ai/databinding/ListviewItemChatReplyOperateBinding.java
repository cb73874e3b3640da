/*
 * Binds the single log text view of the listview_item_chat_reply_operate layout to a typed field,
 * requiring the layout root to be a LinearLayout.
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

public final class ListviewItemChatReplyOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, because bind throws instead of building a binding without it.
   */
  @NonNull
  public final TextView tvChatReplyOperateLog;

  private ListviewItemChatReplyOperateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChatReplyOperateLog) {
    this.rootView = rootView;
    this.tvChatReplyOperateLog = tvChatReplyOperateLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemChatReplyOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no layout parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemChatReplyOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.listview_item_chat_reply_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemChatReplyOperateBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // With a single lookup, any failure reports tvChatReplyOperateLog.
      id = R.id.tv_chat_reply_operate_log;
      missingName = "tvChatReplyOperateLog";
      TextView tvChatReplyOperateLog = rootView.findViewById(id);
      if (tvChatReplyOperateLog == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is any other kind of view.
      return new ListviewItemChatReplyOperateBinding((LinearLayout) rootView, tvChatReplyOperateLog);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
