/*
 * Displays a web page, taking the screen title from the "title" intent extra and the address from
 * the "url" extra. initControl installs a page client through the NBS web-load instrumentation and
 * a chrome client. It then extends the user agent with an app tag and the version, enables
 * JavaScript and loads the url. Links followed in the page load in the same WebView. onDestroy
 * destroys the view and clears the field.
 */
package com.talvelor.ai.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.utility.Utils;

public class TermsOfServiceActivity extends BaseActivity {
	public NBSTraceUnit _nbs_trace;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_termsofservice);

		initControl();
		NBSTraceEngine.exitMethod();
	}

	private void initControl() {
		String title = getIntent().getStringExtra("title");
		initTitle(title);

		mWebView = (WebView) findViewById(R.id.web_browser);
		MyWebViewClient client = new MyWebViewClient();
		// mWebView is declared as WebView, so for any non-null view this test is false and the
		// client is installed through NBSWebLoadInstrument.
		if (!(mWebView instanceof WebView)) {
			mWebView.setWebViewClient(client);
		} else {
			NBSWebLoadInstrument.setWebViewClient(mWebView, client);
		}
		mWebView.setWebChromeClient(new WebViewChromeClient());

		// Appends " EweiApp(Helpdesk/<version>)" to the default agent, so a default agent "X" with
		// version "2.1" becomes "X EweiApp(Helpdesk/2.1)".
		StringBuffer ua = new StringBuffer(mWebView.getSettings().getUserAgentString()).append(" ")
				.append("EweiApp(Helpdesk/").append(Utils.getVersion(this)).append(")");
		mWebView.getSettings().setUserAgentString(ua.toString());
		mWebView.getSettings().setJavaScriptEnabled(true);
		String url = getIntent().getStringExtra("url");
		// Loads the page with no extra request headers.
		mWebView.loadUrl(url, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The WebView is destroyed after the base onDestroy, and the field is nulled so the
		// destroyed view is not used again.
		if (mWebView != null) {
			mWebView.destroy();
		}
		mWebView = null;
	}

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

	/**
	 * Only forwards progress updates to the base class.
	 */
	private class WebViewChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

	}

	private class MyWebViewClient extends NBSWebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}
}
