/*
 * Shows service desks as rows of listview_item_clientgroup_svcdesk, each with a display name and a
 * creation line. getViewHolder caches the two text views, and bindView fills them for each
 * ServiceDesk through the cast ItemViewHolder.
 */
package com.talvelor.ai.client.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.utility.Utils;

/**
 * 服务桌列表
 */
public class ClientGroupSvcDeskAdapter extends BaseListAdapter<ServiceDesk> {

	public ClientGroupSvcDeskAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseListAdapter<ServiceDesk>.AbstractViewHolder getViewHolder(View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.mTvName = (TextView) view.findViewById(R.id.tv_cg_svcdesk_name);
		holder.mTvCreateTime = (TextView) view.findViewById(R.id.tv_cg_svcdesk_createtime);
		return holder;
	}

	@Override
	protected void bindView(BaseListAdapter<ServiceDesk>.AbstractViewHolder holder,
			ServiceDesk item, int position) {
		ItemViewHolder holder_ = (ItemViewHolder) holder;
		// The raw desk name goes through Utils.chgServiceDeskName before display, the same call
		// the ticket list uses for desk names.
		holder_.mTvName.setText(Utils.chgServiceDeskName(item.name));
		// createdAt is placed unformatted after the "创建时间: " prefix.
		String createInfo = String.format("创建时间: %1$s",item.createdAt);
		holder_.mTvCreateTime.setText(createInfo);
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_clientgroup_svcdesk;
	}

	/** ListView布局控件实体类 */
	private class ItemViewHolder extends BaseListAdapter<ServiceDesk>.AbstractViewHolder {
		TextView mTvName, mTvCreateTime;
	}
}
