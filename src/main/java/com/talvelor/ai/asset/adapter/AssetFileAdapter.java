/*
 * Binds attachment entries into list rows: it supplies the row layout, a holder caching the title
 * and time views, and fills them with each attachment's file name and creation time.
 */
package com.talvelor.ai.asset.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Attachment;

/**
 * 资产附件列表
 * 
 */

public class AssetFileAdapter extends BaseListAdapter<Attachment> {

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文对象
	 */
	public AssetFileAdapter(Context context) {
		super(context);
	}

	private class ItemViewHolder extends AbstractViewHolder {
		/** 文件名称 */
		TextView mTvTitle;

		/** 创建时间 */
		TextView mTvTime;
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_asset_attachment;
	}

	@Override
	protected AbstractViewHolder getViewHolder(View convertView) {
		// The views are looked up once per row view and kept in the holder.
		ItemViewHolder holder = new ItemViewHolder();
		holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_attachment_title);
		holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_attachment_time);
		return holder;
	}

	@Override
	protected void bindView(AbstractViewHolder holder, Attachment entity, int position) {
		ItemViewHolder mViewHolder = (ItemViewHolder) holder;
		// Both fields are set on every bind, so a recycled row never shows text left over from
		// another attachment.
		mViewHolder.mTvTitle.setText(entity.fileName);
		mViewHolder.mTvTime.setText(entity.createdAt);
	}

}
