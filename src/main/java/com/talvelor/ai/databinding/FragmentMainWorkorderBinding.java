/*
 * Binds the fragment_main_workorder layout, a LinearLayout root with a single NetWorkList child.
 * inflate builds the tree and bind resolves that one child. The holder exposes the root through
 * getRoot and the list through its field.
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

public final class FragmentMainWorkorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList ntTicketViewContent;

  private FragmentMainWorkorderBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList ntTicketViewContent) {
    this.rootView = rootView;
    this.ntTicketViewContent = ntTicketViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWorkorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWorkorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout root rather than parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_workorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWorkorderBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a missing id throws at once with the
    // message Missing required view with ID: ntTicketViewContent.
    int id = R.id.nt_ticket_view_content;
    NetWorkList ntTicketViewContent = rootView.findViewById(id);
    if (ntTicketViewContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ntTicketViewContent"));
    }
    // The cast requires the layout root to be a LinearLayout; a different root type throws
    // ClassCastException here.
    return new FragmentMainWorkorderBinding((LinearLayout) rootView, ntTicketViewContent);
  }
}
