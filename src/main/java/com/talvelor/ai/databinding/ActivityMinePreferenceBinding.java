/*
 * Binds the activity_mine_preference layout: a LinearLayout root holding three LinearLayouts, four
 * ToggleButtons and two TextViews. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind checks the nine children one at a time and either builds the holder or
 * throws with the first missing field name. The toggles are exposed directly, so their checked
 * state is read and set through these fields.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityMinePreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMinePrefExtend;

  @NonNull
  public final LinearLayout llMinePrefTicket;

  /**
   * Holds a LinearLayout, not a ToggleButton; bind assigns the lookup to a LinearLayout local, so
   * another view class under tb_mine_pref_info throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tbMinePrefInfo;

  @NonNull
  public final ToggleButton tbMinePrefNotifyOn;

  @NonNull
  public final ToggleButton tbMinePrefQuiettime;

  @NonNull
  public final ToggleButton tbMinePrefSoundOn;

  @NonNull
  public final ToggleButton tbMinePrefVibrateOn;

  @NonNull
  public final TextView tvMinePrefContent;

  @NonNull
  public final TextView tvMinePrefNotifyMsg;

  private ActivityMinePreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMinePrefExtend, @NonNull LinearLayout llMinePrefTicket,
      @NonNull LinearLayout tbMinePrefInfo, @NonNull ToggleButton tbMinePrefNotifyOn,
      @NonNull ToggleButton tbMinePrefQuiettime, @NonNull ToggleButton tbMinePrefSoundOn,
      @NonNull ToggleButton tbMinePrefVibrateOn, @NonNull TextView tvMinePrefContent,
      @NonNull TextView tvMinePrefNotifyMsg) {
    this.rootView = rootView;
    this.llMinePrefExtend = llMinePrefExtend;
    this.llMinePrefTicket = llMinePrefTicket;
    this.tbMinePrefInfo = tbMinePrefInfo;
    this.tbMinePrefNotifyOn = tbMinePrefNotifyOn;
    this.tbMinePrefQuiettime = tbMinePrefQuiettime;
    this.tbMinePrefSoundOn = tbMinePrefSoundOn;
    this.tbMinePrefVibrateOn = tbMinePrefVibrateOn;
    this.tvMinePrefContent = tvMinePrefContent;
    this.tvMinePrefNotifyMsg = tvMinePrefNotifyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, the same view whose subtree the fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityMinePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false makes the root ignore its own layout_ attributes until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here because attachToRoot is false; the
    // result is the layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_mine_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePreferenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so with several IDs absent the error names the earliest: a
      // tree missing both ll_mine_pref_ticket and tv_mine_pref_content reports llMinePrefTicket.
      id = R.id.ll_mine_pref_extend;
      missingId = "llMinePrefExtend";
      LinearLayout llMinePrefExtend = rootView.findViewById(id);
      if (llMinePrefExtend == null) {
        break missingId;
      }

      id = R.id.ll_mine_pref_ticket;
      missingId = "llMinePrefTicket";
      LinearLayout llMinePrefTicket = rootView.findViewById(id);
      if (llMinePrefTicket == null) {
        break missingId;
      }

      id = R.id.tb_mine_pref_info;
      missingId = "tbMinePrefInfo";
      LinearLayout tbMinePrefInfo = rootView.findViewById(id);
      if (tbMinePrefInfo == null) {
        break missingId;
      }

      id = R.id.tb_mine_pref_notifyOn;
      missingId = "tbMinePrefNotifyOn";
      ToggleButton tbMinePrefNotifyOn = rootView.findViewById(id);
      if (tbMinePrefNotifyOn == null) {
        break missingId;
      }

      id = R.id.tb_mine_pref_quiettime;
      missingId = "tbMinePrefQuiettime";
      ToggleButton tbMinePrefQuiettime = rootView.findViewById(id);
      if (tbMinePrefQuiettime == null) {
        break missingId;
      }

      id = R.id.tb_mine_pref_soundOn;
      missingId = "tbMinePrefSoundOn";
      ToggleButton tbMinePrefSoundOn = rootView.findViewById(id);
      if (tbMinePrefSoundOn == null) {
        break missingId;
      }

      id = R.id.tb_mine_pref_vibrateOn;
      missingId = "tbMinePrefVibrateOn";
      ToggleButton tbMinePrefVibrateOn = rootView.findViewById(id);
      if (tbMinePrefVibrateOn == null) {
        break missingId;
      }

      id = R.id.tv_mine_pref_content;
      missingId = "tvMinePrefContent";
      TextView tvMinePrefContent = rootView.findViewById(id);
      if (tvMinePrefContent == null) {
        break missingId;
      }

      id = R.id.tv_mine_pref_notify_msg;
      missingId = "tvMinePrefNotifyMsg";
      TextView tvMinePrefNotifyMsg = rootView.findViewById(id);
      if (tvMinePrefNotifyMsg == null) {
        break missingId;
      }

      // Nine successful lookups plus the cast of rootView are needed to get here; the constructor
      // only stores references and does no further checks.
      return new ActivityMinePreferenceBinding((LinearLayout) rootView, llMinePrefExtend,
          llMinePrefTicket, tbMinePrefInfo, tbMinePrefNotifyOn, tbMinePrefQuiettime, tbMinePrefSoundOn,
          tbMinePrefVibrateOn, tvMinePrefContent, tvMinePrefNotifyMsg);
    }
    // Only a break reaches this line, so missingId names a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
