package com.talvelor.ai.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.OEMConfig;
import com.talvelor.ai.entity.VersionInfo;
import com.talvelor.ai.service.AdminService;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CopyRightUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.OemUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.io.File;

public class MineCheckUpdateActivity extends BaseActivity implements View.OnClickListener {

    private Button mBtnUpdate;
    private TextView mTvCurVer;
    private TextView mTvUpdateName;
    /**
     * Set only by the version-check callback, and only when the server reports a newer build.
     */
    private String mURL;
    private ImageView mIvLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_check_update);

        initControl();
        checkUpdateVersion();

    }

    private void initControl(){
        initTitle("关于我们");

        //显示当前版本号
        mTvCurVer = findViewById(R.id.tv_mine_cu_curversion);
        // Shows the installed version with a V prefix, for example V1.2.3 when getVersion returns
        // 1.2.3. This text is replaced by the server's versionName when an update exists.
        mTvCurVer.setText(String.format("V%1$s", Utils.getVersion(this)));
        mTvUpdateName = findViewById(R.id.tv_mine_cu_name);
        mTvUpdateName.setText("示例助手");

        //立即更新按钮
        mBtnUpdate = findViewById(R.id.btn_mine_cu_update);
        mBtnUpdate.setOnClickListener(this);

        mIvLogo = findViewById(R.id.tv_mine_cu_logo);
        mIvLogo.setImageResource(OemUtils.getSplashLogo(this));
        //开放版，读取OEM配置
        if(Utils.equals("publicVersion", "publicVersion")){
            // The OEM settings are kept as a JSON string under oem_config. An empty string means
            // nothing is stored, and the default logo and name stay.
            String oemConfigStr = EweiDeskInfo.getmSharedPrefs().getParam("oem_config", "").toString();
            if(!TextUtils.isEmpty(oemConfigStr)){
                OEMConfig oemConfig = GsonUtils.parsingHttpToT(oemConfigStr, OEMConfig.class);
                // The provider logo and name are used only when parsing yields an object whose
                // open flag is set. loadImage also receives the default splash logo alongside the
                // stored logo.
                if(oemConfig != null && oemConfig.open){
                    String providerLogo = (String) EweiDeskInfo.getmSharedPrefs().getParam("provider_logo", "");
                    String providerName = (String) EweiDeskInfo.getmSharedPrefs().getParam("provider_name", "");

                    PicUtil.loadImage(mIvLogo, OemUtils.getSplashLogo(this), providerLogo, false);
                    mTvUpdateName.setText(providerName);
                }
            }
        }

        CopyRightUtils.getInstance(this).showCopyRight();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_mine_cu_update){
            // An exception thrown while starting the permission check or the download hides the
            // loading dialog and shows a generic download-error toast.
            try {
                checkPermissionAndDownload();
            }catch (Exception e){
                hideLoadingDialog();
                ToastUtils.showToast("下载错误，请稍后再试。");
            }
        }
    }

    private void checkPermissionAndDownload() {
        // canRequestPackageInstalls exists from API 26 onward. Older devices skip the check and
        // download directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isHasInstallPermissionWithO()) {
                // The dialog has no cancel button, and confirming opens the system settings. This
                // path returns without downloading, so the user taps the button again after
                // granting the permission.
                ComAlertDialog comAlertDialog = new ComAlertDialog(this).hideCancelText().setTitleName("请允许未知应用安装权限开启");
                comAlertDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startInstallPermissionSettingActivity();
                    }
                });
                comAlertDialog.show();
                return;
            }
        }
        downloadNewAPK(mURL);
    }

    private boolean isHasInstallPermissionWithO() {
        return getPackageManager().canRequestPackageInstalls();
    }

    private void startInstallPermissionSettingActivity() {
        // Opens the system screen for installing from unknown sources, using request code 1307.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 1307);
    }

    /**
     * 更新版本
     *
     */
    private void downloadNewAPK(String url) {
        if (!Utils.checkSDCard()) {
            showToast(R.string.no_sdcoard_text);
            return;
        }
        // Any file left at the fixed update path is deleted so the download writes a fresh copy.
        final File newApk = new File(FileUtil.getUpDateApk());
        if (newApk.exists())
            newApk.delete();
        showLoadingDialog("正在下载更新包，请稍后...");
        DownloadService.getInstance().startDownload(url.trim(), newApk, new DownloadService.DownloadCallBack() {
            @Override
            public void onLoading(long current, long total) {
                // The percentage is computed in double precision and truncated. For example,
                // current 512 of total 2048 gives 0.25 * 100 = 25, shown as 当前进度：25%. The value
                // travels as Message.what to a handler on the main looper, so the dialog text is
                // changed on the UI thread whichever thread reports progress.
                double totalSize = (double) total;
                double currentSize = (double) current;
                Handler handler = new Handler(Looper.getMainLooper()) {
                    public void handleMessage(Message msg) {
                        setLoadingText(String.format("当前进度：%1$d%%", msg.what));
                    }
                };
                handler.sendEmptyMessage((int) (currentSize / totalSize * 100));
            }

            @Override
            public void onLoadEnd(boolean isSuccess) {
                // The dialog is hidden on both outcomes before the result is acted on.
                hideLoadingDialog();
                if (isSuccess) {
                    // The installer receives the application context and the downloaded file.
                    Utils.noSdcardInstallApk(MineCheckUpdateActivity.this.getApplicationContext(), newApk);
                } else {
                    ToastUtils.showToast(R.string.network_errer);
                }
            }
        });
    }

    /**
     * 检测更新
     */
    private void checkUpdateVersion() {
        // The response is handled only when result is non-null; isSuccess is not consulted. For
        // example, installed code 12 against server code 13 enables the update button, while 13
        // against 13 disables it and shows the latest-version text.
        AdminService.getInstance().checkUpdateVersion(new EweiCallBack.RequestListener<VersionInfo>() {
            @Override
            public void requestInfo(VersionInfo result, boolean isSuccess, boolean isNetRequest) {
                if (result != null) {
                    int curVer = Utils.getVersionCode(MineCheckUpdateActivity.this);
                    if(curVer < result.versionCode){
                        mURL = result.url;
                        mTvCurVer.setText(String.format("V%1$s", result.versionName));
                        mBtnUpdate.setText("立即更新");
                        mBtnUpdate.setEnabled(true);
                        mBtnUpdate.setBackgroundResource(R.drawable.selector_btn_confirm_bg);
                    }else{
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
