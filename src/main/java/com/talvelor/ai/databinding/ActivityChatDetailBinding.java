/*
 * Holds typed references to the views of the chat detail layout, whose root is a RelativeLayout,
 * so callers need no lookups of their own. Both inflate methods end in bind, and bind also accepts
 * a tree inflated elsewhere. bind finds each view by ID in field order and wraps the three
 * included sections in their own binding objects. It builds the instance only when every view is
 * found, and otherwise throws naming the first one missing. The result holds only final
 * references, and getRoot returns the top view to hand to setContentView or to a parent.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityChatDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the interface's return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a plain View: the view found under chat_title is passed to
   * IncludeChatBackCenterMoreBinding.bind before this object is built.
   */
  @NonNull
  public final IncludeChatBackCenterMoreBinding chatTitle;

  @NonNull
  public final ImageView ivChatReplyRecordSignal;

  /**
   * Also a nested binding, built from the view found under ll_chat_reply_bottom.
   */
  @NonNull
  public final IncludeChatReplyBottomBinding llChatReplyBottom;

  /**
   * Nested binding built from the view under ll_homepage_warning.
   */
  @NonNull
  public final IncludeCommonNetworkWarningBinding llHomepageWarning;

  @NonNull
  public final RelativeLayout rlChatReplyRecord;

  @NonNull
  public final TextView tvChatForceJoin;

  @NonNull
  public final TextView tvChatReplyRecordTip;

  @NonNull
  public final TextView tvChatReplyTip;

  @NonNull
  public final NetWorkList xlvChatlogReply;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private ActivityChatDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeChatBackCenterMoreBinding chatTitle,
      @NonNull ImageView ivChatReplyRecordSignal,
      @NonNull IncludeChatReplyBottomBinding llChatReplyBottom,
      @NonNull IncludeCommonNetworkWarningBinding llHomepageWarning,
      @NonNull RelativeLayout rlChatReplyRecord, @NonNull TextView tvChatForceJoin,
      @NonNull TextView tvChatReplyRecordTip, @NonNull TextView tvChatReplyTip,
      @NonNull NetWorkList xlvChatlogReply) {
    this.rootView = rootView;
    this.chatTitle = chatTitle;
    this.ivChatReplyRecordSignal = ivChatReplyRecordSignal;
    this.llChatReplyBottom = llChatReplyBottom;
    this.llHomepageWarning = llHomepageWarning;
    this.rlChatReplyRecord = rlChatReplyRecord;
    this.tvChatForceJoin = tvChatForceJoin;
    this.tvChatReplyRecordTip = tvChatReplyRecordTip;
    this.tvChatReplyTip = tvChatReplyTip;
    this.xlvChatlogReply = xlvChatlogReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate never adds the view itself; a non-null
    // parent still supplies layout params, and the single add happens below. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its field name for the error message.
    int id;
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves it naming the view that was
    // not found. For example, if chat_title resolves but iv_chat_reply_record_signal does not, the
    // block ends there, later views are never searched, and the message ends with
    // "ivChatReplyRecordSignal".
    missingId: {
      id = R.id.chat_title;
      missingId = "chatTitle";
      // findViewById searches rootView and its descendants and returns null when nothing there has
      // this ID.
      View chatTitle = rootView.findViewById(id);
      if (chatTitle == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the include's own bind always receives a found view.
      IncludeChatBackCenterMoreBinding binding_chatTitle = IncludeChatBackCenterMoreBinding.bind(chatTitle);

      id = R.id.iv_chat_reply_record_signal;
      missingId = "ivChatReplyRecordSignal";
      // The generic findViewById casts at this assignment, so a view of another type under this ID
      // throws ClassCastException rather than returning null.
      ImageView ivChatReplyRecordSignal = rootView.findViewById(id);
      if (ivChatReplyRecordSignal == null) {
        break missingId;
      }

      id = R.id.ll_chat_reply_bottom;
      missingId = "llChatReplyBottom";
      View llChatReplyBottom = rootView.findViewById(id);
      if (llChatReplyBottom == null) {
        break missingId;
      }
      IncludeChatReplyBottomBinding binding_llChatReplyBottom = IncludeChatReplyBottomBinding.bind(llChatReplyBottom);

      id = R.id.ll_homepage_warning;
      missingId = "llHomepageWarning";
      View llHomepageWarning = rootView.findViewById(id);
      if (llHomepageWarning == null) {
        break missingId;
      }
      IncludeCommonNetworkWarningBinding binding_llHomepageWarning = IncludeCommonNetworkWarningBinding.bind(llHomepageWarning);

      id = R.id.rl_chat_reply_record;
      missingId = "rlChatReplyRecord";
      RelativeLayout rlChatReplyRecord = rootView.findViewById(id);
      if (rlChatReplyRecord == null) {
        break missingId;
      }

      id = R.id.tv_chat_force_join;
      missingId = "tvChatForceJoin";
      TextView tvChatForceJoin = rootView.findViewById(id);
      if (tvChatForceJoin == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_record_tip;
      missingId = "tvChatReplyRecordTip";
      TextView tvChatReplyRecordTip = rootView.findViewById(id);
      if (tvChatReplyRecordTip == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_tip;
      missingId = "tvChatReplyTip";
      TextView tvChatReplyTip = rootView.findViewById(id);
      if (tvChatReplyTip == null) {
        break missingId;
      }

      id = R.id.xlv_chatlog_reply;
      missingId = "xlvChatlogReply";
      NetWorkList xlvChatlogReply = rootView.findViewById(id);
      if (xlvChatlogReply == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new ActivityChatDetailBinding((RelativeLayout) rootView, binding_chatTitle,
          ivChatReplyRecordSignal, binding_llChatReplyBottom, binding_llHomepageWarning,
          rlChatReplyRecord, tvChatForceJoin, tvChatReplyRecordTip, tvChatReplyTip,
          xlvChatlogReply);
    }
    // Reached only through a break, so missingId always holds the field name of the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
