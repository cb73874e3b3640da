/*
 * Binds asset properties into editable-looking form rows. Each row is shaded by whether the field
 * is editable, its name is starred when required, and its value is shown either as a checkbox icon
 * or as text with a hint. Every branch sets both visibilities and the background, so a recycled
 * row always switches cleanly between the checkbox and text forms.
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
import com.talvelor.ai.entity.asset.AssetProperty;
import com.talvelor.ai.utility.Utils;

/**
 * 固定字段
 * 
 */

public class AssetFixedFieldsAdapter extends BaseListAdapter<AssetProperty> {

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文对象
	 */
	public AssetFixedFieldsAdapter(Context context) {
		super(context);
	}

	private class ItemViewHolder extends AbstractViewHolder {
		/** 固定字段整个布局 */
		LinearLayout mLLField;

		/** 固定字段名称 */
		TextView mTvName;

		/** 固定字段内容 */
		TextView mTvContent;
		
		/** 勾选框布局 */
		LinearLayout mLLFieldCheck;
		
		/** 勾选框图标 */
		ImageView mIvFieldCheck;
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_asset_properties;
	}

	@Override
	protected AbstractViewHolder getViewHolder(View convertView) {
		ItemViewHolder holder = new ItemViewHolder();
		
		holder.mLLField = (LinearLayout) convertView.findViewById(R.id.ll_field);
		holder.mTvName = (TextView) convertView.findViewById(R.id.tv_field_name);
		holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_field_content);
		
		holder.mLLFieldCheck = (LinearLayout) convertView.findViewById(R.id.ll_field_check);
		holder.mIvFieldCheck = (ImageView) convertView.findViewById(R.id.iv_field_check);

		return holder;
	}

	@Override
	protected void bindView(AbstractViewHolder holder, AssetProperty entity, int position) {
		ItemViewHolder mViewHolder = (ItemViewHolder) holder;
		
		// Only editable equal to 0 gets the disabled color; any other value counts as editable.
		if (entity.editable == 0) {
			mViewHolder.mLLField.setBackgroundResource(R.color.disable);
		} else {
			mViewHolder.mLLField.setBackgroundResource(R.color.enable);
		}
		
		if (entity.required) {
			// Required fields get a trailing asterisk, for example a field named Model shows as
			// "Model*".
			mViewHolder.mTvName.setText(entity.name + "*");
		} else {
			mViewHolder.mTvName.setText(entity.name);
		}
		// A checkbox field shows the checked icon only when content is exactly "1"; any other
		// value, including null, shows it unchecked.
		if (Utils.equals(entity.obj.type, "checkbox")) {
			mViewHolder.mTvContent.setVisibility(View.GONE);
			mViewHolder.mLLFieldCheck.setVisibility(View.VISIBLE);
			if (Utils.equals(entity.content, "1")) {
				mViewHolder.mIvFieldCheck.setImageResource(R.mipmap.checkbox_on);
			} else {
				mViewHolder.mIvFieldCheck.setImageResource(R.mipmap.checkbox_off);
			}
		} else {
			mViewHolder.mTvContent.setVisibility(View.VISIBLE);
			mViewHolder.mLLFieldCheck.setVisibility(View.GONE);
			mViewHolder.mTvContent.setText(entity.content);
			if (!TextUtils.isEmpty(entity.notes)) {
				mViewHolder.mTvContent.setHint(entity.notes);
			} else {
				// The hint is cleared when notes are empty so a recycled row does not keep an
				// earlier field's hint.
				mViewHolder.mTvContent.setHint("");
			}
		}
	}
}
