/*
 * Binds the activity_video_input layout, whose root is a RelativeLayout, to a holder of seven
 * child views: four ImageViews, two LinearLayouts and a Chronometer. Callers create it through the
 * inflate overloads or bind. bind looks up each child by ID in field order and either returns the
 * holder or throws a NullPointerException naming the first field not found.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityVideoInputBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, and getRoot returns the same type, so bind needs the root it receives to
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonCapture;

  @NonNull
  public final ImageView buttonChangeCamera;

  @NonNull
  public final ImageView buttonFlash;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout cameraPreview;

  @NonNull
  public final ImageView chronoRecordingImage;

  @NonNull
  public final Chronometer textChrono;

  private ActivityVideoInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonCapture, @NonNull ImageView buttonChangeCamera,
      @NonNull ImageView buttonFlash, @NonNull LinearLayout buttonsLayout,
      @NonNull LinearLayout cameraPreview, @NonNull ImageView chronoRecordingImage,
      @NonNull Chronometer textChrono) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.buttonChangeCamera = buttonChangeCamera;
    this.buttonFlash = buttonFlash;
    this.buttonsLayout = buttonsLayout;
    this.cameraPreview = cameraPreview;
    this.chronoRecordingImage = chronoRecordingImage;
    this.textChrono = textChrono;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that this call returns the layout root instead of
    // the parent; addView below attaches it and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_video_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoInputBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.button_capture;
      missingId = "buttonCapture";
      ImageView buttonCapture = rootView.findViewById(id);
      if (buttonCapture == null) {
        break missingId;
      }

      // The resource IDs here mix styles, such as button_ChangeCamera, buttonFlash and
      // camera_preview, while the field and reported names are camel case; renaming an ID in the
      // layout means changing the matching R.id reference in this method too.
      id = R.id.button_ChangeCamera;
      missingId = "buttonChangeCamera";
      ImageView buttonChangeCamera = rootView.findViewById(id);
      if (buttonChangeCamera == null) {
        break missingId;
      }

      id = R.id.buttonFlash;
      missingId = "buttonFlash";
      ImageView buttonFlash = rootView.findViewById(id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      missingId = "buttonsLayout";
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      missingId = "cameraPreview";
      LinearLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.chronoRecordingImage;
      missingId = "chronoRecordingImage";
      ImageView chronoRecordingImage = rootView.findViewById(id);
      if (chronoRecordingImage == null) {
        break missingId;
      }

      id = R.id.textChrono;
      missingId = "textChrono";
      // Bound as a Chronometer, so the view under textChrono must be that class or a subclass or
      // the assignment throws ClassCastException.
      Chronometer textChrono = rootView.findViewById(id);
      if (textChrono == null) {
        break missingId;
      }

      return new ActivityVideoInputBinding((RelativeLayout) rootView, buttonCapture,
          buttonChangeCamera, buttonFlash, buttonsLayout, cameraPreview, chronoRecordingImage,
          textChrono);
    }
    // For example, if the capture, camera-switch and flash images exist but buttonsLayout is
    // absent, the message ends with buttonsLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
