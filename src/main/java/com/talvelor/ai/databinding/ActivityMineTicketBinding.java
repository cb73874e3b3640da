/*
 * Binds the activity_mine_ticket layout, a LinearLayout root with eight ToggleButtons and no other
 * typed children. inflate builds the tree and hands it to bind. bind resolves the toggles in
 * declaration order, then either wraps them with the root in a holder of final references or
 * throws, naming the first one missing. Callers read and set each toggle's checked state through
 * the public fields.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMineTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field in this class is a ToggleButton, so the views under the eight mine_ticket_
   * IDs must each be that class or a subclass.
   */
  @NonNull
  public final ToggleButton mineTicketCopyToMe;

  @NonNull
  public final ToggleButton mineTicketFirstServiceDesk;

  @NonNull
  public final ToggleButton mineTicketMyCreate;

  @NonNull
  public final ToggleButton mineTicketMyDeal;

  @NonNull
  public final ToggleButton mineTicketMyServiceDesk;

  @NonNull
  public final ToggleButton mineTicketServicedeskNoassign;

  @NonNull
  public final ToggleButton mineTicketStar;

  @NonNull
  public final ToggleButton mineTicketToMe;

  private ActivityMineTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton mineTicketCopyToMe, @NonNull ToggleButton mineTicketFirstServiceDesk,
      @NonNull ToggleButton mineTicketMyCreate, @NonNull ToggleButton mineTicketMyDeal,
      @NonNull ToggleButton mineTicketMyServiceDesk,
      @NonNull ToggleButton mineTicketServicedeskNoassign, @NonNull ToggleButton mineTicketStar,
      @NonNull ToggleButton mineTicketToMe) {
    this.rootView = rootView;
    this.mineTicketCopyToMe = mineTicketCopyToMe;
    this.mineTicketFirstServiceDesk = mineTicketFirstServiceDesk;
    this.mineTicketMyCreate = mineTicketMyCreate;
    this.mineTicketMyDeal = mineTicketMyDeal;
    this.mineTicketMyServiceDesk = mineTicketMyServiceDesk;
    this.mineTicketServicedeskNoassign = mineTicketServicedeskNoassign;
    this.mineTicketStar = mineTicketStar;
    this.mineTicketToMe = mineTicketToMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, the view the eight toggles were searched from.
    return rootView;
  }

  @NonNull
  public static ActivityMineTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached and the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_mine_ticket, parent, false);
    if (attachToParent) {
      // Done by hand after inflating; with attachToParent true and a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // findViewById searches rootView and all its descendants and returns null when no view
      // carries the ID, which is the case that breaks out of the block.
      id = R.id.mine_ticket_copy_to_me;
      missingId = "mineTicketCopyToMe";
      ToggleButton mineTicketCopyToMe = rootView.findViewById(id);
      if (mineTicketCopyToMe == null) {
        break missingId;
      }

      id = R.id.mine_ticket_first_service_desk;
      missingId = "mineTicketFirstServiceDesk";
      ToggleButton mineTicketFirstServiceDesk = rootView.findViewById(id);
      if (mineTicketFirstServiceDesk == null) {
        break missingId;
      }

      id = R.id.mine_ticket_my_create;
      missingId = "mineTicketMyCreate";
      ToggleButton mineTicketMyCreate = rootView.findViewById(id);
      if (mineTicketMyCreate == null) {
        break missingId;
      }

      id = R.id.mine_ticket_my_deal;
      missingId = "mineTicketMyDeal";
      ToggleButton mineTicketMyDeal = rootView.findViewById(id);
      if (mineTicketMyDeal == null) {
        break missingId;
      }

      id = R.id.mine_ticket_my_service_desk;
      missingId = "mineTicketMyServiceDesk";
      ToggleButton mineTicketMyServiceDesk = rootView.findViewById(id);
      if (mineTicketMyServiceDesk == null) {
        break missingId;
      }

      id = R.id.mine_ticket_servicedesk_noassign;
      missingId = "mineTicketServicedeskNoassign";
      ToggleButton mineTicketServicedeskNoassign = rootView.findViewById(id);
      if (mineTicketServicedeskNoassign == null) {
        break missingId;
      }

      id = R.id.mine_ticket_star;
      missingId = "mineTicketStar";
      ToggleButton mineTicketStar = rootView.findViewById(id);
      if (mineTicketStar == null) {
        break missingId;
      }

      id = R.id.mine_ticket_to_me;
      missingId = "mineTicketToMe";
      ToggleButton mineTicketToMe = rootView.findViewById(id);
      if (mineTicketToMe == null) {
        break missingId;
      }

      // The rootView cast is not checked until here, so a non-LinearLayout root fails only after
      // all eight toggles are found.
      return new ActivityMineTicketBinding((LinearLayout) rootView, mineTicketCopyToMe,
          mineTicketFirstServiceDesk, mineTicketMyCreate, mineTicketMyDeal, mineTicketMyServiceDesk,
          mineTicketServicedeskNoassign, mineTicketStar, mineTicketToMe);
    }
    // missingId names the field, not the XML ID: a tree lacking mine_ticket_star reports
    // mineTicketStar after six successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
