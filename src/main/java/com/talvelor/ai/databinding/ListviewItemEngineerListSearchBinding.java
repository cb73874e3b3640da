/*
 * Binds one row built from R.layout.listview_item_engineer_list_search: a CheckBox, a
 * RoundedImageView and three TextViews under a LinearLayout root. inflate builds the row and calls
 * bind. bind resolves the five views in a fixed order and returns a binding only if all are
 * present. The final fields let a caller read or set the row's check state, image and text without
 * further lookups.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemEngineerListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared and found as a CheckBox. A view of another type under iv_engr_search_option fails the
   * typed assignment in bind.
   */
  @NonNull
  public final CheckBox ivEngrSearchOption;

  @NonNull
  public final RoundedImageView rivEngrSearchHead;

  @NonNull
  public final TextView tvEngrSearchEmail;

  @NonNull
  public final TextView tvEngrSearchName;

  /**
   * Uses the same ID name as the engineer list row; each binding searches only its own root, so
   * the two do not interfere.
   */
  @NonNull
  public final TextView tvEngrTicketAmount;

  /**
   * bind is the only caller. The three TextView parameters share a type, so their order must match
   * bind's call or fields would point at the wrong text.
   */
  private ListviewItemEngineerListSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ivEngrSearchOption, @NonNull RoundedImageView rivEngrSearchHead,
      @NonNull TextView tvEngrSearchEmail, @NonNull TextView tvEngrSearchName,
      @NonNull TextView tvEngrTicketAmount) {
    this.rootView = rootView;
    this.ivEngrSearchOption = ivEngrSearchOption;
    this.rivEngrSearchHead = rivEngrSearchHead;
    this.tvEngrSearchEmail = tvEngrSearchEmail;
    this.tvEngrSearchName = tvEngrSearchName;
    this.tvEngrTicketAmount = tvEngrTicketAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemEngineerListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemEngineerListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root stays the row itself and bind can search
    // and cast it.
    View root = inflater.inflate(R.layout.listview_item_engineer_list_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemEngineerListSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each lookup first records its field name, so a break exits this block with missingId naming
    // the failed view.
    missingId: {
      missingId = "ivEngrSearchOption";
      CheckBox ivEngrSearchOption = rootView.findViewById(R.id.iv_engr_search_option);
      if (ivEngrSearchOption == null) {
        break missingId;
      }

      missingId = "rivEngrSearchHead";
      RoundedImageView rivEngrSearchHead = rootView.findViewById(R.id.riv_engr_search_head);
      if (rivEngrSearchHead == null) {
        break missingId;
      }

      missingId = "tvEngrSearchEmail";
      TextView tvEngrSearchEmail = rootView.findViewById(R.id.tv_engr_search_email);
      if (tvEngrSearchEmail == null) {
        break missingId;
      }

      missingId = "tvEngrSearchName";
      TextView tvEngrSearchName = rootView.findViewById(R.id.tv_engr_search_name);
      if (tvEngrSearchName == null) {
        break missingId;
      }

      missingId = "tvEngrTicketAmount";
      TextView tvEngrTicketAmount = rootView.findViewById(R.id.tv_engr_ticket_amount);
      if (tvEngrTicketAmount == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListviewItemEngineerListSearchBinding((LinearLayout) rootView, ivEngrSearchOption,
          rivEngrSearchHead, tvEngrSearchEmail, tvEngrSearchName, tvEngrTicketAmount);
    }
    // Example: if tv_engr_search_email and tv_engr_search_name are both absent, only
    // tvEngrSearchEmail is reported, because the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
