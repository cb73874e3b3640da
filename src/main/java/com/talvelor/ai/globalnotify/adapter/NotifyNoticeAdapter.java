/*
 * Shows Question entries in the same row layout as notification messages. Each row shows the
 * author's head photo, the author's name as the title, the question title as the content, and its
 * creation time. Only four views are filled here. The content container that NotifyMessageAdapter
 * styles for read state is never looked up, so rows get no read or unread background.
 */
package com.talvelor.ai.globalnotify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.utility.PicUtil;

public class NotifyNoticeAdapter extends BaseListAdapter<Question> {
    public NotifyNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_nm_head);
        holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_nm_title);
        holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_nm_time);
        holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_nm_content);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, Question entity, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        // A null author is checked separately for the photo and for the name. It gives an empty
        // photo URL and an empty title instead of a NullPointerException.
        PicUtil.loadHeadPhoto(h.mRivHead, entity.author == null ? "" : entity.author.getPhotoUrl());
        h.mTvTitle.setText(entity.author == null ? "" : entity.author.name);
        // The title and creation time are set as they are, with no empty check.
        h.mTvContent.setText(entity.title);
        h.mTvTime.setText(entity.createdAt);
    }

    private class ItemViewHolder extends AbstractViewHolder {
        RoundedImageView mRivHead;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvContent;
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_notify_message;
    }
}
