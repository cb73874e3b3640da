/*
 * Shows one help-center article in an embedded WebView and hands file downloads to the attachment
 * screen. onCreate builds the page address from the app host and the "url" extra, and adds the
 * session token unless "no_token" is set. initControl then configures the WebView, loads that
 * address with an extra request header and wires the back button. Link clicks stay inside the same
 * WebView. A download first asks for confirmation through one reused dialog, then starts
 * AttachmentActivity with the file's details.
 */
package com.talvelor.ai.otherui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情的webview页面
 */
public class ArticleDetailWebBrowserActivity extends BaseActivity{
	public NBSTraceUnit _nbs_trace;
	private WebView mWebView;
	/**
	 * mTitle and mUrl are filled in onCreate before initControl reads them; mUrl ends up as the
	 * full address, including the host and, when used, the token.
	 */
	private String mTitle = "";
	private String mUrl = "";
	private ComAlertDialog downloadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail_web_browser);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		//软键盘默认隐藏，弹出时调整布局大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		mTitle = getIntent().getStringExtra("title");
		// no_token defaults to false, so callers that omit this extra get the token appended.
		Boolean noToken = getIntent().getBooleanExtra("no_token", false);
		mUrl = EweiDeskInfo.getmHost();
		String substring = getIntent().getStringExtra("url").substring(getIntent().getStringExtra("url").length() - 1);
		if (noToken){
			mUrl = EweiDeskInfo.getmHost() + getIntent().getStringExtra("url");
		}
		else {
			// The token is added as a query string starting with "?", so a url of "/a/5" becomes
			// the host, then "/a/5?_token=", then the token.
			mUrl = EweiDeskInfo.getmHost() + getIntent().getStringExtra("url") +
					String.format("?_token=%1$s", EweiDeskInfo.getmToken());
		}

		// The regex replaces everything after "_token=" up to the next "&" with asterisks before
		// the address is logged.
		Log.d("lll", mUrl.replaceAll("_token=[^&]*", "_token=***"));
		initControl();
		NBSTraceEngine.exitMethod();
	}

	/**
	 * Must run after mUrl is set, because it loads that address straight away.
	 */
	private void initControl() {
		initTitle(mTitle);
		mWebView = (WebView) findViewById(R.id.web_browser);
		// This header map goes only with the first load below.
		Map<String, String> header = new HashMap<String, String>();
		header.put("eweiApp", "android");
		// Appends " EweiApp(Helpdesk/<app version>)" to the WebView's default user agent, so every
		// request from this view carries it.
		StringBuffer sb = new StringBuffer(mWebView.getSettings().getUserAgentString());
		sb.append(" EweiApp(Helpdesk/").append(Utils.getVersion(this)).append(")");
		mWebView.getSettings().setUserAgentString(sb.toString());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);  //设置滚动条的样式
		Log.d("123bb", mUrl.replaceAll("_token=[^&]*", "_token=***"));
		mWebView.loadUrl(mUrl, header);
		NBSWebLoadInstrument.setWebViewClient(mWebView, new MyWebViewClient());
		mWebView.setWebChromeClient(new WebViewChromeClient());

		//下载监听
		mWebView.setDownloadListener(downloadListener);

		// setWebContentsDebuggingEnabled exists only from API 19 on, and as a static setting it
		// applies to every WebView in the process.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(EweiSettingConfig.isDebug());
		}

		mLLBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * The dialog is built on the first download and kept in downloadDialog. The confirm handler is
	 * replaced on each download, so a confirm always uses the latest URL, name, size and MIME
	 * type.
	 */
	private DownloadListener downloadListener = new DownloadListener() {
		@Override
		public void onDownloadStart(final String urlStr, String userAgent, String contentDisposition, final String mimeTypeStr, final long size) {
			if (downloadDialog == null){
				downloadDialog = new ComAlertDialog(ArticleDetailWebBrowserActivity.this);
				downloadDialog.setTitleName("是否前往下载文件？")
						.setCancelText("取消")
						.setConfirmText("确定");
			}
			final String fileNameStr = getURLFileName(contentDisposition);

			downloadDialog.setConfirmClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					Attachment attachment = new Attachment();
					// contentUrl holds the download URL exactly as the WebView reported it.
					attachment.contentUrl = urlStr;
					attachment.fileName = fileNameStr;
					attachment.size = size;
					attachment.contentType = mimeTypeStr;
					Intent intent = new Intent(ArticleDetailWebBrowserActivity.this, AttachmentActivity.class);
					intent.putExtra("attachment_info", attachment);
					intent.putExtra("is_all_url", true);
					startActivity(intent);
					downloadDialog.dismiss();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			downloadDialog.show();
		}
	};


	/**
	 * Despite the parameter name, this receives the Content-Disposition header. It takes the text
	 * after filename=" and cuts at the first "; or, failing that, at the first quote; with
	 * neither, it keeps the rest. For attachment; filename="a.pdf"; x=1 the text after the quote
	 * is a.pdf"; x=1, the cut index is 5, and the result is a.pdf. Without filename= it returns a
	 * fixed placeholder name.
	 */
	private static String getURLFileName(String url) {
		//从 Content-Disposition 中取出文件名
		String substring;
		if (url.contains("filename=")){
			String substring2 = url.substring(url.indexOf("filename=\"")+10);
			int end = substring2.indexOf("\";");
			if (end < 0) {
				end = substring2.indexOf("\"");
			}
			substring = end < 0 ? substring2 : substring2.substring(0, end);
		}else {
			substring = "未知附件";
		}
		return substring;
	}
	
	//编写webviewclient
	private class MyWebViewClient extends NBSWebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		/**
		 * Loads every navigated URL in this same WebView and returns true, so links never leave
		 * the activity for an external browser; these loads go out without the header map.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	/**
	 * Adds no behavior beyond the default WebChromeClient.
	 */
	private class WebViewChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	/**
	 * Each lifecycle override below reports the event to the NBS instrumentation agent by class
	 * name around the super call.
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
