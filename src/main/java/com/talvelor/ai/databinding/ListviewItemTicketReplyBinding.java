/*
 * Holds the thirteen child views of one ticket reply row in R.layout.listview_item_ticket_reply: a
 * RoundedImageView, a ProgressBar, an ImageView, five LinearLayout sections and five TextViews.
 * inflate builds the row and passes it to bind, which looks up every ID in the order the fields
 * are written. bind stops at the first ID it cannot find and throws. A holder is built only after
 * all thirteen lookups succeed, so callers can use any field without a null check.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemTicketReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.iv_ticket_sendmsg_failure. Like every field here, it is non-null once bind has
   * returned.
   */
  @NonNull
  public final ImageView ivTicketSendmsgFailure;

  @NonNull
  public final LinearLayout llTicketReplyAddr;

  @NonNull
  public final LinearLayout llTicketReplyComment;

  @NonNull
  public final LinearLayout llTicketReplyContent;

  @NonNull
  public final LinearLayout llTicketReplyDevice;

  @NonNull
  public final LinearLayout llTicketReplyLog;

  /**
   * Typed as ProgressBar, so the view with R.id.pb_ticket_sendmsg must be a ProgressBar, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar pbTicketSendmsg;

  /**
   * RoundedImageView comes from the com.github.siyamed shapeimageview library. The layout element
   * with R.id.riv_ticket_reply_head must be of that class for the cast in bind to succeed.
   */
  @NonNull
  public final RoundedImageView rivTicketReplyHead;

  @NonNull
  public final TextView tvTicketReplyAddr;

  @NonNull
  public final TextView tvTicketReplyLogInfo;

  @NonNull
  public final TextView tvTicketReplyModel;

  @NonNull
  public final TextView tvTicketReplyName;

  @NonNull
  public final TextView tvTicketReplyTime;

  /**
   * Private, so bind is the only way to create a holder, and each argument has passed its null
   * check before the constructor runs.
   */
  private ListviewItemTicketReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTicketSendmsgFailure, @NonNull LinearLayout llTicketReplyAddr,
      @NonNull LinearLayout llTicketReplyComment, @NonNull LinearLayout llTicketReplyContent,
      @NonNull LinearLayout llTicketReplyDevice, @NonNull LinearLayout llTicketReplyLog,
      @NonNull ProgressBar pbTicketSendmsg, @NonNull RoundedImageView rivTicketReplyHead,
      @NonNull TextView tvTicketReplyAddr, @NonNull TextView tvTicketReplyLogInfo,
      @NonNull TextView tvTicketReplyModel, @NonNull TextView tvTicketReplyName,
      @NonNull TextView tvTicketReplyTime) {
    this.rootView = rootView;
    this.ivTicketSendmsgFailure = ivTicketSendmsgFailure;
    this.llTicketReplyAddr = llTicketReplyAddr;
    this.llTicketReplyComment = llTicketReplyComment;
    this.llTicketReplyContent = llTicketReplyContent;
    this.llTicketReplyDevice = llTicketReplyDevice;
    this.llTicketReplyLog = llTicketReplyLog;
    this.pbTicketSendmsg = pbTicketSendmsg;
    this.rivTicketReplyHead = rivTicketReplyHead;
    this.tvTicketReplyAddr = tvTicketReplyAddr;
    this.tvTicketReplyLogInfo = tvTicketReplyLogInfo;
    this.tvTicketReplyModel = tvTicketReplyModel;
    this.tvTicketReplyName = tvTicketReplyName;
    this.tvTicketReplyTime = tvTicketReplyTime;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed more narrowly than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ListviewItemTicketReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTicketReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot false keeps the returned view as the
    // row, which bind needs as its root. Attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_ticket_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTicketReplyBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name before its lookup, so a break out of this block reports
    // that name. For example, if every view except tv_ticket_reply_time exists, the message ends
    // in tvTicketReplyTime after twelve successful lookups.
    missingId: {
      missingId = "ivTicketSendmsgFailure";
      ImageView ivTicketSendmsgFailure = (ImageView) rootView.findViewById(R.id.iv_ticket_sendmsg_failure);
      if (ivTicketSendmsgFailure == null) {
        break missingId;
      }

      missingId = "llTicketReplyAddr";
      LinearLayout llTicketReplyAddr = (LinearLayout) rootView.findViewById(R.id.ll_ticket_reply_addr);
      if (llTicketReplyAddr == null) {
        break missingId;
      }

      missingId = "llTicketReplyComment";
      LinearLayout llTicketReplyComment = (LinearLayout) rootView.findViewById(R.id.ll_ticket_reply_comment);
      if (llTicketReplyComment == null) {
        break missingId;
      }

      missingId = "llTicketReplyContent";
      LinearLayout llTicketReplyContent = (LinearLayout) rootView.findViewById(R.id.ll_ticket_reply_content);
      if (llTicketReplyContent == null) {
        break missingId;
      }

      missingId = "llTicketReplyDevice";
      LinearLayout llTicketReplyDevice = (LinearLayout) rootView.findViewById(R.id.ll_ticket_reply_device);
      if (llTicketReplyDevice == null) {
        break missingId;
      }

      missingId = "llTicketReplyLog";
      LinearLayout llTicketReplyLog = (LinearLayout) rootView.findViewById(R.id.ll_ticket_reply_log);
      if (llTicketReplyLog == null) {
        break missingId;
      }

      missingId = "pbTicketSendmsg";
      ProgressBar pbTicketSendmsg = (ProgressBar) rootView.findViewById(R.id.pb_ticket_sendmsg);
      if (pbTicketSendmsg == null) {
        break missingId;
      }

      missingId = "rivTicketReplyHead";
      RoundedImageView rivTicketReplyHead = (RoundedImageView) rootView.findViewById(R.id.riv_ticket_reply_head);
      if (rivTicketReplyHead == null) {
        break missingId;
      }

      missingId = "tvTicketReplyAddr";
      TextView tvTicketReplyAddr = (TextView) rootView.findViewById(R.id.tv_ticket_reply_addr);
      if (tvTicketReplyAddr == null) {
        break missingId;
      }

      missingId = "tvTicketReplyLogInfo";
      TextView tvTicketReplyLogInfo = (TextView) rootView.findViewById(R.id.tv_ticket_reply_log_info);
      if (tvTicketReplyLogInfo == null) {
        break missingId;
      }

      missingId = "tvTicketReplyModel";
      TextView tvTicketReplyModel = (TextView) rootView.findViewById(R.id.tv_ticket_reply_model);
      if (tvTicketReplyModel == null) {
        break missingId;
      }

      missingId = "tvTicketReplyName";
      TextView tvTicketReplyName = (TextView) rootView.findViewById(R.id.tv_ticket_reply_name);
      if (tvTicketReplyName == null) {
        break missingId;
      }

      missingId = "tvTicketReplyTime";
      TextView tvTicketReplyTime = (TextView) rootView.findViewById(R.id.tv_ticket_reply_time);
      if (tvTicketReplyTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the top element of the layout is not a
      // LinearLayout, even if every child lookup succeeded.
      return new ListviewItemTicketReplyBinding((LinearLayout) rootView, ivTicketSendmsgFailure,
          llTicketReplyAddr, llTicketReplyComment, llTicketReplyContent, llTicketReplyDevice,
          llTicketReplyLog, pbTicketSendmsg, rivTicketReplyHead, tvTicketReplyAddr,
          tvTicketReplyLogInfo, tvTicketReplyModel, tvTicketReplyName, tvTicketReplyTime);
    }
    // Reached only through a break, never by falling through, because the labeled block ends in a
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
