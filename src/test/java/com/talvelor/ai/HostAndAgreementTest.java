package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.login.LoginActivity;
import com.talvelor.ai.login.TermsOfServiceActivity;
import com.talvelor.ai.otherui.UpdateDomainActivity;
import com.talvelor.ai.personal.MineChangeProviderActivity;
import com.talvelor.ai.personal.MineSetupActivity;
import com.talvelor.ai.service.OtherService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import stubserver.HelpdeskServer;
import stubserver.Json;

/** S6 agreements, S7 the hidden environment switch, S8 the company's sub-domain and another workbench. */
public class HostAndAgreementTest extends AppTestCase {

    @Test
    public void agreementAndPrivacyPolicyOpenInTheAppsWebView() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_service_private);
        TermsOfServiceActivity terms = startNext(login, TermsOfServiceActivity.class);
        assertEquals("隐私协议", text(terms, R.id.tv_common_title));
        WebView web = terms.findViewById(R.id.web_browser);
        assertEquals("https://www.company.example/Privacy-agreement/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().contains("EweiApp(Helpdesk/"));

        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_mine_about);
        AboutActivity about = startNext(setting, AboutActivity.class);
        click(about, R.id.tv_login_service);
        terms = startNext(about, TermsOfServiceActivity.class);
        assertEquals("用户协议", text(terms, R.id.tv_common_title));
    }

    private void tap(LoginActivity login, int times) {
        for (int i = 0; i < times; i++) {
            click(login, R.id.tv_login_hide_attributes);
        }
    }

    @Test
    public void twelveTapsWithinTwoSecondsSwitchTheServerEnvironmentAndBack() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, 1);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS); // too slow: the count starts again
        tap(login, 11);
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(login, 1);
        assertEquals("切换服务环境 测试库", ShadowToast.getTextOfLatestToast());
        assertEquals(1, EweiDeskInfo.getmSharedPrefs().getParam("now_default_setting_type", -1));
        assertEquals("test.example", EweiSettingConfig.getSuffix());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(login, 12);
        assertEquals("切换服务环境 生产库", ShadowToast.getTextOfLatestToast());
        assertEquals("prod.example", EweiSettingConfig.getSuffix());
    }

    /** The dialog shown last that holds the view. */
    private static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.findViewById(id) != null ? d : found;
        }
        assertNotNull("no dialog with that view", found);
        return found;
    }

    /** After registering, the main screen offers to change the sub-domain (RegisterSuccessActivity sets the flag). */
    private UpdateDomainActivity openUpdateDomain() throws Exception {
        login();
        EweiDeskInfo.setIsFirstLogin(true);
        MainActivity main = start(MainActivity.class);
        Dialog offer = dialogWith(R.id.tv_us_change);
        assertEquals(server.url(), ((android.widget.TextView) offer.findViewById(R.id.tv_us_domain)).getText().toString());
        click(offer.findViewById(R.id.tv_us_change));
        UpdateDomainActivity update = startNext(main, UpdateDomainActivity.class);
        assertEquals(server.url(), text(update, R.id.et_ud_subdomain));
        return update;
    }

    private void submitDomain(UpdateDomainActivity update, String domain) {
        type(update, R.id.et_ud_subdomain, domain);
        click(update, R.id.tv_common_finish);
        Dialog confirm = dialogWith(R.id.tv_usc_confirm);
        assertEquals(domain + ".prod.example", ((android.widget.TextView) confirm.findViewById(R.id.tv_usc_domain)).getText().toString());
        click(confirm.findViewById(R.id.tv_usc_confirm));
    }

    @Test
    public void changingTheSubDomainStoresItAndReturnsToTheLoginScreen() throws Exception {
        UpdateDomainActivity update = openUpdateDomain();
        submitDomain(update, "acme-desk");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("acme-desk", Json.str(server.store.list("providers").get(0), "subDomain"));
        assertEquals("https://acme-desk.prod.example", EweiDeskInfo.getmHost());
    }

    @Test
    public void aBadOrTakenSubDomainIsRefused() throws Exception {
        server.store.add("providers", Json.obj("name", "Other", "subDomain", "taken-name"));
        UpdateDomainActivity update = openUpdateDomain();
        type(update, R.id.et_ud_subdomain, "");
        click(update, R.id.tv_common_finish);
        assertEquals("请输入子域名！", ShadowToast.getTextOfLatestToast());
        submitDomain(update, server.url());
        assertEquals("请输入正确的域名", ShadowToast.getTextOfLatestToast());
        submitDomain(update, "abc");
        assertEquals("域名长度为4到32位", ShadowToast.getTextOfLatestToast());
        submitDomain(update, "taken-name");
        waitFor("the server's answer", () -> "该子域名已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Json.str(server.store.list("providers").get(0), "subDomain"));
        assertFalse(update.isFinishing());
    }

    @Test
    public void aReplyRedirectedFromThePlainHttpHostReachesTheAppOnTheMainThread() throws Exception {
        login();
        MockWebServer moved = new MockWebServer();
        moved.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(307).setHeader("Location", server.url() + request.getPath());
            }
        });
        moved.start();
        try {
            EweiDeskInfo.setEnterHost("http://127.0.0.1:" + moved.getPort());
            AtomicReference<Thread> thread = new AtomicReference<>();
            AtomicBoolean success = new AtomicBoolean();
            OtherService.getInstance().getNotifyLog(new Page(1, 50), null, (result, isSuccess, isFinish) -> {
                success.set(isSuccess);
                thread.set(Thread.currentThread());
            });
            waitFor("the redirected reply", () -> thread.get() != null);
            assertTrue(success.get());
            assertEquals(Looper.getMainLooper().getThread(), thread.get());
        } finally {
            moved.shutdown();
        }
    }

    private MineChangeProviderActivity openChangeProvider() throws Exception {
        login();
        MineSetupActivity setup = start(MineSetupActivity.class);
        click(setup, R.id.ll_mine_setup_change_provider);
        MineChangeProviderActivity change = startNext(setup, MineChangeProviderActivity.class);
        assertEquals(server.url().substring("http://".length()), text(change, R.id.et_mine_cp_domain));
        assertEquals(server.setting("helpdesk.server.email"), text(change, R.id.tv_mine_cp_name));
        return change;
    }

    @Test
    public void switchingToAnotherWorkbenchNeedsThePasswordAndLogsInThere() throws Exception {
        HelpdeskServer other = new HelpdeskServer();
        other.start(0);
        try {
            MineChangeProviderActivity change = openChangeProvider();
            click(change, R.id.tv_mine_cp_submit);
            assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请填写\"密码\""));
            ShadowDialog.getLatestDialog().dismiss();
            type(change, R.id.et_mine_cp_domain, other.url().substring("http://".length()));
            type(change, R.id.et_mine_cp_pwd, other.setting("helpdesk.server.password"));
            click(change, R.id.tv_mine_cp_submit);
            clickInDialog("切换企业");
            assertEquals(other.url(), EweiDeskInfo.getmHost());
            assertEquals("", EweiDeskInfo.getmToken());
            LoginActivity login = startNext(change, LoginActivity.class);
            waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
            startNext(login, MainActivity.class);
            assertEquals(1, other.store.list("sessions").size());
        } finally {
            other.shutdown();
        }
    }
}
