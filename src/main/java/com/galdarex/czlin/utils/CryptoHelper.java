/*
 * Second request encoding: AES (ECB, PKCS5) keyed by the MD5 of appId + code + time (seconds),
 * then Base64 without line breaks.
 */
package com.galdarex.czlin.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    public static String encrypt(String text, String code, String appId, String time) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((appId + code + time).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
