/*
 * Wraps the fragment_notify_notice layout as a LinearLayout root plus one NetWorkList child. Both
 * inflate overloads end in bind, so a caller holding an existing tree of this layout can call bind
 * directly and get the same checks.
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
import com.talvelor.ai.widget.NetWorkList;

public final class FragmentNotifyNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetWorkList xlvNnList;

  private FragmentNotifyNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull NetWorkList xlvNnList) {
    this.rootView = rootView;
    this.xlvNnList = xlvNnList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params from, so the root's
    // own layout attributes are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notify_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message names the missing view.
    String missingId;
    missingId: {
      missingId = "xlvNnList";
      NetWorkList xlvNnList = rootView.findViewById(R.id.xlv_nn_list);
      if (xlvNnList == null) {
        break missingId;
      }

      return new FragmentNotifyNoticeBinding((LinearLayout) rootView, xlvNnList);
    }
    // Reached only by the break, when xlv_nn_list is not in the tree; the message then ends in
    // xlvNnList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
