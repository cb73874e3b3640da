/*
 * Gives typed references to the ten views of the activity_engineer_detail layout, whose root must
 * be a LinearLayout. Both inflate overloads end in bind, which finds each view once in a fixed
 * order and hands all ten to the private constructor. If any lookup returns null, construction
 * stops and a NullPointerException names the field of the first absent view. Each instance holds
 * only the references from its own bind call.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.widget.scrollable.ScrollableLayout;

public final class ActivityEngineerDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public views are final and set only from lookups that bind checked for null, so they stay
   * non-null for the life of the binding.
   */
  @NonNull
  public final ImageView ivEngineerDetailCall;

  @NonNull
  public final LinearLayout llEngineerDetailHead;

  @NonNull
  public final LinearLayout llEngineerDetailInfo;

  @NonNull
  public final RoundedImageView rivEngineerDetailHead;

  @NonNull
  public final ScrollableLayout slEngineerDetail;

  @NonNull
  public final TextView tvEngineerDetailEmail;

  @NonNull
  public final TextView tvEngineerDetailGroup;

  @NonNull
  public final TextView tvEngineerDetailName;

  @NonNull
  public final TextView tvEngineerDetailTicket;

  @NonNull
  public final FrameLayout xlvEngineerFrame;

  private ActivityEngineerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEngineerDetailCall, @NonNull LinearLayout llEngineerDetailHead,
      @NonNull LinearLayout llEngineerDetailInfo, @NonNull RoundedImageView rivEngineerDetailHead,
      @NonNull ScrollableLayout slEngineerDetail, @NonNull TextView tvEngineerDetailEmail,
      @NonNull TextView tvEngineerDetailGroup, @NonNull TextView tvEngineerDetailName,
      @NonNull TextView tvEngineerDetailTicket, @NonNull FrameLayout xlvEngineerFrame) {
    this.rootView = rootView;
    this.ivEngineerDetailCall = ivEngineerDetailCall;
    this.llEngineerDetailHead = llEngineerDetailHead;
    this.llEngineerDetailInfo = llEngineerDetailInfo;
    this.rivEngineerDetailHead = rivEngineerDetailHead;
    this.slEngineerDetail = slEngineerDetail;
    this.tvEngineerDetailEmail = tvEngineerDetailEmail;
    this.tvEngineerDetailGroup = tvEngineerDetailGroup;
    this.tvEngineerDetailName = tvEngineerDetailName;
    this.tvEngineerDetailTicket = tvEngineerDetailTicket;
    this.xlvEngineerFrame = xlvEngineerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngineerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the layout root's layout_ attributes unapplied, because
    // LayoutInflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngineerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation, so the parent only supplies layout params; addView
    // then runs only for a true flag, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_engineer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngineerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    int id;
    String missingName;
    // Lookups follow field order and only the first absent view is reported; if only
    // riv_engineer_detail_head is absent, the three lookups before it succeed and the message ends
    // with rivEngineerDetailHead.
    missingId: {
      id = R.id.iv_engineer_detail_call;
      missingName = "ivEngineerDetailCall";
      ImageView ivEngineerDetailCall = rootView.findViewById(id);
      if (ivEngineerDetailCall == null) {
        break missingId;
      }

      id = R.id.ll_engineer_detail_head;
      missingName = "llEngineerDetailHead";
      LinearLayout llEngineerDetailHead = rootView.findViewById(id);
      if (llEngineerDetailHead == null) {
        break missingId;
      }

      id = R.id.ll_engineer_detail_info;
      missingName = "llEngineerDetailInfo";
      LinearLayout llEngineerDetailInfo = rootView.findViewById(id);
      if (llEngineerDetailInfo == null) {
        break missingId;
      }

      id = R.id.riv_engineer_detail_head;
      missingName = "rivEngineerDetailHead";
      RoundedImageView rivEngineerDetailHead = rootView.findViewById(id);
      if (rivEngineerDetailHead == null) {
        break missingId;
      }

      id = R.id.sl_engineer_detail;
      missingName = "slEngineerDetail";
      ScrollableLayout slEngineerDetail = rootView.findViewById(id);
      if (slEngineerDetail == null) {
        break missingId;
      }

      id = R.id.tv_engineer_detail_email;
      missingName = "tvEngineerDetailEmail";
      TextView tvEngineerDetailEmail = rootView.findViewById(id);
      if (tvEngineerDetailEmail == null) {
        break missingId;
      }

      id = R.id.tv_engineer_detail_group;
      missingName = "tvEngineerDetailGroup";
      TextView tvEngineerDetailGroup = rootView.findViewById(id);
      if (tvEngineerDetailGroup == null) {
        break missingId;
      }

      id = R.id.tv_engineer_detail_name;
      missingName = "tvEngineerDetailName";
      TextView tvEngineerDetailName = rootView.findViewById(id);
      if (tvEngineerDetailName == null) {
        break missingId;
      }

      id = R.id.tv_engineer_detail_ticket;
      missingName = "tvEngineerDetailTicket";
      TextView tvEngineerDetailTicket = rootView.findViewById(id);
      if (tvEngineerDetailTicket == null) {
        break missingId;
      }

      id = R.id.xlv_engineer_frame;
      missingName = "xlvEngineerFrame";
      FrameLayout xlvEngineerFrame = rootView.findViewById(id);
      if (xlvEngineerFrame == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view.
      return new ActivityEngineerDetailBinding((LinearLayout) rootView, ivEngineerDetailCall,
          llEngineerDetailHead, llEngineerDetailInfo, rivEngineerDetailHead, slEngineerDetail,
          tvEngineerDetailEmail, tvEngineerDetailGroup, tvEngineerDetailName, tvEngineerDetailTicket,
          xlvEngineerFrame);
    }
    // missingName always holds the name set just before the failing lookup, because each break
    // comes straight after its own assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
