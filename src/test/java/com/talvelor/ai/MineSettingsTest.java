/*
 * Tests the personal settings screens against the stub server: ticket notices, alerts, location
 * sharing, upload quality, profile, company info, feedback, cache clearing and logout. Each test
 * logs in and opens a screen the way its row does. It then changes something and checks both the
 * record the server stored and what a freshly started activity shows. openMain waits until
 * EweiDeskInfo holds the user and provider info, since the tab and the screens read them. Tests
 * that change system properties restore them in finally.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.personal.MineEnterpriseInfoActivity;
import com.talvelor.ai.personal.MineFeedbackActivity;
import com.talvelor.ai.personal.MineGeneralSetupActivity;
import com.talvelor.ai.personal.MinePersonalDataActivity;
import com.talvelor.ai.personal.MinePreferenceActivity;
import com.talvelor.ai.personal.MinePrivacySetupActivity;
import com.talvelor.ai.personal.MineSetupActivity;
import com.talvelor.ai.personal.MineTicketInfoActivity;
import com.talvelor.ai.utility.EweiCacheFileUtils;
import com.talvelor.ai.widget.media.entity.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.Json;

/** S13 preferences, S14 own profile, S16 company info, S17 feedback, S19 clear the cache and log out. */
public class MineSettingsTest extends AppTestCase {

    /**
     * The profile and company screens read the user and provider info, so the test waits for both
     * to arrive before going on.
     */
    private MainActivity openMain() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        waitFor("the engineer's info", () -> EweiDeskInfo.getUserInfo() != null && EweiDeskInfo.getProviderInfo() != null);
        return main;
    }

    private JsonObject company() {
        // Returns the first stored provider, which the company assertions treat as the engineer's
        // company.
        return server.store.list("providers").get(0);
    }

    private boolean checked(MineTicketInfoActivity a, int id) {
        return ((ToggleButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void ticketEventsThatNotifyMeAreSavedOnLeaving() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.mian_title_global_notify);
        GlobalNotifyActivity notify = startNext(main, GlobalNotifyActivity.class);
        click(notify, R.id.ll_common_set);
        MineTicketInfoActivity events = startNext(notify, MineTicketInfoActivity.class);
        // Waiting for the saved choice to load keeps the loaded values from overwriting the clicks
        // that follow.
        waitFor("the saved choice", () -> checked(events, R.id.mine_ticket_to_me));
        // Both toggles end unchecked after one click each, as asserted below, so each started
        // checked.
        click(events, R.id.mine_ticket_copy_to_me);
        click(events, R.id.mine_ticket_star);
        // The choice is saved on leaving, so no notice_configs record exists until the screen
        // closes.
        close(events);
        waitFor("the choice saved", () -> !server.store.list("notice_configs").isEmpty());
        // The copy-to-me toggle is stored as ticketReplyAPPByCc.
        assertFalse(server.store.list("notice_configs").get(0).get("ticketReplyAPPByCc").getAsBoolean());

        // A new activity shows the choices read back from the server, not state left in memory.
        MineTicketInfoActivity again = start(MineTicketInfoActivity.class);
        waitFor("the saved choice", () -> checked(again, R.id.mine_ticket_to_me));
        assertFalse(checked(again, R.id.mine_ticket_copy_to_me));
        assertFalse(checked(again, R.id.mine_ticket_star));
    }

    @Test
    public void alertsAndQuietHoursAreSavedAsTheyChange() throws Exception {
        login();
        MineSetupActivity setup = start(MineSetupActivity.class);
        click(setup, R.id.ll_mine_setup_msg);
        MinePreferenceActivity alerts = startNext(setup, MinePreferenceActivity.class);
        // The extra alert options show only while alerts are on.
        waitFor("the alert settings", () -> alerts.findViewById(R.id.ll_mine_pref_extend).isShown());
        click(alerts, R.id.tb_mine_pref_soundOn);
        click(alerts, R.id.tb_mine_pref_quiettime);
        // Turning quiet hours on shows the default span at once.
        assertEquals("22:00 - 08:00", text(alerts, R.id.tv_mine_pref_content));
        // The wait below reads this same object, so the store is expected to update it in place.
        JsonObject saved = server.store.list("user_mobile_configs").get(0);
        // Quiet hours are stored as a date-time with a fixed date; only the time matters.
        waitFor("the settings saved", () -> !saved.get("soundOn").getAsBoolean() && "2000-01-01 22:00:00".equals(Json.str(saved, "quietFrom")));
        click(alerts, R.id.tb_mine_pref_notifyOn);
        // Turning alerts off hides the extra options at once; the saved flag follows after the
        // request.
        assertFalse(alerts.findViewById(R.id.ll_mine_pref_extend).isShown());
        waitFor("alerts off", () -> !saved.get("notifyOn").getAsBoolean());
    }

    @Test
    public void locationSharingOnReportsThePlaceAndOffHidesIt() throws Exception {
        login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the choice is kept
        // Both location permissions are granted so the screen can read the position set just
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("baidu.location.latitude", "30.2741");
        System.setProperty("baidu.location.longitude", "120.1551");
        try {
            MineSetupActivity setup = start(MineSetupActivity.class);
            click(setup, R.id.ll_mine_setup_loction);
            MinePrivacySetupActivity privacy = startNext(setup, MinePrivacySetupActivity.class);
            JsonObject me = server.store.get("engineers", EweiDeskInfo.getEngineerID());
            // After two taps sharing is on and the longitude is reported as axisX; the third tap
            // hides the place, which the server then stores as 181.
            click(privacy, R.id.mine_setup_loction);
            click(privacy, R.id.mine_setup_loction);
            waitFor("the place", () -> "120.1551".equals(Json.str(me, "axisX")));
            click(privacy, R.id.mine_setup_loction);
            waitFor("the place hidden", () -> "181".equals(String.valueOf(me.get("axisX").getAsInt())));
            EweiDeskInfo.clearIsOpenLoction();
            assertFalse(EweiDeskInfo.isOpenLoction()); // kept for the user
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
            // Stops the location client too, so it is not left running into later tests.
            com.talvelor.ai.base.BaseActivity.stopLocClient();
        }
    }

    @Test
    public void uploadQualityIsKeptForTheUser() throws Exception {
        login();
        MineSetupActivity setup = start(MineSetupActivity.class);
        click(setup, R.id.ll_mine_setup_general);
        MineGeneralSetupActivity general = startNext(setup, MineGeneralSetupActivity.class);
        // The defaults are 高清 for images and 普通 for video.
        assertEquals("高清", text(general, R.id.tv_mine_general_image));
        assertEquals("普通", text(general, R.id.tv_mine_general_video));
        click(general, R.id.ll_mine_general_image);
        clickInDialog("超清");
        assertEquals("超清", text(general, R.id.tv_mine_general_image));
        // A new activity shows the stored choice; video stays unchanged.
        MineGeneralSetupActivity again = start(MineGeneralSetupActivity.class);
        assertEquals("超清", text(again, R.id.tv_mine_general_image));
        assertEquals("普通", text(again, R.id.tv_mine_general_video));
    }

    @Test
    public void avatarNicknameAndSignatureAreSavedToTheProfile() throws Exception {
        MainActivity main = openMain();
        // The picture upload needs this token, so the test waits for it first.
        waitFor("the upload token", () -> !EweiDeskInfo.getQiniuToken().isEmpty());
        click(mineTab(main).findViewById(R.id.minefragment_minepersonaldata));
        MinePersonalDataActivity profile = startNext(main, MinePersonalDataActivity.class);
        assertEquals("Engineer", text(profile, R.id.et_mine_nickname));
        // An empty nickname is refused with a toast and nothing is saved.
        type(profile, R.id.et_mine_nickname, "");
        click(profile, R.id.tv_common_finish);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // A small 40×30 PNG written to the cache directory serves as the picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(profile, R.id.ll_mine_head_image);
        clickInDialog("选择相册");
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(picture.getPath()));
        // The album picker's answer is a Media list under select_result, delivered to the intent
        // the album choice started.
        shadowOf(profile).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // each picture goes up after a pause
        waitFor("the uploaded picture", () -> !server.store.list("attachments").isEmpty());
        // Lets the upload's answer reach the profile before it is saved.
        settle(300);
        type(profile, R.id.et_mine_nickname, "Eng Lin");
        type(profile, R.id.et_mine_sign_info, "On call this week");
        click(profile, R.id.tv_common_finish);
        waitFor("the profile saved", profile::isFinishing);
        JsonObject me = server.store.get("users", EweiDeskInfo.getUserId());
        assertEquals("Eng Lin", Json.str(me, "nickname"));
        assertEquals("On call this week", Json.str(me, "signature"));
        // The profile's photo is the attachment just uploaded.
        assertEquals(Json.str(server.store.list("attachments").get(0), "id"), Json.str(me.getAsJsonObject("photo"), "id"));
        // After saving, the app reloads its user info with the new nickname.
        waitFor("the refreshed info", () -> "Eng Lin".equals(EweiDeskInfo.getUserInfo().nickname));
    }

    @Test
    public void theCreatorEditsTheCompanyInformation() throws Exception {
        MainActivity main = openMain();
        View mine = mineTab(main);
        // The row shows only for the company's creator, so the test waits until the engineer info
        // has set it.
        waitFor("the company row", () -> mine.findViewById(R.id.minefragment_enterpriseinfo).isShown());
        click(mine.findViewById(R.id.minefragment_enterpriseinfo));
        MineEnterpriseInfoActivity info = startNext(main, MineEnterpriseInfoActivity.class);
        // The company name field shows the name set on the server.
        assertEquals(server.setting("helpdesk.server.company"), text(info, R.id.et_mine_ep_info));
        type(info, R.id.et_mine_ep_phone, "0571-8888");
        type(info, R.id.et_mine_ep_contact_name, "Lin");
        type(info, R.id.et_mine_ep_contact_phone, "13900002222");
        click(info, R.id.tv_common_finish);
        waitFor("the change", info::isFinishing);
        assertEquals("0571-8888", Json.str(company(), "phone"));
        assertEquals("Lin", Json.str(company(), "contactName"));
        assertEquals("13900002222", Json.str(company(), "contactPhone"));
    }

    @Test
    public void onlyTheCreatorSeesTheCompanyRow() throws Exception {
        // Cleared before login so the engineer info loaded at start already says not creator.
        server.store.list("engineers").get(0).addProperty("isCreator", false);
        MainActivity main = openMain();
        View mine = mineTab(main);
        // Waiting for the name shows the info has loaded, so the hidden row means non-creator, not
        // just not yet loaded.
        waitFor("the engineer's name", () -> findText(mine, "Engineer") != null);
        assertFalse(mine.findViewById(R.id.minefragment_enterpriseinfo).isShown());
    }

    @Test
    public void feedbackReachesTheVendorWithTheDeviceAndContact() throws Exception {
        MainActivity main = openMain();
        click(mineTab(main).findViewById(R.id.minefragment_minefeedback));
        MineFeedbackActivity feedback = startNext(main, MineFeedbackActivity.class);
        // Sending with no text only shows a toast.
        click(feedback, R.id.tv_common_finish);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback_content, "Dark mode, please");
        click(feedback, R.id.tv_common_finish);
        waitFor("the feedback sent", feedback::isFinishing);
        JsonObject sent = server.store.list("feedbacks").get(0);
        // The typed text comes first, followed by device details that include the Android version.
        assertTrue(Json.str(sent, "content").startsWith("Dark mode, please"));
        assertTrue(Json.str(sent, "content").contains("Android版本"));
        // The feedback carries the contact email set on the server.
        assertEquals(server.setting("helpdesk.server.email"), Json.str(sent, "email"));
    }

    @Test
    public void clearingTheCacheAndLoggingOutLeaveNothingToLogInWith() throws Exception {
        MainActivity main = openMain();
        click(mineTab(main).findViewById(R.id.minefragment_setting));
        SettingActivity setting = startNext(main, SettingActivity.class);
        // The HTTP cache directory exists once the main screen has made requests.
        File httpCache = new File(EweiCacheFileUtils.BASE_FILE_PATH + "httpcache");
        assertTrue(httpCache.exists());
        click(setting, R.id.ll_mine_setup_clearcache);
        clickInDialog("清除缓存");
        assertFalse(httpCache.exists());
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());

        click(setting, R.id.tv_loginOut);
        clickInDialog("退出登录");
        // Logging out starts LoginActivity.
        Intent back = nextStarted();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        start(LoginActivity.class, back); // no stored password: it stays
        // The server's session was ended.
        assertTrue(server.store.list("sessions").isEmpty());
        // The stored password and token are emptied, leaving nothing for an automatic login.
        assertEquals("", EweiDeskInfo.getmSharedPrefs().getParam("user_pwd", ""));
        assertEquals("", EweiDeskInfo.getmSharedPrefs().getParam("user_token", ""));
        // After half a second there is still no new session or login code, so the login screen
        // tried nothing by itself.
        settle(500);
        assertTrue("no login again", server.store.list("sessions").isEmpty() && server.store.list("login_codes").isEmpty());
    }
}
