/*
 * Backs a single-choice list of service catalog nodes, drawing each row as a name plus an option
 * mark. The selection is held as the node itself, not as an index, so it still holds when rows
 * move. isSelect matches nodes by getIdNotNull, and getSelectPosition finds the row by comparing
 * ids as strings. Each method that changes rows or selection, except setData, calls
 * notifyDataSetChanged so the list redraws.
 */
package com.talvelor.ai.widget.servicecatalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.ServiceCatalogNode;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 服务目录 adapter
 */
public class ServiceCatalogAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Assigned only in the constructor, so getList returns this live list; edits made through it
	 * show only after a notify.
	 */
	private List<ServiceCatalogNode> mDatas;

	public ServiceCatalogAdapter(Context mContext) {
		this.mContext = mContext;

		if(mDatas == null){
			mDatas = new ArrayList<>();
		}
	}

	public Context getmContext() {
		return mContext;
	}

	private ServiceCatalogNode selectDatas;

	public ServiceCatalogNode getSelectDatas() {
		return selectDatas;
	}

	/**
	 * Toggles: picking the row that is already selected clears the selection, and picking another
	 * row selects it. An out-of-range position makes getItem return null, isSelect is then false,
	 * and the selection is set to null, so it is cleared.
	 */
	public void changeSelect(int position){
		changeSelect(getItem(position));
	}

	private void changeSelect(ServiceCatalogNode datas){
		if(isSelect(datas)){
			selectDatas = null;
			notifyDataSetChanged();
		}else{
			setSelectDatas(datas);
		}
	}

	public void setSelectDatas(ServiceCatalogNode selectDatas) {
		this.selectDatas = selectDatas;

		notifyDataSetChanged();
	}

	/**
	 * Returns -1 when nothing is selected or no row has the same id. For example, a selected id of
	 * 7 over rows with ids 3, 7, 9 gives 1.
	 */
	public int getSelectPosition(){
		if(selectDatas == null || mDatas == null){
			return -1;
		}

		for (int i = 0; i < mDatas.size(); i++) {
			if(Utils.equals(selectDatas.id + "", mDatas.get(i).id + "")){ // 根据 id 来定义，id相同，即为同一条数据
				return i;
			}
		}

		return -1;
	}

	public boolean isSelect(ServiceCatalogNode datas){
		return selectDatas != null && datas != null && selectDatas.getIdNotNull() == datas.getIdNotNull();
	}

	/**
	 * 添加指定 list 参数
	 */
	public void addList(List<ServiceCatalogNode> mListData) {
		// A null or empty list is ignored rather than clearing, so the old rows stay shown.
		if (mListData != null && mListData.size() > 0) {
			mDatas.clear();
			mDatas.addAll(mListData);
			notifyDataSetChanged();
		}
	}

	public void appendList(List<ServiceCatalogNode> mListData) {
		if (mListData != null && mListData.size() > 0) {
			for (ServiceCatalogNode item : mListData) {
				addDatas(item);
			}
			notifyDataSetChanged();
		}
	}

	private void addDatas(ServiceCatalogNode item){
		addDatas(-1, item);
	}

	/**
	 * An item whose getIdNotNull matches an existing row is dropped, which keeps ids unique across
	 * appends; a position of -1 means add at the end.
	 */
	private void addDatas(int position, ServiceCatalogNode item){
		boolean isExist = false;
		for (ServiceCatalogNode mDatas : mDatas) {
			if (mDatas.getIdNotNull() == item.getIdNotNull()) {
				isExist = true;
				break;
			}
		}

		if (!isExist) {
			if (position == -1) {
				mDatas.add(item);
			} else {
				mDatas.add(position, item);
			}
		}
	}

	/**
	 * 追加数据
	 */
	public void appendData(ServiceCatalogNode item) {
		if (item != null && mDatas != null) {
			addDatas(0, item);
			notifyDataSetChanged();
		}
	}

	/**
	 * 追加数据
	 */
	public void appendDataToEnd(ServiceCatalogNode item) {
		if (item != null && mDatas != null) {
			addDatas(item);
			notifyDataSetChanged();
		}
	}

	/**
	 * 追加数据到指定位置
	 */
	public void appendData(int position, ServiceCatalogNode item) {
		// The position must name an existing row, so this cannot add at the end; appendDataToEnd
		// does that.
		if (item != null && mDatas != null
				&& position >= 0 && position < mDatas.size()) {
			addDatas(position, item);
			notifyDataSetChanged();
		}
	}

	/**
	 * 删除指定位置的数据
	 */
	public void removeData(int position) {
		if (mDatas != null && position >= 0
				&& position < mDatas.size()) {
			mDatas.remove(position);
			notifyDataSetChanged();
		}
	}

	/**
	 * 删除所有的数据
	 */
	public void removeAll() {
		if (mDatas != null) {
			mDatas.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * 得到mDatas
	 */
	public List<ServiceCatalogNode> getList() {
		return mDatas;
	}

	/**
	 * Does not notify the list and does not check the position or duplicate ids.
	 */
	public void setData(int position, ServiceCatalogNode data) {
		mDatas.set(position, data);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ServiceCatalogNode getItem(int position) {
		if (mDatas == null || mDatas.size() == 0
				|| mDatas.size() <= position
				|| position < 0) {
			return null;
		}
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext)
				.inflate(R.layout.listview_item_servicecatalog_base_select, null);

		BaseHolder holder = new BaseHolder();

		holder.mTvName = (TextView) view.findViewById(R.id.tv_item_servicecatalog_name);
		holder.mIvOption = (ImageView) view.findViewById(R.id.iv_base_select_option);

		holder.mIvOption.setVisibility(View.INVISIBLE);

		ServiceCatalogNode node = mDatas.get(position);

		// The option mark and highlight color show only for the node matching the current
		// selection.
		if(isSelect(node)){
			holder.mIvOption.setVisibility(View.VISIBLE);
			holder.mTvName.setTextColor(EweiDeskInfo.getResources().getColor(R.color.text_button));
		}else{
			holder.mIvOption.setVisibility(View.INVISIBLE);
			holder.mTvName.setTextColor(EweiDeskInfo.getResources().getColor(R.color.et_text_color));
		}

		holder.mTvName.setText(mDatas.get(position).name);

		return view;
	}

	/**
	 * ui 引用
	 */
	private class BaseHolder {
		TextView mTvName;
		ImageView mIvOption;
	}
}
