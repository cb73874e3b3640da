/*
 * Binds each Ticket to one row, filling in the title, priority, requester group and name, service
 * catalog, and the operator, operation, time and target user from the ticket's timeline entry.
 * Each optional field has its own null check and shows placeholder text when the value is missing.
 * Last, the status string picks a background drawable and a label for the status view. Every known
 * status uses white text.
 */
package com.talvelor.ai.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvelor.ai.R
import com.talvelor.ai.entity.Ticket
import com.talvelor.ai.utility.DateUtils

class WaitAdapter(layoutResId: Int, data: List<Ticket>?) : BaseQuickAdapter<Ticket, BaseViewHolder>(layoutResId, data) {
    /**
     * convert runs for every row that is bound. Each branch below must therefore set its view, or
     * a recycled row would keep text from an earlier ticket.
     */
    override fun convert(holder: BaseViewHolder, item: Ticket) {
        // The number and subject are joined, so ticket number 42 with subject "Printer" gives "#42
        // Printer".
        holder.setText(R.id.tv_ticket_title, "#" + item.no + " " + item.subject)
        holder.setText(R.id.priority, item.priority)

        // Only userGroup is checked here. requester itself is read without a check, both here and
        // for the client name, so every ticket must carry a requester.
        if(item.requester.userGroup == null){
            holder.setText(R.id.tv_ticket_group, "未分组")
        }else{
            holder.setText(R.id.tv_ticket_group, item.requester.userGroup.name)
        }
        holder.setText(R.id.tv_ticket_group_client, item.requester.name)
        //业务目录
        if (item.serviceCatalog == null) {
            holder.setText(R.id.tv_ticket_service_directory, "业务目录：暂无")
        } else {
            holder.setText(R.id.tv_ticket_service_directory, "业务目录：" + item.serviceCatalog.name)
        }
        //操作
        if (item.ticketTimeAxis == null || item.ticketTimeAxis.operator == null || item.ticketTimeAxis.operator.name == null) {
            holder.setText(R.id.tv_ticket_opt_name, "暂无--")
        } else {
            holder.setText(R.id.tv_ticket_opt_name, item.ticketTimeAxis.operator.name)
        }
        //3.操作
        if (item.ticketTimeAxis == null || item.ticketTimeAxis.operateTypeValue == null) {
            holder.setText(R.id.tv_ticket_opt, "暂无--")
        } else {
            holder.setText(R.id.tv_ticket_opt, item.ticketTimeAxis.operateTypeValue)
        }
        //4.时间轴更新时间
        if (item.ticketTimeAxis == null || item.ticketTimeAxis.createdAt== null) {
            holder.setText(R.id.tv_ticket_updatetime, "--")
        } else {
            // The interval result is turned into a string with toString before it is set as the
            // row's time.
            holder.setText(R.id.tv_ticket_updatetime, DateUtils.getIntervalTime(item.ticketTimeAxis.createdAt).toString())
        }
        // A row without a timeline target user shows placeholder text.
        if (item.ticketTimeAxis != null && item.ticketTimeAxis.targetUser != null) {
            holder.setText(R.id.tv_ticket_opt_targetUser, item.ticketTimeAxis.targetUser.name)
        } else {
            holder.setText(R.id.tv_ticket_opt_targetUser, "暂无--")
        }

            // The status view is fetched once and restyled in place. Each known status sets the
            // drawable, text color and label together.
            val view: TextView = holder.getView(R.id.tv_ticket_status)
            // A status with no matching case falls to the empty else branch. That branch leaves
            // the view's background, color and text as they were.
            when (item.status) {
                "new" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_new)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "待分配"
                }
                "assigned" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_assigned)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "待接单"
                }
                "pending" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_pending)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "暂停"
                }
                "open" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_open)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "进行中"
                }
                "solved" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_solved)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "已解决"
                }
                "closed" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_closed)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "关闭"
                }
                "suspended" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_closed)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "隔离"
                }
                "deleted" -> {
                    view.setBackgroundResource(R.drawable.shape_ticket_status_closed)
                    view.setTextColor(context.getResources().getColor(R.color.white))
                    view.text = "已删除"
                }
                else -> {
                }
            }
    }

}
