/*
 * Wraps a single-TextView row built from R.layout.listview_item_emoji. Both inflate overloads end
 * in bind, which requires tv_item_emoji under the given root and a LinearLayout root.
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

public final class ListviewItemEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemEmoji;

  /**
   * Only bind creates instances, after confirming the text view exists.
   */
  private ListviewItemEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemEmoji) {
    this.rootView = rootView;
    this.tvItemEmoji = tvItemEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always the row itself and bind
    // searches the correct tree.
    View root = inflater.inflate(R.layout.listview_item_emoji, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemEmojiBinding bind(@NonNull View rootView) {
    // With one view there is only one name missingId can hold on failure.
    String missingId;
    missingId: {
      missingId = "tvItemEmoji";
      TextView tvItemEmoji = rootView.findViewById(R.id.tv_item_emoji);
      if (tvItemEmoji == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new ListviewItemEmojiBinding((LinearLayout) rootView, tvItemEmoji);
    }
    // Only reached when tv_item_emoji is not found; the message then ends in tvItemEmoji.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
