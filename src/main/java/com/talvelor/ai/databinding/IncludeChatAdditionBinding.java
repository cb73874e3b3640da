/*
 * Binds include_chat_addition, a LinearLayout root holding seven TextViews: camera, fast reply,
 * help doc, location, picture, scan and video. bind resolves them one by one in that order, and
 * the whole binding fails if any one is missing, so the layout must keep all seven ids for the
 * binding to be created. The instance only caches references and sets no listeners or content
 * itself.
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

public final class IncludeChatAdditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvFastReply;

  @NonNull
  public final TextView tvHelpDoc;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvVideo;

  /**
   * The parameters follow the same order as the lookups in bind, which passes them straight
   * through.
   */
  private IncludeChatAdditionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamera,
      @NonNull TextView tvFastReply, @NonNull TextView tvHelpDoc, @NonNull TextView tvLocation,
      @NonNull TextView tvPicture, @NonNull TextView tvScan, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
    this.tvFastReply = tvFastReply;
    this.tvHelpDoc = tvHelpDoc;
    this.tvLocation = tvLocation;
    this.tvPicture = tvPicture;
    this.tvScan = tvScan;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs for the
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.include_chat_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatAdditionBinding bind(@NonNull View rootView) {
    int id;
    // missingName is overwritten before each of the seven lookups, so when a break fires it names
    // exactly the view that failed.
    String missingName;
    missingId: {
      id = R.id.tv_camera;
      missingName = "tvCamera";
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_fast_reply;
      missingName = "tvFastReply";
      TextView tvFastReply = rootView.findViewById(id);
      if (tvFastReply == null) {
        break missingId;
      }

      id = R.id.tv_help_doc;
      missingName = "tvHelpDoc";
      TextView tvHelpDoc = rootView.findViewById(id);
      if (tvHelpDoc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      missingName = "tvLocation";
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        // For example, if tv_location is absent, the camera, fast reply and help doc lookups
        // succeed and this break fires. Picture, scan and video are then never looked up, and the
        // message names tvLocation.
        break missingId;
      }

      id = R.id.tv_picture;
      missingName = "tvPicture";
      TextView tvPicture = rootView.findViewById(id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      missingName = "tvScan";
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_video;
      missingName = "tvVideo";
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      return new IncludeChatAdditionBinding((LinearLayout) rootView, tvCamera, tvFastReply,
          tvHelpDoc, tvLocation, tvPicture, tvScan, tvVideo);
    }
    // Only one view is ever reported, even if several are missing, because the first failure ends
    // the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
