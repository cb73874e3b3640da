/*
 * Lists help-center articles in pages of 15, searches them as the user types, and either opens a
 * chosen article or returns its id to the caller. requestArticleList is the single entry point for
 * fetching and uses isGetData so that only one request is in flight at a time. requestInfo, the
 * callback, clears the flag and routes results to resolveData. resolveData sets load-more,
 * replaces or appends to the adapter, and advances mPage. The isLookArticle extra decides whether
 * a tap opens ArticleDetailWebBrowserActivity or confirms and finishes with the article id as the
 * result.
 */
package com.talvelor.ai.otherui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Question;
import com.talvelor.ai.entity.QuestionResult;
import com.talvelor.ai.otherui.adapter.ArticleListAdatper;
import com.talvelor.ai.service.HelpCenterService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ClearEditText;
import com.talvelor.ai.widget.NetWorkList1;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

/**
 * 帮助文档的列表页面（搜索知识库）
 */
public class ArticleListActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, NetWorkList1.OnLoadListener, EweiCallBack.RequestListener<QuestionResult> {
	/**
	 * Field list sent with every list request, in both the browsing and the search calls.
	 */
	private static final String INCLUDE_FIELDS = "title,id,createdAt,author.name,topic.type";
	public NBSTraceUnit _nbs_trace;
	private ClearEditText mClearEdit;
	private NetWorkList1 mArList;
	private ArticleListAdatper mArticleListAdapter;
	/**
	 * Read once in onCreate, defaulting to false, which selects the confirm-and-return-id path on
	 * tap.
	 */
	private boolean isLookArticle; //是否是查看文章
	
	/**
	 * mPage is the next page to fetch, starting at 1, and resolveData increments it after each
	 * handled result; mCount is the page size and mTotal is the last total the server reported.
	 */
	private int mPage = 1;
	private int mCount = 15;
	private int mTotal = 0;
	private ComAlertDialog comAlertDialog;
	/**
	 * True from the start of a request until requestInfo runs; while it is set, new requests are
	 * dropped.
	 */
	private boolean isGetData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		isLookArticle = getIntent().getBooleanExtra("isLookArticle", false);
		initControl();
		requestArticleList();
		NBSTraceEngine.exitMethod();
	}

	private void initControl() {
		initTitle("知识");
		mClearEdit = (ClearEditText) findViewById(R.id.cet_article_key);
		mClearEdit.addTextChangedListener(this);
		
		mArList = (NetWorkList1) findViewById(R.id.ptr_article_list);
		mArticleListAdapter = new ArticleListAdatper(this);
		mArList.setAdapter(mArticleListAdapter);
		mArList.setOnItemClickListener(this);
		mArList.setOnLoadListener(this);
		//禁用下拉刷新
		mArList.setPullRefreshEnable(false);
		//增加一个头部的视图
		mArList.addViewHeader(getLayoutInflater().inflate(R.layout.header_knowledge_search_rv, null));
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each keystroke restarts from the first page. If a request is already running, this one is
		// dropped and keeps the page, and the list may not match the latest text until the next change.
		if (!isGetData) {
			mPage = 1;
		}
		requestArticleList();
	}

	/**
	 * Builds the confirmation dialog lazily and reuses it for every tap.
	 */
	public ComAlertDialog getComAlertDialog(){
		if (comAlertDialog == null){
			comAlertDialog = new ComAlertDialog(this);
		}
		return comAlertDialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable s) {}

	/**
	 * An empty search box fetches page mPage of mCount items. Any text instead asks for page 1
	 * with count 0 and the text as the key, whatever mPage holds. The topic-type array and
	 * "all_user" are the same in both calls.
	 */
	private void requestArticleList() {
		if (isGetData){
			return;
		}
		isGetData = true;
		String key = mClearEdit.getText().toString();
		mArList.showLoadingDialog();
		if(TextUtils.isEmpty(key)) {
			HelpCenterService.getInstance().getArticleList(mPage, mCount, "[\"default\",\"questions\",\"articles\",\"announcement\"]", "all_user", "", INCLUDE_FIELDS, this);
		}else {
			HelpCenterService.getInstance().getArticleList(1, 0, "[\"default\",\"questions\",\"articles\",\"announcement\"]", "all_user", key, INCLUDE_FIELDS, this);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// Reads the item through the adapter passed in with the click rather than through
		// mArticleListAdapter, and does nothing when that returns null.
		final Question qs = (Question) parent.getAdapter().getItem(position);
		if(qs != null){
			if (isLookArticle){
				//查看文档时，在内置网页中打开
				Intent intent = new Intent(this, ArticleDetailWebBrowserActivity.class);
				intent.putExtra("title", qs.title);
				// No no_token extra is set, so the detail page appends the session token to this
				// URL.
				intent.putExtra("url", Utils.replaceQuestionURL(qs.topic.type, String.valueOf(qs.id)));
				startActivity(intent);
			}else {
				//否则确认发送后，将文档id返回给上一页面
				getComAlertDialog().setTitleName(2, "发送帮助文档 " + qs.title)
						.setConfirmText("发送")
						.setConfirmClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSActionInstrumentation.onClickEventEnter(v, this);
								getComAlertDialog().hide();
								// The id is put on this activity's own launch intent, which is
								// then handed back as the result data.
								getIntent().putExtra("questionId", qs.id);
								setResult(RESULT_OK, getIntent());
								finish();
								NBSActionInstrumentation.onClickEventExit();
							}
						});
				getComAlertDialog().show();
			}
		}
		NBSActionInstrumentation.onItemClickExit();
	}
	
	@Override
	public void onLoadMore() {
		requestArticleList();
	}

	/**
	 * Uses the same page-reset rule as onTextChanged.
	 */
	@Override
	public void onRefresh() {
		if (!isGetData) {
			mPage = 1;
		}
		requestArticleList();
	}

	/**
	 * Load-more turns off when a page comes back short or the pages fetched cover the total. With
	 * a total of 40, after page 2 a full 15 rows and 2*15=30<40 leave it on; after page 3,
	 * 3*15=45>=40 turns it off. A null list leaves it on. Page 1 replaces the adapter's list and
	 * later pages append to it.
	 */
	private void resolveData(QuestionResult result) {
		mTotal = result._total;
		if(result.questions != null) {
			int size = result.questions.size();
			if(size < mCount || mPage * mCount >= mTotal)
				mArList.setPullLoadEnable(false);
			else
				mArList.setPullLoadEnable(true);
		}else {
			mArList.setPullLoadEnable(true);
		}
		if(mPage == 1)
			mArticleListAdapter.addList(result.questions);
		else
			mArticleListAdapter.appendList(result.questions);
		mPage ++;
	}
	
	/**
	 * Runs for every request, so the loading state and isGetData are cleared first. For page 1, a
	 * failure or null result shows the no-network view and a total of 0 shows the empty message.
	 * For later pages only a non-empty list is used; otherwise mPage stays put, so the same page
	 * is asked for again next time.
	 */
	@Override
	public void requestInfo(QuestionResult result, boolean success, boolean res) {
		mArList.stopLoad();
		isGetData = false;
		if(mPage == 1) {
			if(success && result != null) {
				if(result._total == 0) {
					mArList.showNoData(2, "当前没有相关知识");
				}else {
					mArList.hideNetWork();
					resolveData(result);
				}
			}else {
				mArList.showNoNetWork();
			}
		}else if(result != null && result.questions != null && result.questions.size() > 0) {
			resolveData(result);
		}
	}

	/**
	 * These lifecycle overrides report each event to the NBS agent by class name around the super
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
