/*
 * Binds the ticket property row layout, giving typed access to a nested LinearLayout and two
 * TextViews. Callers either inflate a fresh row, optionally attaching it to a parent, or pass an
 * existing row to bind. Both paths run the same sequence of ID lookups. A failed lookup ends in a
 * NullPointerException that names the field, so no holder is ever built with only some fields
 * filled.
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

public final class ListviewItemTicketPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by R.id.ll_field; bind fails if no view with that ID exists in the row.
   */
  @NonNull
  public final LinearLayout llField;

  @NonNull
  public final TextView tvFieldContent;

  @NonNull
  public final TextView tvFieldName;

  private ListviewItemTicketPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llField, @NonNull TextView tvFieldContent,
      @NonNull TextView tvFieldName) {
    this.rootView = rootView;
    this.llField = llField;
    this.tvFieldContent = tvFieldContent;
    this.tvFieldName = tvFieldName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the row manually means the method returns the row even when it is
    // attached. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.listview_item_ticket_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketPropertiesBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first miss, so only one absent ID is reported
    // even when several are absent.
    missingId: {
      missingId = "llField";
      LinearLayout llField = (LinearLayout) rootView.findViewById(R.id.ll_field);
      if (llField == null) {
        break missingId;
      }

      missingId = "tvFieldContent";
      TextView tvFieldContent = (TextView) rootView.findViewById(R.id.tv_field_content);
      if (tvFieldContent == null) {
        break missingId;
      }

      missingId = "tvFieldName";
      TextView tvFieldName = (TextView) rootView.findViewById(R.id.tv_field_name);
      if (tvFieldName == null) {
        break missingId;
      }

      return new ListviewItemTicketPropertiesBinding((LinearLayout) rootView, llField,
          tvFieldContent, tvFieldName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
