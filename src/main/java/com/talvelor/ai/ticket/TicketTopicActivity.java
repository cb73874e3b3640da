/*
 * Edits a ticket's subject, starting from the "topic" extra. On save, an unchanged subject just
 * closes the screen. Without a "ticketId", the new subject is handed back in the result. With a
 * ticket id, it is first saved through TicketService, and the screen closes only on success.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;

/**
 * 工单主题
 * 
 */
public class TicketTopicActivity extends BaseActivity implements
		View.OnClickListener
{
	public NBSTraceUnit _nbs_trace;

	private EditText mEtTopic;

	/**
	 * mTopic is the original subject, used to detect changes. mTicketId chooses between returning
	 * the value locally and updating it on the server.
	 */
	private String mTopic, mTicketId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_topic);

		mTopic = getIntent().getStringExtra("topic");
		mTicketId = getIntent().getStringExtra("ticketId");

		initControl();
		NBSTraceEngine.exitMethod();
	}

	private void initControl()
	{
		initTitle("主题", "finish");
		setFinishClick("保存", this);

		mEtTopic = (EditText) findViewById(R.id.et_ticket_topic);
		// Text is prefilled from the original subject, so saving without edits takes the unchanged
		// path.
		mEtTopic.setText(mTopic);
	}

	@Override
	public void onClick(View v)
	{
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v.getId() == R.id.tv_common_finish)
		{
			hideSoftKeyboard(mEtTopic);
			final String topic = mEtTopic.getText().toString().trim();
			// The entered text is trimmed before comparing, so adding spaces around the original
			// counts as unchanged. In that case no result is set and the caller sees the default
			// canceled result.
			if (Utils.equals(topic, mTopic))
			{
				finish();
			}
			else
			{
				if(TextUtils.isEmpty(mTicketId))
				{
					// No server call is made here; the caller receives the trimmed subject.
					Intent intent = getIntent().putExtra("topic", topic);
					setResult(RESULT_OK, intent);
					finish();
				}
				else
				{
					upDateTopic(topic);
				}
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void upDateTopic(final String topic)
	{
		// Raw listener: only isSuccess is read, and the response object is ignored.
		TicketService.getInstance().updateSubject(mTicketId, topic, new EweiCallBack.RequestListener()
		{
			@Override
			public void requestInfo(Object result, boolean isSuccess, boolean isFormLocality)
			{
				if (isSuccess)
				{
					showToast("更改工单主题成功");
					final Intent intent = getIntent().putExtra("topic", topic);
					setResult(RESULT_OK, intent);
					finish();
				}
				else
				{
					// On failure the screen stays open with the edited text, so saving can be
					// retried.
					showToast("更改工单主题失败");
				}
			}
		});
	}

	@Override
	protected void onPostCreate(Bundle bundle)
	{
		NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	protected void onPostResume()
	{
		NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	protected void onRestart()
	{
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume()
	{
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
