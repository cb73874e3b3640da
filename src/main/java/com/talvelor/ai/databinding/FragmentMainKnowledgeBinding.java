/*
 * Binds the fragment_main_knowledge layout, a SwipeRefreshLayout root holding a RecyclerView, a
 * RelativeLayout and a view with id SwipeRefreshLayout. inflate produces the tree and passes its
 * root to bind. bind finds the three children by id in order and throws with the first missing
 * child's field name; otherwise it returns a holder whose getRoot gives back that same root.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class FragmentMainKnowledgeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * If the root view itself has this id, findViewById returns the root, and this field and
   * rootView hold one object.
   */
  @NonNull
  public final SwipeRefreshLayout SwipeRefreshLayout;

  @NonNull
  public final RecyclerView reKnowledge;

  @NonNull
  public final RelativeLayout rlSearch;

  private FragmentMainKnowledgeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout SwipeRefreshLayout, @NonNull RecyclerView reKnowledge,
      @NonNull RelativeLayout rlSearch) {
    this.rootView = rootView;
    this.SwipeRefreshLayout = SwipeRefreshLayout;
    this.reKnowledge = reKnowledge;
    this.rlSearch = rlSearch;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. With true,
    // LayoutInflater would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_main_knowledge, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainKnowledgeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its field name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.SwipeRefreshLayout;
      missingId = "SwipeRefreshLayout";
      SwipeRefreshLayout SwipeRefreshLayout = rootView.findViewById(id);
      if (SwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.re_knowledge;
      missingId = "reKnowledge";
      RecyclerView reKnowledge = rootView.findViewById(id);
      if (reKnowledge == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      missingId = "rlSearch";
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      // This binding fits only a layout whose root is a SwipeRefreshLayout. Binding any other view
      // type throws ClassCastException after the lookups succeed.
      return new FragmentMainKnowledgeBinding((SwipeRefreshLayout) rootView,
          SwipeRefreshLayout, reKnowledge, rlSearch);
    }
    // For example, a tree without rlSearch yields Missing required view with ID: rlSearch after
    // both earlier lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
