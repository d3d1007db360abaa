package sdk;

import android.util.Base64;

import logging.Logger;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settings and helpers of the carrier SDK. secretKey is the shared secret that the caller sets
 * (32 characters: the AES key, then the IV); no key is kept here.
 */
public final class SdkUtils {
    /** The shared secret, set by the caller. */
    public static String secretKey;
    /** true: decrypt the Base64 bytes directly; false: decrypt to text, then URL-decode it. */
    public static boolean useByteCipher;
    /** The access point name of the mobile connection, when known. */
    public static String apnName;

    private SdkUtils() {
    }

    public static byte[] decodeBytes(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** AES/CBC/PKCS5Padding over data; mode is Cipher's (1 encrypt, 2 decrypt). */
    public static byte[] cipher(byte[] key, byte[] iv, byte[] data, int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** Decrypts Base64 text with AES/CBC to UTF-8 text. */
    public static String decrypt(String text, String key, String iv) throws GeneralSecurityException {
        byte[] plain = cipher(key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8),
                decodeBytes(text), Cipher.DECRYPT_MODE);
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static void log(int level, String message) {
        Logger.log(level, message, "SdkUtils");
    }
}
