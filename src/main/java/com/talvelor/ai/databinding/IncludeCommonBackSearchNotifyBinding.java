/*
 * Binds a header layout holding three image views, a back area and a title into final typed
 * fields. Callers inflate through inflate, which ends in bind, or call bind directly on an
 * existing root. bind looks up the five views by ID in a fixed order and builds the binding only
 * after every lookup succeeds. The first missing view ends the lookups with an exception naming
 * its field.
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

public final class IncludeCommonBackSearchNotifyBinding implements ViewBinding {
  /**
   * The root given to bind, cast there to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCmnBsnNotify;

  @NonNull
  public final ImageView ivCmnBsnSearch;

  @NonNull
  public final ImageView ivCmnBsnToggle;

  @NonNull
  public final LinearLayout llCmnBsnBack;

  @NonNull
  public final TextView tvCmnBsnTitle;

  /**
   * Only assigns fields; all checks are done in bind beforehand.
   */
  private IncludeCommonBackSearchNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCmnBsnNotify, @NonNull ImageView ivCmnBsnSearch,
      @NonNull ImageView ivCmnBsnToggle, @NonNull LinearLayout llCmnBsnBack,
      @NonNull TextView tvCmnBsnTitle) {
    this.rootView = rootView;
    this.ivCmnBsnNotify = ivCmnBsnNotify;
    this.ivCmnBsnSearch = ivCmnBsnSearch;
    this.ivCmnBsnToggle = ivCmnBsnToggle;
    this.llCmnBsnBack = llCmnBsnBack;
    this.tvCmnBsnTitle = tvCmnBsnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackSearchNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams are applied until the caller adds the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackSearchNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout root; attaching, when asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.include_common_back_search_notify, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackSearchNotifyBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    // Lookups go notify, search, toggle, back, title; if only iv_cmn_bsn_toggle is absent, the
    // first two succeed and the message ends with ivCmnBsnToggle.
    missingId: {
      id = R.id.iv_cmn_bsn_notify;
      missingId = "ivCmnBsnNotify";
      // findViewById includes rootView itself and all its descendants in the search.
      ImageView ivCmnBsnNotify = rootView.findViewById(id);
      if (ivCmnBsnNotify == null) {
        break missingId;
      }

      id = R.id.iv_cmn_bsn_search;
      missingId = "ivCmnBsnSearch";
      ImageView ivCmnBsnSearch = rootView.findViewById(id);
      if (ivCmnBsnSearch == null) {
        break missingId;
      }

      id = R.id.iv_cmn_bsn_toggle;
      missingId = "ivCmnBsnToggle";
      ImageView ivCmnBsnToggle = rootView.findViewById(id);
      if (ivCmnBsnToggle == null) {
        break missingId;
      }

      id = R.id.ll_cmn_bsn_back;
      missingId = "llCmnBsnBack";
      LinearLayout llCmnBsnBack = rootView.findViewById(id);
      if (llCmnBsnBack == null) {
        break missingId;
      }

      id = R.id.tv_cmn_bsn_title;
      missingId = "tvCmnBsnTitle";
      TextView tvCmnBsnTitle = rootView.findViewById(id);
      if (tvCmnBsnTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs a LinearLayout root.
      return new IncludeCommonBackSearchNotifyBinding((LinearLayout) rootView, ivCmnBsnNotify,
          ivCmnBsnSearch, ivCmnBsnToggle, llCmnBsnBack, tvCmnBsnTitle);
    }
    // Only reachable by a break, so missingId names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
