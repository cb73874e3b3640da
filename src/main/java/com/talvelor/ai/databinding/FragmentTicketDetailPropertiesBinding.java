/*
 * Binds the fragment_ticket_detail_properties layout: a LinearLayout root and one platform
 * ListView. inflate builds the tree and passes the root to bind. bind finds the list by id and
 * throws a NullPointerException naming it if it is absent; otherwise it returns an instance
 * holding both views.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class FragmentTicketDetailPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvTicketProperties;

  private FragmentTicketDetailPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvTicketProperties) {
    this.rootView = rootView;
    this.lvTicketProperties = lvTicketProperties;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketDetailPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so that inflate returns the layout's root,
    // which bind casts to LinearLayout. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_ticket_detail_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketDetailPropertiesBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "lvTicketProperties";
      ListView lvTicketProperties = rootView.findViewById(R.id.lv_ticket_properties);
      if (lvTicketProperties == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a LinearLayout.
      return new FragmentTicketDetailPropertiesBinding((LinearLayout) rootView,
          lvTicketProperties);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
