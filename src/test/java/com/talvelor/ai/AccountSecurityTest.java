/*
 * Robolectric tests drive the account screens reached from the main screen's mine tab against a
 * stub server. They read the codes the server would send straight from its store. openAccount logs
 * in, opens the account screen and checks the starting state of an email that is bound and a phone
 * that is not. askForCode types an account and answers the picture-code dialog with the stub's
 * last drawn text. sentCode waits for the verification code sent to a target. Each test then
 * checks both the stored user record and the app's local state.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.personal.MineAccountActivity;
import com.talvelor.ai.personal.MineAccountBindingActivity;
import com.talvelor.ai.personal.MineChangePasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

/** S15: account and security, from the "mine" tab: bind a mobile phone or e-mail with a code, change the password. */
public class AccountSecurityTest extends AppTestCase {
    private MineAccountActivity mAccount;

    private JsonObject me() {
        // Reads the logged-in user's record fresh from the stub store on each call, so assertions
        // see the latest writes.
        return server.store.get("users", EweiDeskInfo.getUserId());
    }

    private void openAccount() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        // The account entry is clicked only after the user info has loaded.
        waitFor("the engineer's info", () -> EweiDeskInfo.getUserInfo() != null);
        click(mineTab(main).findViewById(R.id.minefragment_account));
        mAccount = startNext(main, MineAccountActivity.class);
        assertEquals(server.setting("helpdesk.server.email"), text(mAccount, R.id.et_mine_email));
        assertEquals("更换邮箱", text(mAccount, R.id.tv_mine_bing_info_email_msg));
        assertEquals("未绑定", text(mAccount, R.id.tv_mine_bing_info_phone_msg));
    }

    /** Asks for a code for the account typed: the picture code the server drew is typed into the dialog. */
    private void askForCode(MineAccountBindingActivity binding, String account) {
        type(binding, R.id.et_mine_bingding_account, account);
        click(binding, R.id.btn_mine_bing_code);
        // Taken right after the click, so the dialog is the one that click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("the picture code", () -> !server.store.list("captchas").isEmpty());
        // The newest stored picture code is the one the dialog now shows.
        java.util.List<JsonObject> drawn = server.store.list("captchas");
        String picture = Json.str(drawn.get(drawn.size() - 1), "text");
        ((TextView) dialog.findViewById(R.id.et_code_info)).setText(picture);
        click(dialog.findViewById(R.id.tv_dialog_confirm));
    }

    private String sentCode(String target) {
        // Waits for a code addressed to this target, then reads the first stored match.
        waitFor("the code sent", () -> server.store.first("verify_codes", c -> target.equals(Json.str(c, "to"))) != null);
        return Json.str(server.store.first("verify_codes", c -> target.equals(Json.str(c, "to"))), "code");
    }

    @Test
    public void bindingAMobilePhoneWithTheSmsCodeMakesItTheLoginName() throws Exception {
        openAccount();
        click(mAccount, R.id.ll_mine_bing_info_phone);
        // The intent is kept so its result can be handed back to the account screen later.
        Intent asked = shadowOf(mAccount).getNextStartedActivity();
        MineAccountBindingActivity binding = start(MineAccountBindingActivity.class, asked);
        assertEquals("绑定手机", text(binding, R.id.tv_common_title));
        askForCode(binding, "13800001111");
        String code = sentCode("13800001111");
        // The code button stays disabled during the countdown, which shows that the send went
        // through.
        waitFor("the countdown", () -> !binding.findViewById(R.id.btn_mine_bing_code).isEnabled());
        type(binding, R.id.et_mine_bing_code, code);
        click(binding, R.id.btn_mine_bing);
        waitFor("the result", binding::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        assertEquals("13800001111", Json.str(me(), "mobilePhone"));
        assertTrue(me().get("mobilePhoneExamined").getAsBoolean());

        // Robolectric does not deliver activity results itself, so the result is passed back by
        // hand to make the account screen refresh.
        shadowOf(mAccount).receiveResult(asked, Activity.RESULT_OK, shadowOf(binding).getResultIntent());
        assertEquals("13800001111", text(mAccount, R.id.et_mine_phone));
        assertEquals("更换绑定", text(mAccount, R.id.tv_mine_bing_info_phone_msg));
        // After binding, the phone number becomes the login name.
        assertEquals("13800001111", EweiDeskInfo.getmUserName());
        waitFor("the refreshed info", () -> "13800001111".equals(EweiDeskInfo.getUserInfo().user.mobilePhone));
    }

    @Test
    public void aWrongEmailCodeIsRefused() throws Exception {
        openAccount();
        click(mAccount, R.id.ll_mine_bing_info_email);
        MineAccountBindingActivity binding = startNext(mAccount, MineAccountBindingActivity.class);
        assertEquals("更换邮箱", text(binding, R.id.tv_common_title));
        askForCode(binding, "new@example.com");
        String code = sentCode("new@example.com");
        // The typed code always differs from the sent one: when the real code is all zeros, all
        // ones are typed instead.
        type(binding, R.id.et_mine_bing_code, code.equals("000000") ? "111111" : "000000");
        click(binding, R.id.btn_mine_bing);
        waitFor("the refusal", () -> "验证失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the email unchanged, and the same sent code then succeeds, so a
        // wrong try does not void it.
        assertEquals(server.setting("helpdesk.server.email"), Json.str(me(), "email"));
        type(binding, R.id.et_mine_bing_code, code);
        click(binding, R.id.btn_mine_bing);
        waitFor("the binding", binding::isFinishing);
        assertEquals("new@example.com", Json.str(me(), "email"));
    }

    private MineChangePasswordActivity openChangePassword() throws Exception {
        openAccount();
        click(mAccount, R.id.mine_setup_change_pwd);
        return startNext(mAccount, MineChangePasswordActivity.class);
    }

    private void submit(MineChangePasswordActivity change, String current, String next, String confirm) {
        type(change, R.id.et_mine_curpwd, current);
        type(change, R.id.et_mine_newpwd, next);
        type(change, R.id.et_mine_cfm_newpwd, confirm);
        click(change, R.id.tv_mine_cfm_btn);
        // Every submission goes through a confirmation dialog before it is sent.
        clickInDialog("确认修改");
    }

    @Test
    public void changingThePasswordStoresTheNewOne() throws Exception {
        MineChangePasswordActivity change = openChangePassword();
        submit(change, server.setting("helpdesk.server.password"), "n3w-secret", "n3w-secret");
        waitFor("the change", change::isFinishing);
        assertEquals("n3w-secret", Json.str(me(), "password"));
        // The new password is also kept in the app's shared preferences under user_pwd.
        assertEquals("n3w-secret", EweiDeskInfo.getmSharedPrefs().getParam("user_pwd", ""));
    }

    @Test
    public void aWrongCurrentPasswordOrAShortOrMismatchedNewOneIsRefused() throws Exception {
        MineChangePasswordActivity change = openChangePassword();
        // Three refusals come in turn on one screen: wrong current password, mismatched
        // confirmation, and a new password of five characters.
        submit(change, "not-mine", "n3w-secret", "n3w-secret");
        assertEquals("当前密码不正确！", ShadowToast.getTextOfLatestToast());
        String current = server.setting("helpdesk.server.password");
        submit(change, current, "n3w-secret", "other-one");
        assertEquals("两次输入的新密码不一致！", ShadowToast.getTextOfLatestToast());
        submit(change, current, "short", "short");
        assertEquals("密码长度不能小于6位！", ShadowToast.getTextOfLatestToast());
        // Waits so that any late request could finish, then checks that the screen stayed open and
        // the stored password is unchanged.
        settle(200);
        assertFalse(change.isFinishing());
        assertEquals(current, Json.str(me(), "password"));
    }
}
