/*
 * Wraps the include_main_chat_online_titlebar layout, a LinearLayout root with the ivChatSeatsImg,
 * llChatSeats and tvChatSeatsNum children. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves the three IDs in order and stops at the first missing one; otherwise
 * it returns the holder whose final fields callers use to reach these views.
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

public final class IncludeMainChatOnlineTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatSeatsImg;

  @NonNull
  public final LinearLayout llChatSeats;

  @NonNull
  public final TextView tvChatSeatsNum;

  private IncludeMainChatOnlineTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatSeatsImg, @NonNull LinearLayout llChatSeats,
      @NonNull TextView tvChatSeatsNum) {
    this.rootView = rootView;
    this.ivChatSeatsImg = ivChatSeatsImg;
    this.llChatSeats = llChatSeats;
    this.tvChatSeatsNum = tvChatSeatsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainChatOnlineTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainChatOnlineTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root take layout params from that parent
    // without being added to it. The addView below does the adding.
    View root = inflater.inflate(R.layout.include_main_chat_online_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainChatOnlineTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivChatSeatsImg";
      // The same three resource IDs are also looked up by IncludeMainTitlebarBinding, so the two
      // holders resolve views with matching IDs, each in its own inflated layout.
      ImageView ivChatSeatsImg = (ImageView) rootView.findViewById(R.id.iv_chat_seats_img);
      if (ivChatSeatsImg == null) {
        break missingId;
      }

      missingId = "llChatSeats";
      LinearLayout llChatSeats = (LinearLayout) rootView.findViewById(R.id.ll_chat_seats);
      if (llChatSeats == null) {
        break missingId;
      }

      missingId = "tvChatSeatsNum";
      TextView tvChatSeatsNum = (TextView) rootView.findViewById(R.id.tv_chat_seats_num);
      if (tvChatSeatsNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type makes this cast throw
      // ClassCastException.
      return new IncludeMainChatOnlineTitlebarBinding((LinearLayout) rootView, ivChatSeatsImg,
          llChatSeats, tvChatSeatsNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
