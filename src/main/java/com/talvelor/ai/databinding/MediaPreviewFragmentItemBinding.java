/*
 * Binds a preview page layout rooted in a RelativeLayout, with a zoomable PhotoView image and a
 * separate play icon image. inflate builds the page and routes its root through bind, which finds
 * both views or throws naming the first absent one.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

import uk.co.senab.photoview.PhotoView;

public final class MediaPreviewFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView photoview;

  @NonNull
  public final ImageView playView;

  private MediaPreviewFragmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView photoview, @NonNull ImageView playView) {
    this.rootView = rootView;
    this.photoview = photoview;
    this.playView = playView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the page is attached by addView when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.media_preview_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewFragmentItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // Lookup order is photoview, then playView.
    missingId: {
      id = R.id.photoview;
      missingId = "photoview";
      // The generic findViewById result is cast to PhotoView on assignment, so a view with this id
      // of another class throws ClassCastException here rather than returning null.
      PhotoView photoview = rootView.findViewById(id);
      if (photoview == null) {
        break missingId;
      }

      id = R.id.play_view;
      missingId = "playView";
      ImageView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      // Requires the page root to be a RelativeLayout for the cast to succeed.
      return new MediaPreviewFragmentItemBinding((RelativeLayout) rootView, photoview, playView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
