/*
 * Holds typed references to the activity_ticket_editor layout's two required children, a
 * LinearLayout and a ListView, under a LinearLayout root. The inflate overloads create the layout
 * and pass its root to bind. bind looks both children up by ID and either builds the holder or
 * throws, naming the first one missing.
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

public final class ActivityTicketEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ListView lvTpFields;

  private ActivityTicketEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ListView lvTpFields) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.lvTpFields = lvTpFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView below does
    // so, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketEditorBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Example: if ll_content is missing, missingId stays llContent and the lv_tp_fields lookup
    // never runs.
    missingId: {
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingId = "lvTpFields";
      ListView lvTpFields = rootView.findViewById(R.id.lv_tp_fields);
      if (lvTpFields == null) {
        break missingId;
      }

      // Both lookups passed. The root cast needs the layout's top view to be a LinearLayout.
      return new ActivityTicketEditorBinding((LinearLayout) rootView, llContent, lvTpFields);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
