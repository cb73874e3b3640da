/*
 * Shows a list of Question items, one row per question with its title, author name and a relative
 * publish time. The base adapter gets the row layout from getLayout, calls getViewHolder to look
 * up the row's three text views once, and calls bindView to fill them for each position.
 */
package com.talvelor.ai.otherui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.utility.DateUtils;

public class ArticleListAdatper extends BaseListAdapter<Question> {

    public ArticleListAdatper(Context c) {
        super(c);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View contentView) {
        // The holder keeps the three lookups so bindView can fill a row without searching its view
        // tree again.
        ItemViewHolder itemHolder = new ItemViewHolder();
        itemHolder.mTvTitle = (TextView) contentView.findViewById(R.id.tv_question_title);
        itemHolder.mTvAuthor = (TextView) contentView.findViewById(R.id.tv_question_name);
        itemHolder.mTvTime = (TextView) contentView.findViewById(R.id.tv_question_updatetime);
        return itemHolder;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_home_knowledge_item;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvTitle;
        TextView mTvAuthor;
        TextView mTvTime;
    }


    @Override
    protected void bindView(AbstractViewHolder holder, Question data, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.mTvTitle.setText(data.title);
        String strName = String.format("%1$s", data.author.name);
        viewHolder.mTvAuthor.setText(strName);

        // DateUtils turns the creation time into an interval string, and a fixed publish label is
        // put in front of it.
        String strTime = DateUtils.getIntervalTimeForChat(data.createdAt);
        viewHolder.mTvTime.setText(" - 发布于" + strTime);
    }
}
