/*
 * Shows service catalog entries as single-line rows, each holding one StringObject's title.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.StringObject;

public class TicketServiceCatalogAdapter extends BaseListAdapter<StringObject> {

    public TicketServiceCatalogAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {

        ItemViewHolder holder = new ItemViewHolder();
        // The row has one view, looked up by the tv_svc_catalog_name id in the layout that
        // getLayout names.
        holder.mTvName = (TextView) convertView.findViewById(R.id.tv_svc_catalog_name);

        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, StringObject data, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;

        // The title is the only data bound for each row.
        h.mTvName.setText(data.title);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_ticket_service_catalog;
    }

    private class ItemViewHolder extends AbstractViewHolder {

        TextView mTvName;

    }
}
