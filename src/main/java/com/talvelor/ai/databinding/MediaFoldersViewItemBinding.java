/*
 * Binds a folder row layout rooted in a RelativeLayout, exposing two image views (cover,
 * indicator) and three text views (name, path, size) as final, non-null fields. The inflate
 * overloads create the row and pass its root to bind. bind looks up each child by id and
 * constructs the binding only once all five are found. Otherwise it throws an exception naming the
 * first absent field.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class MediaFoldersViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView size;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private MediaFoldersViewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView indicator, @NonNull TextView name, @NonNull TextView path,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.cover = cover;
    this.indicator = indicator;
    this.name = name;
    this.path = path;
    this.size = size;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFoldersViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFoldersViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwarding false keeps the inflater from attaching, so the row is added exactly once, by
    // addView, and only when requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.media_folders_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFoldersViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    int id;
    String missingId;
    // Lookups follow field order: cover, indicator, name, path, size. The first null stops the
    // block. For example, a layout whose path view has another id fails with "Missing required
    // view with ID: path" without checking size.
    missingId: {
      id = R.id.cover;
      missingId = "cover";
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingId = "indicator";
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.path;
      missingId = "path";
      TextView path = rootView.findViewById(id);
      if (path == null) {
        break missingId;
      }

      id = R.id.size;
      missingId = "size";
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      // Unlike the LinearLayout rows, this row's root must be a RelativeLayout or the cast throws.
      return new MediaFoldersViewItemBinding((RelativeLayout) rootView, cover, indicator, name,
          path, size);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
