/*
 * Fills each list row with a NameValue pair, the name as the title and the value as the time. The
 * base adapter inflates the row from getLayout, builds a holder once through getViewHolder and
 * passes that holder back to bindView for each position.
 */
package com.talvelor.ai.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.NameValue;

public class MinePreferenceDndTimeAdapter extends BaseListAdapter<NameValue> {

    public MinePreferenceDndTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View row) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvTitle = (TextView) row.findViewById(R.id.tv_dnd_title);
        holder.mTvTime = (TextView) row.findViewById(R.id.tv_dnd_time);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, NameValue data, int posi) {
        // The cast holds because getViewHolder in this adapter returns only ItemViewHolder
        // instances.
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        mHolder.mTvTitle.setText(data.name);
        mHolder.mTvTime.setText(data.value);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_mine_dnd_time;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
    }
}
