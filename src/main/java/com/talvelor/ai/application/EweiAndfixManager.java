/*
 * Applies hot-fix patches at startup and fetches newer ones from the server. init builds a
 * PatchManager for the current app version, loads the patches already installed, then asks
 * AdminService for the latest patch info. When the server reports a versionCode above the one
 * saved in shared preferences, the patch is downloaded to a fixed cache path and added to the
 * PatchManager, and its version is recorded. init must run before any download ends, because the
 * download callback uses patchManager.
 */
package com.talvelor.ai.application;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;
import com.talvelor.ai.entity.VersionInfo;
import com.talvelor.ai.service.AdminService;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.EweiCacheFileUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.Utils;

import java.io.File;
import java.io.IOException;

public class EweiAndfixManager {
    public static final String TAG = EweiAndfixManager.class.getSimpleName();
    /**
     * Preference key holding the versionCode of the last patch that was added without error. When
     * nothing is stored, -1 is read, so any server versionCode of 0 or more counts as newer.
     */
    private static final String EWEIANDFIX_SHAREDPREFS_KEY = "andfix_key";
    private static final String PATCH_FILENAME = EweiCacheFileUtils.BASE_FILE_PATH + "ewei.apatch";

    private static EweiAndfixManager instance = null;
    private PatchManager patchManager = null;

    private EweiAndfixManager() {
    }

    /**
     * Creates the single shared instance on first use; synchronized, so two threads calling it at
     * once cannot create two instances.
     */
    public synchronized static EweiAndfixManager getInstance() {
        if (instance == null) {
            instance = new EweiAndfixManager();
        }
        return instance;
    }

    public void init(Context mContext) {

        if (mContext == null) {
            return;
        }

        patchManager = new PatchManager(mContext);
        patchManager.init(Utils.getVersion(mContext));
        patchManager.loadPatch();

        checkPatchInfo();
    }

    //  检查当前补丁包版本号，网络获取补丁包信息，对比是否需要更新
    private void checkPatchInfo() {
        // Read once, before the request, and captured by the callback. For example, with 3 stored,
        // a server version of 4 starts a download, while a version of 3 or a failed request does
        // nothing.
        final int patchVersionCode = (int) EweiDeskInfo.getmSharedPrefs().getParam(EWEIANDFIX_SHAREDPREFS_KEY, -1);
        AdminService.getInstance().checkUpdatePatch(new EweiCallBack.RequestListener<VersionInfo>() {
            @Override
            public void requestInfo(VersionInfo info, boolean Success, boolean isFromServer) {

                if (Success && info != null && (info.versionCode > patchVersionCode)) {
                    downLoadAndAndPath(info.url, info.versionCode);
                }

            }
        });
    }

    private void downLoadAndAndPath(String url, final int versionCode) {

        // Nothing is downloaded when Utils.checkSDCard reports false, so the patch is fetched
        // again on a later init.
        if (!Utils.checkSDCard()) {
            return;
        }

        final File apatchFile = new File(PATCH_FILENAME);

        DownloadService.getInstance().startDownload(url, apatchFile, new DownloadService.DownloadCallBack() {
            @Override
            public void onLoading(long total, long current) {

            }

            @Override
            public void onLoadEnd(boolean isLoadSuccess) {
                // After a failed download nothing is recorded, so the next init retries the same
                // version.
                if (isLoadSuccess) {
                    try {
                        patchManager.addPatch(PATCH_FILENAME);
                        // The version is saved only after addPatch returns without an IOException.
                        // An IOException leaves the old number in place, and the same patch is
                        // offered again.
                        EweiDeskInfo.getmSharedPrefs().setParam(EWEIANDFIX_SHAREDPREFS_KEY, versionCode);
                    } catch (IOException ex) {
                        LogUtils.e(TAG, ex.getMessage());
                    } finally {
                        // Runs after both success and IOException, so the downloaded file never
                        // stays on disk once the download has succeeded.
                        if (apatchFile.exists()) {
                            apatchFile.delete();
                        }
                    }
                }
            }
        });
    }
}
