/*
 * Lets one ListView adapter show rows of several layouts. Each item is wrapped with the layout
 * type that the subclass's getType gives it when it is added, and getView asks getLayout,
 * getViewHolder and bindView for that type. The wrapped list is the single store behind the count,
 * item lookup and rendering. Every mutator except resetDatas calls notifyDataSetChanged
 * afterwards, and getDatas unwraps a fresh list of the plain items.
 */
package com.talvelor.ai.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiLayoutAdapter<Data> extends BaseAdapter {
	private Context mContext;
	/**
	 * Items paired with their view types. The constructor creates this list and nothing here
	 * reassigns it, so the null checks below do not trigger after construction.
	 */
	private List<DataType> mDTs;

	public BaseMultiLayoutAdapter(Context context) {
		mContext = context;
		if (mDTs == null)
			mDTs = new ArrayList<BaseMultiLayoutAdapter<Data>.DataType>();
	}

	public Context getContext() {
		return mContext;
	}

	public List<Data> getDatas() {
		// Returns null, not an empty list, when there are no items.
		if (mDTs == null || mDTs.size() <= 0)
			return null;
		List<Data> temps = new ArrayList<Data>();
		for (DataType dt : mDTs) {
			temps.add(dt.data);
		}
		return temps;
	}

	public void resetDatas(List<Data> temps) {
		// A null or empty list is ignored rather than clearing the adapter; removeAllData is the
		// way to empty it.
		if (temps == null || temps.size() <= 0)
			return;
		if (mDTs == null)
			return;
		// Replaces the contents without notifying, so the caller must call notifyDataSetChanged
		// for the list to redraw.
		mDTs.clear();
		for (Data temp : temps) {
			DataType dt = new DataType();
			dt.type = getType(temp);
			dt.data = temp;
			mDTs.add(dt);
		}
	}
	
	public void addDatas(List<Data> temps) {
		if (temps == null || temps.size() <= 0)
			return;
		if (mDTs == null)
			return;
		// Despite the name, existing items are cleared first, so this replaces the contents and
		// then notifies.
		mDTs.clear();
		for (Data temp : temps) {
			DataType dt = new DataType();
			dt.type = getType(temp);
			dt.data = temp;
			mDTs.add(dt);
		}
		notifyDataSetChanged();
	}

	public void appendDatas(List<Data> temps) {
		if (temps == null || temps.size() <= 0)
			return;
		if (mDTs == null)
			return;
		for (Data temp : temps) {
			DataType dt = new DataType();
			dt.type = getType(temp);
			dt.data = temp;
			mDTs.add(dt);
		}
		notifyDataSetChanged();
	}

	public void appendDatasToHead(List<Data> temps) {
		if (temps == null || temps.size() <= 0)
			return;
		if (mDTs == null)
			return;
		// Each item is inserted at index 0 in turn, so the batch ends up reversed: adding [a, b]
		// in front of [x] gives [b, a, x].
		for (Data temp : temps) {
			DataType dt = new DataType();
			dt.type = getType(temp);
			dt.data = temp;
			mDTs.add(0,dt);
		}
		notifyDataSetChanged();
	}
	
	public void addData(Data temp) {
		if (temp != null && mDTs != null) {
			DataType dt = new DataType();
			dt.type = getType(temp);
			dt.data = temp;
			mDTs.add(dt);
			notifyDataSetChanged();
		}
	}

	public void addDataToHead(Data temp) {
		if (temp != null && mDTs != null) {
			DataType dt = new DataType();
			dt.type = getType(temp);
			dt.data = temp;
			mDTs.add(0, dt);
			notifyDataSetChanged();
		}
	}
	
	public void removeData(int position) {
		if (mDTs != null && position >= 0 && position < mDTs.size()) {
			mDTs.remove(position);
			this.notifyDataSetChanged();
		}
	}

	public void removeAllData() {
		if (mDTs != null) {
			mDTs.clear();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mDTs.size();
	}

	@Override
	public Object getItem(int position) {
		return (mDTs != null && mDTs.size() > position) ? mDTs.get(position).data : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbstractViewHolder holder = null;
		int type = mDTs.get(position).type;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(getLayout(type), null);
			holder = getViewHolder(convertView, type);
			convertView.setTag(holder);
		} else {
			holder = (AbstractViewHolder) convertView.getTag();
			// A recycled view whose holder has a different type is not reused. A new view is
			// inflated instead, so bindView never gets a holder for the wrong layout.
			if (holder.type != type) {
				convertView = LayoutInflater.from(mContext).inflate(getLayout(type), null);
				holder = getViewHolder(convertView, type);
				convertView.setTag(holder);
			}
		}
		bindView(holder, mDTs.get(position).data, type, position);
		return convertView;
	}

	protected abstract int getType(Data temp);

	protected abstract int getLayout(int type);

	protected abstract AbstractViewHolder getViewHolder(View v, int type);

	protected abstract void bindView(AbstractViewHolder h, Data temp, int type, int pos);

	public abstract class AbstractViewHolder {
		int type;

		public AbstractViewHolder(int type) {
			this.type = type;
		}
	}

	protected class DataType implements Serializable{
		int type;
		Data data;
	}
}
