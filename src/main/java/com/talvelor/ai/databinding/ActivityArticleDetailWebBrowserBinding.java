/*
 * Wraps a LinearLayout layout whose single required child is a WebView, exposed as webBrowser.
 * inflate builds the tree from R.layout.activity_article_detail_web_browser and calls bind, which
 * finds the WebView by ID or throws a NullPointerException naming it.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

public final class ActivityArticleDetailWebBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webBrowser;

  private ActivityArticleDetailWebBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webBrowser) {
    this.rootView = rootView;
    this.webBrowser = webBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so the parent passed here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_article_detail_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailWebBrowserBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With one lookup, the labeled block has one exit: a missing WebView makes the message end in
    // webBrowser, and a root that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.web_browser;
      WebView webBrowser = rootView.findViewById(id);
      if (webBrowser == null) {
        missingId = "webBrowser";
        break missingId;
      }

      return new ActivityArticleDetailWebBrowserBinding((LinearLayout) rootView, webBrowser);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
