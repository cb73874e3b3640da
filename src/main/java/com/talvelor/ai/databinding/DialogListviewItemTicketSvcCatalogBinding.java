/*
 * Binds the dialog_listview_item_ticket_svc_catalog layout, a LinearLayout root with one TextView.
 * inflate builds the tree and hands it to bind. bind requires the single child id and either
 * returns a binding holding both views or throws a NullPointerException naming the absent view.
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

public final class DialogListviewItemTicketSvcCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSvcCtgItem;

  private DialogListviewItemTicketSvcCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSvcCtgItem) {
    this.rootView = rootView;
    this.tvSvcCtgItem = tvSvcCtgItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListviewItemTicketSvcCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListviewItemTicketSvcCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_listview_item_ticket_svc_catalog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListviewItemTicketSvcCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // A break from this block means the one required view was not found.
    missingId: {
      missingId = "tvSvcCtgItem";
      TextView tvSvcCtgItem = rootView.findViewById(R.id.tv_svc_ctg_item);
      if (tvSvcCtgItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogListviewItemTicketSvcCatalogBinding((LinearLayout) rootView, tvSvcCtgItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
