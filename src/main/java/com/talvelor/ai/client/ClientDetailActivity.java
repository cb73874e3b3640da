/*
 * Shows one client, passed in as a User under "userInfo", and the actions that can be taken on
 * them. onCreate finishes at once if that extra is missing. Otherwise it builds the header and a
 * two-tab pager of tickets and chats, then fetches a fresh copy of the client, which
 * refreshControl draws. The "more" menu offers actions depending on permissions: view or edit
 * properties (request 3101), create a ticket, reset the password, toggle the blacklist, merge
 * (request 3104) and delete. onActivityResult reloads after 3101. A merge or a delete returns
 * RESULT_OK carrying "userId" and finishes the screen.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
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
import com.talvelor.ai.client.fragment.ClientChatListFragment;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.NewTicketActivity;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.NavigationTabStrip;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.scrollable.CanScrollVerticallyDelegate;
import com.talvelor.ai.widget.scrollable.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

public class ClientDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ClientDetailActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private User mUser;
    private UserGroup mUserGroup;
    private ImageView mIvCall;
    private LinearLayout mLLDetailInfo;
    private RoundedImageView mRivHead;
    private TextView mTvName;
    private TextView mTvEmail;
    private TextView mTvGroup;
    private ScrollableLayout mScrollLayout;
    private ViewPager mPager;
    private NavigationTabStrip mNtsTabStrip;
    private List<BaseFragment> mFragments;
    private TicketListFragment mTicketListFragment;
    private ClientChatListFragment mChatListFragment;

    /**
     * Built once the first time deletion is offered, then reused.
     */
    private ComAlertDialog comAlertDialog;

    //是否在黑名单
    private boolean mBlackList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_detail);

        // Set from the caller's "blacklist" extra, defaulting to false. It is flipped after each
        // successful toggle, so the menu label and the next request follow the current state.
        mBlackList = getIntent().getBooleanExtra("blacklist", false);

        mUser = (User) getIntent().getSerializableExtra("userInfo");
        // Returning here skips the setup below, all of which reads mUser.id. The trace still has
        // to be exited on this path too.
        if (mUser == null) {
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }

        // initControl installs a scroll delegate that reads mPager and mFragments only when
        // scrolling happens, so it is fine that initViewPager sets them afterwards.
        initControl();
        initViewPager();
        requestClientDetail();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        mScrollLayout = (ScrollableLayout) findViewById(R.id.sl_client_detail);
        mScrollLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // The outer layout's scrolling follows the fragment on the current page. Every
                // entry in mFragments must be a BaseScrollFragment, or this cast fails.
                int index = mPager.getCurrentItem();
                return ((BaseScrollFragment) mFragments.get(index)).canScrollVertically(direction);
            }
        });

        initTitle("客户管理", "more");
        setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showActionList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRivHead = (RoundedImageView) findViewById(R.id.riv_client_detail_head);
        mLLDetailInfo = (LinearLayout) findViewById(R.id.ll_client_detail_info);

        mRivHead.setOnClickListener(this);

        mTvName = (TextView) findViewById(R.id.tv_client_detail_name);
        mTvName.setOnClickListener(this);

        mTvEmail = (TextView) findViewById(R.id.tv_client_detail_email);

        mIvCall = (ImageView) findViewById(R.id.iv_client_detail_call);
        mIvCall.setOnClickListener(this);

        mTvGroup = (TextView) findViewById(R.id.tv_client_detail_group);
        mTvGroup.setOnClickListener(this);

        if (!TextUtils.isEmpty(mUser.name)) {
            mTvName.setText(mUser.name);
        }

        // loadHeadPhoto gets an empty string when there is no user.
        PicUtil.loadHeadPhoto(mRivHead, mUser == null ? "" : mUser.getPhotoUrl());
    }

    private void requestClientGroupDetail(Integer groupId) {
        // A missing group id returns before the loading dialog appears. A permitted, non-null
        // result is kept in mUserGroup and opens the group properties screen with request 4100,
        // which onActivityResult does not handle.
        if (groupId == null) {
            return;
        }

        showLoadingDialog("");
        ClientService.getInstance().requestClientGroupDetail(groupId, new EweiCallBack.RequestListener<UserGroup>() {
            @Override
            public void requestInfo(UserGroup result, boolean isSuccess, boolean hasPermission) {
                hideLoadingDialog();
                // This callback's third flag is read as permission; with no permission a toast is
                // shown whatever the result.
                if (!hasPermission) {
                    ToastUtils.showToast("无权限查看该客户组");
                } else if (result != null) {
                    mUserGroup = result;
                    Intent intent = new Intent(ClientDetailActivity.this, ClientGroupPropertiesActivity.class);
                    intent.putExtra("userGroup", mUserGroup);
                    startActivityForResult(intent, 4100);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String phone;
        switch (v.getId()) {
            case R.id.riv_client_detail_head:
            case R.id.tv_client_detail_name:
                if (mUser != null) {
                    Intent intent = new Intent(this, ClientPropertiesActivity.class);
                    intent.putExtra("user", mUser);
                    startActivityForResult(intent, 3101);
                }
                break;
            case R.id.iv_client_detail_call:
                if (mUser == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Phone numbers are tried in order: mobilePhone, then contactMobilePhone, then
                // phone. If mobilePhone is empty and contactMobilePhone is set, that number is
                // dialed even when phone is set. If all three are empty no dialog opens, which
                // matches refreshControl hiding this icon.
                phone = mUser.mobilePhone;
                if (TextUtils.isEmpty(phone)) {
                    phone = mUser.contactMobilePhone;
                }
                if (TextUtils.isEmpty(phone)) {
                    phone = mUser.phone;
                }
                if (!TextUtils.isEmpty(phone)) {
                    new CallDialog(this).setPhone(phone).show();
                }
                break;
            case R.id.tv_client_detail_group:
                // Group details are requested only when the client has a group with an id.
                if (mUser.userGroup != null && mUser.userGroup.id != null) {
                    requestClientGroupDetail(mUser.userGroup.id);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showActionList() {
        // A new sheet is built on every tap, so the blacklist label and the permission-gated items
        // reflect the state at that moment.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true)
                .setCancelable(true);
        dialog.addSheetItem("查看客户信息", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(ClientDetailActivity.this, ClientPropertiesActivity.class);
                        intent.putExtra("user", mUser);
                        startActivityForResult(intent, 3101);
                    }
                });

        // Ticket creation appears only with the ticket_create permission and when isLicenceRight()
        // returns false.
        if (EweiPermission.isHasPermission("ticket_create") &&
                !EweiProviderLicenseCheck.isLicenceRight()) {
            dialog.addSheetItem("新建工单", ActionSheetDialog.SheetItemColor.Gray,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (mUser != null) {
                                Intent intent = new Intent(ClientDetailActivity.this, NewTicketActivity.class);
                                // The ticket screen receives a new User made from the id as a
                                // string and the name, not the full client object.
                                intent.putExtra("user", new User(String.valueOf(mUser.id), mUser.name));
                                startActivity(intent);
                            }
                        }
                    });
        }

        //重置密码
        dialog.addSheetItem("重置密码", ActionSheetDialog.SheetItemColor.Gray,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        startActivity(new Intent(ClientDetailActivity.this, ClientResetPasswordActivity.class).putExtra("userInfo", mUser));
                    }
                });

        //加入或移除黑名单
        if (EweiPermission.isHasPermission("customer_blacklist_manage")) {
            dialog.addSheetItem(mBlackList ? "移除黑名单" : "加入黑名单", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The current flag is passed: true asks to remove the client from the
                            // blacklist, false to add them.
                            joinOrRevokeBlackList(mBlackList);
                        }
                    });
        }

        if (EweiPermission.isHasPermission("customer_merge")) {
            dialog.addSheetItem("合并到另一个客户", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(ClientDetailActivity.this, ClientMergeActivity.class);
                            // The client id is sent as "value_hide_client" to the merge screen.
                            intent.putExtra("value_hide_client", mUser.id);
                            startActivityForResult(intent, 3104);
                        }
                    });
        }

        if (EweiPermission.isHasPermission("customer_delete")) {
            dialog.addSheetItem("删除客户", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            showDeleteClientDialog();
                        }
                    });
        }


        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. 3101 means properties may have changed, so the detail is
        // fetched again. 3104 means a merge took place, so the id is passed up and the screen
        // closes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3101) {
                requestClientDetail();
            } else if (requestCode == 3104) {
                setResult(RESULT_OK, getIntent().putExtra("userId", mUser.getIdString()));
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void joinOrRevokeBlackList(boolean value) {
        showLoadingDialog(null);
        // The toast is chosen from value, the state before the call, not from mBlackList after it
        // flips. For example, value true succeeds and shows "已退出黑名单".
        ClientService.getInstance().joinOrRevokeBlackList(String.valueOf(mUser.id), value, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSuccess, boolean hasPermission) {
                hideLoadingDialog();
                if (isSuccess) {
                    mBlackList = !mBlackList;
                    if (value) {
                        showToast("已退出黑名单");
                    } else {
                        showToast("已加入黑名单");
                    }
                } else {
                    showToast("操作失败，请稍后再试！");
                }
            }
        });
    }

    private void showDeleteClientDialog() {
        // The confirm button starts deleteClient and closes the dialog straight away, without
        // waiting for the request.
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
            comAlertDialog.setTitleName("删除客户")
                    .setConfirmText("删除")
                    .setCancelText("取消");
            comAlertDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    deleteClient();
                    comAlertDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        comAlertDialog.show();
    }

    private void deleteClient() {
        showLoadingDialog(null);
        ClientService.getInstance().deleteClient(mUser.getIdString(), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isSuccess, boolean hasPermission) {
                hideLoadingDialog();
                // Deletion counts only when both isSuccess and hasPermission are true. The caller
                // then gets the client id under "userId" with RESULT_OK.
                if (isSuccess && hasPermission) {
                    Intent i = getIntent().putExtra("userId", mUser.getIdString());
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    showToast("操作失败，请稍后再试！");
                }
            }
        });
    }

    private void refreshControl(User user) {
        // The photo comes from mUser but the text comes from the argument; both are the same
        // object at the only call site.
        PicUtil.loadHeadPhoto(mRivHead, mUser == null ? "" : mUser.getPhotoUrl());

        mTvName.setText(user.name);
        if (TextUtils.isEmpty(user.email)) {
            // An empty email is shown as "-".
            mTvEmail.setText("-");
        } else {
            mTvEmail.setText(user.email);
        }

        if (TextUtils.isEmpty(user.mobilePhone) && TextUtils.isEmpty(user.phone) &&
                TextUtils.isEmpty(user.contactMobilePhone)) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when no phone field
            // is set.
            mIvCall.setVisibility(View.INVISIBLE);
        } else {
            mIvCall.setVisibility(View.VISIBLE);
        }
        if (user.userGroup != null) {
            mTvGroup.setText("客户组：" + user.userGroup.name);
        } else {
            mTvGroup.setText("客户组：-");
        }
    }

    /**
     * Called on create and after the properties screen returns OK. Only a non-null result replaces
     * mUser and redraws the header, so a failed fetch leaves the previous data on screen.
     */
    private void requestClientDetail() {
        showLoadingDialog(null);
        ClientService.getInstance().requestClientDetail(String.valueOf(mUser.id),
                new EweiCallBack.RequestListener<User>() {
                    @Override
                    public void requestInfo(User result, boolean isSuccess, boolean hasPermission) {
                        hideLoadingDialog();
                        if (result != null) {
                            mUser = result;
                            refreshControl(mUser);
                        }
                    }
                });
    }

    private void initViewPager() {
        mNtsTabStrip = (NavigationTabStrip) findViewById(R.id.nts_client_detail);
        mNtsTabStrip.setTabIndex(0, true);

        // Tab titles must stay in the same order as mFragments: index 0 is tickets filtered by
        // this client's id (third argument), index 1 is chats. The scroll delegate looks up
        // mFragments by pager position.
        String[] titles = new String[]{"工单", "会话"};
        mNtsTabStrip.setTitles(titles);

        mTicketListFragment = TicketListFragment.newInstance("", "", String.valueOf(mUser.id), "");

        mChatListFragment = ClientChatListFragment.newInstance(String.valueOf(mUser.id));

        mFragments = new ArrayList<BaseFragment>();
        mFragments.add(mTicketListFragment);
        mFragments.add(mChatListFragment);

        mPager = (ViewPager) findViewById(R.id.vp_client_detail);
        mPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), mFragments));
        mNtsTabStrip.setViewPager(mPager);
        mPager.setCurrentItem(0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override below calls the tracing instrumentation hook and then the
        // superclass method.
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
