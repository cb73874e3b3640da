/*
 * Binds the fragment_xlist_list_asset layout: a LinearLayout root and one NetWorkList child under
 * id xlv_xlistview_list. inflate creates the tree and passes its root to bind. bind throws a
 * NullPointerException naming xlvXlistviewList when that id is absent, and otherwise returns both
 * views.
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

public final class FragmentXlistListAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList xlvXlistviewList;

  private FragmentXlistListAssetBinding(@NonNull LinearLayout rootView,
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
  public static FragmentXlistListAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXlistListAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root, which bind casts to
    // LinearLayout. Any attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_xlist_list_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXlistListAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "xlvXlistviewList";
      NetWorkList xlvXlistviewList = rootView.findViewById(R.id.xlv_xlistview_list);
      if (xlvXlistviewList == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast with ClassCastException.
      return new FragmentXlistListAssetBinding((LinearLayout) rootView, xlvXlistviewList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
