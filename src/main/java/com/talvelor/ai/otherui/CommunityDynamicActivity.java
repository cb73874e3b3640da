/*
 * Shows a paged list of community activity entries fetched from HelpCenterService and opens a web
 * detail page when an entry is tapped. onCreate reads the "viewTitle" extra, sets up the list and
 * its adapter, then requests page 1. Pull-to-refresh resets the page to 1, and load-more requests
 * the next page. The isGetData flag keeps requests from overlapping, and mPage moves forward only
 * after resolveData takes in a reply. The lifecycle methods report to NBS instrumentation.
 */
package com.talvelor.ai.otherui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.QuestionDynamicLog;
import com.talvelor.ai.entity.QuestionDynamicLogResult;
import com.talvelor.ai.otherui.adapter.CommunityDynamicAdapter;
import com.talvelor.ai.service.HelpCenterService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

public class CommunityDynamicActivity extends BaseActivity implements  AdapterView.OnItemClickListener , NetWorkList.OnLoadListener{

	public NBSTraceUnit _nbs_trace;
	/**
	 * 动态列表适配器
	 */
	private CommunityDynamicAdapter mCDAdapter;
	/**
	 * 当前页数
	 */
	private int mPage = 1;
	/**
	 * 当前请求条数
	 */
	private int mCount = 10;
	/**
	 * list显示控件
	 */
	private NetWorkList mClientList;
	/**
	 * 是否正在请求数据
	 */
	private boolean isGetData;
	/**
	 * 标题
	 */
	private String mTitle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sixtyday_communitydynamic_list);
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("viewTitle");
		initControl();
		requestDynamicArticleList();
        NBSTraceEngine.exitMethod();
	}

	private void initControl() {
		initTitle(mTitle);
		mClientList = (NetWorkList)findViewById(R.id.xlv_question_dynamic_list);
		// Load-more stays off until resolveData sees that the first reply holds a full page and
		// more items remain.
		mClientList.setPullLoadEnable(false);
		mCDAdapter = new CommunityDynamicAdapter(this);
		mClientList.setAdapter(mCDAdapter);
		mClientList.setOnLoadListener(this);
		mClientList.setOnItemClickListener(this);
	}

	/**
	 * 条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
		QuestionDynamicLog questionDynamicLog = (QuestionDynamicLog) parent.getAdapter().getItem(position);
		// Taps on entries that lack a question or a topic are ignored.
		if (questionDynamicLog != null && questionDynamicLog.question != null && questionDynamicLog.question.topic != null) {
			Intent cDetail = new Intent(this, ArticleDetailWebBrowserActivity.class);
			cDetail.putExtra("title", questionDynamicLog.question.title);
			// The detail URL is built from the topic type and the question id, which is turned
			// into a string.
			String url = Utils.replaceQuestionURL(questionDynamicLog.question.topic.type, String.valueOf(questionDynamicLog.question.id));
			cDetail.putExtra("url", url);
			startActivity(cDetail);
		}
        NBSActionInstrumentation.onItemClickExit();
	}

	/**
	 * 下拉刷新实现
	 */
	@Override
	public void onRefresh() {
		// The page is reset only when no request is running; if one is, the request call below
		// returns early and the page is left unchanged.
		if (!isGetData) {
			mPage = 1;
		}
		requestDynamicArticleList();
	}

	/**
	 * 取消当前的刷新UI
	 */
	private void cancelLoadUI() {
		mClientList.stopLoad();
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		requestDynamicArticleList();
	}

	private void requestDynamicArticleList() {
		// A request that is still running wins, so repeated refresh or load-more gestures do not
		// start a second fetch.
		if(isGetData){
			return;
		}
		isGetData = true;
		mClientList.showLoadingDialog();
		HelpCenterService.getInstance().getDynamicArticleList(mPage, mCount, new EweiCallBack.RequestListener<QuestionDynamicLogResult>() {

			@Override
			public void requestInfo(QuestionDynamicLogResult result, boolean isSuccess, boolean isFinish) {
				// The flag is cleared whether or not the reply succeeded, so a failed load can be
				// retried.
				isGetData = false;
				//隐藏刷新的UI
				cancelLoadUI();
				// The first page is shown only for a successful reply; otherwise the no-network view
				// appears.
				if (mPage == 1 ) {
					if (result != null && isSuccess) {
						// An empty result shows the no-data message and skips resolveData, so
						// mPage stays at 1.
						if (result._total == 0) {
							mClientList.showNoData(2);
							mClientList.showNetMsg("没有社区动态");
						} else {
							mClientList.hideNetWork();
							resolveData(result);
						}
					} else {
						mClientList.showNoNetWork();
					}
				} else {
					// On later pages a null result is dropped silently and mPage is not advanced,
					// so the next load-more asks for the same page again.
					if (result != null) {
						resolveData(result);
					}
				}
			}
		});
	}

	private void resolveData(QuestionDynamicLogResult result) {
		int total = result._total;
		if(result.questionDynamicLogs != null) {
			// With mCount 10, a reply of 7 items ends paging, and so does mPage 2 with a total of
			// 20, because 2 × 10 ≥ 20.
			if (result.questionDynamicLogs.size() < mCount || mPage * mCount >= total) {
				mClientList.setPullLoadEnable(false);
			} else {
				mClientList.setPullLoadEnable(true);
			}
		} else {
			// A null item list still leaves load-more enabled.
			mClientList.setPullLoadEnable(true);
		}
		// Page 1 goes through addList and later pages through appendList.
		if (mPage == 1) {
			mCDAdapter.addList(result.questionDynamicLogs);
		} else {
			mCDAdapter.appendList(result.questionDynamicLogs);
		}
		// The page is advanced after every resolved reply, so the next request fetches the
		// following page.
		mPage++;
	}

	/**
	 * Each lifecycle override below sends an instrumentation event together with its superclass
	 * call.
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
