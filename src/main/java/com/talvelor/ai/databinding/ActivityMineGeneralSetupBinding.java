/*
 * Binds the activity_mine_general_setup layout to typed references: a LinearLayout root, two
 * LinearLayout rows and two TextViews. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves each child by ID in a fixed order, then either returns a holder of final
 * references or throws, naming the first absent view. Callers put getRoot on screen and read the
 * public fields afterwards.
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

public final class ActivityMineGeneralSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMineGeneralImage;

  @NonNull
  public final LinearLayout llMineGeneralVideo;

  @NonNull
  public final TextView tvMineGeneralImage;

  @NonNull
  public final TextView tvMineGeneralVideo;

  private ActivityMineGeneralSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMineGeneralImage, @NonNull LinearLayout llMineGeneralVideo,
      @NonNull TextView tvMineGeneralImage, @NonNull TextView tvMineGeneralVideo) {
    this.rootView = rootView;
    this.llMineGeneralImage = llMineGeneralImage;
    this.llMineGeneralVideo = llMineGeneralVideo;
    this.tvMineGeneralImage = tvMineGeneralImage;
    this.tvMineGeneralVideo = tvMineGeneralVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout handed to bind; this type is narrower than ViewBinding's View, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMineGeneralSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes are not turned into layout params,
    // so whatever container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineGeneralSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; attaching
    // is done by hand below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_mine_general_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineGeneralSetupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_mine_general_image;
      missingId = "llMineGeneralImage";
      LinearLayout llMineGeneralImage = rootView.findViewById(id);
      if (llMineGeneralImage == null) {
        break missingId;
      }

      id = R.id.ll_mine_general_video;
      missingId = "llMineGeneralVideo";
      LinearLayout llMineGeneralVideo = rootView.findViewById(id);
      if (llMineGeneralVideo == null) {
        break missingId;
      }

      id = R.id.tv_mine_general_image;
      missingId = "tvMineGeneralImage";
      TextView tvMineGeneralImage = rootView.findViewById(id);
      if (tvMineGeneralImage == null) {
        break missingId;
      }

      id = R.id.tv_mine_general_video;
      missingId = "tvMineGeneralVideo";
      TextView tvMineGeneralVideo = rootView.findViewById(id);
      if (tvMineGeneralVideo == null) {
        break missingId;
      }

      return new ActivityMineGeneralSetupBinding((LinearLayout) rootView, llMineGeneralImage,
          llMineGeneralVideo, tvMineGeneralImage, tvMineGeneralVideo);
    }
    // Reached only by a break, with missingId set just before the failed lookup: a tree lacking
    // tv_mine_general_image yields "Missing required view with ID: tvMineGeneralImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
