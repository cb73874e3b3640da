/*
 * Binds the main media screen: two buttons, a checkbox, a footer, a container layout, a
 * RecyclerView, and an included action bar. The action bar is wrapped in its own
 * MediaPickerActionbarBinding rather than exposed as a raw view. inflate creates the screen and
 * delegates to bind, which resolves each child in order. For the included bar, bind hands the
 * found view to the nested binding's bind. Failure at any stage throws, so a returned binding
 * always has all seven fields set, including a complete nested binding.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class MediaMainViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button categoryBtn;

  @NonNull
  public final CheckBox cbCategoryOriginalCheck;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final LinearLayout llCategoryOriginal;

  @NonNull
  public final Button preview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the view under R.id.top; callers reach its title, back and done views
   * through this field.
   */
  @NonNull
  public final MediaPickerActionbarBinding top;

  private MediaMainViewBinding(@NonNull RelativeLayout rootView, @NonNull Button categoryBtn,
      @NonNull CheckBox cbCategoryOriginalCheck, @NonNull RelativeLayout footer,
      @NonNull LinearLayout llCategoryOriginal, @NonNull Button preview,
      @NonNull RecyclerView recyclerView, @NonNull MediaPickerActionbarBinding top) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.cbCategoryOriginalCheck = cbCategoryOriginalCheck;
    this.footer = footer;
    this.llCategoryOriginal = llCategoryOriginal;
    this.preview = preview;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent-derived layout params apply even when not attaching. When attachToParent is true,
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.media_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaMainViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // Seven lookups run in field order, and the first null exits to the throw below with that
    // field's name. Checks for the nested action bar's own children happen only after top itself
    // is found.
    missingId: {
      id = R.id.category_btn;
      missingId = "categoryBtn";
      Button categoryBtn = rootView.findViewById(id);
      if (categoryBtn == null) {
        break missingId;
      }

      id = R.id.cb_category_original_check;
      missingId = "cbCategoryOriginalCheck";
      CheckBox cbCategoryOriginalCheck = rootView.findViewById(id);
      if (cbCategoryOriginalCheck == null) {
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

      id = R.id.preview;
      missingId = "preview";
      Button preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      missingId = "top";
      // Kept as a plain View because it is only needed to feed the nested bind call.
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // A failure inside this call throws the nested class's own exception, naming its field (for
      // example barTitle) rather than top. It also requires the included root to be a
      // RelativeLayout.
      MediaPickerActionbarBinding topBinding = MediaPickerActionbarBinding.bind(top);

      // The screen root must be a RelativeLayout for this cast.
      return new MediaMainViewBinding((RelativeLayout) rootView, categoryBtn, cbCategoryOriginalCheck,
          footer, llCategoryOriginal, preview, recyclerView, topBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
