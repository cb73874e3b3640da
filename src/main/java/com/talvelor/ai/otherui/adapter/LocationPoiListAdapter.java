/*
 * Lists nearby places from the Baidu map SDK by name and address and marks the selected row with a
 * check image. The selection state lives in the base class: bindView compares getSelectIndex with
 * each position, and addListData grows the shared data list with more results.
 */
package com.talvelor.ai.otherui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseMySelectListAdapter;

import java.util.List;

public class LocationPoiListAdapter extends BaseMySelectListAdapter<PoiInfo> {
    public LocationPoiListAdapter(BaseActivity c, List<PoiInfo> adapterdatas) {
        super(c, adapterdatas);
    }

    private class CustomPoiItemViewHolder extends AbstractViewHolder {
        TextView mName;
        TextView mAddress;
        ImageView mChoose;
    }

    @Override
    protected void setLayoutParams(View v) {

    }

    @Override
    protected AbstractViewHolder getViewHolder(View contentView) {
        CustomPoiItemViewHolder itemHolder = new CustomPoiItemViewHolder();
        itemHolder.mName = (TextView) contentView.findViewById(R.id.tv_poi_name);
        itemHolder.mAddress = (TextView) contentView.findViewById(R.id.tv_poi_addr);
        itemHolder.mChoose = (ImageView) contentView.findViewById(R.id.iv_poi_choose);
        return itemHolder;
    }

    @Override
    protected void bindView(View view, AbstractViewHolder holder, PoiInfo data, int position) {
        CustomPoiItemViewHolder itemHolder = (CustomPoiItemViewHolder) holder;
        itemHolder.mName.setText(data.name);
        itemHolder.mAddress.setText(data.address);
        // Both branches set the icon's visibility, so a row's mark depends only on its own
        // position. With index 2 selected, row 2 shows the icon and rows 0, 1 and 3 hide it.
        if (getSelectIndex() == position) {
            itemHolder.mChoose.setVisibility(View.VISIBLE);
        } else {
            itemHolder.mChoose.setVisibility(View.GONE);
        }
    }

    /**
     * New results go at the end, so earlier positions and the selected index stay valid. Nothing
     * here asks the list to redraw.
     */
    public void addListData(List<PoiInfo> list) {
        this.getDatas().addAll(list);
    }


    @Override
    protected int getLayout() {
        return R.layout.listview_item_location;
    }
}
