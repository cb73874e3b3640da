/*
 * Binds the ticket attachment list row, exposing its two ImageViews and two TextViews as final
 * fields that bind fills once. Both inflate overloads build the row from
 * R.layout.listview_item_ticket_attachment and delegate to bind. bind checks the four IDs in a
 * fixed order and throws on the first one it cannot find. The constructor runs only after every
 * check has passed, so a returned holder has all four references set.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ListviewItemTicketAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTaCancel;

  @NonNull
  public final ImageView ivTaThumbnail;

  @NonNull
  public final TextView tvTaProgress;

  @NonNull
  public final TextView tvTaType;

  private ListviewItemTicketAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTaCancel, @NonNull ImageView ivTaThumbnail,
      @NonNull TextView tvTaProgress, @NonNull TextView tvTaType) {
    this.rootView = rootView;
    this.ivTaCancel = ivTaCancel;
    this.ivTaThumbnail = ivTaThumbnail;
    this.tvTaProgress = tvTaProgress;
    this.tvTaType = tvTaType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTicketAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the row itself. Attachment
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_ticket_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketAttachmentBinding bind(@NonNull View rootView) {
    String missingId;
    // Each break skips straight to the throw. For example, with iv_ta_cancel present but
    // iv_ta_thumbnail absent, the message is Missing required view with ID: ivTaThumbnail.
    missingId: {
      missingId = "ivTaCancel";
      ImageView ivTaCancel = (ImageView) rootView.findViewById(R.id.iv_ta_cancel);
      if (ivTaCancel == null) {
        break missingId;
      }

      missingId = "ivTaThumbnail";
      ImageView ivTaThumbnail = (ImageView) rootView.findViewById(R.id.iv_ta_thumbnail);
      if (ivTaThumbnail == null) {
        break missingId;
      }

      missingId = "tvTaProgress";
      TextView tvTaProgress = (TextView) rootView.findViewById(R.id.tv_ta_progress);
      if (tvTaProgress == null) {
        break missingId;
      }

      missingId = "tvTaType";
      TextView tvTaType = (TextView) rootView.findViewById(R.id.tv_ta_type);
      if (tvTaType == null) {
        break missingId;
      }

      return new ListviewItemTicketAttachmentBinding((LinearLayout) rootView, ivTaCancel,
          ivTaThumbnail, tvTaProgress, tvTaType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
