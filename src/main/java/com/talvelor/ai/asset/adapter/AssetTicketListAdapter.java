package com.talvelor.ai.asset.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.asset.AssetTicket;
import com.talvelor.ai.utility.Utils;

/**
 * 关联资产所关联的工单
 */
public class AssetTicketListAdapter extends BaseListAdapter<AssetTicket> {

    /**
     * Passes the context to the base adapter; bindView later reads it through getmContext() for
     * color lookups.
     */
    public AssetTicketListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        // Looks up five row views. bindView casts the result back to ItemViewHolder, so both
        // methods depend on this concrete holder type.
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvStatus = (TextView) convertView.findViewById(R.id.tv_ticket_status);
        holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_ticket_title);
        holder.mTvCustomer = (TextView) convertView.findViewById(R.id.tv_ticket_customer);
        holder.mTvUpdateTime = (TextView) convertView.findViewById(R.id.tv_ticket_updatetime);
        holder.mTvHandler = (TextView) convertView.findViewById(R.id.tv_ticket_handler);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder aviewHolder, AssetTicket item, int position) {
        ItemViewHolder holder = (ItemViewHolder) aviewHolder;

        // Same status-to-badge mapping as the related-ticket adapter: a background drawable, text
        // color and letter per status, with "S" shared by "suspended" and "solved". An unmatched
        // status leaves the badge's earlier state untouched. A null status throws
        // NullPointerException.
        switch (item.status) {
            case "open":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_open);
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                holder.mTvStatus.setText("O");
                break;
            case "new":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_new);
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                holder.mTvStatus.setText("N");
                break;
            case "suspended":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_suspend);
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                holder.mTvStatus.setText("S");
                break;
            case "assigned":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_assigned);
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                holder.mTvStatus.setText("A");
                break;
            case "pending":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_pending);
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                holder.mTvStatus.setText("P");
                break;
            case "solved":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_solved);
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                holder.mTvStatus.setText("S");
                break;
            case "closed":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                holder.mTvStatus.setText("C");
                break;
            case "deleted":
                holder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_deleted);
                // The deleted badge alone uses et_text_color instead of white for its letter.
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
                holder.mTvStatus.setText("D");
                break;
        }

        holder.mTvTitle.setText(item.subject);
        // The requester name is followed by a colon and a space, e.g. "Alice" becomes "Alice: ".
        holder.mTvCustomer.setText(String.format("%1$s: ", item.requesterName));
        holder.mTvUpdateTime.setText(item.createdAt);
        // With an engineer name, the handler line reads "<desk> - <engineer>". When the name is
        // null or empty it falls back to "处理人: <desk>". In both cases the desk name first passes
        // through Utils.chgServiceDeskName.
        if (!TextUtils.isEmpty(item.engineerUserName)) {
            holder.mTvHandler.setText(String.format("%1$s - %2$s", Utils.chgServiceDeskName(item.serviceDeskName), item.engineerUserName));
        } else {
            holder.mTvHandler.setText(String.format("处理人: %1$s",Utils.chgServiceDeskName(item.serviceDeskName)));
        }
    }

    @Override
    protected int getLayout() {
        // The row layout must contain all five ids looked up in getViewHolder.
        return R.layout.listview_item_asset_ticket_list;
    }

    /**
     * Holds the five row TextViews between getViewHolder and bindView.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvStatus;
        TextView mTvTitle;
        TextView mTvCustomer;
        TextView mTvUpdateTime;
        TextView mTvHandler;
    }
}
