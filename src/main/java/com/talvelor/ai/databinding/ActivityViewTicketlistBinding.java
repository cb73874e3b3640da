/*
 * Wraps the activity_view_ticketlist layout, holding a ClearEditText and a FrameLayout under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. Bind
 * resolves both children by ID and builds the binding through the private constructor, so the
 * final fields are set once and never null afterwards.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;

/**
 * Binding classes for activity_view_ticketlist.
 */
public final class ActivityViewTicketlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetTicketListKey;

  @NonNull
  public final FrameLayout xlvTicketFrame;

  private ActivityViewTicketlistBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetTicketListKey, @NonNull FrameLayout xlvTicketFrame) {
    this.rootView = rootView;
    this.cetTicketListKey = cetTicketListKey;
    this.xlvTicketFrame = xlvTicketFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTicketlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no parent layout params and is not attached; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTicketlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by hand below. A true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_view_ticketlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTicketlistBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in order. The first one that returns null sets missingId and breaks out, so the
    // return is skipped and the throw below runs.
    missingId: {
      id = R.id.cet_ticket_list_key;
      ClearEditText cetTicketListKey = rootView.findViewById(id);
      if (cetTicketListKey == null) {
        missingId = "cetTicketListKey";
        break missingId;
      }

      id = R.id.xlv_ticket_frame;
      FrameLayout xlvTicketFrame = rootView.findViewById(id);
      if (xlvTicketFrame == null) {
        missingId = "xlvTicketFrame";
        break missingId;
      }

      // The root must really be a LinearLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown here.
      return new ActivityViewTicketlistBinding((LinearLayout) rootView, cetTicketListKey,
          xlvTicketFrame);
    }
    // Example: if xlv_ticket_frame is absent from the tree, the message reads "Missing required
    // view with ID: xlvTicketFrame".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
