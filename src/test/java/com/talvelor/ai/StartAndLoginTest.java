/*
 * Covers app start and login against the stub server. The splash screen picks the login or the
 * main screen from what EweiDeskInfo has stored. The login screen can log in on its own from a
 * saved name and password. The self-hosted path runs through address selection and then the e-mail
 * form. Tests check the next started activity and, where a session matters, the sessions in the
 * server store.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.login.LoginForEweiActivity;
import com.talvelor.ai.login.LoginSelectEweiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** S1 start and S2 self-hosted login, through the launcher and the login screens. */
public class StartAndLoginTest extends AppTestCase {

    private void passSplash(SplashActivity splash) {
        // Running 1600 ms of main-looper time lets the splash's delayed step fire; the splash must
        // be finishing by then.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithNothingStoredShowsTheLoginScreen() {
        SplashActivity splash = start(SplashActivity.class);
        passSplash(splash);
        // With nothing stored, the splash must hand over to LoginActivity.
        startNext(splash, LoginActivity.class);
    }

    @Test
    public void startWithStoredLoginGoesToTheMainScreen() throws Exception {
        login();
        SplashActivity splash = start(SplashActivity.class);
        passSplash(splash);
        MainActivity main = startNext(splash, MainActivity.class);
        // The engineer's info is fetched after the main screen starts, so it is awaited.
        waitFor("the engineer's info", () -> EweiDeskInfo.getUserInfo() != null);
        assertEquals("Engineer", EweiDeskInfo.getUserInfo().nickname);
    }

    @Test
    public void loginScreenLogsInWithTheSavedNameAndPassword() throws Exception {
        // The host, user name and saved password let LoginActivity log in without any typing.
        EweiDeskInfo.setEnterHost(server.url());
        EweiDeskInfo.setmUserName(server.setting("helpdesk.server.email"));
        EweiDeskInfo.getmSharedPrefs().setParam("user_pwd", server.setting("helpdesk.server.password"));
        LoginActivity login = start(LoginActivity.class);
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        startNext(login, MainActivity.class);
        assertFalse(EweiDeskInfo.getmToken().isEmpty());
    }

    /** LoginActivity → self-hosted address (http, 127.0.0.1:port) → e-mail and password → main screen. */
    private LoginForEweiActivity openSelfHostedLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_for_ewei);
        LoginSelectEweiActivity select = startNext(login, LoginSelectEweiActivity.class);
        click(select, R.id.tv_login_ewei_http);
        clickInDialog("http (不安全)");
        type(select, R.id.et_login_ewei_host, server.url().substring("http://".length()));
        ((CheckBox) select.findViewById(R.id.cb)).setChecked(true);
        click(select, R.id.btn_login_ewei_next);
        // Next checks the address with the server before opening the form, so a queued activity
        // marks that the check has finished. After it, mHost holds the full URL with the scheme.
        waitFor("the workbench check", () -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals(server.url(), EweiDeskInfo.getmHost());
        return startNext(select, LoginForEweiActivity.class);
    }

    @Test
    public void selfHostedLoginOpensTheMainScreenWithTheUsersName() {
        LoginForEweiActivity login = openSelfHostedLogin();
        type(login, R.id.et_login_username, server.setting("helpdesk.server.email"));
        type(login, R.id.et_login_pwd, server.setting("helpdesk.server.password"));
        click(login, R.id.btn_login_next);
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = startNext(login, MainActivity.class);
        waitFor("the user's name", () -> text(main, R.id.mian_title_name).length() > 0);
        // Exactly one session on the server shows that the login ran once.
        assertEquals(1, server.store.list("sessions").size());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        LoginForEweiActivity login = openSelfHostedLogin();
        type(login, R.id.et_login_username, server.setting("helpdesk.server.email"));
        type(login, R.id.et_login_pwd, "not-the-password");
        click(login, R.id.btn_login_next);
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        // Waiting a little longer lets any later toast replace the first, so the assertion sees
        // the last message shown.
        settle(300);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
        // No session is created for a refused password.
        assertTrue(server.store.list("sessions").isEmpty());
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        LoginForEweiActivity login = openSelfHostedLogin();
        type(login, R.id.et_login_username, server.setting("helpdesk.server.email"));
        click(login, R.id.btn_login_next);
        // The empty password is refused locally. The toast is there straight after the click,
        // without waiting, and no activity starts.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }
}
