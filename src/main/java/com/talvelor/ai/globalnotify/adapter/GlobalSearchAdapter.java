/*
 * Lists plain strings, one per row, in the search-history row layout. getLayout names that layout,
 * getViewHolder looks up its single text view once, and bindView writes the row's string into that
 * view.
 */
package com.talvelor.ai.globalnotify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;

public class GlobalSearchAdapter extends BaseListAdapter<String> {
    public GlobalSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.mTvRecord = (TextView) convertView.findViewById(R.id.tv_sh_record);
        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, String data, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        // The row shows the string exactly as given, with no formatting or truncation here.
        h.mTvRecord.setText(data);
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvRecord;
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_search_history;
    }
}
