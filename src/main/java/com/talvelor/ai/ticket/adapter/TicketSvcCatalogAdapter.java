/*
 * Shows service catalog entries as a plain list of names, one text line per row, using the dialog
 * list row layout. The holder keeps the single text view found in getViewHolder, and bindView
 * writes each entry's name into it.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.ServiceCatalog;

public class TicketSvcCatalogAdapter extends BaseListAdapter<ServiceCatalog> {

    public TicketSvcCatalogAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View layout) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvItem = (TextView) layout.findViewById(R.id.tv_svc_ctg_item);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, ServiceCatalog entry, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.mTvItem.setText(entry.name);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_listview_item_ticket_svc_catalog;
    }

    /**
     * Holds only the name view, which is looked up once for each row created.
     */
    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvItem;
    }
}
