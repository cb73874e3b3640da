/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: the vendor's admin host that the app's AdminService names (served by startHttps): the
 * lookup of an account's companies by e-mail or mobile number, answered with each company's own host;
 * the registration of a new company (an SMS code after a picture code, the code checked, then the form,
 * which the app encrypts with AesUtils' key and the server decrypts with the same key); and the latest
 * release of the app for the version check.
 *
 * Collections: app_releases (the VersionInfo shape: os, versionName, versionCode, url, description,
 * customizedVersion, forcedUpdate); codes and captchas as in VerifyApi; registered companies as in Seed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class AdminApi extends Api {

    AdminApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.open("GET", "/api_admin_list_provider.json", (req, user) -> companies(req.param("email")));
        router.open("GET", "/app/api_admin_get_register_verification_code.json", this::registerCode);
        router.open("GET", "/api_admin_check_register_verification_code.json", this::checkRegisterCode);
        router.open("POST", "/api_admin_new_provider_register", (req, user) -> registerCompany(req.text()));
        router.open("GET", "/android_app_latest_release", (req, user) -> latestRelease(req.param("customizedVersion")));
    }

    /** GET ?email=<e-mail or mobile>: {success, providers: [{domain, providerId}]}, one per company of the account. */
    private Object companies(String account) throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject u : store.find("users", x -> account != null && !account.isEmpty()
                && !Boolean.TRUE.equals(AccountApi.bool(x, "deleted"))
                && (account.equalsIgnoreCase(Json.str(x, "email")) || account.equals(Json.str(x, "mobilePhone"))))) {
            ids.add(Json.str(u, "providerId"));
        }
        JsonArray providers = new JsonArray();
        for (String id : ids) {
            JsonObject p = store.get("providers", id);
            if (p != null && !Boolean.FALSE.equals(AccountApi.bool(p, "valid"))) {
                providers.add(Json.obj("domain", server.domainOf(p), "providerId", p.get("id")));
            }
        }
        return Json.obj("success", providers.size() > 0, "providers", providers);
    }

    /** GET {mobile, verifyCode, uid}: after the picture code of uid, an SMS code for registering. */
    private Object registerCode(Req req, JsonObject user) {
        String mobile = req.param("mobile");
        if (!VerifyApi.captchaMatches(store, req.param("uid"), req.param("verifyCode"))) {
            throw error("captcha_error", "图片验证码错误");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw error("invalid_mobile", "手机号码格式不正确");
        }
        VerifyApi.sendCode(store, mobile, "sms", "register", null);
        return null;
    }

    /** GET {code, mobile}: whether the code is the one sent (ProviderRegisterInfo with the code's id). */
    private Object checkRegisterCode(Req req, JsonObject user) {
        JsonObject code = VerifyApi.codeMatches(store, req.param("mobile"), "register", req.param("code"), false);
        if (code == null) {
            throw error("verify_code_error", "验证码错误");
        }
        return Json.obj("mobilePhone", req.param("mobile"), "id", code.get("id"));
    }

    /**
     * POST (text/plain): Base64 of the AES/ECB/PKCS5Padding encryption of the JSON form {mobilePhone,
     * realname, providerName, password, captcha (the SMS code)}: the new company, its creator and host.
     */
    private Object registerCompany(String body) throws Exception {
        JsonObject form;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(formKey(), "AES"));
            form = Json.parse(new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            throw error("invalid_form", "注册信息无效");
        }
        String mobile = Json.str(form, "mobilePhone");
        String name = Json.str(form, "providerName");
        String realname = Json.str(form, "realname");
        String password = Json.str(form, "password");
        if (name == null || name.trim().isEmpty() || realname == null || realname.trim().isEmpty()
                || password == null || password.length() < 6) {
            throw error("invalid_form", "请填写完整的注册信息");
        }
        if (VerifyApi.codeMatches(store, mobile, "register", Json.str(form, "captcha"), true) == null) {
            throw error("verify_code_error", "验证码错误");
        }
        JsonObject company = Seed.company(server, name.trim(), null, mobile, password, realname.trim());
        return Json.obj("providerId", Json.str(company, "id"), "url", "http://" + server.domainOf(company),
                "providerRegisterInfo", Json.obj("providerName", name.trim(), "mobilePhone", mobile,
                        "id", company.get("id")));
    }

    /** The key of the registration form: the constant of the app's AesUtils, which both sides share. */
    private static byte[] formKey() throws ReflectiveOperationException {
        Field key = Class.forName("com.talvelor.ai.utility.AesUtils", false, AdminApi.class.getClassLoader())
                .getDeclaredField("AES_KEY");
        key.setAccessible(true);
        return ((String) key.get(null)).getBytes(StandardCharsets.UTF_8);
    }

    /** GET ?customizedVersion=: the Android release of that build with the highest versionCode, or null. */
    private Object latestRelease(String customizedVersion) {
        JsonObject latest = null;
        for (JsonObject r : store.find("app_releases", x -> "android".equals(Json.str(x, "os"))
                && (customizedVersion == null || customizedVersion.equals(Json.str(x, "customizedVersion"))))) {
            if (latest == null || Json.num(r, "versionCode", 0) > Json.num(latest, "versionCode", 0)) {
                latest = r;
            }
        }
        return latest;
    }
}
