/*
 * Encrypts and decrypts bodies with a DES key derived from a string, and builds a timestamped URL
 * with its matching key string. ServerSupport derives the same key from the URL's timestamp to
 * read requests and to encrypt its replies.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request cipher of the encrypted APIs: DES/ECB/PKCS5Padding under the first 8 bytes of
 * MD5(key), carried as Base64 text.
 */
public class RequestEncryptor {

    public static String encrypt(String key, String params) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(params.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 text on a single line, with no line breaks.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Failures such as a missing algorithm come back unchecked, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String key, String text) throws GeneralSecurityException {
        // A wrong key or corrupt text makes doFinal throw, and the caller has to handle that.
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text.trim(), Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * The url with a fresh timestamp, and the key signed with that timestamp.
     */
    public static Map<String, String> getConfig(String url) {
        // Seventeen digits, from the year down to milliseconds, in the device's default time zone.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        Map<String, String> config = new HashMap<>();
        config.put("url", url + "?timestamp=" + timestamp);
        // The key wraps the same timestamp in a fixed prefix and suffix, so it changes with each
        // millisecond and has to be taken together with this map's url.
        config.put("codeKey", "YOUR_SIGN_PREFIX" + timestamp + "YOUR_SIGN_SUFFIX");
        return config;
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // Only the first 8 of MD5's 16 bytes are used, which is the DES key length, and a fresh
        // Cipher is built on each call.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(md5, 8), "DES"));
        return cipher;
    }
}
