/*
 * Binds the ticket_reply_map layout, whose LinearLayout root holds a RoundedImageView from the
 * shapeimageview library, a RelativeLayout and a TextView for the address. bind resolves all three
 * by id before building the holder, and both inflate overloads route through it. A layout missing
 * any of them therefore fails at binding time instead of when a field is first used.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class TicketReplyMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivTicketReplyPic;

  @NonNull
  public final RelativeLayout rlTicketReplyMap;

  @NonNull
  public final TextView tvTicketReplyMapAddr;

  private TicketReplyMapBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivTicketReplyPic, @NonNull RelativeLayout rlTicketReplyMap,
      @NonNull TextView tvTicketReplyMapAddr) {
    this.rootView = rootView;
    this.rivTicketReplyPic = rivTicketReplyPic;
    this.rlTicketReplyMap = rlTicketReplyMap;
    this.tvTicketReplyMapAddr = tvTicketReplyMapAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back. It is added to parent only on
    // request, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ticket_reply_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "rivTicketReplyPic";
      RoundedImageView rivTicketReplyPic = rootView.findViewById(R.id.riv_ticket_reply_pic);
      if (rivTicketReplyPic == null) {
        break missingId;
      }

      // Reached only after rivTicketReplyPic is found. A missing rl_ticket_reply_map yields a
      // message ending in rlTicketReplyMap.
      missingId = "rlTicketReplyMap";
      RelativeLayout rlTicketReplyMap = rootView.findViewById(R.id.rl_ticket_reply_map);
      if (rlTicketReplyMap == null) {
        break missingId;
      }

      missingId = "tvTicketReplyMapAddr";
      TextView tvTicketReplyMapAddr = rootView.findViewById(R.id.tv_ticket_reply_map_addr);
      if (tvTicketReplyMapAddr == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TicketReplyMapBinding((LinearLayout) rootView, rivTicketReplyPic,
          rlTicketReplyMap, tvTicketReplyMapAddr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
