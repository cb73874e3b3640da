/*
 * Binds the activity_mine_personal_data layout: a LinearLayout root with two EditTexts, a
 * LinearLayout and a RoundedImageView from the shapeimageview library. inflate creates the tree
 * and delegates to bind, which looks up the four children in declaration order and fails fast on
 * the first one not found. The holder keeps these references for as long as it lives, so callers
 * read and write the text fields through it.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ActivityMinePersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMineNickname;

  @NonNull
  public final EditText etMineSignInfo;

  @NonNull
  public final LinearLayout llMineHeadImage;

  /**
   * Typed as the library's RoundedImageView, so the view under riv_mine_head_image must be that
   * class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivMineHeadImage;

  private ActivityMinePersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMineNickname, @NonNull EditText etMineSignInfo,
      @NonNull LinearLayout llMineHeadImage, @NonNull RoundedImageView rivMineHeadImage) {
    this.rootView = rootView;
    this.etMineNickname = etMineNickname;
    this.etMineSignInfo = etMineSignInfo;
    this.llMineHeadImage = llMineHeadImage;
    this.rivMineHeadImage = rivMineHeadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_personal_data, parent, false);
    if (attachToParent) {
      // Added only after inflating, so the returned root is the layout itself; a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePersonalDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.et_mine_nickname;
      missingId = "etMineNickname";
      EditText etMineNickname = rootView.findViewById(id);
      if (etMineNickname == null) {
        break missingId;
      }

      id = R.id.et_mine_sign_info;
      missingId = "etMineSignInfo";
      EditText etMineSignInfo = rootView.findViewById(id);
      if (etMineSignInfo == null) {
        break missingId;
      }

      id = R.id.ll_mine_head_image;
      missingId = "llMineHeadImage";
      LinearLayout llMineHeadImage = rootView.findViewById(id);
      if (llMineHeadImage == null) {
        break missingId;
      }

      id = R.id.riv_mine_head_image;
      missingId = "rivMineHeadImage";
      RoundedImageView rivMineHeadImage = rootView.findViewById(id);
      if (rivMineHeadImage == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root class throws
      // ClassCastException even when all four children exist.
      return new ActivityMinePersonalDataBinding((LinearLayout) rootView, etMineNickname,
          etMineSignInfo, llMineHeadImage, rivMineHeadImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
