/*
 * Binds each role to a two-line row showing its name and its creation time string exactly as
 * received, with no formatting of the time.
 */
package com.talvelor.ai.engineer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListAdapter;
import com.talvelor.ai.entity.Role;

public class RoleAdapter extends BaseListAdapter<Role> {

    public RoleAdapter(Context context) {
        super(context);
    }

    /**
     * Looks up the two text views once per row view, so bindView only casts the holder and sets
     * both texts, which replaces whatever the row showed before.
     */
    @Override
    protected AbstractViewHolder getViewHolder(View row) {
        ItemViewHolder mItemViewHolder = new ItemViewHolder();
        mItemViewHolder.mTvRoleName = (TextView) row.findViewById(R.id.tv_role_name);
        mItemViewHolder.mTvRoleTime = (TextView) row.findViewById(R.id.tv_role_time);
        return mItemViewHolder;
    }

    @Override
    protected void bindView(AbstractViewHolder holder, Role mRole, int position) {
        ItemViewHolder mItemViewHolder= (ItemViewHolder) holder;
        mItemViewHolder.mTvRoleName.setText(mRole.name);
        mItemViewHolder.mTvRoleTime.setText(mRole.createdAt);
    }

    @Override
    protected int getLayout() {
        return R.layout.listview_item_role;
    }

    private class ItemViewHolder extends AbstractViewHolder {
        TextView mTvRoleName;
        TextView mTvRoleTime;
    }

}
