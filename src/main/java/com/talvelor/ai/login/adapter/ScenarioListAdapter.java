/*
 * Supplies the hooks of BaseListSelectAdapter for Industry rows: the row layout, a holder for the
 * name text view, and binding each item's name into it. Selection state stays in the base class.
 * setCheck is the public path to its changeSelect, which the scenario screen calls on each row
 * tap.
 */
package com.talvelor.ai.login.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.entity.Industry;

/**
 * 应用场景
 */
public class ScenarioListAdapter extends BaseListSelectAdapter<Industry> {

	public ScenarioListAdapter(Context context) {
		super(context);
	}

	@Override
	protected AbstractViewHolder getViewHolder(View convertView) {
		// A holder is created for each view the base class passes in, and it keeps the name view
		// so binding does not look it up again.
		ItemViewHolder holder = new ItemViewHolder();
		holder.mTvName = (TextView) convertView.findViewById(R.id.tv_industry_name);
		return holder;
	}

	@Override
	protected void bindView(AbstractViewHolder iviewHolder, Industry item, int position) {
		ItemViewHolder holder = (ItemViewHolder) iviewHolder;
		holder.mTvName.setText(item.name);
	}

	/**
	 * Passes the tapped position to changeSelect in the base class, which applies the configured
	 * selection type.
	 */
	public void setCheck(int position) {
		this.changeSelect(position);
	}

	private class ItemViewHolder extends AbstractViewHolder {
		TextView mTvName;
	}

	@Override
	protected int getLayout() {
		return R.layout.item_item_scenario;
	}

}
