/*
 * Wraps the custom_drawerlayout layout, whose root is a DrawerLayout holding an ImageView and a
 * ListView. inflate builds the tree from the resource, optionally adds it to a parent, and calls
 * bind. bind resolves both children in order and constructs the object only when neither lookup
 * returns null.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * Its only state is the root and two child views, fixed at construction.
 */
public final class CustomDrawerlayoutBinding implements ViewBinding {
  /**
   * Typed as DrawerLayout so getRoot gives callers the drawer API directly.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ListView lvLeftMenu;

  private CustomDrawerlayoutBinding(@NonNull DrawerLayout rootView, @NonNull ImageView ivMain,
      @NonNull ListView lvLeftMenu) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.lvLeftMenu = lvLeftMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDrawerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDrawerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but not attached. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_drawerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrawerlayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The image view is checked first. If both views are absent, the error names "ivMain"
      // because the block exits before the list lookup.
      id = R.id.iv_main;
      missingId = "ivMain";
      ImageView ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.lv_left_menu;
      missingId = "lvLeftMenu";
      ListView lvLeftMenu = rootView.findViewById(id);
      if (lvLeftMenu == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the layout root really is a DrawerLayout.
      return new CustomDrawerlayoutBinding((DrawerLayout) rootView, ivMain, lvLeftMenu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
