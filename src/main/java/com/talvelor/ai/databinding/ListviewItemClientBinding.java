/*
 * Gives typed access to the detail icon, rounded head image, detail text and name views of the
 * listview_item_client layout, whose root must be a LinearLayout. Both inflate overloads end in
 * bind, which looks up the four IDs in order and constructs the binding only if all are found. A
 * missing view ends the search early and raises a NullPointerException carrying the field name of
 * that view.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClientDetailIcon;

  /**
   * Typed as the library's RoundedImageView, so the layout element with this ID must be that class
   * or a subclass or the assignment in bind fails.
   */
  @NonNull
  public final RoundedImageView rivClientHead;

  @NonNull
  public final TextView tvClientDetailInfo;

  @NonNull
  public final TextView tvClientName;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ListviewItemClientBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClientDetailIcon, @NonNull RoundedImageView rivClientHead,
      @NonNull TextView tvClientDetailInfo, @NonNull TextView tvClientName) {
    this.rootView = rootView;
    this.ivClientDetailIcon = ivClientDetailIcon;
    this.rivClientHead = rivClientHead;
    this.tvClientDetailInfo = tvClientDetailInfo;
    this.tvClientName = tvClientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by addView below only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.listview_item_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemClientBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // Lookups run in field order; if both tv_client_detail_info and tv_client_name are absent,
      // only tvClientDetailInfo is reported, because the first break skips the rest.
      id = R.id.iv_client_detail_icon;
      missingName = "ivClientDetailIcon";
      ImageView ivClientDetailIcon = rootView.findViewById(id);
      if (ivClientDetailIcon == null) {
        break missingId;
      }

      id = R.id.riv_client_head;
      missingName = "rivClientHead";
      RoundedImageView rivClientHead = rootView.findViewById(id);
      if (rivClientHead == null) {
        break missingId;
      }

      id = R.id.tv_client_detail_info;
      missingName = "tvClientDetailInfo";
      TextView tvClientDetailInfo = rootView.findViewById(id);
      if (tvClientDetailInfo == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      missingName = "tvClientName";
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ListviewItemClientBinding((LinearLayout) rootView, ivClientDetailIcon,
          rivClientHead, tvClientDetailInfo, tvClientName);
    }
    // missingName holds whatever the last lookup before the break recorded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
