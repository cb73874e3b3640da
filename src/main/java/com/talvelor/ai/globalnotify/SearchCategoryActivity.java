/*
 * Shows search results for one search key, read from the intent extra "searchKey", as three pager
 * pages: tickets, clients and client groups, in the same order as the tab titles. onCreate
 * inflates the layout before initView looks up the views, builds one fragment per page, gives them
 * to the pager adapter and binds the tab strip to the pager. The intent extra "type" picks the
 * page that opens first.
 */
package com.talvelor.ai.globalnotify;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.client.fragment.ClientGroupListFragment;
import com.talvelor.ai.client.fragment.ClientListFragment;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.widget.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示搜索下的工单、客户、客户组
 */
public class SearchCategoryActivity extends BaseActivity {

    private NavigationTabStrip mRtSearch;
    private ViewPager mPager;
    private TicketListFragment mSearchTicketFragment;
    private ClientListFragment mSearchClientFragment;
    private ClientGroupListFragment mClientGroupListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category);
        initView();
    }

    private void initView() {
        String type = getIntent().getStringExtra("type");
        String searchKey = getIntent().getStringExtra("searchKey");
        initTitle(searchKey);
        mRtSearch = (NavigationTabStrip) findViewById(R.id.nts_manage_sc);
        mRtSearch.setTabIndex(0, true);
        // Title order must match the order of the fragment list below; a tab selects the page at
        // its own index.
        mRtSearch.setTitles(new String[]{"工单", "客户", "客户组"});

        mSearchTicketFragment = TicketListFragment.newInstance(searchKey, "", "", "");
        mSearchClientFragment = ClientListFragment.newInstance(searchKey, "",false);
        mClientGroupListFragment = ClientGroupListFragment.newInstance(searchKey,false);

        // List order fixes the page indexes: 0 tickets, 1 clients, 2 client groups. These are the
        // indexes the switch below passes to setCurrentItem.
        List<BaseFragment> list = new ArrayList<>();
        list.add(mSearchTicketFragment);
        list.add(mSearchClientFragment);
        list.add(mClientGroupListFragment);

        mPager = (ViewPager) findViewById(R.id.vp_sc_detail);
        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), list);
        mPager.setAdapter(adapter);
        mRtSearch.setViewPager(mPager);
        // A null or empty type becomes "ticket". This also keeps a null value out of the String
        // switch, which would throw NullPointerException on null.
        if (TextUtils.isEmpty(type)) type = "ticket";
        // A value that matches no case makes no setCurrentItem call, so the pager stays on the
        // page it already shows.
        switch (type) {
            case "ticket":
                mPager.setCurrentItem(0);
                break;
            case "client":
                mPager.setCurrentItem(1);
                break;
            case "clientgroup":
                mPager.setCurrentItem(2);
                break;
        }
    }
}
