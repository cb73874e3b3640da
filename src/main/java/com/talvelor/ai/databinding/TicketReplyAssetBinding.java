/*
 * Binds the ticket_reply_asset layout, keeping its LinearLayout root, an ImageView found under the
 * iv_chat_reply_icon id, and subtitle and title TextViews. Callers either inflate through one of
 * the two overloads or hand an existing view to bind. Both routes end in the same checked lookup,
 * which refuses to build the holder if any child is absent.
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

public final class TicketReplyAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatReplyIcon;

  @NonNull
  public final TextView tvTicketAssetSubtitle;

  @NonNull
  public final TextView tvTicketAssetTitle;

  private TicketReplyAssetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatReplyIcon,
      @NonNull TextView tvTicketAssetSubtitle, @NonNull TextView tvTicketAssetTitle) {
    this.rootView = rootView;
    this.ivChatReplyIcon = ivChatReplyIcon;
    this.tvTicketAssetSubtitle = tvTicketAssetSubtitle;
    this.tvTicketAssetTitle = tvTicketAssetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Adding it to the
    // parent, when requested, happens afterwards.
    View root = inflater.inflate(R.layout.ticket_reply_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyAssetBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivChatReplyIcon";
      ImageView ivChatReplyIcon = rootView.findViewById(R.id.iv_chat_reply_icon);
      if (ivChatReplyIcon == null) {
        break missingId;
      }

      // Example: a layout with the icon but no tv_ticket_asset_subtitle breaks out here, and the
      // message names tvTicketAssetSubtitle.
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

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new TicketReplyAssetBinding((LinearLayout) rootView, ivChatReplyIcon,
          tvTicketAssetSubtitle, tvTicketAssetTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
