/*
 * Fills list rows that each show the name of a NameValue as a title and its value in a
 * SelectTextView, using the listview_item_chat_properties layout.
 */
package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.widget.SelectTextView;

public class ChatPropertiesAdapter extends BaseListAdapter<NameValue> {

    public ChatPropertiesAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        // Both row views are looked up once, when the holder is made, so bindView only casts the
        // holder back and sets the two texts.
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvTitle = (TextView) view.findViewById(R.id.tv_cp_title);
        holder.mTvContent = (SelectTextView) view.findViewById(R.id.tv_cp_content);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, NameValue data, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.mTvTitle.setText(data.name);
        itemViewHolder.mTvContent.setText(data.value);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_chat_properties;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvTitle;
        SelectTextView mTvContent;
    }
}
