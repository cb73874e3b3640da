/*
 * Inflates or wraps the item_knowledge_out layout and keeps typed references to its LinearLayout
 * root and a RecyclerView. inflate builds the tree and passes it to bind, which looks the
 * RecyclerView up and throws if it is absent. Setting the list's adapter and layout manager is
 * left to the caller.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ItemKnowledgeOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private ItemKnowledgeOutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so the returned view is the inflated root, and attaching
    // happens only below.
    View root = inflater.inflate(R.layout.item_knowledge_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeOutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.rv;
      missingName = "rv";
      RecyclerView rv = rootView.findViewById(id);
      // An absent RecyclerView breaks to the throw, naming rv.
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ItemKnowledgeOutBinding((LinearLayout) rootView, rv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
