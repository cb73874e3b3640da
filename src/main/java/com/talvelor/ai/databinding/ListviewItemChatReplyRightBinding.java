/*
 * Wraps the right-aligned chat reply row, exposing five nested bindings for included sub-layouts
 * plus failure and lock icons, a content container, a progress bar, a rounded head image, and name
 * and time views. The inflate overloads inflate listview_item_chat_reply_right and pass the root
 * to bind, which resolves all twelve IDs in declaration order. Each include is found as a plain
 * View and handed to its own binding's bind before the next lookup. Unlike the left binding it
 * also requires the failure image and progress bar, so the layout must contain both.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemChatReplyRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for include_annex_r, built by ChatReplyAnnexRightBinding.bind from the included
   * root; the other four include fields follow the same pattern.
   */
  @NonNull
  public final ChatReplyAnnexRightBinding includeAnnexR;

  @NonNull
  public final ChatReplyArticleRightBinding includeArticleR;

  @NonNull
  public final ChatReplyPicRightBinding includePicR;

  @NonNull
  public final ChatReplyTextRightBinding includeTextR;

  @NonNull
  public final ChatReplyVoiceRightBinding includeVoiceR;

  /**
   * Required like every other field; bind throws if the layout lacks it.
   */
  @NonNull
  public final ImageView ivChatReplyFailureR;

  @NonNull
  public final ImageView ivChatReplyLockR;

  @NonNull
  public final LinearLayout llChatReplyContentR;

  @NonNull
  public final ProgressBar pbChatReplyProgR;

  @NonNull
  public final RoundedImageView rivChatReplyHeadR;

  @NonNull
  public final TextView tvChatReplyNameR;

  @NonNull
  public final TextView tvChatReplyTimeR;

  /**
   * Private; reached only from bind once all twelve views are found.
   */
  private ListviewItemChatReplyRightBinding(@NonNull LinearLayout rootView,
      @NonNull ChatReplyAnnexRightBinding includeAnnexR,
      @NonNull ChatReplyArticleRightBinding includeArticleR,
      @NonNull ChatReplyPicRightBinding includePicR,
      @NonNull ChatReplyTextRightBinding includeTextR,
      @NonNull ChatReplyVoiceRightBinding includeVoiceR,
      @NonNull ImageView ivChatReplyFailureR, @NonNull ImageView ivChatReplyLockR,
      @NonNull LinearLayout llChatReplyContentR, @NonNull ProgressBar pbChatReplyProgR,
      @NonNull RoundedImageView rivChatReplyHeadR, @NonNull TextView tvChatReplyNameR,
      @NonNull TextView tvChatReplyTimeR) {
    this.rootView = rootView;
    this.includeAnnexR = includeAnnexR;
    this.includeArticleR = includeArticleR;
    this.includePicR = includePicR;
    this.includeTextR = includeTextR;
    this.includeVoiceR = includeVoiceR;
    this.ivChatReplyFailureR = ivChatReplyFailureR;
    this.ivChatReplyLockR = ivChatReplyLockR;
    this.llChatReplyContentR = llChatReplyContentR;
    this.pbChatReplyProgR = pbChatReplyProgR;
    this.rivChatReplyHeadR = rivChatReplyHeadR;
    this.tvChatReplyNameR = tvChatReplyNameR;
    this.tvChatReplyTimeR = tvChatReplyTimeR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemChatReplyRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemChatReplyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it only when attachToParent is true, and then
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.listview_item_chat_reply_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemChatReplyRightBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // Recording id and missingName before each lookup lets the shared throw below name whichever
      // view failed first.
      id = R.id.include_annex_r;
      missingName = "includeAnnexR";
      View includeAnnexR = rootView.findViewById(id);
      if (includeAnnexR == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates immediately, so the later IDs are never
      // looked up.
      ChatReplyAnnexRightBinding binding_includeAnnexR = ChatReplyAnnexRightBinding.bind(includeAnnexR);

      id = R.id.include_article_r;
      missingName = "includeArticleR";
      View includeArticleR = rootView.findViewById(id);
      if (includeArticleR == null) {
        break missingId;
      }
      ChatReplyArticleRightBinding binding_includeArticleR = ChatReplyArticleRightBinding.bind(includeArticleR);

      id = R.id.include_pic_r;
      missingName = "includePicR";
      View includePicR = rootView.findViewById(id);
      if (includePicR == null) {
        break missingId;
      }
      ChatReplyPicRightBinding binding_includePicR = ChatReplyPicRightBinding.bind(includePicR);

      id = R.id.include_text_r;
      missingName = "includeTextR";
      View includeTextR = rootView.findViewById(id);
      if (includeTextR == null) {
        break missingId;
      }
      ChatReplyTextRightBinding binding_includeTextR = ChatReplyTextRightBinding.bind(includeTextR);

      id = R.id.include_voice_r;
      missingName = "includeVoiceR";
      View includeVoiceR = rootView.findViewById(id);
      if (includeVoiceR == null) {
        break missingId;
      }
      ChatReplyVoiceRightBinding binding_includeVoiceR = ChatReplyVoiceRightBinding.bind(includeVoiceR);

      id = R.id.iv_chat_reply_failure_r;
      missingName = "ivChatReplyFailureR";
      ImageView ivChatReplyFailureR = rootView.findViewById(id);
      if (ivChatReplyFailureR == null) {
        break missingId;
      }

      id = R.id.iv_chat_reply_lock_r;
      missingName = "ivChatReplyLockR";
      ImageView ivChatReplyLockR = rootView.findViewById(id);
      if (ivChatReplyLockR == null) {
        break missingId;
      }

      id = R.id.ll_chat_reply_content_r;
      missingName = "llChatReplyContentR";
      LinearLayout llChatReplyContentR = rootView.findViewById(id);
      if (llChatReplyContentR == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so this view need not be a direct child of the
      // root.
      id = R.id.pb_chat_reply_prog_r;
      missingName = "pbChatReplyProgR";
      ProgressBar pbChatReplyProgR = rootView.findViewById(id);
      if (pbChatReplyProgR == null) {
        break missingId;
      }

      id = R.id.riv_chat_reply_head_r;
      missingName = "rivChatReplyHeadR";
      RoundedImageView rivChatReplyHeadR = rootView.findViewById(id);
      if (rivChatReplyHeadR == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_name_r;
      missingName = "tvChatReplyNameR";
      TextView tvChatReplyNameR = rootView.findViewById(id);
      if (tvChatReplyNameR == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_time_r;
      missingName = "tvChatReplyTimeR";
      TextView tvChatReplyTimeR = rootView.findViewById(id);
      if (tvChatReplyTimeR == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ListviewItemChatReplyRightBinding((LinearLayout) rootView,
          binding_includeAnnexR, binding_includeArticleR, binding_includePicR, binding_includeTextR,
          binding_includeVoiceR, ivChatReplyFailureR, ivChatReplyLockR, llChatReplyContentR,
          pbChatReplyProgR, rivChatReplyHeadR, tvChatReplyNameR, tvChatReplyTimeR);
    }
    // For example, if only pb_chat_reply_prog_r is missing, the eight earlier lookups succeed,
    // then the message reads Missing required view with ID: pbChatReplyProgR, using the field name
    // rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
