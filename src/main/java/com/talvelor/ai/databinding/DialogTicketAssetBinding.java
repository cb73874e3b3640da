/*
 * Binds the dialog_ticket_asset layout: a LinearLayout root with one ImageView and four TextViews.
 * inflate creates the tree and passes the root to bind. bind checks the five ids in field order
 * and builds a binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first view that was not found. The root has to be a LinearLayout because bind casts
 * it and getRoot returns that type.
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

public final class DialogTicketAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView in this binding; the other four children are TextViews.
   */
  @NonNull
  public final ImageView ivChatReplyIcon;

  @NonNull
  public final TextView tvDialogAssetCancel;

  @NonNull
  public final TextView tvDialogAssetOk;

  @NonNull
  public final TextView tvTicketAssetSubtitle;

  @NonNull
  public final TextView tvTicketAssetTitle;

  private DialogTicketAssetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatReplyIcon, @NonNull TextView tvDialogAssetCancel,
      @NonNull TextView tvDialogAssetOk, @NonNull TextView tvTicketAssetSubtitle,
      @NonNull TextView tvTicketAssetTitle) {
    this.rootView = rootView;
    this.ivChatReplyIcon = ivChatReplyIcon;
    this.tvDialogAssetCancel = tvDialogAssetCancel;
    this.tvDialogAssetOk = tvDialogAssetOk;
    this.tvTicketAssetSubtitle = tvTicketAssetSubtitle;
    this.tvTicketAssetTitle = tvTicketAssetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, if any, is used only to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_ticket_asset, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null, so attaching
      // requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // Lookups run in a fixed order, and the first null breaks out to the throw. A missing later
    // view is reported only when all earlier ones exist.
    missingId: {
      missingId = "ivChatReplyIcon";
      // If the view with this id is not an ImageView, the implicit generic cast throws
      // ClassCastException rather than a missing-view error.
      ImageView ivChatReplyIcon = rootView.findViewById(R.id.iv_chat_reply_icon);
      if (ivChatReplyIcon == null) {
        break missingId;
      }

      missingId = "tvDialogAssetCancel";
      TextView tvDialogAssetCancel = rootView.findViewById(R.id.tv_dialog_asset_cancel);
      if (tvDialogAssetCancel == null) {
        break missingId;
      }

      missingId = "tvDialogAssetOk";
      TextView tvDialogAssetOk = rootView.findViewById(R.id.tv_dialog_asset_ok);
      if (tvDialogAssetOk == null) {
        break missingId;
      }

      missingId = "tvTicketAssetSubtitle";
      TextView tvTicketAssetSubtitle = rootView.findViewById(R.id.tv_ticket_asset_subtitle);
      if (tvTicketAssetSubtitle == null) {
        break missingId;
      }

      missingId = "tvTicketAssetTitle";
      TextView tvTicketAssetTitle = rootView.findViewById(R.id.tv_ticket_asset_title);
      if (tvTicketAssetTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. At this point all five
      // children are non-null.
      return new DialogTicketAssetBinding((LinearLayout) rootView, ivChatReplyIcon,
          tvDialogAssetCancel, tvDialogAssetOk, tvTicketAssetSubtitle, tvTicketAssetTitle);
    }
    // For example, if tv_dialog_asset_ok is the only absent id, the icon and cancel lookups pass
    // and the message ends in tvDialogAssetOk.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
