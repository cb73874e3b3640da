/*
 * Binds the detail icon, rounded head image, detail text and name views of the
 * listview_item_client_merge layout, whose root must be a LinearLayout. It looks up the same four
 * IDs with the same field types as ListviewItemClientBinding but inflates a different layout, so
 * the two classes are not interchangeable. Both inflate overloads end in bind, which checks each
 * ID in order and throws naming the first missing view instead of returning a partial binding.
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

public final class ListviewItemClientMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClientDetailIcon;

  @NonNull
  public final RoundedImageView rivClientHead;

  @NonNull
  public final TextView tvClientDetailInfo;

  @NonNull
  public final TextView tvClientName;

  private ListviewItemClientMergeBinding(@NonNull LinearLayout rootView,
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
  public static ListviewItemClientMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemClientMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_client_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemClientMergeBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // Setting id and missingName before each lookup lets the single throw below report whichever
      // view failed; if only riv_client_head is missing, the message ends in rivClientHead.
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

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ListviewItemClientMergeBinding((LinearLayout) rootView, ivClientDetailIcon,
          rivClientHead, tvClientDetailInfo, tvClientName);
    }
    // Only reachable through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
