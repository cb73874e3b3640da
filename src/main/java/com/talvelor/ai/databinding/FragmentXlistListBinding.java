/*
 * Binds the fragment_xlist_list layout. The inflate overloads build its view tree, then bind looks
 * up the single NetWorkList child and wraps it together with the LinearLayout root, so callers use
 * fields instead of repeated lookups.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class FragmentXlistListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList xlvXlistviewList;

  private FragmentXlistListBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvXlistviewList) {
    this.rootView = rootView;
    this.xlvXlistviewList = xlvXlistviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXlistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXlistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and it returns
    // the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_xlist_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXlistListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.xlv_xlistview_list;
      missingName = "xlvXlistviewList";
      NetWorkList xlvXlistviewList = rootView.findViewById(id);
      if (xlvXlistviewList == null) {
        break missingId;
      }

      return new FragmentXlistListBinding((LinearLayout) rootView, xlvXlistviewList);
    }
    // Reached only when the lookup above returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
