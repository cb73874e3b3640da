/*
 * Has the same shape as the other list bindings but inflates fragment_xlist_list_maintenance.
 * inflate creates the tree, and bind finds the NetWorkList under R.id.xlv_xlistview_list and pairs
 * it with the LinearLayout root. Instances come only from bind, since the constructor is private.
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

public final class FragmentXlistListMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for the life of the binding, because bind refuses to construct an instance without
   * it.
   */
  @NonNull
  public final NetWorkList xlvXlistviewList;

  private FragmentXlistListMaintenanceBinding(@NonNull LinearLayout rootView,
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
  public static FragmentXlistListMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXlistListMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xlist_list_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXlistListMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.xlv_xlistview_list;
      missingName = "xlvXlistviewList";
      // findViewById checks rootView itself and then its descendants, returning the first match.
      NetWorkList xlvXlistviewList = rootView.findViewById(id);
      if (xlvXlistviewList == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new FragmentXlistListMaintenanceBinding((LinearLayout) rootView, xlvXlistviewList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
