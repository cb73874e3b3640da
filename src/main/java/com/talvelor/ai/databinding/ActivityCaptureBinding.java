/*
 * Wraps the capture layout, whose RelativeLayout root holds a SurfaceView, an ImageView, a
 * TextView, two RelativeLayouts and three LinearLayouts, eight children in all, as final fields.
 * inflate builds the tree from R.layout.activity_capture and hands it to bind, which finds the
 * eight views by ID in field order. bind returns a binding only when all eight exist, and
 * otherwise throws a NullPointerException naming the first absent view. The fields reference the
 * live views in the tree, so changes made through the binding change what is displayed.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final TextView captureCropMsg;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LinearLayout llCaptureCropAlbum;

  @NonNull
  public final LinearLayout llCaptureCropBack;

  @NonNull
  public final LinearLayout llCaptureCropLightning;

  /**
   * Private constructor, called only from bind after every lookup has succeeded.
   */
  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureContainer, @NonNull TextView captureCropMsg,
      @NonNull RelativeLayout captureCropView, @NonNull SurfaceView capturePreview,
      @NonNull ImageView captureScanLine, @NonNull LinearLayout llCaptureCropAlbum,
      @NonNull LinearLayout llCaptureCropBack, @NonNull LinearLayout llCaptureCropLightning) {
    this.rootView = rootView;
    this.captureContainer = captureContainer;
    this.captureCropMsg = captureCropMsg;
    this.captureCropView = captureCropView;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.llCaptureCropAlbum = llCaptureCropAlbum;
    this.llCaptureCropBack = llCaptureCropBack;
    this.llCaptureCropLightning = llCaptureCropLightning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater call so that adding to the parent happens in one place,
    // the flag check below.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Eight lookups share this labeled block; any null result sets missingId and breaks to the
    // throw, skipping the remaining lookups. For example, if capturePreview and llCaptureCropBack
    // are both absent, the lookups stop at the fourth view and the message names capturePreview.
    missingId: {
      id = R.id.capture_container;
      RelativeLayout captureContainer = rootView.findViewById(id);
      if (captureContainer == null) {
        missingId = "captureContainer";
        break missingId;
      }

      id = R.id.capture_crop_msg;
      TextView captureCropMsg = rootView.findViewById(id);
      if (captureCropMsg == null) {
        missingId = "captureCropMsg";
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = rootView.findViewById(id);
      if (captureCropView == null) {
        missingId = "captureCropView";
        break missingId;
      }

      // The SurfaceView type comes from the assignment, so an ID bound to a view of another class
      // throws ClassCastException here instead of returning null.
      id = R.id.capture_preview;
      SurfaceView capturePreview = rootView.findViewById(id);
      if (capturePreview == null) {
        missingId = "capturePreview";
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = rootView.findViewById(id);
      if (captureScanLine == null) {
        missingId = "captureScanLine";
        break missingId;
      }

      id = R.id.ll_capture_crop_album;
      LinearLayout llCaptureCropAlbum = rootView.findViewById(id);
      if (llCaptureCropAlbum == null) {
        missingId = "llCaptureCropAlbum";
        break missingId;
      }

      id = R.id.ll_capture_crop_back;
      LinearLayout llCaptureCropBack = rootView.findViewById(id);
      if (llCaptureCropBack == null) {
        missingId = "llCaptureCropBack";
        break missingId;
      }

      id = R.id.ll_capture_crop_lightning;
      LinearLayout llCaptureCropLightning = rootView.findViewById(id);
      if (llCaptureCropLightning == null) {
        missingId = "llCaptureCropLightning";
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; the cast fails otherwise.
      return new ActivityCaptureBinding((RelativeLayout) rootView, captureContainer, captureCropMsg,
          captureCropView, capturePreview, captureScanLine, llCaptureCropAlbum, llCaptureCropBack,
          llCaptureCropLightning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
