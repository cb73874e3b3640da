/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: picture codes (captchas, a PNG of four digits per number the app makes up), the codes
 * the server sends by e-mail or SMS (kept in verify_codes, which stands for the mail and the phone: the
 * one who reads the code there types it), a company's SMS quota, and the reset of a forgotten password
 * with such a code. Calls made before login go to the company of the host they come to.
 *
 * Collections: captchas (no, text), verify_codes (to, channel "email"/"sms", purpose, code, providerId,
 * expiresAt, used), sms_accounts (providerId, isOpenSmsNotify, totalSmsCount, availableSmsCount).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

final class VerifyApi extends Api {
    private static final long CODE_LIFE = 10 * 60 * 1000;
    private static final Random RANDOM = new SecureRandom();
    /** The digits 0-9 of the picture codes, 5 x 7 dots, one row a number (bit 4 = left). */
    private static final int[][] DIGITS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31},
            {31, 2, 4, 2, 1, 17, 14}, {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14},
            {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14},
            {14, 17, 17, 15, 1, 2, 12}};

    VerifyApi(HelpdeskServer server) {
        super(server);
    }

    @Override
    public void register(Router router) {
        router.open("GET", "/captcha.jpg", (req, user) -> captcha(req.param("verifyCodeNo")));
        router.open("GET", "/api/app/captcha.jpg", (req, user) -> captcha(req.param("uid")));
        router.open("GET", "/app/admin_captcha.jpg", (req, user) -> captcha(req.param("uid")));
        router.open("GET", "/api/v1/reset_password/send_email.json", this::resetCodeByEmail);
        router.open("POST", "/openv2/OpenAccountApi.getVerifyCodeNew", this::resetCodeBySms);
        router.open("POST", "/openv2/OpenAccountApi.resetPassword", this::resetPassword);
        router.open("POST", "/openv2/OpenProviderApi.providerSmsInfo", (req, user) -> smsInfo(company(req, user)));
    }

    // ---- picture codes ---------------------------------------------------------------------------

    /** GET ...captcha.jpg?<no>: a new picture code for that number, as a PNG. */
    private Object captcha(String no) throws IOException {
        if (no == null || no.isEmpty()) {
            throw error("invalid_param", "参数错误");
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(RANDOM.nextInt(10));
        }
        store.find("captchas", c -> no.equals(Json.str(c, "no"))).forEach(c -> store.remove("captchas", c.get("id")));
        store.add("captchas", Json.obj("no", no, "text", text.toString(), "createdAt", Json.now()));
        int scale = 4;
        BufferedImage img = new BufferedImage(4 * 7 * scale + 8, 9 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, RANDOM.nextInt(12) == 0 ? 0x9090a0 : 0xf4f4f8);
            }
        }
        for (int i = 0; i < 4; i++) {
            int[] rows = DIGITS[text.charAt(i) - '0'];
            int left = 4 + i * 7 * scale;
            int top = scale + RANDOM.nextInt(scale);
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if ((rows[r] & (16 >> c)) != 0) {
                        for (int d = 0; d < scale * scale; d++) {
                            img.setRGB(left + c * scale + d % scale, top + r * scale + d / scale, 0x203060);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Router.Resp(200, out.toByteArray(), "image/png");
    }

    /** Whether the text is that of the picture code of the number; a picture code is good for one try. */
    static boolean captchaMatches(Store store, String no, String text) {
        JsonObject c = no == null ? null : store.first("captchas", x -> no.equals(Json.str(x, "no")));
        if (c == null) {
            return false;
        }
        store.remove("captchas", c.get("id"));
        return text != null && text.trim().equalsIgnoreCase(Json.str(c, "text"));
    }

    // ---- codes sent ------------------------------------------------------------------------------

    /** Sends a new code (six digits, 10 minutes) to the address or number; returns its record. */
    static JsonObject sendCode(Store store, String to, String channel, String purpose, Object providerId) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        return store.add("verify_codes", Json.obj("to", to, "channel", channel, "purpose", purpose, "code", code,
                "providerId", providerId, "createdAt", Json.now(),
                "expiresAt", System.currentTimeMillis() + CODE_LIFE, "used", false));
    }

    /** The last code sent to the address for the purpose, when it is the one given and still good; else null. */
    static JsonObject codeMatches(Store store, String to, String purpose, String code, boolean use) {
        List<JsonObject> sent = store.find("verify_codes", c -> to != null && to.equalsIgnoreCase(Json.str(c, "to"))
                && purpose.equals(Json.str(c, "purpose")));
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || last.get("used").getAsBoolean() || last.get("expiresAt").getAsLong() < System.currentTimeMillis()
                || code == null || !code.trim().equals(Json.str(last, "code"))) {
            return null;
        }
        if (use) {
            last.addProperty("used", true);
        }
        return last;
    }

    // ---- the company of the host, its users and SMS quota ------------------------------------------

    private JsonObject company(Req req, JsonObject user) {
        JsonObject c = user != null ? AccountApi.providerOf(store, user) : server.companyAt(req);
        return c != null ? c : AccountApi.providerOf(store, null);
    }

    /** The account (e-mail or mobile number) of the company. */
    private JsonObject account(JsonObject company, String account) {
        String pid = Json.str(company, "id");
        return account == null || account.isEmpty() ? null : store.first("users", u ->
                !Boolean.TRUE.equals(AccountApi.bool(u, "deleted")) && AccountApi.same(u, "providerId", pid)
                        && (account.equalsIgnoreCase(Json.str(u, "email")) || account.equals(Json.str(u, "mobilePhone"))));
    }

    private JsonObject smsAccount(JsonObject company) {
        int pid = company.get("id").getAsInt();
        JsonObject a = store.first("sms_accounts", x -> Json.num(x, "providerId", -1) == pid);
        return a != null ? a : store.add("sms_accounts", Json.obj("providerId", pid, "isOpenSmsNotify", false,
                "totalSmsCount", 0, "availableSmsCount", 0));
    }

    /** POST /openv2/OpenProviderApi.providerSmsInfo: the company's SMS switch and quota (ProvideSmsInfo). */
    private Object smsInfo(JsonObject company) {
        JsonObject a = smsAccount(company);
        return Json.obj("isOpenSmsNotify", a.get("isOpenSmsNotify"), "totalSmsCount", a.get("totalSmsCount"),
                "availableSmsCount", a.get("availableSmsCount"));
    }

    // ---- forgotten password ------------------------------------------------------------------------

    /**
     * GET /api/v1/reset_password/send_email.json?email=: mails a reset code to the account's address; an
     * invited engineer who has not registered yet (status 2) gets the registration mail again instead.
     */
    private Object resetCodeByEmail(Req req, JsonObject user) {
        JsonObject company = company(req, user);
        String email = req.param("email");
        JsonObject account = email == null ? null : account(company, email);
        if (account == null || !email.contains("@")) {
            throw error("user_not_found", "该邮箱未注册");
        }
        if (Json.num(account, "status", 1) == 2) {
            store.add("mails", Json.obj("to", email, "kind", "register", "code", UUID.randomUUID().toString().replace("-", ""),
                    "createdAt", Json.now()));
            return null;
        }
        sendCode(store, email, "email", "password_update", company.get("id"));
        return null;
    }

    /** POST {username, verifyCode, verifyCodeNo, userChangeType}: after the picture code, an SMS code. */
    private Object resetCodeBySms(Req req, JsonObject user) {
        JsonObject company = company(req, null);
        String mobile = req.param("username");
        if (!captchaMatches(store, req.param("verifyCodeNo"), req.param("verifyCode"))) {
            throw error("captcha_error", "图片验证码错误");
        }
        if (account(company, mobile) == null) {
            throw error("user_not_found", "该手机号未注册");
        }
        JsonObject sms = smsAccount(company);
        int left = Json.num(sms, "availableSmsCount", 0);
        if (!sms.get("isOpenSmsNotify").getAsBoolean() || left <= 0) {
            throw error("sms_not_enough", "企业剩余短信不足，请联系管理员");
        }
        sms.addProperty("availableSmsCount", left - 1);
        String purpose = req.param("userChangeType");
        sendCode(store, mobile, "sms", purpose == null ? "password_update" : purpose, company.get("id"));
        return null;
    }

    /** POST /openv2/OpenAccountApi.resetPassword {username, password, verifyCode}: the new password. */
    private Object resetPassword(Req req, JsonObject user) {
        String account = req.param("username");
        String password = req.param("password");
        JsonObject u = account(company(req, null), account);
        if (u == null) {
            throw error("user_not_found", "账号不存在");
        }
        if (password == null || password.length() < 6 || password.length() > 32) {
            throw error("invalid_password", "密码长度为6-32位");
        }
        if (codeMatches(store, account, "password_update", req.param("verifyCode"), true) == null) {
            throw error("verify_code_error", "验证码错误");
        }
        u.addProperty("password", password);
        u.addProperty("updatedAt", Json.now());
        return null;
    }
}
