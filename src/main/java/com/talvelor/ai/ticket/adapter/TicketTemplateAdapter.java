/*
 * Shows ticket templates as a list of names, one text line per row. getViewHolder finds the name
 * view once per row, and bindView puts the template's name into it; no other template field is
 * displayed.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.TicketTemplate;

public class TicketTemplateAdapter extends BaseListAdapter<TicketTemplate> {

    public TicketTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View layout) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvName = (TextView) layout.findViewById(R.id.tv_tt_name);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, TicketTemplate entry, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.mTvName.setText(entry.name);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_ticket_template;
    }

    /**
     * Caches the single name view so that binding skips the lookup.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvName;
    }
}
