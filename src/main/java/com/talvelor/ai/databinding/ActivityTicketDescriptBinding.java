/*
 * Binds the activity_ticket_descript layout, whose single required child is an EditText under a
 * LinearLayout root. The inflate overloads create the layout and bind it. bind either returns the
 * holder or throws a NullPointerException naming etTicketDescript.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityTicketDescriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTicketDescript;

  private ActivityTicketDescriptBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTicketDescript) {
    this.rootView = rootView;
    this.etTicketDescript = etTicketDescript;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDescriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDescriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.activity_ticket_descript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDescriptBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "etTicketDescript";
      EditText etTicketDescript = rootView.findViewById(R.id.et_ticket_descript);
      if (etTicketDescript == null) {
        break missingId;
      }

      // The EditText is the only child checked. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityTicketDescriptBinding((LinearLayout) rootView, etTicketDescript);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
