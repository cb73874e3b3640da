/*
 * Wraps the fragment_chat_online_list layout, whose only required child is the NetWorkList under
 * xlv_chat_list. inflate routes through bind, which fails if that view is absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class FragmentChatOnlineListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as com.talvelor.ai.widget.NetWorkList, so bind's lookup must find that class under
   * xlv_chat_list.
   */
  @NonNull
  public final NetWorkList xlvChatList;

  private FragmentChatOnlineListBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvChatList) {
    this.rootView = rootView;
    this.xlvChatList = xlvChatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_chat_online_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatOnlineListBinding bind(@NonNull View rootView) {
    // The first view not found breaks out; its field name goes into the exception.
    int id;
    String missingId;
    // With a single lookup, any failure message is for xlvChatList.
    missingId: {
      missingId = "xlvChatList";
      id = R.id.xlv_chat_list;
      NetWorkList xlvChatList = rootView.findViewById(id);
      if (xlvChatList == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentChatOnlineListBinding((LinearLayout) rootView, xlvChatList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
