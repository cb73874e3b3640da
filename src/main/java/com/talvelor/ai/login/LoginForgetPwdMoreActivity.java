/*
 * Screen where a user who forgot the password picks a provider domain and then moves on to the
 * reset screen. onCreate reads a ProviderListResult from the intent, and initControl copies each
 * provider's domain into a list. initHistoryProviderDomain builds a drop-down popup from that list
 * and prefills the text field with its first entry. Pressing reset either checks the provider's
 * SMS quota first, when the stored username is a mobile number, or opens LoginResetPwdActivity
 * directly with the domain as its "provider" extra. The back key is swallowed, so the screen is
 * left only through the back-to-login link or by moving forward.
 */
package com.talvelor.ai.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.ProvideSmsInfo;
import com.talvelor.ai.entity.ProviderListResult;
import com.talvelor.ai.entity.ProviderUrlInfo;
import com.talvelor.ai.login.adapter.LoginHistoryListAdapter;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码至重置密码页面
 */
public class LoginForgetPwdMoreActivity extends BaseActivity implements
		View.OnClickListener {

	public NBSTraceUnit _nbs_trace;
	private EditText mEtProviderDomain;
	private ImageView mIvDomainHistoryDropDown;
	private Button mBtnReset;
	private TextView mTvBackLogin;
	/**
	 * Created in initHistoryProviderDomain during onCreate, so onClick can use it without a null
	 * check.
	 */
	private PopupWindow dropDownPop;
	private LoginHistoryListAdapter mLoginHistoryListAdapter;
	private ComAlertDialog alertDialog;

	/**
	 * Holds the intent extra; only its providers' domains are used here.
	 */
	private ProviderListResult providerListresult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_forget_more_provider);
		// The "providerList" extra must be present and carry a providers list, because initControl
		// iterates it straight away.
		providerListresult = (ProviderListResult) getIntent()
				.getSerializableExtra("providerList");

		initControl();
		NBSTraceEngine.exitMethod();
	}

	private void initControl() {
		mEtProviderDomain = (EditText) findViewById(R.id.et_login_provider);
		mIvDomainHistoryDropDown = (ImageView) findViewById(R.id.iv_provider_dropdown);
		mIvDomainHistoryDropDown.setOnClickListener(this);
		mBtnReset = (Button) findViewById(R.id.btn_reset_newpwd);
		mBtnReset.setOnClickListener(this);
		mTvBackLogin = (TextView) findViewById(R.id.tv_back_login);
		mTvBackLogin.setOnClickListener(this);

		List<String> list = new ArrayList<String>();
		// Only the domain of each provider is kept, in list order, so the first provider becomes
		// the prefilled value.
		for (ProviderUrlInfo urlInfo : providerListresult.providers) {
			list.add(urlInfo.domain);
		}
		initHistoryProviderDomain(list);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.iv_provider_dropdown:
			// The popup toggles. Its width is set to the field's current width each time it opens,
			// so it lines up under the field.
			if (!dropDownPop.isShowing()) {
				dropDownPop.setWidth(mEtProviderDomain.getWidth());
				dropDownPop.showAsDropDown(mEtProviderDomain);
			} else {
				dropDownPop.dismiss();
			}
			break;

		case R.id.tv_back_login:
			Intent reIntent = new Intent(this, LoginActivity.class);
			startActivity(reIntent);
			// Finishing removes this screen, so LoginActivity does not return to it.
			finish();
			break;
		case R.id.btn_reset_newpwd:
			final String providerDomain = mEtProviderDomain.getText().toString();
			if (TextUtils.isEmpty(providerDomain)) {
				showToast("\u8bf7\u9009\u62e9\u5de5\u4f5c\u53f0\u5730\u5740");
			} else {
				// Only usernames that Utils.isMobileNO accepts go through the SMS quota check; any
				// other username goes straight to the reset screen.
				if (Utils.isMobileNO(EweiDeskInfo.getmUserName())) {
					checkSmsInfo(providerDomain);
				} else {
					startToLoginResetPwd(providerDomain);
				}
			}
			break;

		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/***
	 * 检测url运营商短信情况
	 */
	private void checkSmsInfo(final String providerDomain) {
		// The chosen domain becomes the app-wide host before the lookup and stays set even if the
		// lookup fails.
		EweiDeskInfo.setmHost(providerDomain);
		showLoadingDialog(null);
		ProviderService.getInstance().getProviderSmsInfo(
				new EweiCallBack.RequestListener<ProvideSmsInfo>() {

					@Override
					public void requestInfo(ProvideSmsInfo result,
							boolean isSuccess, boolean isFinish) {
						// The loading dialog is hidden before any branch, so it is closed whatever
						// the outcome.
						hideLoadingDialog();
						if (isSuccess && result != null) {
							// Both conditions are needed. For example, notifications on with a
							// count of 0 still leads to the failure dialog.
							if (result.isOpenSmsNotify
									&& result.availableSmsCount > 0) {
								startToLoginResetPwd(providerDomain);
							} else {
								showSmsFailure();
							}
						} else {
							// A failed request or a null result shows a toast and keeps this
							// screen, so the user can press reset again.
							showToast("\u83b7\u53d6\u670d\u52a1\u5546\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
						}
					}
				});
	}

	private void showSmsFailure() {
		// The dialog is built once and reused on later quota failures.
		if (alertDialog == null) {
			alertDialog = new ComAlertDialog(this)
					.setTitleName("\u60a8\u7684\u4f01\u4e1a\u5269\u4f59\u77ed\u4fe1\u4e0d\u8db3\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458")
					.setConfirmClickDismiss().hideCancelText();
		}
		alertDialog.show();
	}

	/***
	 * 进入重置密码页面
	 */
	private void startToLoginResetPwd(String provider) {
		Intent forgetIntent = new Intent();
		forgetIntent.setClass(this, LoginResetPwdActivity.class);
		// The key "provider" must match the one LoginResetPwdActivity reads in onCreate.
		forgetIntent.putExtra("provider", provider);
		startActivity(forgetIntent);
		finish();
	}

	/***
	 * 历史保存的记录
	 */
	private void initHistoryProviderDomain(List<String> list) {
		dropDownPop = new PopupWindow(this);
		View popView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.include_provider_domain_history, null);

		dropDownPop.setContentView(popView);
		dropDownPop
				.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		ListView historyList = (ListView) popView
				.findViewById(R.id.lv_history_list);
		mLoginHistoryListAdapter = new LoginHistoryListAdapter(this, list);
		historyList.setAdapter(mLoginHistoryListAdapter);
		mLoginHistoryListAdapter.notifyDataSetChanged();
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSActionInstrumentation.onItemClickEnter(view, position, this);
				// Tapping an entry copies that domain into the field and closes the popup.
				String url = (String) mLoginHistoryListAdapter.getItem(position);
				mEtProviderDomain.setText(url);
				dropDownPop.dismiss();
				NBSActionInstrumentation.onItemClickExit();
			}
		});

		// The first row is inflated and measured to size the popup, so the list must hold at least
		// one domain. The prefill below also reads item 0.
		View listItem = mLoginHistoryListAdapter.getView(0, null, historyList);
		listItem.measure(0, 0);
		int itemHeight = listItem.getMeasuredHeight();
		// The height shows at most five rows. With 60-pixel rows, 3 domains give 180 and 8 domains
		// give 300. If the row measures 0, the fixed heights 170 or 360 are used.
		if (list.size() < 5) {
			if (itemHeight != 0) {
				dropDownPop.setHeight(itemHeight * list.size());
			} else {
				dropDownPop.setHeight(170);
			}
		} else {
			if (itemHeight != 0) {
				dropDownPop.setHeight(itemHeight * 5);
			} else {
				dropDownPop.setHeight(360);
			}
		}
		// Prefilling the first domain lets reset be pressed without opening the drop-down.
		mEtProviderDomain.setText(list.get(0));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports to the NBS instrumentation before calling super.
		// onRestart also reports the end after super.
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
