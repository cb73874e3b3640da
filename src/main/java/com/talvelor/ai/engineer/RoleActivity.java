/*
 * Shows a list of roles fetched for the current provider and hands the tapped role back to the
 * screen that launched it. onCreate sets up the list, then starts the request, and the isGetData
 * flag keeps requests from overlapping. A failed or empty reply shows the list's no-network view,
 * and tapping that view runs the request again. A tap on an item returns the Role under
 * "role_info" with RESULT_OK and closes the screen.
 */
package com.talvelor.ai.engineer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.engineer.adapter.RoleAdapter;
import com.talvelor.ai.entity.Role;
import com.talvelor.ai.entity.RoleResult;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.NetWorkList;

public class RoleActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private NetWorkList mRoleList;
	private RoleAdapter mRoleAdp;
	/**
	 * True while a role request is in flight; getRoleList returns early while it is set, so
	 * repeated retry taps do not start parallel requests.
	 */
	private boolean isGetData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_role_list);

		initControl();
		getRoleList();
	}

	private void initControl() {
		initTitle("客服角色");

		mRoleList = (NetWorkList) findViewById(R.id.xlv_role_list);
		mRoleAdp = new RoleAdapter(this);
		mRoleList.setAdapter(mRoleAdp);

		// Pull-to-refresh and load-more are both turned off, so the only way to reload is the
		// no-network click below.
		mRoleList.setAnimation(false);
		mRoleList.setPullLoadEnable(false);
		mRoleList.setPullRefreshEnable(false);
		mRoleList.setOnItemClickListener(this);

		mRoleList.setNoNetClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getRoleList();
			}
		});
	}

	private void getRoleList() {
		if (isGetData) {
			return;
		}
		isGetData = true;

		showLoadingDialog("");
		EngineerService.getInstance().getRoleList(
				EweiDeskInfo.getProviderID(),
				new EweiCallBack.RequestListener<RoleResult>() {
					@Override
					public void requestInfo(RoleResult roleResult, boolean isOnline,
							boolean isSuccessful) {
						hideLoadingDialog();
						// Cleared before the result is checked, so a retry can start again after a
						// failed reply.
						isGetData = false;
						// A null result, a null roles list and an empty list are all handled the
						// same way: the no-network view is shown so the user can retry.
						if (roleResult != null && roleResult.roles != null && roleResult.roles.size() > 0) {
							mRoleList.hideNetWork();
							mRoleAdp.addList(roleResult.roles);
						} else {
							mRoleList.showNoNetWork();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Role role = (Role) parent.getAdapter().getItem(position);
		if (role != null) {
			// The activity's own launching intent is reused as the result data.
			getIntent().putExtra("role_info", role);
			setResult(RESULT_OK, getIntent());
			finish();
		}
	}
}
