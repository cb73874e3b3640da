/*
 * Inflates the activity_mine_change_password layout and binds its root LinearLayout and seven
 * children (three EditTexts, three ImageViews and one TextView) to final fields. The path runs
 * from inflate to bind to the private constructor. bind stops at the first child it cannot find
 * and throws, so a returned instance always has every field set.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMineChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMineCfmNewpwd;

  @NonNull
  public final EditText etMineCurpwd;

  @NonNull
  public final EditText etMineNewpwd;

  @NonNull
  public final ImageView ivMineCfmNewpwdShow;

  @NonNull
  public final ImageView ivMineCurpwdShow;

  @NonNull
  public final ImageView ivMineNewpwdShow;

  @NonNull
  public final TextView tvMineCfmBtn;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself validates nothing.
   */
  private ActivityMineChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMineCfmNewpwd, @NonNull EditText etMineCurpwd,
      @NonNull EditText etMineNewpwd, @NonNull ImageView ivMineCfmNewpwdShow,
      @NonNull ImageView ivMineCurpwdShow, @NonNull ImageView ivMineNewpwdShow,
      @NonNull TextView tvMineCfmBtn) {
    this.rootView = rootView;
    this.etMineCfmNewpwd = etMineCfmNewpwd;
    this.etMineCurpwd = etMineCurpwd;
    this.etMineNewpwd = etMineNewpwd;
    this.ivMineCfmNewpwdShow = ivMineCfmNewpwdShow;
    this.ivMineCurpwdShow = ivMineCurpwdShow;
    this.ivMineNewpwdShow = ivMineNewpwdShow;
    this.tvMineCfmBtn = tvMineCfmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that tolerates
    // the null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout. With true, LayoutInflater would
    // hand back the parent, which bind would then search and cast as the root.
    View root = inflater.inflate(R.layout.activity_mine_change_password, parent, false);
    if (attachToParent) {
      // Done separately so that root still refers to the inflated layout after it is added to
      // parent. parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineChangePasswordBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    // This labeled block acts as a single exit: any break skips the return and falls to the throw
    // below, with missingId naming the view that failed.
    missingId: {
      missingId = "etMineCfmNewpwd";
      // Looks in rootView and all its descendants. Null means no such ID in this layout, while a
      // view of the wrong class throws ClassCastException on the cast.
      EditText etMineCfmNewpwd = (EditText) rootView.findViewById(R.id.et_mine_cfm_newpwd);
      if (etMineCfmNewpwd == null) {
        break missingId;
      }

      missingId = "etMineCurpwd";
      EditText etMineCurpwd = (EditText) rootView.findViewById(R.id.et_mine_curpwd);
      if (etMineCurpwd == null) {
        break missingId;
      }

      missingId = "etMineNewpwd";
      EditText etMineNewpwd = (EditText) rootView.findViewById(R.id.et_mine_newpwd);
      if (etMineNewpwd == null) {
        break missingId;
      }

      missingId = "ivMineCfmNewpwdShow";
      ImageView ivMineCfmNewpwdShow = (ImageView) rootView.findViewById(R.id.iv_mine_cfm_newpwd_show);
      if (ivMineCfmNewpwdShow == null) {
        break missingId;
      }

      missingId = "ivMineCurpwdShow";
      ImageView ivMineCurpwdShow = (ImageView) rootView.findViewById(R.id.iv_mine_curpwd_show);
      if (ivMineCurpwdShow == null) {
        break missingId;
      }

      missingId = "ivMineNewpwdShow";
      ImageView ivMineNewpwdShow = (ImageView) rootView.findViewById(R.id.iv_mine_newpwd_show);
      if (ivMineNewpwdShow == null) {
        break missingId;
      }

      missingId = "tvMineCfmBtn";
      TextView tvMineCfmBtn = (TextView) rootView.findViewById(R.id.tv_mine_cfm_btn);
      if (tvMineCfmBtn == null) {
        break missingId;
      }

      return new ActivityMineChangePasswordBinding((LinearLayout) rootView, etMineCfmNewpwd,
          etMineCurpwd, etMineNewpwd, ivMineCfmNewpwdShow, ivMineCurpwdShow, ivMineNewpwdShow,
          tvMineCfmBtn);
    }
    // Example: if iv_mine_curpwd_show is absent, the earlier lookups succeed, missingId becomes
    // "ivMineCurpwdShow" and the message is "Missing required view with ID: ivMineCurpwdShow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
