/*
 * Shows one engineer's (客服) details, starting from the Engineer passed in the launching intent
 * under "engineer_info" and then replacing it with a fresh copy fetched by requestEngineer, which
 * redraws the header through refreshControl. Below the header, a TicketListFragment built from the
 * engineer's id lists tickets, and the ScrollableLayout asks that fragment whether it can scroll.
 * The "more" title button opens an action sheet whose items depend on account status, permissions
 * and role. Confirmed actions call EngineerService or AccountService behind a loading dialog, and
 * on success set RESULT_OK for the caller. A RESULT_OK from EngineerPropertiesActivity triggers
 * another fetch.
 */
package com.talvelor.ai.engineer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.fragment.TicketListFragment;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.scrollable.CanScrollVerticallyDelegate;
import com.talvelor.ai.widget.scrollable.ScrollableLayout;

/**
 * 客服详情
 */
public class EngineerDetailActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private RoundedImageView mRivHead;
    private LinearLayout mLLDetailInfo;
    private TextView mTvName, mTvEmail, mTvGroup;
    private ImageView mIvCall;
    /**
     * Current engineer: it starts as the intent copy and is replaced by every non-null result of
     * requestEngineer, so later actions and menus use the newest fetched data. Past the early
     * return in onCreate it is never null, and the click and request code below relies on that.
     */
    private Engineer mEngineer;
    private TicketListFragment ticketListFragment;

    /**
     * Confirmation dialogs are built lazily on first use and then reused, so each confirm listener
     * is attached only once.
     */
    private ComAlertDialog deleteDialog, stopDialog, enableDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every path out of onCreate, including the early return, calls exitMethod to close this
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_detail);
        // The extra must hold a Serializable Engineer; a missing or null extra closes the screen
        // at once, because every later step reads mEngineer.
        mEngineer = (Engineer) getIntent().getSerializableExtra("engineer_info");
        if (mEngineer == null) {
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        // Views must be found before requestEngineer runs, because its callback writes to them
        // through refreshControl.
        initControl();
        requestEngineer();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        // The second argument shows the title's "more" button, whose click is wired just below.
        initTitle("客服管理", "more");
        setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showActionList();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRivHead = (RoundedImageView) findViewById(R.id.riv_engineer_detail_head);
        mLLDetailInfo = (LinearLayout) findViewById(R.id.ll_engineer_detail_info);
        mRivHead.setOnClickListener(this);
        mLLDetailInfo.setOnClickListener(this);

        mTvName = (TextView) findViewById(R.id.tv_engineer_detail_name);
        mTvEmail = (TextView) findViewById(R.id.tv_engineer_detail_email);
        mIvCall = (ImageView) findViewById(R.id.iv_engineer_detail_call);
        mIvCall.setOnClickListener(this);

        mTvGroup = (TextView) findViewById(R.id.tv_engineer_detail_group);

        // Only the name and photo come from the intent copy; email, call button and group stay
        // empty until refreshControl runs with fetched data.
        if (!TextUtils.isEmpty(mEngineer.getUserName())) {
            mTvName.setText(mEngineer.getUserName());
        }

        PicUtil.loadHeadPhoto(mRivHead, mEngineer == null ? "" : mEngineer.getPhotoUrl());

        //fragment
        ticketListFragment = TicketListFragment.newInstanceFromEng(mEngineer.getIdString());
        // replace rather than add keeps a single ticket list in the frame even if a fragment is
        // already attached to that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.xlv_engineer_frame, ticketListFragment).commit();

        ((ScrollableLayout) findViewById(R.id.sl_engineer_detail)).setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Returns false while no fragment is set, so the layout treats the list as unable
                // to scroll.
                return ticketListFragment != null ? ticketListFragment.canScrollVertically(direction) : false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Tapping the photo and tapping the info row both open the properties screen with request
        // code 60; onActivityResult checks only the result code.
        switch (view.getId()) {
            case R.id.riv_engineer_detail_head:
            case R.id.ll_engineer_detail_info: {
                Intent intent = new Intent(this, EngineerPropertiesActivity.class);
                intent.putExtra("engineer_info", mEngineer);
                startActivityForResult(intent, 60);
                break;
            }
            case R.id.iv_engineer_detail_call: {
                // Without the nested user there is no number to call, so the click ends here after
                // closing the instrumentation event.
                if (mEngineer == null || mEngineer.user == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The mobile number is preferred and the landline is the fallback: mobilePhone
                // null and phone set calls phone; both empty means nothing happens, the same case
                // in which refreshControl hides this icon.
                String phone = mEngineer.user.mobilePhone;
                if (TextUtils.isEmpty(phone)) {
                    phone = mEngineer.user.phone;
                }
                if (!TextUtils.isEmpty(phone)) {
                    new CallDialog(EngineerDetailActivity.this).setPhone(phone).show();
                }
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 客服更多操作菜单
     */
    private void showActionList() {
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true);
        // "View profile" is always the first item; the others are added in the order status item,
        // then delete.
        dialog.addSheetItem(checkPropertie);

        // Status 0 (disabled) offers re-enable, 1 (enabled) offers stop, and 2 (unregistered)
        // offers resending the email; any other value or null adds nothing. Enable and stop need
        // the "engieer_update" permission plus a non-null role whose nameKey is not
        // "ROLE_NAME_CREATOR". For example, status 1 with both permissions and an ordinary role
        // gives view, stop and delete.
        if (mEngineer.user != null && mEngineer.user.status != null) {
            switch (mEngineer.user.status) {
                case 0://停用
                    if (EweiPermission.isHasPermission("engieer_update")) {
                        if (mEngineer != null && mEngineer.role != null && !"ROLE_NAME_CREATOR".equals(mEngineer.role.nameKey))
                            dialog.addSheetItem(enableEngineerItem);
                    }
                    break;
                case 1://启用
                    if (EweiPermission.isHasPermission("engieer_update")) {
                        if (mEngineer != null && mEngineer.role != null && !"ROLE_NAME_CREATOR".equals(mEngineer.role.nameKey))
                            dialog.addSheetItem(stopEngineerItem);
                    }
                    break;
                case 2://未注册
                    dialog.addSheetItem(sentEmailItem);
                    break;
            }
        }
        // Delete uses the same creator-role rule but its own "engieer_delete" permission,
        // independent of status.
        if (EweiPermission.isHasPermission("engieer_delete")) {
            if (mEngineer != null && mEngineer.role != null && !"ROLE_NAME_CREATOR".equals(mEngineer.role.nameKey))
                dialog.addSheetItem(deleteEngineerItem);
        }

        dialog.show();
    }

    //查看属性
    private ActionSheetDialog.SheetItem checkPropertie = new ActionSheetDialog.SheetItem("查看客服资料",
            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
        // These items are field initializers, but they read mEngineer only when clicked, so they
        // act on the latest fetched engineer.
        @Override
        public void onClick(int index) {
            Intent intent = new Intent(EngineerDetailActivity.this, EngineerPropertiesActivity.class);
            intent.putExtra("engineer_info", mEngineer);
            EngineerDetailActivity.this.startActivityForResult(intent, 60);
        }
    });

    //删除客服
    private ActionSheetDialog.SheetItem deleteEngineerItem = new ActionSheetDialog.SheetItem("删除该客服",
            ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int index) {
            if (deleteDialog == null) {
                deleteDialog = new ComAlertDialog(EngineerDetailActivity.this).setTitleName("确定要删除此客服账号？")
                        .setCancelText("取消")
                        .setConfirmText("确定");
                deleteDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // deleteEngineer shows its own loading dialog, so the confirmation can be
                        // dismissed right after the request starts.
                        deleteEngineer();
                        deleteDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            deleteDialog.show();
        }
    });

    //停用客服
    private ActionSheetDialog.SheetItem stopEngineerItem = new ActionSheetDialog.SheetItem("停用客服账号",
            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int index) {
            if (stopDialog == null) {
                stopDialog = new ComAlertDialog(EngineerDetailActivity.this).setTitleName("您确定要停用此客服账号吗?")
                        .setCancelText("取消")
                        .setConfirmText("确定");
                stopDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // false means stop; the same method handles re-enabling with true.
                        enableEngineer(false);
                        stopDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            stopDialog.show();
        }
    });

    //重新启用
    private ActionSheetDialog.SheetItem enableEngineerItem = new ActionSheetDialog.SheetItem("重新启用该客服",
            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int index) {
            if (enableDialog == null) {
                enableDialog = new ComAlertDialog(EngineerDetailActivity.this).setTitleName("确定要重新启用此客服账号吗?")
                        .setCancelText("取消")
                        .setConfirmText("确定");
                enableDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        enableEngineer(true);
                        enableDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            enableDialog.show();
        }
    });

    //重新发送注册邮件
    private ActionSheetDialog.SheetItem sentEmailItem = new ActionSheetDialog.SheetItem("重新发送注册邮件",
            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int index) {
            sentEmail();
        }
    });

    private void sentEmail() {
        showLoadingDialog(null);
        // The email is taken from mEngineer.user, which is non-null here because this item is only
        // added when user is non-null.
        AccountService.getInstance().requestPwdVerfCodeEmail(mEngineer.user.email, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object info, boolean isSuccess, boolean isFinish) {
                // The loading dialog is hidden on every callback, whether it succeeds or fails,
                // before the outcome toast.
                hideLoadingDialog();
                if (isSuccess) {
                    showToast("发送成功");
                } else {
                    showToast("发送失败");
                }
            }
        });
    }

    private void enableEngineer(final boolean isEnable) {
        showLoadingDialog(null);
        // The batch endpoint is called with the single id string of this engineer.
        EngineerService.getInstance().batchEnableEngineer(isEnable, mEngineer.getIdString(), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object info, boolean isSuccess, boolean isFinish) {
                hideLoadingDialog();
                if (isSuccess) {
                    if (isEnable) {
                        showToast("启动该账号成功");
                    } else {
                        showToast("停用该账号成功");
                    }
                    // RESULT_OK tells the caller to reload, and the refetch updates user.status so
                    // the next action sheet offers the opposite item.
                    setResult(RESULT_OK);
                    //刷新
                    requestEngineer();
                } else {
                    if (isEnable) {
                        showToast("启动该账号失败");
                    } else {
                        showToast("停用该账号失败");
                    }
                }
            }
        });
    }

    private void deleteEngineer() {
        showLoadingDialog(null);
        EngineerService.getInstance().deleteEngineer(mEngineer.getIdString(), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object info, boolean isSuccess, boolean isFinish) {
                hideLoadingDialog();
                // Both flags must be true: isSuccess true with isFinish false still shows the
                // failure toast and keeps the screen open.
                if (isSuccess && isFinish) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("删除该客服失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK refetches, so edits made in the properties screen appear
        // here.
        if (resultCode == RESULT_OK) {
            requestEngineer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新控件
     */
    private void refreshControl() {
        // Needs the nested user; when user is null, the views keep whatever they showed before.
        if (mEngineer != null && mEngineer.user != null) {
            PicUtil.loadHeadPhoto(mRivHead, mEngineer.getPhotoUrl());
            mTvName.setText(mEngineer.getUserName());
            if (TextUtils.isEmpty(mEngineer.getUserEmail())) {
                // An empty or null email is shown as "-".
                mTvEmail.setText("-");
            } else {
                mTvEmail.setText(mEngineer.getUserEmail());
            }
            if (TextUtils.isEmpty(mEngineer.user.mobilePhone) && TextUtils.isEmpty(mEngineer.user.phone)) {
                // INVISIBLE, rather than GONE, keeps the icon's space so the row layout does not
                // shift.
                mIvCall.setVisibility(View.INVISIBLE);
            } else {
                mIvCall.setVisibility(View.VISIBLE);
            }

            // The group name goes through Utils.chgServiceDeskName; without a default service desk
            // it shows "-".
            if (mEngineer.defaultServiceDesk != null)
                mTvGroup.setText("客服组：" + Utils.chgServiceDeskName(mEngineer.defaultServiceDesk.name));
            else
                mTvGroup.setText("客服组：-");
        }
    }

    /**
     * 通过id获取客服信息
     */
    private void requestEngineer() {
        // The callback ignores isSuccess: only a non-null engineer replaces mEngineer and redraws,
        // so a failed fetch leaves the current data on screen.
        EngineerService.getInstance().getEngineerInfo(mEngineer.getIdString(), new EweiCallBack.RequestListener<Engineer>() {
            @Override
            public void requestInfo(Engineer engineer, boolean isSuccess, boolean isFinish) {
                if (engineer != null) {
                    mEngineer = engineer;
                    refreshControl();
                }
            }
        });
    }

    /**
     * These lifecycle overrides only report the event to the NBS instrumentation and then call
     * super.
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
