/*
 * Wraps the fragment_main_chat_online layout, giving typed access to llChatOffline,
 * tvChatOfflineText, a NavigationTabStrip and a ViewPager. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks the four views in declaration order and only then
 * constructs the binding; any missing one aborts with an exception naming it.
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
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NavigationTabStrip;

public final class FragmentMainChatOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChatOffline;

  /**
   * NavigationTabStrip is the com.talvelor.ai.widget class; nothing here links it to vpChatOnline,
   * so any tie between tabs and pages is made by the caller.
   */
  @NonNull
  public final NavigationTabStrip ntsChatOnline;

  @NonNull
  public final TextView tvChatOfflineText;

  /**
   * The androidx ViewPager, so callers give it a PagerAdapter to supply pages.
   */
  @NonNull
  public final ViewPager vpChatOnline;

  private FragmentMainChatOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChatOffline, @NonNull NavigationTabStrip ntsChatOnline,
      @NonNull TextView tvChatOfflineText, @NonNull ViewPager vpChatOnline) {
    this.rootView = rootView;
    this.llChatOffline = llChatOffline;
    this.ntsChatOnline = ntsChatOnline;
    this.tvChatOfflineText = tvChatOfflineText;
    this.vpChatOnline = vpChatOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainChatOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainChatOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_main_chat_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainChatOnlineBinding bind(@NonNull View rootView) {
    // The first view not found breaks out; its field name goes into the exception.
    int id;
    String missingId;
    // Example: if nts_chat_online is missing, llChatOffline is found, the second lookup breaks out
    // and the message names ntsChatOnline; the ViewPager is never searched.
    missingId: {
      missingId = "llChatOffline";
      id = R.id.ll_chat_offline;
      LinearLayout llChatOffline = rootView.findViewById(id);
      if (llChatOffline == null) {
        break missingId;
      }

      missingId = "ntsChatOnline";
      id = R.id.nts_chat_online;
      NavigationTabStrip ntsChatOnline = rootView.findViewById(id);
      if (ntsChatOnline == null) {
        break missingId;
      }

      missingId = "tvChatOfflineText";
      id = R.id.tv_chat_offline_text;
      TextView tvChatOfflineText = rootView.findViewById(id);
      if (tvChatOfflineText == null) {
        break missingId;
      }

      missingId = "vpChatOnline";
      id = R.id.vp_chat_online;
      ViewPager vpChatOnline = rootView.findViewById(id);
      if (vpChatOnline == null) {
        break missingId;
      }

      // All four views were found; the cast requires the root to be a LinearLayout.
      return new FragmentMainChatOnlineBinding((LinearLayout) rootView, llChatOffline, ntsChatOnline,
          tvChatOfflineText, vpChatOnline);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
