/*
 * Shows one service desk, passed in as "servicedesk_info", with an engineers tab, a tickets tab
 * and a "more" menu for viewing its properties or deleting it. onCreate closes the screen at once
 * if the extra is missing. Otherwise it builds the title and pager, then fetches the desk again by
 * id to refresh the title and the cached engineer list. Deletion is refused while any engineer has
 * this desk as their default desk; otherwise a confirmation dialog runs before the delete request.
 * Returning with RESULT_OK from the properties screen (request code 64) reloads the desk and both
 * tabs.
 */
package com.talvelor.ai.engineer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.engineer.fragment.EngineerListFragment;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NavigationTabStrip;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceDeskDetailActivity extends BaseActivity {

    private NavigationTabStrip mNtsTabStrip;
    private ViewPager mPager;

    private ServiceDesk serviceDeskInfo;
    private TicketListFragment mTicketListFragment;
    private EngineerListFragment mEngListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicedesk_detail);

        serviceDeskInfo=(ServiceDesk)getIntent().getSerializableExtra("servicedesk_info");
        if(serviceDeskInfo==null){
            showToast("信息有误，请稍后再试");
            finish();
            // This return is needed so that initControl and initViewPager never dereference a null
            // serviceDeskInfo.
            return;
        }
        initControl();
        initViewPager();
        getServiceDesk();
    }

    private void getServiceDesk() {
        EngineerService.getInstance().getServiceDesk(String.valueOf(serviceDeskInfo.id),new EweiCallBack.RequestListener<ServiceDesk>() {
            @Override
            public void requestInfo(ServiceDesk data, boolean isSuccess, boolean isFinish) {
                // A null reply leaves the intent's copy and the current title in place.
                if(data!=null){
                    // The fetched desk replaces the whole object, so deleteDialog checks the
                    // engineers from the latest fetch rather than from the intent copy.
                    serviceDeskInfo=data;
                    String title;
                    if (!TextUtils.isEmpty(serviceDeskInfo.name)) {
                        title = Utils.chgServiceDeskName(serviceDeskInfo.name);
                    } else {
                        title = "客服组管理";
                    }
                    if (mTvTitle != null) {
                        mTvTitle.setText(title);
                    }
                }
            }
        });
    }

    private void showActionList() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ServiceDeskDetailActivity.this)
                .builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true);
        actionSheetDialog.addSheetItem("查看客服组详情",
                ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(ServiceDeskDetailActivity.this,ServiceDeskPropertiesActivity.class);
                        intent.putExtra("servicedesk_info",serviceDeskInfo);
                        // Request code 64 is the one onActivityResult checks before reloading.
                        startActivityForResult(intent,64);
                    }
                });
        // The delete entry appears only for a desk that is not the default and only when the user
        // holds the "service_desk_delete" permission.
        if (serviceDeskInfo!=null&&!serviceDeskInfo.getDefault() && EweiPermission.isHasPermission("service_desk_delete")) {
            actionSheetDialog.addSheetItem("删除当前客服组",
                    ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            deleteDialog();
                        }
                    });
        }
        actionSheetDialog.show();
    }

    private void deleteDialog() {
        // A null or empty engineer list skips the default-desk check and goes straight to the
        // confirmation dialog.
        if(serviceDeskInfo!=null&&serviceDeskInfo.engineers!=null&&serviceDeskInfo.engineers.size()>0){
            boolean ishas=false;
            for(Engineer engineer:serviceDeskInfo.engineers){
                // Stops at the first engineer whose default desk id equals this desk's id; a
                // single match is enough to block the delete.
                if(engineer.defaultServiceDesk!=null&&engineer.defaultServiceDesk.id!=null
                        &&Utils.equals(engineer.defaultServiceDesk.id,serviceDeskInfo.id)){
                    ishas=true;
                    break;
                }
            }
            if(ishas){
                showToast("有客服选择该组为首选客服组，请先移除!");
                return;
            }
        }
        final ComAlertDialog comAlertDialog = new ComAlertDialog(ServiceDeskDetailActivity.this)
                .setTitleName("确定要删除此客服组？")
                .setCancelText("取消")
                .setConfirmText("确定");
        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request starts before the dialog closes; its own loading dialog
                // covers the wait.
                deleteServiceSesk();
                comAlertDialog.dismiss();
            }
        });
        comAlertDialog.show();
    }

    private void deleteServiceSesk() {
        showLoadingDialog(null);
        // A successful, finished reply counts as a deleted desk and closes the screen; a permission
        // refusal comes back successful but not finished.
        EngineerService.getInstance().deleteServiceDesk(String.valueOf(serviceDeskInfo.id), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object dataObj, boolean isSuccess, boolean isFinish) {
                // The loading dialog is hidden before the outcome is checked, so it never stays up
                // after a failure.
                hideLoadingDialog();
                if(isSuccess&&isFinish){
                    finish();
                }else{
                    showToast("删除失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 64 triggers a reload; every result still goes on to super
        // below.
        if (RESULT_OK == resultCode) {
            if (64 == requestCode) {
                getServiceDesk();
                // Each fragment is null-checked before its refresh call.
                if (mEngListFragment != null) {
                    mEngListFragment.onRefresh();
                }
                if (mTicketListFragment != null) {
                    mTicketListFragment.onRefresh();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initControl() {
        String title;
        // Uses the same name-or-fallback title rule as getServiceDesk, so the title stays stable
        // when the refetch returns.
        if (!TextUtils.isEmpty(serviceDeskInfo.name)) {
            title = Utils.chgServiceDeskName(serviceDeskInfo.name);
        } else {
            title = "客服组管理";
        }
        initTitle(title,"more");
        setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionList();
            }
        });
    }

    private void initViewPager() {
        mNtsTabStrip = (NavigationTabStrip) findViewById(R.id.nts_sd_tab);
        mNtsTabStrip.setTabIndex(0, true);
        String[] titles = new String[]{"客服","工单"};
        mNtsTabStrip.setTitles(titles);

        // Both tab fragments are keyed by the desk id as a string, the same form the service calls
        // use.
        mEngListFragment = EngineerListFragment.newInstance(String.valueOf(serviceDeskInfo.id));
        mTicketListFragment=TicketListFragment.newInstanceFromSd(String.valueOf(serviceDeskInfo.id));

        // The list order sets the page order and must match the titles array: engineers on page 0,
        // tickets on page 1.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(mEngListFragment);
        fragmentList.add(mTicketListFragment);

        mPager = (ViewPager) findViewById(R.id.vp_sd_detail);
        mPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), fragmentList));
        mNtsTabStrip.setViewPager(mPager);
        // Opens on the engineers tab, in line with the strip's index 0 set above.
        mPager.setCurrentItem(0);
    }
}
