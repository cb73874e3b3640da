/*
 * Wraps R.layout.activity_chat_assign_list: a LinearLayout root containing a ClearEditText, an
 * ExpandableListView and a TextView, held in final fields. inflate builds the tree and passes it
 * to bind, which finds the three views by ID in order and constructs the binding, or throws a
 * NullPointerException naming the first one absent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;

public final class ActivityChatAssignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetCaReqSearch;

  @NonNull
  public final ExpandableListView elvCaList;

  @NonNull
  public final TextView tvCaPostscript;

  private ActivityChatAssignListBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetCaReqSearch, @NonNull ExpandableListView elvCaList,
      @NonNull TextView tvCaPostscript) {
    this.rootView = rootView;
    this.cetCaReqSearch = cetCaReqSearch;
    this.elvCaList = elvCaList;
    this.tvCaPostscript = tvCaPostscript;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatAssignListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatAssignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_assign_list, parent, false);
    // Attaching happens here, after inflation, and only if attachToParent is true; the inflater
    // call itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatAssignListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookup order is cetCaReqSearch, elvCaList, then tvCaPostscript. A missing
    // ExpandableListView stops the search there, so tvCaPostscript is not checked and the message
    // names elvCaList.
    missingId: {
      id = R.id.cet_ca_req_search;
      ClearEditText cetCaReqSearch = rootView.findViewById(id);
      if (cetCaReqSearch == null) {
        missingId = "cetCaReqSearch";
        break missingId;
      }

      id = R.id.elv_ca_list;
      ExpandableListView elvCaList = rootView.findViewById(id);
      if (elvCaList == null) {
        missingId = "elvCaList";
        break missingId;
      }

      id = R.id.tv_ca_postscript;
      TextView tvCaPostscript = rootView.findViewById(id);
      if (tvCaPostscript == null) {
        missingId = "tvCaPostscript";
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityChatAssignListBinding((LinearLayout) rootView, cetCaReqSearch, elvCaList,
          tvCaPostscript);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
