/*
 * Holds typed references to the four required children of the activity_ticket_copyto_email layout:
 * a ClearEditText, the LinearLayout around it, a NetWorkList and a TextView, all under a
 * LinearLayout root. The inflate overloads create the layout and pass its root to bind, which
 * checks each ID in turn. bind builds the holder only if none of the four is missing. A failed
 * lookup ends bind with a NullPointerException naming that child, so a holder with a null field is
 * never created.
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
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityTicketCopytoEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText multiselectGlobalSearch;

  @NonNull
  public final LinearLayout multiselectGlobalSearchLl;

  @NonNull
  public final NetWorkList ntActivityCopyList;

  @NonNull
  public final TextView tvActivityCopyBtn;

  private ActivityTicketCopytoEmailBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText multiselectGlobalSearch,
      @NonNull LinearLayout multiselectGlobalSearchLl, @NonNull NetWorkList ntActivityCopyList,
      @NonNull TextView tvActivityCopyBtn) {
    this.rootView = rootView;
    this.multiselectGlobalSearch = multiselectGlobalSearch;
    this.multiselectGlobalSearchLl = multiselectGlobalSearchLl;
    this.ntActivityCopyList = ntActivityCopyList;
    this.tvActivityCopyBtn = tvActivityCopyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketCopytoEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached; the caller
    // decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketCopytoEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so a true value with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_ticket_copyto_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketCopytoEmailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // findViewById searches only rootView's own tree. As a result, the multiselect IDs, which the
    // engineer layout binding also uses, resolve to this layout's views.
    missingId: {
      missingId = "multiselectGlobalSearch";
      // The assignment casts the found view to ClearEditText. A view with this ID but another type
      // therefore raises ClassCastException instead of the missing-view exception.
      ClearEditText multiselectGlobalSearch = rootView.findViewById(R.id.multiselect_global_search);
      if (multiselectGlobalSearch == null) {
        break missingId;
      }

      missingId = "multiselectGlobalSearchLl";
      LinearLayout multiselectGlobalSearchLl = rootView.findViewById(R.id.multiselect_global_search_ll);
      if (multiselectGlobalSearchLl == null) {
        break missingId;
      }

      missingId = "ntActivityCopyList";
      NetWorkList ntActivityCopyList = rootView.findViewById(R.id.nt_activity_copy_list);
      if (ntActivityCopyList == null) {
        break missingId;
      }

      missingId = "tvActivityCopyBtn";
      TextView tvActivityCopyBtn = rootView.findViewById(R.id.tv_activity_copy_btn);
      if (tvActivityCopyBtn == null) {
        break missingId;
      }

      // Every lookup succeeded, so the four locals are passed in declaration order, with rootView
      // cast to LinearLayout.
      return new ActivityTicketCopytoEmailBinding((LinearLayout) rootView, multiselectGlobalSearch,
          multiselectGlobalSearchLl, ntActivityCopyList, tvActivityCopyBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
