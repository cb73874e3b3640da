/*
 * Adds single selection and multi-selection on top of BaseExpansionListAdapter. Single selection
 * is tracked as an index into getDatas plus the matching item. In copy mode the selected item is
 * instead left out of the shown list, which is rebuilt from a snapshot of the original items.
 * Multi-selection keeps a separate list of chosen items, compared with equals. Subclasses switch
 * these behaviours by overriding initSelected, isDataCopy and isPopSelected.
 */
package com.talvelor.ai.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMySelectListAdapter<Data>  extends BaseExpansionListAdapter<Data>{

	private	Data dataSelected = null;
	private ArrayList<Data> dataOrigins;
	private ArrayList<Data> dataCopys;
	private int selectIndex = 0;

	private List<Data> selectDatas = new ArrayList<Data>();

    public BaseMySelectListAdapter(Context context, List<Data> datas) {
        super(context,datas);
		// 是否需要复制
		if (isDataCopy()) {
			// Snapshot of the constructor's items, which setDataSelected uses to rebuild the shown
			// list; it is only built when isDataCopy is true.
			dataOrigins = new ArrayList<Data>();
			for (Data data : datas) {
				dataOrigins.add(data);
			}
		}
		// 是否需要初始化选择
		if (!initSelected())
			selectIndex = -1;

    }

	public void setDataSelected(Data data) {
		dataSelected = data;
		if (isDataCopy()) {
			dataCopys = new ArrayList<Data>();
			for (Data da : dataOrigins) {
				// Matches by reference, so only the very same object is left out, not an equal
				// one.
				if (da == data)
					continue;
				dataCopys.add(da);
			}
			this.upDateData(dataCopys);
		} else {
			// Index is looked up in the shown data; an item not in
			// the shown data gives -1.
			setSelectIndex(getDatas().indexOf(data));
			notifyDataSetChanged();
		}
	}

	public Data getDataSelected() {
		return dataSelected;
	}

	public List<Data> getAllData() {
		return getDatas();
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		if (isPopSelected()) {
			// With pop-selection, choosing the current index again clears it: with index 2
			// selected, setSelectIndex(2) gives -1.
			this.selectIndex = (this.selectIndex == selectIndex )? -1 : selectIndex;
		} else
			this.selectIndex = selectIndex;
		// getData reads this.selectIndex, which has just been assigned, so its bounds check covers
		// the same value; an index out of range gives null.
		dataSelected = getData(this.selectIndex);
		notifyDataSetChanged();
	}

	private Data getData(int selectIndex) {
		return (selectIndex >= 0 && selectIndex < getDatas().size())?getDatas().get(this.selectIndex):null;
	}

	protected void addToSelects(Data data) {
		selectDatas.add(data);
		notifyDataSetChanged();
	}

	protected void setSelects(List<Data> devices) {
		// Keeps the caller's list itself, so later add and remove calls change that list.
		selectDatas = devices;
	}

	protected void deleteFromSelects(Data data) {
		selectDatas.remove(data);
		notifyDataSetChanged();
	}

	public void changeSelects(Data data) {
		if(isSelect(data)) {
			deleteFromSelects(data);
		} else {
			addToSelects(data);
		}
	}

	public void setSelectdAll() {
		selectDatas.clear();
		selectDatas.addAll(this.getDatas());
		notifyDataSetChanged();
	}

	public List<Data> getSelectDatas() {
		return selectDatas;
	}

	public void cleanSelects() {
		selectDatas.clear();
		notifyDataSetChanged();
	}

	public boolean isSelect(Data data) {
		return selectDatas.indexOf(data) != -1;
	};

	/**
	 * 是否初始化选中，默认选择第一个
	 */
	protected boolean initSelected() {
		return true;
	};

	/**
	 * 判断点击数据是否隐藏
	 */
	protected boolean isDataCopy() {
		return false;
	};

	/**
	 * 再次点击取消选择状态
	 */
	protected boolean isPopSelected() {
		return false;
	}


}
