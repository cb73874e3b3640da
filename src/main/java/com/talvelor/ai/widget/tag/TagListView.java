/*
 * Shows a list of Tag objects as clickable child views in a flow layout, and keeps its own list of
 * the Tag objects next to the views. addTag skips a tag whose non-null id matches one already
 * held; otherwise it stores the tag and inflates a view that carries the Tag object, so removeTag
 * can find that view again. The delete-mode flag is only read when a view is inflated, so call
 * setDeleteMode before adding tags; views that already exist keep their earlier click handling.
 */
package com.talvelor.ai.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.entity.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout {
    private final List<Tag> mTags = new ArrayList<Tag>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagCloseListener mOnTagCloseListener;
    private boolean mIsDeleteMode;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagListView(Context context) {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    private void inflateTagView(final Tag t) {
        View tagView = LayoutInflater.from(getContext()).inflate(
                R.layout.ewei_tag, null);

        ImageView mImgClose = (ImageView) tagView
                .findViewById(R.id.ewei_tag_close);
        TextView mTextTag = (TextView) tagView
                .findViewById(R.id.ewei_tag_text);
        mTextTag.setText(t.name);
        // In normal mode the close icon is hidden and the whole tag view is clickable. In delete
        // mode only the close icon gets a listener, and the tag body gets none.
        if (!mIsDeleteMode) {
            mImgClose.setVisibility(View.GONE);
            tagView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener field is read at click time, so a listener set after the tags
                    // were inflated still receives the clicks.
                    if (mOnTagClickListener != null)
                        mOnTagClickListener.onTagClick(v, t);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            mImgClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mOnTagCloseListener != null)
                        mOnTagCloseListener.onTagClickClose(v, t);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Storing the Tag as the view's tag lets findViewWithTag match this view against a Tag
        // later.
        tagView.setTag(t);
        addView(tagView);
    }

    public void addTag(Tag item) {
        boolean isFind = false;
        for (Tag tag : mTags) {
            // A held tag with a null id never matches, so tags with null ids are never treated as
            // duplicates.
            if (tag.id != null && tag.id.equals(item.id)) {
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            mTags.add(item);
            inflateTagView(item);
        }
    }

    /**
     * Replaces the current content rather than appending to it. If the list holds two tags with
     * the same id, only the first one is shown.
     */
    public void addTags(List<Tag> list) {
        mTags.clear();
        removeAllViews();
        for (int i = 0; i < list.size(); i++)
            addTag(list.get(i));
    }

    /**
     * Returns the internal list itself, so changing it from outside leaves the shown views out of
     * step with the list.
     */
    public List<Tag> getTags() {
        return mTags;
    }

    public View getViewByTag(Tag tag) {
        return findViewWithTag(tag);
    }

    /**
     * Both the list removal and the view lookup depend on Tag equality.
     */
    public void removeTag(Tag tag) {
        mTags.remove(tag);
        removeView(getViewByTag(tag));
    }

    public void clearTag() {
        mTags.clear();
        removeAllViews();
    }

    public void setOnTagClickListener(OnTagClickListener OnTagclickListener) {
        this.mOnTagClickListener = OnTagclickListener;
    }

    public void setmOnTagCloseListener(OnTagCloseListener mOnTagCloseListener) {
        this.mOnTagCloseListener = mOnTagCloseListener;
    }

    public void setTags(List<? extends Tag> taglist) {
        removeAllViews();
        mTags.clear();
        for (int i = 0; i < taglist.size(); i++)
            addTag(taglist.get(i));
    }

    public void setDeleteMode(boolean isDeleteMode) {
        this.mIsDeleteMode = isDeleteMode;
    }

    public static interface OnTagClickListener {
        public void onTagClick(View view, Tag tag);
    }

    public static interface OnTagCloseListener {
        public void onTagClickClose(View view, Tag tag);
    }
}
