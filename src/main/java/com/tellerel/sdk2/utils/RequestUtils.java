package com.tellerel.sdk2.utils;

import android.util.Base64;

import com.tellerel.sdk2.GlobalState;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher and sign of the SDK's requests. The key is the app key the game hands to KyzhLib.init, held in
 * GlobalState.appKey.
 * - aesEcb(text): AES/ECB/PKCS5Padding over the UTF-8 bytes, key = the 16 raw bytes of MD5(UTF-8 app key)
 *   (AES-128), result in standard Base64 with padding and no line breaks. aesEcbDecode reverses it.
 * - md5(text): MD5 of the UTF-8 bytes as 32 lowercase hex digits.
 * - getHttpSign(a, b, ...): md5(a + b + ... + app key), the arguments joined with nothing between them.
 * - getTime(): the current Unix time in seconds, as a decimal string.
 */
public class RequestUtils {

    public static String aesEcb(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("aesEcb: " + e.getMessage(), e);
        }
    }

    public static String aesEcbDecode(String base64) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("aesEcbDecode: " + e.getMessage(), e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(GlobalState.appKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getHttpSign(String... parts) {
        StringBuilder s = new StringBuilder();
        for (String part : parts) {
            s.append(part);
        }
        return md5(s.append(GlobalState.appKey).toString());
    }

    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
