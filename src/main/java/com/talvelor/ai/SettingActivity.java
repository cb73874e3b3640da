/*
 * Settings screen: shows the app version, asks the server for a newer release, and offers APK
 * download and install, cache clearing, an about page and logout. onCreate wires the rows, then
 * starts the version check; its callback stores the download address in mURL and updates the
 * version label and button. mURL is the state that links the two: the update row starts a download
 * only when it is non-empty. A download first passes through the Android 8.0 install-permission
 * check, reports progress in the loading dialog, and hands the finished file to the installer.
 */
package com.talvelor.ai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.VersionInfo;
import com.talvelor.ai.push.MyPushManager;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.AdminService;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.WebSocketService;
import com.talvelor.ai.service.base.CacheManager;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.io.File;

public class SettingActivity extends BaseActivity {

    private TextView mTvCurVer;
    private Button mBtnUpdate;
    /**
     * Download address of a newer release. It stays null until checkUpdateVersion finds a higher
     * versionCode, and it is set together with the button's "立即更新" (update now) state.
     */
    private String mURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitle("设置");
        mTvCurVer = (TextView) findViewById(R.id.tv_mine_cu_curversion);
        // Formats the installed version name with a leading V, e.g. "2.3.1" becomes "V2.3.1".
        mTvCurVer.setText(String.format("V%1$s", Utils.getVersion(this)));
        mBtnUpdate = (Button) findViewById(R.id.btn_mine_cu_update);
        mBtnUpdate.setOnClickListener(view->{
            //启动下载
            try {
                checkPermissionAndDownload();
            } catch (Exception e) {
                hideLoadingDialog();
                ToastUtils.showToast("下载错误，请稍后再试。");
            }
        });
        //关于易维
        findViewById(R.id.ll_mine_about).setOnClickListener(view-> startActivity(new Intent(SettingActivity.this, AboutActivity.class)));
        //清除缓存
        findViewById(R.id.ll_mine_setup_clearcache).setOnClickListener(view->clearCache());
        //版本更新和当前版本
        findViewById(R.id.ll_check_updata).setOnClickListener(view->{
            // An empty mURL means no newer version has been found, whether the check found none or
            // has not returned yet, so the row reports the app as up to date.
            if (TextUtils.isEmpty(mURL)) {
                ToastUtils.showToast("已经是最新版本！");
                return;
            }
            try {
                checkPermissionAndDownload();
            } catch (Exception e) {
                hideLoadingDialog();
                ToastUtils.showToast("下载错误，请稍后再试。");
            }
        });
        //退出登录
        findViewById(R.id.tv_loginOut).setOnClickListener(view->logout());
        // The version check is asynchronous and runs last, so the views its callback touches are
        // already assigned.
        checkUpdateVersion();
    }

    private void clearCache() {
        new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true).setCancelable(true)
                .setTitle("清除所有缓存信息")
                .addSheetItem("清除缓存", ActionSheetDialog.SheetItemColor.Orange,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Clears the entries held by CacheManager, then deletes the cache
                                // directory on disk; the success toast does not depend on either
                                // result.
                                CacheManager.getInstance().removeAllCache();
                                FileUtil.deleteDir(new File(CacheUtils.getPath()));
                                showToast("清除成功！");
                            }
                        }).show();
    }

    private void logout() {
        new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true).setCancelable(true)
                .setTitle("退出当前账号将清除本账号所有缓存信息")
                .addSheetItem("退出登录", ActionSheetDialog.SheetItemColor.Orange,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestLogout();
                            }
                        }).show();
    }

    /**
     * Steps in order: show the loading dialog, stop location, stop the WebSocket service if one is
     * registered, stop push, then call the server. Local state is cleared in the callback whatever
     * isSuccess is, so the device is logged out even if the request fails.
     */
    private void requestLogout() {
        showLoadingDialog(null);
        stopLocClient();
        if (EweiDeskInfo.getWsService() != null) {
            stopService(new Intent(this, WebSocketService.class));
        }
        MyPushManager.getInstance(getApplicationContext()).stopPush();
        AccountService.getInstance().requestLogout(new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object object, boolean isFromCache, boolean isSuccess) {
                hideLoadingDialog();
                // The saved password is removed, every activity is finished back to login, and the
                // location flag and both tokens are cleared.
                EweiDeskInfo.getmSharedPrefs().remove("user_pwd");
                EweiDeskInfo.getDeskApplication().finishAllToLoginActivity();
                EweiDeskInfo.clearIsOpenLoction();
                EweiDeskInfo.removeToken();
                EweiAssetInfo.removeToken(SettingActivity.this);
            }
        });
    }

    private void checkPermissionAndDownload(){
        // From API 26 (Android 8.0), each app needs permission to install unknown apps; below that
        // the download starts directly.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (isHasInstallPermissionWithO()) {
                downloadNewAPK(mURL);
            } else {
                // The dialog has no cancel text, and its confirm button opens the system screen
                // where the user grants install permission.
                ComAlertDialog comAlertDialog = new ComAlertDialog(this).hideCancelText().setTitleName("请允许未知应用安装权限开启");
                comAlertDialog.setConfirmClick(v -> startInstallPermissionSettingActivity());
                comAlertDialog.show();
            }
        } else {
            downloadNewAPK(mURL);
        }
    }

    /**
     * 判断是否获得了 android 8.0安装未知app的权限
     */
    private boolean isHasInstallPermissionWithO() {
        // canRequestPackageInstalls exists only from API 26, so it is called only inside the SDK
        // check.
        return getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, 1307);
    }

    /**
     * url must be non-null, because it is trimmed before the download starts.
     */
    private void downloadNewAPK(String url) {
        if (!Utils.checkSDCard()) {
            showToast(R.string.no_sdcoard_text);
            return;
        }
        final File newApk = new File(FileUtil.getUpDateApk());
        // Any APK already at the target path is deleted, so the download writes a fresh file.
        if (newApk.exists()) {
            newApk.delete();
        }
        showLoadingDialog("正在下载更新包，请稍后...");
        DownloadService.getInstance().startDownload(url.trim(), newApk, new DownloadService.DownloadCallBack() {
            @Override
            public void onLoading(long currentSize, long totalSize) {
                // Sizes are widened to double to avoid integer division: 3,000,000 of 12,000,000
                // bytes gives 25, shown as "当前进度：25%", where %% prints a literal percent sign.
                double tSize = totalSize;
                double cSize = currentSize;
                // A Handler on the main looper carries the percentage in msg.what, so
                // setLoadingText runs on the UI thread whatever thread calls onLoading.
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        setLoadingText(String.format("当前进度：%1$d%%", msg.what));
                    }
                };
                handler.sendEmptyMessage((int) (cSize / tSize * 100));
            }

            @Override
            public void onLoadEnd(boolean isSuccess) {
                hideLoadingDialog();
                // The dialog is hidden either way; only a successful download is passed to the
                // installer, and a failure shows the network error toast.
                if (isSuccess) {
                    Utils.noSdcardInstallApk(getApplicationContext(), newApk);
                } else {
                    ToastUtils.showToast(R.string.network_errer);
                }
            }
        });
    }

    private void checkUpdateVersion() {
        AdminService.getInstance().checkUpdateVersion(new EweiCallBack.RequestListener<VersionInfo>() {
            @Override
            public void requestInfo(VersionInfo info, boolean isFromCache, boolean isSuccess) {
                if (info != null) {
                    // Integer version codes are compared, not names: installed 41 against server
                    // 42 offers the update. A null info leaves the button and label unchanged.
                    if (Utils.getVersionCode(SettingActivity.this) < info.versionCode) {
                        mURL = info.url;
                        mTvCurVer.setText(String.format("V%1$s", info.versionName));
                        mBtnUpdate.setText("立即更新");
                        mBtnUpdate.setEnabled(true);
                        mBtnUpdate.setBackgroundResource(R.drawable.selector_btn_confirm_bg);
                    } else {
                        mBtnUpdate.setText("当前是最新版本");
                        mBtnUpdate.setEnabled(false);
                        mBtnUpdate.setEnabled(false);
                        mBtnUpdate.setBackgroundResource(R.drawable.selector_btn_cancel_bg);
                    }
                }
            }
        });
    }

}
