/*
 * Holds typed references to the seat settings layout: a LinearLayout root with two row containers,
 * a toggle and a count text. Control always flows from either inflate method into bind. bind looks
 * up the four views in field order and either builds the instance or throws on the first one
 * missing. The fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityChatSeatSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChatSeatSetMsg;

  @NonNull
  public final LinearLayout llChatSeatSetNum;

  @NonNull
  public final ToggleButton tbChatSeatSetSwitch;

  @NonNull
  public final TextView tvChatSeatSetNum;

  /**
   * Private, so each instance comes from bind with all four views already found.
   */
  private ActivityChatSeatSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChatSeatSetMsg, @NonNull LinearLayout llChatSeatSetNum,
      @NonNull ToggleButton tbChatSeatSetSwitch, @NonNull TextView tvChatSeatSetNum) {
    this.rootView = rootView;
    this.llChatSeatSetMsg = llChatSeatSetMsg;
    this.llChatSeatSetNum = llChatSeatSetNum;
    this.tbChatSeatSetSwitch = tbChatSeatSetSwitch;
    this.tvChatSeatSetNum = tvChatSeatSetNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSeatSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root stays detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSeatSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate does not add the view; the explicit addView
    // below does it once, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_seat_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSeatSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    // The four lookups run in field order and stop at the first miss. If ll_chat_seat_set_num is
    // absent, for instance, neither the toggle nor the text is searched, and the message names
    // "llChatSeatSetNum".
    missingId: {
      id = R.id.ll_chat_seat_set_msg;
      missingId = "llChatSeatSetMsg";
      LinearLayout llChatSeatSetMsg = rootView.findViewById(id);
      if (llChatSeatSetMsg == null) {
        break missingId;
      }

      id = R.id.ll_chat_seat_set_num;
      missingId = "llChatSeatSetNum";
      LinearLayout llChatSeatSetNum = rootView.findViewById(id);
      if (llChatSeatSetNum == null) {
        break missingId;
      }

      id = R.id.tb_chat_seat_set_switch;
      missingId = "tbChatSeatSetSwitch";
      // The generic lookup casts to ToggleButton at this assignment, so another view type under
      // this ID throws ClassCastException.
      ToggleButton tbChatSeatSetSwitch = rootView.findViewById(id);
      if (tbChatSeatSetSwitch == null) {
        break missingId;
      }

      id = R.id.tv_chat_seat_set_num;
      missingId = "tvChatSeatSetNum";
      TextView tvChatSeatSetNum = rootView.findViewById(id);
      if (tvChatSeatSetNum == null) {
        break missingId;
      }

      // Built only after all four views resolve; the cast requires the bound root to be a
      // LinearLayout.
      return new ActivityChatSeatSetBinding((LinearLayout) rootView, llChatSeatSetMsg,
          llChatSeatSetNum, tbChatSeatSetSwitch, tvChatSeatSetNum);
    }
    // Only reached by a break, so missingId names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
