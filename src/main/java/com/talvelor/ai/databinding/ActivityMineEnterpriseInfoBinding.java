/*
 * Inflates the activity_mine_enterprise_info layout and keeps its root LinearLayout, four
 * EditTexts and one TextView in final fields. inflate creates the view tree and bind resolves each
 * child by ID in a fixed order. The private constructor is called only when all five were found.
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

public final class ActivityMineEnterpriseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMineEpContactName;

  @NonNull
  public final EditText etMineEpContactPhone;

  @NonNull
  public final EditText etMineEpInfo;

  @NonNull
  public final EditText etMineEpPhone;

  @NonNull
  public final TextView textView;

  /**
   * Stores the arguments as given; bind is the only caller and has already rejected null views.
   */
  private ActivityMineEnterpriseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMineEpContactName, @NonNull EditText etMineEpContactPhone,
      @NonNull EditText etMineEpInfo, @NonNull EditText etMineEpPhone,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.etMineEpContactName = etMineEpContactName;
    this.etMineEpContactPhone = etMineEpContactPhone;
    this.etMineEpInfo = etMineEpInfo;
    this.etMineEpPhone = etMineEpPhone;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, because LayoutInflater would then return the parent, which
    // bind would search and cast as the root. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_mine_enterprise_info, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineEnterpriseInfoBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    // Any break leaves this block early and lands on the throw, with missingId holding the name of
    // the failed lookup.
    missingId: {
      missingId = "etMineEpContactName";
      EditText etMineEpContactName = (EditText) rootView.findViewById(R.id.et_mine_ep_contact_name);
      if (etMineEpContactName == null) {
        break missingId;
      }

      missingId = "etMineEpContactPhone";
      EditText etMineEpContactPhone = (EditText) rootView.findViewById(R.id.et_mine_ep_contact_phone);
      if (etMineEpContactPhone == null) {
        break missingId;
      }

      missingId = "etMineEpInfo";
      EditText etMineEpInfo = (EditText) rootView.findViewById(R.id.et_mine_ep_info);
      if (etMineEpInfo == null) {
        break missingId;
      }

      missingId = "etMineEpPhone";
      EditText etMineEpPhone = (EditText) rootView.findViewById(R.id.et_mine_ep_phone);
      if (etMineEpPhone == null) {
        break missingId;
      }

      missingId = "textView";
      // Uses the same subtree search as the other fields. The cast throws ClassCastException if
      // the view with this ID is not a TextView.
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new ActivityMineEnterpriseInfoBinding((LinearLayout) rootView, etMineEpContactName,
          etMineEpContactPhone, etMineEpInfo, etMineEpPhone, textView);
    }
    // Lookups stop at the first gap. With et_mine_ep_info and et_mine_ep_phone both absent, only
    // "Missing required view with ID: etMineEpInfo" is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
