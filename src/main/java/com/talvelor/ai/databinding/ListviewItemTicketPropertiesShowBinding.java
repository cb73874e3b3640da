/*
 * Provides the two views of a ticket property display row: a SelectTextView from this app's widget
 * package holds the content, and a plain TextView holds the name. inflate creates
 * R.layout.listview_item_ticket_properties_show and hands the result to bind. bind resolves both
 * IDs and throws NullPointerException naming the first one it cannot find. On success it returns a
 * holder whose root is the row cast to LinearLayout.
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
import com.talvelor.ai.widget.SelectTextView;

public final class ListviewItemTicketPropertiesShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SelectTextView, so the view with R.id.tv_prop_content must be that class, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SelectTextView tvPropContent;

  @NonNull
  public final TextView tvPropName;

  private ListviewItemTicketPropertiesShowBinding(@NonNull LinearLayout rootView,
      @NonNull SelectTextView tvPropContent, @NonNull TextView tvPropName) {
    this.rootView = rootView;
    this.tvPropContent = tvPropContent;
    this.tvPropName = tvPropName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketPropertiesShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketPropertiesShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the row itself is returned; the attach flag is applied
    // afterwards through addView.
    View root = inflater.inflate(R.layout.listview_item_ticket_properties_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketPropertiesShowBinding bind(@NonNull View rootView) {
    String missingId;
    // For example, a row that has tv_prop_content but no tv_prop_name ends in Missing required
    // view with ID: tvPropName.
    missingId: {
      missingId = "tvPropContent";
      SelectTextView tvPropContent = (SelectTextView) rootView.findViewById(R.id.tv_prop_content);
      if (tvPropContent == null) {
        break missingId;
      }

      missingId = "tvPropName";
      TextView tvPropName = (TextView) rootView.findViewById(R.id.tv_prop_name);
      if (tvPropName == null) {
        break missingId;
      }

      return new ListviewItemTicketPropertiesShowBinding((LinearLayout) rootView, tvPropContent,
          tvPropName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
