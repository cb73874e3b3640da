/*
 * Binds the activity_ticket_turn layout, a LinearLayout root, to a holder with eight typed child
 * views: an EditText, two ImageViews, an EmojiIndicatorView, two LinearLayouts, a TextView and a
 * ViewPager. Callers inflate it through one of the inflate overloads or pass an existing root to
 * bind. Either way, bind performs the eight lookups in field order and builds the holder only if
 * all succeed. Otherwise it throws a NullPointerException that names the first missing field.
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
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.emoji.keyboardview.EmojiIndicatorView;

public final class ActivityTicketTurnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTicketTurnInfo;

  @NonNull
  public final ImageView ivTicketTurnChat;

  @NonNull
  public final ImageView ivTicketTurnLock;

  /**
   * Declared as EmojiIndicatorView, so the view under ll_point_group must be that class or a
   * subclass; a plain LinearLayout there would fail with ClassCastException during bind.
   */
  @NonNull
  public final EmojiIndicatorView llPointGroup;

  @NonNull
  public final LinearLayout llTicketTurnEmojiInfo;

  @NonNull
  public final LinearLayout llTicketTurnInfo;

  @NonNull
  public final TextView tvTicketTurnTextSize;

  @NonNull
  public final ViewPager vpComplateEmotionLayout;

  /**
   * Private so the only way to obtain an instance is bind, which guarantees none of the eight
   * arguments is null.
   */
  private ActivityTicketTurnBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTicketTurnInfo, @NonNull ImageView ivTicketTurnChat,
      @NonNull ImageView ivTicketTurnLock, @NonNull EmojiIndicatorView llPointGroup,
      @NonNull LinearLayout llTicketTurnEmojiInfo, @NonNull LinearLayout llTicketTurnInfo,
      @NonNull TextView tvTicketTurnTextSize, @NonNull ViewPager vpComplateEmotionLayout) {
    this.rootView = rootView;
    this.etTicketTurnInfo = etTicketTurnInfo;
    this.ivTicketTurnChat = ivTicketTurnChat;
    this.ivTicketTurnLock = ivTicketTurnLock;
    this.llPointGroup = llPointGroup;
    this.llTicketTurnEmojiInfo = llTicketTurnEmojiInfo;
    this.llTicketTurnInfo = llTicketTurnInfo;
    this.tvTicketTurnTextSize = tvTicketTurnTextSize;
    this.vpComplateEmotionLayout = vpComplateEmotionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root, since inflate with attachment
    // returns the parent; the manual addView below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketTurnBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this block with missingId holding the current field name,
    // skipping the constructor call.
    missingId: {
      id = R.id.et_ticket_turn_info;
      missingId = "etTicketTurnInfo";
      EditText etTicketTurnInfo = rootView.findViewById(id);
      if (etTicketTurnInfo == null) {
        break missingId;
      }

      id = R.id.iv_ticket_turn_chat;
      missingId = "ivTicketTurnChat";
      ImageView ivTicketTurnChat = rootView.findViewById(id);
      if (ivTicketTurnChat == null) {
        break missingId;
      }

      id = R.id.iv_ticket_turn_lock;
      missingId = "ivTicketTurnLock";
      ImageView ivTicketTurnLock = rootView.findViewById(id);
      if (ivTicketTurnLock == null) {
        break missingId;
      }

      id = R.id.ll_point_group;
      missingId = "llPointGroup";
      // The generic findViewById infers EmojiIndicatorView from the assignment, so a type mismatch
      // surfaces as ClassCastException on this line, while the null check covers only an absent
      // ID.
      EmojiIndicatorView llPointGroup = rootView.findViewById(id);
      if (llPointGroup == null) {
        break missingId;
      }

      id = R.id.ll_ticket_turn_emoji_info;
      missingId = "llTicketTurnEmojiInfo";
      LinearLayout llTicketTurnEmojiInfo = rootView.findViewById(id);
      if (llTicketTurnEmojiInfo == null) {
        break missingId;
      }

      id = R.id.ll_ticket_turn_info;
      missingId = "llTicketTurnInfo";
      LinearLayout llTicketTurnInfo = rootView.findViewById(id);
      if (llTicketTurnInfo == null) {
        break missingId;
      }

      id = R.id.tv_ticket_turn_text_size;
      missingId = "tvTicketTurnTextSize";
      TextView tvTicketTurnTextSize = rootView.findViewById(id);
      if (tvTicketTurnTextSize == null) {
        break missingId;
      }

      id = R.id.vp_complate_emotion_layout;
      missingId = "vpComplateEmotionLayout";
      ViewPager vpComplateEmotionLayout = rootView.findViewById(id);
      if (vpComplateEmotionLayout == null) {
        break missingId;
      }

      return new ActivityTicketTurnBinding((LinearLayout) rootView, etTicketTurnInfo,
          ivTicketTurnChat, ivTicketTurnLock, llPointGroup, llTicketTurnEmojiInfo, llTicketTurnInfo,
          tvTicketTurnTextSize, vpComplateEmotionLayout);
    }
    // For example, if the first three views exist but ll_point_group does not, the message ends
    // with llPointGroup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
