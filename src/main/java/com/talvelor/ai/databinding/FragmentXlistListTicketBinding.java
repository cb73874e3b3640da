/*
 * Binds fragment_xlist_list_ticket, which differs from the other list bindings by holding a
 * NetWorkTicketList under the same id. inflate builds the tree and passes its root to bind. bind
 * either returns a fully populated instance or throws, so callers never see a null field.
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
import com.talvelor.ai.widget.NetWorkTicketList;

public final class FragmentXlistListTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NetWorkTicketList, so if the layout puts another view type at this id, the assignment
   * from findViewById fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final NetWorkTicketList xlvXlistviewList;

  private FragmentXlistListTicketBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkTicketList xlvXlistviewList) {
    this.rootView = rootView;
    this.xlvXlistviewList = xlvXlistviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXlistListTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXlistListTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xlist_list_ticket, parent, false);
    // When this is true, parent must be non-null, and the root is added after inflation as its
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXlistListTicketBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.xlv_xlistview_list;
      missingName = "xlvXlistviewList";
      NetWorkTicketList xlvXlistviewList = rootView.findViewById(id);
      if (xlvXlistviewList == null) {
        break missingId;
      }

      return new FragmentXlistListTicketBinding((LinearLayout) rootView, xlvXlistviewList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
