/*
 * Binds community activity log entries to rows that show the question title, the acting user's
 * name and the creation time. getViewHolder finds the three text views once per holder and
 * bindView writes into them, while getLayout names the row layout.
 */
package com.talvelor.ai.otherui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.QuestionDynamicLog;

/**
 * 社区动态列表适配器
 */
public class CommunityDynamicAdapter extends BaseListAdapter<QuestionDynamicLog> {


    public CommunityDynamicAdapter(Context c) {
        super(c);
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvTitle;
        TextView mTvCreator;
        TextView mTvCreateTime;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View contentView) {
        ItemViewHolder itemHolder = new ItemViewHolder();
        itemHolder.mTvTitle = (TextView) contentView.findViewById(R.id.tv_question_title);
        itemHolder.mTvCreator = (TextView) contentView.findViewById(R.id.tv_question_creator);
        itemHolder.mTvCreateTime = (TextView) contentView.findViewById(R.id.tv_question_createtime);
        return itemHolder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, QuestionDynamicLog data, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The title and name are read through the nested question and user objects, so each entry
        // needs both set.
        viewHolder.mTvTitle.setText(data.question.title);
        viewHolder.mTvCreator.setText(data.user.name);
        // A null or empty creation time leaves the field blank. Otherwise the raw string is shown
        // without any date formatting.
        if (TextUtils.isEmpty(data.createdAt)) {
            viewHolder.mTvCreateTime.setText("");
        } else {
            viewHolder.mTvCreateTime.setText(data.createdAt);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_question_dynamic;
    }
}
