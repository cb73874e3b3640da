/*
 * Shows a fixed list of four scenario entries for single choice and returns the chosen entry's
 * name to the activity that started it. onCreate sets the layout, wires the list and adapter in
 * initControl, and then fills the adapter from SCENE_INFO. Tapping a row marks it through the
 * adapter. The finish button reads the selection, puts the first selected name under
 * "industry_result" on the launching intent, sets RESULT_OK and closes. With nothing selected the
 * activity closes without calling setResult, so the caller gets the default cancelled result.
 */
package com.talvelor.ai.login;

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
import com.talvelor.ai.base.adapter.BaseListSelectAdapter;
import com.talvelor.ai.entity.Industry;
import com.talvelor.ai.login.adapter.ScenarioListAdapter;
import com.talvelor.ai.widget.NetWorkList;

import java.util.ArrayList;
import java.util.List;

public class RegisterScenarioAcivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Each entry becomes one row, and its array index is passed as the second Industry constructor
	 * argument, so reordering the array also changes those numbers.
	 */
	private static final String[] SCENE_INFO = {"IT服务","在线客服","售后维保","其他"};
	public NBSTraceUnit _nbs_trace;
	private NetWorkList mScenarioList;
	private ScenarioListAdapter scenarioListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_scenario);
        // Must run before getIndustryResult, which uses mScenarioList and scenarioListAdapter set
        // up here.
        initControl();
        getIndustryResult();
		NBSTraceEngine.exitMethod();
	}

	private void initControl() {
		initTitle("应用场景", "finish");
		setFinishClick("完成", this);

		mScenarioList = (NetWorkList) findViewById(R.id.xlv_register_scenario_list);
		scenarioListAdapter = new ScenarioListAdapter(this);
		mScenarioList.setAdapter(scenarioListAdapter);
		mScenarioList.setOnItemClickListener(this);
		scenarioListAdapter.setmType(BaseListSelectAdapter.SelectType.Radio);
	}

	private void getIndustryResult() {
		List<Industry> datas = new ArrayList<Industry>();
		// Builds the rows in array order, for example index 0 for the first entry and index 3 for
		// the last.
		for(int i=0;i<SCENE_INFO.length;i++){
			datas.add(new Industry(SCENE_INFO[i], i));
		}
		mScenarioList.hideNetWork();
		scenarioListAdapter.addList(datas);
	}


	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_common_finish:
			List<Industry> selectCtgyList = scenarioListAdapter.getSelectList();

			if (selectCtgyList != null && !selectCtgyList.isEmpty()) {
				// The launching intent is reused as the result, so the result keeps its original
				// extras and gains "industry_result".
				Intent intent=getIntent();
				// Only the first entry of the selection list is returned.
				String result=selectCtgyList.get(0).name;
				intent.putExtra("industry_result",result);
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// Row taps are forwarded as a position to the adapter, which updates its own selection
		// state.
		if (this.scenarioListAdapter != null) {
			this.scenarioListAdapter.setCheck(position);
		}
		NBSActionInstrumentation.onItemClickExit();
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
}
