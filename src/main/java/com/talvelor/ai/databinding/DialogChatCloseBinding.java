/*
 * Wraps the dialog_chat_close layout, exposing a nested LinearLayout and three TextViews under a
 * LinearLayout root. inflate builds the tree, optionally attaches it to a parent, and delegates to
 * bind. bind checks the four children in a fixed order and builds the instance only after every
 * one is found. Any missing child aborts binding with an exception that names it.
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
 * @Description 聊天关闭Dialog
 */
public final class DialogChatCloseBinding implements ViewBinding {
  /**
   * The outer container, available through getRoot; llCfCancelConfirm is a separate LinearLayout
   * found within it by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCfCancelConfirm;

  @NonNull
  public final TextView tvChatCfCancel;

  @NonNull
  public final TextView tvChatCfMsg;

  @NonNull
  public final TextView tvChatCfOk;

  private DialogChatCloseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCfCancelConfirm, @NonNull TextView tvChatCfCancel,
      @NonNull TextView tvChatCfMsg, @NonNull TextView tvChatCfOk) {
    this.rootView = rootView;
    this.llCfCancelConfirm = llCfCancelConfirm;
    this.tvChatCfCancel = tvChatCfCancel;
    this.tvChatCfMsg = tvChatCfMsg;
    this.tvChatCfOk = tvChatCfOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attaching is done only by the
    // explicit addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chat_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatCloseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The nested layout is resolved before the text views, so it is the first name reported when
      // several children are missing.
      id = R.id.ll_cf_cancel_confirm;
      missingId = "llCfCancelConfirm";
      LinearLayout llCfCancelConfirm = rootView.findViewById(id);
      if (llCfCancelConfirm == null) {
        break missingId;
      }

      id = R.id.tv_chat_cf_cancel;
      missingId = "tvChatCfCancel";
      TextView tvChatCfCancel = rootView.findViewById(id);
      if (tvChatCfCancel == null) {
        break missingId;
      }

      // If the first two lookups succeed and tv_chat_cf_msg is absent, binding stops here with
      // "Missing required view with ID: tvChatCfMsg", and tv_chat_cf_ok is never looked up.
      id = R.id.tv_chat_cf_msg;
      missingId = "tvChatCfMsg";
      TextView tvChatCfMsg = rootView.findViewById(id);
      if (tvChatCfMsg == null) {
        break missingId;
      }

      id = R.id.tv_chat_cf_ok;
      missingId = "tvChatCfOk";
      TextView tvChatCfOk = rootView.findViewById(id);
      if (tvChatCfOk == null) {
        break missingId;
      }

      // All four children are non-null at this point; the root must be a LinearLayout or the cast
      // throws.
      return new DialogChatCloseBinding((LinearLayout) rootView, llCfCancelConfirm, tvChatCfCancel,
          tvChatCfMsg, tvChatCfOk);
    }
    // Reached only through a break from the labelled block, so missingId always names the view
    // whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
