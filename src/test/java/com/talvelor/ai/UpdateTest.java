/*
 * Tests the update check against releases stored on the stub server: publishRelease puts a package
 * and a release record in the store, the screens compare its versionCode with the installed 1, and
 * on an update they download the package and start the system installer. storageMounted runs
 * before each test so the download has a mounted shared storage root to write under, and
 * allowInstalls sets whether the app may install packages, which decides whether it first sends
 * the user to the settings screen. assertInstallStarted ends each install path by checking the
 * started intent and the downloaded bytes.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import com.talvelor.ai.personal.MineCheckUpdateActivity;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.Json;
import stubserver.UploadApi;

/** S18 check for an update and install it: the release and its package come from the server. */
public class UpdateTest extends AppTestCase {
    /**
     * Arbitrary bytes, not a real package; they only need to match the downloaded file, proving it
     * came from the server's store.
     */
    private final byte[] mApk = "PK release 2.0.0 of the helpdesk app".getBytes(StandardCharsets.UTF_8);

    /** A release (the installed one is versionCode 1), published with its package. */
    private void publishRelease(int versionCode) {
        // Stores the package under the same key that the release's url names in its contentUrl
        // parameter, so the download finds it.
        UploadApi.put(server.store, "helpdesk-2.0.0.apk", mApk);
        server.store.add("app_releases", Json.obj("os", "android", "versionName", "2.0.0", "versionCode", versionCode,
                "url", "https://admin.helpdesk.example/attachment?contentUrl=helpdesk-2.0.0.apk",
                "description", "New ticket views", "customizedVersion", "publicVersion", "forcedUpdate", false,
                "createdAt", Json.now()));
    }

    /** Shared storage as on a device: mounted, the app's own folders under its root (FileProvider's external-path). */
    @Before
    public void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File appFiles = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // getExternalFilesDir gives root/Android/data/package/files, so four getParentFile calls
        // climb files, package, data and Android back to the root.
        ShadowEnvironment.setExternalStorageDirectory(appFiles.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
    }

    private void allowInstalls(boolean allowed) {
        // Sets what PackageManager.canRequestPackageInstalls returns, which the app checks before
        // starting the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(allowed);
    }

    /** Waits for the install of the downloaded package, and checks it is the server's. */
    private void assertInstallStarted(Activity from) throws Exception {
        waitFor("the installer", () -> {
            // peek leaves the intent queued, so the assertion below can still take it with
            // getNextStartedActivity.
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(from).getNextStartedActivity().getType());
        // The download must have written the server's exact bytes to the path FileUtil gives for
        // the update package.
        assertArrayEquals(mApk, Files.readAllBytes(new File(FileUtil.getUpDateApk()).toPath()));
    }

    @Test
    public void checkUpdateScreenDownloadsAndInstallsTheRelease() throws Exception {
        login();
        // versionCode 2 is above the installed 1, so the screen offers the update.
        publishRelease(2);
        allowInstalls(true);
        MineCheckUpdateActivity screen = start(MineCheckUpdateActivity.class);
        waitFor("the release", () -> "立即更新".equals(text(screen, R.id.btn_mine_cu_update)));
        assertEquals("V2.0.0", text(screen, R.id.tv_mine_cu_curversion));
        click(screen, R.id.btn_mine_cu_update);
        assertInstallStarted(screen);
    }

    @Test
    public void mainScreenOffersTheReleaseAndInstallsOnceAllowed() throws Exception {
        login();
        publishRelease(2);
        // Installs start out refused, so accepting the offer leads through the permission dialog
        // and the settings screen.
        allowInstalls(false);
        MainActivity main = start(MainActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cf_update_title) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("最新版本：2.0.0", ((android.widget.TextView) offer.findViewById(R.id.tv_cf_update_title)).getText().toString());
        click(offer.findViewById(R.id.tv_cf_update_ok));
        waitFor("the permission dialog", () -> ShadowDialog.getLatestDialog() instanceof ComAlertDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_confirm));
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The allowance is granted before the settings result is delivered, so the app's check on
        // return passes and the download proceeds.
        allowInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, new Intent());
        assertInstallStarted(main);
    }

    @Test
    public void releaseOfTheInstalledVersionLeavesNothingToInstall() throws Exception {
        login();
        // A versionCode equal to the installed one is not an update, so the button shows the
        // up-to-date text and stays disabled.
        publishRelease(1);
        MineCheckUpdateActivity screen = start(MineCheckUpdateActivity.class);
        waitFor("the check", () -> "当前是最新版本".equals(text(screen, R.id.btn_mine_cu_update)));
        assertFalse(screen.findViewById(R.id.btn_mine_cu_update).isEnabled());
    }
}
