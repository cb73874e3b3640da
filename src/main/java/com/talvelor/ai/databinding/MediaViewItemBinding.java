/*
 * Wraps the media_view_item layout, whose root is a FrameLayout, in a holder of eight required
 * child views: a check image, the media image, a mask view, GIF and video info blocks with their
 * text views, and a size label. Both inflate overloads end in bind, which checks the children one
 * by one in field order and throws on the first one missing.
 */
package com.talvelor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelor.ai.R;

/**
 * A view binding for {@code media_view_item.xml} layout resource. Views are
 * assigned by their resource names as the field names.
 */
public final class MediaViewItemBinding implements ViewBinding {
    /**
     * Root of the item, typed as FrameLayout because bind casts the given view to that type.
     */
    private final FrameLayout rootView;

    public final ImageView checkImage;

    public final RelativeLayout gifInfo;

    /**
     * Typed as plain View, so the lookup accepts any view class under mask_view.
     */
    public final View maskView;

    public final ImageView mediaImage;

    public final TextView textViewGif;

    public final TextView textViewSize;

    public final RelativeLayout videoInfo;

    public final TextView videoType;

    /**
     * Private, so the only way to get an instance is bind, which passes only views it has found.
     */
    private MediaViewItemBinding(FrameLayout rootView, ImageView checkImage, RelativeLayout gifInfo,
                                 View maskView, ImageView mediaImage, TextView textViewGif,
                                 TextView textViewSize, RelativeLayout videoInfo, TextView videoType) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.gifInfo = gifInfo;
        this.maskView = maskView;
        this.mediaImage = mediaImage;
        this.textViewGif = textViewGif;
        this.textViewSize = textViewSize;
        this.videoInfo = videoInfo;
        this.videoType = videoType;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MediaViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach set to false lets the inflater take layout params from parent;
     * attaching is then done by addView, so a null parent with attachToParent true fails there.
     */
    public static MediaViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants; the first null result sets id to that
     * field's name and breaks out, skipping the remaining lookups.
     */
    public static MediaViewItemBinding bind(View rootView) {
        String id;
        missingId: {
            ImageView checkImage = rootView.findViewById(R.id.check_image);
            if (checkImage == null) {
                id = "checkImage";
                break missingId;
            }

            RelativeLayout gifInfo = rootView.findViewById(R.id.gif_info);
            if (gifInfo == null) {
                id = "gifInfo";
                break missingId;
            }

            View maskView = rootView.findViewById(R.id.mask_view);
            if (maskView == null) {
                id = "maskView";
                break missingId;
            }

            ImageView mediaImage = rootView.findViewById(R.id.media_image);
            if (mediaImage == null) {
                id = "mediaImage";
                break missingId;
            }

            // The resource IDs here keep their mixed case, textView_gif and textView_size, while
            // the names reported on failure are the camelCase field names.
            TextView textViewGif = rootView.findViewById(R.id.textView_gif);
            if (textViewGif == null) {
                id = "textViewGif";
                break missingId;
            }

            TextView textViewSize = rootView.findViewById(R.id.textView_size);
            if (textViewSize == null) {
                id = "textViewSize";
                break missingId;
            }

            RelativeLayout videoInfo = rootView.findViewById(R.id.video_info);
            if (videoInfo == null) {
                id = "videoInfo";
                break missingId;
            }

            TextView videoType = rootView.findViewById(R.id.video_type);
            if (videoType == null) {
                id = "videoType";
                break missingId;
            }

            return new MediaViewItemBinding((FrameLayout) rootView, checkImage, gifInfo, maskView,
                    mediaImage, textViewGif, textViewSize, videoInfo, videoType);
        }
        // For example, if gif_info is absent but check_image exists, the message ends in gifInfo
        // and no later view is searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
