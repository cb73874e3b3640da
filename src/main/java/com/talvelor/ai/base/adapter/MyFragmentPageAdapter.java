/*
 * Builds a BaseFragmentPageAdapter from a list of BaseFragment pages, adding them in list order so
 * page i is the list's element i.
 */
package com.talvelor.ai.base.adapter;

import androidx.fragment.app.FragmentManager;

import com.talvelor.ai.base.BaseFragment;

import java.util.List;

/**
 * ViewPager的Fragment适配器，页面为给定列表中的Fragment
 */
public class MyFragmentPageAdapter extends BaseFragmentPageAdapter {

    /**
     * A null list gives an empty pager.
     */
    public MyFragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                addFragment(fragment);
            }
        }
    }
}
