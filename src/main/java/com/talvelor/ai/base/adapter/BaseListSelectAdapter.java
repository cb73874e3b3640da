/*
 * List adapter that wraps each row of a subclass in a shared item layout showing a radio or
 * multiple-choice indicator. It also keeps a separate list of selected entities. Items in both
 * lists are matched by comparing getIdNotNull() with ==, which removes duplicates when appending
 * and decides whether an item is selected. getView inflates the shared layout, and getHolder
 * places the subclass's row inside it and sets the indicators' visibility for the current mode.
 * bindBaseView sets the indicator image on every bind and then calls the subclass's bindView. Call
 * setmType before rows are created, because visibility is fixed when a holder is built.
 */
package com.talvelor.ai.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvelor.ai.R;
import com.talvelor.ai.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器父类
 */

public abstract class BaseListSelectAdapter<Data extends BaseEntity> extends BaseAdapter {

    private List<Data> mDatas;
    private List<Data> selectDatas;

    private Context mContext;
    /**
     * With the default OnlyShow, no indicator is shown, but the selection methods still record
     * selections, using single-select rules.
     */
    private SelectType mType = SelectType.OnlyShow;

    public enum SelectType{
        OnlyShow, //只显示
        Radio,  //单选
        Multiple //多选
    }

    public BaseListSelectAdapter(Context context) {
        this.mContext = context;
        if (mDatas == null)
            mDatas = new ArrayList<Data>();
        if (selectDatas == null)
            selectDatas = new ArrayList<Data>();
    }

    public void setmType(SelectType mType) {
        this.mType = mType;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * 设置已选中数据
     * @param datas
     */
    public void setSelectDatas(List<Data> datas) {
        // Null or empty input is ignored, so this cannot clear the selection. Multiple copies the
        // whole list, while the other modes keep only the first item: [a, b] in Radio becomes [a].
        // No refresh is triggered.
        if(datas == null || datas.size() == 0){

        }else{
            if(mType == SelectType.Multiple){
                selectDatas.clear();
                selectDatas.addAll(datas);
            }else{
                selectDatas.clear();
                selectDatas.add(datas.get(0));
            }
        }
    }

    /**
     * 修改选中状态
     * @param position
     */
    public void changeSelect(int position){
        // getItem returns null for an out-of-range position, and that null is passed on.
        changeSelect(getItem(position));
    }

    /**
     * 修改选中状态
     * @param data
     */
    public void changeSelect(Data data){
        // Multiple toggles the item. Every other mode replaces the selection, so tapping an
        // already selected item in Radio leaves it selected.
        if(mType == SelectType.Multiple){//多选
            if(isSelect(data)){//已选中
                removeSelectData(data);
            }else{
                selectDatas.add(data);
            }
        }else{ //单选
            selectDatas.clear();
            selectDatas.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除选项
     * @param data
     */
    public void removeSelectData(BaseEntity data){
        // The break stops iteration right after removal; continuing the for-each loop after
        // removing would throw ConcurrentModificationException. This method does not refresh;
        // changeSelect does.
        for(Data entity : selectDatas){
            if(entity.getIdNotNull() == data.getIdNotNull()){
                selectDatas.remove(entity);
                break;
            }
        }
    }

    /**
     * 设置已选中数据
     * @param data
     */
    public void setSelectDatas(Data data) {
        if(mType == SelectType.Multiple){
            // An item that is already selected returns early without a refresh.
            if(isSelect(data)){
                return;
            }else{
                selectDatas.add(data);
            }
        }else{
            selectDatas.clear();
            selectDatas.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 判断该对象是否被选中
     */
    public boolean isSelect(Data entity){
        // A linear scan over the selection, matching by getIdNotNull().
        if(selectDatas.size() == 0){
            return false;
        }else{
            boolean isContains = false;
            for(Data data : selectDatas){
                if(data.getIdNotNull() == entity.getIdNotNull()){
                    isContains = true;
                    break;
                }
            }
            return isContains;
        }
    }

    /**
     * 添加数据 L
     *
     * @param data
     */
    public void addList(List<Data> data) {
        // Replaces the contents without removing duplicates, unlike the append methods.
        if (data != null && data.size() > 0) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据 L
     */
    public void appendList(List<Data> data) {
        if(data != null && data.size() > 0){
            // Each entity is skipped if its id is already present, including ids added earlier in
            // the same batch, and one refresh follows the batch.
            for(Data entity : data){
                addDatas(entity);
            }
            notifyDataSetChanged();
        }
    }

    private void addDatas(Data entity){
        addDatas(-1,entity);
    }

    /**
     * A pos of -1 means append at the end. Each call scans the whole list, so appending n items to
     * m costs about n*(m+n) comparisons.
     */
    private void addDatas(int pos, Data entity){
        boolean contains = false;
        for(Data data : mDatas){
            if(data.getIdNotNull() == entity.getIdNotNull()){
                contains = true;
                break;
            }
        }
        if(!contains){
            if(pos == -1){
                mDatas.add(entity);
            }else{
                mDatas.add(pos,entity);
            }
        }
    }

    /**
     * 追加数据 D
     */
    public void appendData(Data data) {
        if(data != null && mDatas != null){
            // Prepends the item unless its id is already present; a refresh happens either way.
            addDatas(0,data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据 D
     */
    public void appendDataToEnd(Data data) {
        if(data != null && mDatas != null){
            addDatas(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据 D
     */
    public void appendData(int index, Data data) {
        // index == size is rejected, as are duplicate ids through addDatas.
        if(data != null && mDatas != null && index >=0 && index < mDatas.size()){
            addDatas(index,data);
            notifyDataSetChanged();
        }
    }


    /**
     * 删除数据
     * @param index
     */
    public void removeData(int index){
        if (mDatas != null && index >= 0 && index < mDatas.size()) {
            // Removing a row does not touch selectDatas, so a removed item stays in getSelectList.
            mDatas.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空所有数据
     */
    public void removeAll(){
        if(mDatas != null){
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据列表
     */
    public List<Data> getList(){
        return mDatas;
    }

    /**
     * 获取已选数据列表
     */
    public List<Data> getSelectList(){
        return selectDatas;
    }

    public void setData(int location, Data data){
        // Does not check for duplicate ids and does not refresh.
        mDatas.set(location, data);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Data getItem(int position) {
        if(mDatas != null && mDatas.size() != 0 && mDatas.size() > position)
            if(position >= 0)
                return mDatas.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            // All subclasses share this outer layout; the subclass layout goes inside its content
            // frame.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_base_select, null);
            convertView.setTag(getHolder(convertView));
        }

        bindBaseView((AbstractViewHolder) convertView.getTag(), mDatas.get(position), position);
        return convertView;
    }

    /**
     * Holds the outer layout's views; getHolder fills these fields on the subclass holder.
     */
    private class BaseHolder{
        FrameLayout mFLContent;
        LinearLayout mLLOption;
        ImageView mIvOption;
        LinearLayout mLLMultiple;
        ImageView mIvMultiple;
    }

    private AbstractViewHolder getHolder(View convertView){
        // The subclass layout is inflated on its own and handed to getViewHolder, so the subclass
        // finds its views in its own layout. The base fields below are looked up in the outer
        // convertView.
        View view = LayoutInflater.from(mContext).inflate(getLayout(), null);
        AbstractViewHolder holder = getViewHolder(view);

        holder.mFLContent = (FrameLayout)convertView.findViewById(R.id.fl_base_select_content);
        holder.mLLOption = (LinearLayout)convertView.findViewById(R.id.ll_base_select_option);
        holder.mIvOption = (ImageView)convertView.findViewById(R.id.iv_base_select_option);
        holder.mLLMultiple = (LinearLayout)convertView.findViewById(R.id.ll_base_select_multiple);
        holder.mIvMultiple = (ImageView)convertView.findViewById(R.id.iv_base_select_multiple);

        holder.mFLContent.addView(view);

        // Visibility is set only when the holder is created, so a later setmType call does not
        // change recycled rows.
        switch (mType){
            case Radio:
                holder.mLLOption.setVisibility(View.VISIBLE);
                holder.mLLMultiple.setVisibility(View.GONE);
                break;
            case Multiple:
                holder.mLLOption.setVisibility(View.GONE);
                holder.mLLMultiple.setVisibility(View.VISIBLE);
                break;
            case OnlyShow:
                holder.mLLOption.setVisibility(View.GONE);
                holder.mLLMultiple.setVisibility(View.GONE);
                break;
        }

        return holder;
    }

    /**
     * 处理option的显示选中情况
     * @param holder
     * @param data
     * @param position
     */
    protected void bindBaseView(AbstractViewHolder holder, Data data, int position) {
        // OnlyShow has no case here, so the indicator images are not touched.
        switch (mType){
            case Radio:
                if(isSelect(data)){
                    holder.mIvOption.setImageResource(R.mipmap.gongdan_xuanzhong);
                }else{
                    holder.mIvOption.setImageResource(R.mipmap.gongdan_weixuanzhong);
                }
                break;
            case Multiple:
                if(isSelect(data)){
                    holder.mIvMultiple.setImageResource(R.mipmap.register_xzyingyongcj);
                }else{
                    holder.mIvMultiple.setImageResource(R.mipmap.register_wxzyingyongcj);
                }
                break;
        }
        bindView(holder, data, position);
    }

    protected abstract int getLayout();

    protected abstract AbstractViewHolder getViewHolder(View convertView);

    protected abstract void bindView(AbstractViewHolder holder, Data data, int position);


    /**
     * Extends BaseHolder, so the single cast in getView gives access to both the indicator fields
     * and the subclass's own fields.
     */
    public abstract class AbstractViewHolder extends BaseHolder{
        protected AbstractViewHolder() {
            super();
        }
    }

}
