/*
 * Binds Ticket objects to rows of the listview_item_client_ticketlist layout. For each row,
 * bindView turns the ticket status into a one-letter badge with its own background drawable. It
 * also shows the subject, an interval time from DateUtils, the priority, and a handler line built
 * from the service desk and the engineer. Holders made in getViewHolder keep the five row views,
 * so bindView only casts the holder and fills them.
 */
package com.talvelor.ai.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.Utils;

public class ChatTicketListAdapter extends BaseListAdapter<Ticket> {

    public ChatTicketListAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        // Each lookup maps one tv_ct_* id to the holder field that bindView fills; findViewById
        // returns null for an id that is not in the inflated layout.
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvStatus = (TextView) view.findViewById(R.id.tv_ct_status);
        holder.mTvTitle = (TextView) view.findViewById(R.id.tv_ct_title);
        holder.mTvUpdateTime = (TextView) view.findViewById(R.id.tv_ct_updatetime);
        holder.mTvPriority = (TextView) view.findViewById(R.id.tv_ct_priority);
        holder.mTvHandler = (TextView) view.findViewById(R.id.tv_ct_handler);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, Ticket data, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Status matching is exact and case-sensitive. Each known status sets a background
        // drawable, a text colour and a letter. 'solved' and 'suspended' both read S and differ
        // only by drawable, and only 'deleted' uses et_text_color instead of white. A status not
        // listed falls to default and leaves the badge untouched.
        switch (data.getStatus()) {
            case "new":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_new);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                itemViewHolder.mTvStatus.setText("N");
                break;
            case "assigned":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_assigned);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                itemViewHolder.mTvStatus.setText("A");
                break;
            case "open":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_open);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                itemViewHolder.mTvStatus.setText("O");
                break;
            case "pending":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_pending);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                itemViewHolder.mTvStatus.setText("P");
                break;
            case "solved":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_solved);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                itemViewHolder.mTvStatus.setText("S");
                break;
            case "closed":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                itemViewHolder.mTvStatus.setText("C");
                break;
            case "suspended":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_suspend);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                itemViewHolder.mTvStatus.setText("S");
                break;
            case "deleted":
                itemViewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_deleted);
                itemViewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
                itemViewHolder.mTvStatus.setText("D");
                break;
            default:
                break;
        }

        itemViewHolder.mTvTitle.setText(data.subject);
        // timer starts empty so the update-time view is always set. TextUtils.isEmpty treats both
        // null and "" as empty, and only a non-empty updatedAt is passed to
        // DateUtils.getIntervalTime to make the interval text.
        String timer = "";
        if (!TextUtils.isEmpty(data.updatedAt)) {
            timer = DateUtils.getIntervalTime(data.updatedAt);
        }
        itemViewHolder.mTvUpdateTime.setText(timer);
        if (!TextUtils.isEmpty(data.priority)) {
            itemViewHolder.mTvPriority.setText(data.priority);
        }
        // With an engineer, the handler reads "desk - engineer", or only the engineer when there is
        // no desk. Without one, it shows only the desk name. With neither, it is cleared.
        if (data.engineer != null) {
            // The desk name goes through Utils.chgServiceDeskName before it is shown. For a desk D
            // and an engineer E, the positional %1$s and %2$s put the converted desk name first,
            // then " - ", then E.
            String deskName = data.serviceDesk != null ? Utils.chgServiceDeskName(data.serviceDesk.name) : null;
            itemViewHolder.mTvHandler.setText(data.serviceDesk != null ? String.format("%1$s - %2$s",deskName, data.engineer.user.name) : data.engineer.user.name);
        } else if (data.serviceDesk != null) {
            String deskName = Utils.chgServiceDeskName(data.serviceDesk.name);
            itemViewHolder.mTvHandler.setText(deskName);
        } else {
            itemViewHolder.mTvHandler.setText("");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_client_ticketlist;
    }

    /**
     * Holds the five row views found once in getViewHolder.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvStatus;
        TextView mTvTitle;
        TextView mTvUpdateTime;
        TextView mTvPriority;
        TextView mTvHandler;
    }
}
