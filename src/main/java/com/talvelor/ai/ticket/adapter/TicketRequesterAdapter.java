/*
 * Lists users as requester choices, each with an avatar, a display name and one contact line. On a
 * new ticket, when not in search mode, the signed-in user gets a special row. That user is found
 * by comparing EweiDeskInfo.getUserId() with the user's id string. The row shows 以我的名义 ("in my
 * name") with the avatar and contact views hidden. setIsSearch(true) turns that special row off.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;

public class TicketRequesterAdapter extends BaseListAdapter<User> {

    private boolean isSearch; //搜索标识符
    private boolean isNewTicket; //是否为新建工单 新建工单显示以我的名义

    public TicketRequesterAdapter(Context context, boolean isNewTicket) {
        super(context);
        this.isNewTicket = isNewTicket;
    }

    public void setIsSearch(boolean isSearch){
        this.isSearch = isSearch;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {

        ItemViewHolder holder = new ItemViewHolder();
        holder.mRivHead = (RoundedImageView) convertView.findViewById(R.id.riv_client_head);
        holder.mTvName = (TextView) convertView.findViewById(R.id.tv_client_name);
        holder.mIvClientInfo = (TextView) convertView.findViewById(R.id.tv_client_detail_info);
        holder.mIvClientInfoIcon = (ImageView) convertView.findViewById(R.id.iv_client_detail_icon);

        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, User user, int i) {
        ItemViewHolder h = (ItemViewHolder) holder;

        // All three conditions must hold. When isNewTicket is false or isSearch is true, the
        // signed-in user is drawn like any other user.
        if(Utils.equals(EweiDeskInfo.getUserId(), user.getIdString()) && !isSearch && isNewTicket){
            //新建工单以我的名义
            h.mRivHead.setVisibility(View.GONE);
            h.mIvClientInfo.setVisibility(View.GONE);
            h.mIvClientInfoIcon.setVisibility(View.GONE);
            h.mTvName.setText("以我的名义");
        }else{
            // All three views are made visible again, because a recycled row may have been hidden
            // by the special branch.
            h.mRivHead.setVisibility(View.VISIBLE);
            h.mIvClientInfo.setVisibility(View.VISIBLE);
            h.mIvClientInfoIcon.setVisibility(View.VISIBLE);

            // Falls back to nickname when name is empty.
            String name = "";
            if(!TextUtils.isEmpty(user.name))
                name = user.name;
            else
                name = user.nickname;

            h.mTvName.setText(name);

            PicUtil.loadHeadPhoto(h.mRivHead, user.getPhotoUrl());

            String mobile = "";
            String email = "";
            if(!TextUtils.isEmpty(user.mobilePhone))
                mobile = user.mobilePhone;
            else
                mobile = user.contactMobilePhone;
            if(!TextUtils.isEmpty(user.email))
                email = user.email;
            else
                email = user.contactEmail;

            if(!TextUtils.isEmpty(mobile)){
                h.mIvClientInfo.setText(mobile);
                h.mIvClientInfoIcon.setImageResource(R.mipmap.shoujixinghao);
            }else if(!TextUtils.isEmpty(email)){
                h.mIvClientInfo.setText(email);
                h.mIvClientInfoIcon.setImageResource(R.mipmap.chat_youjian);
            }else{
                h.mIvClientInfo.setText("-");
                h.mIvClientInfoIcon.setImageResource(R.mipmap.shoujixinghao);
            }
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_client;
    }

    private class ItemViewHolder extends AbstractViewHolder {

        RoundedImageView mRivHead;
        TextView mTvName;
        TextView mIvClientInfo;
        ImageView mIvClientInfoIcon;

    }
}
