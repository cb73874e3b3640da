/*
 * Lists ticket types as selectable rows, each with a radio-style icon and a name, and tracks one
 * selected type. The selection starts as the type passed to the constructor, which may be null.
 * clickItem replaces it and then refreshes the list so that every row redraws its icon, and
 * getmType returns the current choice.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.TicketType;
import com.talvelor.ai.utility.Utils;

public class TicketTypeListAdapter extends BaseListAdapter<TicketType> {

    private TicketType mType;

    public TicketTypeListAdapter(Context context, TicketType type) {
        super(context);
        mType = type;
    }

    /**
     * Expects a valid position in the current data, because the item there is cast to TicketType.
     */
    public void clickItem(int position){
        mType = (TicketType) getItem(position);
        notifyDataSetChanged();
    }

    public TicketType getmType(){
        return mType;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View layout) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mIvOption = (ImageView) layout.findViewById(R.id.iv_ticket_type_option);
        holder.mTvName = (TextView) layout.findViewById(R.id.tv_ticket_type_name);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, TicketType entry, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Every row is reset to the unselected icon first, then switched to the selected icon when
        // its id matches the selection via Utils.equals; e.g. a selection with id 5 checks only
        // the row whose id is 5, and a null selection leaves all rows unchecked.
        viewHolder.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
        if(null != mType && Utils.equals(mType.id, entry.id)) viewHolder.mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);
        viewHolder.mTvName.setText(entry.name);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_ticket_type;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        ImageView mIvOption;
        TextView mTvName;
    }
}
