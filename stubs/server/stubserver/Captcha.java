/*
 * Part of the replacement of the helpdesk server (stubs/server), written for this project's tests and
 * start command: the picture codes (captchas) asked for before a code is sent by e-mail or SMS. Each
 * picture is drawn for the key the app names (verifyCodeNo or uid), its code kept under that key
 * (collection captchas {key, code}) until it is checked once.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;

final class Captcha {
    /** Which of the seven segments (top, upper right, lower right, bottom, lower left, upper left, middle) each digit lights. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
    private static final SecureRandom RANDOM = new SecureRandom();

    private Captcha() {
    }

    /** A new four-digit code for the key, kept, and its picture (JPEG). */
    static Router.Resp draw(Store store, String key) throws IOException {
        if (key == null || key.isEmpty()) {
            throw new Router.ApiError("invalid_key", "缺少验证码编号");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JsonObject kept = store.first("captchas", c -> key.equals(Json.str(c, "key")));
        if (kept == null) {
            store.add("captchas", Json.obj("key", key, "code", code));
        } else {
            kept.addProperty("code", code);
        }
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, 100, 40, 0xf2f2f2);
        for (int i = 0; i < code.length(); i++) {
            digit(img, 8 + i * 23, 6, SEGMENTS[code.charAt(i) - '0']);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return new Router.Resp(200, out.toByteArray(), "image/jpeg");
    }

    /** True when the code is the one drawn for the key (letter case aside); the key is used up either way. */
    static boolean check(Store store, String key, String code) {
        JsonObject kept = key == null ? null : store.first("captchas", c -> key.equals(Json.str(c, "key")));
        if (kept == null) {
            return false;
        }
        store.remove("captchas", kept.get("id"));
        return code != null && code.trim().equalsIgnoreCase(Json.str(kept, "code"));
    }

    private static void digit(BufferedImage img, int x, int y, int on) {
        int w = 14, h = 13, t = 3, color = 0x2a5caa;
        int[][] bars = {{x, y, w, t}, {x + w - t, y, t, h}, {x + w - t, y + h, t, h}, {x, y + 2 * h - t, w, t},
                {x, y + h, t, h}, {x, y, t, h}, {x, y + h - 1, w, t}};
        for (int s = 0; s < 7; s++) {
            if ((on & (1 << s)) != 0) {
                fill(img, bars[s][0], bars[s][1], bars[s][2], bars[s][3], color);
            }
        }
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < Math.min(img.getWidth(), x + w); i++) {
            for (int j = y; j < Math.min(img.getHeight(), y + h); j++) {
                img.setRGB(i, j, rgb);
            }
        }
    }
}
