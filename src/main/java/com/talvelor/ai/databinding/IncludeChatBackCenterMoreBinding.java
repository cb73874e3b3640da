/*
 * Binds include_chat_back_center_more, a LinearLayout root holding three LinearLayouts (back,
 * info, more) and two TextViews (tvCmnBmTitleName, tvCmnBmTitles). inflate builds the tree, and
 * bind looks up the five children in field order. It returns an instance only when every one
 * exists, and otherwise throws a NullPointerException naming the first missing field.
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

public final class IncludeChatBackCenterMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so a different view class at ll_cmn_bm_back makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llCmnBmBack;

  @NonNull
  public final LinearLayout llCmnBmInfo;

  @NonNull
  public final LinearLayout llCmnBmMore;

  /**
   * tvCmnBmTitleName and tvCmnBmTitles resolve separate ids and are distinct views.
   */
  @NonNull
  public final TextView tvCmnBmTitleName;

  @NonNull
  public final TextView tvCmnBmTitles;

  private IncludeChatBackCenterMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCmnBmBack, @NonNull LinearLayout llCmnBmInfo,
      @NonNull LinearLayout llCmnBmMore, @NonNull TextView tvCmnBmTitleName,
      @NonNull TextView tvCmnBmTitles) {
    this.rootView = rootView;
    this.llCmnBmBack = llCmnBmBack;
    this.llCmnBmInfo = llCmnBmInfo;
    this.llCmnBmMore = llCmnBmMore;
    this.tvCmnBmTitleName = tvCmnBmTitleName;
    this.tvCmnBmTitles = tvCmnBmTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returning LinearLayout rather than View spares callers a cast when they need layout-specific
    // methods.
    return rootView;
  }

  @NonNull
  public static IncludeChatBackCenterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree with no parent, so the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatBackCenterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chat_back_center_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatBackCenterMoreBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.ll_cmn_bm_back;
      missingName = "llCmnBmBack";
      LinearLayout llCmnBmBack = rootView.findViewById(id);
      if (llCmnBmBack == null) {
        break missingId;
      }

      id = R.id.ll_cmn_bm_info;
      missingName = "llCmnBmInfo";
      LinearLayout llCmnBmInfo = rootView.findViewById(id);
      if (llCmnBmInfo == null) {
        break missingId;
      }

      id = R.id.ll_cmn_bm_more;
      missingName = "llCmnBmMore";
      LinearLayout llCmnBmMore = rootView.findViewById(id);
      if (llCmnBmMore == null) {
        break missingId;
      }

      id = R.id.tv_cmn_bm_title_name;
      missingName = "tvCmnBmTitleName";
      TextView tvCmnBmTitleName = rootView.findViewById(id);
      // For example, if all three LinearLayouts resolve but tv_cmn_bm_title_name is absent, this
      // break leaves missingName as "tvCmnBmTitleName" and tvCmnBmTitles is never looked up.
      if (tvCmnBmTitleName == null) {
        break missingId;
      }

      id = R.id.tv_cmn_bm_titles;
      missingName = "tvCmnBmTitles";
      TextView tvCmnBmTitles = rootView.findViewById(id);
      if (tvCmnBmTitles == null) {
        break missingId;
      }

      return new IncludeChatBackCenterMoreBinding((LinearLayout) rootView, llCmnBmBack, llCmnBmInfo,
          llCmnBmMore, tvCmnBmTitleName, tvCmnBmTitles);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
