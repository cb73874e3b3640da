/*
 * Binds the ticket_reply_voice layout: a LinearLayout root holding a playback ImageView and a
 * TextView. inflate builds the tree and calls bind, which finds both children by ID. bind throws
 * NullPointerException naming the first missing field, so a returned binding always holds both
 * views.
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

public final class TicketReplyVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTicketReplyVoicePlayback;

  /**
   * Plain TextView here, although TicketReplyTextBinding binds the same tv_ticket_reply_text ID as
   * a ReplyTextView. Each bind searches only the tree it is given, so the two never clash.
   */
  @NonNull
  public final TextView tvTicketReplyText;

  private TicketReplyVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTicketReplyVoicePlayback, @NonNull TextView tvTicketReplyText) {
    this.rootView = rootView;
    this.ivTicketReplyVoicePlayback = ivTicketReplyVoicePlayback;
    this.tvTicketReplyText = tvTicketReplyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this method decides attachment itself. A null parent is only
    // acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.ticket_reply_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyVoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    missingId: {
      missingView = "ivTicketReplyVoicePlayback";
      ImageView ivTicketReplyVoicePlayback =
          rootView.findViewById(R.id.iv_ticket_reply_voice_playback);
      if (ivTicketReplyVoicePlayback == null) {
        break missingId;
      }

      missingView = "tvTicketReplyText";
      TextView tvTicketReplyText = rootView.findViewById(R.id.tv_ticket_reply_text);
      if (tvTicketReplyText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. A different root type fails here
      // even when both children were found.
      return new TicketReplyVoiceBinding((LinearLayout) rootView, ivTicketReplyVoicePlayback,
          tvTicketReplyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
