/*
 * Shows the tickets of a group reply as rows holding a subject and a handler line. When the ticket
 * has an engineer, the line joins the service desk name, converted by Utils.chgServiceDeskName,
 * with the engineer's user name. Otherwise it shows a handler label followed by the desk name as
 * returned.
 */
package com.talvelor.ai.ticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.utility.Utils;

/**
 * 群组回复工单列表
 */
public class TicketBatchListAdapter extends BaseListAdapter<Ticket> {

    public TicketBatchListAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        ItemViewHolder vh = new ItemViewHolder();
        vh.mTvTitle = (TextView) view.findViewById(R.id.tv_ticket_title);
        vh.mTvHandler = (TextView) view.findViewById(R.id.tv_ticket_handler);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(AbstractViewHolder holder, Ticket ticket, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;

        vh.mTvTitle.setText(ticket.subject);
        // For example, desk "D" and engineer "E" give "<converted D> - E". engineer.user must be
        // non-null on this branch.
        if (ticket.engineer != null) {
            vh.mTvHandler.setText(String.format("%1$s - %2$s",
                    Utils.chgServiceDeskName(ticket.getServiceDeskName()),
                    ticket.engineer.user.name));
        } else {
            // The desk name is not converted on this branch.
            vh.mTvHandler.setText(String.format("处理人: %1$s", ticket.getServiceDeskName()));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_batch_ticketlist;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvTitle;
        TextView mTvHandler;
    }
}
