/*
 * Shows priority options as a single-choice list and marks the selected option with a checked
 * icon. The selection lives in mPriority, starts from the constructor argument (which may be null)
 * and is compared by name. So a different NameValue instance with the same name counts as
 * selected. clickItem toggles the selection, clickItemRequired always selects, and getclickItem
 * returns the current choice.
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

public class TicketPriorityListAdapter extends BaseListAdapter<NameValue> {

    private NameValue mPriority;

    public TicketPriorityListAdapter(Context context, NameValue priority) {
        super(context);
        this.mPriority = priority;
    }

    /**
     * Clicking the selected option clears the selection, and clicking another option replaces it.
     * A current selection with an empty name counts as none. Example: with "High" selected,
     * clicking "High" leaves null, while clicking "Low" selects Low.
     */
    public void clickItem(int i){
        NameValue nameValue = (NameValue) getItem(i);
        if(mPriority == null || TextUtils.isEmpty(mPriority.name)){
            mPriority = nameValue;
        }else{
            if(Utils.equals(mPriority.name, nameValue.name))
                mPriority = null;
            else
                mPriority = nameValue;
        }
        notifyDataSetChanged();
    }

    /** 点击不可取消,必须得有一个选项 */
    public void clickItemRequired(int i){
        NameValue nameValue = (NameValue) getItem(i);
        mPriority = nameValue;
        notifyDataSetChanged();
    }

    public NameValue getclickItem(){
        return mPriority;
    }

    @Override
    protected AbstractViewHolder getViewHolder(View convertView) {

        ItemViewHolder holder = new ItemViewHolder();
        holder.mIvOption = (ImageView) convertView.findViewById(R.id.iv_ticket_priority_option);
        holder.mTvName = (TextView) convertView.findViewById(R.id.tv_ticket_priority_name);

        return holder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, NameValue data, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;

        // The unchecked icon is set first, so a recycled row that was checked before does not stay
        // checked.
        h.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);

        if(mPriority != null && Utils.equals(data.name, mPriority.name))
            h.mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);

        h.mTvName.setText(data.name);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_ticket_priority;
    }

    private class ItemViewHolder extends AbstractViewHolder {

        ImageView mIvOption;
        TextView mTvName;

    }
}
