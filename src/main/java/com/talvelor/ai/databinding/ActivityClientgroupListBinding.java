/*
 * Gives typed references to three views of the activity_clientgroup_list layout, whose root must
 * be a LinearLayout. Both inflate overloads delegate to bind, which finds each view by id in order
 * and builds the binding through the private constructor, or throws naming the first absent view.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;

public final class ActivityClientgroupListBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetClientgroupKey;

  @NonNull
  public final LinearLayout llClientgroupSearch;

  @NonNull
  public final FrameLayout xlvClientgroupFrame;

  private ActivityClientgroupListBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetClientgroupKey, @NonNull LinearLayout llClientgroupSearch,
      @NonNull FrameLayout xlvClientgroupFrame) {
    this.rootView = rootView;
    this.cetClientgroupKey = cetClientgroupKey;
    this.llClientgroupSearch = llClientgroupSearch;
    this.xlvClientgroupFrame = xlvClientgroupFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientgroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root's layout_ attributes are not turned into layout
    // params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientgroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and addView runs only for
    // a true flag, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clientgroup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientgroupListBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // If ll_clientgroup_search is absent, cetClientgroupKey is found first, the break carries
    // "llClientgroupSearch", and xlv_clientgroup_frame is never looked up.
    missingId: {
      id = R.id.cet_clientgroup_key;
      missingName = "cetClientgroupKey";
      ClearEditText cetClientgroupKey = rootView.findViewById(id);
      if (cetClientgroupKey == null) {
        break missingId;
      }

      id = R.id.ll_clientgroup_search;
      missingName = "llClientgroupSearch";
      LinearLayout llClientgroupSearch = rootView.findViewById(id);
      if (llClientgroupSearch == null) {
        break missingId;
      }

      id = R.id.xlv_clientgroup_frame;
      missingName = "xlvClientgroupFrame";
      FrameLayout xlvClientgroupFrame = rootView.findViewById(id);
      if (xlvClientgroupFrame == null) {
        break missingId;
      }

      return new ActivityClientgroupListBinding((LinearLayout) rootView, cetClientgroupKey,
          llClientgroupSearch, xlvClientgroupFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
