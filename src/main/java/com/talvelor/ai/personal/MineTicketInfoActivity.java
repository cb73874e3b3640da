/*
 * Ticket-notification settings screen: eight toggles mirror the boolean fields of a
 * UserNoticeConfig fetched from ConfigService in onCreate. Listeners are attached only after a
 * successful fetch, so every toggle edit writes into that one shared object. Nothing is sent until
 * onDestroy, which posts the whole object back in a single request. If the fetch returns null the
 * field stays null, the toggles keep their layout state with no listeners, and nothing is saved.
 */
package com.talvelor.ai.personal;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.UserNoticeConfig;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.base.EweiCallBack;

/**
 * 工单通知设置
 *
 */
public class MineTicketInfoActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	public NBSTraceUnit _nbs_trace;

	/**
	 * Server config edited in place; it is null until a fetch succeeds and after a null result,
	 * which is the case setNoticeConfig checks for.
	 */
	private UserNoticeConfig userNoticeConfig;

	private ToggleButton mTbTicketToMe, mTbFirstServiceDesk, mTbMyServiceDesk,
			mTbTicketCreate, mTbTicketDeal, mTbTicketCopy, mTbTicketStar, mTbTicketServiceDeskNoAssign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_ticket);
		initControl();
		getTicketMsgSet();
		NBSTraceEngine.exitMethod();
	}

	// 获取配置
	private void getTicketMsgSet() {
		// The dialog stays up until the callback, which hides it for both outcomes before testing
		// result; isSuccess and isCache are not consulted.
		showLoadingDialog(null);
		ConfigService.getInstance().getNoticeConfig(new EweiCallBack.RequestListener<UserNoticeConfig>() {
			@Override
			public void requestInfo(UserNoticeConfig result, boolean isSuccess, boolean isCache) {
				hideLoadingDialog();
				if (result != null) {
					userNoticeConfig = result;
					updateControl();
				} else {
					userNoticeConfig = null;
				}
			}
		});
	}

	/**
	 * Precondition: userNoticeConfig is non-null, which getTicketMsgSet ensures by calling this
	 * only on a non-null result.
	 */
	private void updateControl() {
		mTbTicketToMe.setChecked(userNoticeConfig.ticketAssignAPPByMe);
		mTbFirstServiceDesk
				.setChecked(userNoticeConfig.ticketAssignAPPByDefaultServiceDesk);
		mTbMyServiceDesk.setChecked(userNoticeConfig.ticketAssignAPPByAnyServiceDesk);
		mTbTicketCreate.setChecked(userNoticeConfig.ticketReplyAPPByCreator);
		mTbTicketDeal.setChecked(userNoticeConfig.ticketReplyAPPByHandler);
		mTbTicketCopy.setChecked(userNoticeConfig.ticketReplyAPPByCc);
		mTbTicketStar.setChecked(userNoticeConfig.ticketReplyAPPBySubscriber);
		mTbTicketServiceDeskNoAssign.setChecked(userNoticeConfig.ticketReplyAppByServicedeskNoassign);

		// Listeners are attached after setChecked so that filling in the toggles does not fire
		// onCheckedChanged, and so onCheckedChanged can never run while userNoticeConfig is null.
		mTbTicketToMe.setOnCheckedChangeListener(this);
		mTbFirstServiceDesk.setOnCheckedChangeListener(this);
		mTbMyServiceDesk.setOnCheckedChangeListener(this);
		mTbTicketCreate.setOnCheckedChangeListener(this);
		mTbTicketDeal.setOnCheckedChangeListener(this);
		mTbTicketCopy.setOnCheckedChangeListener(this);
		mTbTicketStar.setOnCheckedChangeListener(this);
		mTbTicketServiceDeskNoAssign.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		// Edits are buffered in userNoticeConfig and saved only here, after super.onDestroy, so
		// leaving the screen is what commits them.
		super.onDestroy();
		setNoticeConfig();
	}

	private void setNoticeConfig() {
		if (userNoticeConfig == null) {
			return;
		}
		ConfigService.getInstance().setNoticeConfig(userNoticeConfig, new EweiCallBack.RequestListener<Object>() {
			@Override
			public void requestInfo(Object result, boolean isSuccess, boolean isCache) {
				// Only failure is reported; success is silent and result is unused.
				if (!isSuccess) {
					showToast("工单通知项设置失败");
				}
			}
		});
	}

	/**
	 * Must run before getTicketMsgSet, because updateControl in its callback uses these fields;
	 * listeners are attached later in updateControl rather than here.
	 */
	private void initControl() {
		initTitle("通知项设置");
		mTbTicketToMe = (ToggleButton) findViewById(R.id.mine_ticket_to_me);
		mTbFirstServiceDesk = (ToggleButton) findViewById(R.id.mine_ticket_first_service_desk);
		mTbMyServiceDesk = (ToggleButton) findViewById(R.id.mine_ticket_my_service_desk);
		mTbTicketCreate = (ToggleButton) findViewById(R.id.mine_ticket_my_create);
		mTbTicketDeal = (ToggleButton) findViewById(R.id.mine_ticket_my_deal);
		mTbTicketCopy = (ToggleButton) findViewById(R.id.mine_ticket_copy_to_me);
		mTbTicketStar = (ToggleButton) findViewById(R.id.mine_ticket_star);
		mTbTicketServiceDeskNoAssign = (ToggleButton) findViewById(R.id.mine_ticket_servicedesk_noassign);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Maps each toggle id to the one config field it controls; for example, switching off
		// mine_ticket_copy_to_me sets ticketReplyAPPByCc to false. Ids outside the eight are
		// ignored.
		switch (buttonView.getId()) {
		case R.id.mine_ticket_to_me:
			userNoticeConfig.ticketAssignAPPByMe = isChecked;
			break;
		case R.id.mine_ticket_first_service_desk:
			userNoticeConfig.ticketAssignAPPByDefaultServiceDesk = isChecked;
			break;
		case R.id.mine_ticket_my_service_desk:
			userNoticeConfig.ticketAssignAPPByAnyServiceDesk = isChecked;
			break;
		case R.id.mine_ticket_my_create:
			userNoticeConfig.ticketReplyAPPByCreator = isChecked;
			break;
		case R.id.mine_ticket_my_deal:
			userNoticeConfig.ticketReplyAPPByHandler = isChecked;
			break;
		case R.id.mine_ticket_copy_to_me:
			userNoticeConfig.ticketReplyAPPByCc = isChecked;
			break;
		case R.id.mine_ticket_star:
			userNoticeConfig.ticketReplyAPPBySubscriber = isChecked;
			break;
		case R.id.mine_ticket_servicedesk_noassign:
			userNoticeConfig.ticketReplyAppByServicedeskNoassign = isChecked;
			break;
		}
	}

	/**
	 * The remaining lifecycle overrides only report events to the tracing instrumentation around
	 * the superclass call.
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
