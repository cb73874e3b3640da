/*
 * Wraps R.layout.activity_asset_ticket_related: a LinearLayout root holding a ClearEditText, a
 * TextView and a NetWorkList as final fields. inflate builds the tree and delegates to bind, which
 * looks the three children up in order and either constructs the binding or throws, naming the
 * first absent one. bind also accepts a root inflated elsewhere, as long as it is a LinearLayout
 * containing those IDs.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityAssetTicketRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetTicketListKey;

  @NonNull
  public final TextView tvTicketSearch;

  @NonNull
  public final NetWorkList xlvXlistviewList;

  private ActivityAssetTicketRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetTicketListKey, @NonNull TextView tvTicketSearch,
      @NonNull NetWorkList xlvXlistviewList) {
    this.rootView = rootView;
    this.cetTicketListKey = cetTicketListKey;
    this.tvTicketSearch = tvTicketSearch;
    this.xlvXlistviewList = xlvXlistviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetTicketRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetTicketRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets it provide layout params; attaching is
    // left to the flag check below.
    View root = inflater.inflate(R.layout.activity_asset_ticket_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetTicketRelatedBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run cetTicketListKey, tvTicketSearch, then xlvXlistviewList. If the TextView and the
    // list are both missing, the break after the second lookup means the message names
    // tvTicketSearch and the list is never looked up.
    missingId: {
      id = R.id.cet_ticket_list_key;
      ClearEditText cetTicketListKey = rootView.findViewById(id);
      if (cetTicketListKey == null) {
        missingId = "cetTicketListKey";
        break missingId;
      }

      id = R.id.tv_ticket_search;
      TextView tvTicketSearch = rootView.findViewById(id);
      if (tvTicketSearch == null) {
        missingId = "tvTicketSearch";
        break missingId;
      }

      id = R.id.xlv_xlistview_list;
      NetWorkList xlvXlistviewList = rootView.findViewById(id);
      if (xlvXlistviewList == null) {
        missingId = "xlvXlistviewList";
        break missingId;
      }

      // Reached only once all three lookups returned non-null views.
      return new ActivityAssetTicketRelatedBinding((LinearLayout) rootView, cetTicketListKey,
          tvTicketSearch, xlvXlistviewList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
