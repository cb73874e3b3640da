/*
 * Gives typed access to the views of the dialog_chat_invite_transfer layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * id, stops at the first absent one with a NullPointerException that names it, and otherwise
 * builds one binding whose final fields are fixed for its lifetime. The root must be a
 * LinearLayout because bind casts it to that type.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class DialogChatInviteTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChatDialogHandler;

  @NonNull
  public final TextView tvChatDialogAgree;

  /**
   * Declared as an ImageView rather than a TextView, so bind looks it up with that type and
   * callers get image APIs on it.
   */
  @NonNull
  public final ImageView tvChatDialogCancel;

  @NonNull
  public final TextView tvChatDialogClient;

  @NonNull
  public final TextView tvChatDialogContent;

  @NonNull
  public final TextView tvChatDialogReject;

  /**
   * A Chronometer, so this field exposes the elapsed-time view with its start and stop methods.
   */
  @NonNull
  public final Chronometer tvChatDialogTimer;

  @NonNull
  public final TextView tvChatDialogTitle;

  @NonNull
  public final TextView tvChatDialogTopic;

  private DialogChatInviteTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChatDialogHandler, @NonNull TextView tvChatDialogAgree,
      @NonNull ImageView tvChatDialogCancel, @NonNull TextView tvChatDialogClient,
      @NonNull TextView tvChatDialogContent, @NonNull TextView tvChatDialogReject,
      @NonNull Chronometer tvChatDialogTimer, @NonNull TextView tvChatDialogTitle,
      @NonNull TextView tvChatDialogTopic) {
    this.rootView = rootView;
    this.llChatDialogHandler = llChatDialogHandler;
    this.tvChatDialogAgree = tvChatDialogAgree;
    this.tvChatDialogCancel = tvChatDialogCancel;
    this.tvChatDialogClient = tvChatDialogClient;
    this.tvChatDialogContent = tvChatDialogContent;
    this.tvChatDialogReject = tvChatDialogReject;
    this.tvChatDialogTimer = tvChatDialogTimer;
    this.tvChatDialogTitle = tvChatDialogTitle;
    this.tvChatDialogTopic = tvChatDialogTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatInviteTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no container layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatInviteTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // parameters are generated for that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_chat_invite_transfer, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException, so
      // attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatInviteTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // Any break jumps to the throw after this block. A full pass returns from inside and never
    // reaches it.
    missingId: {
      missingId = "llChatDialogHandler";
      // findViewById searches the root and its descendants. If the view with this id is not a
      // LinearLayout, the implicit generic cast throws ClassCastException instead of reporting a
      // missing view.
      LinearLayout llChatDialogHandler = rootView.findViewById(R.id.ll_chat_dialog_handler);
      if (llChatDialogHandler == null) {
        break missingId;
      }

      missingId = "tvChatDialogAgree";
      TextView tvChatDialogAgree = rootView.findViewById(R.id.tv_chat_dialog_agree);
      if (tvChatDialogAgree == null) {
        break missingId;
      }

      missingId = "tvChatDialogCancel";
      ImageView tvChatDialogCancel = rootView.findViewById(R.id.tv_chat_dialog_cancel);
      if (tvChatDialogCancel == null) {
        break missingId;
      }

      missingId = "tvChatDialogClient";
      TextView tvChatDialogClient = rootView.findViewById(R.id.tv_chat_dialog_client);
      if (tvChatDialogClient == null) {
        break missingId;
      }

      missingId = "tvChatDialogContent";
      TextView tvChatDialogContent = rootView.findViewById(R.id.tv_chat_dialog_content);
      if (tvChatDialogContent == null) {
        break missingId;
      }

      missingId = "tvChatDialogReject";
      TextView tvChatDialogReject = rootView.findViewById(R.id.tv_chat_dialog_reject);
      if (tvChatDialogReject == null) {
        break missingId;
      }

      missingId = "tvChatDialogTimer";
      Chronometer tvChatDialogTimer = rootView.findViewById(R.id.tv_chat_dialog_timer);
      if (tvChatDialogTimer == null) {
        break missingId;
      }

      missingId = "tvChatDialogTitle";
      TextView tvChatDialogTitle = rootView.findViewById(R.id.tv_chat_dialog_title);
      if (tvChatDialogTitle == null) {
        break missingId;
      }

      missingId = "tvChatDialogTopic";
      TextView tvChatDialogTopic = rootView.findViewById(R.id.tv_chat_dialog_topic);
      if (tvChatDialogTopic == null) {
        break missingId;
      }

      return new DialogChatInviteTransferBinding((LinearLayout) rootView, llChatDialogHandler,
          tvChatDialogAgree, tvChatDialogCancel, tvChatDialogClient, tvChatDialogContent,
          tvChatDialogReject, tvChatDialogTimer, tvChatDialogTitle, tvChatDialogTopic);
    }
    // Reached only through a break. For example, if the handler layout exists but the agree view
    // is absent, the message ends in tvChatDialogAgree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
