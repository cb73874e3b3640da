/*
 * A fragment base that inflates its layout once and keeps the view across onCreateView calls.
 * Subclasses supply the layout, initialize views once in initView, and load data in getData.
 * getData runs on first creation and again on each later onCreateView unless isOnRefresh returns
 * false.
 */
package com.talvelor.ai.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends BaseScrollFragment {
    /*定义基本的view*/
    protected View baseView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a repeat onCreateView the cached view is returned without inflating or calling
        // initView again.
        if (baseView != null) {
            //默认主动刷新
            if(isOnRefresh()) {
                getData();
            }
            return baseView;
        }

        // Inflates with a null parent, so the layout root's own layout parameters are not applied.
        baseView = inflater.inflate(getLayout(), null);

        initView(baseView);

        getData();

        return baseView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 返回布局文件
     *
     * @return layout id
     */
    protected abstract int getLayout();

    /**
     * 初始化已经获取的view
     *
     * @param baseView 父布局
     */
    protected abstract void initView(View baseView);

    /**
     * 获取数据
     */
    protected abstract void getData();

    /**
     * 是否主动更新
     */
    protected boolean isOnRefresh(){
        // Subclasses return false to load data only the first time the view is created.
        return true;
    }

}
