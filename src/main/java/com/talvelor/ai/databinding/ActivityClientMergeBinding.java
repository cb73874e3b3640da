/*
 * Holds the client merge search layout, a LinearLayout root with a ClearEditText input, a
 * NetWorkList for results and a TextView used as a button. Either inflate method hands the root to
 * bind. bind finds the three views in field order and builds the instance, or throws on the first
 * one missing.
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
import com.talvelor.ai.widget.NetWorkList;

/**
 * Fields are final and public, so callers read views directly; the root is reached only through
 * getRoot.
 */
public final class ActivityClientMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText ceMergeSearchInfo;

  @NonNull
  public final NetWorkList nwlMergeSearchList;

  @NonNull
  public final TextView tvMergeSearchBtn;

  /**
   * Private; instances come only from bind, with all three views found.
   */
  private ActivityClientMergeBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText ceMergeSearchInfo, @NonNull NetWorkList nwlMergeSearchList,
      @NonNull TextView tvMergeSearchBtn) {
    this.rootView = rootView;
    this.ceMergeSearchInfo = ceMergeSearchInfo;
    this.nwlMergeSearchList = nwlMergeSearchList;
    this.tvMergeSearchBtn = tvMergeSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate does not add the view; the add below runs once
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_client_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientMergeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    // Lookups run in order and stop at the first miss. If the list is absent, for example, the
    // button is never searched and the message ends with "nwlMergeSearchList".
    missingId: {
      id = R.id.ce_merge_search_info;
      missingId = "ceMergeSearchInfo";
      // The generic lookup casts to ClearEditText here, so a plain EditText under this ID throws
      // ClassCastException.
      ClearEditText ceMergeSearchInfo = rootView.findViewById(id);
      if (ceMergeSearchInfo == null) {
        break missingId;
      }

      id = R.id.nwl_merge_search_list;
      missingId = "nwlMergeSearchList";
      NetWorkList nwlMergeSearchList = rootView.findViewById(id);
      if (nwlMergeSearchList == null) {
        break missingId;
      }

      id = R.id.tv_merge_search_btn;
      missingId = "tvMergeSearchBtn";
      TextView tvMergeSearchBtn = rootView.findViewById(id);
      if (tvMergeSearchBtn == null) {
        break missingId;
      }

      // Built only when all three views resolve; the cast requires a LinearLayout root.
      return new ActivityClientMergeBinding((LinearLayout) rootView, ceMergeSearchInfo,
          nwlMergeSearchList, tvMergeSearchBtn);
    }
    // Only a break reaches this line, so missingId always names a view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
