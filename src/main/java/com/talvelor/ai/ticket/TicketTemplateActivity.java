/*
 * Shows a paged list of ticket templates from TicketService and returns the tapped one as the
 * "template" result extra. mPage is the shared cursor: refresh resets it to 1, and each resolved
 * response advances it so load-more fetches the next page. On the first page, failure or zero
 * records shows an empty-state view. On later pages, failures are ignored.
 */
package com.talvelor.ai.ticket;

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
import com.talvelor.ai.entity.TicketTemplate;
import com.talvelor.ai.entity.TicketTemplateResult;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.adapter.TicketTemplateAdapter;
import com.talvelor.ai.widget.NetWorkList;

/**
 * 工单模版
 * 
 */
public class TicketTemplateActivity extends BaseActivity implements AdapterView.OnItemClickListener, NetWorkList.OnLoadListener
{
	public NBSTraceUnit _nbs_trace;

	private NetWorkList mTemplateList;

	private TicketTemplateAdapter mTemplateAdapter;

	/**
	 * mPage is the next 1-based page to request, and mCount is the page size sent with each
	 * request.
	 */
	private int mPage = 1, mCount = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_template);

		initControl();
		requestTicketTemplate();
		NBSTraceEngine.exitMethod();
	}

	private void initControl()
	{
		initTitle("工单模板");

		mTemplateList = (NetWorkList) findViewById(R.id.xlv_tt_list);
		// Load-more stays off until a resolved page shows that more records exist.
		mTemplateList.setPullLoadEnable(false);
		mTemplateAdapter = new TicketTemplateAdapter(this);
		mTemplateList.setAdapter(mTemplateAdapter);
		mTemplateList.setOnLoadListener(this);
		mTemplateList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		TicketTemplate template = (TicketTemplate) parent.getAdapter().getItem(position);
		// A null item leaves the screen open and sets no result.
		if (template != null)
		{
			setResult(RESULT_OK, getIntent().putExtra("template", template));
			finish();
		}
		NBSActionInstrumentation.onItemClickExit();
	}

	@Override
	public void onRefresh()
	{
		// Resetting to page 1 makes the response take the first-page branch, including its
		// empty-state handling.
		mPage = 1;
		requestTicketTemplate();
	}

	@Override
	public void onLoadMore()
	{
		// Relies on resolveData having already advanced mPage past the last page received.
		requestTicketTemplate();
	}

	private void requestTicketTemplate()
	{
		mTemplateList.showLoadingDialog();
		TicketService.getInstance().requestTicketTemplate(mPage, mCount,
				new EweiCallBack.RequestListener<TicketTemplateResult>()
				{

					@Override
					public void requestInfo(TicketTemplateResult result, boolean isSuccess, boolean isFormLocality)
					{
						// Stopped before any branch so the pull indicators end on every outcome,
						// including failures.
						mTemplateList.stopLoad();
						if (mPage == 1)
						{
							if (!isSuccess || result == null)
							{
								mTemplateList.showNoNetWork();
								return;
							}

							if (result.recordCount == 0)
							{
								// Zero records is treated as a different state from a failed
								// request.
								mTemplateList.showNoData(2);
								return;
							}
							mTemplateList.hideNetWork();
							resolveData(result);
						}
						else
						{
							// A failed later page is skipped without advancing mPage, so the next
							// load-more asks for the same page again.
							if (result != null)
								resolveData(result);
						}
					}
				});
	}

	private void resolveData(TicketTemplateResult data)
	{
		int recordCount = data.recordCount;
		if (data.list != null)
		{
			// More pages exist only if this page was full and the pages so far do not cover
			// recordCount. For example, with 25 records, page 2 of 10 gives 20 < 25 and stays
			// enabled, while page 3 returns 5 items and disables it.
			if (data.list.size() >= mCount && mPage * mCount < recordCount)
			{
				mTemplateList.setPullLoadEnable(true);
			}
			else
			{
				mTemplateList.setPullLoadEnable(false);
			}
		}
		else
		{
			mTemplateList.setPullLoadEnable(true);
		}

		// mPage is still the number of the page just received here, because it is incremented only
		// afterwards.
		if (mPage == 1)
			mTemplateAdapter.addList(data.list);
		else
			mTemplateAdapter.appendList(data.list);

		// Advanced only after a response is resolved, so onLoadMore requests the following page.
		mPage++;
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
