/*
 * Wraps the service catalog list row, whose only bound child is one TextView. inflate creates
 * R.layout.listview_item_ticket_service_catalog and calls bind. bind finds
 * R.id.tv_svc_catalog_name under the root, or throws NullPointerException naming tvSvcCatalogName.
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

public final class ListviewItemTicketServiceCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSvcCatalogName;

  private ListviewItemTicketServiceCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSvcCatalogName) {
    this.rootView = rootView;
    this.tvSvcCatalogName = tvSvcCatalogName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketServiceCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketServiceCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the method return the row itself. Attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.listview_item_ticket_service_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketServiceCatalogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvSvcCatalogName";
      // With a single lookup, the labeled block has one exit, and a row without this ID always
      // produces the message Missing required view with ID: tvSvcCatalogName.
      TextView tvSvcCatalogName = (TextView) rootView.findViewById(R.id.tv_svc_catalog_name);
      if (tvSvcCatalogName == null) {
        break missingId;
      }

      return new ListviewItemTicketServiceCatalogBinding((LinearLayout) rootView,
          tvSvcCatalogName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
