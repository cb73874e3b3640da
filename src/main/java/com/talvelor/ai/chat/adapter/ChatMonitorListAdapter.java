/*
 * Lists chats for monitoring: each row shows the first message as the topic, the customer and
 * agent names, and the time since the chat was created, formatted by
 * DateUtils.getIntervalTimeForChat.
 */
package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.utility.DateUtils;

public class ChatMonitorListAdapter extends BaseListAdapter<Chat> {

    public ChatMonitorListAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        ItemViewHolder viewHolder = new ItemViewHolder();
        viewHolder.mTvTopic = (TextView) convertView.findViewById(R.id.tv_cm_topic);
        viewHolder.mTvTimer = (TextView) convertView.findViewById(R.id.tv_cm_timer);
        viewHolder.mTvClient = (TextView) convertView.findViewById(R.id.tv_cm_client);
        viewHolder.mTvEngineer = (TextView) convertView.findViewById(R.id.tv_cm_engineer);
        return viewHolder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, Chat entity, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.mTvTopic.setText("主题："+entity.firstMessage);
        // Reads entity.user and entity.engineer.user, so every chat bound here needs both set.
        viewHolder.mTvClient.setText(String.format("客户: %1$s", entity.user.name));
        viewHolder.mTvEngineer.setText(String.format("客服: %1$s", entity.engineer.user.name));
        // The interval is computed when the row is bound, so the shown text only changes when the
        // row is bound again.
        viewHolder.mTvTimer.setText(DateUtils.getIntervalTimeForChat(entity.createdAt));
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_chat_monitor;
    }

    /**
     * View holder filled once in getViewHolder and then used by bindView for each chat.
     */
    private class ItemViewHolder extends AbstractViewHolder{
        TextView mTvTopic;
        TextView mTvTimer;
        TextView mTvClient;
        TextView mTvEngineer;
    }
}
