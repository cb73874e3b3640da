/*
 * Lists email addresses as rows with a check icon, and keeps the checked addresses in a separate
 * list. Items added through appendData or addList go into both the shown list and the checked
 * list, so new addresses start out checked. setCheck flips one row, and getmDatas hands out the
 * checked list itself.
 */
package com.talvelor.ai.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送界面 - 适配器
 */
public class CopyEmailAdapter extends BaseListAdapter<String> {

    /**
     * Checked addresses, matched with equals, so duplicate addresses share one state and remove
     * drops only the first copy.
     */
    private List<String> mDatas = new ArrayList<>();

    public CopyEmailAdapter(Context context) {
        super(context);
    }

    @Override
    protected AbstractViewHolder getViewHolder(View view) {
        ItemViewHolder vh = new ItemViewHolder();
        vh.mTvEmail = (TextView)view.findViewById(R.id.tv_email_name);
        vh.mIvOption = (ImageView)view.findViewById(R.id.tv_email_option);
        return vh;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, String emailName, int position) {

        ItemViewHolder vh = (ItemViewHolder) holder;

        // The icon is chosen on every bind because holders are reused and would otherwise keep the
        // previous row's icon.
        if (isCheck(emailName)) {
            vh.mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);
        } else {
            vh.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
        }

        if (!TextUtils.isEmpty(emailName)) {
            vh.mTvEmail.setText(emailName);
        } else {
            vh.mTvEmail.setText("");
        }

    }

    /**
     * Toggles the address at position and redraws. For example, a checked "a@x" is removed and
     * then shows the unchecked icon.
     */
    public void setCheck(int position) {
        String item = (String) getItem(position);
        if (mDatas.contains(item)) {
            mDatas.remove(item);
        } else {
            mDatas.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void appendData(String data) {
        // Recorded as checked before the base list receives it.
        mDatas.add(data);
        super.appendData(data);
    }

    @Override
    public void addList(List<String> items) {
        mDatas.addAll(items);
        super.addList(items);
    }

    private boolean isCheck(String item) {
        if (mDatas.contains(item)) {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_item_copy_email;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvEmail;
        ImageView mIvOption;
    }

    /**
     * Returns the live list, so a caller's changes alter the row icons after the next refresh.
     */
    public List<String> getmDatas() {
        return mDatas;
    }
}
