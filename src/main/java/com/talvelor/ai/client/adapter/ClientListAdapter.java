/*
 * Binds User records to selectable rows of listview_item_client, showing a head photo, a name and
 * one contact line with its icon. bindView treats a user whose id is -1 as a text-only row and
 * every other user as a full client row. The other public methods only forward to the selection
 * base class, either replacing the selected data or toggling one entry by position or by User.
 */
package com.talvelor.ai.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.utility.PicUtil;

import java.util.List;

/**
 * 客户列表
 */
public class ClientListAdapter extends BaseListSelectAdapter<User> {

	public ClientListAdapter(Context context) {
		super(context);

	}

	@Override
	protected BaseListSelectAdapter<User>.AbstractViewHolder getViewHolder(View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.mRivHead = (RoundedImageView) view.findViewById(R.id.riv_client_head);
		holder.mTvName = (TextView) view.findViewById(R.id.tv_client_name);
		holder.mIvClientInfo = (TextView) view.findViewById(R.id.tv_client_detail_info);
		holder.mIvClientInfoIcon = (ImageView) view.findViewById(R.id.iv_client_detail_icon);
		return holder;
	}

	@Override
	protected void bindView(BaseListSelectAdapter<User>.AbstractViewHolder holder,
			User item, int position) {
		ItemViewHolder holder_ = (ItemViewHolder) holder;

		// The name falls back to nickname only when name is null or empty.
		String name = !TextUtils.isEmpty(item.name) ? item.name : item.nickname;
		holder_.mTvName.setText(name);
		
		// id is boxed, so the null check keeps the comparison with -1 from unboxing null. Both
		// branches set color and visibility explicitly, so a holder bound again for the other kind
		// of row does not keep the previous settings.
		if(item.id!=null&&item.id==-1){
			holder_.mTvName.setTextColor(getmContext().getResources().getColor(R.color.text_button));
			holder_.mRivHead.setVisibility(View.GONE);
			holder_.mIvClientInfoIcon.setVisibility(View.GONE);
		}
		else{
			holder_.mRivHead.setVisibility(View.VISIBLE);
			holder_.mIvClientInfoIcon.setVisibility(View.VISIBLE);
			holder_.mTvName.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
			PicUtil.loadHeadPhoto(holder_.mRivHead, item.getPhotoUrl());
			// Phone takes mobilePhone, else contactMobilePhone; email likewise takes email, else
			// contactEmail. Phone wins when both exist, and with neither the row shows "-" with
			// the phone-branch icon.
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
	}
	public void addListCT(List<User> u){
		setSelectDatas(u);
	}
	public void setCheck(int position){
		changeSelect(position);
	}
	public void setCheck(User user){
		changeSelect(user);
	}
	@Override
	protected int getLayout() {
		return R.layout.listview_item_client;
	}

	/** ListView布局控件实体类 */
	private class ItemViewHolder extends BaseListSelectAdapter<User>.AbstractViewHolder {
		RoundedImageView mRivHead;
		TextView mTvName;
		TextView mIvClientInfo;
		ImageView mIvClientInfoIcon;
	}
}
