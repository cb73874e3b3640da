/*
 * Wraps the article list screen: a LinearLayout root holding a ClearEditText, an ImageView, a
 * RelativeLayout and a NetWorkList1, exposed as final fields. inflate creates the tree from
 * R.layout.activity_article and delegates to bind, which resolves the four children by ID and
 * fails on the first one that is absent. A binding built by bind over an existing tree holds those
 * same view objects, so changes made through the fields show on screen.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList1;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetArticleKey;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout llArticleSearch;

  @NonNull
  public final NetWorkList1 ptrArticleList;

  private ActivityArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText cetArticleKey, @NonNull ImageView iv,
      @NonNull RelativeLayout llArticleSearch, @NonNull NetWorkList1 ptrArticleList) {
    this.rootView = rootView;
    this.cetArticleKey = cetArticleKey;
    this.iv = iv;
    this.llArticleSearch = llArticleSearch;
    this.ptrArticleList = ptrArticleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    // The parent is touched only when attachToParent is true; otherwise the returned root stays
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The four lookups share one exit: any null result records its field name and breaks to the
    // NullPointerException. For example, a layout lacking R.id.iv yields a message ending in "iv".
    missingId: {
      id = R.id.cet_article_key;
      ClearEditText cetArticleKey = rootView.findViewById(id);
      if (cetArticleKey == null) {
        missingId = "cetArticleKey";
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        missingId = "iv";
        break missingId;
      }

      id = R.id.ll_article_search;
      RelativeLayout llArticleSearch = rootView.findViewById(id);
      if (llArticleSearch == null) {
        missingId = "llArticleSearch";
        break missingId;
      }

      id = R.id.ptr_article_list;
      NetWorkList1 ptrArticleList = rootView.findViewById(id);
      if (ptrArticleList == null) {
        missingId = "ptrArticleList";
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityArticleBinding((LinearLayout) rootView, cetArticleKey, iv,
          llArticleSearch, ptrArticleList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
