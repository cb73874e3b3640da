/*
 * Wraps the attachment info layout: a LinearLayout root with a Button, two TextViews, a
 * ProgressBar and an ImageView, each held in a final field. inflate creates the tree from
 * R.layout.activity_attachment_info and passes it to bind, which resolves the five children by ID
 * in field order. The binding is built only after all five are found; otherwise bind throws a
 * NullPointerException naming the first missing one, so callers never receive a partly filled
 * binding.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityAttachmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activityAttachmentFileBtn;

  @NonNull
  public final TextView activityAttachmentFileName;

  @NonNull
  public final ProgressBar activityAttachmentFileProgress;

  @NonNull
  public final TextView activityAttachmentFileSize;

  @NonNull
  public final ImageView activityAttachmentFileType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAttachmentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityAttachmentFileBtn, @NonNull TextView activityAttachmentFileName,
      @NonNull ProgressBar activityAttachmentFileProgress,
      @NonNull TextView activityAttachmentFileSize, @NonNull ImageView activityAttachmentFileType) {
    this.rootView = rootView;
    this.activityAttachmentFileBtn = activityAttachmentFileBtn;
    this.activityAttachmentFileName = activityAttachmentFileName;
    this.activityAttachmentFileProgress = activityAttachmentFileProgress;
    this.activityAttachmentFileSize = activityAttachmentFileSize;
    this.activityAttachmentFileType = activityAttachmentFileType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding later keeps attachment under the attachToParent flag,
    // while a given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_attachment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each of the five lookups sets id and checks for null, and the first null sets missingId and
    // breaks out. For example, a layout missing both the progress bar and the file type image
    // reports activityAttachmentFileProgress, since it is looked up earlier.
    missingId: {
      id = R.id.activity_attachment_file_btn;
      Button activityAttachmentFileBtn = rootView.findViewById(id);
      if (activityAttachmentFileBtn == null) {
        missingId = "activityAttachmentFileBtn";
        break missingId;
      }

      id = R.id.activity_attachment_file_name;
      TextView activityAttachmentFileName = rootView.findViewById(id);
      if (activityAttachmentFileName == null) {
        missingId = "activityAttachmentFileName";
        break missingId;
      }

      id = R.id.activity_attachment_file_progress;
      ProgressBar activityAttachmentFileProgress = rootView.findViewById(id);
      if (activityAttachmentFileProgress == null) {
        missingId = "activityAttachmentFileProgress";
        break missingId;
      }

      id = R.id.activity_attachment_file_size;
      TextView activityAttachmentFileSize = rootView.findViewById(id);
      if (activityAttachmentFileSize == null) {
        missingId = "activityAttachmentFileSize";
        break missingId;
      }

      id = R.id.activity_attachment_file_type;
      ImageView activityAttachmentFileType = rootView.findViewById(id);
      if (activityAttachmentFileType == null) {
        missingId = "activityAttachmentFileType";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAttachmentInfoBinding((LinearLayout) rootView, activityAttachmentFileBtn,
          activityAttachmentFileName, activityAttachmentFileProgress, activityAttachmentFileSize,
          activityAttachmentFileType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
