/*
 * Holds the related client group list layout: a LinearLayout root with a search row holding a
 * ClearEditText key field, and a NetWorkList below it. Control always runs from either inflate
 * method into bind. bind looks up the three views in field order and returns the instance only
 * when all are present, otherwise it throws on the first miss. The final fields keep the binding
 * tied to the tree it was built from.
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
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityClientRelatedgroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetClientgroupKey;

  @NonNull
  public final LinearLayout llClientgroupSearch;

  @NonNull
  public final NetWorkList nwClientRelatedgroupList;

  /**
   * Private; bind is the only way to get an instance, so no field is ever null.
   */
  private ActivityClientRelatedgroupListBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetClientgroupKey, @NonNull LinearLayout llClientgroupSearch,
      @NonNull NetWorkList nwClientRelatedgroupList) {
    this.rootView = rootView;
    this.cetClientgroupKey = cetClientgroupKey;
    this.llClientgroupSearch = llClientgroupSearch;
    this.nwClientRelatedgroupList = nwClientRelatedgroupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientRelatedgroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientRelatedgroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate never adds the view; the explicit add below
    // happens once, only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_client_relatedgroup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientRelatedgroupListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    // Lookups stop at the first miss. If cet_clientgroup_key resolves but ll_clientgroup_search
    // does not, the list is never searched and the message ends with "llClientgroupSearch".
    missingId: {
      id = R.id.cet_clientgroup_key;
      missingId = "cetClientgroupKey";
      // The generic lookup casts to ClearEditText here, so a plain EditText under this ID throws
      // ClassCastException.
      ClearEditText cetClientgroupKey = rootView.findViewById(id);
      if (cetClientgroupKey == null) {
        break missingId;
      }

      id = R.id.ll_clientgroup_search;
      missingId = "llClientgroupSearch";
      LinearLayout llClientgroupSearch = rootView.findViewById(id);
      if (llClientgroupSearch == null) {
        break missingId;
      }

      id = R.id.nw_client_relatedgroup_list;
      missingId = "nwClientRelatedgroupList";
      NetWorkList nwClientRelatedgroupList = rootView.findViewById(id);
      if (nwClientRelatedgroupList == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a LinearLayout root.
      return new ActivityClientRelatedgroupListBinding((LinearLayout) rootView, cetClientgroupKey,
          llClientgroupSearch, nwClientRelatedgroupList);
    }
    // Only reachable through a break, so missingId names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
