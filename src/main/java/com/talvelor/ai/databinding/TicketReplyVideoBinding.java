/*
 * Binds the ticket_reply_video layout: a LinearLayout root with a play ImageView, a
 * RoundedImageView and a RelativeLayout. The inflate overloads inflate the layout and route it
 * through bind. bind looks up the three child IDs in order and either builds the binding or
 * throws. Callers use the public final fields and never call findViewById themselves.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class TicketReplyVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTicketReplyPlay;

  /**
   * The type comes from the com.github.siyamed.shapeimageview library. The view with
   * riv_ticket_reply_pic must be that class, or the generic findViewById assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivTicketReplyPic;

  @NonNull
  public final RelativeLayout rlTicketReplyMap;

  private TicketReplyVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTicketReplyPlay, @NonNull RoundedImageView rivTicketReplyPic,
      @NonNull RelativeLayout rlTicketReplyMap) {
    this.rootView = rootView;
    this.ivTicketReplyPlay = ivTicketReplyPlay;
    this.rivTicketReplyPic = rivTicketReplyPic;
    this.rlTicketReplyMap = rlTicketReplyMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, root is returned detached but sized by parent's layout params.
    // With true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.ticket_reply_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingView;
    // A break leaves the labeled block and skips the return, so the throw below runs only after
    // some lookup returned null. missingView then holds the name set just before that lookup. For
    // example, a missing rl_ticket_reply_map gives "Missing required view with ID:
    // rlTicketReplyMap".
    missingId: {
      missingView = "ivTicketReplyPlay";
      ImageView ivTicketReplyPlay = rootView.findViewById(R.id.iv_ticket_reply_play);
      if (ivTicketReplyPlay == null) {
        break missingId;
      }

      missingView = "rivTicketReplyPic";
      RoundedImageView rivTicketReplyPic = rootView.findViewById(R.id.riv_ticket_reply_pic);
      if (rivTicketReplyPic == null) {
        break missingId;
      }

      missingView = "rlTicketReplyMap";
      RelativeLayout rlTicketReplyMap = rootView.findViewById(R.id.rl_ticket_reply_map);
      if (rlTicketReplyMap == null) {
        break missingId;
      }

      return new TicketReplyVideoBinding((LinearLayout) rootView, ivTicketReplyPlay,
          rivTicketReplyPic, rlTicketReplyMap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
