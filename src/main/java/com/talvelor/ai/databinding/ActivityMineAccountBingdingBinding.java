/*
 * Inflates the activity_mine_account_bingding layout and keeps its root LinearLayout and seven
 * child views in final fields. Each inflate overload delegates to bind. bind resolves every child
 * by ID and builds the instance only if all of them exist; otherwise it throws before any object
 * is created.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMineAccountBingdingBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind supplies it by casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMineBing;

  @NonNull
  public final Button btnMineBingCode;

  @NonNull
  public final EditText etMineBingCode;

  @NonNull
  public final EditText etMineBingdingAccount;

  @NonNull
  public final TextView etMineBingdingTitle;

  @NonNull
  public final TextView tvMineBingInfo;

  @NonNull
  public final TextView tvMineBingNowUsername;

  private ActivityMineAccountBingdingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMineBing, @NonNull Button btnMineBingCode, @NonNull EditText etMineBingCode,
      @NonNull EditText etMineBingdingAccount, @NonNull TextView etMineBingdingTitle,
      @NonNull TextView tvMineBingInfo, @NonNull TextView tvMineBingNowUsername) {
    this.rootView = rootView;
    this.btnMineBing = btnMineBing;
    this.btnMineBingCode = btnMineBingCode;
    this.etMineBingCode = etMineBingCode;
    this.etMineBingdingAccount = etMineBingdingAccount;
    this.etMineBingdingTitle = etMineBingdingTitle;
    this.tvMineBingInfo = tvMineBingInfo;
    this.tvMineBingNowUsername = tvMineBingNowUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineAccountBingdingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAccountBingdingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because LayoutInflater would otherwise return the parent, and
    // bind must receive the inflated layout itself. Attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_mine_account_bingding, parent, false);
    // Needs a non-null parent whenever the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAccountBingdingBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    // Each null result breaks straight to the throw after this block, skipping the remaining
    // lookups and the constructor call.
    missingId: {
      missingId = "btnMineBing";
      // Searches rootView and its subtree for the ID. If the view found is not a Button, the cast
      // throws ClassCastException before the null check.
      Button btnMineBing = (Button) rootView.findViewById(R.id.btn_mine_bing);
      if (btnMineBing == null) {
        break missingId;
      }

      missingId = "btnMineBingCode";
      Button btnMineBingCode = (Button) rootView.findViewById(R.id.btn_mine_bing_code);
      if (btnMineBingCode == null) {
        break missingId;
      }

      missingId = "etMineBingCode";
      EditText etMineBingCode = (EditText) rootView.findViewById(R.id.et_mine_bing_code);
      if (etMineBingCode == null) {
        break missingId;
      }

      missingId = "etMineBingdingAccount";
      EditText etMineBingdingAccount = (EditText) rootView.findViewById(R.id.et_mine_bingding_account);
      if (etMineBingdingAccount == null) {
        break missingId;
      }

      missingId = "etMineBingdingTitle";
      TextView etMineBingdingTitle = (TextView) rootView.findViewById(R.id.et_mine_bingding_title);
      if (etMineBingdingTitle == null) {
        break missingId;
      }

      missingId = "tvMineBingInfo";
      TextView tvMineBingInfo = (TextView) rootView.findViewById(R.id.tv_mine_bing_info);
      if (tvMineBingInfo == null) {
        break missingId;
      }

      missingId = "tvMineBingNowUsername";
      TextView tvMineBingNowUsername = (TextView) rootView.findViewById(R.id.tv_mine_bing_now_username);
      if (tvMineBingNowUsername == null) {
        break missingId;
      }

      // Only reached once all seven views were found, so every constructor argument is non-null.
      return new ActivityMineAccountBingdingBinding((LinearLayout) rootView, btnMineBing,
          btnMineBingCode, etMineBingCode, etMineBingdingAccount, etMineBingdingTitle,
          tvMineBingInfo, tvMineBingNowUsername);
    }
    // Names the first missing view in lookup order. For example, the message is "Missing required
    // view with ID: btnMineBingCode" when btn_mine_bing_code is absent but btn_mine_bing is
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
