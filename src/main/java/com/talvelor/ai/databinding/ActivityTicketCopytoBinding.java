/*
 * Holds typed references to four required children of the activity_ticket_copyto layout: three
 * LinearLayout rows and a TagListView, all under a LinearLayout root. Either inflate overload
 * creates the layout and passes its root to bind. bind looks each child up by ID in declaration
 * order and builds the holder only when all four are found. Otherwise it throws a
 * NullPointerException naming the first missing child, and the views already found are discarded.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.tag.TagListView;

public final class ActivityTicketCopytoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEtTicketToClient;

  @NonNull
  public final LinearLayout llEtTicketToEmail;

  @NonNull
  public final LinearLayout llEtTicketToEngineer;

  /**
   * Never null once constructed, because bind refuses to build a holder when the
   * tlv_et_ticket_list lookup fails.
   */
  @NonNull
  public final TagListView tlvEtTicketList;

  private ActivityTicketCopytoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEtTicketToClient, @NonNull LinearLayout llEtTicketToEmail,
      @NonNull LinearLayout llEtTicketToEngineer, @NonNull TagListView tlvEtTicketList) {
    this.rootView = rootView;
    this.llEtTicketToClient = llEtTicketToClient;
    this.llEtTicketToEmail = llEtTicketToEmail;
    this.llEtTicketToEngineer = llEtTicketToEngineer;
    this.tlvEtTicketList = tlvEtTicketList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketCopytoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketCopytoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the root is
    // added below instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ticket_copyto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketCopytoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Example: if ll_et_ticket_to_email is absent, the client row is still found first. missingId
    // then becomes llEtTicketToEmail, and the break skips the engineer and tag-list lookups. The
    // thrown message therefore ends with llEtTicketToEmail.
    missingId: {
      missingId = "llEtTicketToClient";
      LinearLayout llEtTicketToClient = rootView.findViewById(R.id.ll_et_ticket_to_client);
      if (llEtTicketToClient == null) {
        break missingId;
      }

      missingId = "llEtTicketToEmail";
      LinearLayout llEtTicketToEmail = rootView.findViewById(R.id.ll_et_ticket_to_email);
      if (llEtTicketToEmail == null) {
        break missingId;
      }

      missingId = "llEtTicketToEngineer";
      LinearLayout llEtTicketToEngineer = rootView.findViewById(R.id.ll_et_ticket_to_engineer);
      if (llEtTicketToEngineer == null) {
        break missingId;
      }

      missingId = "tlvEtTicketList";
      TagListView tlvEtTicketList = rootView.findViewById(R.id.tlv_et_ticket_list);
      if (tlvEtTicketList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. The four children are passed in
      // the same order as the constructor's parameters.
      return new ActivityTicketCopytoBinding((LinearLayout) rootView, llEtTicketToClient,
          llEtTicketToEmail, llEtTicketToEngineer, tlvEtTicketList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
