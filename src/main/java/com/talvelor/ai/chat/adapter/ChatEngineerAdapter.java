/*
 * Grid adapter for chat participants. Each cell shows the participant's user name and head photo,
 * and the tv_is_deal label is visible only on the first cell.
 */
package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.ChatParticipant;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.widget.XCRoundRectImageView;

public class ChatEngineerAdapter extends BaseListAdapter<ChatParticipant> {

    public ChatEngineerAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        ChatEngineerViewHolder viewHolder = new ChatEngineerViewHolder();
        viewHolder.mTvIsDeal = (TextView) convertView.findViewById(R.id.tv_is_deal);
        viewHolder.mTvEngineerName = (TextView) convertView.findViewById(R.id.tv_chat_engineer_name);
        viewHolder.mRivHead = (XCRoundRectImageView) convertView.findViewById(R.id.iv_chat_engineer_head);
        return viewHolder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, ChatParticipant entity, int position) {
        ChatEngineerViewHolder viewHolder = (ChatEngineerViewHolder) holder;

        viewHolder.mTvEngineerName.setText(entity.user.name);
        PicUtil.loadHeadPhoto(viewHolder.mRivHead, entity.user==null?"":entity.user.getPhotoUrl());

        // Position 0 is the only cell showing the label. The others use INVISIBLE rather than
        // GONE, so every cell keeps the same layout space.
        if (position == 0){
            viewHolder.mTvIsDeal.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mTvIsDeal.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.gridview_item_chat_engineer;
    }

    /**
     * Holds the three views found in getViewHolder, so bindView only sets their contents.
     */
    private class ChatEngineerViewHolder extends AbstractViewHolder{
        XCRoundRectImageView mRivHead;
        TextView mTvEngineerName;
        TextView mTvIsDeal;
    }
}
