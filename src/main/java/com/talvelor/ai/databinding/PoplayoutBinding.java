/*
 * Binds the poplayout layout, a LinearLayout holding a single progress bar, and fails if that bar
 * is missing.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * A view binding for {@code poplayout.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class PoplayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The only child view kept; bind requires the ID progressBar1.
   */
  public final ProgressBar progressBar1;

  private PoplayoutBinding(LinearLayout rootView, ProgressBar progressBar1) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PoplayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then attaches by addView if
   * asked; parent must be non-null in that case.
   */
  public static PoplayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.poplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PoplayoutBinding bind(View rootView) {
    String id;
    missingId: {
      ProgressBar progressBar1 = rootView.findViewById(R.id.progressBar1);
      if (progressBar1 == null) {
        id = "progressBar1";
        break missingId;
      }

      return new PoplayoutBinding((LinearLayout) rootView, progressBar1);
    }
    // Reached only when progressBar1 was not found, so the message always ends in that name.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
