/*
 * Binds the activity_play_video layout, a LinearLayout root with one required VideoView. inflate
 * creates the tree and calls bind, which fetches the VideoView or throws naming vvPlayVideo, and
 * the holder keeps both references.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null once bind returns, so playback calls on it need no null check.
   */
  @NonNull
  public final VideoView vvPlayVideo;

  private ActivityPlayVideoBinding(@NonNull LinearLayout rootView, @NonNull VideoView vvPlayVideo) {
    this.rootView = rootView;
    this.vvPlayVideo = vvPlayVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      // Runs only when asked; a null parent with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.vv_play_video;
      missingId = "vvPlayVideo";
      VideoView vvPlayVideo = rootView.findViewById(id);
      if (vvPlayVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout, even though the
      // VideoView was found.
      return new ActivityPlayVideoBinding((LinearLayout) rootView, vvPlayVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
