/*
 * Wraps the quick-reply layout's views in typed fields so callers need not look them up one by
 * one. inflate builds the tree from R.layout.activity_quick_reply and passes it to bind. bind can
 * also be called on a tree inflated elsewhere. It finds each required child by ID, fails fast if
 * one is absent, and otherwise returns an object holding only final view references.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

public final class ActivityQuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetQuickReplyKey;

  @NonNull
  public final NetWorkList ptrQuickReply;

  private ActivityQuickReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetQuickReplyKey, @NonNull NetWorkList ptrQuickReply) {
    this.rootView = rootView;
    this.cetQuickReplyKey = cetQuickReplyKey;
    this.ptrQuickReply = ptrQuickReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params, while attaching is done
    // explicitly below. When attachToParent is true the caller must pass a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw carrying the missing
    // field's name. For example, if ptr_quick_reply is absent, the first lookup succeeds, the
    // second returns null and the message ends with ptrQuickReply.
    missingId: {
      id = R.id.cet_quick_reply_key;
      ClearEditText cetQuickReplyKey = rootView.findViewById(id);
      if (cetQuickReplyKey == null) {
        missingId = "cetQuickReplyKey";
        break missingId;
      }

      id = R.id.ptr_quick_reply;
      NetWorkList ptrQuickReply = rootView.findViewById(id);
      if (ptrQuickReply == null) {
        missingId = "ptrQuickReply";
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityQuickReplyBinding((LinearLayout) rootView, cetQuickReplyKey,
          ptrQuickReply);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
