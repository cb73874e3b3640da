/*
 * Binds a preview bottom bar rooted in a RelativeLayout, exposing a checkbox, a check image, two
 * LinearLayout containers, a footer RelativeLayout and a selection text. Either inflate overload
 * builds the bar and passes its root to bind. bind looks up all six children in order and
 * constructs the binding only after every one is found. Otherwise it throws with the first absent
 * field's name. The resulting fields are final and set once, so a binding stays tied to the view
 * tree it was built from.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class MediaPreviewBottombarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCategoryOriginalCheck;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final LinearLayout llCategoryOriginal;

  @NonNull
  public final TextView selectText;

  /**
   * Private; bind is its only caller and passes six non-null children plus the root.
   */
  private MediaPreviewBottombarBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbCategoryOriginalCheck, @NonNull ImageView checkImage,
      @NonNull LinearLayout checkLayout, @NonNull RelativeLayout footer,
      @NonNull LinearLayout llCategoryOriginal, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.cbCategoryOriginalCheck = cbCategoryOriginalCheck;
    this.checkImage = checkImage;
    this.checkLayout = checkLayout;
    this.footer = footer;
    this.llCategoryOriginal = llCategoryOriginal;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets layout params come from the parent. addView below
    // then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.media_preview_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewBottombarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // Six lookups in field order: checkbox, check image, check layout, footer, container layout,
    // select text. For example, if only select_text is absent, the first five succeed and the
    // exception names selectText.
    missingId: {
      id = R.id.cb_category_original_check;
      missingId = "cbCategoryOriginalCheck";
      CheckBox cbCategoryOriginalCheck = rootView.findViewById(id);
      if (cbCategoryOriginalCheck == null) {
        break missingId;
      }

      id = R.id.check_image;
      missingId = "checkImage";
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.check_layout;
      missingId = "checkLayout";
      LinearLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      missingId = "footer";
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ll_category_original;
      missingId = "llCategoryOriginal";
      LinearLayout llCategoryOriginal = rootView.findViewById(id);
      if (llCategoryOriginal == null) {
        break missingId;
      }

      id = R.id.select_text;
      missingId = "selectText";
      TextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      // The bottom bar root must be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new MediaPreviewBottombarBinding((RelativeLayout) rootView, cbCategoryOriginalCheck,
          checkImage, checkLayout, footer, llCategoryOriginal, selectText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
