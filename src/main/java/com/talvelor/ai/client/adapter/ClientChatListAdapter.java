/*
 * Binds each Chat in the client conversation list to a row of listview_item_client_chatlist,
 * filling a time, a title and an engineer text view. getViewHolder looks the three views up once
 * and stores them in an ItemViewHolder. bindView casts the holder it receives back to that class,
 * so both methods must keep using the same holder type.
 */
package com.talvelor.ai.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.utility.DateUtils;

/**
 * 客户会话列表
 */
public class ClientChatListAdapter extends BaseListAdapter<Chat> {

	public ClientChatListAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseListAdapter<Chat>.AbstractViewHolder getViewHolder(View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.mTvTime = (TextView) view.findViewById(R.id.tv_cc_time);
		holder.mTvTitle = (TextView) view.findViewById(R.id.tv_cc_title);
		holder.mTvEngineer = (TextView) view.findViewById(R.id.tv_cc_engineer);
		return holder;
	}

	@Override
	protected void bindView(BaseListAdapter<Chat>.AbstractViewHolder holder,
			Chat item, int position) {
		ItemViewHolder holder_ = (ItemViewHolder) holder;
		// The engineer line is written when engineer, its user and a non-empty name all
		// exist; the text is "客服: " followed by the name. Otherwise it is cleared.
		if (item.engineer!=null&&item.engineer.user!=null&&!TextUtils.isEmpty(item.engineer.user.name)) {
			holder_.mTvEngineer.setText(String.format("客服: %1$s",
					item.engineer.user.name));
		} else {
			holder_.mTvEngineer.setText("");
		}
		// The time is the text DateUtils.getIntervalTime returns for createdAt, and the title is
		// the conversation's firstMessage as stored.
		holder_.mTvTime.setText(DateUtils.getIntervalTime(item.createdAt));
		holder_.mTvTitle.setText(item.firstMessage);
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_client_chatlist;
	}

	/** ListView布局控件实体类 */
	private class ItemViewHolder extends BaseListAdapter<Chat>.AbstractViewHolder {
		TextView mTvTime, mTvTitle, mTvEngineer;
	}
}
