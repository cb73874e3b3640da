/*
 * Inflates or wraps the item_item_copy_email layout and keeps typed references to its LinearLayout
 * root, a TextView and an ImageView. inflate builds the tree and hands it to bind, and bind checks
 * both children in order before building the binding. A caller that already has the inflated row
 * can call bind directly and skip inflation.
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

public final class ItemItemCopyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmailName;

  /**
   * Typed as an ImageView despite its tv prefix; bind looks it up under R.id.tv_email_option.
   */
  @NonNull
  public final ImageView tvEmailOption;

  private ItemItemCopyEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmailName,
      @NonNull ImageView tvEmailOption) {
    this.rootView = rootView;
    this.tvEmailName = tvEmailName;
    this.tvEmailOption = tvEmailOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemCopyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemCopyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root rather than the parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_item_copy_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemCopyEmailBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // missingName is reset before each lookup, so after a break it names the child that failed: if
    // tv_email_name is found but tv_email_option is not, the message ends with tvEmailOption.
    missingId: {
      id = R.id.tv_email_name;
      missingName = "tvEmailName";
      TextView tvEmailName = rootView.findViewById(id);
      if (tvEmailName == null) {
        break missingId;
      }

      id = R.id.tv_email_option;
      missingName = "tvEmailOption";
      ImageView tvEmailOption = rootView.findViewById(id);
      if (tvEmailOption == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root must be a LinearLayout or the
      // cast throws.
      return new ItemItemCopyEmailBinding((LinearLayout) rootView, tvEmailName, tvEmailOption);
    }
    // The exception message carries the field name, not the numeric resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
