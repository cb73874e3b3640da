/*
 * Binds a search header layout with a ClearEditText search field, a back area and a search button
 * text into final typed fields. inflate creates the tree and calls bind. bind checks the three IDs
 * in order and returns a binding only if all are found; otherwise it throws naming the first
 * missing field.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;

public final class IncludeCommonBackSearchboxBinding implements ViewBinding {
  /**
   * The root passed to bind, where it is cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetSearchKey;

  @NonNull
  public final LinearLayout llCmnBsBack;

  @NonNull
  public final TextView tvSearchBtn;

  private IncludeCommonBackSearchboxBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetSearchKey, @NonNull LinearLayout llCmnBsBack,
      @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.cetSearchKey = cetSearchKey;
    this.llCmnBsBack = llCmnBsBack;
    this.tvSearchBtn = tvSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonBackSearchboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonBackSearchboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout root; any requested attach happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_common_back_searchbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonBackSearchboxBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    // missingId is set before each lookup; if only tv_search_btn is absent, the message ends with
    // tvSearchBtn.
    missingId: {
      id = R.id.cet_search_key;
      missingId = "cetSearchKey";
      // The found view is cast to ClearEditText on assignment, so the view with this ID must be of
      // that type.
      ClearEditText cetSearchKey = rootView.findViewById(id);
      if (cetSearchKey == null) {
        break missingId;
      }

      id = R.id.ll_cmn_bs_back;
      missingId = "llCmnBsBack";
      LinearLayout llCmnBsBack = rootView.findViewById(id);
      if (llCmnBsBack == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      missingId = "tvSearchBtn";
      TextView tvSearchBtn = rootView.findViewById(id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout for the cast.
      return new IncludeCommonBackSearchboxBinding((LinearLayout) rootView, cetSearchKey,
          llCmnBsBack, tvSearchBtn);
    }
    // Reachable only by a break, naming the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
