/*
 * Searches for POIs by keyword within the city given in the "city" extra and returns the tapped
 * result to the caller. The search button and pull-to-refresh reset the page to 1, and load-more
 * increments it; searchCityKey sends the keyword and page, and onGetPoiResult replaces the list
 * for page 1 or appends later pages. Emptying the search box clears the list and shows the prompt
 * again. Tapping a row puts its PoiInfo under "poiinfo" in the launching intent and finishes with
 * RESULT_OK.
 */
package com.talvelor.ai.otherui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.otherui.adapter.LocationPoiInfoListAdapter;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList;

import java.util.List;

/**
 * 搜索地点界面 输入关键字，检索结果列表显示，点击结果返回到LocationActivity中
 *
 */
public class LocationSearchActivity extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener, TextWatcher, AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

    private static final String TAG = LocationSearchActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private LinearLayout mLLBack;
    private ClearEditText mEtSearch;
    private TextView mTvSearchBtn;
    private PoiSearch mPoiSearch;
    private NetWorkList mListView;
    private LocationPoiInfoListAdapter mLocationPoiInfoListAdapter;
    /**
     * Page index sent with each search; it is reset to 1 by onRefresh and the search button and
     * increased by onLoadMore, so load-more asks for the next page.
     */
    private int mPage = 1;
    /**
     * City taken from the "city" extra and used to limit every search; it is null if the caller
     * sent none.
     */
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        mCity = getIntent().getStringExtra("city");
        mLLBack = (LinearLayout) findViewById(R.id.ll_cmn_bs_back);
        mLLBack.setOnClickListener(this);
        mEtSearch = (ClearEditText) findViewById(R.id.cet_search_key);
        mEtSearch.addTextChangedListener(this);
        mTvSearchBtn = (TextView) findViewById(R.id.tv_search_btn);
        mTvSearchBtn.setOnClickListener(this);
        mLocationPoiInfoListAdapter = new LocationPoiInfoListAdapter(this,null);
        mListView = (NetWorkList) findViewById(R.id.lv_search_bdmap_result);
        mListView.setAdapter(mLocationPoiInfoListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadListener(this);
        // Until a search runs, the list shows the prompt text instead of results.
        mListView.showNoData(3, "请搜索相关地址");
        mPoiSearch = PoiSearch.newInstance();
        // Every POI search result, detail result and indoor result comes back to this activity's
        // callbacks.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_cmn_bs_back:// 点击返回
                finish();
                break;
            case R.id.tv_search_btn:// 点击搜索
                // The button goes through onRefresh, so each new search starts again at page 1.
                onRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 搜索关键字
     */
    private void searchCityKey() {
        String keyWorkds = mEtSearch.getText().toString();
        // An empty keyword sends no request and shows no loading dialog.
        if (!TextUtils.isEmpty(keyWorkds)) {
            // 进行搜索，显示加载框
            showLoadingDialog("");
            // If searchInCity throws a RuntimeException, the message is logged and the dialog just
            // shown is hidden, so it is not left on screen.
            try {
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(mCity).keyword(keyWorkds).pageNum(mPage));
            } catch (RuntimeException e) {
                LogUtils.i(TAG,e.getMessage());
                hideLoadingDialog();
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // 搜索完成，隐藏加载框
        hideLoadingDialog();
        //隐藏软键盘
        hideSoftKeyboard(mEtSearch);
        // Ends the list's refresh or load-more indicator whatever the outcome.
        mListView.stopLoad();
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        // 将结果放入mListView中显示
        if (poiInfoList != null && poiInfoList.size() > 0) {
            mListView.hideNetWork();
            // Page 1 replaces the list and re-enables load-more; later pages append. For example,
            // a refresh sets mPage to 1 and replaces the rows, then onLoadMore sets it to 2 and
            // adds the next rows below them.
            if (mPage > 1) {
                mLocationPoiInfoListAdapter.addMoreData(poiInfoList);
            } else {
                mLocationPoiInfoListAdapter.removeAllData();
                mLocationPoiInfoListAdapter.addMoreData(poiInfoList);
                mListView.setPullLoadEnable(true);
            }
        }else{
            // An empty later page turns off load-more, while an empty first page shows the
            // not-found message.
            if (mPage > 1) {
                mListView.setPullLoadEnable(false);
            } else {
                mListView.showNoData(3, "未找到相关地址");
            }
        }
    }

    /**
     * Detail and indoor searches are never started here; their callbacks only hide the dialog.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // 获取Place详情页检索结果，隐藏加载框
        hideLoadingDialog();
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        // 获取室内检索结果，隐藏加载框
        hideLoadingDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s; when the text becomes empty, the results are
        // cleared and the prompt returns.
        String data = mEtSearch.getText().toString();
        if (TextUtils.isEmpty(data)) {
            mLocationPoiInfoListAdapter.removeAllData();
            mLocationPoiInfoListAdapter.upDateData();
            mListView.showNoData(3, "请搜索相关地址");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The row is read through the parent's adapter at the clicked position.
        PoiInfo info = (PoiInfo) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiinfo", info);
        // Reuses the launching intent, so its "city" extra goes back together with "poiinfo".
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; searchCityKey then sends the same keyword with the new page
        // number.
        mPage++;
        searchCityKey();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, so the result replaces the list instead of appending to it.
        mPage = 1;
        searchCityKey();
    }

    /**
     * The remaining lifecycle overrides only report to instrumentation around their call to super.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
