/*
 * Wraps the dialog_batch_ticket layout, exposing a DonutProgress from the circleprogress library
 * and two TextViews under a LinearLayout root. inflate builds the tree from the resource, attaches
 * it to a parent only when asked, and hands the root to bind. bind resolves the three children in
 * declared order and creates the object only if all are found. Every field of a returned instance
 * is therefore non-null.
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

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.talvelor.ai.R;

/**
 * @Description 批量工单Dialog界面
 */
public final class DialogBatchTicketBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DonutProgress dpDialogDonutProgress;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogCodeMsg;

  private DialogBatchTicketBinding(@NonNull LinearLayout rootView,
      @NonNull DonutProgress dpDialogDonutProgress, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogCodeMsg) {
    this.rootView = rootView;
    this.dpDialogDonutProgress = dpDialogDonutProgress;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogCodeMsg = tvDialogCodeMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params from it, while attaching waits for
    // the flag. When the flag is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_batch_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchTicketBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The progress view is looked up first; a missing one stops binding before the text views
      // are examined.
      id = R.id.dp_dialog_donut_progress;
      missingId = "dpDialogDonutProgress";
      // The assignment casts to DonutProgress, so a view of another class under this ID fails with
      // a ClassCastException instead of a null.
      DonutProgress dpDialogDonutProgress = rootView.findViewById(id);
      if (dpDialogDonutProgress == null) {
        break missingId;
      }

      // For example, if dp_dialog_donut_progress exists but tv_dialog_cancel does not, the block
      // exits here and the message ends in "tvDialogCancel".
      id = R.id.tv_dialog_cancel;
      missingId = "tvDialogCancel";
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_code_msg;
      missingId = "tvDialogCodeMsg";
      TextView tvDialogCodeMsg = rootView.findViewById(id);
      if (tvDialogCodeMsg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a LinearLayout root.
      return new DialogBatchTicketBinding((LinearLayout) rootView, dpDialogDonutProgress,
          tvDialogCancel, tvDialogCodeMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
