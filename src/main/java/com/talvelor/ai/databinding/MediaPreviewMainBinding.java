/*
 * Turns the media_preview_main layout into a holder of its required views. inflate builds the view
 * tree and hands it to bind, which looks each child up by ID and fails fast if one is absent. The
 * children with IDs bottom and top are wrapped in their own binding types, so callers reach their
 * inner views through nested bindings rather than raw views.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;
import com.talvelor.ai.widget.media.view.HackyViewPager;

/**
 * A view binding for {@code media_preview_main.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class MediaPreviewMainBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Nested binding built from the view with ID bottom; the view itself is reachable only through
     * it.
     */
    public final MediaPreviewBottombarBinding bottom;

    public final RelativeLayout page;

    public final MediaPreviewActionbarBinding top;

    public final HackyViewPager viewpager;

    private MediaPreviewMainBinding(RelativeLayout rootView, MediaPreviewBottombarBinding bottom,
                             RelativeLayout page, MediaPreviewActionbarBinding top,
                             HackyViewPager viewpager) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.page = page;
        this.top = top;
        this.viewpager = viewpager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MediaPreviewMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent so its root gets layout params from it, but it is
     * attached by hand afterward; parent must be non-null when attachToParent is true.
     */
    public static MediaPreviewMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_preview_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaPreviewMainBinding bind(View rootView) {
        String id;
        missingId: {
            View bottom = rootView.findViewById(R.id.bottom);
            if (bottom == null) {
                id = "bottom";
                break missingId;
            }
            // The nested binding is made as soon as bottom is found, before page, top and
            // viewpager are checked.
            MediaPreviewBottombarBinding bindingBottom = MediaPreviewBottombarBinding.bind(bottom);

            RelativeLayout page = rootView.findViewById(R.id.page);
            if (page == null) {
                id = "page";
                break missingId;
            }

            View top = rootView.findViewById(R.id.top);
            if (top == null) {
                id = "top";
                break missingId;
            }
            MediaPreviewActionbarBinding bindingTop = MediaPreviewActionbarBinding.bind(top);

            HackyViewPager viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager == null) {
                id = "viewpager";
                break missingId;
            }

            // The cast requires the passed root to be a RelativeLayout; another root type throws
            // ClassCastException here.
            return new MediaPreviewMainBinding((RelativeLayout) rootView, bindingBottom, page, bindingTop,
                    viewpager);
        }
        // Reached only by a break, so id holds the name of the first view, in lookup order, that
        // findViewById did not return.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
