/*
 * Hosts a ServiceDeskFragment set up from the launch extras "ischeck", "ismulti",
 * "servicedesk_info", "isedit" (true when absent) and "ishide" (0 when absent). In multi-select
 * mode the title bar gets a finish action, which returns the fragment's checked desks under
 * "servicedesk" with RESULT_OK.
 */
package com.talvelor.ai.engineer;

import android.os.Bundle;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.engineer.fragment.ServiceDeskFragment;
import com.talvelor.ai.entity.ServiceDesk;

import java.io.Serializable;
import java.util.List;

public class ServiceDeskActivity extends BaseActivity {

	private ServiceDeskFragment serviceDeskFragment;

	private int hideId;
	private boolean isEdit, isMultiOption;
	private List<ServiceDesk> theServiceDesk;
	private boolean isCheckOption;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicedesk_list);
		refresh();
	}

	private void refresh() {
		isCheckOption=getIntent().getBooleanExtra("ischeck",false);
		isMultiOption=getIntent().getBooleanExtra("ismulti",false);
		// Unchecked cast; the value is null when the extra is absent and is passed to the fragment
		// unchanged.
		theServiceDesk = (List<ServiceDesk>) getIntent().getSerializableExtra("servicedesk_info");
		isEdit = getIntent().getBooleanExtra("isedit", true);
		hideId = getIntent().getIntExtra("ishide", 0);
		if(isMultiOption){
			initTitle("客服组","finish");
			setFinishClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The fragment is created at the end of refresh, after this listener is
					// registered, so the click checks that it exists.
					if(serviceDeskFragment!=null){
						List<ServiceDesk> checkList=serviceDeskFragment.getCheckList();
						getIntent().putExtra("servicedesk",(Serializable)checkList);
						setResult(RESULT_OK, getIntent());
						finish();
					}
				}
			});
		}else{
			initTitle("客服组");
		}

		// When editing is off, the title bar's finish view is hidden, even in multi-select mode.
		if (!isEdit) {
			mTvFinish.setVisibility(View.GONE);
		}
		serviceDeskFragment = ServiceDeskFragment.newInstanceEdit(isEdit,isCheckOption,isMultiOption,hideId, theServiceDesk);
		// replace swaps out any fragment already in the frame rather than stacking a second one.
		getSupportFragmentManager().beginTransaction().replace(R.id.xlv_servicedesk_frame, serviceDeskFragment).commit();
	}
}
