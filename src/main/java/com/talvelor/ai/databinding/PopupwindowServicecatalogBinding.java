/*
 * Binds the popupwindow_servicecatalog layout into a holder of five required views: a horizontal
 * list, a vertical ListView, a cancel container, and cancel and confirm text views. inflate builds
 * the tree and hands it to bind, which finds each view by ID in field order and throws naming the
 * first one it cannot find.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.HorizontalListView;

/**
 * A view binding for {@code popupwindow_servicecatalog.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class PopupwindowServicecatalogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Assigned from findViewById's generic result, so a view of another class under this ID fails
   * with ClassCastException in bind.
   */
  public final HorizontalListView hlvServicecatalogTitle;

  public final LinearLayout llDlgCancel;

  public final ListView lvPopupwindowServicecatalog;

  public final TextView tvDlgCancel;

  public final TextView tvDlgConfirm;

  private PopupwindowServicecatalogBinding(LinearLayout rootView,
      HorizontalListView hlvServicecatalogTitle, LinearLayout llDlgCancel,
      ListView lvPopupwindowServicecatalog, TextView tvDlgCancel, TextView tvDlgConfirm) {
    this.rootView = rootView;
    this.hlvServicecatalogTitle = hlvServicecatalogTitle;
    this.llDlgCancel = llDlgCancel;
    this.lvPopupwindowServicecatalog = lvPopupwindowServicecatalog;
    this.tvDlgCancel = tvDlgCancel;
    this.tvDlgConfirm = tvDlgConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupwindowServicecatalogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is attached only through addView when
   * attachToParent is true, which needs a non-null parent.
   */
  public static PopupwindowServicecatalogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_servicecatalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupwindowServicecatalogBinding bind(View rootView) {
    String id;
    missingId: {
      // The first failing lookup stops binding: for instance, with ll_dlg_cancel absent, id
      // becomes llDlgCancel and the ListView and text views are never searched.
      HorizontalListView hlvServicecatalogTitle = rootView.findViewById(R.id.hlv_servicecatalog_title);
      if (hlvServicecatalogTitle == null) {
        id = "hlvServicecatalogTitle";
        break missingId;
      }

      LinearLayout llDlgCancel = rootView.findViewById(R.id.ll_dlg_cancel);
      if (llDlgCancel == null) {
        id = "llDlgCancel";
        break missingId;
      }

      ListView lvPopupwindowServicecatalog = rootView.findViewById(R.id.lv_popupwindow_servicecatalog);
      if (lvPopupwindowServicecatalog == null) {
        id = "lvPopupwindowServicecatalog";
        break missingId;
      }

      TextView tvDlgCancel = rootView.findViewById(R.id.tv_dlg_cancel);
      if (tvDlgCancel == null) {
        id = "tvDlgCancel";
        break missingId;
      }

      TextView tvDlgConfirm = rootView.findViewById(R.id.tv_dlg_confirm);
      if (tvDlgConfirm == null) {
        id = "tvDlgConfirm";
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition of bind.
      return new PopupwindowServicecatalogBinding((LinearLayout) rootView,
          hlvServicecatalogTitle, llDlgCancel, lvPopupwindowServicecatalog, tvDlgCancel,
          tvDlgConfirm);
    }
    // id is always assigned before this line, since every path here comes from a break.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
