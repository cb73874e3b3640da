/*
 * Builds the TicketUpdate record that describes handing a ticket over, with one overload per kind
 * of target: a workflow template, a service desk, an engineer within a given desk, an engineer in
 * their default desk, or no target at all. Every overload fills the ids and the "from" label the
 * same way, from the ticket's current desk and engineer. Where there is a target, the overload
 * then adds its ids and a "to" label. Desk names always pass through Utils.chgServiceDeskName
 * before going into a label.
 */
package com.talvelor.ai.utility;

import android.text.TextUtils;

import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketUpdate;
import com.talvelor.ai.entity.WorkflowTemplate;

public class TicketTurnUtils {
    private final static String TAG = TicketTurnUtils.class.getSimpleName();
    /**
     * 生成转交到工作流的工单更新信息
     */
    public static TicketUpdate setData(Ticket ticket, WorkflowTemplate item) {
        TicketUpdate update = new TicketUpdate();
        // Both id and ticketId carry the ticket's id; unlike the last two overloads, there is no
        // fallback when it is null.
        update.id = ticket.id;
        update.ticketId = ticket.id;
        String serviceDeskName = "";
        if (ticket.serviceDesk != null) {
            // The desk name stays empty when the ticket has no desk, so labels still format, e.g.
            // "客服组：" with nothing after the colon.
            serviceDeskName = Utils.chgServiceDeskName(ticket.serviceDesk.name);
        }
        String engineerName = "";
        if (ticket.engineer != null && ticket.engineer.user != null) {
            engineerName = ticket.engineer.user.name;
        }
        // The sender is labelled as an agent only when the ticket's engineer has a user with a
        // non-empty name; e.g. desk "D" with engineer "A" gives "客服：D/A", and with no engineer or
        // user it gives "客服组：D".
        if (!TextUtils.isEmpty(engineerName)) {
            update.from = String.format("客服：%1$s/%2$s", serviceDeskName, engineerName);
        } else {
            update.from = String.format("客服组：%1$s", serviceDeskName);
        }
        // A workflow target sets only activitiWorkflowTemplateId; serviceDeskId and engineerId are
        // left unset.
        update.activitiWorkflowTemplateId = item.id;
        update.to = String.format("工作流：%1$s", item.name);
        return update;
    }

    /**
     * 生成转交到客服组的工单更新信息
     */
    public static TicketUpdate setData(Ticket ticket, ServiceDesk item) {
        TicketUpdate update = new TicketUpdate();
        update.id = ticket.id;
        update.ticketId = ticket.id;
        String serviceDeskName = "";
        if (ticket.serviceDesk != null) {
            serviceDeskName = Utils.chgServiceDeskName(ticket.serviceDesk.name);
        }
        String engineerName = "";
        if (ticket.engineer != null && ticket.engineer.user != null) {
            engineerName = ticket.engineer.user.name;
        }
        if (!TextUtils.isEmpty(engineerName)) {
            update.from = String.format("客服：%1$s/%2$s", serviceDeskName, engineerName);
        } else {
            update.from = String.format("客服组：%1$s", serviceDeskName);
        }
        update.serviceDeskId = item.id;
        // The target desk name goes through the same conversion as the source desk, so both labels
        // show desk names alike.
        update.to = String.format("客服组：%1$s", Utils.chgServiceDeskName(item.name));
        return update;
    }

    /**
     * 生成转交到指定客服组内客服的工单更新信息
     */
    public static TicketUpdate setData(Ticket ticket, Engineer engineer
            , ServiceDesk serviceDesk) {
        TicketUpdate update = new TicketUpdate();
        update.id = ticket.id;
        update.ticketId = ticket.id;
        String serviceDeskName = "";
        if (ticket.serviceDesk != null) {
            serviceDeskName = Utils.chgServiceDeskName(ticket.serviceDesk.name);
        }
        String engineerName = "";
        if (ticket.engineer != null && ticket.engineer.user != null) {
            engineerName = ticket.engineer.user.name;
        }
        if (!TextUtils.isEmpty(engineerName)) {
            update.from = String.format("客服：%1$s/%2$s", serviceDeskName, engineerName);
        } else {
            update.from = String.format("客服组：%1$s", serviceDeskName);
        }
        // Both target ids are set, and the "to" label pairs the given desk with
        // engineer.user.name, so the engineer passed in must have a non-null user, unlike the
        // ticket's own engineer, which is null-checked.
        update.engineerId = engineer.id;
        update.serviceDeskId = serviceDesk.id;

        update.to = String.format("客服：%1$s/%2$s", Utils.chgServiceDeskName(serviceDesk.name),
                engineer.user.name);
        return update;
    }

    /**
     * 生成转交到客服（其默认客服组）的工单更新信息
     */
    public static TicketUpdate setData(Ticket ticket, Engineer item) {
        TicketUpdate update = new TicketUpdate();
        // If the ticket id is null, id falls back to 0 while ticketId keeps the null.
        update.id = ticket.id == null ? 0 : ticket.id;
        update.ticketId = ticket.id;
        String serviceDeskName = "";
        if (ticket.serviceDesk != null) {
            serviceDeskName = Utils.chgServiceDeskName(ticket.serviceDesk.name);
        }
        String engineerName = "";
        if (ticket.engineer != null && ticket.engineer.user != null) {
            engineerName = ticket.engineer.user.name;
        }
        if (!TextUtils.isEmpty(engineerName)) {
            update.from = String.format("客服：%1$s/%2$s", serviceDeskName, engineerName);
        } else {
            update.from = String.format("客服组：%1$s", serviceDeskName);
        }
        update.engineerId = item.id;
        // The target desk is the engineer's defaultServiceDesk, so both it and item.user must be
        // non-null here.
        update.serviceDeskId = item.defaultServiceDesk.id;
        update.to = String.format("客服：%1$s/%2$s",
                Utils.chgServiceDeskName(item.defaultServiceDesk.name), item.user.name);
        return update;
    }

    /**
     * 生成只含来源信息的工单更新信息
     */
    public static TicketUpdate setData(Ticket ticket) {
        // Only the ids and the "from" label are filled; every target field and the "to" label are
        // left unset.
        TicketUpdate update = new TicketUpdate();
        update.id = ticket.id == null ? 0 : ticket.id;
        update.ticketId = ticket.id;
        String serviceDeskName = "";
        if (ticket.serviceDesk != null) {
            serviceDeskName = Utils.chgServiceDeskName(ticket.serviceDesk.name);
        }
        String engineerName = "";
        if (ticket.engineer != null && ticket.engineer.user != null) {
            engineerName = ticket.engineer.user.name;
        }
        if (!TextUtils.isEmpty(engineerName)) {
            update.from = String.format("客服：%1$s/%2$s", serviceDeskName, engineerName);
        } else {
            update.from = String.format("客服组：%1$s", serviceDeskName);
        }
        return update;
    }

}
