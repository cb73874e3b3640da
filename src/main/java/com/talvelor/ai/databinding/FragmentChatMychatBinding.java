/*
 * Wraps the fragment_chat_mychat layout, exposing its LinearLayout root and six child views found
 * by id as non-null final fields. Either inflate overload inflates the layout and passes the root
 * to bind. bind checks each view in turn and builds the binding only when all six exist, otherwise
 * throwing.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class FragmentChatMychatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Of the six riv-prefixed fields, four are TextViews, one is an ImageView and only rivChatHead
   * is a RoundedImageView, so the declared type, not the prefix, decides which methods apply.
   */
  @NonNull
  public final TextView rivChatClient;

  @NonNull
  public final TextView rivChatEngineer;

  @NonNull
  public final RoundedImageView rivChatHead;

  @NonNull
  public final ImageView rivChatNewMsg;

  @NonNull
  public final TextView rivChatTime;

  @NonNull
  public final TextView rivChatTitle;

  /**
   * Private; bind passes the views in declaration order, and the four TextView parameters must
   * stay in place because the compiler cannot catch a swap.
   */
  private FragmentChatMychatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rivChatClient, @NonNull TextView rivChatEngineer,
      @NonNull RoundedImageView rivChatHead, @NonNull ImageView rivChatNewMsg,
      @NonNull TextView rivChatTime, @NonNull TextView rivChatTitle) {
    this.rootView = rootView;
    this.rivChatClient = rivChatClient;
    this.rivChatEngineer = rivChatEngineer;
    this.rivChatHead = rivChatHead;
    this.rivChatNewMsg = rivChatNewMsg;
    this.rivChatTime = rivChatTime;
    this.rivChatTitle = rivChatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMychatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMychatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches only when
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_chat_mychat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMychatBinding bind(@NonNull View rootView) {
    // The first view not found breaks out; its field name goes into the exception.
    int id;
    String missingId;
    // Example: with riv_chat_new_msg absent, the first three lookups succeed, the fourth breaks
    // out, and the message names rivChatNewMsg.
    missingId: {
      missingId = "rivChatClient";
      id = R.id.riv_chat_client;
      TextView rivChatClient = rootView.findViewById(id);
      if (rivChatClient == null) {
        break missingId;
      }

      missingId = "rivChatEngineer";
      id = R.id.riv_chat_engineer;
      TextView rivChatEngineer = rootView.findViewById(id);
      if (rivChatEngineer == null) {
        break missingId;
      }

      missingId = "rivChatHead";
      id = R.id.riv_chat_head;
      RoundedImageView rivChatHead = rootView.findViewById(id);
      if (rivChatHead == null) {
        break missingId;
      }

      missingId = "rivChatNewMsg";
      id = R.id.riv_chat_new_msg;
      ImageView rivChatNewMsg = rootView.findViewById(id);
      if (rivChatNewMsg == null) {
        break missingId;
      }

      missingId = "rivChatTime";
      id = R.id.riv_chat_time;
      TextView rivChatTime = rootView.findViewById(id);
      if (rivChatTime == null) {
        break missingId;
      }

      missingId = "rivChatTitle";
      id = R.id.riv_chat_title;
      TextView rivChatTitle = rootView.findViewById(id);
      if (rivChatTitle == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentChatMychatBinding((LinearLayout) rootView, rivChatClient, rivChatEngineer,
          rivChatHead, rivChatNewMsg, rivChatTime, rivChatTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
