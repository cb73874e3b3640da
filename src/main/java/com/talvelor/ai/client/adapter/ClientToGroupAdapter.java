/*
 * Binds User records to rows of listview_item_client, the layout and view ids the selectable
 * client list uses, but on the plain BaseListAdapter base and without that adapter's id -1 special
 * case. getViewHolder caches the head photo, name, contact text and contact icon views that
 * bindView fills for every user.
 */
package com.talvelor.ai.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.utility.PicUtil;

/**
 * 客户列表（选中成组）
 */
public class ClientToGroupAdapter extends BaseListAdapter<User> {

	public ClientToGroupAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseListAdapter<User>.AbstractViewHolder getViewHolder(
			View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.mRivHead = (RoundedImageView) view.findViewById(R.id.riv_client_head);
		holder.mTvName = (TextView) view.findViewById(R.id.tv_client_name);
		holder.mIvClientInfo = (TextView) view.findViewById(R.id.tv_client_detail_info);
		holder.mIvClientInfoIcon = (ImageView) view.findViewById(R.id.iv_client_detail_icon);
		return holder;
	}

	@Override
	protected void bindView(BaseListAdapter<User>.AbstractViewHolder holder,
			User item, int position) {
		ItemViewHolder holder_ = (ItemViewHolder) holder;
		
		// The name falls back to nickname when name is null or empty.
		String name = !TextUtils.isEmpty(item.name) ? item.name : item.nickname;
		holder_.mTvName.setText(name);
		
		PicUtil.loadHeadPhoto(holder_.mRivHead, item.getPhotoUrl());
		// phone is mobilePhone or, if that is empty, contactMobilePhone; email follows the same
		// pattern with contactEmail. For a user with only email set, the row shows the email and
		// the chat_youjian icon; with no phone and no email it shows "-" and the shoujixinghao
		// icon.
		String phone = !TextUtils.isEmpty(item.mobilePhone) ? item.mobilePhone : item.contactMobilePhone;
		String email = !TextUtils.isEmpty(item.email) ? item.email: item.contactEmail;
		if(!TextUtils.isEmpty(phone)){
			holder_.mIvClientInfo.setText(phone);
			holder_.mIvClientInfoIcon.setImageResource(R.mipmap.shoujixinghao);
		}
		else if(!TextUtils.isEmpty(email)){
			holder_.mIvClientInfo.setText(email);
			holder_.mIvClientInfoIcon.setImageResource(R.mipmap.chat_youjian);
		}
		else{
			holder_.mIvClientInfo.setText("-");
			holder_.mIvClientInfoIcon.setImageResource(R.mipmap.shoujixinghao);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_client;
	}

	/** ListView布局控件实体类 */
	private class ItemViewHolder extends BaseListAdapter<User>.AbstractViewHolder {
		RoundedImageView mRivHead;
		TextView mTvName;
		TextView mIvClientInfo;
		ImageView mIvClientInfoIcon;
	}
}
