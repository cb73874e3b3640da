/*
 * Shows a client's tickets as rows of listview_item_client_ticketlist: a one-letter status badge,
 * a numbered title, the update time, the priority and the handler. getViewHolder caches five text
 * views, and bindView fills them per Ticket. It picks the badge style from the status string and
 * the handler text from which of engineer and serviceDesk are set.
 */
package com.talvelor.ai.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.Utils;

/**
 * 客户的TICKET列表
 */
public class ClientTicketListAdapter extends BaseListAdapter<Ticket> {

	public ClientTicketListAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseListAdapter<Ticket>.AbstractViewHolder getViewHolder(View view) {
		ItemViewHolder holder = new ItemViewHolder();
		holder.mTvStatus = (TextView) view.findViewById(R.id.tv_ct_status);
		holder.mTvTitle = (TextView) view.findViewById(R.id.tv_ct_title);
		holder.mTvUpdateTime = (TextView) view.findViewById(R.id.tv_ct_updatetime);
		holder.mTvPriority = (TextView) view.findViewById(R.id.tv_ct_priority);
		holder.mTvHandler = (TextView) view.findViewById(R.id.tv_ct_handler);
		return holder;
	}

	@Override
	protected void bindView(BaseListAdapter<Ticket>.AbstractViewHolder holder,
			Ticket item, int position) {
		ItemViewHolder holder_ = (ItemViewHolder) holder;
		//状态
		switch (item.getStatus()) {
			case "new":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_new);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
				holder_.mTvStatus.setText("N");
				break;
			case "open":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_open);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
				holder_.mTvStatus.setText("O");
				break;
			case "solved":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_solved);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
				holder_.mTvStatus.setText("S");
				break;
			case "closed":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_closed);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
				holder_.mTvStatus.setText("C");
				break;
			case "pending":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_pending);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
				holder_.mTvStatus.setText("P");
				break;
			case "deleted":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_deleted);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.et_text_color));
				holder_.mTvStatus.setText("D");
				break;
			case "suspended":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_suspend);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
				holder_.mTvStatus.setText("S");
				break;
			case "assigned":
				holder_.mTvStatus.setBackgroundResource(R.drawable.shape_ticket_status_assigned);
				holder_.mTvStatus.setTextColor(getmContext().getResources().getColor(R.color.white));
				holder_.mTvStatus.setText("A");
				break;
			default:break;
		}
		// For no 12 and subject "Login fails", concatenation gives the title "#12 Login fails"; a
		// null subject appears as the text "null".
		holder_.mTvTitle.setText("#"+item.no +" "+item.subject);

		String date = "";
		// An empty or null updatedAt shows an empty time instead of calling getIntervalTime.
		if(!TextUtils.isEmpty(item.updatedAt)){
			date =DateUtils.getIntervalTime(item.updatedAt);
		}
		holder_.mTvUpdateTime.setText((date));
		// When priority is empty, the view's current text is not replaced.
		if(!TextUtils.isEmpty(item.priority))
			holder_.mTvPriority.setText(item.priority);
		// With an engineer set, engineer.user is read without checks. The text reads
		// "desk - engineer", or only the engineer when there is no desk; with neither it is cleared.
		if(item.engineer != null){
			String deskName = item.serviceDesk != null ? Utils.chgServiceDeskName(item.serviceDesk.name) : null;
			// With desk "Desk A" and engineer user name "Eng B", this yields the
			// chgServiceDeskName result for "Desk A", then " - Eng B".
			holder_.mTvHandler.setText(item.serviceDesk != null ? String.format("%1$s - %2$s", deskName,item.engineer.user.name) : item.engineer.user.name);
		}else if(item.serviceDesk!=null){
			String deskName = Utils.chgServiceDeskName(item.serviceDesk.name);
			holder_.mTvHandler.setText(deskName);
		}else{
			holder_.mTvHandler.setText("");
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.listview_item_client_ticketlist;
	}

	/** ListView布局控件实体类 */
	private class ItemViewHolder extends BaseListAdapter<Ticket>.AbstractViewHolder {
		TextView mTvStatus, mTvTitle, mTvUpdateTime, mTvPriority, mTvHandler; 
	}
}
