/*
 * Lists engineers with avatar, name, email, ticket and chat counts and device icons, and can show
 * a check icon for picking people to copy. Picks live in a map from user id to a CopyTo made by
 * clickItem. updateOnline, updateCountTicket and updateCountChat merge data fetched elsewhere into
 * the listed Engineer objects and refresh. A row whose engineer id is 0 stands for a service desk
 * and shows only the desk name.
 */
package com.talvelor.ai.ticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerChatCount;
import com.talvelor.ai.entity.EngineerOnlineStatus;
import com.talvelor.ai.entity.EngineerTicketCount;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抄送界面 - 适配器
 */
public class TicketEngineerListAdapter extends BaseListAdapter<Engineer> {

    /**
     * One CopyTo per picked user id; clicking the same id again removes it.
     */
    private Map<Integer, CopyTo> mMapCopyTo = new HashMap<>();
    /**
     * Fixed at construction and read both when holders are made and when rows are bound.
     */
    private boolean mShowOption;

    public TicketEngineerListAdapter(Context context, boolean showOption) {
        super(context);
        mShowOption = showOption;
    }

    public void clickItem(Engineer engineer) {
        // engineer.user must be non-null, since its id is the map key.
        CopyTo copyTo = mMapCopyTo.get(engineer.user.id);
        if (copyTo == null) {
            copyTo = new CopyTo();
            copyTo.user = engineer.user;
            mMapCopyTo.put(engineer.user.id, copyTo);
        } else {
            mMapCopyTo.remove(engineer.user.id);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新工程师在线状态
     */
    public void updateOnline(List<EngineerOnlineStatus> statuses) {
        // Every engineer is compared with every status, so the cost is list size times status
        // count. Engineers without a user are skipped.
        for (Engineer engineer : getList()) {
            for (EngineerOnlineStatus status : statuses) {
                if (engineer.user != null
                        && Utils.equals(engineer.user.id, status.userId)) {
                    engineer.setOnlineInfo(status);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void updateCountTicket(List<EngineerTicketCount> employees) {
        for (Engineer engineer : getList()) {
            for (EngineerTicketCount employee : employees) {
                // Matched by engineer id, whereas updateOnline matches by user id. A later entry
                // for the same engineer overwrites an earlier one.
                if (engineer.id != null && Utils.equals(engineer.id, employee.engineerId)) {
                    engineer.countTicket = employee.count;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void updateCountChat(List<EngineerChatCount> engineers) {
        for (Engineer engineer : getList()) {
            for (EngineerChatCount item : engineers) {
                // Same matching rule as the ticket counts: engineer id, with the last match
                // winning.
                if (engineer.id != null && Utils.equals(engineer.id, item.engineerId)) {
                    engineer.countChat = item.count;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        ItemViewHolder vh = new ItemViewHolder();
        vh.mIvOption = (ImageView) view.findViewById(R.id.iv_engr_option);
        // Set once per holder; without showOption the icon keeps the visibility the layout gives
        // it.
        if (mShowOption) {
            vh.mIvOption.setVisibility(View.VISIBLE);
        }
        vh.mRivHead = (RoundedImageView) view.findViewById(R.id.riv_engr_head);
        vh.mTvName = (TextView) view.findViewById(R.id.tv_engr_name);

        vh.mLLRelated = (LinearLayout) view.findViewById(R.id.ll_engr_related);
        vh.mTvTicketAmount = (TextView) view.findViewById(R.id.tv_engr_ticket_amount);
        vh.mTvSessAmount = (TextView) view.findViewById(R.id.tv_engr_session_amount);

        vh.mTvEngrEmail = (TextView) view.findViewById(R.id.tv_engr_email);

        vh.mIvEngDeviceWeb = (ImageView) view.findViewById(R.id.iv_engr_device_web);
        vh.mIvEngDeviceIOS = (ImageView) view.findViewById(R.id.iv_engr_device_ios);
        vh.mIvEngDeviceAndroid = (ImageView) view.findViewById(R.id.iv_engr_device_android);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(AbstractViewHolder holder, Engineer engineer, int position) {

        ItemViewHolder vh = (ItemViewHolder) holder;

        // The check icon reflects whether the user id is in the pick map.
        if (mShowOption) {
            CopyTo copyTo = mMapCopyTo.get(engineer.user.id);
            if (copyTo == null) {
                vh.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
            } else {
                vh.mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);
            }
        }

        // A null id falls to the person branch. Id 0 hides the head, counts and all device icons.
        if (engineer.id != null && engineer.id == 0) {
            vh.mRivHead.setVisibility(View.GONE);
            vh.mLLRelated.setVisibility(View.GONE);
            // The name is set only when a default desk exists.
            if (engineer.defaultServiceDesk != null)
                vh.mTvName.setText(Utils.chgServiceDeskName(engineer.defaultServiceDesk.name));

            vh.mIvEngDeviceAndroid.setVisibility(View.GONE);
            vh.mIvEngDeviceWeb.setVisibility(View.GONE);
            vh.mIvEngDeviceIOS.setVisibility(View.GONE);
        } else {
            vh.mRivHead.setVisibility(View.VISIBLE);
            vh.mLLRelated.setVisibility(View.VISIBLE);

            PicUtil.loadHeadPhoto(vh.mRivHead, engineer.getPhotoUrl());
            // A missing user shows an empty name and email.
            vh.mTvName.setText(engineer.user != null ? engineer.user.name : "");
            vh.mTvEngrEmail.setText(engineer.user != null ? engineer.user.email : "");

            // Counts are written only once they are known, for example after updateCountTicket or
            // updateCountChat.
            if (engineer.countTicket != null) {
                vh.mTvTicketAmount.setText(engineer.countTicket + "");
            }
            if (engineer.countChat != null) {
                vh.mTvSessAmount.setText(engineer.countChat + "");
            }

            // Each device icon appears only if the engineer has logged in on that device, and its
            // image shows on or off according to the matching online flag. A null flag counts as
            // false.
            if (engineer.androidLogin != null && engineer.androidLogin) {
                vh.mIvEngDeviceAndroid.setVisibility(View.VISIBLE);
                vh.mIvEngDeviceAndroid.setImageResource(engineer.androidOnline != null && engineer.androidOnline ? R.mipmap.online_device_android_on : R.mipmap.online_device_android_off);
            } else {
                vh.mIvEngDeviceAndroid.setVisibility(View.GONE);
            }
            if (engineer.webLogin != null && engineer.webLogin) {
                vh.mIvEngDeviceWeb.setVisibility(View.VISIBLE);
                vh.mIvEngDeviceWeb.setImageResource(engineer.webOnline != null && engineer.webOnline ? R.mipmap.online_device_web_on : R.mipmap.online_device_web_off);
            } else {
                vh.mIvEngDeviceWeb.setVisibility(View.GONE);
            }
            if (engineer.iosLogin != null && engineer.iosLogin) {
                vh.mIvEngDeviceIOS.setVisibility(View.VISIBLE);
                vh.mIvEngDeviceIOS.setImageResource(engineer.iosOnline != null && engineer.iosOnline ? R.mipmap.online_device_ios_on : R.mipmap.online_device_ios_off);
            } else {
                vh.mIvEngDeviceIOS.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_engineer_list;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        ImageView mIvOption;
        RoundedImageView mRivHead;
        TextView mTvName;
        LinearLayout mLLRelated;
        TextView mTvTicketAmount;
        TextView mTvSessAmount;
        TextView mTvEngrEmail;
        ImageView mIvEngDeviceWeb;
        ImageView mIvEngDeviceIOS;
        ImageView mIvEngDeviceAndroid;
    }
}
