/*
 * Binds the ticket template list row from R.layout.listview_item_ticket_template and exposes its
 * single TextView. Both inflate overloads end in bind, which requires R.id.tv_tt_name under the
 * root and requires the root itself to be a LinearLayout.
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

public final class ListviewItemTicketTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTtName;

  private ListviewItemTicketTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTtName) {
    this.rootView = rootView;
    this.tvTtName = tvTtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the row, not the parent, is returned and passed to bind. addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_ticket_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketTemplateBinding bind(@NonNull View rootView) {
    String missingId;
    // With only one lookup, missingId is always tvTtName when the throw is reached.
    missingId: {
      missingId = "tvTtName";
      TextView tvTtName = (TextView) rootView.findViewById(R.id.tv_tt_name);
      if (tvTtName == null) {
        break missingId;
      }

      return new ListviewItemTicketTemplateBinding((LinearLayout) rootView, tvTtName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
