/*
 * Inflates listview_item_mine_personal_data, or wraps an already inflated view, and keeps final
 * references to its LinearLayout root and five child views: an EditText, an ImageView, a nested
 * LinearLayout, a RoundedImageView from the shapeimageview library and a TextView. Both inflate
 * overloads pass through bind, which must find all five by ID before the private constructor runs,
 * so no instance holds a missing view.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemMinePersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMinePdContent;

  @NonNull
  public final ImageView ivMinePdDetail;

  /**
   * Typed as LinearLayout, so the view with ID ll_mine_bing_info must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llMineBingInfo;

  @NonNull
  public final RoundedImageView rivMinePdContent;

  @NonNull
  public final TextView tvMinePdTitle;

  private ListviewItemMinePersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMinePdContent, @NonNull ImageView ivMinePdDetail,
      @NonNull LinearLayout llMineBingInfo, @NonNull RoundedImageView rivMinePdContent,
      @NonNull TextView tvMinePdTitle) {
    this.rootView = rootView;
    this.etMinePdContent = etMinePdContent;
    this.ivMinePdDetail = ivMinePdDetail;
    this.llMineBingInfo = llMineBingInfo;
    this.rivMinePdContent = rivMinePdContent;
    this.tvMinePdTitle = tvMinePdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemMinePersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemMinePersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps attaching as
    // a separate step below.
    View root = inflater.inflate(R.layout.listview_item_mine_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemMinePersonalDataBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // Lookups run in field order from et_mine_pd_content to tv_mine_pd_title; with only
    // riv_mine_pd_content absent, the first three succeed and the exception names
    // "rivMinePdContent".
    missingId: {
      missingId = "etMinePdContent";
      EditText etMinePdContent = rootView.findViewById(R.id.et_mine_pd_content);
      if (etMinePdContent == null) {
        break missingId;
      }

      missingId = "ivMinePdDetail";
      ImageView ivMinePdDetail = rootView.findViewById(R.id.iv_mine_pd_detail);
      if (ivMinePdDetail == null) {
        break missingId;
      }

      missingId = "llMineBingInfo";
      LinearLayout llMineBingInfo = rootView.findViewById(R.id.ll_mine_bing_info);
      if (llMineBingInfo == null) {
        break missingId;
      }

      missingId = "rivMinePdContent";
      RoundedImageView rivMinePdContent = rootView.findViewById(R.id.riv_mine_pd_content);
      if (rivMinePdContent == null) {
        break missingId;
      }

      missingId = "tvMinePdTitle";
      TextView tvMinePdTitle = rootView.findViewById(R.id.tv_mine_pd_title);
      if (tvMinePdTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws
      // ClassCastException.
      return new ListviewItemMinePersonalDataBinding((LinearLayout) rootView, etMinePdContent,
          ivMinePdDetail, llMineBingInfo, rivMinePdContent, tvMinePdTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
