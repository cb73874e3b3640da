/*
 * Binds the listview_item_article layout, a LinearLayout holding an author TextView and a title
 * TextView. Rows are obtained from an inflate overload, which ends in bind, or from bind on a
 * recycled view, and getRoot returns the bound root.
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

public final class ListviewItemArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvArticleAuthor;

    @NonNull
    public final TextView tvArticleTitle;

    private ListviewItemArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArticleAuthor, @NonNull TextView tvArticleTitle) {
        this.rootView = rootView;
        this.tvArticleAuthor = tvArticleAuthor;
        this.tvArticleTitle = tvArticleTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewItemArticleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* attributes are dropped; list rows that need them
        // should use the three-argument overload with their container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListviewItemArticleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached and then adds by hand, so the binding wraps the row root;
        // attachToParent true with a null viewGroup fails at addView.
        View root = layoutInflater.inflate(R.layout.listview_item_article, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemArticleBinding bind(@NonNull View view) {
        String str;
        TextView tvArticleAuthor = (TextView) view.findViewById(R.id.tv_article_author);
        if (tvArticleAuthor != null) {
            TextView tvArticleTitle = (TextView) view.findViewById(R.id.tv_article_title);
            if (tvArticleTitle != null) {
                return new ListviewItemArticleBinding((LinearLayout) view, tvArticleAuthor, tvArticleTitle);
            }
            str = "tvArticleTitle";
        } else {
            str = "tvArticleAuthor";
        }
        // Thrown instead of returning null, so a caller never holds a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
