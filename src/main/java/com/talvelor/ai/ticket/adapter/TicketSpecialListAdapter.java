/*
 * Renders one row per ticket for a special ticket list and, depending on the list type given at
 * construction, decides whether the row's operation button offers accept, offers grab, shows a
 * disabled label, or is hidden. BaseListAdapter is given a row layout by getLayout, a holder of
 * the row's views by getViewHolder, and per-row binding by bindView. Binding fills in the title,
 * requester, relative update time, handler text and a coloured one-letter status badge, then sets
 * up the button. Clicking an enabled button records the ticket in this adapter's fields and starts
 * TicketTurnActivity for a result with request code 12, passing the ticket data and either
 * "accept" or "grab".
 */
package com.talvelor.ai.ticket.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.ticket.TicketTurnActivity;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.TicketTurnUtils;
import com.talvelor.ai.utility.Utils;

public class TicketSpecialListAdapter extends BaseListAdapter<Ticket> {


    /**
     * Only the exact value "VIEW_TITLE_TICKET_ASSIGNED_MY" selects the accept flow in bindView;
     * any other value, including null, selects the grab flow.
     */
    private String specialType;
    /**
     * Id and object of the ticket whose operation button was clicked last; both stay null until a
     * click, and each click overwrites both.
     */
    private String mTicketId;
    private Ticket mTicketInfo;

    public TicketSpecialListAdapter(Activity context, String specialType) {
        super(context);
        this.specialType = specialType;
    }

    public Ticket getmTicketInfo() {
        return mTicketInfo;
    }

    public String getmTicketId() {
        return mTicketId;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View layout) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvStatus = (TextView) layout.findViewById(R.id.tv_ticket_status);
        holder.mTvTitle = (TextView) layout.findViewById(R.id.tv_ticket_title);
        holder.mTvCustomer = (TextView) layout.findViewById(R.id.tv_ticket_customer);
        holder.mTvUpdateTime = (TextView) layout.findViewById(R.id.tv_ticket_updatetime);
        holder.mTvHandler = (TextView) layout.findViewById(R.id.tv_ticket_handler);
        holder.mBtnOperating = (Button) layout.findViewById(R.id.tv_ticket_operating);

        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, final Ticket ticket, int pos) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The title joins the ticket number and subject, e.g. number 1024 and subject "Printer
        // down" give "#1024 Printer down".
        viewHolder.mTvTitle.setText("#" + ticket.no + " " + ticket.subject);
        viewHolder.mTvCustomer.setText(ticket.requester.name);
        if (!TextUtils.isEmpty(ticket.updatedAt)) {
            viewHolder.mTvUpdateTime.setText(DateUtils.getIntervalTime(ticket.updatedAt));
        }
        String serviceDeskName = "";
        // Cleared first so that a reused row view does not keep the handler text of the ticket
        // bound before it.
        viewHolder.mTvHandler.setText("");
        if (null != ticket.serviceDesk) {
            serviceDeskName = Utils.chgServiceDeskName(ticket.serviceDesk.name);
            viewHolder.mTvHandler.setText(String.format("处理人: %1$s", serviceDeskName));
        }
        // An engineer replaces the desk-only text with "desk - engineer": desk "Ops" and engineer
        // "Sam" give "Ops - Sam", and with no desk serviceDeskName stays "", giving " - Sam".
        if (null != ticket.engineer) {
            viewHolder.mTvHandler.setText(String.format("%1$s - %2$s",
                    serviceDeskName,
                    ticket.engineer.user.name));
        }

        // Each of the eight listed statuses gets its own badge drawable and a one-letter label;
        // all use white text except "deleted", which uses et_text_color.
        switch (ticket.getStatus()) {
            case "new":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_new);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setText("N");
                break;
            case "open":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_open);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setText("O");
                break;
            case "solved":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_solved);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setText("S");
                break;
            case "closed":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setText("C");
                break;
            case "pending":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_pending);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setText("P");
                break;
            case "deleted":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_deleted);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
                viewHolder.mTvStatus.setText("D");
                break;
            case "suspended":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_suspend);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setText("S");
                break;
            case "assigned":
                viewHolder.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_assigned);
                viewHolder.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
                viewHolder.mTvStatus.setText("A");
                break;
        }

        // Accept flow: the button is shown only when the ticket's engineer id equals the signed-in
        // engineer id from EweiDeskInfo, so a ticket with no engineer or with another engineer's
        // id hides it.
        if ("VIEW_TITLE_TICKET_ASSIGNED_MY".equals(specialType)) {
            //指派给我按钮，可接单
            if (null != ticket.engineer && Utils.equals(ticket.engineer.getIdString(), EweiDeskInfo.getEngineerID())) {
                viewHolder.mBtnOperating.setVisibility(View.VISIBLE);
                // Only an "assigned" ticket can still be accepted; the "接单" (accept) click stores
                // the ticket in the adapter fields and opens the turn screen with type "accept".
                if (Utils.equals(ticket.getStatus(), "assigned")) {
                    viewHolder.mBtnOperating.setEnabled(true);
                    viewHolder.mBtnOperating.setText("接单");
                    viewHolder.mBtnOperating.setTextColor(EweiDeskInfo.getResources().getColor(R.color.white));
                    viewHolder.mBtnOperating.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTicketId = String.valueOf(ticket.id);
                            mTicketInfo = ticket;
                            Intent intent = new Intent(getmContext(), TicketTurnActivity.class);
                            intent.putExtra("ticket_turn_info", TicketTurnUtils.setData(ticket, EweiDeskInfo.getUserInfo()));
                            intent.putExtra("ticket_turn_type", "accept");
                            ((Activity) getmContext()).startActivityForResult(intent, 12);
                        }
                    });
                } else {
                    // Tickets already being worked on show a disabled "已接单" (accepted) label in
                    // dark gray; every other status hides the button.
                    switch (ticket.getStatus()) {
                        case "open":
                        case "pending":
                        case "solved":
                        case "closed":
                            viewHolder.mBtnOperating.setEnabled(false);
                            viewHolder.mBtnOperating.setText("已接单");
                            viewHolder.mBtnOperating.setTextColor(EweiDeskInfo.getResources().getColor(R.color.dark_gray));
                            break;
                        default:
                            viewHolder.mBtnOperating.setVisibility(View.GONE);
                            break;
                    }
                }
            } else {
                viewHolder.mBtnOperating.setVisibility(View.GONE);
            }
        } else {
            //新单状态下，服务台有权限的可以抢单
            if (isMyServiceDesk(ticket.serviceDesk) && Utils.equals(ticket.getStatus(), "new")) {
                // Grab flow: this is reached only when the ticket's desk is one of the user's
                // desks and the status is "new"; the enabled "抢单" (grab) button opens the turn
                // screen with type "grab".
                viewHolder.mBtnOperating.setVisibility(View.VISIBLE);
                viewHolder.mBtnOperating.setEnabled(true);
                viewHolder.mBtnOperating.setText("抢单");
                viewHolder.mBtnOperating.setTextColor(EweiDeskInfo.getResources().getColor(R.color.white));
                viewHolder.mBtnOperating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTicketId = String.valueOf(ticket.id);
                        mTicketInfo = ticket;
                        Intent intent = new Intent(getmContext(), TicketTurnActivity.class);
                        intent.putExtra("ticket_turn_info", TicketTurnUtils.setData(ticket, EweiDeskInfo.getUserInfo()));
                        intent.putExtra("ticket_turn_type", "grab");
                        ((Activity) getmContext()).startActivityForResult(intent, 12);
                    }
                });
            } else {
                // Otherwise, a ticket past the new stage shows a disabled "已分派" (assigned) label,
                // while "new" tickets on other desks and statuses not listed hide the button.
                switch (ticket.getStatus()) {
                    case "assigned":
                    case "open":
                    case "pending":
                    case "solved":
                    case "closed":
                        viewHolder.mBtnOperating.setEnabled(false);
                        viewHolder.mBtnOperating.setText("已分派");
                        viewHolder.mBtnOperating.setTextColor(EweiDeskInfo.getResources().getColor(R.color.dark_gray));

                        break;
                    default:
                        viewHolder.mBtnOperating.setVisibility(View.GONE);
                        break;
                }
            }

            // This check runs last in the grab flow, so when isLicenceRight() returns true the
            // button is hidden whatever the steps above chose; the accept flow never consults it.
            if(EweiProviderLicenseCheck.isLicenceRight()){
                viewHolder.mBtnOperating.setVisibility(View.GONE);
            }

        }


    }


    /**
     * 检查是否是本人的服务台
     */
    private boolean isMyServiceDesk(ServiceDesk serviceDesk) {
        // A ticket without a desk never counts as one of the user's desks.
        if (null == serviceDesk) return false;
        // Scans the user's desks in order and compares ids with Utils.equals; it returns true on
        // the first match and false when the list is empty.
        for (ServiceDesk sd : EweiDeskInfo.getUserInfo().serviceDesks
                ) {
            if (Utils.equals(sd.id, serviceDesk.id)) return true;
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_ticket_special;
    }

    /**
     * Caches the row's views, found once in getViewHolder, so that bindView can set them without
     * looking them up again.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvStatus;
        TextView mTvTitle;
        TextView mTvCustomer;
        TextView mTvUpdateTime;
        TextView mTvHandler;
        Button mBtnOperating;
    }

}
