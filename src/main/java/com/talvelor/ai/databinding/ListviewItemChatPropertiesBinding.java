/*
 * Gives typed access to the content and title text views of the listview_item_chat_properties
 * layout, whose root must be a LinearLayout. Both inflate overloads end in bind, which builds an
 * instance only after every required view is found, so each public field is non-null for the
 * binding's lifetime.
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
import com.talvelor.ai.widget.SelectTextView;

public final class ListviewItemChatPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectTextView tvCpContent;

  @NonNull
  public final TextView tvCpTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private ListviewItemChatPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull SelectTextView tvCpContent, @NonNull TextView tvCpTitle) {
    this.rootView = rootView;
    this.tvCpContent = tvCpContent;
    this.tvCpTitle = tvCpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemChatPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemChatPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards only when asked; attachToParent true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.listview_item_chat_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemChatPropertiesBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup first records its ID and name, so a break leaves the name of the first missing
    // view; if only tv_cp_title is absent, the message ends in tvCpTitle.
    missingId: {
      id = R.id.tv_cp_content;
      missingName = "tvCpContent";
      SelectTextView tvCpContent = rootView.findViewById(id);
      if (tvCpContent == null) {
        break missingId;
      }

      id = R.id.tv_cp_title;
      missingName = "tvCpTitle";
      TextView tvCpTitle = rootView.findViewById(id);
      if (tvCpTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ListviewItemChatPropertiesBinding((LinearLayout) rootView, tvCpContent, tvCpTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
