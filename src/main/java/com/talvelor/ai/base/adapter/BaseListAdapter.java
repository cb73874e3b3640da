/*
 * List adapter that owns an ArrayList of items, and whose subclasses supply the row layout, the
 * holder and the binding. The mutators replace, prepend, append, insert or remove items and then
 * refresh. Calls with null, empty or out-of-range arguments return without a refresh. getView
 * inflates a row only when no recycled view is given and keeps the holder as the view's tag.
 */
package com.talvelor.ai.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器父类
 */

public abstract class BaseListAdapter<Data> extends BaseAdapter {

    private List<Data> mDatas;
    private Context mContext;

    public BaseListAdapter(Context context) {
        this.mContext = context;
        // mDatas is always null at this point, so every adapter starts with its own empty list.
        if (mDatas == null)
            mDatas = new ArrayList<Data>();
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * 添加数据 L
     *
     * @param data
     */
    public void addList(List<Data> data) {
        // Replaces the whole contents; a null or empty list is ignored, so use removeAll to clear.
        if (data != null && data.size() > 0) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据 D
     *
     * @param data
     */
    public void addData(Data data) {
        // Replaces the contents with a single item; for example, three items become just [data].
        if (data != null) {
            mDatas.clear();
            mDatas.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据 L
     */
    public void appendList(List<Data> data) {
        if (data != null && data.size() > 0 && mDatas != null) {
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据 D
     */
    public void appendData(Data data) {
        if (data != null && mDatas != null) {
            // Inserts at the front, unlike appendDataToEnd.
            mDatas.add(0, data);
            notifyDataSetChanged();
        }
    }
    /**
     * 追加数据 D
     */
    public void appendDataToEnd(Data data) {
        if (data != null && mDatas != null) {
            mDatas.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据 L
     */
    public void appendList(int index, List<Data> data) {
        if (data != null && data.size() > 0 && mDatas != null) {
            // No range check here: index must lie between 0 and size, or addAll throws
            // IndexOutOfBoundsException.
            mDatas.addAll(index, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据 D
     */
    public void appendData(int index, Data data) {
        // index == size is rejected, so with 3 items an index of 3 is ignored; use appendDataToEnd
        // to add at the end.
        if (data != null && mDatas != null && index >= 0
                && index < mDatas.size()) {
            mDatas.add(index, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除数据
     *
     * @param index
     */
    public void removeData(int index) {
        if (mDatas != null && index >= 0 && index < mDatas.size()) {
            mDatas.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空所有数据
     */
    public void removeAll() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据列表
     */
    public List<Data> getList() {
        return mDatas;
    }

    public void setData(int location, Data data) {
        // Does not refresh, and location must be an existing index.
        mDatas.set(location, data);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position outside 0 to size-1 instead of throwing.
        if (mDatas != null && mDatas.size() != 0 && mDatas.size() > position)
            if (position >= 0)
                return mDatas.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AbstractViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(getLayout(), null);
            holder = getViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AbstractViewHolder) convertView.getTag();
        }
        // The holder comes from the new view or from the recycled view's tag; the data is bound on
        // every call.
        bindView(holder, mDatas.get(position), position);
        return view;
    }


    protected abstract int getLayout();

    protected abstract AbstractViewHolder getViewHolder(View convertView);

    protected abstract void bindView(AbstractViewHolder holder, Data data, int position);


    public abstract class AbstractViewHolder {
        protected AbstractViewHolder() {
        }
    }

}
