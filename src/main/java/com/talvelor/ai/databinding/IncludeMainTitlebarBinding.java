/*
 * Holds typed references to twelve views of the include_main_titlebar layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and call bind, which walks twelve ID
 * lookups in a fixed order. It breaks out of the labelled block on the first null and only after
 * all succeed calls the private constructor, so every public field is non-null once an instance
 * exists. The head image is a RoundedImageView from the shapeimageview library, so the view under
 * that ID must be of that class or the cast in bind fails.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class IncludeMainTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChatSeatsImg;

  @NonNull
  public final LinearLayout llChatSeats;

  @NonNull
  public final ImageView mianTitleAdd;

  @NonNull
  public final RelativeLayout mianTitleGlobal;

  @NonNull
  public final ImageView mianTitleGlobalNotify;

  @NonNull
  public final ImageView mianTitleGlobalSearch;

  @NonNull
  public final ImageView mianTitleGlobalToggle;

  @NonNull
  public final RoundedImageView mianTitleHeadImg;

  @NonNull
  public final ImageView mianTitleHeadImgToggle;

  @NonNull
  public final TextView mianTitleName;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvChatSeatsNum;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private IncludeMainTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChatSeatsImg, @NonNull LinearLayout llChatSeats,
      @NonNull ImageView mianTitleAdd, @NonNull RelativeLayout mianTitleGlobal,
      @NonNull ImageView mianTitleGlobalNotify, @NonNull ImageView mianTitleGlobalSearch,
      @NonNull ImageView mianTitleGlobalToggle, @NonNull RoundedImageView mianTitleHeadImg,
      @NonNull ImageView mianTitleHeadImgToggle, @NonNull TextView mianTitleName,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvChatSeatsNum) {
    this.rootView = rootView;
    this.ivChatSeatsImg = ivChatSeatsImg;
    this.llChatSeats = llChatSeats;
    this.mianTitleAdd = mianTitleAdd;
    this.mianTitleGlobal = mianTitleGlobal;
    this.mianTitleGlobalNotify = mianTitleGlobalNotify;
    this.mianTitleGlobalSearch = mianTitleGlobalSearch;
    this.mianTitleGlobalToggle = mianTitleGlobalToggle;
    this.mianTitleHeadImg = mianTitleHeadImg;
    this.mianTitleHeadImgToggle = mianTitleHeadImgToggle;
    this.mianTitleName = mianTitleName;
    this.rlTitleBar = rlTitleBar;
    this.tvChatSeatsNum = tvChatSeatsNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.include_main_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivChatSeatsImg";
      // This lookup, the next one and tv_chat_seats_num use the same IDs as
      // IncludeMainChatOnlineTitlebarBinding. findViewById returns the first match in the subtree,
      // so a layout with two such views binds only the first.
      ImageView ivChatSeatsImg = (ImageView) rootView.findViewById(R.id.iv_chat_seats_img);
      if (ivChatSeatsImg == null) {
        break missingId;
      }

      missingId = "llChatSeats";
      LinearLayout llChatSeats = (LinearLayout) rootView.findViewById(R.id.ll_chat_seats);
      if (llChatSeats == null) {
        break missingId;
      }

      missingId = "mianTitleAdd";
      ImageView mianTitleAdd = (ImageView) rootView.findViewById(R.id.mian_title_add);
      if (mianTitleAdd == null) {
        break missingId;
      }

      missingId = "mianTitleGlobal";
      RelativeLayout mianTitleGlobal = (RelativeLayout) rootView.findViewById(R.id.mian_title_global);
      if (mianTitleGlobal == null) {
        break missingId;
      }

      missingId = "mianTitleGlobalNotify";
      ImageView mianTitleGlobalNotify =
          (ImageView) rootView.findViewById(R.id.mian_title_global_notify);
      if (mianTitleGlobalNotify == null) {
        break missingId;
      }

      missingId = "mianTitleGlobalSearch";
      ImageView mianTitleGlobalSearch =
          (ImageView) rootView.findViewById(R.id.mian_title_global_search);
      if (mianTitleGlobalSearch == null) {
        break missingId;
      }

      missingId = "mianTitleGlobalToggle";
      ImageView mianTitleGlobalToggle =
          (ImageView) rootView.findViewById(R.id.mian_title_global_toggle);
      if (mianTitleGlobalToggle == null) {
        break missingId;
      }

      missingId = "mianTitleHeadImg";
      // A view under mian_title_head_img that is a plain ImageView passes the null check but fails
      // this cast with ClassCastException.
      RoundedImageView mianTitleHeadImg =
          (RoundedImageView) rootView.findViewById(R.id.mian_title_head_img);
      if (mianTitleHeadImg == null) {
        break missingId;
      }

      missingId = "mianTitleHeadImgToggle";
      ImageView mianTitleHeadImgToggle =
          (ImageView) rootView.findViewById(R.id.mian_title_head_img_toggle);
      if (mianTitleHeadImgToggle == null) {
        break missingId;
      }

      missingId = "mianTitleName";
      TextView mianTitleName = (TextView) rootView.findViewById(R.id.mian_title_name);
      if (mianTitleName == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      // This ID is camelCase in the resources while its neighbours use underscores, and the field
      // name matches it as it stands. findViewById also matches the root itself, so if the root
      // carries this ID, rlTitleBar and getRoot return the same view.
      RelativeLayout rlTitleBar = (RelativeLayout) rootView.findViewById(R.id.rlTitleBar);
      if (rlTitleBar == null) {
        break missingId;
      }

      missingId = "tvChatSeatsNum";
      TextView tvChatSeatsNum = (TextView) rootView.findViewById(R.id.tv_chat_seats_num);
      if (tvChatSeatsNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. Argument order must match the
      // constructor's parameter order, since several share the type ImageView and a swap would
      // still compile.
      return new IncludeMainTitlebarBinding((RelativeLayout) rootView, ivChatSeatsImg, llChatSeats,
          mianTitleAdd, mianTitleGlobal, mianTitleGlobalNotify, mianTitleGlobalSearch,
          mianTitleGlobalToggle, mianTitleHeadImg, mianTitleHeadImgToggle, mianTitleName,
          rlTitleBar, tvChatSeatsNum);
    }
    // For example, a layout lacking mian_title_global_search but having every view before it
    // throws with mianTitleGlobalSearch in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
