/*
 * Inflates or wraps the include_provider_domain_history_item layout and keeps typed references to
 * its LinearLayout root and its single TextView. Callers either use inflate, which builds the view
 * tree and passes it to bind, or call bind directly on a tree they already have. bind looks up
 * each required child by ID and throws at once if one is absent, so a returned binding has every
 * field set.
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

public final class IncludeProviderDomainHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryContent;

  private IncludeProviderDomainHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHistoryContent) {
    this.rootView = rootView;
    this.tvHistoryContent = tvHistoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProviderDomainHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProviderDomainHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so it returns the inflated root itself; parent is only used to
    // build the root's layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.include_provider_domain_history_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProviderDomainHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_history_content;
      missingName = "tvHistoryContent";
      TextView tvHistoryContent = rootView.findViewById(id);
      // A missing child breaks out of the labeled block to the throw below, with missingName still
      // naming the absent field.
      if (tvHistoryContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new IncludeProviderDomainHistoryItemBinding((LinearLayout) rootView,
          tvHistoryContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
