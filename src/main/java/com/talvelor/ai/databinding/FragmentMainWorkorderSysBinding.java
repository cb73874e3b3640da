/*
 * Binds the three child views of the fragment_main_workorder_sys layout to typed fields. Both
 * inflate overloads build the tree from that layout and pass its root to bind. bind looks each
 * view up by id and throws a NullPointerException naming the first one that is absent, so the
 * layout and these fields must change together.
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

public final class FragmentMainWorkorderSysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddTicketIcon;

  @NonNull
  public final ImageView ivTicketViewImg;

  @NonNull
  public final TextView tvTicketViewTitle;

  private FragmentMainWorkorderSysBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddTicketIcon, @NonNull ImageView ivTicketViewImg,
      @NonNull TextView tvTicketViewTitle) {
    this.rootView = rootView;
    this.ivAddTicketIcon = ivAddTicketIcon;
    this.ivTicketViewImg = ivTicketViewImg;
    this.tvTicketViewTitle = tvTicketViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWorkorderSysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWorkorderSysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build the root's layout params
    // from parent. It also returns the layout's own root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_main_workorder_sys, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument inflate passes
      // null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWorkorderSysBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "ivAddTicketIcon";
      ImageView ivAddTicketIcon = rootView.findViewById(R.id.iv_add_ticket_icon);
      if (ivAddTicketIcon == null) {
        break missingId;
      }

      missingId = "ivTicketViewImg";
      ImageView ivTicketViewImg = rootView.findViewById(R.id.iv_ticket_view_img);
      if (ivTicketViewImg == null) {
        break missingId;
      }

      missingId = "tvTicketViewTitle";
      TextView tvTicketViewTitle = rootView.findViewById(R.id.tv_ticket_view_title);
      if (tvTicketViewTitle == null) {
        break missingId;
      }

      return new FragmentMainWorkorderSysBinding((LinearLayout) rootView, ivAddTicketIcon,
          ivTicketViewImg, tvTicketViewTitle);
    }
    // Reached only through a break, so missingId holds the field name of the first failed lookup.
    // For example, with no iv_ticket_view_img the message ends in ivTicketViewImg and
    // tvTicketViewTitle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
