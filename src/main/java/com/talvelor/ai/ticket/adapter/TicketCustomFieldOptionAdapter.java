/*
 * Shows custom-field options as a single-choice list. The choice is the NameValue given to the
 * constructor or set by clickItem. Rows and clicks are matched by name, not value, and clickItem
 * returns the new choice, which becomes null when the chosen option is clicked again.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.utility.Utils;

/**
 * 工单客户字段选项 - 适配器
 */
public class TicketCustomFieldOptionAdapter extends BaseListAdapter<NameValue> {

    private NameValue mNameValue;

    public TicketCustomFieldOptionAdapter(Context context, NameValue nv) {
        super(context);
        mNameValue = nv;
    }

    public NameValue clickItem(NameValue item) {
        if (mNameValue != null) {
            // With "A" chosen, clicking "A" gives null and clicking "B" gives B. A choice with an
            // empty name is always replaced.
            if (!TextUtils.isEmpty(mNameValue.name) && Utils.equals(mNameValue.name, item.name)) {
                mNameValue = null;
            } else {
                mNameValue = item;
            }
        } else {
            mNameValue = item;
        }
        notifyDataSetChanged();
        return mNameValue;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        ItemViewHolder vh = new ItemViewHolder();
        vh.mIvOption = (ImageView)view.findViewById(R.id.iv_cf_option);
        vh.mTvValue = (TextView)view.findViewById(R.id.tv_cf_value);
        return vh;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, NameValue item, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
        // An empty chosen name never marks any row as checked.
        if (mNameValue != null && !TextUtils.isEmpty(mNameValue.name) && mNameValue.name.equals(item.name)) {
            vh.mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);
        }

        vh.mTvValue.setText(item.name);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_customfield_option;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        ImageView mIvOption;
        TextView mTvValue;
    }
}
