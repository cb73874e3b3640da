/*
 * Inflates the activity_mine_check_update layout and exposes its root LinearLayout and four
 * children as final fields. inflate builds the tree and passes it to bind. bind finds each child
 * by ID and either constructs the instance or throws, naming the first child it could not find.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMineCheckUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMineCuUpdate;

  @NonNull
  public final TextView tvMineCuCurversion;

  @NonNull
  public final ImageView tvMineCuLogo;

  @NonNull
  public final TextView tvMineCuName;

  private ActivityMineCheckUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMineCuUpdate, @NonNull TextView tvMineCuCurversion,
      @NonNull ImageView tvMineCuLogo, @NonNull TextView tvMineCuName) {
    this.rootView = rootView;
    this.btnMineCuUpdate = btnMineCuUpdate;
    this.tvMineCuCurversion = tvMineCuCurversion;
    this.tvMineCuLogo = tvMineCuLogo;
    this.tvMineCuName = tvMineCuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate because with true LayoutInflater returns the parent, not
    // the layout bind must search.
    View root = inflater.inflate(R.layout.activity_mine_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCheckUpdateBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report which one is missing.
    String missingId;
    // Breaking from this labeled block is the failure path: it jumps over the return to the throw.
    missingId: {
      missingId = "btnMineCuUpdate";
      // findViewById searches rootView and its descendants. Null means the ID is absent, and a
      // view of another class fails the cast first.
      Button btnMineCuUpdate = (Button) rootView.findViewById(R.id.btn_mine_cu_update);
      if (btnMineCuUpdate == null) {
        break missingId;
      }

      missingId = "tvMineCuCurversion";
      TextView tvMineCuCurversion = (TextView) rootView.findViewById(R.id.tv_mine_cu_curversion);
      if (tvMineCuCurversion == null) {
        break missingId;
      }

      missingId = "tvMineCuLogo";
      ImageView tvMineCuLogo = (ImageView) rootView.findViewById(R.id.tv_mine_cu_logo);
      if (tvMineCuLogo == null) {
        break missingId;
      }

      missingId = "tvMineCuName";
      TextView tvMineCuName = (TextView) rootView.findViewById(R.id.tv_mine_cu_name);
      if (tvMineCuName == null) {
        break missingId;
      }

      return new ActivityMineCheckUpdateBinding((LinearLayout) rootView, btnMineCuUpdate,
          tvMineCuCurversion, tvMineCuLogo, tvMineCuName);
    }
    // Example: a layout lacking btn_mine_cu_update fails on the first lookup with "Missing
    // required view with ID: btnMineCuUpdate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
