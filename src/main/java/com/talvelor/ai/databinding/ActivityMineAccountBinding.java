/*
 * Inflates the activity_mine_account layout and holds its root LinearLayout together with ten
 * child views as typed final fields. Both inflate overloads end in bind. bind finds each child by
 * resource ID under the root and casts it to its field type. It calls the private constructor only
 * when every lookup has succeeded. The fields are final, so an instance is built once and then
 * only read.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMineAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etMineEmail;

  @NonNull
  public final TextView etMinePhone;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivMineBingInfoEmail;

  @NonNull
  public final ImageView ivMineBingInfoPhone;

  @NonNull
  public final LinearLayout llMineBingInfoEmail;

  @NonNull
  public final LinearLayout llMineBingInfoPhone;

  @NonNull
  public final LinearLayout mineSetupChangePwd;

  @NonNull
  public final TextView tvMineBingInfoEmailMsg;

  @NonNull
  public final TextView tvMineBingInfoPhoneMsg;

  private ActivityMineAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView etMineEmail,
      @NonNull TextView etMinePhone, @NonNull ImageView imageView2,
      @NonNull ImageView ivMineBingInfoEmail, @NonNull ImageView ivMineBingInfoPhone,
      @NonNull LinearLayout llMineBingInfoEmail, @NonNull LinearLayout llMineBingInfoPhone,
      @NonNull LinearLayout mineSetupChangePwd, @NonNull TextView tvMineBingInfoEmailMsg,
      @NonNull TextView tvMineBingInfoPhoneMsg) {
    this.rootView = rootView;
    this.etMineEmail = etMineEmail;
    this.etMinePhone = etMinePhone;
    this.imageView2 = imageView2;
    this.ivMineBingInfoEmail = ivMineBingInfoEmail;
    this.ivMineBingInfoPhone = ivMineBingInfoPhone;
    this.llMineBingInfoEmail = llMineBingInfoEmail;
    this.llMineBingInfoPhone = llMineBingInfoPhone;
    this.mineSetupChangePwd = mineSetupChangePwd;
    this.tvMineBingInfoEmailMsg = tvMineBingInfoEmailMsg;
    this.tvMineBingInfoPhoneMsg = tvMineBingInfoPhoneMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params come from a container and nothing is attached;
   * the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent instead of
    // the inflated layout, and bind would then search the wrong view. Passing parent still lets it
    // build matching layout params.
    View root = inflater.inflate(R.layout.activity_mine_account, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly and would
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAccountBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    // A failed lookup breaks out of this labeled block past the return. It lands on the throw with
    // missingId holding the name set just before that lookup.
    missingId: {
      missingId = "etMineEmail";
      // findViewById checks rootView and its descendants and yields null when no view has the ID.
      // A view with the ID but another class throws ClassCastException here rather than reaching
      // the null check.
      TextView etMineEmail = (TextView) rootView.findViewById(R.id.et_mine_email);
      if (etMineEmail == null) {
        break missingId;
      }

      missingId = "etMinePhone";
      TextView etMinePhone = (TextView) rootView.findViewById(R.id.et_mine_phone);
      if (etMinePhone == null) {
        break missingId;
      }

      missingId = "imageView2";
      ImageView imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "ivMineBingInfoEmail";
      ImageView ivMineBingInfoEmail = (ImageView) rootView.findViewById(R.id.iv_mine_bing_info_email);
      if (ivMineBingInfoEmail == null) {
        break missingId;
      }

      missingId = "ivMineBingInfoPhone";
      ImageView ivMineBingInfoPhone = (ImageView) rootView.findViewById(R.id.iv_mine_bing_info_phone);
      if (ivMineBingInfoPhone == null) {
        break missingId;
      }

      missingId = "llMineBingInfoEmail";
      LinearLayout llMineBingInfoEmail = (LinearLayout) rootView.findViewById(R.id.ll_mine_bing_info_email);
      if (llMineBingInfoEmail == null) {
        break missingId;
      }

      missingId = "llMineBingInfoPhone";
      LinearLayout llMineBingInfoPhone = (LinearLayout) rootView.findViewById(R.id.ll_mine_bing_info_phone);
      if (llMineBingInfoPhone == null) {
        break missingId;
      }

      missingId = "mineSetupChangePwd";
      LinearLayout mineSetupChangePwd = (LinearLayout) rootView.findViewById(R.id.mine_setup_change_pwd);
      if (mineSetupChangePwd == null) {
        break missingId;
      }

      missingId = "tvMineBingInfoEmailMsg";
      TextView tvMineBingInfoEmailMsg = (TextView) rootView.findViewById(R.id.tv_mine_bing_info_email_msg);
      if (tvMineBingInfoEmailMsg == null) {
        break missingId;
      }

      missingId = "tvMineBingInfoPhoneMsg";
      TextView tvMineBingInfoPhoneMsg = (TextView) rootView.findViewById(R.id.tv_mine_bing_info_phone_msg);
      if (tvMineBingInfoPhoneMsg == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new ActivityMineAccountBinding((LinearLayout) rootView, etMineEmail, etMinePhone,
          imageView2, ivMineBingInfoEmail, ivMineBingInfoPhone, llMineBingInfoEmail,
          llMineBingInfoPhone, mineSetupChangePwd, tvMineBingInfoEmailMsg, tvMineBingInfoPhoneMsg);
    }
    // Lookups run in a fixed order, so only the first absent view is reported. Example: with
    // et_mine_phone absent, missingId was last set to "etMinePhone", giving "Missing required view
    // with ID: etMinePhone", the field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
