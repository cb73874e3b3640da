/*
 * Fills rows of listview_item_clientgroup with a customer group's name, member count and creation
 * time, on top of the selectable list base class. getViewHolder caches the three text views, and
 * bindView later writes to them through the same ItemViewHolder cast.
 */
package com.talvelor.ai.client.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.entity.UserGroup;

/**
 * 客户组
 */
public class ClientGroupListAdapter extends BaseListSelectAdapter<UserGroup> {

	public ClientGroupListAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseListSelectAdapter<UserGroup>.AbstractViewHolder getViewHolder(
			View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.mTvName = (TextView) view.findViewById(R.id.tv_cg_name);
		holder.mTvCount = (TextView) view.findViewById(R.id.tv_cg_count);
		holder.mTvCreateTime = (TextView) view
				.findViewById(R.id.tv_cg_createtime);
		return holder;
	}

	@Override
	protected void bindView(BaseListSelectAdapter<UserGroup>.AbstractViewHolder holder,
			UserGroup item, int position) {
		ItemViewHolder holder_ = (ItemViewHolder) holder;
		holder_.mTvName.setText(item.name);
		// %1$d needs countUser to be an integral number: a count of 5 becomes "客户 (5人)", while a
		// null count prints "null".
		holder_.mTvCount.setText(String.format("客户 (%1$d人)", item.countUser));
		// createdAt is inserted as it is, without date formatting.
		holder_.mTvCreateTime.setText(String.format("创建时间: %1$s",item.createdAt));
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_clientgroup;
	}

	/** ListView布局控件实体类 */
	private class ItemViewHolder extends BaseListSelectAdapter<UserGroup>.AbstractViewHolder {
		TextView mTvName, mTvCount, mTvCreateTime;
	}
}
