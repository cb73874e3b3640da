/*
 * Binds gridview_item_chat_engineer, whose LinearLayout root holds an XCRoundRectImageView and two
 * TextViews. inflate builds the tree, and bind resolves the three children in a fixed order (head
 * image, name, then tvIsDeal), stopping at the first one that is absent. The resulting object only
 * caches references and sets no content on the views.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.XCRoundRectImageView;

public final class GridviewItemChatEngineerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XCRoundRectImageView ivChatEngineerHead;

  @NonNull
  public final TextView tvChatEngineerName;

  @NonNull
  public final TextView tvIsDeal;

  private GridviewItemChatEngineerBinding(@NonNull LinearLayout rootView,
      @NonNull XCRoundRectImageView ivChatEngineerHead, @NonNull TextView tvChatEngineerName,
      @NonNull TextView tvIsDeal) {
    this.rootView = rootView;
    this.ivChatEngineerHead = ivChatEngineerHead;
    this.tvChatEngineerName = tvChatEngineerName;
    this.tvIsDeal = tvIsDeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemChatEngineerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemChatEngineerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gridview_item_chat_engineer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemChatEngineerBinding bind(@NonNull View rootView) {
    // id and missingName are updated before each lookup, so after a break missingName still names
    // the view that failed.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_chat_engineer_head;
      missingName = "ivChatEngineerHead";
      XCRoundRectImageView ivChatEngineerHead = rootView.findViewById(id);
      if (ivChatEngineerHead == null) {
        break missingId;
      }

      id = R.id.tv_chat_engineer_name;
      missingName = "tvChatEngineerName";
      TextView tvChatEngineerName = rootView.findViewById(id);
      // For example, with the head image present but tv_chat_engineer_name absent, this break
      // leaves missingName as "tvChatEngineerName", so the message ends with that name and
      // tvIsDeal is never looked up.
      if (tvChatEngineerName == null) {
        break missingId;
      }

      id = R.id.tv_is_deal;
      missingName = "tvIsDeal";
      TextView tvIsDeal = rootView.findViewById(id);
      if (tvIsDeal == null) {
        break missingId;
      }

      return new GridviewItemChatEngineerBinding((LinearLayout) rootView, ivChatEngineerHead,
          tvChatEngineerName, tvIsDeal);
    }
    // concat joins the fixed prefix and the field name of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
