/*
 * Binds the popwindow_engineer_search layout, a LinearLayout that wraps one ListView, and refuses
 * to build the holder if that list is absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * A view binding for {@code popwindow_engineer_search.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class PopwindowEngineerSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Only child view exposed; it must carry the ID popwindow_list_search.
   */
  public final ListView popwindowListSearch;

  private PopwindowEngineerSearchBinding(LinearLayout rootView, ListView popwindowListSearch) {
    this.rootView = rootView;
    this.popwindowListSearch = popwindowListSearch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopwindowEngineerSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root gets parent's layout params, then adds it to parent
   * when attachToParent is true; a null parent works only with false.
   */
  public static PopwindowEngineerSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_engineer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopwindowEngineerSearchBinding bind(View rootView) {
    String id;
    missingId: {
      ListView popwindowListSearch = rootView.findViewById(R.id.popwindow_list_search);
      if (popwindowListSearch == null) {
        id = "popwindowListSearch";
        break missingId;
      }

      // Casting here makes a LinearLayout root a requirement; another root type throws
      // ClassCastException.
      return new PopwindowEngineerSearchBinding((LinearLayout) rootView, popwindowListSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
