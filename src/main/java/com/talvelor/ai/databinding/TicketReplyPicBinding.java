/*
 * Binds the ticket_reply_pic layout, a LinearLayout root with a single RoundedImageView. inflate
 * builds the tree and bind finds the image by id. If the image is missing, bind throws a
 * NullPointerException that names rivTicketReplyPic.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class TicketReplyPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivTicketReplyPic;

  private TicketReplyPicBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivTicketReplyPic) {
    this.rootView = rootView;
    this.rivTicketReplyPic = rivTicketReplyPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketReplyPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketReplyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned. The optional addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ticket_reply_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketReplyPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      // With only one view to find, the exception message can only name this field.
      missingId = "rivTicketReplyPic";
      RoundedImageView rivTicketReplyPic = rootView.findViewById(R.id.riv_ticket_reply_pic);
      if (rivTicketReplyPic == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new TicketReplyPicBinding((LinearLayout) rootView, rivTicketReplyPic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
