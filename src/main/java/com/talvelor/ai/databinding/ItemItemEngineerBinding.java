/*
 * Inflates or wraps the item_item_engineer layout and keeps typed references to its LinearLayout
 * root and seven children: a LinearLayout, a RoundedImageView from the shapeimageview library, and
 * five TextViews. inflate builds the tree and passes it to bind; bind finds each child by ID in a
 * fixed order and gives up at the first one that is absent. The binding only holds views; filling
 * them with data is left to whoever uses it.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ItemItemEngineerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEngrRelated;

  /**
   * Typed as a TextView despite its ll prefix; bind looks it up under R.id.ll_engr_state.
   */
  @NonNull
  public final TextView llEngrState;

  /**
   * The view under R.id.riv_engr_head must be a RoundedImageView from the shapeimageview library,
   * since bind assigns the lookup to that type.
   */
  @NonNull
  public final RoundedImageView rivEngrHead;

  @NonNull
  public final TextView tvEngrEmail;

  @NonNull
  public final TextView tvEngrName;

  @NonNull
  public final TextView tvEngrSvcdesk;

  @NonNull
  public final TextView tvEngrTicketAmount;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ItemItemEngineerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEngrRelated, @NonNull TextView llEngrState,
      @NonNull RoundedImageView rivEngrHead, @NonNull TextView tvEngrEmail,
      @NonNull TextView tvEngrName, @NonNull TextView tvEngrSvcdesk,
      @NonNull TextView tvEngrTicketAmount) {
    this.rootView = rootView;
    this.llEngrRelated = llEngrRelated;
    this.llEngrState = llEngrState;
    this.rivEngrHead = rivEngrHead;
    this.tvEngrEmail = tvEngrEmail;
    this.tvEngrName = tvEngrName;
    this.tvEngrSvcdesk = tvEngrSvcdesk;
    this.tvEngrTicketAmount = tvEngrTicketAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemEngineerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only shapes the root's layout params, and with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_item_engineer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemEngineerBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // id and missingName are overwritten just before each lookup, so when a break leaves this
    // block they describe the child that failed.
    missingId: {
      // Lookups run in field order, and only the first absent ID is reported even if several
      // children are missing.
      id = R.id.ll_engr_related;
      missingName = "llEngrRelated";
      LinearLayout llEngrRelated = rootView.findViewById(id);
      if (llEngrRelated == null) {
        break missingId;
      }

      id = R.id.ll_engr_state;
      missingName = "llEngrState";
      TextView llEngrState = rootView.findViewById(id);
      if (llEngrState == null) {
        break missingId;
      }

      id = R.id.riv_engr_head;
      missingName = "rivEngrHead";
      // findViewById is generic, so if the view under this ID is not a RoundedImageView, the
      // assignment throws ClassCastException rather than reaching the null check.
      RoundedImageView rivEngrHead = rootView.findViewById(id);
      if (rivEngrHead == null) {
        break missingId;
      }

      id = R.id.tv_engr_email;
      missingName = "tvEngrEmail";
      TextView tvEngrEmail = rootView.findViewById(id);
      if (tvEngrEmail == null) {
        break missingId;
      }

      id = R.id.tv_engr_name;
      missingName = "tvEngrName";
      TextView tvEngrName = rootView.findViewById(id);
      if (tvEngrName == null) {
        break missingId;
      }

      id = R.id.tv_engr_svcdesk;
      missingName = "tvEngrSvcdesk";
      TextView tvEngrSvcdesk = rootView.findViewById(id);
      if (tvEngrSvcdesk == null) {
        break missingId;
      }

      id = R.id.tv_engr_ticket_amount;
      missingName = "tvEngrTicketAmount";
      TextView tvEngrTicketAmount = rootView.findViewById(id);
      if (tvEngrTicketAmount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a LinearLayout or the
      // cast throws.
      return new ItemItemEngineerBinding((LinearLayout) rootView, llEngrRelated, llEngrState,
          rivEngrHead, tvEngrEmail, tvEngrName, tvEngrSvcdesk, tvEngrTicketAmount);
    }
    // For example, if every child up to tv_engr_name is found but tv_engr_svcdesk is not, the
    // message ends with tvEngrSvcdesk.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
