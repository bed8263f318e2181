package app.trading;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the request's {@code rsa_params}, of the response's {@code data} and of the login {@code secretText}.
 * Contract: AES/ECB/PKCS5Padding; key = SHA-256 of the UTF-8 bytes of the appKey the game passes to
 * {@code initSDK}/{@code getAppParams} (kept in {@link AppContext#appKey}, which is also the sign key);
 * cipher text = standard Base64 (with padding, no line breaks) of the encrypted UTF-8 bytes.
 */
public final class AesCipherHelper {

    @NotNull
    public static final AesCipherHelper instance = new AesCipherHelper();

    @NotNull
    public String encrypt(@Nullable String text) {
        return encrypt(text, AppContext.instance.getAppKey());
    }

    @NotNull
    public String decrypt(@NotNull String text) {
        return decrypt(text, AppContext.instance.getAppKey());
    }

    @NotNull
    public String encrypt(@Nullable String text, @NotNull String appKey) {
        byte[] plain = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, appKey, plain));
    }

    @NotNull
    public String decrypt(@NotNull String text, @NotNull String appKey) {
        return new String(crypt(Cipher.DECRYPT_MODE, appKey, Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, String appKey, byte[] input) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(appKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
