/*
 * Shows one customer group that arrives in the launching intent under "userGroup". The header
 * holds its name, creation time, sharing flag and notes, and a two-tab pager lists the group's
 * customers and tickets. The scroll delegate reads mPager and mFragments only when it is called,
 * so initViewPager may set them after initControl; both steps need a non-null mUserGroup.
 * requestClientGroupDetail replaces mUserGroup with the server copy and redraws the header. Menu
 * actions start child screens with request codes 3105, 3107 and 3109, which onActivityResult maps
 * to a detail reload, a customer-list refresh or an add-to-group confirmation; a delete returns
 * the group id to the caller.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.BaseScrollFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.client.fragment.ClientListFragment;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.interfaces.IReturnNumber;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NavigationTabStrip;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.scrollable.CanScrollVerticallyDelegate;
import com.talvelor.ai.widget.scrollable.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

// 客户组详情
public class ClientGroupDetailActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Group being shown; it starts as the intent extra and is replaced after each detail request
     * that returns a body, so later menu actions and child screens receive the latest fetched
     * copy.
     */
    private UserGroup mUserGroup;
    private TextView mTvName;
    private TextView mTvCreateTime;
    private TextView mTvShare;
    private TextView mTvNote;
    private LinearLayout mLLHeadContent;

    private ScrollableLayout mScrollLayout;
    private NavigationTabStrip mNtsTabStrip;
    private ClientListFragment mClientListFragment;
    private TicketListFragment mTicketListFragment;
    private List<BaseFragment> mFragments;
    private ViewPager mPager;

    /**
     * Counts reported by the two list fragments; each callback stores its own count and rebuilds
     * both tab titles, so a tab shows 0 until its fragment reports.
     */
    private int clientNumber;
    private int ticketNumber;

    /**
     * One dialog is shared by the delete and add-to-group confirmations; each flow resets the
     * title, the buttons and the confirm listener before showing it, so the flow that opened it
     * last decides what confirm does.
     */
    private ComAlertDialog comAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientgroup_detail);
        mUserGroup = (UserGroup) getIntent().getSerializableExtra("userGroup");
        // Without a group there is nothing to show or request, so the screen closes before any
        // view is bound; the trace is still exited on this early return.
        if (mUserGroup == null) {
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        initControl();
        initViewPager();
        requestClientGroupDetail();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        mScrollLayout = (ScrollableLayout) findViewById(R.id.sl_cgd);
        // The header collapses only when the visible tab's list reports it can scroll; the cast
        // requires every pager fragment to be a BaseScrollFragment.
        mScrollLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() { // 当前页面是否可滑动
            @Override
            public boolean canScrollVertically(int direction) {
                int currentItem = mPager.getCurrentItem();
                BaseScrollFragment fragment = (BaseScrollFragment) mFragments.get(currentItem);
                return fragment.canScrollVertically(direction);
            }
        });

        initTitle("客户组", "more");
        setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showActionList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mTvName = (TextView) findViewById(R.id.tv_cgd_name);
        mTvShare = (TextView) findViewById(R.id.tv_cgd_share);
        mTvCreateTime = (TextView) findViewById(R.id.tv_cgd_createtime);
        mTvNote = (TextView) findViewById(R.id.tv_cgd_note);
        mLLHeadContent = (LinearLayout) findViewById(R.id.ll_cgd_head);
        // Tapping the header uses request code 3105, the same as the menu's settings item, so
        // either path reloads the detail on RESULT_OK; unlike the menu item, this tap checks no
        // permission.
        mLLHeadContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(ClientGroupDetailActivity.this, ClientGroupPropertiesActivity.class);
                intent.putExtra("userGroup", mUserGroup);
                startActivityForResult(intent, 3105);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Name, creation time and notes are set only when non-empty, so empty values keep the
        // layout defaults; the sharing flag always picks one of two labels.
        if (!TextUtils.isEmpty(mUserGroup.name)) mTvName.setText(mUserGroup.name);
        if (!TextUtils.isEmpty(mUserGroup.createdAt))
            mTvCreateTime.setText(String.format("创建时间: %1$s", mUserGroup.createdAt));
        if (mUserGroup.shared) {
            mTvShare.setText("[共享工单]");
        } else {
            mTvShare.setText("[不共享工单]");
        }
        if (!TextUtils.isEmpty(mUserGroup.notes)) mTvNote.setText(mUserGroup.notes);
    }

    /**
     * Builds the more menu. Settings needs customer_group_update. New customer needs
     * customer_create and also isLicenceRight returning false. Adding an existing customer is
     * always offered. Delete needs customer_group_delete.
     */
    private void showActionList() {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder().setCanceledOnTouchOutside(true);

        if (EweiPermission.isHasPermission("customer_group_update")) {
            actionSheetDialog.addSheetItem("客户组设置", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent intent = new Intent(ClientGroupDetailActivity.this, ClientGroupPropertiesActivity.class);
                    intent.putExtra("userGroup", mUserGroup);
                    startActivityForResult(intent, 3105);
                }
            });
        }

        if (EweiPermission.isHasPermission("customer_create")) {
            if(!EweiProviderLicenseCheck.isLicenceRight()) {
                actionSheetDialog.addSheetItem("新建客户", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(ClientGroupDetailActivity.this, ClientPropertiesActivity.class);
                        // The new-customer screen receives this group, and code 3107 makes
                        // onActivityResult refresh the customer tab.
                        intent.putExtra("userGroup", mUserGroup);
                        startActivityForResult(intent, 3107);
                    }
                });
            }
        }

        actionSheetDialog.addSheetItem("添加已有客户", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(ClientGroupDetailActivity.this, AddClientToGroupActivity.class);
                startActivityForResult(intent, 3109);
            }
        });

        if (EweiPermission.isHasPermission("customer_group_delete")) {
            actionSheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    showDeleteClientGroupDialog();
                }
            });
        }

        // The sheet is shown only when at least one item was added.
        if (actionSheetDialog.getSheetItems() > 0) {
            actionSheetDialog.show();
        }
    }

    /**
     * The confirm listener is replaced on every call, so a listener left by the add-to-group flow
     * never runs here.
     */
    private void showDeleteClientGroupDialog() {
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(ClientGroupDetailActivity.this);
        }
        comAlertDialog.setTitleName("删除客户组").setConfirmText("删除").setCancelText("取消");
        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteClientGroup();
                comAlertDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        comAlertDialog.show();
    }

    /**
     * Deletes by the group's id string while a loading dialog is shown; the request counts as a
     * success only when it both succeeds and is permitted.
     */
    private void deleteClientGroup() {
        showLoadingDialog(null);
        ClientService.getInstance().deleteClientGroup(mUserGroup.getIdString(), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean requestResult, boolean hasPermission) {
                hideLoadingDialog();
                if (requestResult && hasPermission) {
                    showToast("删除成功！");
                    // The id goes back under "ugId" on this screen's own launching intent, which
                    // then becomes the RESULT_OK data for the caller.
                    Intent ip = getIntent().putExtra("ugId", String.valueOf(mUserGroup.id));
                    setResult(RESULT_OK, ip);
                    finish();
                } else {
                    showToast("删除失败！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled: 3105 refetches the header, 3107 refreshes the
        // customer list, and 3109 reads the picked customer under "value_client_detail" to ask for
        // confirmation; super runs for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3105:
                    requestClientGroupDetail();
                    break;
                case 3107:
                    if (mClientListFragment != null) {
                        mClientListFragment.onRefresh();
                    }
                    break;
                case 3109:
                    User user = (User) data.getSerializableExtra("value_client_detail");
                    showAddClientToGroup(user);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Skips a null pick, and a customer already in this group (ids compared with Utils.equals).
     * Otherwise it asks before moving the customer and names the old group when that group has a
     * name, e.g. customer A in group B moving to group C gives "是否将A从B添加到C".
     */
    private void showAddClientToGroup(final User client) {
        if (client == null) {
            return;
        }
        if (client.userGroup != null && Utils.equals(mUserGroup.id, client.userGroup.id)) {
            ToastUtils.showToast(client.name + "已属于该客户组");
            return;
        }
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
        }
        comAlertDialog.setConfirmText("确定").setCancelText("取消");
        String msg = "是否将" + client.name + "添加到" + mUserGroup.name;
        if (client.userGroup != null && !TextUtils.isEmpty(client.userGroup.name)) {
            msg = "是否将" + client.name + "从" + client.userGroup.name + "添加到" + mUserGroup.name;
        }
        comAlertDialog.setTitleName(msg);
        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                addToClientGroup(client);
                comAlertDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        comAlertDialog.show();
    }

    /**
     * Moves the customer into this group, then refreshes both tabs whatever the outcome; success
     * needs resultSuccess and a body of true, so a null or false body is reported as a failure.
     */
    private void addToClientGroup(final User client) {
        ClientService.getInstance().batchUpdateUserGroup(client.id, mUserGroup.id, new EweiCallBack.RequestListener<Boolean>() {
            @Override
            public void requestInfo(Boolean advanced, boolean resultSuccess, boolean hasPermission) {
                if (mClientListFragment != null) {
                    mClientListFragment.onRefresh();
                }
                if (mTicketListFragment != null) {
                    mTicketListFragment.onRefresh();
                }
                if (resultSuccess && advanced != null && advanced) {
                    showToast("添加成功");
                } else {
                    showToast("添加失败");
                }
            }
        });
    }

    /**
     * Unlike initControl, this writes name and creation time without an empty check; notes keep
     * their old text when the new value is empty.
     */
    private void refreshControl(UserGroup userGroup) {
        mTvName.setText(userGroup.name);
        if (userGroup.shared) {
            mTvShare.setText("[共享工单]");
        } else {
            mTvShare.setText("[不共享工单]");
        }
        mTvCreateTime.setText(String.format("创建时间: %1$s", userGroup.createdAt));
        if (!TextUtils.isEmpty(userGroup.notes)) mTvNote.setText(userGroup.notes);
    }

    /**
     * Fetches the group by id; a denied permission shows a toast and closes the screen, while a
     * null body without a denial leaves the header as it is.
     */
    private void requestClientGroupDetail() {
        if (mUserGroup == null) {
            return;
        }
        ClientService.getInstance().requestClientGroupDetail(mUserGroup.id, new EweiCallBack.RequestListener<UserGroup>() {
            @Override
            public void requestInfo(UserGroup userGroup, boolean resultSuccess, boolean hasPermission) {
                if (!hasPermission) {
                    ToastUtils.showToast("无权限查看该客户组");
                    finish();
                    return;
                }
                if (userGroup != null) {
                    mUserGroup = userGroup;
                    refreshControl(mUserGroup);
                }
            }
        });
    }

    /**
     * Customers sit at index 0 and tickets at index 1, both filtered by this group's id; the
     * fragment order must match the titles set here and in updataTabTitles, and binding the strip
     * to the pager keeps the tab and the page in step.
     */
    private void initViewPager() {
        mNtsTabStrip = (NavigationTabStrip) findViewById(R.id.nts_cgd_client);
        mNtsTabStrip.setTabIndex(0, true);
        mNtsTabStrip.setTitles(new String[]{"客户", "工单"});
        mClientListFragment = ClientListFragment.newInstance("", String.valueOf(mUserGroup.id), false);
        mClientListFragment.setListener(new IReturnNumber() {
            @Override
            public void OnGetNumber(int number) {
                clientNumber = number;
                updataTabTitles();
            }
        });
        mTicketListFragment = TicketListFragment.newInstance("", "", "", String.valueOf(mUserGroup.id));
        mTicketListFragment.setListener(new IReturnNumber() {
            @Override
            public void OnGetNumber(int number) {
                ticketNumber = number;
                updataTabTitles();
            }
        });
        mFragments = new ArrayList<>();
        mFragments.add(mClientListFragment);
        mFragments.add(mTicketListFragment);
        mPager = (ViewPager) findViewById(R.id.vp_cgd);
        MyFragmentPageAdapter mAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragments);
        mPager.setAdapter(mAdapter);
        mNtsTabStrip.setViewPager(mPager);
        mPager.setCurrentItem(0);
    }

    /**
     * Rewrites both titles with their counts, e.g. clientNumber 12 and ticketNumber 3 give "客户 12"
     * and "工单 3"; invalidate requests a redraw so the new titles appear.
     */
    private void updataTabTitles() {
        if (mNtsTabStrip != null) {
            mNtsTabStrip.setTitles(new String[]{String.format("客户 %1$d", clientNumber),
                    String.format("工单 %1$d", ticketNumber)});
            mNtsTabStrip.invalidate();
        }
    }

    /**
     * The lifecycle overrides from here on only report each stage to the tracing agent around the
     * normal super call.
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
