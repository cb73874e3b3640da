/*
 * Tests login through the vendor's account lookup and the password reset paths against the stub
 * server. Login tests type an account, follow the started activities with waitForNext and
 * startNext, and check the host and the session the server recorded. Reset tests drive the
 * picture-code dialog with sendCodeThroughDialog, read the code the server recorded in
 * verify_codes, and check the stored password afterwards. Self-hosted screens need the enter host
 * set first, and SMS resets depend on the SMS account's remaining count in the store.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.login.LoginForEweiActivity;
import com.talvelor.ai.login.LoginForgetPwdActivity;
import com.talvelor.ai.login.LoginResetPwdActivity;
import com.talvelor.ai.login.LoginResetPwdForEweiActivity;
import com.talvelor.ai.login.LoginStartActivity;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Json;

/** S3 login through the vendor's lookup, S4 password reset with an e-mail or SMS code. */
public class VendorLoginTest extends AppTestCase {
    private static final String MOBILE = "13800000001";

    private JsonObject engineerUser() {
        // The engineer account is the user whose e-mail matches the server's configured login
        // e-mail.
        return server.store.first("users", u -> server.setting("helpdesk.server.email").equals(Json.str(u, "email")));
    }

    /**
     * Starts a fresh login screen, fills both fields, ticks cb and presses next; callers then
     * watch the returned screen's started activities.
     */
    private LoginActivity typeLogin(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_username, account);
        type(login, R.id.et_login_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.btn_login_next);
        return login;
    }

    private void waitForNext(Activity a) {
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    @Test
    public void emailLoginFindsTheCompanyThroughTheLookup() {
        LoginActivity login = typeLogin(server.setting("helpdesk.server.email"), server.setting("helpdesk.server.password"));
        waitForNext(login);
        startNext(login, MainActivity.class);
        // The lookup has to have pointed the app at this server, and the session the server
        // recorded belongs to the engineer.
        assertEquals(server.url(), EweiDeskInfo.getmHost());
        assertEquals(Json.str(engineerUser(), "id"), Json.str(server.store.list("sessions").get(0), "userId"));
    }

    @Test
    public void mobileLoginPicksOneOfTheAccountsCompanies() throws Exception {
        // Giving the engineer the same mobile number as the new company's user makes the lookup
        // return two companies for this number.
        engineerUser().addProperty("mobilePhone", MOBILE);
        JsonObject second = server.addCompany("Second Support", null, MOBILE, "other-secret", "Second Engineer");
        LoginActivity login = typeLogin(MOBILE, "other-secret");
        waitForNext(login);
        LoginStartActivity pick = startNext(login, LoginStartActivity.class);
        assertEquals(server.url().substring("http://".length()), text(pick, R.id.et_provider_domain));
        click(pick, R.id.iv_provider_domain_dropdown);
        ListView list = null;
        // The dropdown opens as a popup in its own window, so its list is sought among the window
        // manager's views; the last view holding it wins.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(pick.getWindowManager())).getViews()) {
            list = v.findViewById(R.id.lv_history_list) != null ? (ListView) v.findViewById(R.id.lv_history_list) : list;
        }
        // Position 1 is the second company in the dropdown.
        list.performItemClick(null, 1, 1);
        assertEquals(server.domainOf(second), text(pick, R.id.et_provider_domain));
        type(pick, R.id.et_login_pwd, "other-secret");
        ((CheckBox) pick.findViewById(R.id.cb)).setChecked(true);
        click(pick, R.id.btn_login_confirm);
        waitForNext(pick);
        MainActivity main = startNext(pick, MainActivity.class);
        waitFor("the user's name", () -> text(main, R.id.mian_title_name).length() > 0);
        assertEquals("Second Support", text(main, R.id.mian_title_name));
        JsonObject session = server.store.list("sessions").get(0);
        // The session must belong to a user of the second company, not to the engineer of the
        // first.
        assertEquals(Json.str(second, "id"), Json.str(server.store.get("users", Json.str(session, "userId")), "providerId"));
    }

    /** The dialog's title is set at its first layout. */
    private void assertDialogShows(String title) {
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof ComAlertDialog);
        // The title appears only after the dialog's first layout, so the looper runs briefly
        // before the text is sought.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
    }

    @Test
    public void unknownAccountIsOfferedTheRegistration() {
        typeLogin("nobody@example.com", "whatever1");
        assertDialogShows("该账号还未注册");
        // No login code is stored, so the unknown account ends at the registration dialog.
        assertTrue(server.store.list("login_codes").isEmpty());
    }

    /** Reads the picture code the dialog shows (the server's) and asks for the code to be sent. */
    private void sendCodeThroughDialog() {
        // Polls up to ten seconds, idling 50 ms at a time, until the server has made a picture
        // code; if none comes, get(0) below throws.
        long end = System.currentTimeMillis() + 10_000;
        while (server.store.list("captchas").isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code_info)).setText(Json.str(server.store.list("captchas").get(0), "text"));
        click(dialog.findViewById(R.id.tv_dialog_confirm));
        waitFor("the code sent", () -> !server.store.list("verify_codes").isEmpty());
        waitFor("the dialog closed", () -> !dialog.isShowing());
    }

    private String codeSentTo(String to) {
        List<JsonObject> codes = server.store.find("verify_codes", c -> to.equals(Json.str(c, "to")));
        // Takes the newest code sent to the address, so an earlier code sent in the same test is
        // ignored; with none sent, get(-1) throws.
        return Json.str(codes.get(codes.size() - 1), "code");
    }

    private void typeReset(Activity a, String code, String password) {
        type(a, R.id.et_reset_code, code);
        type(a, R.id.et_reset_pwd, password);
        type(a, R.id.et_reset_pwd_again, password);
        click(a, R.id.btn_reset_begin);
    }

    @Test
    public void emailCodeFromTheLookupResetsThePassword() {
        String email = server.setting("helpdesk.server.email");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_username, email);
        click(login, R.id.tv_login_forget_pwd);
        LoginForgetPwdActivity forget = startNext(login, LoginForgetPwdActivity.class);
        click(forget, R.id.btn_reset_newpwd);
        waitForNext(forget);
        LoginResetPwdActivity reset = startNext(forget, LoginResetPwdActivity.class);
        click(reset, R.id.tv_reset_code);
        sendCodeThroughDialog();
        // An e-mail account makes the server send the code by e-mail.
        assertEquals("email", Json.str(server.store.list("verify_codes").get(0), "channel"));
        typeReset(reset, codeSentTo(email), "new-secret9");
        waitForNext(reset);
        assertEquals("new-secret9", Json.str(engineerUser(), "password"));
        // After the reset the app returns to the login screen, which goes on to the main screen
        // with no more typing.
        LoginActivity again = startNext(reset, LoginActivity.class);
        waitForNext(again);
        startNext(again, MainActivity.class);
    }

    private LoginResetPwdForEweiActivity openSelfHostedReset() {
        // The self-hosted login screens send their requests to the enter host, so it must point at
        // the stub server first.
        EweiDeskInfo.setEnterHost(server.url());
        LoginForEweiActivity login = start(LoginForEweiActivity.class);
        click(login, R.id.tv_login_forget_pwd);
        LoginResetPwdForEweiActivity reset = startNext(login, LoginResetPwdForEweiActivity.class);
        // The hint is filled in only after the screen has read the SMS count, so this wait makes
        // that read complete first.
        waitFor("the SMS quota", () -> ((EditText) reset.findViewById(R.id.et_reset_username)).getHint() != null);
        return reset;
    }

    @Test
    public void smsCodeResetsThePasswordOnASelfHostedWorkbench() {
        engineerUser().addProperty("mobilePhone", MOBILE);
        LoginResetPwdForEweiActivity reset = openSelfHostedReset();
        assertEquals("手机号 / 邮箱", ((EditText) reset.findViewById(R.id.et_reset_username)).getHint().toString());
        type(reset, R.id.et_reset_username, MOBILE);
        click(reset, R.id.tv_reset_code);
        sendCodeThroughDialog();
        // The code went out by SMS, which leaves the stored remaining count at 99.
        assertEquals(99, Json.num(server.store.list("sms_accounts").get(0), "availableSmsCount", -1));
        typeReset(reset, codeSentTo(MOBILE), "new-secret9");
        waitForNext(reset);
        startNext(reset, LoginForEweiActivity.class);
        assertEquals("new-secret9", Json.str(engineerUser(), "password"));
    }

    @Test
    public void wrongCodeIsRefusedAndThePasswordStays() {
        LoginResetPwdForEweiActivity reset = openSelfHostedReset();
        type(reset, R.id.et_reset_username, server.setting("helpdesk.server.email"));
        click(reset, R.id.tv_reset_code);
        sendCodeThroughDialog();
        // Whatever code was sent, the typed one differs: 111111 if it was 000000, else 000000.
        String wrong = codeSentTo(server.setting("helpdesk.server.email")).equals("000000") ? "111111" : "000000";
        typeReset(reset, wrong, "new-secret9");
        waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reset).peekNextStartedActivity());
        // The refused code must leave the configured password in place.
        assertEquals(server.setting("helpdesk.server.password"), Json.str(engineerUser(), "password"));
    }

    @Test
    public void usedUpSmsQuotaStopsTheSmsReset() {
        engineerUser().addProperty("mobilePhone", MOBILE);
        // No SMS left; the forget screen must stop before any code screen opens.
        server.store.list("sms_accounts").get(0).addProperty("availableSmsCount", 0);
        // The forget screen is started directly, so the account it reads is set here.
        EweiDeskInfo.setmUserName(MOBILE);
        LoginForgetPwdActivity forget = start(LoginForgetPwdActivity.class);
        click(forget, R.id.btn_reset_newpwd);
        assertDialogShows("您的企业剩余短信不足，请联系管理员");
        assertNull(shadowOf(forget).peekNextStartedActivity());
    }

    @Test
    public void emptyAccountIsRefusedByTheForgetScreen() {
        LoginForgetPwdActivity forget = start(LoginForgetPwdActivity.class);
        click(forget, R.id.btn_reset_newpwd);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).peekNextStartedActivity());
    }
}
