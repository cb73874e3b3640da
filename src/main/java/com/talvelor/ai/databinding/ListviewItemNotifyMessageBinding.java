/*
 * Inflates listview_item_notify_message, or wraps an already inflated view, and keeps final
 * references to its LinearLayout root and six children: two LinearLayouts, a RoundedImageView and
 * three TextViews. Each inflate overload hands the view to bind, which looks up all six by ID in a
 * fixed order and only then calls the private constructor.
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

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;

public final class ListviewItemNotifyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNmTitle;

  @NonNull
  public final LinearLayout llNotifyMessageContent;

  /**
   * Declared as RoundedImageView, so the view with ID riv_nm_head must be that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivNmHead;

  @NonNull
  public final TextView tvNmContent;

  @NonNull
  public final TextView tvNmTime;

  @NonNull
  public final TextView tvNmTitle;

  private ListviewItemNotifyMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNmTitle, @NonNull LinearLayout llNotifyMessageContent,
      @NonNull RoundedImageView rivNmHead, @NonNull TextView tvNmContent,
      @NonNull TextView tvNmTime, @NonNull TextView tvNmTitle) {
    this.rootView = rootView;
    this.llNmTitle = llNmTitle;
    this.llNotifyMessageContent = llNotifyMessageContent;
    this.rivNmHead = rivNmHead;
    this.tvNmContent = tvNmContent;
    this.tvNmTime = tvNmTime;
    this.tvNmTitle = tvNmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemNotifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemNotifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens below through
    // addView, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.listview_item_notify_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemNotifyMessageBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String missingId;
    // Order is ll_nm_title, ll_notify_message_content, riv_nm_head, then the three TextViews; if
    // tv_nm_time and tv_nm_title are both missing, only "tvNmTime" appears in the message.
    missingId: {
      missingId = "llNmTitle";
      LinearLayout llNmTitle = rootView.findViewById(R.id.ll_nm_title);
      if (llNmTitle == null) {
        break missingId;
      }

      missingId = "llNotifyMessageContent";
      LinearLayout llNotifyMessageContent = rootView.findViewById(R.id.ll_notify_message_content);
      if (llNotifyMessageContent == null) {
        break missingId;
      }

      missingId = "rivNmHead";
      RoundedImageView rivNmHead = rootView.findViewById(R.id.riv_nm_head);
      if (rivNmHead == null) {
        break missingId;
      }

      missingId = "tvNmContent";
      TextView tvNmContent = rootView.findViewById(R.id.tv_nm_content);
      if (tvNmContent == null) {
        break missingId;
      }

      missingId = "tvNmTime";
      TextView tvNmTime = rootView.findViewById(R.id.tv_nm_time);
      if (tvNmTime == null) {
        break missingId;
      }

      missingId = "tvNmTitle";
      TextView tvNmTitle = rootView.findViewById(R.id.tv_nm_title);
      if (tvNmTitle == null) {
        break missingId;
      }

      // All six references are non-null here; the root must still be a LinearLayout for the cast.
      return new ListviewItemNotifyMessageBinding((LinearLayout) rootView, llNmTitle,
          llNotifyMessageContent, rivNmHead, tvNmContent, tvNmTime, tvNmTitle);
    }
    // missingId always holds the field name set just before the failed lookup, since every break
    // follows an assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
