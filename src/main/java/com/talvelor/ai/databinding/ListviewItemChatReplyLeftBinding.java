/*
 * Wraps the left-aligned chat reply row, exposing five nested bindings for included sub-layouts
 * plus the lock icon, content container, rounded head image, name and time views. The inflate
 * overloads inflate listview_item_chat_reply_left and hand the root to bind, which resolves every
 * view by ID in declaration order. Each include is found as a plain View and then passed to its
 * own binding's bind, so that nested binding runs before the outer lookup continues. A binding
 * exists only when all ten lookups and every nested bind succeed.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemChatReplyLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the include_annex_l sub-layout, built from the included root view; the
   * other include fields below are filled the same way from their own IDs.
   */
  @NonNull
  public final ChatReplyAnnexLeftBinding includeAnnexL;

  @NonNull
  public final ChatReplyArticleLeftBinding includeArticleL;

  @NonNull
  public final ChatReplyPicLeftBinding includePicL;

  @NonNull
  public final ChatReplyTextLeftBinding includeTextL;

  @NonNull
  public final ChatReplyVoiceLeftBinding includeVoiceL;

  @NonNull
  public final ImageView ivChatReplyLockL;

  /**
   * Found by ID anywhere under the root, since findViewById searches descendants as well as the
   * root itself.
   */
  @NonNull
  public final LinearLayout llChatReplyContentL;

  @NonNull
  public final RoundedImageView rivChatReplyHeadL;

  @NonNull
  public final TextView tvChatReplyNameL;

  @NonNull
  public final TextView tvChatReplyTimeL;

  /**
   * Private; only bind calls it, after every argument has been found.
   */
  private ListviewItemChatReplyLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ChatReplyAnnexLeftBinding includeAnnexL,
      @NonNull ChatReplyArticleLeftBinding includeArticleL,
      @NonNull ChatReplyPicLeftBinding includePicL, @NonNull ChatReplyTextLeftBinding includeTextL,
      @NonNull ChatReplyVoiceLeftBinding includeVoiceL, @NonNull ImageView ivChatReplyLockL,
      @NonNull LinearLayout llChatReplyContentL, @NonNull RoundedImageView rivChatReplyHeadL,
      @NonNull TextView tvChatReplyNameL, @NonNull TextView tvChatReplyTimeL) {
    this.rootView = rootView;
    this.includeAnnexL = includeAnnexL;
    this.includeArticleL = includeArticleL;
    this.includePicL = includePicL;
    this.includeTextL = includeTextL;
    this.includeVoiceL = includeVoiceL;
    this.ivChatReplyLockL = ivChatReplyLockL;
    this.llChatReplyContentL = llChatReplyContentL;
    this.rivChatReplyHeadL = rivChatReplyHeadL;
    this.tvChatReplyNameL = tvChatReplyNameL;
    this.tvChatReplyTimeL = tvChatReplyTimeL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemChatReplyLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemChatReplyLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached by addView below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.listview_item_chat_reply_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemChatReplyLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // id and missingName are set before each lookup, so any break reports the view being
      // searched for at that moment.
      id = R.id.include_annex_l;
      missingName = "includeAnnexL";
      View includeAnnexL = rootView.findViewById(id);
      if (includeAnnexL == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before include_article_l is
      // looked up.
      ChatReplyAnnexLeftBinding binding_includeAnnexL = ChatReplyAnnexLeftBinding.bind(includeAnnexL);

      id = R.id.include_article_l;
      missingName = "includeArticleL";
      View includeArticleL = rootView.findViewById(id);
      if (includeArticleL == null) {
        break missingId;
      }
      ChatReplyArticleLeftBinding binding_includeArticleL = ChatReplyArticleLeftBinding.bind(includeArticleL);

      id = R.id.include_pic_l;
      missingName = "includePicL";
      View includePicL = rootView.findViewById(id);
      if (includePicL == null) {
        break missingId;
      }
      ChatReplyPicLeftBinding binding_includePicL = ChatReplyPicLeftBinding.bind(includePicL);

      id = R.id.include_text_l;
      missingName = "includeTextL";
      View includeTextL = rootView.findViewById(id);
      if (includeTextL == null) {
        break missingId;
      }
      ChatReplyTextLeftBinding binding_includeTextL = ChatReplyTextLeftBinding.bind(includeTextL);

      id = R.id.include_voice_l;
      missingName = "includeVoiceL";
      View includeVoiceL = rootView.findViewById(id);
      if (includeVoiceL == null) {
        break missingId;
      }
      ChatReplyVoiceLeftBinding binding_includeVoiceL = ChatReplyVoiceLeftBinding.bind(includeVoiceL);

      id = R.id.iv_chat_reply_lock_l;
      missingName = "ivChatReplyLockL";
      ImageView ivChatReplyLockL = rootView.findViewById(id);
      if (ivChatReplyLockL == null) {
        break missingId;
      }

      id = R.id.ll_chat_reply_content_l;
      missingName = "llChatReplyContentL";
      LinearLayout llChatReplyContentL = rootView.findViewById(id);
      if (llChatReplyContentL == null) {
        break missingId;
      }

      id = R.id.riv_chat_reply_head_l;
      missingName = "rivChatReplyHeadL";
      RoundedImageView rivChatReplyHeadL = rootView.findViewById(id);
      if (rivChatReplyHeadL == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_name_l;
      missingName = "tvChatReplyNameL";
      TextView tvChatReplyNameL = rootView.findViewById(id);
      if (tvChatReplyNameL == null) {
        break missingId;
      }

      id = R.id.tv_chat_reply_time_l;
      missingName = "tvChatReplyTimeL";
      TextView tvChatReplyTimeL = rootView.findViewById(id);
      if (tvChatReplyTimeL == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ListviewItemChatReplyLeftBinding((LinearLayout) rootView,
          binding_includeAnnexL, binding_includeArticleL, binding_includePicL, binding_includeTextL,
          binding_includeVoiceL, ivChatReplyLockL, llChatReplyContentL, rivChatReplyHeadL,
          tvChatReplyNameL, tvChatReplyTimeL);
    }
    // Reached only through a break; for example, if include_voice_l is absent, the first four
    // nested bindings have already been built and are dropped, and the message reads Missing
    // required view with ID: includeVoiceL. The name is the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
