/*
 * Backs a list of node titles with one highlighted index, such as a row of choices that can be cut
 * back to a leading part. Unlike the node list adapter, the selection is the index selectPos, so
 * adding or removing rows does not move it. Rows are added with the same id-based duplicate check,
 * and removeDataForPos trims the tail. Row views are recycled through convertView, with each
 * holder kept in its view's tag.
 */
package com.talvelor.ai.widget.servicecatalog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.ServiceCatalogNode;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 服务目录 adapter
 */
public class ServiceCatalogTitleAdapter extends BaseAdapter {
	private Context mContext;
	private List<ServiceCatalogNode> mDatas;

	public ServiceCatalogTitleAdapter(Context mContext) {
		this.mContext = mContext;

		if(mDatas == null){
			mDatas = new ArrayList<>();
		}
	}

	public Context getmContext() {
		return mContext;
	}
	/**
	 * Starts at 0, so the first row is marked before any call; an index past the last row marks
	 * none.
	 */
	private int selectPos = 0;
	public void setSelectPos(int position) {
		this.selectPos = position;

		notifyDataSetChanged();

	}

	public int getSelectPos() {
		return selectPos;
	}

	/**
	 * 添加指定 list 参数
	 */
	public void addList(List<ServiceCatalogNode> mListData) {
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
	 * Same rule as the node list: a node whose getIdNotNull matches an existing row is dropped,
	 * and -1 adds at the end.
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


	//从末尾逐条删除，直到只剩 position 之前的数据
	public void removeDataForPos(int position){
		// Removes the last row and recurses until only the rows before position remain, then
		// notifies once. For 5 rows and position 2 the size goes 5, 4, 3, 2, then 2 >= 2 stops,
		// leaving rows 0 and 1. A position at or past the size removes nothing and only notifies.
		if(mDatas==null)
			return ;
		if(position>=0 &&position<mDatas.size()){
			mDatas.remove(mDatas.size()-1);
		}
		if( position>=mDatas.size()){
			notifyDataSetChanged();
		}else{
			removeDataForPos(position);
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
	 * Does not call notifyDataSetChanged, so the list redraws only after some later change.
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
		// Inflates a view and builds its holder only for a new view; a recycled view already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.view_for_servicecatalog_title, null);
			convertView.setTag(getHolder(convertView));
		}

		BaseHolder holder = (BaseHolder) convertView.getTag();
		ServiceCatalogNode node = mDatas.get(position);

		bindBaseView(holder, node, position);
		return convertView;
	}



	private void bindBaseView(BaseHolder holder, ServiceCatalogNode tag, int position){
		// A null or empty name shows the "请选择" prompt in the note color instead of a title.
		if (TextUtils.isEmpty(tag.name)) {
			holder.titleMsg.setText("请选择");
			holder.titleMsg.setTextColor(EweiDeskInfo.getResources().getColor(R.color.text_note));
		} else {
			holder.titleMsg.setText(tag.name);
			holder.titleMsg.setTextColor(EweiDeskInfo.getResources().getColor(R.color.et_text_color));
		}

		// Visibility is set in both cases because a recycled view may still show the mark from an
		// earlier row.
		holder.checkView.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);
	}
	private BaseHolder getHolder(View convertView) {
		BaseHolder holder = new BaseHolder();
		holder.checkView = convertView.findViewById(R.id.view_check_info);
		holder.titleMsg = (TextView) convertView.findViewById(R.id.tv_check_title_info);

		return holder;
	}
	/**
	 * ui 引用
	 */
	private class BaseHolder {
		View checkView;
		TextView titleMsg;
	}
}
