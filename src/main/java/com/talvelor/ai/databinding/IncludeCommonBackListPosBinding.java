/*
 * Exposes five views of a header layout, two image views, two linear layouts and a title text, as
 * final typed fields. inflate creates the tree and passes its root to bind. bind looks up each
 * view by ID in a fixed order and only then calls the private constructor. A missing view stops
 * bind with an exception naming that view's field, so no binding is built with a null field.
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

public final class IncludeCommonBackListPosBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCmnBlpList;

  @NonNull
  public final ImageView ivCmnBlpPos;

  @NonNull
  public final LinearLayout llCmnBlpBack;

  @NonNull
  public final LinearLayout llCmnBlpChange;

  @NonNull
  public final TextView tvCmnBlpTitle;

  /**
   * Stores references only; bind has already checked each one for null.
   */
  private IncludeCommonBackListPosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCmnBlpList, @NonNull ImageView ivCmnBlpPos,
      @NonNull LinearLayout llCmnBlpBack, @NonNull LinearLayout llCmnBlpChange,
      @NonNull TextView tvCmnBlpTitle) {
    this.rootView = rootView;
    this.ivCmnBlpList = ivCmnBlpList;
    this.ivCmnBlpPos = ivCmnBlpPos;
    this.llCmnBlpBack = llCmnBlpBack;
    this.llCmnBlpChange = llCmnBlpChange;
    this.tvCmnBlpTitle = tvCmnBlpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackListPosBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackListPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; passing false keeps the return value as the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.include_common_back_list_pos, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackListPosBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    // missingId is updated before each lookup, so a failure at ll_cmn_blp_change leaves it as
    // llCmnBlpChange when the block is left.
    missingId: {
      id = R.id.iv_cmn_blp_list;
      missingId = "ivCmnBlpList";
      // findViewById checks rootView and every descendant, so nesting depth in the layout does not
      // matter.
      ImageView ivCmnBlpList = rootView.findViewById(id);
      if (ivCmnBlpList == null) {
        break missingId;
      }

      id = R.id.iv_cmn_blp_pos;
      missingId = "ivCmnBlpPos";
      ImageView ivCmnBlpPos = rootView.findViewById(id);
      if (ivCmnBlpPos == null) {
        break missingId;
      }

      id = R.id.ll_cmn_blp_back;
      missingId = "llCmnBlpBack";
      LinearLayout llCmnBlpBack = rootView.findViewById(id);
      if (llCmnBlpBack == null) {
        break missingId;
      }

      id = R.id.ll_cmn_blp_change;
      missingId = "llCmnBlpChange";
      LinearLayout llCmnBlpChange = rootView.findViewById(id);
      if (llCmnBlpChange == null) {
        break missingId;
      }

      id = R.id.tv_cmn_blp_title;
      missingId = "tvCmnBlpTitle";
      TextView tvCmnBlpTitle = rootView.findViewById(id);
      if (tvCmnBlpTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new IncludeCommonBackListPosBinding((LinearLayout) rootView, ivCmnBlpList, ivCmnBlpPos,
          llCmnBlpBack, llCmnBlpChange, tvCmnBlpTitle);
    }
    // Entered only through a break, so missingId names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
