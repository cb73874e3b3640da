/*
 * Wraps the fragment_engineer_list layout: a LinearLayout root holding one required NetWorkList,
 * xlvEngineerList. Both inflate overloads inflate the layout and hand the root to bind, which
 * builds the binding or throws.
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

public final class FragmentEngineerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference kept; apart from the root, the binding holds nothing else.
   */
  @NonNull
  public final NetWorkList xlvEngineerList;

  private FragmentEngineerListBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvEngineerList) {
    this.rootView = rootView;
    this.xlvEngineerList = xlvEngineerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEngineerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngineerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies LayoutParams; attaching waits for the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_engineer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngineerListBinding bind(@NonNull View rootView) {
    // The first view not found breaks out; its field name goes into the exception.
    int id;
    String missingId;
    // One lookup, so a failure reports xlvEngineerList.
    missingId: {
      missingId = "xlvEngineerList";
      id = R.id.xlv_engineer_list;
      NetWorkList xlvEngineerList = rootView.findViewById(id);
      if (xlvEngineerList == null) {
        break missingId;
      }

      // Reached only when the list exists; the cast demands a LinearLayout root.
      return new FragmentEngineerListBinding((LinearLayout) rootView, xlvEngineerList);
    }
    // Example: binding a view tree that lacks xlv_engineer_list ends here, with a message naming
    // xlvEngineerList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
