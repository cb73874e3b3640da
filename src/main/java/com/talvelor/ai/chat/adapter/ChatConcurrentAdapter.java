/*
 * Single-choice list of string options: each row shows its text and a radio icon, which is filled
 * only on the row at checkPosition.
 */
package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.adapter.BaseListAdapter;

public class ChatConcurrentAdapter extends BaseListAdapter<String> {

    /**
     * Row index of the checked option. It starts at 0, so the first row is checked until
     * setCheckPosition is called.
     */
    private int checkPosition;

    public ChatConcurrentAdapter(Context context) {
        super(context);
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;

        notifyDataSetChanged();
    }

    /**
     * Returns the index unchanged when the chat_shows_busy permission is held, and one more
     * otherwise. For example, row 0 gives 1 without the permission, so callers then get a shifted
     * value rather than the row index.
     */
    public int getCheckPosition(){
        if (EweiPermission.isHasPermission("chat_shows_busy"))
            return checkPosition;
        return checkPosition+1;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        ItemViewHolder viewHolder = new ItemViewHolder();
        viewHolder.mTvStatus = (TextView) convertView.findViewById(R.id.tv_chat_concurrent_num);
        viewHolder.mIvOption = (ImageView) convertView.findViewById(R.id.tv_chat_concurrent_option);
        return viewHolder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, String entity, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.mTvStatus.setText(entity);

        // Both icons are set explicitly so a reused row never keeps a stale one.
        if (position == checkPosition){
            viewHolder.mIvOption.setImageResource(R.mipmap.danxuan2);
        }else{
            viewHolder.mIvOption.setImageResource(R.mipmap.danxuan);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_chat_concurrent;
    }

    private class ItemViewHolder extends AbstractViewHolder{
        TextView mTvStatus;
        ImageView mIvOption;
    }
}
