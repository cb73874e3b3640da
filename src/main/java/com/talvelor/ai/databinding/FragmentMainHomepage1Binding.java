/*
 * Holds typed references to the fragment_main_homepage1 layout. Its root is a SwipeRefreshLayout
 * containing two RecyclerViews, a TextView and a view with id SwipeRefreshLayout. inflate builds
 * the tree and hands the root to bind. bind looks up the four children by id in order and builds
 * the holder only if all are present; otherwise it throws with the field name of the first one
 * missing.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class FragmentMainHomepage1Binding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * findViewById also checks the view it is called on. If the root itself carries this id, this
   * field and rootView refer to the same object.
   */
  @NonNull
  public final SwipeRefreshLayout SwipeRefreshLayout;

  @NonNull
  public final RecyclerView reKnowledge;

  @NonNull
  public final RecyclerView rvWait;

  @NonNull
  public final TextView tvNotice;

  private FragmentMainHomepage1Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout SwipeRefreshLayout, @NonNull RecyclerView reKnowledge,
      @NonNull RecyclerView rvWait, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.SwipeRefreshLayout = SwipeRefreshLayout;
    this.reKnowledge = reKnowledge;
    this.rvWait = rvWait;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomepage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomepage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root matching layout params. Attaching happens separately
    // below, so the returned binding wraps the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_main_homepage1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomepage1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its field name in missingId.
    int id;
    String missingId;
    missingId: {
      // The lookup order fixes which name is reported when several views are missing, and this one
      // is checked first.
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

      id = R.id.rv_wait;
      missingId = "rvWait";
      RecyclerView rvWait = rootView.findViewById(id);
      if (rvWait == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      missingId = "tvNotice";
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast means only a layout rooted at a SwipeRefreshLayout can be bound. It runs after
      // all four lookups, so a wrong root type surfaces as ClassCastException rather than the
      // missing-view message.
      return new FragmentMainHomepage1Binding((SwipeRefreshLayout) rootView,
          SwipeRefreshLayout, reKnowledge, rvWait, tvNotice);
    }
    // For example, a tree lacking rv_wait and tv_notice reports only rvWait, because the break
    // happens at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
