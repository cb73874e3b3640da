/*
 * Binds the activity_mine_setup layout: a LinearLayout root with one ImageView, seven LinearLayout
 * rows and two TextViews. Either inflate overload turns the layout into a view tree and hands it
 * to bind. bind checks the ten children in the order the fields are declared and stops at the
 * first absent one. The result holds final references, so callers attach listeners and set text
 * through these fields.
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

public final class ActivityMineSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here; bind assigns its lookup to an ImageView local, so the view under
   * iv_main_set_update_point must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivMainSetUpdatePoint;

  @NonNull
  public final LinearLayout llMineSetupChangeProvider;

  @NonNull
  public final LinearLayout llMineSetupClearcache;

  @NonNull
  public final LinearLayout llMineSetupGeneral;

  @NonNull
  public final LinearLayout llMineSetupLoction;

  @NonNull
  public final LinearLayout llMineSetupMsg;

  @NonNull
  public final LinearLayout llMineSetupOutline;

  @NonNull
  public final LinearLayout llMineSetupUpdate;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvMineCuCurversion;

  private ActivityMineSetupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMainSetUpdatePoint,
      @NonNull LinearLayout llMineSetupChangeProvider,
      @NonNull LinearLayout llMineSetupClearcache,
      @NonNull LinearLayout llMineSetupGeneral, @NonNull LinearLayout llMineSetupLoction,
      @NonNull LinearLayout llMineSetupMsg, @NonNull LinearLayout llMineSetupOutline,
      @NonNull LinearLayout llMineSetupUpdate, @NonNull TextView textView2,
      @NonNull TextView tvMineCuCurversion) {
    this.rootView = rootView;
    this.ivMainSetUpdatePoint = ivMainSetUpdatePoint;
    this.llMineSetupChangeProvider = llMineSetupChangeProvider;
    this.llMineSetupClearcache = llMineSetupClearcache;
    this.llMineSetupGeneral = llMineSetupGeneral;
    this.llMineSetupLoction = llMineSetupLoction;
    this.llMineSetupMsg = llMineSetupMsg;
    this.llMineSetupOutline = llMineSetupOutline;
    this.llMineSetupUpdate = llMineSetupUpdate;
    this.textView2 = textView2;
    this.tvMineCuCurversion = tvMineCuCurversion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; every field is this view or one of its descendants.
    return rootView;
  }

  @NonNull
  public static ActivityMineSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root's layout_ attributes unapplied and the tree
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the layout root for bind; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_mine_setup, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSetupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // Each lookup sets id and missingId first, so a failed check leaves them describing that
      // view when the block is left.
      id = R.id.iv_main_set_update_point;
      missingId = "ivMainSetUpdatePoint";
      ImageView ivMainSetUpdatePoint = rootView.findViewById(id);
      if (ivMainSetUpdatePoint == null) {
        break missingId;
      }

      id = R.id.ll_mine_setup_change_provider;
      missingId = "llMineSetupChangeProvider";
      LinearLayout llMineSetupChangeProvider = rootView.findViewById(id);
      if (llMineSetupChangeProvider == null) {
        break missingId;
      }

      id = R.id.ll_mine_setup_clearcache;
      missingId = "llMineSetupClearcache";
      LinearLayout llMineSetupClearcache = rootView.findViewById(id);
      if (llMineSetupClearcache == null) {
        break missingId;
      }

      id = R.id.ll_mine_setup_general;
      missingId = "llMineSetupGeneral";
      LinearLayout llMineSetupGeneral = rootView.findViewById(id);
      if (llMineSetupGeneral == null) {
        break missingId;
      }

      id = R.id.ll_mine_setup_loction;
      missingId = "llMineSetupLoction";
      LinearLayout llMineSetupLoction = rootView.findViewById(id);
      if (llMineSetupLoction == null) {
        break missingId;
      }

      id = R.id.ll_mine_setup_msg;
      missingId = "llMineSetupMsg";
      LinearLayout llMineSetupMsg = rootView.findViewById(id);
      if (llMineSetupMsg == null) {
        break missingId;
      }

      id = R.id.ll_mine_setup_outline;
      missingId = "llMineSetupOutline";
      LinearLayout llMineSetupOutline = rootView.findViewById(id);
      if (llMineSetupOutline == null) {
        break missingId;
      }

      id = R.id.ll_mine_setup_update;
      missingId = "llMineSetupUpdate";
      LinearLayout llMineSetupUpdate = rootView.findViewById(id);
      if (llMineSetupUpdate == null) {
        break missingId;
      }

      // A TextView must sit under textView2; its lookup type comes from the local, so another
      // class there throws ClassCastException instead of reaching the null branch.
      id = R.id.textView2;
      missingId = "textView2";
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_mine_cu_curversion;
      missingId = "tvMineCuCurversion";
      TextView tvMineCuCurversion = rootView.findViewById(id);
      if (tvMineCuCurversion == null) {
        break missingId;
      }

      // All ten lookups succeeded; the rootView cast is the last check, failing with
      // ClassCastException if the bound view is not a LinearLayout.
      return new ActivityMineSetupBinding((LinearLayout) rootView, ivMainSetUpdatePoint,
          llMineSetupChangeProvider, llMineSetupClearcache, llMineSetupGeneral, llMineSetupLoction,
          llMineSetupMsg, llMineSetupOutline, llMineSetupUpdate, textView2, tvMineCuCurversion);
    }
    // Example: a tree with every view but ll_mine_setup_msg passes five checks, breaks at the
    // sixth, and throws "Missing required view with ID: llMineSetupMsg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
