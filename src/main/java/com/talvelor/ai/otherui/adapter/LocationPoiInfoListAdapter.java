/*
 * Lists map search results from the Baidu map SDK, each row showing a place name and an address.
 * It is built on the selectable list base, but bindView ignores both the selection and the extra
 * view argument, so every row looks the same whatever is chosen.
 */
package com.talvelor.ai.otherui.adapter;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseMySelectListAdapter;

import java.util.List;

public class LocationPoiInfoListAdapter extends BaseMySelectListAdapter<PoiInfo> {
    public LocationPoiInfoListAdapter(BaseActivity c, List<PoiInfo> adapterdatas) {
        super(c, adapterdatas);
    }

    private class CustomPoiInfoItemViewHolder extends AbstractViewHolder {
        TextView mName;
        TextView mAddress;
    }

    /**
     * This override has no body, so the adapter applies no layout parameters to item views.
     */
    @Override
    protected void setLayoutParams(View v) {

    }

    @Override
    protected AbstractViewHolder getViewHolder(View contentView) {
        CustomPoiInfoItemViewHolder itemHolder = new CustomPoiInfoItemViewHolder();
        itemHolder.mName = (TextView) contentView.findViewById(R.id.tv_poiinfo_name);
        itemHolder.mAddress = (TextView) contentView.findViewById(R.id.tv_poiinfo_addr);
        return itemHolder;
    }

    @Override
    protected void bindView(View view, AbstractViewHolder holder, PoiInfo data, int position) {
        CustomPoiInfoItemViewHolder itemHolder = (CustomPoiInfoItemViewHolder) holder;
        itemHolder.mName.setText(data.name);
        itemHolder.mAddress.setText(data.address);
    }

    @Override
    protected int getLayout() {
        // Rows use the search result layout, whose ids must match the two lookups in
        // getViewHolder.
        return R.layout.activity_location_search_result;
    }
}
