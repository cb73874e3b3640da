/*
 * Binds tickets to rows of a fuller list layout. Each row shows a worded status badge, the
 * numbered subject, the priority, the requester's group and name, the service catalog, and the
 * operator, operation, time and target user of the ticket's timeline entry. getViewHolder looks up
 * ten views per row, and bindView fills them for each ticket. Statuses show Chinese words instead
 * of letters, and "deleted" and "suspended" reuse the closed drawable. The requester is
 * dereferenced directly, so each ticket bound here must carry one.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.utility.DateUtils;

public class TicketListAdapter1 extends BaseListAdapter<Ticket> {

    public TicketListAdapter1(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {

        ItemViewHolder holder = new ItemViewHolder();
        holder.tv_ticket_title = (TextView) convertView.findViewById(R.id.tv_ticket_title);
        holder.priority = (TextView) convertView.findViewById(R.id.priority);
        holder.tv_ticket_group = (TextView) convertView.findViewById(R.id.tv_ticket_group);
        holder.tv_ticket_opt_name = (TextView) convertView.findViewById(R.id.tv_ticket_opt_name);
        holder.tv_ticket_group_client = (TextView) convertView.findViewById(R.id.tv_ticket_group_client);
        holder.tv_ticket_service_directory = (TextView) convertView.findViewById(R.id.tv_ticket_service_directory);
        holder.tv_ticket_opt = (TextView) convertView.findViewById(R.id.tv_ticket_opt);
        holder.tv_ticket_updatetime = (TextView) convertView.findViewById(R.id.tv_ticket_updatetime);
        holder.mTvStatus = (TextView) convertView.findViewById(R.id.tv_ticket_status);
        holder.mTvTargetUser = (TextView) convertView.findViewById(R.id.tv_ticket_opt_targetUser);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, Ticket ticket, int i) {
        ItemViewHolder h = (ItemViewHolder) holder;


        // Exact, case-sensitive string matching, and a null status throws from the switch. For
        // example, "new" shows 待分配 (awaiting assignment) and "assigned" shows 待接单 (awaiting
        // acceptance). All badges here use white text.
        switch(ticket.getStatus()){
            case "new":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_new);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("待分配");
                break;
            case "open":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_open);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("进行中");
                break;
            case "solved":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_solved);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("已解决");
                break;
            case "closed":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("关闭");
                break;
            case "pending":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_pending);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("暂停");
                break;
            case "deleted":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("已删除");
                break;
            case "suspended":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("隔离");
                break;
            case "assigned":
                h.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_assigned);
                h.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                h.mTvStatus.setText("待接单");
                break;
        }



        // Same title format as the letter-badge list, e.g. "#42 Printer jam".
        h.tv_ticket_title.setText("#" + ticket.no + " " + ticket.subject);


        // The priority string is shown as it is, with no mapping to a label.
        h.priority.setText( ticket.priority );

        // A requester with no userGroup shows 未分组 ("ungrouped") in place of a group name.
        if(ticket.requester.userGroup==null)
        {
            h.tv_ticket_group.setText("未分组");
        }
        else {
            h.tv_ticket_group.setText( ticket.requester.userGroup.name);
        }

        h.tv_ticket_group_client.setText( ticket.requester.name);

        // The 业务目录： ("service catalog:") prefix appears in both branches. It is followed by 暂无
        // ("none") when the ticket has no catalog.
        if(ticket.serviceCatalog==null)
        {
            h.tv_ticket_service_directory.setText("业务目录：暂无");
        }else {
            h.tv_ticket_service_directory.setText("业务目录："+ticket.serviceCatalog.name);
        }


        // The operator, operation, time and target-user views are set only when data exists and
        // are cleared otherwise. On a recycled row they never show the previous ticket's
        // values.
        if(ticket.ticketTimeAxis!=null&&ticket.ticketTimeAxis.operator!=null&&ticket.ticketTimeAxis.operator.name!=null)
        {
            h.tv_ticket_opt_name.setText( ticket.ticketTimeAxis.operator.name );
        } else {
            h.tv_ticket_opt_name.setText("");
        }
        if(ticket.ticketTimeAxis!=null&&ticket.ticketTimeAxis.operateTypeValue!=null){
        h.tv_ticket_opt.setText(ticket.ticketTimeAxis.operateTypeValue);
        } else {
            h.tv_ticket_opt.setText("");
        }


        // The time comes from the timeline entry's createdAt, not from the ticket's updatedAt that
        // the letter-badge list uses.
        if(ticket.ticketTimeAxis!=null&&ticket.ticketTimeAxis.createdAt!=null) {
            h.tv_ticket_updatetime.setText(DateUtils.getIntervalTime(ticket.ticketTimeAxis.createdAt));
        } else {
            h.tv_ticket_updatetime.setText("");
        }


        // Only targetUser is null-checked here, not its name.
        if(ticket.ticketTimeAxis!=null&&ticket.ticketTimeAxis.targetUser!=null)
        {
            h.mTvTargetUser.setText(ticket.ticketTimeAxis.targetUser.name);
        } else {
            h.mTvTargetUser.setText("");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.adapter_ticket_list_item_fragment_list;
    }

    /**
     * Holds the ten views looked up in getViewHolder. mTvTargetUser comes from the
     * tv_ticket_opt_targetUser id.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        TextView tv_ticket_title;
        TextView priority;
        TextView tv_ticket_group;//分组
        TextView tv_ticket_group_client;//客户
        TextView tv_ticket_service_directory;//业务目录
        TextView tv_ticket_opt_name;//操作人
        TextView tv_ticket_opt;//操作
        TextView tv_ticket_updatetime;//更新时间


        TextView mTvStatus;
        TextView mTvTargetUser;

    }
}
