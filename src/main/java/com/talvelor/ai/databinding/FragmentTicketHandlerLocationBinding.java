/*
 * Binds the fragment_ticket_handler_location layout: a LinearLayout root with four children found
 * by id, one of them a MapView from the com.baidu.mapapi.map package. inflate builds the tree and
 * calls bind. bind checks the ids in the order ivThlChg, llThlEngr, lvThlEngr, mvThlMap and throws
 * a NullPointerException on the first one missing.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.talvelor.ai.R;

public final class FragmentTicketHandlerLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThlChg;

  @NonNull
  public final LinearLayout llThlEngr;

  @NonNull
  public final ListView lvThlEngr;

  @NonNull
  public final MapView mvThlMap;

  private FragmentTicketHandlerLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThlChg, @NonNull LinearLayout llThlEngr, @NonNull ListView lvThlEngr,
      @NonNull MapView mvThlMap) {
    this.rootView = rootView;
    this.ivThlChg = ivThlChg;
    this.llThlEngr = llThlEngr;
    this.lvThlEngr = lvThlEngr;
    this.mvThlMap = mvThlMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketHandlerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketHandlerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root for bind; attaching happens below
    // only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticket_handler_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketHandlerLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "ivThlChg";
      ImageView ivThlChg = rootView.findViewById(R.id.iv_thl_chg);
      if (ivThlChg == null) {
        break missingId;
      }

      missingId = "llThlEngr";
      LinearLayout llThlEngr = rootView.findViewById(R.id.ll_thl_engr);
      if (llThlEngr == null) {
        break missingId;
      }

      missingId = "lvThlEngr";
      // llThlEngr and lvThlEngr come from separate ids, ll_thl_engr and lv_thl_engr, each with its
      // own type. A tree holding only one of them fails on the other.
      ListView lvThlEngr = rootView.findViewById(R.id.lv_thl_engr);
      if (lvThlEngr == null) {
        break missingId;
      }

      missingId = "mvThlMap";
      MapView mvThlMap = rootView.findViewById(R.id.mv_thl_map);
      if (mvThlMap == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast then requires the root
      // element to be a LinearLayout.
      return new FragmentTicketHandlerLocationBinding((LinearLayout) rootView, ivThlChg, llThlEngr,
          lvThlEngr, mvThlMap);
    }
    // Worked case: a tree without mv_thl_map passes the first three lookups and fails with a
    // message ending in mvThlMap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
