/*
 * Binds the activity_ticket_topic layout, a LinearLayout root with one EditText, to a holder whose
 * etTicketTopic field gives callers direct access to that input. All three factory methods end in
 * bind, which finds et_ticket_topic or throws a NullPointerException naming it.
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

public final class ActivityTicketTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTicketTopic;

  private ActivityTicketTopicBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTicketTopic) {
    this.rootView = rootView;
    this.etTicketTopic = etTicketTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters; pass a
    // parent to the other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketTopicBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.et_ticket_topic;
      missingId = "etTicketTopic";
      EditText etTicketTopic = rootView.findViewById(id);
      if (etTicketTopic == null) {
        break missingId;
      }

      // The cast succeeds only when the root given to bind is a LinearLayout; a root of another
      // class throws ClassCastException here.
      return new ActivityTicketTopicBinding((LinearLayout) rootView, etTicketTopic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
