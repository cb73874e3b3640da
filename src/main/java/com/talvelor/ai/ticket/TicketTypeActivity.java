/*
 * Lets the user pick a ticket type from a list fetched through TicketService.
 * TicketTypeListAdapter holds the current choice, which starts from the "type" extra. Unless
 * "required" is set, a placeholder with id -1 and name "-" is put at the top, and confirming it
 * means no type. Without a "ticketId", the choice is returned directly. Otherwise it is sent to
 * the server, unless it matches the original type.
 */
package com.talvelor.ai.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.TicketType;
import com.talvelor.ai.entity.TicketTypeResult;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.TicketTypeListAdapter;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

/**
 * 工单类型
 * 
 */
public class TicketTypeActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener
{
	public NBSTraceUnit _nbs_trace;

	/**
	 * mType is the type passed in by the caller; it may be null, and upDataTicketType compares it
	 * to decide whether a server update is needed.
	 */
	private TicketType mType;
	private String mTicketId;
	private NetWorkList mTypeList;

	private TicketTypeListAdapter mTypeListAdapter;

	/**
	 * When false, the list gets the "-" placeholder row, so the user can clear the type.
	 */
	private boolean isRequired;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_type);

		mType = (TicketType) getIntent().getSerializableExtra("type");
		mTicketId = getIntent().getStringExtra("ticketId");
		isRequired = getIntent().getBooleanExtra("required", false);

		initControl();
		requestTypeList();
		NBSTraceEngine.exitMethod();
	}

	private void initControl()
	{
		initTitle("工单类型", "finish");
		setFinishClick("确定", this);

		mTypeList = (NetWorkList) findViewById(R.id.lv_ticket_type_list);
		mTypeListAdapter = new TicketTypeListAdapter(this, mType);
		mTypeList.setAdapter(mTypeListAdapter);
		mTypeList.setOnItemClickListener(this);
		// Tapping the no-network view retries the whole list request.
		mTypeList.setNoNetClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				requestTypeList();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (v.getId() == R.id.tv_common_finish)
		{
			TicketType type = mTypeListAdapter.getmType();
			// The placeholder row turns into a null type for the caller.
			if (type != null && type.id == -1)
				type = null;
			
			if(TextUtils.isEmpty(mTicketId))
			{
				// A null type is put as the extra when nothing real is chosen, so the caller must
				// handle a missing type.
				setResult(RESULT_OK, getIntent().putExtra("type", type));
				finish();
			}
			else
			{
				upDataTicketType(type);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void upDataTicketType(final TicketType type)
	{
		final TicketType _type;
		// A null choice becomes a blank TicketType, so the update call still has an object whose
		// id it can send.
		if (type == null)
			_type = new TicketType();
		else
			_type = type;
		
		// Choosing the original type skips the server but still reports RESULT_OK.
		if (mType != null && Utils.equals(_type.id, mType.id))
		{
			setResult(RESULT_OK, getIntent().putExtra("type", _type));
			finish();
		}
		else
		{
			// The result intent is prepared before the request, so the callback only needs to set
			// it and finish.
			final Intent intent = getIntent().putExtra("type", _type);
			showLoadingDialog(null);
			TicketService.getInstance().updateTicketType(mTicketId,
					String.valueOf(_type.id), new EweiCallBack.RequestListener() {
						@Override
						public void requestInfo(Object result,
								boolean isSuccess, boolean isFormLocality) {
							hideLoadingDialog();
							if (isSuccess) {
								showToast("更新工单类型成功");
								setResult(RESULT_OK, intent);
								finish();
							} else {
								showToast("更新工单类型失败");
							}
						}
					});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// Only the adapter's selection changes; the choice is read back from getmType when
		// confirmed.
		mTypeListAdapter.clickItem(position);
		NBSActionInstrumentation.onItemClickExit();
	}

	private void requestTypeList()
	{
		showLoadingDialog(null);
		TicketService.getInstance().getTypeList(
				new EweiCallBack.RequestListener<TicketTypeResult>()
				{

					@Override
					public void requestInfo(TicketTypeResult result, boolean isSuccess, boolean isFormLocality)
					{
						hideLoadingDialog();
						if (!isSuccess || result == null
								|| result.ticketTypes == null)
						{
							mTypeList.showNoNetWork();
						}
						else
						{
							// The placeholder is inserted after the server list is set, so every
							// server row moves down one position when the type is optional.
							mTypeListAdapter.addList(result.ticketTypes);
							if (!isRequired)
							{
								TicketType type = new TicketType();
								type.id = -1;
								type.name = "-";
								mTypeListAdapter.appendData(0, type);
							}
							// With no initial type, row 0 is selected: the placeholder when
							// optional, otherwise the first server type.
							if (mType == null || mType.id == null)
							{
								mTypeListAdapter.clickItem(0);
							}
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
