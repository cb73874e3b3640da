/*
 * Binds asset operation log entries into list rows. Time, user name and remark are filled first,
 * then operateType picks the header and builds the content sentence. Add and maintenance rows show
 * an icon with a label, while unuse, inuse and reject rows show a colored status badge instead.
 * The sentence comes from the operator name plus optional description and location, or from
 * maintenance details, or for reject from the reason alone.
 */
package com.talvelor.ai.asset.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.asset.AssetLog;

import java.text.NumberFormat;

/**
 * 资产操作记录列表
 * 
 */

public class AssetLogListAdapter extends BaseListAdapter<AssetLog> {

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文对象
	 */
	public AssetLogListAdapter(Context context) {
		super(context);
	}

	private class ItemViewHolder extends AbstractViewHolder {

		TextView mTvLogTime;
		TextView mTvLogStatus;
		LinearLayout mLllogOperate;
		ImageView mIvLogOperateIcon;
		TextView mTvLogOperateText;
		TextView mTvLogUserName;
		TextView mTvLogContent;
		TextView mTvLogNote;
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_asset_log;
	}

	@Override
	protected AbstractViewHolder getViewHolder(View convertView) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.mTvLogStatus = (TextView) convertView.findViewById(R.id.tv_asset_log_status);
		holder.mLllogOperate = (LinearLayout) convertView.findViewById(R.id.ll_asset_log_operate);
		holder.mIvLogOperateIcon = (ImageView) convertView.findViewById(R.id.ll_asset_log_operate_icon);
		holder.mTvLogOperateText = (TextView) convertView.findViewById(R.id.ll_asset_log_operate_text);
		holder.mTvLogTime = (TextView) convertView.findViewById(R.id.ll_asset_log_time);
		holder.mTvLogUserName = (TextView) convertView.findViewById(R.id.ll_asset_log_user_name);
		holder.mTvLogContent = (TextView) convertView.findViewById(R.id.ll_asset_log_content);
		holder.mTvLogNote = (TextView) convertView.findViewById(R.id.ll_asset_log_note);
		
		return holder;
	}

	@Override
	protected void bindView(AbstractViewHolder holder, AssetLog entity, int position) {
		ItemViewHolder mViewHolder = (ItemViewHolder) holder;
		
		mViewHolder.mTvLogTime.setText(entity.createdAt);
		// The user name is cleared when absent, so a recycled row does not keep the name of an
		// earlier entry.
		if (entity.user != null && !TextUtils.isEmpty(entity.user.name)) {
			mViewHolder.mTvLogUserName.setText(entity.user.name);
		} else {
			mViewHolder.mTvLogUserName.setText("");
		}
		// The note is hidden when empty and made visible again when a remark is present.
		if (!TextUtils.isEmpty(entity.remark)) {
			mViewHolder.mTvLogNote.setText(entity.remark);
			mViewHolder.mTvLogNote.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.mTvLogNote.setVisibility(View.GONE);
		}
		
		// When operateType is empty, none of the status, operate or content views are set in this
		// bind.
		if (!TextUtils.isEmpty(entity.operateType)) {
			// An unknown operateType falls through to default and leaves val empty, which clears
			// the content text.
			String val = "";
			switch (entity.operateType) {
			case "add":
				mViewHolder.mTvLogStatus.setVisibility(View.GONE);
				mViewHolder.mLllogOperate.setVisibility(View.VISIBLE);
				mViewHolder.mIvLogOperateIcon.setImageResource(R.mipmap.ic_asset_log_new);
				mViewHolder.mTvLogOperateText.setText("新增");
				// The operator name goes in parentheses, then the description in parentheses if
				// present, then the location if present.
				val = String.format("(%1$s)新增资产并入库", entity.operaterName);
				if (!TextUtils.isEmpty(entity.description)) {
					val += String.format("(%1$s)", entity.description);
				}
				if (!TextUtils.isEmpty(entity.address)) {
					val += String.format("，地理位置：%1$s", entity.address);
				}
				break;
			case "maintenance":
				mViewHolder.mTvLogStatus.setVisibility(View.GONE);
				mViewHolder.mLllogOperate.setVisibility(View.VISIBLE);
				mViewHolder.mIvLogOperateIcon.setImageResource(R.mipmap.ic_asset_log_repair);
				mViewHolder.mTvLogOperateText.setText("维修");
				String moneyString = "0";
				// Grouping is turned off so large amounts print without separators. With the
				// default instance's three fraction digits, 1234.5678 prints as 1234.568, and a
				// null expense prints as "0".
				NumberFormat nf = NumberFormat.getInstance();  
				nf.setGroupingUsed(false);
				if (entity.expense != null) {
					moneyString = nf.format(entity.expense);
				}
				// The sentence combines the operator name, the maintenance content, the reason and
				// the formatted amount.
				val = String.format("(%1$s)_%2$s_，原因：%3$s，花费：%4$s", entity.operaterName, entity.content, entity.reason, moneyString);
				break;
			case "unuse":
				mViewHolder.mTvLogStatus.setVisibility(View.VISIBLE);
				mViewHolder.mLllogOperate.setVisibility(View.GONE);
				mViewHolder.mTvLogStatus.setText("入库");
				mViewHolder.mTvLogStatus.setBackgroundResource(R.drawable.shape_asset_status_unused);
				
				val = String.format("(%1$s)将资产入库", entity.operaterName);
				if (!TextUtils.isEmpty(entity.description)) {
					val += String.format("(%1$s)", entity.description);
				}
				if (!TextUtils.isEmpty(entity.address)) {
					val += String.format("，地理位置：%1$s", entity.address);
				}
				break;
			case "inuse":
				mViewHolder.mTvLogStatus.setVisibility(View.VISIBLE);
				mViewHolder.mLllogOperate.setVisibility(View.GONE);
				mViewHolder.mTvLogStatus.setText("出库");
				mViewHolder.mTvLogStatus.setBackgroundResource(R.drawable.shape_asset_status_inused);
				
				val = String.format("(%1$s)将资产出库", entity.operaterName);
				if (!TextUtils.isEmpty(entity.description)) {
					val += String.format("(%1$s)", entity.description);
				}
				if (!TextUtils.isEmpty(entity.address)) {
					val += String.format("，地理位置：%1$s", entity.address);
				}
				break;
			case "reject":
				mViewHolder.mTvLogStatus.setVisibility(View.VISIBLE);
				mViewHolder.mLllogOperate.setVisibility(View.GONE);
				mViewHolder.mTvLogStatus.setText("报废");
				mViewHolder.mTvLogStatus.setBackgroundResource(R.drawable.shape_asset_status_scrapped);
				// A scrapped entry shows only the reason, with no operator name.
				val = entity.reason;
				break;
			default:
				break;
			}
			mViewHolder.mTvLogContent.setText(val);
		}
	}

}
