/*
 * Inflates or wraps the layout_tree_head_node layout and keeps typed references to its
 * RelativeLayout root, two ImageViews and a TextView. inflate builds the tree and passes it to
 * bind, which looks the children up in field order and throws at the first one that is absent. A
 * caller holding an already inflated node can call bind directly.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class LayoutTreeHeadNodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTreeArrowIcon;

  @NonNull
  public final ImageView ivTreeHeadIcon;

  /**
   * Typed as a TextView despite its iv prefix; bind looks it up under R.id.iv_tree_head_name.
   */
  @NonNull
  public final TextView ivTreeHeadName;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private LayoutTreeHeadNodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTreeArrowIcon, @NonNull ImageView ivTreeHeadIcon,
      @NonNull TextView ivTreeHeadName) {
    this.rootView = rootView;
    this.ivTreeArrowIcon = ivTreeArrowIcon;
    this.ivTreeHeadIcon = ivTreeHeadIcon;
    this.ivTreeHeadName = ivTreeHeadName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTreeHeadNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTreeHeadNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_tree_head_node, parent, false);
    // Attaching is done here by hand, so with attachToParent true a null parent throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTreeHeadNodeBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // missingName is reset before each lookup, so after a break it names the failing child.
      id = R.id.iv_tree_arrow_icon;
      missingName = "ivTreeArrowIcon";
      ImageView ivTreeArrowIcon = rootView.findViewById(id);
      if (ivTreeArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_tree_head_icon;
      missingName = "ivTreeHeadIcon";
      ImageView ivTreeHeadIcon = rootView.findViewById(id);
      if (ivTreeHeadIcon == null) {
        break missingId;
      }

      // If the view under this ID is not a TextView, the assignment throws ClassCastException
      // rather than reaching the null check.
      id = R.id.iv_tree_head_name;
      missingName = "ivTreeHeadName";
      TextView ivTreeHeadName = rootView.findViewById(id);
      if (ivTreeHeadName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new LayoutTreeHeadNodeBinding((RelativeLayout) rootView, ivTreeArrowIcon, ivTreeHeadIcon,
          ivTreeHeadName);
    }
    // For example, if both icons are found but iv_tree_head_name is not, the message ends with
    // ivTreeHeadName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
