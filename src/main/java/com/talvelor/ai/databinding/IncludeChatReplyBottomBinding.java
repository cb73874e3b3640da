/*
 * Holds typed references to the views of the chat reply bottom layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind on a root that is already inflated. bind finds
 * each required view by ID in a fixed order, builds the nested addition-panel binding from the
 * included view, and passes everything to the private constructor. Every field is final and set
 * once, so one binding describes one view tree for its whole life. A missing view makes bind throw
 * rather than return a partly filled binding.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.emoji.keyboardview.EmojiIndicatorView;

public final class IncludeChatReplyBottomBinding implements ViewBinding {
  /**
   * Root of the tree that every other field lies within; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChatSend;

  @NonNull
  public final Button btnChatSpeak;

  @NonNull
  public final EditText eetChatReply;

  /**
   * Holds a binding object, not a raw view: bind finds the view with ID include_chat_add and
   * passes it to IncludeChatAdditionBinding.bind, storing what that returns.
   */
  @NonNull
  public final IncludeChatAdditionBinding includeChatAdd;

  @NonNull
  public final ImageView ivChatIcon1;

  @NonNull
  public final ImageView ivChatIcon2;

  @NonNull
  public final ImageView ivChatIconAddMore;

  @NonNull
  public final ImageView ivChatLock;

  @NonNull
  public final LinearLayout llChatAddition;

  @NonNull
  public final LinearLayout llChatEmojiInfo;

  @NonNull
  public final EmojiIndicatorView llPointGroup;

  @NonNull
  public final ViewPager vpComplateEmotionLayout;

  /**
   * Only stores references; all lookups and null checks happen in bind, which is its sole caller.
   */
  private IncludeChatReplyBottomBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChatSend, @NonNull Button btnChatSpeak, @NonNull EditText eetChatReply,
      @NonNull IncludeChatAdditionBinding includeChatAdd, @NonNull ImageView ivChatIcon1,
      @NonNull ImageView ivChatIcon2, @NonNull ImageView ivChatIconAddMore,
      @NonNull ImageView ivChatLock, @NonNull LinearLayout llChatAddition,
      @NonNull LinearLayout llChatEmojiInfo, @NonNull EmojiIndicatorView llPointGroup,
      @NonNull ViewPager vpComplateEmotionLayout) {
    this.rootView = rootView;
    this.btnChatSend = btnChatSend;
    this.btnChatSpeak = btnChatSpeak;
    this.eetChatReply = eetChatReply;
    this.includeChatAdd = includeChatAdd;
    this.ivChatIcon1 = ivChatIcon1;
    this.ivChatIcon2 = ivChatIcon2;
    this.ivChatIconAddMore = ivChatIconAddMore;
    this.ivChatLock = ivChatLock;
    this.llChatAddition = llChatAddition;
    this.llChatEmojiInfo = llChatEmojiInfo;
    this.llPointGroup = llPointGroup;
    this.vpComplateEmotionLayout = vpComplateEmotionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatReplyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatReplyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can supply LayoutParams, but passes false for attach, because attaching
    // inside inflate would return the parent instead of the layout root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.include_chat_reply_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatReplyBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    // missingId is set before each lookup, so a break carries the name of the view just searched
    // for; if btn_chat_speak is absent, the send button passes, missingId becomes btnChatSpeak and
    // the thrown message ends with that name.
    String missingId;
    missingId: {
      id = R.id.btn_chat_send;
      missingId = "btnChatSend";
      // findViewById searches rootView and all of its descendants, so a required view may sit at
      // any depth.
      Button btnChatSend = rootView.findViewById(id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.btn_chat_speak;
      missingId = "btnChatSpeak";
      Button btnChatSpeak = rootView.findViewById(id);
      if (btnChatSpeak == null) {
        break missingId;
      }

      id = R.id.eet_chat_reply;
      missingId = "eetChatReply";
      EditText eetChatReply = rootView.findViewById(id);
      if (eetChatReply == null) {
        break missingId;
      }

      id = R.id.include_chat_add;
      missingId = "includeChatAdd";
      View includeChatAdd = rootView.findViewById(id);
      if (includeChatAdd == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, so whatever it does happens before the
      // icon and layout lookups below.
      IncludeChatAdditionBinding binding_includeChatAdd = IncludeChatAdditionBinding.bind(includeChatAdd);

      id = R.id.iv_chat_icon_1;
      missingId = "ivChatIcon1";
      ImageView ivChatIcon1 = rootView.findViewById(id);
      if (ivChatIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon_2;
      missingId = "ivChatIcon2";
      ImageView ivChatIcon2 = rootView.findViewById(id);
      if (ivChatIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon_add_more;
      missingId = "ivChatIconAddMore";
      ImageView ivChatIconAddMore = rootView.findViewById(id);
      if (ivChatIconAddMore == null) {
        break missingId;
      }

      id = R.id.iv_chat_lock;
      missingId = "ivChatLock";
      ImageView ivChatLock = rootView.findViewById(id);
      if (ivChatLock == null) {
        break missingId;
      }

      id = R.id.ll_chat_addition;
      missingId = "llChatAddition";
      LinearLayout llChatAddition = rootView.findViewById(id);
      if (llChatAddition == null) {
        break missingId;
      }

      id = R.id.ll_chat_emoji_info;
      missingId = "llChatEmojiInfo";
      LinearLayout llChatEmojiInfo = rootView.findViewById(id);
      if (llChatEmojiInfo == null) {
        break missingId;
      }

      id = R.id.ll_point_group;
      missingId = "llPointGroup";
      EmojiIndicatorView llPointGroup = rootView.findViewById(id);
      if (llPointGroup == null) {
        break missingId;
      }

      id = R.id.vp_complate_emotion_layout;
      missingId = "vpComplateEmotionLayout";
      ViewPager vpComplateEmotionLayout = rootView.findViewById(id);
      if (vpComplateEmotionLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast needs the root itself to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new IncludeChatReplyBottomBinding((LinearLayout) rootView, btnChatSend, btnChatSpeak,
          eetChatReply, binding_includeChatAdd, ivChatIcon1, ivChatIcon2, ivChatIconAddMore,
          ivChatLock, llChatAddition, llChatEmojiInfo, llPointGroup, vpComplateEmotionLayout);
    }
    // Reachable only through a break, so missingId holds the name of the first view not found,
    // even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
