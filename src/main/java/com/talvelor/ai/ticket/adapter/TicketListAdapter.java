/*
 * Binds tickets to list rows showing a one-letter status badge, the numbered subject, the
 * requester's name and the time since the last update. getViewHolder looks up the row views in the
 * layout that getLayout names, and bindView fills them for each ticket. Status strings are matched
 * exactly. Each known status picks a badge drawable, a text colour and a letter. "solved" and
 * "suspended" both show "S", but on different drawables.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.utility.DateUtils;

public class TicketListAdapter extends BaseListAdapter<Ticket> {

    public TicketListAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {

        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvStatus = (TextView) convertView.findViewById(R.id.tv_ticket_status);
        holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_ticket_title);
        holder.mTvCustomer = (TextView) convertView.findViewById(R.id.tv_ticket_customer);
        holder.mTvUpdateTime = (TextView) convertView.findViewById(R.id.tv_ticket_updatetime);
        holder.mTvHandler = (TextView) convertView.findViewById(R.id.tv_ticket_handler);

        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, Ticket ticket, int i) {
        ItemViewHolder h = (ItemViewHolder) holder;

        // The status must be non-null, because a switch on a null String throws
        // NullPointerException. Matching is case-sensitive, so "Open" matches none of the cases.
        switch(ticket.getStatus()){
            case "new":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_new);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("N");
                break;
            case "open":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_open);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("O");
                break;
            case "solved":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_solved);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("S");
                break;
            case "closed":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("C");
                break;
            case "pending":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_pending);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("P");
                break;
            case "deleted":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_deleted);
                // Deleted is the only status that draws its letter in the et_text_color resource
                // rather than white.
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
                h.mTvStatus.setText("D");
                break;
            case "suspended":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_suspend);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("S");
                break;
            case "assigned":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_assigned);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("A");
                break;
        }

        // Example: number 42 and subject "Printer jam" give "#42 Printer jam".
        h.mTvTitle.setText("#" + ticket.no + " " + ticket.subject);

        // The null checks let this binding run against a layout that lacks these ids, since
        // findViewById returns null for a missing view. When the ticket has no requester, the
        // customer text is not touched.
        if(h.mTvCustomer != null && ticket.requester != null)
            h.mTvCustomer.setText(ticket.requester.name);

        // The text comes from DateUtils.getIntervalTime applied to updatedAt. The call is skipped
        // when updatedAt is null or empty.
        if(h.mTvUpdateTime != null && !TextUtils.isEmpty(ticket.updatedAt))
            h.mTvUpdateTime.setText(DateUtils.getIntervalTime(ticket.updatedAt));
    }

    @Override
    protected int getLayout() {
        return R.layout.adapter_ticket_list_item;
    }

    private class ItemViewHolder extends AbstractViewHolder {

        TextView mTvStatus;
        TextView mTvTitle;
        TextView mTvCustomer;
        TextView mTvUpdateTime;
        TextView mTvHandler;

    }
}
