/*
 * Two list adapters for asset-related tickets. Each row gets a colored one-letter status badge,
 * the subject and the creation time. The base list adapter drives the flow: getLayout supplies the
 * row layout, getViewHolder looks up the row's views once, and bindView fills them for each item.
 */
package com.talvelor.ai.asset.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.asset.AssetTicket;

/**
 * 关联资产所关联的工单
 */
public class AssetRelatedTicketListAdapter extends BaseListAdapter<AssetTicket> {

    /**
     * Hands the context to the base adapter, which bindView later reads through getmContext() to
     * resolve colors.
     */
    public AssetRelatedTicketListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        // The holder type created here must match the cast at the start of bindView. A different
        // AbstractViewHolder subclass would fail there with a ClassCastException.
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvStatus = (TextView) convertView.findViewById(R.id.tv_ticket_status);
        holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_ticket_title);
        holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_ticket_time);
        return holder;

    }

    @Override
    protected void bindView(AbstractViewHolder aviewHolder, AssetTicket item, int position) {
        ItemViewHolder holder = (ItemViewHolder) aviewHolder;

        // Maps each of eight status strings to a badge background, text color and letter.
        // "suspended" and "solved" both show "S" and differ only by background. A status matching
        // no case leaves the badge's previous background, color and text in place. A null status
        // throws NullPointerException, because a String switch calls hashCode.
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
                // Only "deleted" uses et_text_color for the letter; every other listed status uses
                // white.
                holder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
                holder.mTvStatus.setText("D");
                break;
        }

        // Subject and time are set for every item, whatever the status branch did.
        holder.mTvTitle.setText(item.subject);
        holder.mTvTime.setText(item.createdAt);

    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_related_ticketlist;
    }

    /**
     * Caches the three TextViews looked up in getViewHolder, so bindView needs no further
     * findViewById calls.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvStatus;
        TextView mTvTitle;
        TextView mTvTime;
    }
}
