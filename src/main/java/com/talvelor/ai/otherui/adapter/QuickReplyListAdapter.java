/*
 * Fills a list of quick reply entries, each row showing a title above its content. getViewHolder
 * keeps the two text views found in the row layout, and bindView copies each entry's title and
 * content into them with no formatting.
 */
package com.talvelor.ai.otherui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.QuickReply;

/**
 * 快速回复列表适配器
 */
public class QuickReplyListAdapter extends BaseListAdapter<QuickReply> {

    public QuickReplyListAdapter(Context c) {
        super(c);
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View contentView) {
        // Both ids must exist in the quick reply row layout that getLayout returns.
        ItemViewHolder itemHolder = new ItemViewHolder();
        itemHolder.mTvTitle = (TextView) contentView.findViewById(R.id.tv_qr_title);
        itemHolder.mTvContent = (TextView) contentView.findViewById(R.id.tv_qr_content);
        return itemHolder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, QuickReply data, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.mTvTitle.setText(data.title);
        viewHolder.mTvContent.setText(data.content);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_quick_reply;
    }
}
