/*
 * Lists service desks, with the base class handling selection. addListCT, setCheckItem and
 * getCheckList pass straight through to setSelectDatas, changeSelect and getSelectList. Each row
 * shows the desk name after Utils.chgServiceDeskName, an optional creation-time line and an
 * engineer count.
 */
package com.talvelor.ai.engineer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.utility.Utils;

import java.util.List;

public class ServiceDeskAdapter extends BaseListSelectAdapter<ServiceDesk> {

    public ServiceDeskAdapter(Context context) {
        super(context);
    }

    public void addListCT(List<ServiceDesk> mServiceDeskList){
        setSelectDatas(mServiceDeskList);
    }

    public void setCheckItem(int position) {
        changeSelect(position);
    }

    public List<ServiceDesk> getCheckList() {
        return getSelectList();
    }

    @Override
    protected AbstractViewHolder getViewHolder(View row) {
        ItemViewHolder mItemViewHolder = new ItemViewHolder();
        mItemViewHolder.mTvName= (TextView) row.findViewById(R.id.tv_cg_svcdesk_name);
        mItemViewHolder.mTvCreateTime= (TextView) row.findViewById(R.id.tv_cg_svcdesk_createtime);
        mItemViewHolder.mTvNum= (TextView) row.findViewById(R.id.tv_cg_svcdesk_num);
        return mItemViewHolder;
    }

    /**
     * The count is formatted with %1$d followed by a unit character, so an engineerCount of 5
     * shows as "5人".
     */
    @Override
    protected void bindView(AbstractViewHolder holder, ServiceDesk mEmail, int position) {
        ItemViewHolder mItemViewHolder= (ItemViewHolder) holder;
        /* 服务台 */
        mItemViewHolder.mTvName.setText(Utils.chgServiceDeskName(mEmail.name));
        /* 创建时间 */
        if(!TextUtils.isEmpty(mEmail.createdAt)) {
            // The creation-time line is shown only when createdAt is non-empty and is hidden
            // otherwise, so the row reserves no space for it.
            mItemViewHolder.mTvCreateTime.setVisibility(View.VISIBLE);
            String createTime = "创建时间: %1$s";
            // The %1$s placeholder takes createdAt unchanged, after the fixed label text.
            createTime = String.format(createTime, mEmail.createdAt);
            mItemViewHolder.mTvCreateTime.setText(createTime);
        }else {
            mItemViewHolder.mTvCreateTime.setVisibility(View.GONE);
        }
        /* 人数 */
        mItemViewHolder.mTvNum.setText(String.format("%1$d人",mEmail.engineerCount)+"");
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_servicedesk;
    }

    private class ItemViewHolder extends AbstractViewHolder {

        TextView mTvName;
        TextView mTvCreateTime;
        TextView mTvNum;
    }

}
