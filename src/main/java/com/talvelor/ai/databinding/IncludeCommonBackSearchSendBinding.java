/*
 * Exposes a header layout's search icon, back area, send text and title as final typed fields.
 * inflate builds the view tree and passes its root to bind. bind looks up the four views by ID in
 * a fixed order and constructs the binding only when all of them are present. Otherwise it throws
 * with the field name of the first one missing.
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

public final class IncludeCommonBackSearchSendBinding implements ViewBinding {
  /**
   * Assigned from the view given to bind, which casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCmnBssSearch;

  @NonNull
  public final LinearLayout llCmnBssBack;

  @NonNull
  public final TextView tvCmnBssSend;

  @NonNull
  public final TextView tvCmnBssTitle;

  /**
   * Assigns references only; bind has already rejected null views.
   */
  private IncludeCommonBackSearchSendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCmnBssSearch, @NonNull LinearLayout llCmnBssBack,
      @NonNull TextView tvCmnBssSend, @NonNull TextView tvCmnBssTitle) {
    this.rootView = rootView;
    this.ivCmnBssSearch = ivCmnBssSearch;
    this.llCmnBssBack = llCmnBssBack;
    this.tvCmnBssSend = tvCmnBssSend;
    this.tvCmnBssTitle = tvCmnBssTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackSearchSendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackSearchSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.include_common_back_search_send, parent, false);
    // addView here needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackSearchSendBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    // Order is search, back, send, title; with tv_cmn_bss_send missing, missingId is tvCmnBssSend
    // at the break.
    missingId: {
      id = R.id.iv_cmn_bss_search;
      missingId = "ivCmnBssSearch";
      // findViewById searches rootView and all of its descendants.
      ImageView ivCmnBssSearch = rootView.findViewById(id);
      if (ivCmnBssSearch == null) {
        break missingId;
      }

      id = R.id.ll_cmn_bss_back;
      missingId = "llCmnBssBack";
      LinearLayout llCmnBssBack = rootView.findViewById(id);
      if (llCmnBssBack == null) {
        break missingId;
      }

      id = R.id.tv_cmn_bss_send;
      missingId = "tvCmnBssSend";
      TextView tvCmnBssSend = rootView.findViewById(id);
      if (tvCmnBssSend == null) {
        break missingId;
      }

      id = R.id.tv_cmn_bss_title;
      missingId = "tvCmnBssTitle";
      TextView tvCmnBssTitle = rootView.findViewById(id);
      if (tvCmnBssTitle == null) {
        break missingId;
      }

      // Reached only after all four views were found; the root cast throws ClassCastException for
      // a non-LinearLayout root.
      return new IncludeCommonBackSearchSendBinding((LinearLayout) rootView, ivCmnBssSearch,
          llCmnBssBack, tvCmnBssSend, tvCmnBssTitle);
    }
    // Entered only through a break, so missingId names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
