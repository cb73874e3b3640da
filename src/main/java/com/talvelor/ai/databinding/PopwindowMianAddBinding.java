/*
 * Binds the popwindow_mian_add layout, a LinearLayout containing six LinearLayout children whose
 * IDs name client, client group, engineer, engineer group, scan and ticket. inflate builds the
 * view tree and passes it to bind, which finds the six children in that order and throws naming
 * the first missing one.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * A view binding for {@code popwindow_mian_add.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class PopwindowMianAddBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its type comes from the cast in bind.
   */
  private final LinearLayout rootView;

  public final LinearLayout mainPopAddClient;

  public final LinearLayout mainPopAddClientgroup;

  public final LinearLayout mainPopAddEngineer;

  public final LinearLayout mainPopAddEngineergroup;

  public final LinearLayout mainPopAddScan;

  public final LinearLayout mainPopAddTicket;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private PopwindowMianAddBinding(LinearLayout rootView, LinearLayout mainPopAddClient,
      LinearLayout mainPopAddClientgroup, LinearLayout mainPopAddEngineer,
      LinearLayout mainPopAddEngineergroup, LinearLayout mainPopAddScan,
      LinearLayout mainPopAddTicket) {
    this.rootView = rootView;
    this.mainPopAddClient = mainPopAddClient;
    this.mainPopAddClientgroup = mainPopAddClientgroup;
    this.mainPopAddEngineer = mainPopAddEngineer;
    this.mainPopAddEngineergroup = mainPopAddEngineergroup;
    this.mainPopAddScan = mainPopAddScan;
    this.mainPopAddTicket = mainPopAddTicket;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopwindowMianAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The false passed to inflate keeps the inflater from attaching; attaching is done by addView
   * only when attachToParent is true, and needs a non-null parent.
   */
  public static PopwindowMianAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_mian_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup jump straight to the single throw below with id set,
   * instead of repeating the throw six times.
   */
  public static PopwindowMianAddBinding bind(View rootView) {
    String id;
    missingId: {
      LinearLayout mainPopAddClient = rootView.findViewById(R.id.main_pop_add_client);
      if (mainPopAddClient == null) {
        id = "mainPopAddClient";
        break missingId;
      }

      LinearLayout mainPopAddClientgroup = rootView.findViewById(R.id.main_pop_add_clientgroup);
      if (mainPopAddClientgroup == null) {
        id = "mainPopAddClientgroup";
        break missingId;
      }

      LinearLayout mainPopAddEngineer = rootView.findViewById(R.id.main_pop_add_engineer);
      if (mainPopAddEngineer == null) {
        id = "mainPopAddEngineer";
        break missingId;
      }

      // IDs here are all lowercase, while the names reported on failure are the camelCase field
      // names, such as mainPopAddEngineergroup.
      LinearLayout mainPopAddEngineergroup = rootView.findViewById(R.id.main_pop_add_engineergroup);
      if (mainPopAddEngineergroup == null) {
        id = "mainPopAddEngineergroup";
        break missingId;
      }

      LinearLayout mainPopAddScan = rootView.findViewById(R.id.main_pop_add_scan);
      if (mainPopAddScan == null) {
        id = "mainPopAddScan";
        break missingId;
      }

      LinearLayout mainPopAddTicket = rootView.findViewById(R.id.main_pop_add_ticket);
      if (mainPopAddTicket == null) {
        id = "mainPopAddTicket";
        break missingId;
      }

      return new PopwindowMianAddBinding((LinearLayout) rootView, mainPopAddClient,
          mainPopAddClientgroup, mainPopAddEngineer, mainPopAddEngineergroup, mainPopAddScan,
          mainPopAddTicket);
    }
    // For example, a layout with only client and clientgroup present reports mainPopAddEngineer,
    // the third lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
