/*
 * Generic list adapter in which subclasses supply the row layout, the view holder, the layout
 * parameters and the binding. getView inflates a row only when no recycled view is given, stores
 * the holder as the view's tag, and binds the data on every call. getDropDownView uses a separate
 * layout and holder when isDrop returns true; otherwise it reuses getView. A non-empty list passed
 * to the constructor is used directly, so additions and removals here also change the caller's
 * list.
 */
package com.talvelor.ai.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpansionListAdapter<Data> extends BaseAdapter {
    /**
     * The constructor keeps this empty list when it receives a null or empty list, so the adapter
     * then owns its list.
     */
    private List<Data> mDatas = new ArrayList<>();
    private Context context;

    public BaseExpansionListAdapter(Context context, List<Data> mDatas) {
        this.context = context;
        if (mDatas != null && mDatas.size() > 0) {
            this.mDatas = mDatas;
        }
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Stores the given reference, which may be null; getCount and getItem treat null as empty, and
     * addData recreates a list.
     */
    public void upDateData(List<Data> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void upDateData() {
        notifyDataSetChanged();
    }

    public void addMoreData(List<Data> datas) {
        // Null is treated as an empty list, so the call only triggers a refresh.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        // Indexes outside 0 to size-1 are ignored without a refresh.
        if (index >= 0 && index < mDatas.size()) {
            mDatas.remove(index);
            upDateData();
        }
    }

    public void removeData(Data temp) {
        // Removes the first element equal to temp by equals and refreshes even if nothing matched.
        mDatas.remove(temp);
        upDateData();
    }

    public void removeAllData() {
        // Does not notify; call upDateData() afterwards to redraw.
        mDatas.clear();
    }

    public void addData(Data data) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(data);
        upDateData();
    }

    @Override
    public Object getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract int getLayout();

    protected abstract AbstractViewHolder getViewHolder(View view);

    protected abstract void setLayoutParams(View view);

    protected abstract void bindView(View view, AbstractViewHolder holder, Data data, int position);

    protected boolean isDrop() {
        return false;
    }

    protected int getDropLayout() {
        return 0;
    }

    protected void reSetLayoutParams(View view, int position) {

    }

    protected void doSomeThingInitital(View view, int position) {

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflate, setLayoutParams, holder and doSomeThingInitital steps run only for a new
        // view, with the position of that first use. Recycled views skip them, while
        // reSetLayoutParams runs on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getLayout(), null);
            setLayoutParams(convertView);
            convertView.setTag(getViewHolder(convertView));
            doSomeThingInitital(convertView, position);
        }
        reSetLayoutParams(convertView, position);
        bindView(convertView, (AbstractViewHolder) convertView.getTag(), mDatas.get(position), position);
        return convertView;
    }

    protected AbstractViewHolder getDropViewHolder(View view) {
        return null;
    }

    protected void bindDropView(View view, AbstractViewHolder holder, Data data, int position) {

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (isDrop()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(getDropLayout(), null);
                // The tag comes from getDropViewHolder, which returns null unless overridden, so
                // bindDropView then receives a null holder.
                convertView.setTag(getDropViewHolder(convertView));
            }
            bindDropView(convertView, (AbstractViewHolder) convertView.getTag(), mDatas.get(position), position);
            return convertView;
        }
        return getView(position, convertView, parent);
    }

    protected Context getContext() {
        return context;
    }

    protected List<Data> getDatas() {
        return mDatas;
    }

    /**
     * A non-static inner class, so each holder is created through an adapter instance.
     */
    public abstract class AbstractViewHolder {
        protected AbstractViewHolder() {
        }
    }
}
