/*
 * Binds the engineer, time and title text views of the listview_item_client_chatlist layout, whose
 * root must be a LinearLayout. The inflate overloads inflate that layout and pass its root to
 * bind, which looks up the three IDs in order and either returns a binding with all fields set or
 * throws naming the first missing view.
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

public final class ListviewItemClientChatlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCcEngineer;

  @NonNull
  public final TextView tvCcTime;

  @NonNull
  public final TextView tvCcTitle;

  private ListviewItemClientChatlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCcEngineer, @NonNull TextView tvCcTime, @NonNull TextView tvCcTitle) {
    this.rootView = rootView;
    this.tvCcEngineer = tvCcEngineer;
    this.tvCcTime = tvCcTime;
    this.tvCcTitle = tvCcTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemClientChatlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no layout parameters from a container are given to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemClientChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below handles attachment, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_client_chatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemClientChatlistBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // If tv_cc_time is the only missing ID, tv_cc_engineer is found first, the second check
      // breaks, and the message ends in tvCcTime.
      id = R.id.tv_cc_engineer;
      missingName = "tvCcEngineer";
      TextView tvCcEngineer = rootView.findViewById(id);
      if (tvCcEngineer == null) {
        break missingId;
      }

      id = R.id.tv_cc_time;
      missingName = "tvCcTime";
      TextView tvCcTime = rootView.findViewById(id);
      if (tvCcTime == null) {
        break missingId;
      }

      id = R.id.tv_cc_title;
      missingName = "tvCcTitle";
      TextView tvCcTitle = rootView.findViewById(id);
      if (tvCcTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ListviewItemClientChatlistBinding((LinearLayout) rootView, tvCcEngineer, tvCcTime,
          tvCcTitle);
    }
    // The message uses the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
