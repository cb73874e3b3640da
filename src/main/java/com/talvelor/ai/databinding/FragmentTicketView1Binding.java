/*
 * Binds the fragment_ticket_view1 layout: a LinearLayout root and eight views found under it by
 * id, including a DrawerLayout, a ViewPager and a TabLayout. inflate creates the tree and calls
 * bind. bind looks the ids up in a fixed order, DrawerLayout first and tabLayout last, and throws
 * a NullPointerException naming the first one missing, so a returned instance has every field
 * non-null.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class FragmentTicketView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with the DrawerLayout type. In expression position, the simple name
   * refers to the field or a same-named variable; the type name is read as a type only where a
   * declaration needs one.
   */
  @NonNull
  public final DrawerLayout DrawerLayout;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ListView lvLeftMenu;

  @NonNull
  public final NetWorkList ntTicketViewContent;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentTicketView1Binding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout DrawerLayout, @NonNull ImageView ivMain, @NonNull ImageView ivToggle,
      @NonNull LinearLayout ll, @NonNull ListView lvLeftMenu,
      @NonNull NetWorkList ntTicketViewContent, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.DrawerLayout = DrawerLayout;
    this.ivMain = ivMain;
    this.ivToggle = ivToggle;
    this.ll = ll;
    this.lvLeftMenu = lvLeftMenu;
    this.ntTicketViewContent = ntTicketViewContent;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketView1Binding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "DrawerLayout";
      // From this declaration on, DrawerLayout in an expression means this local, so the null
      // check below tests the found view. The resource id is named DrawerLayout, matching the
      // field name exactly.
      DrawerLayout DrawerLayout = rootView.findViewById(R.id.DrawerLayout);
      if (DrawerLayout == null) {
        break missingId;
      }

      missingId = "ivMain";
      ImageView ivMain = rootView.findViewById(R.id.iv_main);
      if (ivMain == null) {
        break missingId;
      }

      missingId = "ivToggle";
      ImageView ivToggle = rootView.findViewById(R.id.iv_toggle);
      if (ivToggle == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "lvLeftMenu";
      ListView lvLeftMenu = rootView.findViewById(R.id.lv_left_menu);
      if (lvLeftMenu == null) {
        break missingId;
      }

      missingId = "ntTicketViewContent";
      NetWorkList ntTicketViewContent = rootView.findViewById(R.id.nt_ticket_view_content);
      if (ntTicketViewContent == null) {
        break missingId;
      }

      missingId = "pager";
      // pager and tabLayout are bound as separate views; this class does not connect them and only
      // holds both.
      ViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // Because the root must be a LinearLayout, the DrawerLayout found above is a descendant of
      // the root, not the root itself.
      return new FragmentTicketView1Binding((LinearLayout) rootView, DrawerLayout, ivMain, ivToggle,
          ll, lvLeftMenu, ntTicketViewContent, pager, tabLayout);
    }
    // Worked case: if only tab_layout is missing, all seven earlier lookups succeed and the
    // message ends in tabLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
