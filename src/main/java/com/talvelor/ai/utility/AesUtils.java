/*
 * Encrypts a string with AES and returns the bytes as one-line Base64, or the empty string when
 * the input is null or encryption throws.
 */
package com.talvelor.ai.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encoding of the registration form sent to the admin server: AES/ECB/PKCS5Padding with the
 * 16-byte key below, then standard Base64 on one line. The admin server decodes with the same key.
 */
public class AesUtils {

    private static final String TAG = AesUtils.class.getSimpleName();

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 与管理端约定的密钥（16字节，AES-128）
     */
    private static final String AES_KEY = "TalvelorRegForm1";

    /**
     * 加密后Base64编码；内容为空或加密失败时返回空字符串
     */
    public static String encryptString2Base64(String content) {
        if (content == null) {
            return "";
        }
        try {
            // ECB uses no IV, so equal content always gives equal output. PKCS5 padding rounds up
            // to whole 16-byte blocks: for example, 20 bytes of UTF-8 become 32 encrypted bytes
            // and 44 Base64 characters.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return "";
        }
    }
}
