/*
 * Drives a two-wheel cascading picker inside a given layout, reusing the layout's year and month
 * wheels as parent and child columns. initData parses a JSON array into parent name/value pairs
 * and, per parent index, a list of child entries, then fills both wheels and selects the first
 * items. When the parent wheel stops scrolling, the child wheel is reloaded for the new parent and
 * reset to its first entry. getDataInfo and getValueInfo read the current selections.
 */
package com.talvelor.ai.utility;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CascadeData;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.widget.datetimeview.OnWheelScrollListener;
import com.talvelor.ai.widget.datetimeview.StringWheelAdapter;
import com.talvelor.ai.widget.datetimeview.WheelView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 级联选择
 */
public class CascadeOptionsPicker {

    //控件
    private WheelView mWvParents; //父级
    private WheelView mWvChildren;  //下级

    //数据
    private List<NameValue> parentsData;  //父级数据
    /**
     * Keyed by the parent's position in parentsData, so position i on the parent wheel shows
     * childrenData.get(i).
     */
    private HashMap<Integer, List<NameValue>> childrenData; //子集数据

    //适配者
    private StringWheelAdapter parentsAdapter;
    private StringWheelAdapter childrenAdapter;

    public CascadeOptionsPicker(BaseActivity context, View root, String cascadeData) {

        mWvParents = (WheelView) root.findViewById(R.id.year);
        mWvChildren = (WheelView) root.findViewById(R.id.month);

        mWvParents.setVisibility(View.VISIBLE);
        mWvChildren.setVisibility(View.VISIBLE);


        //设置适配器
        parentsAdapter = new StringWheelAdapter(context);
        childrenAdapter = new StringWheelAdapter(context);
        initData(cascadeData);
    }


    /**
     * Unlike the other constructor this one loads no data; initData must be called before the
     * wheels show anything.
     */
    public CascadeOptionsPicker(Context context,View root){

        mWvParents = (WheelView) root.findViewById(R.id.year);
        mWvChildren = (WheelView) root.findViewById(R.id.month);

        mWvParents.setVisibility(View.VISIBLE);
        mWvChildren.setVisibility(View.VISIBLE);


        //设置适配器
        parentsAdapter = new StringWheelAdapter(context);
        childrenAdapter = new StringWheelAdapter(context);
    }

    /**
     * 设置控件是否可用
     */
    public void setEnabled(boolean isEnabled){
        if(mWvParents != null){
            mWvParents.setEnabled(isEnabled);
        }
        if(mWvChildren != null){
            mWvChildren.setEnabled(isEnabled);
        }
    }

    public void initData(String cascadeData1) {
        // The bare array is wrapped in an object so Gson can map it onto the cascadeData field of
        // CascadeData; input [{...}] is parsed as {"cascadeData":[{...}]}.
        String cascadeData = "{\"cascadeData\":" + cascadeData1 + "}";

        parentsData = new ArrayList<NameValue>();
        childrenData = new HashMap<Integer, List<NameValue>>();

        Type type = new TypeToken<CascadeData>() {
        }.getType();
        Gson gson = GsonUtils.getGsonUtils();
        CascadeData sucInfo = (CascadeData) (!(gson instanceof Gson) ? gson.fromJson(cascadeData, type)
                : NBSGsonInstrumentation.fromJson(gson, cascadeData, type));

        if (sucInfo != null && sucInfo.cascadeData != null && sucInfo.cascadeData.size() > 0) {
            for (int i = 0; i < sucInfo.cascadeData.size(); i++) {

                parentsData.add(new NameValue(sucInfo.cascadeData.get(i).name, sucInfo.cascadeData.get(i).value));
                List<NameValue> list = new ArrayList<NameValue>();
                // A new list is built for each parent from the parsed children and stored under
                // that parent's index.
                for (NameValue n : sucInfo.cascadeData.get(i).children) {
                    list.add(n);
                }
                childrenData.put(i, list);

            }
        }

        //加载数据
        parentsAdapter.setTheValue(parentsData);
        // With no parsed entries childrenData.get(0) is null, and the child wheel receives that
        // null list.
        childrenAdapter.setTheValue(childrenData.get(0));

        //控件适配
        mWvParents.setViewAdapter(parentsAdapter);
        mWvChildren.setViewAdapter(childrenAdapter);

        //默认初始化位置
        mWvParents.setCurrentItem(0);
        mWvChildren.setCurrentItem(0);

        // scrollListener is a field initializer, which Java runs before any constructor body, so
        // it is already set when initData is called from the constructor.
        mWvParents.addScrollingListener(scrollListener);

    }


    //滚动监听
    private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Children are refreshed only when scrolling ends, not at each intermediate position.
            initChildren(mWvParents.getCurrentItem());
        }
    };


    private void initChildren(int positionParent) {
        // Skips any wheel position outside the loaded parent list, including every position when
        // parentsData is empty.
        if (positionParent < 0 || positionParent >= parentsData.size()) {
            return;
        }

        childrenAdapter.setTheValue(childrenData.get(positionParent));
        mWvChildren.setViewAdapter(childrenAdapter);
        mWvChildren.setCurrentItem(0);

    }

    /**
     * 获取选择的数据名称信息
     */
    public String getDataInfo() {
        // With no data loaded there is no selection to read, so an empty string is returned.
        if (childrenAdapter == null || parentsData == null || parentsData.isEmpty()) {
            return "";
        }
        // Joins the selected parent name and child name with a slash, e.g. parent "A" and child
        // "B" give "A/B".
        return parentsData.get(mWvParents.getCurrentItem()).name + "/" +
                childrenAdapter.getItemNameValue(mWvChildren.getCurrentItem()).name;

    }


    public String getValueInfo() {
        if (childrenAdapter == null || parentsData == null || parentsData.isEmpty()) {
            return "";
        }
        // Only the selected child's value is returned; the parent's value is not part of it.
        return childrenAdapter.getItemNameValue(mWvChildren.getCurrentItem()).value;
    }

}
