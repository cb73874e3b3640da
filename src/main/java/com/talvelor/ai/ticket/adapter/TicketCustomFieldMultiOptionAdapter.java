/*
 * Shows custom-field options as a checklist that allows several picks. The selection is a map from
 * option value to option name, seeded by the constructor from options already chosen and flipped
 * by clickItem. bindView checks rows by value, getSelectedItem joins the chosen names with commas
 * for display, and getSelectedValueList turns the chosen values into a JSON array.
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
import com.talvelor.ai.utility.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 工单客户字段选项 - 适配器
 */
public class TicketCustomFieldMultiOptionAdapter extends BaseListAdapter<NameValue> {

    /**
     * Keyed by value, so two options with the same value share one check state.
     */
    private Map<String, String> mMapSelected = new HashMap<>();

    /**
     *
     * @param selected : 已经选中的
     */
    public TicketCustomFieldMultiOptionAdapter(Context context, List<NameValue> selected) {
        super(context);

        initSelectedItem(selected);

    }

    //初始化已经选择
    private void initSelectedItem(List<NameValue> selected) {

        // A null or empty list leaves nothing selected, and a repeated value keeps the last name
        // seen.
        if (selected != null && selected.size() > 0) {
            for (ListIterator<NameValue> it = selected.listIterator(); it.hasNext();) {
                NameValue nv = it.next();
                mMapSelected.put(nv.value, nv.name);
            }
        }

    }

    public void clickItem(NameValue item) {

        // An absent key or an empty stored name counts as unselected and gets added; anything else
        // is removed.
        if (TextUtils.isEmpty(mMapSelected.get(item.value))) {
            mMapSelected.put(item.value, item.name);
        } else {
            mMapSelected.remove(item.value);
        }
        notifyDataSetChanged();
    }

    public String getSelectedItem() {
        StringBuffer sb = new StringBuffer();
        // HashMap order is unspecified, so "A" and "B" can give "A,B" or "B,A"; no selection gives
        // "".
        for (Map.Entry<String,String> entry : mMapSelected.entrySet()) {
            if (sb.toString().isEmpty()) {
                sb.append(entry.getValue());
            } else {
                sb.append("," + entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * For example, values "1" and "3" give ["1","3"] in map order, and no selection gives [].
     */
    public String getSelectedValueList() {
        List<String> selected = new ArrayList<>();
        for (Map.Entry<String,String> entry : mMapSelected.entrySet()) {
            selected.add(entry.getKey());
        }

        return GsonUtils.toJson(selected);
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
        // Reset to unchecked first, because rows are reused.
        vh.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
        if (mMapSelected.containsKey(item.value)) {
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
