/*
 * Binds asset maintenance records into list rows by filling the person, time and content views
 * from each record.
 */
package com.talvelor.ai.asset.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.asset.AssetMaintenanceLog;

/**
 * 资产维修记录列表
 * 
 */

public class AssetMaintenanceAdapter extends BaseListAdapter<AssetMaintenanceLog> {

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文对象
	 */
	public AssetMaintenanceAdapter(Context context) {
		super(context);
	}

	private class ItemViewHolder extends AbstractViewHolder {
		/** 维修人 */
		TextView mTvName;

		/** 维修时间 */
		TextView mTvTime;

		/** 维修内容 */
		TextView mTvContent;
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_asset_maintenance;
	}

	@Override
	protected AbstractViewHolder getViewHolder(View convertView) {
		ItemViewHolder holder = new ItemViewHolder();
		// The content view is bound to the row's title id, while name and time use their own ids.
		holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_maintenance_title);
		holder.mTvName = (TextView) convertView.findViewById(R.id.tv_maintenance_name);
		holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_maintenance_time);
		return holder;
	}

	@Override
	protected void bindView(AbstractViewHolder holder, AssetMaintenanceLog entity, int position) {
		ItemViewHolder mViewHolder = (ItemViewHolder) holder;
		// A record without a user shows "-" instead of a name, so a recycled row never keeps an
		// earlier person's name.
		mViewHolder.mTvName.setText(entity.user != null ? entity.user.name : "-");
		mViewHolder.mTvContent.setText(entity.content);
		mViewHolder.mTvTime.setText(entity.createdAt);
	}

}
