/*
 * Binds the activity_main layout: a DrawerLayout root holding a ViewPager, a RadioGroup with four
 * RadioButtons, and a drawer panel. Rather than a single view, the panel is exposed as a nested
 * ActivityMainLeftLayoutBinding that bind builds from the panel's root. inflate creates the tree
 * and passes it to bind. bind returns an instance only when every lookup, including the nested
 * one, succeeds, and otherwise throws with a field name.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot as a DrawerLayout, the type bind casts the root to.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Looked up by id separately from rootView. If the root itself carries main_drawer_layout,
   * findViewById returns the root, and both fields refer to the same object.
   */
  @NonNull
  public final DrawerLayout mainDrawerLayout;

  /**
   * A nested binding rather than a view; the panel's children are reached through its fields, for
   * example mainLeftDrawerLayout.tvMineName.
   */
  @NonNull
  public final ActivityMainLeftLayoutBinding mainLeftDrawerLayout;

  @NonNull
  public final RadioButton rbMainChat;

  @NonNull
  public final RadioButton rbMainHome;

  @NonNull
  public final RadioButton rbMainManage;

  @NonNull
  public final RadioButton rbMainWorkorder;

  @NonNull
  public final RadioGroup rgMainRg;

  @NonNull
  public final ViewPager vpMainNaviBar;

  /**
   * Private, so instances come only from bind once every argument has been found.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout mainDrawerLayout,
      @NonNull ActivityMainLeftLayoutBinding mainLeftDrawerLayout, @NonNull RadioButton rbMainChat,
      @NonNull RadioButton rbMainHome, @NonNull RadioButton rbMainManage,
      @NonNull RadioButton rbMainWorkorder, @NonNull RadioGroup rgMainRg,
      @NonNull ViewPager vpMainNaviBar) {
    this.rootView = rootView;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainLeftDrawerLayout = mainLeftDrawerLayout;
    this.rbMainChat = rbMainChat;
    this.rbMainHome = rbMainHome;
    this.rbMainManage = rbMainManage;
    this.rbMainWorkorder = rbMainWorkorder;
    this.rgMainRg = rgMainRg;
    this.vpMainNaviBar = vpMainNaviBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView attaches it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "mainDrawerLayout";
      DrawerLayout mainDrawerLayout = rootView.findViewById(R.id.main_drawer_layout);
      if (mainDrawerLayout == null) {
        break missingId;
      }

      missingId = "mainLeftDrawerLayout";
      // Fetched as a plain View because its children are typed by the nested binding's own bind.
      View mainLeftDrawerLayout = rootView.findViewById(R.id.main_left_drawer_layout);
      if (mainLeftDrawerLayout == null) {
        break missingId;
      }
      // The nested bind runs before the radio buttons are searched and throws its own
      // NullPointerException. A missing tv_mine_name inside the panel is therefore reported as
      // "tvMineName" even if rb_main_chat is also missing. The panel view must also be a
      // RelativeLayout, or that bind's cast fails.
      ActivityMainLeftLayoutBinding binding_mainLeftDrawerLayout = ActivityMainLeftLayoutBinding.bind(mainLeftDrawerLayout);

      // Each later lookup is skipped once one returns null, so the message names only the first
      // absent view in this order.
      missingId = "rbMainChat";
      RadioButton rbMainChat = rootView.findViewById(R.id.rb_main_chat);
      if (rbMainChat == null) {
        break missingId;
      }

      missingId = "rbMainHome";
      RadioButton rbMainHome = rootView.findViewById(R.id.rb_main_home);
      if (rbMainHome == null) {
        break missingId;
      }

      missingId = "rbMainManage";
      RadioButton rbMainManage = rootView.findViewById(R.id.rb_main_manage);
      if (rbMainManage == null) {
        break missingId;
      }

      missingId = "rbMainWorkorder";
      RadioButton rbMainWorkorder = rootView.findViewById(R.id.rb_main_workorder);
      if (rbMainWorkorder == null) {
        break missingId;
      }

      missingId = "rgMainRg";
      RadioGroup rgMainRg = rootView.findViewById(R.id.rg_main_rg);
      if (rgMainRg == null) {
        break missingId;
      }

      missingId = "vpMainNaviBar";
      ViewPager vpMainNaviBar = rootView.findViewById(R.id.vp_main_navi_bar);
      if (vpMainNaviBar == null) {
        break missingId;
      }

      // The cast needs the root to be a DrawerLayout; it runs only after every lookup, the nested
      // bind included, has succeeded.
      return new ActivityMainBinding((DrawerLayout) rootView, mainDrawerLayout,
          binding_mainLeftDrawerLayout, rbMainChat, rbMainHome, rbMainManage, rbMainWorkorder,
          rgMainRg, vpMainNaviBar);
    }
    // missingId names either a field of this class or, through the nested bind's own throw, a
    // field of the drawer panel binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
