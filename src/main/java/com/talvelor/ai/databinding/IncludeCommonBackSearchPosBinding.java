/*
 * Binds a header layout with position and search icons, a back view and a title into final typed
 * fields. inflate creates the tree and calls bind. bind resolves four IDs in order and hands them,
 * with the root, to the private constructor. Some IDs match ones looked up by other header
 * bindings, but each lookup is confined to the rootView it is given, so the same ID in another
 * layout does not interfere.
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

public final class IncludeCommonBackSearchPosBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCmnBlpPos;

  @NonNull
  public final ImageView ivCmnBsnSearch;

  /**
   * Declared as ImageView, so whatever view carries ll_cmn_blp_back must be an ImageView at run
   * time.
   */
  @NonNull
  public final ImageView llCmnBlpBack;

  @NonNull
  public final TextView tvCmnBlpTitle;

  private IncludeCommonBackSearchPosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCmnBlpPos, @NonNull ImageView ivCmnBsnSearch,
      @NonNull ImageView llCmnBlpBack, @NonNull TextView tvCmnBlpTitle) {
    this.rootView = rootView;
    this.ivCmnBlpPos = ivCmnBlpPos;
    this.ivCmnBsnSearch = ivCmnBsnSearch;
    this.llCmnBlpBack = llCmnBlpBack;
    this.tvCmnBlpTitle = tvCmnBlpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackSearchPosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackSearchPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root; the parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.include_common_back_search_pos, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackSearchPosBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    // The name is recorded before each lookup so a break reports the view that was just searched
    // for.
    missingId: {
      id = R.id.iv_cmn_blp_pos;
      missingId = "ivCmnBlpPos";
      ImageView ivCmnBlpPos = rootView.findViewById(id);
      if (ivCmnBlpPos == null) {
        break missingId;
      }

      id = R.id.iv_cmn_bsn_search;
      missingId = "ivCmnBsnSearch";
      ImageView ivCmnBsnSearch = rootView.findViewById(id);
      if (ivCmnBsnSearch == null) {
        break missingId;
      }

      id = R.id.ll_cmn_blp_back;
      missingId = "llCmnBlpBack";
      // The assignment casts the found view to ImageView and throws ClassCastException if the view
      // with this ID is of another type.
      ImageView llCmnBlpBack = rootView.findViewById(id);
      if (llCmnBlpBack == null) {
        break missingId;
      }

      id = R.id.tv_cmn_blp_title;
      missingId = "tvCmnBlpTitle";
      TextView tvCmnBlpTitle = rootView.findViewById(id);
      if (tvCmnBlpTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new IncludeCommonBackSearchPosBinding((LinearLayout) rootView, ivCmnBlpPos,
          ivCmnBsnSearch, llCmnBlpBack, tvCmnBlpTitle);
    }
    // Only reachable through a break; the message gives the field name, not the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
