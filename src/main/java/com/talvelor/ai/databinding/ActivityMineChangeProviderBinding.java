/*
 * Inflates the activity_mine_change_provider layout and holds its root LinearLayout and six
 * children (two EditTexts, two LinearLayouts and two TextViews) in final fields. inflate produces
 * the view tree and hands it to bind. bind looks up each child in turn and constructs the instance
 * only when none is missing.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMineChangeProviderBinding implements ViewBinding {
  /**
   * The binding's root, handed back by getRoot; bind casts its argument to LinearLayout to fill
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMineCpDomain;

  @NonNull
  public final EditText etMineCpPwd;

  @NonNull
  public final LinearLayout llMineCpDomainContent;

  @NonNull
  public final LinearLayout llMineCpPwdContent;

  @NonNull
  public final TextView tvMineCpName;

  @NonNull
  public final TextView tvMineCpSubmit;

  private ActivityMineChangeProviderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMineCpDomain, @NonNull EditText etMineCpPwd,
      @NonNull LinearLayout llMineCpDomainContent, @NonNull LinearLayout llMineCpPwdContent,
      @NonNull TextView tvMineCpName, @NonNull TextView tvMineCpSubmit) {
    this.rootView = rootView;
    this.etMineCpDomain = etMineCpDomain;
    this.etMineCpPwd = etMineCpPwd;
    this.llMineCpDomainContent = llMineCpDomainContent;
    this.llMineCpPwdContent = llMineCpPwdContent;
    this.tvMineCpName = tvMineCpName;
    this.tvMineCpSubmit = tvMineCpSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineChangeProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineChangeProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because LayoutInflater with attachToRoot true returns the
    // parent and bind needs the inflated layout. parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_mine_change_provider, parent, false);
    // With the flag true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineChangeProviderBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    // A null lookup breaks out of this block, skipping the later lookups and the return, so
    // execution reaches the throw.
    missingId: {
      missingId = "etMineCpDomain";
      EditText etMineCpDomain = (EditText) rootView.findViewById(R.id.et_mine_cp_domain);
      if (etMineCpDomain == null) {
        break missingId;
      }

      missingId = "etMineCpPwd";
      EditText etMineCpPwd = (EditText) rootView.findViewById(R.id.et_mine_cp_pwd);
      if (etMineCpPwd == null) {
        break missingId;
      }

      missingId = "llMineCpDomainContent";
      // A LinearLayout child is resolved the same way as the text fields: a subtree search by ID,
      // then a cast, then a null check.
      LinearLayout llMineCpDomainContent = (LinearLayout) rootView.findViewById(R.id.ll_mine_cp_domain_content);
      if (llMineCpDomainContent == null) {
        break missingId;
      }

      missingId = "llMineCpPwdContent";
      LinearLayout llMineCpPwdContent = (LinearLayout) rootView.findViewById(R.id.ll_mine_cp_pwd_content);
      if (llMineCpPwdContent == null) {
        break missingId;
      }

      missingId = "tvMineCpName";
      TextView tvMineCpName = (TextView) rootView.findViewById(R.id.tv_mine_cp_name);
      if (tvMineCpName == null) {
        break missingId;
      }

      missingId = "tvMineCpSubmit";
      TextView tvMineCpSubmit = (TextView) rootView.findViewById(R.id.tv_mine_cp_submit);
      if (tvMineCpSubmit == null) {
        break missingId;
      }

      // Reached only when all six lookups found views; the root cast to LinearLayout happens here,
      // last.
      return new ActivityMineChangeProviderBinding((LinearLayout) rootView, etMineCpDomain,
          etMineCpPwd, llMineCpDomainContent, llMineCpPwdContent, tvMineCpName, tvMineCpSubmit);
    }
    // Reports the field name. For example, the message is "Missing required view with ID:
    // tvMineCpName" when tv_mine_cp_name is absent and the four views before it exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
