/*
 * Robolectric tests of the company sign-up flow against the stub server. openFormWithCode goes
 * from the login screen to the registration form, answers the picture-code dialog with the captcha
 * text the server stored and waits until an SMS code row exists; fillForm then types the rest of
 * the form and submits it. The tests compare the providers, users and sessions rows with what the
 * screens show, and check that a wrong SMS code or differing passwords leave the provider count at
 * its seeded one. The last test checks the scenario picker's result intent on its own.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.login.RegisterProviderActivity;
import com.talvelor.ai.login.RegisterScenarioAcivity;
import com.talvelor.ai.login.RegisterSuccessActivity;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.Json;

/** S5 register a new company: the scenario, the form (SMS code, encrypted form), the success screen. */
public class RegisterTest extends AppTestCase {
    /**
     * Account phone number, later matched against users.mobilePhone to find the creator.
     */
    private static final String MOBILE = "13900000002";

    /** From the login screen to the form, with the SMS code sent after the picture code. */
    private RegisterProviderActivity openFormWithCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterProviderActivity form = startNext(login, RegisterProviderActivity.class);
        type(form, R.id.et_reg_username, MOBILE);
        // Asking for the SMS code first opens a picture-code dialog; the server stores a captcha
        // only after this click.
        click(form, R.id.tv_reg_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls up to ten seconds, idling the main looper in 50 ms steps; it gives up quietly at
        // the deadline, so a missing captcha then fails at get(0) instead.
        long end = System.currentTimeMillis() + 10_000;
        while (server.store.list("captchas").isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        ((EditText) dialog.findViewById(R.id.et_code_info)).setText(Json.str(server.store.list("captchas").get(0), "text"));
        // The server stores an SMS code only after it has accepted the captcha, which the next
        // wait observes.
        click(dialog.findViewById(R.id.tv_dialog_confirm));
        waitFor("the SMS code", () -> !server.store.list("verify_codes").isEmpty());
        return form;
    }

    /**
     * Types the code, the company and real names and two equal passwords, ticks the checkbox, then
     * submits.
     */
    private void fillForm(Activity form, String code) {
        type(form, R.id.et_reg_code, code);
        type(form, R.id.et_reg_provider_name, "New Helpdesk");
        type(form, R.id.et_reg_provider_realname, "Li Lei");
        type(form, R.id.et_reg_pwd, "start123");
        type(form, R.id.et_reg_pwd_again, "start123");
        ((CheckBox) form.findViewById(R.id.cb)).setChecked(true);
        click(form, R.id.btn_reg_next);
    }

    @Test
    public void registeredCompanyCanBeLoggedInto() throws Exception {
        RegisterProviderActivity form = openFormWithCode();
        // The code the server actually sent, so the form passes the server's check.
        fillForm(form, Json.str(server.store.list("verify_codes").get(0), "code"));
        // Waits until the form has started its next activity, the success screen.
        waitFor("the success screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject company = server.store.first("providers", p -> "New Helpdesk".equals(Json.str(p, "name")));
        JsonObject creator = server.store.first("users", u -> MOBILE.equals(Json.str(u, "mobilePhone")));
        // The creator user must belong to the provider just created.
        assertEquals(Json.str(company, "id"), Json.str(creator, "providerId"));
        assertEquals("Li Lei", Json.str(creator, "name"));

        RegisterSuccessActivity success = startNext(form, RegisterSuccessActivity.class);
        assertEquals("New Helpdesk", text(success, R.id.tv_reg_company));
        assertEquals(MOBILE, text(success, R.id.tv_reg_username));
        // The shown address must be the domain the stub server gives the new company.
        assertEquals(server.domainOf(company), text(success, R.id.tv_reg_url));
        click(success, R.id.btn_reg_begin);
        LoginActivity login = startNext(success, LoginActivity.class);
        // Nothing is typed here: the test only waits for the login screen to start the main screen
        // on its own.
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = startNext(login, MainActivity.class);
        waitFor("the company's name", () -> text(main, R.id.mian_title_name).length() > 0);
        assertEquals("New Helpdesk", text(main, R.id.mian_title_name));
        // The only session must belong to the creator, proving the login used the new account.
        assertEquals(Json.str(creator, "id"), Json.str(server.store.list("sessions").get(0), "userId"));
    }

    @Test
    public void wrongSmsCodeRegistersNothing() {
        RegisterProviderActivity form = openFormWithCode();
        String sent = Json.str(server.store.list("verify_codes").get(0), "code");
        // Picks a six-digit code sure to differ from the one sent.
        fillForm(form, sent.equals("000000") ? "111111" : "000000");
        waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).peekNextStartedActivity());
        // The seeded provider stays the only one.
        assertEquals(1, server.store.list("providers").size());
    }

    @Test
    public void passwordsThatDifferAreRefusedByTheForm() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterProviderActivity form = startNext(login, RegisterProviderActivity.class);
        type(form, R.id.et_reg_username, MOBILE);
        // The form rejects differing passwords before any request, so the toast is read right
        // after the click and any SMS code will do.
        type(form, R.id.et_reg_code, "123456");
        type(form, R.id.et_reg_provider_name, "New Helpdesk");
        type(form, R.id.et_reg_provider_realname, "Li Lei");
        type(form, R.id.et_reg_pwd, "start123");
        type(form, R.id.et_reg_pwd_again, "start124");
        click(form, R.id.btn_reg_next);
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        // Gives a request that should not happen time to reach the server before the count is
        // checked.
        settle(200);
        assertEquals(1, server.store.list("providers").size());
    }

    @Test
    public void scenarioPickerReturnsTheChosenScenario() {
        RegisterScenarioAcivity scenario = start(RegisterScenarioAcivity.class);
        ((NetWorkList) scenario.findViewById(R.id.xlv_register_scenario_list)).getListView().performItemClick(null, 2, 2);
        click(scenario, R.id.tv_common_finish);
        assertEquals(Activity.RESULT_OK, shadowOf(scenario).getResultCode());
        assertEquals("售后维保", shadowOf(scenario).getResultIntent().getStringExtra("industry_result"));
    }
}
